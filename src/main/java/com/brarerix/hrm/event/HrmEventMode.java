/*
 * Mutable holder for a single HrmEventType, which the setter can replace after construction.
 */
package com.brarerix.hrm.event;

public class HrmEventMode {
    private HrmEventType hrmEventType;

    public HrmEventMode(HrmEventType hrmEventType) {
        this.hrmEventType = hrmEventType;
    }

    public HrmEventType getHrmEventType() {
        return hrmEventType;
    }

    public void setHrmEventType(HrmEventType hrmEventType) {
        this.hrmEventType = hrmEventType;
    }
}
