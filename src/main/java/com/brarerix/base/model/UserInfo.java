/*
 * The signed-in user's record, with profile fields and a password-change counter. equals and
 * hashCode are overridden together over the same two fields, phonePrefix and phoneNum. So HashSet,
 * HashMap and List.contains, indexOf and remove treat two records with the same prefix and number
 * as one user, whatever their other fields hold. Changing either field while the object sits in a
 * hash collection changes its hash, so the collection can no longer find it.
 */
package com.brarerix.base.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The signed-in user as kept in the shared preferences. Two entries are the same user when phone
 * prefix and number match, which is how the list of recent users replaces an older entry.
 */
public class UserInfo implements Serializable {
    private String userName;
    private String userLogo;
    private String phoneNum;
    private String phonePrefix;
    private Integer userGender;
    private String userEmail;
    private String userJob;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int changePwdCount;
    private boolean editServiceSpecialist;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    public Integer getUserGender() {
        return userGender;
    }

    public void setUserGender(Integer userGender) {
        this.userGender = userGender;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserJob() {
        return userJob;
    }

    public void setUserJob(String userJob) {
        this.userJob = userJob;
    }

    public int getChangePwdCount() {
        return changePwdCount;
    }

    public void setChangePwdCount(int changePwdCount) {
        this.changePwdCount = changePwdCount;
    }

    public boolean isEditServiceSpecialist() {
        return editServiceSpecialist;
    }

    public void setEditServiceSpecialist(boolean editServiceSpecialist) {
        this.editServiceSpecialist = editServiceSpecialist;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof rejects null, so equals(null) returns false without a separate check. It also
        // admits subclasses of UserInfo.
        if (!(o instanceof UserInfo)) {
            return false;
        }
        UserInfo other = (UserInfo) o;
        // TextUtils.equals treats two nulls as equal. So two records that both lack a prefix and a
        // number are equal, and so are two records with prefix "1" and a null number.
        return TextUtils.equals(phonePrefix, other.phonePrefix) && TextUtils.equals(phoneNum, other.phoneNum);
    }

    @Override
    public int hashCode() {
        // Null fields hash to 0, matching how TextUtils.equals handles nulls, so equal records
        // always get equal hashes. For example, prefix hash p and number hash n give 31 * p + n,
        // and both fields null give 0.
        int result = phonePrefix == null ? 0 : phonePrefix.hashCode();
        return 31 * result + (phoneNum == null ? 0 : phoneNum.hashCode());
    }
}
