/*
 * Holds one team invitation or join record, with team, user and phone details and integer result
 * and type codes, and can be passed between Android components as a Parcelable. Every ID is a
 * primitive long, so a missing value becomes 0 and not null.
 */
package com.brarerix.common.model.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 邀请信息
 */

public class TeamJoinRecord implements Parcelable
{
    /**
     * The Parcelable framework uses CREATOR to rebuild records from a Parcel.
     */
    public static final Creator<TeamJoinRecord> CREATOR = new Creator<TeamJoinRecord>() {
        @Override
        public TeamJoinRecord createFromParcel(Parcel in) {
            // The only constructor takes a Parcel, so code outside this package and its subclasses
            // creates instances through this method.
            return new TeamJoinRecord(in);
        }

        @Override
        public TeamJoinRecord[] newArray(int size) {
            return new TeamJoinRecord[size];
        }
    };

    /**
     * 主键ID
     */
    private long id;

    /**
     * 班组名
     */
    private String teamName;

    /**
     * 班组ID
     */
    private long companyId;

    /**
     * 入职时间
     */
    private String employeeHiredate;

    /**
     * 加入结果
     */
    private int joinResult;

    /**
     * 加入类型
     */
    private int joinType;

    /**
     * 手机号码
     */
    private String phone;

    /**
     * 用户ID
     */
    private long userId;

    /**
     * 部门ID
     */
    private long departmentIdMaster;

    /**
     * 用户名
     */
    private String userName;

    /**
     * Reads in the exact order writeToParcel writes. The long and int reads have no null marker,
     * so the two sides must agree on each type as well as on position.
     */
    protected TeamJoinRecord(Parcel in) {
        id = in.readLong();
        teamName = in.readString();
        companyId = in.readLong();
        employeeHiredate = in.readString();
        joinResult = in.readInt();
        joinType = in.readInt();
        phone = in.readString();
        userId = in.readLong();
        departmentIdMaster = in.readLong();
        userName = in.readString();
    }

    /**
     * The primitive writes cannot carry null, and the String writes can.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id first, and the constructor reads it first.
        dest.writeLong(id);
        dest.writeString(teamName);
        dest.writeLong(companyId);
        dest.writeString(employeeHiredate);
        // joinResult and joinType are written as raw ints. Their meanings are not defined in this
        // class.
        dest.writeInt(joinResult);
        dest.writeInt(joinType);
        dest.writeString(phone);
        dest.writeLong(userId);
        dest.writeLong(departmentIdMaster);
        dest.writeString(userName);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getEmployeeHiredate() {
        return employeeHiredate;
    }

    public void setEmployeeHiredate(String employeeHiredate) {
        this.employeeHiredate = employeeHiredate;
    }

    /**
     * Returns the raw join-result code without mapping it.
     */
    public int getJoinResult() {
        return joinResult;
    }

    public void setJoinResult(int joinResult) {
        this.joinResult = joinResult;
    }

    public int getJoinType() {
        return joinType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns 0 when the record had no user ID, because the field is a primitive.
     */
    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getDepartmentIdMaster() {
        return departmentIdMaster;
    }

    public void setDepartmentIdMaster(long departmentIdMaster) {
        this.departmentIdMaster = departmentIdMaster;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
