/*
 * Describes one customer entry in a customer list. It combines member, firm and team ids and the
 * contact's name, id and avatar with view state such as the divider flag, the pinyin sort letter
 * and whether an invite button shows. The bean is Serializable, and each field has a plain getter
 * and setter with no checks.
 */
package com.brarerix.common.model.result;

import java.io.Serializable;

/**
 * 我的客户返回实体类
 */
public class MyCustomerBean implements Serializable {

    /**
     * The three ids are boxed Longs, so each can be null; unboxing a null one into a long throws
     * NullPointerException.
     */
    private Long memberId;//用户id
    private Long firmId;//团队ID
    private Long teamId;//团队ID

    private String contactsPhone;//客户所在团队verifyPhone
    private String employeeJob;//职务（总经理）
    /**
     * Boxed and nullable. The state codes listed on the field are not enforced here, so any
     * integer can be stored.
     */
    private Integer buttonState;// "1",//0未审核 1未认证 2已认证 3打开企业名片 4发起认证

    private String toUserName;//client名称
    private String toUserId;//clientId
    private String toUserHeadUrl;//client头像

    /**
     * The setter is named setShowLine, without the is prefix, while the getter is isShowLine.
     */
    private boolean isShowLine;// "是否显示线"
    /**
     * Read and written through getSortLetters and setSortLetters, whose names drop the m prefix.
     */
    private String mSortLetters;// "拼音首字母"
    /**
     * A plain int, so it defaults to 0, the hidden state, when never set.
     */
    private int isButton;// 代表是否显示按钮 0:不显示 1:显示"+邀请按钮"

    public Long getMemberId() {
        return memberId;
    }
    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public Long getFirmId() {
        return firmId;
    }
    public void setFirmId(Long firmId) {
        this.firmId = firmId;
    }

    public Long getTeamId() {
        return teamId;
    }
    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }
    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }
    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    public Integer getButtonState() {
        return buttonState;
    }
    public void setButtonState(Integer buttonState) {
        this.buttonState = buttonState;
    }

    public String getToUserName() {
        return toUserName;
    }
    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getToUserId() {
        return toUserId;
    }
    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserHeadUrl() {
        return toUserHeadUrl;
    }
    public void setToUserHeadUrl(String toUserHeadUrl) {
        this.toUserHeadUrl = toUserHeadUrl;
    }

    public boolean isShowLine() {
        return isShowLine;
    }
    public void setShowLine(boolean showLine) {
        isShowLine = showLine;
    }

    public String getSortLetters() {
        return mSortLetters;
    }
    public void setSortLetters(String sortLetters) {
        this.mSortLetters = sortLetters;
    }

    public int getIsButton() {
        return isButton;
    }
    public void setIsButton(int isButton) {
        this.isButton = isButton;
    }
}
