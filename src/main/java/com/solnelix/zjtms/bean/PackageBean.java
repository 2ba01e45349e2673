/*
 * Holds the package metadata Gson parses from a response: version and changelog text, a package
 * URL and the is_must flag. Gson sets the field directly, so the isIs_must getter name does not
 * affect parsing, and is_must is false when the key is missing.
 */
package com.solnelix.zjtms.bean;

import java.io.Serializable;

public class PackageBean  implements Serializable{

    private String version;
    private String changelog;
    private String package_url;
    private boolean is_must;

    public boolean isIs_must() {
        return is_must;
    }

    public void setIs_must(boolean is_must) {
        this.is_must = is_must;
    }

    public String getVersion() {
        return version;
    }

    public String getChangelog() {
        return changelog;
    }

    public String getPackage_url() {
        return package_url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public void setPackage_url(String package_url) {
        this.package_url = package_url;
    }
}
