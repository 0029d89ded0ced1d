/*
 * Mutable bean for one position in a selection list: id, name, city, wage range, education and
 * experience names, description and charge ids. All of them are Strings, each with a getter and a
 * setter.
 */
package com.brarerix.hrm.model;

public class SelectPositionListVO {

    private String id;
    private String name;
    private String workCityName;
    private String wageScopeName;
    private String educationName;
    private String workExperienceName;
    private String description;
    /**
     * chargeIds is one String rather than a list; this class neither splits nor checks it, so its
     * format is set by the code that uses it.
     */
    private String chargeIds;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getWorkCityName() {
        return workCityName;
    }

    public String getWageScopeName() {
        return wageScopeName;
    }

    public String getEducationName() {
        return educationName;
    }

    public String getWorkExperienceName() {
        return workExperienceName;
    }

    public String getDescription() {
        return description;
    }

    public String getChargeIds() {
        return chargeIds;
    }

    /**
     * Setters store values as given with no validation, so null or empty strings pass through
     * unchanged.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWorkCityName(String workCityName) {
        this.workCityName = workCityName;
    }

    public void setWageScopeName(String wageScopeName) {
        this.wageScopeName = wageScopeName;
    }

    public void setEducationName(String educationName) {
        this.educationName = educationName;
    }

    public void setWorkExperienceName(String workExperienceName) {
        this.workExperienceName = workExperienceName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setChargeIds(String chargeIds) {
        this.chargeIds = chargeIds;
    }
}
