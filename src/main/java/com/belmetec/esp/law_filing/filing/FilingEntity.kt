/*
 * Holds one filing record as nullable fields and flattens it to and from an Android Parcel by
 * hand. writeToParcel emits the fields in constructor order. The nested Creator rebuilds the
 * object by reading the same sequence and passing the values positionally to the constructor.
 * Nullable numbers, booleans, nested objects and lists each get a leading 1/0 presence marker,
 * while strings and the string list rely on Parcel's own null handling. The writer and reader
 * share no state but must stay in lockstep: any added, removed or reordered field has to change
 * both sides and the constructor together.
 */
package com.belmetec.esp.law_filing.filing

import android.os.Parcel
import android.os.Parcelable

/**
 * Parameter order is the read order used in createFromParcel, so reordering parameters silently
 * shifts every value after the change. filingType defaults to -1 only for direct Kotlin calls; the
 * Parcel path always passes a read value, which may be null.
 */
data class FilingEntity(
        //审批人
        val approver: String?,
        //多个审批人
        val approverList: List<Approver>?,
        //附件
        val attachment: String?,
        //多个附件
        val attachmentList: List<Attachment>?,
        //备案类型
        val category: String?,
        //检查项目
        val checkItem: String?,
        //多个检查子项
        val checkItemList: List<String>?,
        //公司id
        val companyId: String?,
        //公司名称
        val companyName: String?,
        //创建人
        val createBy: String?,
        //创建人姓名
        val createByName: String?,
        //创建时间
        val createTime: String?,
        //部门id
        val deptId: String?,
        //执法类型
        val enforceLawType: Int?,
        //评价
        val evaluate: Evaluate?,
        //回馈
        val feedback: Feedback?,
        //备案类型
        val filingType: Int?=-1,
        //备案id
        val id: String?, //是否进行评价
        val isEvaluate: Boolean?, //是否进行回馈
        val isFeedback: Boolean?, //二维码地址
        val qrCodeUrl: String?, //执法模块 是否违法
        val isIllegal: Boolean?, //检测模块 是否调查
        val isInvestigation: Boolean?, //执法模块 是否签发整改单
        val isOrderRectification: Boolean?, //执法开启时间
        val lawBeginTime: String?, //执法关闭时间
        val lawEndTime: String?, //执法人
        var lawEnforcementOfficer: String?, //多个执法人
        val lawEnforcementOfficerList: List<Approver>?, //简述
        val reason: String?, //备案状态
        val status: Int?, //归属组
        val teamId: String?, //归属组
        val teamName: String?, //更新人
        val updateBy: String?, //审批人id
        val approverId: String?, //审批人
        val approverName: String?, //审批意见
        val approvalOpinion: String?, //更新时间
        val updateTime: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilingEntity> = Creator()
    }


    /**
     * Writes every field in constructor order, and each write here needs a matching read at the
     * same position in Creator.createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(approver)
        // The presence marker comes first, then the count and the items. For a list of two
        // approvers the stream gets 1, 2, then two approver records. For null it gets only 0 and
        // no count.
        parcel.writeInt(if (approverList != null) 1 else 0)
        approverList?.apply {
            parcel.writeInt(size)
            this.forEach {
                // Each element is written with its own writeToParcel and later read back with
                // Approver.CREATOR, so those two must stay symmetric for the stream to line up.
                it.writeToParcel(parcel, 0)
            }
        }
        parcel.writeString(attachment)
        parcel.writeInt(if (attachmentList != null) 1 else 0)
        attachmentList?.apply {
            parcel.writeInt(size)
            forEach {
                it.writeToParcel(parcel, 0)
            }
        }
        parcel.writeString(category)
        parcel.writeString(checkItem)
        // writeStringList encodes null by itself, so no separate marker is written, and
        // createStringArrayList reverses it.
        parcel.writeStringList(checkItemList)
        parcel.writeString(companyId)
        parcel.writeString(companyName)
        parcel.writeString(createBy)
        parcel.writeString(createByName)
        parcel.writeString(createTime)
        parcel.writeString(deptId)
        // An Int? cannot go through writeInt directly, so a marker precedes the value, and null
        // writes a single 0.
        parcel.writeInt(if (enforceLawType != null) 1 else 0)
        enforceLawType?.apply {
            parcel.writeInt(this)
        }
        // The nested record is written inline right after its marker, so all of it sits between
        // the marker and the next field.
        parcel.writeInt(if (evaluate != null) 1 else 0)
        evaluate?.writeToParcel(parcel, 0)
        parcel.writeInt(if (feedback != null) 1 else 0)
        feedback?.writeToParcel(parcel, 0)
        // filingType keeps the marker even though it has a default, because the property type
        // still allows null.
        parcel.writeInt(if (filingType != null) 1 else 0)
        filingType?.apply {

            parcel.writeInt(this)
        }
        parcel.writeString(id)
        // Booleans become two ints: null writes 0, false writes 1 then 0, and true writes 1 then
        // 1. The reader maps the second int back with != 0.
        parcel.writeInt(if (isEvaluate != null) 1 else 0)
        isEvaluate?.apply {
            parcel.writeInt(if (this) 1 else 0)
        }
        parcel.writeInt(if (isFeedback != null) 1 else 0)
        isFeedback?.apply {
            parcel.writeInt(if (this) 1 else 0)
        }
        parcel.writeString(qrCodeUrl)
        parcel.writeInt(if (isIllegal != null) 1 else 0)
        isIllegal?.apply {
            parcel.writeInt(if (this) 1 else 0)
        }
        parcel.writeInt(if (isInvestigation != null) 1 else 0)
        isInvestigation?.apply {
            parcel.writeInt(if (this) 1 else 0)
        }
        parcel.writeInt(if (isOrderRectification != null) 1 else 0)
        isOrderRectification?.apply {
            parcel.writeInt(if (this) 1 else 0)
        }
        parcel.writeString(lawBeginTime)
        parcel.writeString(lawEndTime)
        // lawEnforcementOfficer is a var, but only its value at the moment of writing is stored.
        parcel.writeString(lawEnforcementOfficer)
        parcel.writeInt(if (lawEnforcementOfficerList != null) 1 else 0)
        lawEnforcementOfficerList?.apply {
            parcel.writeInt(size)
            forEach {
                it.writeToParcel(parcel, 0)
            }
        }
        parcel.writeString(reason)
        // status follows the same marker-then-value pattern as enforceLawType.
        parcel.writeInt(if (status != null) 1 else 0)
        status?.apply {
            parcel.writeInt(this)
        }
        parcel.writeString(teamId)
        parcel.writeString(teamName)
        parcel.writeString(updateBy)
        parcel.writeString(approverId)
        parcel.writeString(approverName)
        parcel.writeString(approvalOpinion)
        // This is the last write, so the reader's final readString must be the one for updateTime
        // for the stream to end in step.
        parcel.writeString(updateTime)
    }

    /**
     * Returning 0 reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FilingEntity> {
        /**
         * Reads values in the exact order writeToParcel wrote them. Kotlin evaluates constructor
         * arguments left to right, which keeps each read aligned with its field.
         */
        override fun createFromParcel(parcel: Parcel): FilingEntity {
            return FilingEntity(
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        // The count is read only after a nonzero marker. The loop from size down
                        // to 1 just repeats size times, so size 2 reads two approvers. Size 0 runs
                        // no iterations and yields an empty list, which is distinct from null.
                        val size = parcel.readInt()
                        ArrayList<Approver>(size).apply {
                            for (i in size downTo 1) {
                                add(Approver.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        // Uses the same layout as approverList, but each item is rebuilt with
                        // Attachment.CREATOR.
                        val size = parcel.readInt()
                        ArrayList<Attachment>(size).apply {
                            for (i in size downTo 1) {
                                add(Attachment.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) Evaluate.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) Feedback.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        // Rebuilds lawEnforcementOfficerList with Approver.CREATOR, mirroring the
                        // writer's third list block.
                        val size = parcel.readInt()
                        ArrayList<Approver>(size).apply {
                            for (i in size downTo 1) {
                                add(Approver.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        /**
         * Returns an array of nulls for the platform to fill when it reads arrays of this type.
         */
        override fun newArray(size: Int) = arrayOfNulls<FilingEntity>(size)
    }
}
