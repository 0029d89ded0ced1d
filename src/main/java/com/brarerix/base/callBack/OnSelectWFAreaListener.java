/*
 * Callback delivering a chosen area as an id string and a name string.
 */
package com.brarerix.base.callBack;

public interface OnSelectWFAreaListener {

    void onSelect(String areaId, String areaName);
}
