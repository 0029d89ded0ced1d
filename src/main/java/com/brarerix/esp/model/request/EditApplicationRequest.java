/*
 * Serializable request carrying a list of EditModel entries, exposed through a plain getter and
 * setter.
 */
package com.brarerix.esp.model.request;

import java.io.Serializable;
import java.util.List;

public class EditApplicationRequest implements Serializable {

    /**
     * The setter stores the given list reference without copying it.
     */
    private List<EditModel> moduleList;

    public List<EditModel> getModuleList() {
        return moduleList;
    }

    public void setModuleList(List<EditModel> moduleList) {
        this.moduleList = moduleList;
    }
}
