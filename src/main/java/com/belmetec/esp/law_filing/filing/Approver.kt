/*
 * Holds a user's id, name and head-image URL and lets it pass through a Parcel. writeToParcel
 * writes the three strings in declaration order, and CREATOR reads them back in that same order,
 * so the two must change together. The non-null assertions make a null read throw.
 */
package com.belmetec.esp.law_filing.filing

import android.os.Parcel
import android.os.Parcelable

data class Approver(
    val userHeadUrl: String,
    val userId: String,
    val userName: String
):Parcelable{

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(userHeadUrl)
        writeString(userId)
        writeString(userName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Approver> = object : Parcelable.Creator<Approver> {
            override fun createFromParcel(source: Parcel): Approver = Approver(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
            override fun newArray(size: Int): Array<Approver?> = arrayOfNulls(size)
        }
    }
}
