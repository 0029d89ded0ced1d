/*
 * Models one organization member as a bean that can cross Android component boundaries as a
 * Parcelable or be written with Java serialization. Getters and setters only read and write
 * fields. The Parcel constructor and writeToParcel must handle the same thirteen fields in the
 * same order, and CREATOR ties them together so the platform can rebuild single members and member
 * arrays.
 */
package com.brarerix.organization.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class OrganizationMember implements Serializable, Parcelable {

    /**
     * The ids are boxed Longs so that an absent id can stay null; that is also why they are
     * parcelled with writeValue and readValue.
     */
    private Long userId;
    private Long teamId;
    private Long departmentIdMaster;
    private String userName;
    private String userHeadUrl;
    private String userPhone;
    private String teamName;
    private String employeeJob;
    private String departmentMasterName;
    private String keyIndex;
    private String dictIndex;
    private String userEmail;

    /**
     * setSelectStatus stores any int as given; only the three listed values carry a meaning here.
     */
    private int selectStatus = 0;  //0:默认(未选)  1:选中  2:禁用

    public OrganizationMember() {
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public Long getDepartmentIdMaster() {
        return departmentIdMaster;
    }

    public void setDepartmentIdMaster(Long departmentIdMaster) {
        this.departmentIdMaster = departmentIdMaster;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    public String getDepartmentMasterName() {
        return departmentMasterName;
    }

    public void setDepartmentMasterName(String departmentMasterName) {
        this.departmentMasterName = departmentMasterName;
    }

    public String getKeyIndex() {
        return keyIndex;
    }

    public void setKeyIndex(String keyIndex) {
        this.keyIndex = keyIndex;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }

    public String getDictIndex() {
        return dictIndex;
    }

    public void setDictIndex(String dictIndex) {
        this.dictIndex = dictIndex;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: three Longs, nine strings,
     * then the int status. A Parcel holds no field names, so reordering or adding a field on one
     * side only shifts every later read.
     */
    protected OrganizationMember(Parcel in) {
        // readValue returns null when null was written, so a missing id survives the round trip.
        userId = (Long) in.readValue(Long.class.getClassLoader());
        teamId = (Long) in.readValue(Long.class.getClassLoader());
        departmentIdMaster = (Long) in.readValue(Long.class.getClassLoader());
        userName = in.readString();
        userHeadUrl = in.readString();
        userPhone = in.readString();
        teamName = in.readString();
        employeeJob = in.readString();
        departmentMasterName = in.readString();
        keyIndex = in.readString();
        dictIndex = in.readString();
        userEmail = in.readString();
        selectStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, which lets a null Long be written and read
        // back as null.
        dest.writeValue(userId);
        dest.writeValue(teamId);
        dest.writeValue(departmentIdMaster);
        dest.writeString(userName);
        dest.writeString(userHeadUrl);
        dest.writeString(userPhone);
        dest.writeString(teamName);
        dest.writeString(employeeJob);
        dest.writeString(departmentMasterName);
        dest.writeString(keyIndex);
        dest.writeString(dictIndex);
        dest.writeString(userEmail);
        // The status is written last, so a field added after it must also be read after readInt in
        // the constructor to keep positions aligned.
        dest.writeInt(selectStatus);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * The platform looks up this static CREATOR to unparcel members, and SingleTeamOrganization
     * passes it directly to createTypedArrayList.
     */
    public static final Creator<OrganizationMember> CREATOR = new Creator<OrganizationMember>() {
        @Override
        public OrganizationMember createFromParcel(Parcel in) {
            return new OrganizationMember(in);
        }

        @Override
        public OrganizationMember[] newArray(int size) {
            // Only allocates an array of nulls of the requested size; the platform fills it.
            return new OrganizationMember[size];
        }
    };
}
