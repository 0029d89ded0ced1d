/*
 * Holds one law enforcement officer's record with department, role and contact fields, plus a
 * mutable isSelected flag that carries list selection state.
 */
package com.belmetec.esp.law_filing.add_filing

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the CREATOR, so the lint warning about a missing one is suppressed.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class LawEnforcer(
        val createBy: String,
        val createTime: String?,
        val deptId: String?,
        val deptName: String?,
        val id: String?,
        val isLawEnforcer: Boolean?,
        val isUnitLeader: Boolean?,
        val job: String?,
        val lawCertificateNumber: String?,
        val lawPost: String?,
        val updateBy: String?,
        val updateTime: String?,
        val userAccount: String?,
        val userHeadUrl: String?,
        val userName: String?,
        val userPhone: String?,
        var isSelected: Boolean?) : Parcelable
