/*
 * Filter option with a code, a display name and a selected flag, passed between Android components
 * as a Parcel and shown in a picker by its name.
 */
package com.brarerix.hrm.capacity_performance.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.contrarywind.interfaces.IPickerViewData;

import lombok.Data;

@Data
public class PerformanceFiltrate implements Parcelable, IPickerViewData {
    /**
     * Rebuilds instances through the Parcel constructor, which must read fields in writeToParcel's
     * order.
     */
    public static final Creator<PerformanceFiltrate> CREATOR = new Creator<PerformanceFiltrate>() {
        @Override
        public PerformanceFiltrate createFromParcel(Parcel in) {
            return new PerformanceFiltrate(in);
        }

        @Override
        public PerformanceFiltrate[] newArray(int size) {
            return new PerformanceFiltrate[size];
        }
    };
    private Integer code;
    private String name;
    private boolean isSelect;

    protected PerformanceFiltrate(Parcel in) {
        // readValue pairs with writeValue, so a null code survives the round trip.
        code = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        isSelect = in.readByte() != 0x00;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(code);
        dest.writeString(name);
        // The flag travels as one byte; the constructor reads any nonzero byte as true.
        dest.writeByte((byte) (isSelect ? 0x01 : 0x00));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PerformanceFiltrate() {

    }

    @Override
    public String getPickerViewText() {
        return this.name;
    }
}
