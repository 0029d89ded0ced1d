/*
 * Request body for adding an indicator, extending IndicatorBase with tag ids, tag objects and
 * quantization entries. It is Parcelable: writeToParcel appends the three lists after the base
 * fields, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.brarerix.hrm.capacity_performance.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.hutool.core.annotation.Alias;

import com.brarerix.hrm.capacity_performance.model.result.IndicatorBase;
import com.brarerix.hrm.capacity_performance.model.result.QuantizationColl;
import com.brarerix.hrm.capacity_performance.model.result.TagResult;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class AddIndicatorParams extends IndicatorBase {

    /**
     * 标签id结合
     */
    private List<Long> normTags;

    /**
     * 标签集合
     */
    private ArrayList<TagResult> tagResults;

    /**
     * 量化集合
     */
    @Alias("quantizationColl")
    private List<QuantizationColl> quantization;

    public AddIndicatorParams() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first so that super(in) in the Parcel constructor reads them before
        // the lists.
        super.writeToParcel(dest, flags);
        dest.writeList(this.normTags);
        dest.writeTypedList(this.tagResults);
        dest.writeTypedList(this.quantization);
    }

    protected AddIndicatorParams(Parcel in) {
        super(in);
        // A null normTags is written as a null marker and comes back as an empty list, because the
        // list is created before readList fills it.
        this.normTags = new ArrayList<>();
        in.readList(this.normTags, Long.class.getClassLoader());
        // This returns null when the written list was null, so tagResults and quantization stay
        // null across the round trip.
        this.tagResults = in.createTypedArrayList(TagResult.CREATOR);
        this.quantization = in.createTypedArrayList(QuantizationColl.CREATOR);
    }

    public static final Parcelable.Creator<AddIndicatorParams> CREATOR = new Parcelable.Creator<AddIndicatorParams>() {
        @Override
        public AddIndicatorParams createFromParcel(Parcel source) {
            return new AddIndicatorParams(source);
        }

        @Override
        public AddIndicatorParams[] newArray(int size) {
            return new AddIndicatorParams[size];
        }
    };
}
