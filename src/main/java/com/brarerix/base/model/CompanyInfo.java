/*
 * Carries a person's department and team details, with names, job title and ids, and implements
 * Parcelable so it can be put in an Intent or Bundle. The Parcel constructor reads the five fields
 * back in the order writeToParcel writes them, so both must change together.
 */
package com.brarerix.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyInfo implements Parcelable {
    private String departmentMasterName;
    private String employeeJob;
    private String teamName;
    private Long departmentIdMaster;
    private Long teamId;

    public CompanyInfo() {
    }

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

    public Long getDepartmentIdMaster() {
        return departmentIdMaster;
    }

    public void setDepartmentIdMaster(Long departmentIdMaster) {
        this.departmentIdMaster = departmentIdMaster;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.departmentMasterName);
        dest.writeString(this.employeeJob);
        dest.writeString(this.teamName);
        // writeValue records a type tag with the value, so a null id survives the round trip,
        // which writeLong could not do.
        dest.writeValue(this.departmentIdMaster);
        dest.writeValue(this.teamId);
    }

    protected CompanyInfo(Parcel in) {
        this.departmentMasterName = in.readString();
        this.employeeJob = in.readString();
        this.teamName = in.readString();
        // readValue returns Object and yields null for a written null, so the cast to Long keeps
        // the null.
        this.departmentIdMaster = (Long) in.readValue(Long.class.getClassLoader());
        this.teamId = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<CompanyInfo> CREATOR = new Creator<CompanyInfo>() {
        @Override
        public CompanyInfo createFromParcel(Parcel source) {
            return new CompanyInfo(source);
        }

        @Override
        public CompanyInfo[] newArray(int size) {
            return new CompanyInfo[size];
        }
    };
}
