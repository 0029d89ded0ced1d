/*
 * A Parcelable data model for one feedback record, so it can be passed between Android components.
 * writeToParcel writes every field in a fixed order, and the nested Creator reads them back in
 * that same order to build a new instance. Each nullable Boolean is written as a presence flag,
 * followed by its value only when it is non-null. CREATOR is exposed as a static field, which is
 * where the platform looks when it unparcels the object.
 */
package com.belmetec.esp.law_filing.filing

import android.os.Parcel
import android.os.Parcelable

data class Feedback(
    var createTime: String = "",
    var id: Long = 0,
    var companyId: Long = 0,
    var companyName: String = "",
    var isConsistent: Boolean? = null,
    var isCorruption: Boolean? = null,
    var isJust: Boolean? = null,
    var isSatisfaction: Boolean? = null,
    var isSecret: Boolean? = null,
    var isUltraVires: Boolean? = null,
    var lawReportId: Long = 0,
    var nameAndTitle: String = "",
    var supervisoryFeedback: String = "",
    var teamId: Long = 0,
    var teamName: String = "",
    var updateTime: String = "",
    var visitNum: Int = 0
) : Parcelable {

    /**
     * The write order here must match the positional constructor arguments in createFromParcel
     * exactly, so any field added, removed or reordered has to be changed on both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createTime)
        parcel.writeLong(id)
        parcel.writeLong(companyId)
        parcel.writeString(companyName)
        // A nullable Boolean takes one int (0) when null, or two ints (1, then 1 or 0) when set;
        // for example isConsistent = false writes 1, 0 and null writes only 0.
        parcel.writeInt(if (isConsistent != null) 1 else 0)
        isConsistent?.let{
        parcel.writeInt(if (it) 1 else 0)
        }
        parcel.writeInt(if (isCorruption != null) 1 else 0)
        isCorruption?.let{
        parcel.writeInt(if (it) 1 else 0)
        }
        parcel.writeInt(if (isJust != null) 1 else 0)
        isJust?.let{
        parcel.writeInt(if (it) 1 else 0)
        }
        parcel.writeInt(if (isSatisfaction != null) 1 else 0)
        isSatisfaction?.let{
        parcel.writeInt(if (it) 1 else 0)
        }
        parcel.writeInt(if (isSecret != null) 1 else 0)
        isSecret?.let{
        parcel.writeInt(if (it) 1 else 0)
        }
        parcel.writeInt(if (isUltraVires != null) 1 else 0)
        isUltraVires?.let{
        parcel.writeInt(if (it) 1 else 0)
        }
        parcel.writeLong(lawReportId)
        parcel.writeString(nameAndTitle)
        parcel.writeString(supervisoryFeedback)
        parcel.writeLong(teamId)
        parcel.writeString(teamName)
        parcel.writeString(updateTime)
        parcel.writeInt(visitNum)
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Feedback> {
        /**
         * The arguments are read in the order writeToParcel wrote them, and any null string read
         * back becomes an empty string.
         */
        override fun createFromParcel(parcel: Parcel): Feedback {
            return Feedback(
                parcel.readString()?:"",
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()?:"",
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readLong(),
                parcel.readString()?:"",
                parcel.readString()?:"",
                parcel.readLong(),
                parcel.readString()?:"",
                parcel.readString()?:"",
                parcel.readInt()
            )
        }

        /**
         * The framework calls this to size arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<Feedback?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Feedback> = Creator()
    }
}
