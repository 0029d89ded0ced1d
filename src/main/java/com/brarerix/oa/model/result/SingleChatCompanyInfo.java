/*
 * Holds the company placement returned by the chat page for a single chat (department master name,
 * job, team name, department and team ids) and moves it between Android components through a
 * Parcel. writeToParcel writes three strings and then two longs, and the protected constructor
 * reads them back in that same order, so the two must always change together. CREATOR is what
 * Android uses to rebuild single instances and arrays. The setters let callers fill or adjust
 * fields after an instance has been unparceled.
 */
package com.brarerix.oa.model.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 聊天页面返回的信息，单聊，则返回此类
 *
 */
public class SingleChatCompanyInfo implements Parcelable {
    private String departmentMasterName;
    private String employeeJob;
    private String teamName;
    private long departmentIdMaster;
    private long teamId;

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Swapping any two reads shifts
     * every later value; for example, teamName would then receive the employeeJob string.
     */
    protected SingleChatCompanyInfo(Parcel in) {
        departmentMasterName = in.readString();
        employeeJob = in.readString();
        teamName = in.readString();
        departmentIdMaster = in.readLong();
        teamId = in.readLong();
    }

    /**
     * Android looks this field up by name when unparceling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<SingleChatCompanyInfo> CREATOR = new Creator<SingleChatCompanyInfo>() {
        @Override
        public SingleChatCompanyInfo createFromParcel(Parcel in) {
            return new SingleChatCompanyInfo(in);
        }

        @Override
        public SingleChatCompanyInfo[] newArray(int size) {
            return new SingleChatCompanyInfo[size];
        }
    };

    public String getDepartmentMasterName() {
        return departmentMasterName;
    }

    public void setDepartmentMasterName(String departmentMasterName) {
        this.departmentMasterName = departmentMasterName;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public long getDepartmentIdMaster() {
        return departmentIdMaster;
    }

    public void setDepartmentIdMaster(long departmentIdMaster) {
        this.departmentIdMaster = departmentIdMaster;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    @Override
    public String toString() {
        return "SingleChatCompanyInfo{" +
                "departmentMasterName='" + departmentMasterName + '\'' +
                ", employeeJob='" + employeeJob + '\'' +
                ", teamName='" + teamName + '\'' +
                ", departmentIdMaster=" + departmentIdMaster +
                ", teamId=" + teamId +
                '}';
    }

    /**
     * Returns 0 because every written field is a String or a long, and none of them is a file
     * descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is not consulted. Null strings are allowed, because
        // Parcel.writeString accepts null and readString then returns null in the constructor.
        dest.writeString(departmentMasterName);
        dest.writeString(employeeJob);
        dest.writeString(teamName);
        dest.writeLong(departmentIdMaster);
        dest.writeLong(teamId);
    }
}
