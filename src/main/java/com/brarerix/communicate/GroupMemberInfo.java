/*
 * Models one group member as a list row that can be handed between Android components, both as a
 * Parcelable and as a Serializable. It also reports a row type through MultiItemEntity, so a
 * multi-type adapter can pick a layout per member. The Parcel constructor and writeToParcel must
 * stay mirror images, field for field and in the same order, because a Parcel stores no field
 * names. The two nullable Long ids travel with a presence byte in front of them.
 */
package com.brarerix.communicate;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Besides the member data, it carries UI state (selection flags and item type), and all of it is
 * parceled, so that state survives a transfer between screens.
 */
public class GroupMemberInfo implements Serializable, Parcelable, MultiItemEntity {

    /**
     * This is nullable, unlike the primitive fields, so it needs the null flag when parceled.
     */
    private Long id;
    private Long groupId;
    private String memberName;
    private String memberId;
    private String memberUrl;
    private String joinTime;
    private int managerPermission;
    private String displayManagerPermission;
    private String memberPosition;

    /**
     * These are selection state for list screens rather than server data; each one is parceled as
     * a byte or an int.
     */
    private boolean isSelect;
    private boolean isJoin;
    private int selectStatus;

    /**
     * getItemType returns this value, and the adapter uses it to choose the row layout.
     */
    private int itemType;

    /**
     * A new instance has null ids and strings, zero ints and false flags.
     */
    public GroupMemberInfo() {
    }

    /**
     * This rebuilds an instance by reading values in exactly the order writeToParcel wrote them;
     * adding or reordering a field on one side only shifts every later read.
     */
    protected GroupMemberInfo(Parcel in) {
        // A flag byte of 0 means null; for example, the bytes 1 and then 42L restore id as 42.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            groupId = null;
        } else {
            groupId = in.readLong();
        }
        memberName = in.readString();
        memberId = in.readString();
        memberUrl = in.readString();
        joinTime = in.readString();
        managerPermission = in.readInt();
        displayManagerPermission = in.readString();
        memberPosition = in.readString();
        // Booleans come back from a single byte, where any nonzero value means true.
        isSelect = in.readByte() != 0;
        isJoin = in.readByte() != 0;
        selectStatus = in.readInt();
        itemType = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays when unparceling.
     */
    public static final Creator<GroupMemberInfo> CREATOR = new Creator<GroupMemberInfo>() {
        @Override
        public GroupMemberInfo createFromParcel(Parcel in) {
            return new GroupMemberInfo(in);
        }

        @Override
        public GroupMemberInfo[] newArray(int size) {
            // This returns an array of nulls of the requested size, which the Parcel then fills.
            return new GroupMemberInfo[size];
        }
    };

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberUrl() {
        return memberUrl;
    }

    public void setMemberUrl(String memberUrl) {
        this.memberUrl = memberUrl;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public int getManagerPermission() {
        return managerPermission;
    }

    public void setManagerPermission(int managerPermission) {
        this.managerPermission = managerPermission;
    }

    public String getDisplayManagerPermission() {
        return displayManagerPermission;
    }

    public void setDisplayManagerPermission(String displayManagerPermission) {
        this.displayManagerPermission = displayManagerPermission;
    }

    public String getMemberPosition() {
        return memberPosition;
    }

    public void setMemberPosition(String memberPosition) {
        this.memberPosition = memberPosition;
    }

    public boolean isJoin() {
        return isJoin;
    }

    public void setJoin(boolean join) {
        isJoin = join;
    }

    /**
     * 0 signals that no file descriptors are among the parceled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong cannot carry null, and unboxing a null Long would throw, so a 0 byte stands
        // for null and a 1 byte is followed by the value.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        if (groupId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(groupId);
        }
        dest.writeString(memberName);
        dest.writeString(memberId);
        dest.writeString(memberUrl);
        dest.writeString(joinTime);
        dest.writeInt(managerPermission);
        dest.writeString(displayManagerPermission);
        dest.writeString(memberPosition);
        // The two flags are written as single bytes, 1 or 0, matching the nonzero test on read.
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeByte((byte) (isJoin ? 1 : 0));
        dest.writeInt(selectStatus);
        dest.writeInt(itemType);
    }
}
