/*
 * Carries an id, with handleDel fixed to true and no accessors.
 */
package com.brarerix.common.model.firm;

public class FirmWebDelToJSModel {
    private boolean handleDel=true;
    private String id;

    public FirmWebDelToJSModel(String id) {
        this.id = id;
    }
}
