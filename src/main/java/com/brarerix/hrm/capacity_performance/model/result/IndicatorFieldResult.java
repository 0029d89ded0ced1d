/*
 * Holds one quantization field of an indicator (its id, name, key, field type, three integer flags
 * and a string value) and carries it between Android components as a Parcelable, with Java
 * serialization also available. Lombok supplies the accessors and the no-argument constructor.
 * writeToParcel and the Parcel constructor must handle the eight fields in exactly the same order,
 * and CREATOR joins them so Android can rebuild instances.
 */
package com.brarerix.hrm.capacity_performance.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class IndicatorFieldResult implements Serializable, Parcelable {
    private Long quantizationId;
    private String quantizationName;
    private String quantizationKey;
    private Integer quantizationFieldType;
    private Integer isFormulaOpen;
    private Integer isOpen;
    private Integer isFixed;
    private String quantizationValue;

    /**
     * Sets only the field type, id and value; the name, key and three flags stay null.
     */
    public IndicatorFieldResult(Integer quantizationFieldType, Long quantizationId, String quantizationValue) {
        this.quantizationFieldType = quantizationFieldType;
        this.quantizationId = quantizationId;
        this.quantizationValue = quantizationValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed Long and Integer fields go through writeValue, which writes a type tag before the
        // value, so a null survives the trip. Adding, removing or reordering a write here needs
        // the same change in the Parcel constructor.
        dest.writeValue(this.quantizationId);
        dest.writeString(this.quantizationName);
        dest.writeString(this.quantizationKey);
        dest.writeValue(this.quantizationFieldType);
        dest.writeValue(this.isFormulaOpen);
        dest.writeValue(this.isOpen);
        dest.writeValue(this.isFixed);
        dest.writeString(this.quantizationValue);
    }

    protected IndicatorFieldResult(Parcel in) {
        // Reads back in the write order; readValue returns whatever the tag records, so a null
        // field comes back as null.
        this.quantizationId = (Long) in.readValue(Long.class.getClassLoader());
        this.quantizationName = in.readString();
        this.quantizationKey = in.readString();
        this.quantizationFieldType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isFormulaOpen = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isOpen = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isFixed = (Integer) in.readValue(Integer.class.getClassLoader());
        this.quantizationValue = in.readString();
    }

    /**
     * Android calls this to rebuild instances and arrays of them from a Parcel.
     */
    public static final Parcelable.Creator<IndicatorFieldResult> CREATOR = new Parcelable.Creator<IndicatorFieldResult>() {
        @Override
        public IndicatorFieldResult createFromParcel(Parcel source) {
            return new IndicatorFieldResult(source);
        }

        @Override
        public IndicatorFieldResult[] newArray(int size) {
            return new IndicatorFieldResult[size];
        }
    };
}
