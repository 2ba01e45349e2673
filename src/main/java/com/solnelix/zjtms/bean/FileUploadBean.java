/*
 * Pairs the two strings returned for an uploaded file, hash and url, as independent fields;
 * setting one never changes the other.
 */
package com.solnelix.zjtms.bean;

/**
 * 上传文件的结果：提交时用的 hash 与显示用的 url。
 */
public class FileUploadBean {

    private String hash;
    private String url;

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
