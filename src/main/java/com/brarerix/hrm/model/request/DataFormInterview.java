/*
 * Holds one dataForm string for interview data behind a plain getter and setter.
 */
package com.brarerix.hrm.model.request;

public class DataFormInterview {

    private String dataForm;

    public String getDataForm() {
        return dataForm;
    }

    public void setDataForm(String dataForm) {
        this.dataForm = dataForm;
    }
}
