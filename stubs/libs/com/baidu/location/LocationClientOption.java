// Stand-in for the location service's request options. Only the scan span changes what the stand-in
// client does; the other settings are taken and have no effect.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    int scanSpan;

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String type) {
    }

    public void setOpenGps(boolean open) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }

    /** Milliseconds between fixes; under 1000 means a single fix. */
    public void setScanSpan(int span) {
        scanSpan = span;
    }
}
