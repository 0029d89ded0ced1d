/*
 * Holds one user's card entry: identity, team, job, contact, public text and QR code values. It
 * travels either by Java serialization or as an Android Parcel. writeToParcel emits the thirteen
 * fields in one fixed sequence. The Parcel constructor, reached through CREATOR, reads them back
 * in that same sequence. The Long fields use writeValue and readValue so that null survives the
 * trip, and the String fields use writeString and readString, which carry null too.
 */
package com.brarerix.common.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class QueryMyCardListResult implements Serializable, Parcelable {
    /**
     * Pins the serialization stream identity; changing it makes bytes written by earlier builds
     * fail to deserialize.
     */
    private static final long serialVersionUID = -732266144644330477L;

    /**
     * Boxed Long rather than long, so an absent value stays null instead of reading as 0.
     */
    private Long id;

    private Long userId;

    private String userName;

    private String userHead;

    private String teamSite;

    private String employeeJob;

    private Long teamId;

    private String teamName;

    private String userPhone;

    private String userMail;

    private String publicInformation;

    private String qrCode;

    private Long createBy;

    public QueryMyCardListResult() {
    }

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel. A Parcel holds no field names,
     * so each read must sit at the same position as its write, and one step out of order shifts
     * every later value into the wrong field.
     */
    protected QueryMyCardListResult(Parcel in) {
        // readValue returns the boxed object that writeValue stored, or null if null was written,
        // so this cast holds in both cases.
        id = (Long) in.readValue(Long.class.getClassLoader());
        userId = (Long) in.readValue(Long.class.getClassLoader());
        userName = in.readString();
        userHead = in.readString();
        teamSite = in.readString();
        employeeJob = in.readString();
        teamId = (Long) in.readValue(Long.class.getClassLoader());
        teamName = in.readString();
        userPhone = in.readString();
        userMail = in.readString();
        publicInformation = in.readString();
        qrCode = in.readString();
        createBy = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Must follow the exact order of the Parcel constructor, so a new field has to be added at the
     * same point in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(userId);
        dest.writeString(userName);
        dest.writeString(userHead);
        dest.writeString(teamSite);
        dest.writeString(employeeJob);
        dest.writeValue(teamId);
        dest.writeString(teamName);
        dest.writeString(userPhone);
        dest.writeString(userMail);
        dest.writeString(publicInformation);
        dest.writeString(qrCode);
        dest.writeValue(createBy);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances; createFromParcel delegates
     * to the protected constructor, and newArray supplies typed arrays.
     */
    public static final Creator<QueryMyCardListResult> CREATOR = new Creator<QueryMyCardListResult>() {
        @Override
        public QueryMyCardListResult createFromParcel(Parcel in) {
            return new QueryMyCardListResult(in);
        }

        @Override
        public QueryMyCardListResult[] newArray(int size) {
            return new QueryMyCardListResult[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getTeamSite() {
        return teamSite;
    }

    public void setTeamSite(String teamSite) {
        this.teamSite = teamSite;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserMail() {
        return userMail;
    }

    public void setUserMail(String userMail) {
        this.userMail = userMail;
    }

    public String getPublicInformation() {
        return publicInformation;
    }

    public void setPublicInformation(String publicInformation) {
        this.publicInformation = publicInformation;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

}
