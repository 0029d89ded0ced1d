/*
 * Holds one check flag, false until setCheck sets it true.
 */
package com.brarerix.hrm.okr.bean;

public class OkrManagerSelectBean {

    boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
