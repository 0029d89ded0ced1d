/*
 * One meeting participant: ids, name, avatar, organization key, selection state and speaker flag.
 * It is Parcelable so lists of it can go into Intents and Bundles. writeToParcel and the Parcel
 * constructor must handle the fields in the same order and with matching types, or reading back
 * puts values in the wrong fields.
 */
package com.brarerix.oa.model.result.meeting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 会议参会人，在选人、排序页面之间以 Parcelable 列表传递
 */
public class ParticipantResult implements Parcelable {
    private Long userId;
    private String userName;
    private String userHeadUrl;
    private Long teamId;
    private Long organizationId;
    /**
     * 组织架构中的唯一标识
     */
    private String keyIndex;
    /**
     * 0 未选、1 已选、2 不可取消
     */
    private int selectStatus;
    /**
     * 是否主讲人
     */
    private boolean speaker;

    /**
     * The empty constructor is used for local creation. Fields stay null, 0 or false until they
     * are set.
     */
    public ParticipantResult() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Any change to one method
     * must be mirrored in the other.
     */
    protected ParticipantResult(Parcel in) {
        // readValue, paired with writeValue, keeps the boxed Longs nullable. A null userId, teamId
        // or organizationId survives the round trip as null.
        userId = (Long) in.readValue(Long.class.getClassLoader());
        userName = in.readString();
        userHeadUrl = in.readString();
        teamId = (Long) in.readValue(Long.class.getClassLoader());
        organizationId = (Long) in.readValue(Long.class.getClassLoader());
        keyIndex = in.readString();
        selectStatus = in.readInt();
        // The boolean travels as one byte: true is written as 1, and any nonzero byte reads back
        // as true.
        speaker = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(userId);
        dest.writeString(userName);
        dest.writeString(userHeadUrl);
        dest.writeValue(teamId);
        dest.writeValue(organizationId);
        dest.writeString(keyIndex);
        dest.writeInt(selectStatus);
        dest.writeByte((byte) (speaker ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The CREATOR field Parcelable requires. Android uses it to rebuild single objects through the
     * Parcel constructor and to allocate arrays of the right size.
     */
    public static final Creator<ParticipantResult> CREATOR = new Creator<ParticipantResult>() {
        @Override
        public ParticipantResult createFromParcel(Parcel in) {
            return new ParticipantResult(in);
        }

        @Override
        public ParticipantResult[] newArray(int size) {
            return new ParticipantResult[size];
        }
    };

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

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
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

    public boolean isSpeaker() {
        return speaker;
    }

    public void setSpeaker(boolean speaker) {
        this.speaker = speaker;
    }
}
