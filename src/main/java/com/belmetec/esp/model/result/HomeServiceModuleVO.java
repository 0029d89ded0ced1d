/*
 * One classification on the home service screen with an id, a name and a description, owning a
 * list of module entries; getModuleList returns the field itself, not a copy.
 */
package com.belmetec.esp.model.result;

import java.util.List;

public class HomeServiceModuleVO {

    private String id;
    private String classifyName;
    private String description;
    private List<HomeServiceModuleChildBean> moduleList;

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public List<HomeServiceModuleChildBean> getModuleList() {
        return moduleList;
    }
}
