/*
 * Carries an indicator management entry as a Parcelable: the state of IndicatorBase followed by a
 * list of tags. Lombok adds the accessors and a no-argument constructor.
 */
package com.brarerix.hrm.capacity_performance.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class IndicatorManagementResult extends IndicatorBase implements Serializable {
    private ArrayList<TagResult> normTags;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass state goes first; the Parcel constructor reads it first through
        // super(in).
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.normTags);
    }

    protected IndicatorManagementResult(Parcel in) {
        super(in);
        // TagResult.CREATOR rebuilds each tag, and a null list written here is read back as null.
        this.normTags = in.createTypedArrayList(TagResult.CREATOR);
    }

    public static final Parcelable.Creator<IndicatorManagementResult> CREATOR = new Parcelable.Creator<IndicatorManagementResult>() {
        @Override
        public IndicatorManagementResult createFromParcel(Parcel source) {
            return new IndicatorManagementResult(source);
        }

        @Override
        public IndicatorManagementResult[] newArray(int size) {
            return new IndicatorManagementResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
