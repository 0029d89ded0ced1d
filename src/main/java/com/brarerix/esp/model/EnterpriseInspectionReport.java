/*
 * Holds seven Boolean flags whose names end in Auth, each with a plain getter and setter pair.
 * There is no validation, no default value and no link between one flag and another.
 */
package com.brarerix.esp.model;

public class EnterpriseInspectionReport {



    /**
     * jcsxglAuth : true
     * pjcxAuth : true
     * qypjAuth : true
     * shbbAuth : true
     * sqbbAuth : true
     * zfryglAuth : true
     */

    private Boolean jcsxglAuth;
    /**
     * Each flag is a boxed Boolean, so it has three states: null when never set, or true or false.
     * Unboxing a null flag into a boolean throws NullPointerException.
     */
    private Boolean pjcxAuth;
    private Boolean qypjAuth;
    private Boolean shbbAuth;
    private Boolean sqbbAuth;
    private Boolean zfryglAuth;
    private Boolean spAuth;

    /**
     * Returns the stored reference as is, possibly null, so test it with Boolean.TRUE.equals
     * rather than unboxing it.
     */
    public Boolean getJcsxglAuth() {
        return jcsxglAuth;
    }

    public void setJcsxglAuth(Boolean jcsxglAuth) {
        this.jcsxglAuth = jcsxglAuth;
    }

    public Boolean getPjcxAuth() {
        return pjcxAuth;
    }

    public void setPjcxAuth(Boolean pjcxAuth) {
        this.pjcxAuth = pjcxAuth;
    }

    public Boolean getQypjAuth() {
        return qypjAuth;
    }

    public void setQypjAuth(Boolean qypjAuth) {
        this.qypjAuth = qypjAuth;
    }

    public Boolean getShbbAuth() {
        return shbbAuth;
    }

    public void setShbbAuth(Boolean shbbAuth) {
        this.shbbAuth = shbbAuth;
    }

    public Boolean getSqbbAuth() {
        return sqbbAuth;
    }

    public void setSqbbAuth(Boolean sqbbAuth) {
        this.sqbbAuth = sqbbAuth;
    }

    public Boolean getZfryglAuth() {
        return zfryglAuth;
    }

    public void setZfryglAuth(Boolean zfryglAuth) {
        this.zfryglAuth = zfryglAuth;
    }

    /**
     * spAuth follows the same pattern as the six flags above, and is likewise null until set.
     */
    public Boolean getSpAuth() {
        return spAuth;
    }

    public void setSpAuth(Boolean spAuth) {
        this.spAuth = spAuth;
    }
}
