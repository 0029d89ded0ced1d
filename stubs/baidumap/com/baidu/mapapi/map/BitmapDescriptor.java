// Stand-in for the Baidu Map SDK (com.baidu.mapapi), written from this app's calls: a marker
// icon; it keeps what it was made from (a drawable resource id or a view).
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptor {

    final int resourceId;
    final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }
}
