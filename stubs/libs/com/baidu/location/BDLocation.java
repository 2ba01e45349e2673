// Stand-in for the location service's fix: where, how fast, and what kind of result it is.
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 1;
    public static final int TypeNetWorkLocation = 2;
    public static final int TypeOffLineLocation = 3;
    public static final int TypeServerError = 4;
    public static final int TypeNetWorkException = 5;
    public static final int TypeCriteriaException = 6;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final float speed;

    BDLocation(int locType, double latitude, double longitude, float speed) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** km/h. */
    public float getSpeed() {
        return speed;
    }
}
