/*
 * Describes an image or file result. It is both Serializable and Parcelable, so it can move as a
 * whole between components. writeToParcel and the Parcel constructor must handle the fields in the
 * same order: four strings, then a size with a presence marker, then two tri-state booleans. The
 * boolean flags mark a local image and an add-button placeholder.
 */
package com.brarerix.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ImageResultModel implements Serializable, Parcelable {

    /**
     * 文件的原始名称
     */
    private String originalFileName;

    /**
     * 文件的新名称
     */
    private String newFileName;

    /**
     * 文件的相对路径
     */
    private String relativePath;

    /**
     * 文件的绝对路径
     */
    private String absolutePath;

    /**
     * 文件大小
     */
    private Long fileSize;

    /**
     * 是否本地图片
     */
    private Boolean isLocal;

    /**
     * 是否添加按钮
     */
    private Boolean isAdd;

    public ImageResultModel() {
    }

    /**
     * May return null, because isAdd is a boxed Boolean that starts unset.
     */
    public Boolean getAdd() {
        return isAdd;
    }

    public void setAdd(Boolean add) {
        isAdd = add;
    }

    /**
     * Returns the same field as getLocal, and may be null.
     */
    public Boolean isLocal() {
        return isLocal;
    }

    public void setLocal(Boolean local) {
        isLocal = local;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public String getNewFileName() {
        return newFileName;
    }

    public void setNewFileName(String newFileName) {
        this.newFileName = newFileName;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public Boolean getLocal() {
        return isLocal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.originalFileName);
        dest.writeString(this.newFileName);
        dest.writeString(this.relativePath);
        dest.writeString(this.absolutePath);
        // A null size is written as a single 0 byte. A non-null size is written as a 1 byte
        // followed by the long.
        if (this.fileSize == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.fileSize);
        }
        // Encodes the nullable Boolean as 0 for null, 1 for true and 2 for false. For example,
        // isLocal false writes 2.
        dest.writeByte(this.isLocal == null ? (byte) 0 : this.isLocal ? (byte) 1 : (byte) 2);
        dest.writeByte(this.isAdd == null ? (byte) 0 : this.isAdd ? (byte) 1 : (byte) 2);
    }

    protected ImageResultModel(Parcel in) {
        this.originalFileName = in.readString();
        this.newFileName = in.readString();
        this.relativePath = in.readString();
        this.absolutePath = in.readString();
        // Only 0 means the size is absent. Any other marker byte leads to reading a long.
        byte tmpFileSize = in.readByte();
        if (tmpFileSize == 0) {
            this.fileSize = null;
        } else {
            this.fileSize = in.readLong();
        }
        byte tmpIsLocal = in.readByte();
        // Decodes the tri-state byte. For example, 2 is non-zero and not 1, so the result is
        // false, while 0 gives null.
        this.isLocal = tmpIsLocal == 0 ? null : tmpIsLocal == 1;
        byte tmpIsAdd = in.readByte();
        this.isAdd = tmpIsAdd == 0 ? null : tmpIsAdd == 1;
    }

    public static final Parcelable.Creator<ImageResultModel> CREATOR = new Parcelable.Creator<ImageResultModel>() {
        @Override
        public ImageResultModel createFromParcel(Parcel source) {
            return new ImageResultModel(source);
        }

        @Override
        public ImageResultModel[] newArray(int size) {
            return new ImageResultModel[size];
        }
    };
}
