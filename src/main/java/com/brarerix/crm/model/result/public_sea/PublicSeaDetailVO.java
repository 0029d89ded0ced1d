/*
 * Detail view of one public sea: its id, name, distribution rule as both a code and a name, type,
 * status, team, organization and audit fields. Administrators and members are each held in three
 * forms: an id list, a list of resolved UserInfoModel entries and a string. It is a serializable
 * mutable bean, with a getter and a setter for every field. Nothing here keeps the paired forms in
 * step, so a caller who changes one form must update the others itself.
 */
package com.brarerix.crm.model.result.public_sea;

import com.brarerix.crm.model.UserInfoModel;

import java.io.Serializable;
import java.util.List;

public class PublicSeaDetailVO implements Serializable {


    private String seasId;
    private String seasName;
    /**
     * String forms of the administrator and member users, stored apart from the list fields below
     * and not built from them.
     */
    private String seasAdminUserStr;
    private String seasMembersUserStr;
    /**
     * A numeric rule code paired with seasDistributionRuleName; the name is not looked up from the
     * code here, so both must be set together.
     */
    private int seasDistributionRule;
    private String seasDistributionRuleName;
    private int seasType;
    /**
     * Primitive longs, so teamId, organizationId, createBy and updateBy read 0 rather than null
     * when unset.
     */
    private long teamId;
    private long organizationId;
    /**
     * The creation and update times are strings that are stored as given, with no parsing.
     */
    private String createTime;
    private String updateTime;
    private long createBy;
    private long updateBy;
    /**
     * Typed as Object, so any value can be stored and a reader must check or cast its type.
     */
    private Object userHeadUrl;
    /**
     * An int status that reads 0 when unset; its codes are not defined in this class.
     */
    private int seasStatus;
    /**
     * Ids of the administrators, while seasAdminUserArr holds UserInfoModel entries for them; this
     * class does not match the two lists by position or by count.
     */
    private List<Long> seasAdministratorsArr;
    private List<UserInfoModel> seasAdminUserArr;
    /**
     * Member ids, kept beside seasMembersUserArr and seasMembersUserStr with no matching between
     * the three.
     */
    private List<Long> seasMembersArr;
    private List<UserInfoModel> seasMembersUserArr;

    public String getSeasId() {
        return seasId;
    }

    public void setSeasId(String seasId) {
        this.seasId = seasId;
    }

    public String getSeasName() {
        return seasName;
    }

    public void setSeasName(String seasName) {
        this.seasName = seasName;
    }

    public String getSeasAdminUserStr() {
        return seasAdminUserStr;
    }

    public void setSeasAdminUserStr(String seasAdminUserStr) {
        this.seasAdminUserStr = seasAdminUserStr;
    }

    public String getSeasMembersUserStr() {
        return seasMembersUserStr;
    }

    public void setSeasMembersUserStr(String seasMembersUserStr) {
        this.seasMembersUserStr = seasMembersUserStr;
    }

    public int getSeasDistributionRule() {
        return seasDistributionRule;
    }

    public void setSeasDistributionRule(int seasDistributionRule) {
        this.seasDistributionRule = seasDistributionRule;
    }

    public String getSeasDistributionRuleName() {
        return seasDistributionRuleName;
    }

    public void setSeasDistributionRuleName(String seasDistributionRuleName) {
        this.seasDistributionRuleName = seasDistributionRuleName;
    }

    public int getSeasType() {
        return seasType;
    }

    public void setSeasType(int seasType) {
        this.seasType = seasType;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public long getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(long updateBy) {
        this.updateBy = updateBy;
    }

    public Object getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(Object userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public int getSeasStatus() {
        return seasStatus;
    }

    public void setSeasStatus(int seasStatus) {
        this.seasStatus = seasStatus;
    }

    public List<Long> getSeasAdministratorsArr() {
        return seasAdministratorsArr;
    }

    public void setSeasAdministratorsArr(List<Long> seasAdministratorsArr) {
        this.seasAdministratorsArr = seasAdministratorsArr;
    }

    public List<UserInfoModel> getSeasAdminUserArr() {
        return seasAdminUserArr;
    }

    public void setSeasAdminUserArr(List<UserInfoModel> seasAdminUserArr) {
        this.seasAdminUserArr = seasAdminUserArr;
    }

    public List<Long> getSeasMembersArr() {
        return seasMembersArr;
    }

    public void setSeasMembersArr(List<Long> seasMembersArr) {
        this.seasMembersArr = seasMembersArr;
    }

    public List<UserInfoModel> getSeasMembersUserArr() {
        return seasMembersUserArr;
    }

    public void setSeasMembersUserArr(List<UserInfoModel> seasMembersUserArr) {
        this.seasMembersUserArr = seasMembersUserArr;
    }


}
