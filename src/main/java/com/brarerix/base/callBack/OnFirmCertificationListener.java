/*
 * Single-method callback carrying one boolean flag, isPage, to its listener.
 */
package com.brarerix.base.callBack;

public interface OnFirmCertificationListener {

    void firmCertification(boolean isPage);
}
