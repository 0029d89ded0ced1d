/*
 * Describes one group member, including selection and joined state, and can be passed between
 * Android components as a Parcelable or written with Java serialization. writeToParcel and the
 * Parcel constructor mirror each other field by field, so the order of writes must match the order
 * of reads exactly; adding or moving a field in one without the other shifts every later value.
 * CREATOR is how Android rebuilds instances from a parcel.
 */
package com.brarerix.oa.model.result.group;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GroupMemberInfo implements Serializable, Parcelable {
    private String memberName;//群成员名称
    private String memberNickname;//群成员昵称
    private String memberId;
    private String memberUrl;
    private int managerPermission;
    private int memberRole;
    private String memberPosition;
    private boolean isSelect;
    private boolean isJoin;
    /**
     * Nullable; the parcel code keeps null distinct from every number by writing a presence byte
     * before the value.
     */
    private Integer selectStatus;//选择状态是否需要改变

    public GroupMemberInfo() {
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; booleans come back from single
     * bytes, where any non-zero byte means true.
     */
    protected GroupMemberInfo(Parcel in) {
        memberName = in.readString();
        memberNickname = in.readString();
        memberId = in.readString();
        memberUrl = in.readString();
        managerPermission = in.readInt();
        memberRole = in.readInt();
        memberPosition = in.readString();
        isSelect = in.readByte() != 0;
        isJoin = in.readByte() != 0;
        // A leading 0 byte means selectStatus was null and no int follows; a 1 byte followed by
        // the int 5, for example, restores selectStatus as 5.
        if (in.readByte() == 0) {
            selectStatus = null;
        } else {
            selectStatus = in.readInt();
        }
    }

    /**
     * Android uses this to rebuild single instances and arrays of this class from a Parcel.
     */
    public static final Creator<GroupMemberInfo> CREATOR = new Creator<GroupMemberInfo>() {
        @Override
        public GroupMemberInfo createFromParcel(Parcel in) {
            return new GroupMemberInfo(in);
        }

        @Override
        public GroupMemberInfo[] newArray(int size) {
            return new GroupMemberInfo[size];
        }
    };

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String groupMemberName) {
        this.memberName = groupMemberName;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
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

    public int getManagerPermission() {
        return managerPermission;
    }

    public void setManagerPermission(int managerPermission) {
        this.managerPermission = managerPermission;
    }

    public int getMemberRole() {
        return memberRole;
    }

    public void setMemberRole(int memberRole) {
        this.memberRole = memberRole;
    }

    public String getMemberPosition() {
        return memberPosition;
    }

    public void setMemberPosition(String memberPosition) {
        this.memberPosition = memberPosition;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isJoin() {
        return isJoin;
    }

    public void setJoin(boolean join) {
        isJoin = join;
    }

    public Integer getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(Integer selectStatus) {
        this.selectStatus = selectStatus;
    }

    @Override
    public int describeContents() {
        // Returning 0 marks that the flattened form carries no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(memberName);
        dest.writeString(memberNickname);
        dest.writeString(memberId);
        dest.writeString(memberUrl);
        dest.writeInt(managerPermission);
        dest.writeInt(memberRole);
        dest.writeString(memberPosition);
        // Each boolean is written as one byte, 1 or 0, matching the readByte checks in the
        // constructor.
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeByte((byte) (isJoin ? 1 : 0));
        // Null cannot go through writeInt, so a flag byte records presence: 0 alone for null, or 1
        // followed by the value.
        if (selectStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(selectStatus);
        }
    }
}
