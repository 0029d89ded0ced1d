/*
 * Describes one attachment file, with local and add flags, relative and absolute paths, original
 * and new names and size, and can travel by Java serialization or as a Parcelable. setFile copies
 * the five file fields from an ImageResultModel, and getFile builds a new ImageResultModel from
 * them; the two flags are not part of that exchange. writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package com.brarerix.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AttachmentFileModel implements Serializable, Parcelable {
    private Boolean isLocal;
    private String relativePath;
    private String absolutePath;
    private String originalFileName;
    private String newFileName;
    private long fileSize;
    private Boolean isAdd;

    public AttachmentFileModel() {
    }

    /**
     * Leaves relativePath and both flags null.
     */
    public AttachmentFileModel(String absolutePath, String originalFileName, String newFileName, long fileSize) {
        this.absolutePath = absolutePath;
        this.originalFileName = originalFileName;
        this.newFileName = newFileName;
        this.fileSize = fileSize;
    }

    public void setFile(ImageResultModel file) {
        this.relativePath = file.getRelativePath();
        this.absolutePath = file.getAbsolutePath();
        this.originalFileName = file.getOriginalFileName();
        this.newFileName = file.getNewFileName();
        this.fileSize = file.getFileSize();
    }

    /**
     * Returns a new object on each call, so changes made to it do not reach this model.
     */
    public ImageResultModel getFile() {
        ImageResultModel file = new ImageResultModel();
        file.setAbsolutePath(this.absolutePath);
        file.setNewFileName(this.newFileName);
        file.setOriginalFileName(this.originalFileName);
        file.setRelativePath(this.relativePath);
        file.setFileSize(this.fileSize);
        return file;
    }

    /**
     * Returns the Boolean itself, which is null until set; unboxing it to boolean would then throw
     * NullPointerException.
     */
    public Boolean isLocal() {
        return isLocal;
    }

    public void setLocal(Boolean local) {
        isLocal = local;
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

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public Boolean getAdd() {
        return isAdd;
    }

    public void setAdd(Boolean add) {
        isAdd = add;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Packs the nullable Boolean into one byte: null is 0, true is 1, false is 2.
        dest.writeByte((byte) (this.isLocal == null ? 0 : this.isLocal ? 1 : 2));
        dest.writeString(this.relativePath);
        dest.writeString(this.absolutePath);
        dest.writeString(this.originalFileName);
        dest.writeString(this.newFileName);
        dest.writeLong(this.fileSize);
        dest.writeByte((byte) (this.isAdd == null ? 0 : this.isAdd ? 1 : 2));
    }

    protected AttachmentFileModel(Parcel in) {
        byte tmpIsLocal = in.readByte();
        // Decodes the byte: 0 gives null, 1 gives true, and any other value, such as 2, gives
        // false.
        this.isLocal = tmpIsLocal == 0 ? null : tmpIsLocal == 1;
        this.relativePath = in.readString();
        this.absolutePath = in.readString();
        this.originalFileName = in.readString();
        this.newFileName = in.readString();
        this.fileSize = in.readLong();
        byte tmpIsAdd = in.readByte();
        this.isAdd = tmpIsAdd == 0 ? null : tmpIsAdd == 1;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<AttachmentFileModel> CREATOR = new Creator<AttachmentFileModel>() {
        @Override
        public AttachmentFileModel createFromParcel(Parcel source) {
            return new AttachmentFileModel(source);
        }

        @Override
        public AttachmentFileModel[] newArray(int size) {
            return new AttachmentFileModel[size];
        }
    };
}
