/*
 * Holds one evaluation record with its attachments, team and secrecy flags, and makes it
 * Parcelable. writeToParcel and CREATOR.createFromParcel mirror each other: they handle the same
 * fields in the same order, so adding or moving a field means changing both.
 */
package com.belmetec.esp.law_filing.filing

import android.os.Parcel
import android.os.Parcelable

data class Evaluate(

    var attachmentList:List<Attachment>? = null,

    val createTime: String? = null,

    var evaluationContent: String? = null,

    val id: Long? = null,

    var isSecret: Boolean? = null,

    var isSpecial: Boolean? = null,

    val lawReportId: Long? = null,

    var teamId: Long? = null,

    var teamName: String? = null,

    val updateTime: String? = null
) : Parcelable {

    // Nullable values are written as a presence flag (1/0) followed by the value when present
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The list goes out as flag, element count, then each Attachment through its own
        // writeToParcel, which is the sequence createFromParcel reads back.
        attachmentList?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
             list.forEach {it.writeToParcel(parcel,0)}
        } ?: parcel.writeInt(0)
        // Strings need no presence flag because Parcel.writeString accepts null and readString
        // returns it.
        parcel.writeString(createTime)
        parcel.writeString(evaluationContent)
        id?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        isSecret?.let {
            parcel.writeInt(1)
            // For example, true is written as 1,1, false as 1,0 and null as a single 0.
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        isSpecial?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        lawReportId?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        teamId?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(teamName)
        parcel.writeString(updateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Evaluate> {
        override fun createFromParcel(parcel: Parcel): Evaluate {
            // The list must be read first because it was written first; everything after depends
            // on this offset.
            val list = parcel.run {  if(parcel.readInt()!=0){
                val listSize = parcel.readInt()
                ArrayList<Attachment>(listSize).apply {
                    repeat(listSize){
                        // Each Attachment consumes exactly the bytes its writeToParcel produced.
                        this.add(Attachment.CREATOR.createFromParcel(parcel))
                    }
                }
            }else null
            }
            // The argument order matches the constructor and the write order, and each flag is
            // read just before its value.
            return Evaluate(
                list,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readLong() else null,
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Holds no elements yet; the platform fills it.
         */
        override fun newArray(size: Int): Array<Evaluate?> {
            return arrayOfNulls(size)
        }
    }

}
