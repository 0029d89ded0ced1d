// Stand-in for the Baidu Map SDK (com.baidu.mapapi), written from this app's calls. The map
// service can't be had here, so there is nothing to initialise.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
