// Stand-in for the location service's listener: receives each fix, and hotspot messages.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String hotSpotMessage, int hotSpotState);
}
