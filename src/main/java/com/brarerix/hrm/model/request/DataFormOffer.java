/*
 * Holds one dataForm string for offer data, shaped the same as the interview form.
 */
package com.brarerix.hrm.model.request;

public class DataFormOffer {

    private String dataForm;

    public String getDataForm() {
        return dataForm;
    }

    public void setDataForm(String dataForm) {
        this.dataForm = dataForm;
    }
}
