/*
 * One project row with id, name and logo text, exposed only through getters, so its values come
 * from deserialization or reflection.
 */
package com.brarerix.esp.ui.home_fragment.model.result;

public class ProjectVO {

    private String id;
    private String projectName;
    private String projectLogo;

    public String getId() {
        return id;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectLogo() {
        return projectLogo;
    }
}
