/*
 * One contact, a name and a phone, for the contact list of CreateProjectDTO; unlike the other
 * request objects, it has getters as well as setters.
 */
package com.belmetec.esp.common.request_model;

/**
 * 项目添加联系人
 *
 */
public class ProjectContactPersonBean {

    private String projectContactsName;//联系人name
    private String projectContactsPhone;//联系人phone

    public void setProjectContactsName(String projectContactsName) {
        this.projectContactsName = projectContactsName;
    }

    public void setProjectContactsPhone(String projectContactsPhone) {
        this.projectContactsPhone = projectContactsPhone;
    }

    public String getProjectContactsName() {
        return projectContactsName;
    }

    public String getProjectContactsPhone() {
        return projectContactsPhone;
    }
}
