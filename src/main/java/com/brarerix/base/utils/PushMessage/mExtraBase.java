/*
 * Holds a single extra string, read and written through the getter and setter.
 */
package com.brarerix.base.utils.PushMessage;

public class mExtraBase {

    private String mExtra;

    public String getmExtra() {
        return mExtra;
    }

    public void setmExtra(String mExtra) {
        this.mExtra = mExtra;
    }

}
