/*
 * One opportunity row for a listing: job id and name, city, wage scope, education and experience
 * names, description, recruiter name and head image URL, and the company id and name. Every member
 * is a getter, and nothing here transforms the stored values.
 */
package com.brarerix.hrm.model.result;

public class SeeOpportunityListBean {
    /**
     * The plural name sits on one String, so any list of ids is packed into it by whoever fills
     * the row and must be split by the reader.
     */
    private String chargeIds;//招聘人
    private String educationName;
    private String description;
    private String id;
    private String name;
    private String wageScopeName;
    private String workCityName;
    private String workExperienceName;
    private String recruitersName;
    private String recruitersHeadUrl;
    /**
     * Company id and name are separate fields, so the row keeps whatever pair it was filled with
     * and this class never checks that they match.
     */
    private String companyId;
    private String companyName;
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

    public String getRecruitersName() {
        return recruitersName;
    }

    public String getRecruitersHeadUrl() {
        return recruitersHeadUrl;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }
}
