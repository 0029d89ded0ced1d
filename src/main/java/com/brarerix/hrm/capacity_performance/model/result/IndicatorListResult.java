/*
 * Carries an indicator list entry as a Parcelable: the superclass state comes first, followed by
 * the quantization collection, an integer status and a list of tags.
 */
package com.brarerix.hrm.capacity_performance.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import cn.hutool.core.annotation.Alias;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class IndicatorListResult extends IndicatorBase implements Serializable {
    @Alias(value = "quantizationColl")
    private List<QuantizationColl> quantizationVOS;
    private int status;
    private ArrayList<TagResult> normTags;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its state before this class's fields, and the Parcel constructor
        // reads it with super(in) in the same place, so the two stay aligned.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.quantizationVOS);
        dest.writeInt(this.status);
        dest.writeTypedList(this.normTags);
    }

    protected IndicatorListResult(Parcel in) {
        super(in);
        // A list written as null comes back as null rather than an empty list.
        this.quantizationVOS = in.createTypedArrayList(QuantizationColl.CREATOR);
        this.status = in.readInt();
        this.normTags = in.createTypedArrayList(TagResult.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<IndicatorListResult> CREATOR = new Parcelable.Creator<IndicatorListResult>() {
        @Override
        public IndicatorListResult createFromParcel(Parcel source) {
            return new IndicatorListResult(source);
        }

        @Override
        public IndicatorListResult[] newArray(int size) {
            return new IndicatorListResult[size];
        }
    };
}
