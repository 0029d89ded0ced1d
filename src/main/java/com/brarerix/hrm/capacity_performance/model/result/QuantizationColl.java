/*
 * Holds one quantization field and its entered value, and can travel either as Serializable or
 * through an Android Parcel. The Parcel constructor reads the fields back in exactly the order
 * writeToParcel writes them.
 */
package com.brarerix.hrm.capacity_performance.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 指标的一个量化字段及其录入值。属性名与 IndicatorFieldResult 相同，添加指标时按属性名复制过来。
 */
@Data
@NoArgsConstructor
public class QuantizationColl implements Serializable, Parcelable {
    /**
     * 量化字段id
     */
    private Long quantizationId;
    /**
     * 量化字段名称
     */
    private String quantizationName;
    /**
     * 量化字段key
     */
    private String quantizationKey;
    /**
     * 量化字段输入类型
     */
    private Integer quantizationFieldType;
    /**
     * 录入的值
     */
    private String quantizationValue;

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the type, so a null Long or Integer comes back as null instead of being
        // unboxed.
        dest.writeValue(this.quantizationId);
        dest.writeString(this.quantizationName);
        dest.writeString(this.quantizationKey);
        dest.writeValue(this.quantizationFieldType);
        dest.writeString(this.quantizationValue);
    }

    /**
     * Must read the same five values in the same order as writeToParcel; reordering either side
     * shifts every later field.
     */
    protected QuantizationColl(Parcel in) {
        this.quantizationId = (Long) in.readValue(Long.class.getClassLoader());
        this.quantizationName = in.readString();
        this.quantizationKey = in.readString();
        this.quantizationFieldType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.quantizationValue = in.readString();
    }

    /**
     * Lets Android rebuild single instances and arrays when unparceling.
     */
    public static final Parcelable.Creator<QuantizationColl> CREATOR = new Parcelable.Creator<QuantizationColl>() {
        @Override
        public QuantizationColl createFromParcel(Parcel source) {
            return new QuantizationColl(source);
        }

        @Override
        public QuantizationColl[] newArray(int size) {
            return new QuantizationColl[size];
        }
    };
}
