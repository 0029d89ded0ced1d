/*
 * Describes a file attachment with all-nullable fields and makes it Parcelable. The fields are
 * written in declaration order and CREATOR reads them in that same order, so the two sides must
 * stay aligned.
 */
package com.belmetec.esp.law_filing.filing

import android.os.Parcel
import android.os.Parcelable

data class Attachment(
    val absolutePath: String?,
    val fileSize: Long?,
    val fileType: String?,
    val newFileName: String?,
    val originalFileName: String?,
    val relativePath: String?
):Parcelable{

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(absolutePath)
        // presence flag precedes the optional size
        if (fileSize != null) {
            writeInt(1)
            writeLong(fileSize)
        } else {
            writeInt(0)
        }
        writeString(fileType)
        writeString(newFileName)
        writeString(originalFileName)
        writeString(relativePath)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attachment> = object : Parcelable.Creator<Attachment> {
            // The marker is read before the long, matching the write order; reading 0 yields null
            // without consuming a long, which keeps the later string reads aligned.
            override fun createFromParcel(source: Parcel): Attachment = Attachment(
                source.readString(),
                if (source.readInt() != 0) source.readLong() else null,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
            override fun newArray(size: Int): Array<Attachment?> = arrayOfNulls(size)
        }
    }
}
