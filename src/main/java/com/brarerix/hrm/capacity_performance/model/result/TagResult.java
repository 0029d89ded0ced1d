/*
 * Tag with an id and a name that can cross an Intent as a Parcelable or be carried inside a
 * Serializable object.
 */
package com.brarerix.hrm.capacity_performance.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 指标标签。Parcel 与 Serializable 两种形式：标签选择页经 Intent 以 Parcelable 列表传回，
 * 添加指标的参数整体以 Serializable 传回。
 */
@Data
@NoArgsConstructor
public class TagResult implements Serializable, Parcelable {
    /**
     * 标签id
     */
    private Long tagId;
    /**
     * 标签名称
     */
    private String tagName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id goes through writeValue, so a null tagId is kept as null.
        dest.writeValue(this.tagId);
        dest.writeString(this.tagName);
    }

    /**
     * Reads the id and then the name, matching the write order; changing one order without the
     * other mixes up the fields.
     */
    protected TagResult(Parcel in) {
        this.tagId = (Long) in.readValue(Long.class.getClassLoader());
        this.tagName = in.readString();
    }

    /**
     * Used by Android to recreate TagResult objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<TagResult> CREATOR = new Parcelable.Creator<TagResult>() {
        @Override
        public TagResult createFromParcel(Parcel source) {
            return new TagResult(source);
        }

        @Override
        public TagResult[] newArray(int size) {
            return new TagResult[size];
        }
    };
}
