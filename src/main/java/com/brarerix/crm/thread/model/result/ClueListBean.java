/*
 * Carries one clue row as plain properties: the clue's status and source codes with their display
 * names, the main contact's details, follow-up times, creator, participant, owner and organization
 * data, and a nested user model. It holds no logic. Each method only reads or writes one field,
 * and all times and most ids stay as the strings they were given. Java serialization of an
 * instance works only when its CommonUserModel is null or is itself Serializable.
 */
package com.brarerix.crm.thread.model.result;

import com.brarerix.crm.model.result.common.CommonUserModel;

import java.io.Serializable;

public class ClueListBean implements Serializable {
    /**
     * Has a getter but no setter, so other code can read it but cannot assign it through this
     * class's methods. The same holds for userModel, id, userId, the three clueBelongto fields and
     * clueRemark.
     */
    private String activityMoreTypeId;
    /**
     * 线索状态
     */
    private String clueStatus;
    /**
     * Display text paired with the clueStatus code above. The two are set separately, and nothing
     * here keeps them consistent.
     */
    private String clueStatusName;
    /**
     * 线索来源
     */
    private String clueSourceId;
    /**
     * Display name paired with clueSourceId. It is stored in its own field, with no lookup between
     * the two.
     */
    private String clueSourceName;
    /**
     * 线索名称客户名称
     */
    private String clueName;
    /**
     * 联系人名字
     */
    private String contactsName;
    /**
     * 被联次数
     */
    private int contactsCalled;
    /**
     * 角色
     */
    private String contactsRole;
    /**
     * Display name paired with the contactsRole code, kept in step only by whoever sets both.
     */
    private String contactsRoleName;
    /**
     * Next and last follow-up times are raw strings. Nothing here parses them or checks their
     * order, so their format is whatever the caller supplies.
     */
    private String nextFollowTime;
    private String lastFollowTime;
    /**
     * 更新时间
     */
    private String updateTime;
    private String updateBy;
    /**
     * customerId, clueId and contactsId are separate string keys, and setting one does not touch
     * the others.
     */
    private String customerId;
    private String clueId;
    /**
     * 联系人生日
     */
    private String contactsBirthday;
    /**
     * 联系人职务
     */
    private String contactsPosition;
    /**
     * 联系人电话
     */
    private String contactsPhone;
    /**
     * 联系人固话
     */
    private String contactsFixTel;
    //联系人头像
    private String contactsPortraiture;
    //邮箱
    private String contactsEmail;
    //微信
    private String contactsWechat;
    //qq
    private String contactsQq;
    /**
     * 创建人
     */
    private String createByName;
    /**
     * Participant name, paired with the joinUser id just below and with joinUserHeadUrl further
     * down. Each is set on its own.
     */
    private String joinUserName;
    //参与人id
    private String joinUser;
    private String organizationName;
    private String joinUserHeadUrl;
    /**
     * 用户信息
     */
    private CommonUserModel userModel;

    private String id;

    /**
     * Boxed Long, so it is null until assigned. Unboxing it to a long without a null check would
     * throw NullPointerException.
     */
    private Long userId;

    /**
     * The owner getters come before the fields they return. Java allows this, because declaration
     * order does not affect member access.
     */
    public Long getClueBelongto() {
        return clueBelongto;
    }

    public String getClueBelongtoName() {
        return clueBelongtoName;
    }

    public String getClueBelongtoHeadURL() {
        return clueBelongtoHeadURL;
    }

    /**
     * Owner id as a boxed Long, null when absent. Its name and head URL are held in the two fields
     * below, with no link between them.
     */
    private Long clueBelongto;

    private String clueBelongtoName;

    private String clueBelongtoHeadURL;

    public String getId() {
        return id;
    }

    /**
     * Lock flag stored as an int that defaults to 0 when never set. setIsLock stores any value
     * without a range check.
     */
    private int isLock;

    private String createByHeadUrl;
    /**
     * Creator fields are independent strings, so setting createBy does not update createByName or
     * createByHeadUrl.
     */
    private String createBy;
    private String createTime;
    private String userHeadUrl;
    private String unCreateBy;

    public int getIsDeleted() {
        return isDeleted;
    }

    /**
     * Deletion flag as an int that defaults to 0. setIsDeleted stores any value unchecked.
     */
    private int isDeleted;

    /**
     * clueRemark has only this getter and stays null unless assigned by some means other than a
     * setter.
     */
    public String getClueRemark() {
        return clueRemark;
    }

    private String clueRemark;

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public String getActivityMoreTypeId() {
        return activityMoreTypeId;
    }

    public CommonUserModel getUserModel() {
        return userModel;
    }

    public Long getUserId() {
        return userId;
    }

    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public String getCreateByHeadUrl() {
        return createByHeadUrl;
    }

    public void setCreateByHeadUrl(String createByHeadUrl) {
        this.createByHeadUrl = createByHeadUrl;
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

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getUnCreateBy() {
        return unCreateBy;
    }

    public void setUnCreateBy(String unCreateBy) {
        this.unCreateBy = unCreateBy;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getClueId() {
        return clueId;
    }

    public void setClueId(String clueId) {
        this.clueId = clueId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getContactsId() {
        return contactsId;
    }

    public void setContactsId(String contactsId) {
        this.contactsId = contactsId;
    }

    /**
     * Declared after its accessors. Where a field is placed has no effect on behaviour.
     */
    private String contactsId;

    public String getClueName() {
        return clueName;
    }

    public void setClueName(String clueName) {
        this.clueName = clueName;
    }

    public String getClueStatus() {
        return clueStatus;
    }

    public void setClueStatus(String clueStatus) {
        this.clueStatus = clueStatus;
    }

    public String getClueStatusName() {
        return clueStatusName;
    }

    public void setClueStatusName(String clueStatusName) {
        this.clueStatusName = clueStatusName;
    }

    public String getClueSourceId() {
        return clueSourceId;
    }

    public void setClueSourceId(String clueSourceId) {
        this.clueSourceId = clueSourceId;
    }

    public String getClueSourceName() {
        return clueSourceName;
    }

    public void setClueSourceName(String clueSourceName) {
        this.clueSourceName = clueSourceName;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public int getContactsCalled() {
        return contactsCalled;
    }

    public void setContactsCalled(int contactsCalled) {
        this.contactsCalled = contactsCalled;
    }

    public String getContactsRole() {
        return contactsRole;
    }

    public void setContactsRole(String contactsRole) {
        this.contactsRole = contactsRole;
    }

    public String getContactsRoleName() {
        return contactsRoleName;
    }

    public void setContactsRoleName(String contactsRoleName) {
        this.contactsRoleName = contactsRoleName;
    }

    public String getJoinUser() {
        return joinUser;
    }

    public void setJoinUser(String joinUser) {
        this.joinUser = joinUser;
    }

    public String getJoinUserName() {
        return joinUserName;
    }

    public void setJoinUserName(String joinUserName) {
        this.joinUserName = joinUserName;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getContactsBirthday() {
        return contactsBirthday;
    }

    public void setContactsBirthday(String contactsBirthday) {
        this.contactsBirthday = contactsBirthday;
    }

    public String getContactsPosition() {
        return contactsPosition;
    }

    public void setContactsPosition(String contactsPosition) {
        this.contactsPosition = contactsPosition;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public String getContactsFixTel() {
        return contactsFixTel;
    }

    public void setContactsFixTel(String contactsFixTel) {
        this.contactsFixTel = contactsFixTel;
    }

    public String getContactsPortraiture() {
        return contactsPortraiture;
    }

    public void setContactsPortraiture(String contactsPortraiture) {
        this.contactsPortraiture = contactsPortraiture;
    }

    public String getContactsEmail() {
        return contactsEmail;
    }

    public void setContactsEmail(String contactsEmail) {
        this.contactsEmail = contactsEmail;
    }

    public String getContactsWechat() {
        return contactsWechat;
    }

    public void setContactsWechat(String contactsWechat) {
        this.contactsWechat = contactsWechat;
    }

    public String getContactsQq() {
        return contactsQq;
    }

    public void setContactsQq(String contactsQq) {
        this.contactsQq = contactsQq;
    }

    /**
     * Team and organization ids. They are independent of organizationName, which is kept in its
     * own field.
     */
    private String teamId;
    private String organizationId;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getNextFollowTime() {
        return nextFollowTime;
    }

    public void setNextFollowTime(String nextFollowTime) {
        this.nextFollowTime = nextFollowTime;
    }

    public String getLastFollowTime() {
        return lastFollowTime;
    }

    public void setLastFollowTime(String lastFollowTime) {
        this.lastFollowTime = lastFollowTime;
    }

    public String getJoinUserHeadUrl() {
        return joinUserHeadUrl;
    }

    public void setJoinUserHeadUrl(String joinUserHeadUrl) {
        this.joinUserHeadUrl = joinUserHeadUrl;
    }

    //跟进日期
    private String notLastFollowTime;

    /**
     * Separate from lastFollowTime, so this setter never changes that field, and both remain
     * unparsed strings.
     */
    public String getNotLastFollowTime() {
        return notLastFollowTime;
    }

    public void setNotLastFollowTime(String notLastFollowTime) {
        this.notLastFollowTime = notLastFollowTime;
    }
}
