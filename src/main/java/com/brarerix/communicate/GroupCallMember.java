package com.brarerix.communicate;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.SurfaceView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A member tile of a group call. itemType picks the tile: 0 avatar (joined, or camera off), 1
 * avatar waiting to answer, 2 video. The video view exists only on this device and is neither
 * parcelled nor serialized.
 */
public class GroupCallMember implements MultiItemEntity, Parcelable, Serializable {

    /** 已加入（语音或关闭摄像头） */
    public static final int TYPE_JOINED = 0;
    /** 等待接听 */
    public static final int TYPE_WAITING = 1;
    /** 视频画面 */
    public static final int TYPE_VIDEO = 2;

    private long memberId;
    private String memberName;
    private String memberUrl;
    private int itemType;
    private transient SurfaceView surfaceView;

    public GroupCallMember() {
    }

    protected GroupCallMember(Parcel in) {
        memberId = in.readLong();
        memberName = in.readString();
        memberUrl = in.readString();
        itemType = in.readInt();
    }

    public static final Creator<GroupCallMember> CREATOR = new Creator<GroupCallMember>() {
        @Override
        public GroupCallMember createFromParcel(Parcel in) {
            return new GroupCallMember(in);
        }

        @Override
        public GroupCallMember[] newArray(int size) {
            return new GroupCallMember[size];
        }
    };

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberUrl() {
        return memberUrl;
    }

    public void setMemberUrl(String memberUrl) {
        this.memberUrl = memberUrl;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(memberId);
        dest.writeString(memberName);
        dest.writeString(memberUrl);
        dest.writeInt(itemType);
    }
}
