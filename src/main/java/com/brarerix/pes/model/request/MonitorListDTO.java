/*
 * Carries a single int tab code, which stays 0 until set.
 */
package com.brarerix.pes.model.request;

public class MonitorListDTO {

    private int tabCode;


    public void setTabCode(int tabCode) {
        this.tabCode = tabCode;
    }
}
