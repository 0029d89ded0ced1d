/*
 * Describes one data permission entry with its id, name, type, icon, description, delete state and
 * on/off state, and it can be passed on either by Java serialization or as a Parcelable.
 * writeToParcel writes the fields, and the protected constructor, which CREATOR calls, reads them
 * back in the same order. Every field has a getter and a setter, so a caller can flip
 * permissionState in place before the bean is sent on.
 */
package com.brarerix.common.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 数据权限实体类
 */
public class PermissionListBean implements Serializable,Parcelable {
    /**
     * The serialization id is fixed to keep Java-serialized forms compatible.
     */
    private static final long serialVersionUID = 286350982284327210L;

    /**
     * A plain int: only 3 and 0 are described, and nothing here rejects other values.
     */
    private int deleteState;                    //    数据的删除状态，3代表删除，0代表正常
    private String dataPermissionDescrible;     //    string    数据权限说明
    private String dataPermissionIconUrl;       //    string    数据权限图标
    /**
     * This is a boxed Long so it can be null, which is why the parcel code uses writeValue and
     * readValue for it instead of writeLong and readLong.
     */
    private Long dataPermissionId;               //    Long(Int64)    数据权限ID
    private String dataPermissionName;          //    string    数据权限名称
    private String dataPermissionType;          //    权限类型：TeamAdmin=团队管理员，Service=服务号，Lead=领导，User=用户
    /**
     * Defaults to false, the closed state, for a new bean.
     */
    private boolean permissionState;              //    否        权限状态（false=关闭状态，true=选中状态）


    public PermissionListBean() {
    }

    public boolean isPermissionState() {
        return permissionState;
    }

    public void setPermissionState(boolean permissionState) {
        this.permissionState = permissionState;
    }

    public int getDeleteState() {
        return deleteState;
    }

    public void setDeleteState(int deleteState) {
        this.deleteState = deleteState;
    }

    public String getDataPermissionDescrible() {
        return dataPermissionDescrible;
    }

    public void setDataPermissionDescrible(String dataPermissionDescrible) {
        this.dataPermissionDescrible = dataPermissionDescrible;
    }

    public String getDataPermissionIconUrl() {
        return dataPermissionIconUrl;
    }

    public void setDataPermissionIconUrl(String dataPermissionIconUrl) {
        this.dataPermissionIconUrl = dataPermissionIconUrl;
    }

    public Long getDataPermissionId() {
        return dataPermissionId;
    }

    public void setDataPermissionId(Long dataPermissionId) {
        this.dataPermissionId = dataPermissionId;
    }

    public String getDataPermissionName() {
        return dataPermissionName;
    }

    public void setDataPermissionName(String dataPermissionName) {
        this.dataPermissionName = dataPermissionName;
    }

    public String getDataPermissionType() {
        return dataPermissionType;
    }

    public void setDataPermissionType(String dataPermissionType) {
        this.dataPermissionType = dataPermissionType;
    }

    /**
     * Reads fields in writeToParcel's order. readValue returns an Object, hence the cast, and
     * returns null when null was written, a case a plain readLong could not express.
     */
    protected PermissionListBean(Parcel in) {
        this.deleteState = in.readInt();
        this.dataPermissionDescrible = in.readString();
        this.dataPermissionIconUrl = in.readString();
        this.dataPermissionId = (Long) in.readValue(Long.class.getClassLoader());
        this.dataPermissionName = in.readString();
        this.dataPermissionType = in.readString();
        // Any nonzero byte counts as true; writeToParcel only ever writes 1 or 0.
        this.permissionState = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.deleteState);
        dest.writeString(this.dataPermissionDescrible);
        dest.writeString(this.dataPermissionIconUrl);
        dest.writeValue(this.dataPermissionId);
        dest.writeString(this.dataPermissionName);
        dest.writeString(this.dataPermissionType);
        // The flag travels as a single byte: 1 for true, 0 for false.
        dest.writeByte(this.permissionState ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PermissionListBean> CREATOR = new Creator<PermissionListBean>() {
        @Override
        public PermissionListBean createFromParcel(Parcel in) {
            return new PermissionListBean(in);
        }

        @Override
        public PermissionListBean[] newArray(int size) {
            return new PermissionListBean[size];
        }
    };
}
