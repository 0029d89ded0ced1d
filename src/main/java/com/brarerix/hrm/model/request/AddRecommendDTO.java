/*
 * Carries the data for adding a recommendation: company, job, candidate name and mobile, a file
 * URL, a reason and work cities. It has setters only, so callers fill it, but nothing in this
 * class reads the values back.
 */
package com.brarerix.hrm.model.request;

public class AddRecommendDTO {
    private String companyId;
    private String fileUrl;
    private String jobId;
    private String mobile;
    private String name;
    private String reason;
    /**
     * One String holds every work city id, so any split into separate ids is left to the code that
     * builds or reads it.
     */
    private String workCityIds;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWorkCityIds(String workCityIds) {
        this.workCityIds = workCityIds;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
