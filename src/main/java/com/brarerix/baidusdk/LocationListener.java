/*
 * Receives each location fix, with a null error text when the fix succeeded.
 */
package com.brarerix.baidusdk;

import com.baidu.location.BDLocation;

public interface LocationListener {
    void onLocation(String error, BDLocation location);
}
