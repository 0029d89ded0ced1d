/*
 * Carries one team certification record: team identity and type, registered area IDs, the
 * employment proof image with its review comment, and submitter and team details. WorkInfoActivity
 * receives it as a JSON extra, writes the uploaded proof path into employmentProve, sends it
 * through WorkInfoPresenter, stores the returned proof id, and hands it back as JSON in its result
 * Intent. Because it is Serializable, any non-null nested UserBaseInfoBean or TeamInfoBean must
 * also be Serializable for Java serialization to succeed.
 */
package com.brarerix.common.firm.model.result;

import com.brarerix.base.model.TeamInfoBean;
import com.brarerix.base.model.UserBaseInfoBean;

import java.io.Serializable;

public class TeamCertificationInfoBean implements Serializable {
    /**
     * Has a setter but no getter in this class, so callers can assign it but cannot read it back
     * through the bean.
     */
    private String teamId;
    //团队负责人手机号
    private String deputy;
    //上传的职业证明访问路径 必填
    private String employmentProve;
    // 职业证明
    private String proveUrl;

    // 审核反馈意见
    private String proveComment;

    //团队类型
    private String teamType;
    //团队类型描述
    private String teamTypeDesc;
    //团队名称
    private String teamName;
    //个体户工商注册营业执照
    private String teamCreditCode;

    // 所属省 市 区 镇的ID
    private String areaProvinceId;
    private String areaCityId;
    private String areaCountryId;
    private String areaTownId;

    // 审核状态
    private int status;

    // 创建人信息
    private UserBaseInfoBean createUserInfo;

    // 提交时间
    private String createTime;

    // 在职证明id
    private String proveId;

    // 团队信息
    private TeamInfoBean teamInfo;

    public String getDeputy() {
        return deputy;
    }

    /**
     * WorkInfoActivity reads this when it starts; a non-empty value is shown as the existing proof
     * image and becomes the path it will resubmit.
     */
    public String getEmploymentProve() {
        return employmentProve;
    }

    public String getProveUrl() {
        return proveUrl;
    }

    public String getTeamType() {
        return teamType;
    }

    public String getTeamTypeDesc() {
        return teamTypeDesc;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamCreditCode() {
        return teamCreditCode;
    }

    public void setDeputy(String deputy) {
        this.deputy = deputy;
    }

    public String getProveComment() {
        return proveComment;
    }

    public void setProveComment(String proveComment) {
        this.proveComment = proveComment;
    }

    public void setEmploymentProve(String employmentProve) {
        this.employmentProve = employmentProve;
    }

    public void setProveUrl(String proveUrl) {
        this.proveUrl = proveUrl;
    }

    public void setTeamType(String teamType) {
        this.teamType = teamType;
    }

    public void setTeamTypeDesc(String teamTypeDesc) {
        this.teamTypeDesc = teamTypeDesc;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamCreditCode(String teamCreditCode) {
        this.teamCreditCode = teamCreditCode;
    }

    public String getAreaProvinceId() {
        return areaProvinceId;
    }

    public void setAreaProvinceId(String areaProvinceId) {
        this.areaProvinceId = areaProvinceId;
    }

    public String getAreaCityId() {
        return areaCityId;
    }

    public void setAreaCityId(String areaCityId) {
        this.areaCityId = areaCityId;
    }

    public String getAreaCountryId() {
        return areaCountryId;
    }

    public void setAreaCountryId(String areaCountryId) {
        this.areaCountryId = areaCountryId;
    }

    public String getAreaTownId() {
        return areaTownId;
    }

    public void setAreaTownId(String areaTownId) {
        this.areaTownId = areaTownId;
    }

    /**
     * Reports 0, the int default, unless assigned elsewhere, because nothing in this class sets
     * it.
     */
    public int getStatus() {
        return status;
    }

    public UserBaseInfoBean getCreateUserInfo() {
        return createUserInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Set only after a save that returns a non-empty id, so an earlier value survives an empty
     * response.
     */
    public void setProveId(String proveId) {
        this.proveId = proveId;
    }

    public String getProveId() {
        return proveId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    /**
     * Like createUserInfo and createTime, this field has no setter here and stays null unless it
     * is assigned outside these accessors.
     */
    public TeamInfoBean getTeamInfo() {
        return teamInfo;
    }
}
