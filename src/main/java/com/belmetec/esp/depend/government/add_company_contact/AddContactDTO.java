/*
 * Carries the add-contact form as the post body. It has setters only, and the add-contact screen
 * fills all four fields from its trimmed inputs.
 */
package com.belmetec.esp.depend.government.add_company_contact;

public class AddContactDTO {

    /**
     * 	联系人姓名
     */
    private String userName;

    /**
     * 	职务
     */
    private String employeeJob;

    /**
     * 企业（团队） id
     */
    private String teamId;

    /**
     * 手机号
     */
    private String userPhone;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    /**
     * Comes from the "teamId" intent extra, so it can be null.
     */
    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
