// Stand-in for the host app's device location: there is no fix here, so no city.
package com.velralio.utils;

public class BDLocationManager {

    private static final BDLocationManager INSTANCE = new BDLocationManager();

    public static BDLocationManager getInstance() {
        return INSTANCE;
    }

    public String getCityName() {
        return null;
    }
}
