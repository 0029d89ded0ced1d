/*
 * Shows a list of filing records as rows of item_advance_filing and passes row and revaluation
 * taps to an ItemClickCallback. For each row, onBindViewHolder looks up each view by id and fills
 * it from the entity. The numeric type and status codes go through small when-based lookups
 * against the enum tables, which return display text, plus a colour for status. Null codes become
 * -1 before lookup, so they reach the same fallback branches as any unmatched code.
 */
package com.belmetec.esp.law_filing.filing

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.belmetec.esp.R
import com.belmetec.esp.common.CommonHolder
import com.belmetec.esp.law_filing.enum_class.EnforceLawTypeEnum
import com.belmetec.esp.law_filing.enum_class.FilingTypeEnum
import com.belmetec.esp.law_filing.enum_class.LawReportStatusEnum

/**
 * The adapter only reads data, for both binding and the item count. isShowRe and isShowStatus
 * together decide whether the revaluation area appears in every row.
 */
class AdvanceFilingAdapter(
    private val data: List<FilingEntity>,
    private val isShowRe: Boolean = false,
    private val isShowStatus: Boolean = true,
    private val onItemClickListener: ItemClickCallback
) :
    RecyclerView.Adapter<CommonHolder>() {


    /**
     * attachToRoot is false because RecyclerView attaches the row itself; attaching it here would
     * throw when the holder is added.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonHolder {
        return CommonHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_advance_filing, parent, false)
        )
    }

    override fun onBindViewHolder(holder: CommonHolder, position: Int) {
        val item = data[position]
        val context = holder.itemView.context
        // A null enforceLawType is passed as -1 and resolved by getLawText like any other code.
        holder.containerView.findViewById<TextView>(R.id.check_type_tv).text =
            getLawText(item.enforceLawType ?: -1)
        holder.containerView.findViewById<TextView>(R.id.company_name_tv).text = item.companyName
        holder.containerView.findViewById<TextView>(R.id.check_time_tv).text =
            item.lawBeginTime + "-" + item.lawEndTime
        holder.containerView.findViewById<TextView>(R.id.checker_tv).text =
            getLawChecker(item.lawEnforcementOfficerList ?: arrayListOf())
        holder.containerView.findViewById<TextView>(R.id.filing_type_tv).text =
            getFilingType(item.filingType ?: -1, context)
        // The status is looked up once, and both the label and the colour come from the same pair,
        // so text and colour always agree.
        val statusResult = getStatusData(item.status ?: -1, context)
        holder.containerView.findViewById<TextView>(R.id.filing_status_tv).text =
            statusResult.second
        holder.containerView.findViewById<TextView>(R.id.filing_status_tv)
            .setTextColor(statusResult.first)

        // Holders are reused across positions, so the listener is set on every bind to capture the
        // current item rather than the one first bound.
        holder.itemView.setOnClickListener {
            onItemClickListener.itemClick(item)
        }
        // The revaluation area is visible only when both flags are true; either false hides it
        // with GONE, which also frees its space.
        holder.containerView.findViewById<LinearLayout>(R.id.revaluation_ll).visibility =
            if (isShowRe && isShowStatus) View.VISIBLE else View.GONE
        // The listener is attached even when the area is hidden; a GONE view takes no touches, so
        // it only fires when visible.
        holder.containerView.findViewById<LinearLayout>(R.id.revaluation_ll)
            .setOnClickListener {
                onItemClickListener.revaluationClick(item)
            }
    }

    override fun getItemCount(): Int = data.size

    /**
     * Joins user names with the separator between entries and none after the last one; for example
     * three officers A, B and C give "A", sep, "B", sep, "C", and an empty list gives "".
     */
    private fun getLawChecker(lawEnforcementOfficerList: List<Approver>): String {
        val sb = StringBuilder()
        lawEnforcementOfficerList.forEachIndexed { index, approver ->
            sb.append(approver.userName)
            if (index < lawEnforcementOfficerList.size - 1) {
                sb.append("\u3001")
            }
        }
        return sb.toString()
    }

    /**
     * Only SPECIAL and OTHER are matched explicitly; every other code, including the -1 used for
     * null, is shown as DAILY.
     */
    private fun getLawText(lawType: Int): String {
        return when (lawType) {
            EnforceLawTypeEnum.SPECIAL.value -> {
                EnforceLawTypeEnum.SPECIAL.nam
            }
            EnforceLawTypeEnum.OTHER.value -> {
                EnforceLawTypeEnum.OTHER.nam
            }
            else -> {
                EnforceLawTypeEnum.DAILY.nam
            }
        }
    }

    /**
     * Only GENERAL is matched; any other code, null included, is labelled LAW.
     */
    private fun getFilingType(filingType: Int, context: Context): String {
        return when (filingType) {
            FilingTypeEnum.GENERAL.value -> FilingTypeEnum.GENERAL.nam
            else -> FilingTypeEnum.LAW.nam
        }
    }

    /**
     * Returns colour to label. Several statuses share a colour, and any unlisted code gets
     * bar_grey with a fixed fallback label.
     */
    private fun getStatusData(statusType: Int, context: Context): Pair<Int, String> {
        return when (statusType) {
            LawReportStatusEnum.DJC.value -> {
                ContextCompat.getColor(context, R.color.color00BE6C) to LawReportStatusEnum.DJC.nam
            }
            LawReportStatusEnum.DBB.value -> {
                ContextCompat.getColor(context, R.color.color_RED) to LawReportStatusEnum.DBB.nam
            }
            LawReportStatusEnum.WPJ.value -> {
                ContextCompat.getColor(context, R.color.color_RED) to LawReportStatusEnum.WPJ.nam
            }
            LawReportStatusEnum.YPJ.value -> {
                ContextCompat.getColor(context, R.color.color00BE6C) to LawReportStatusEnum.YPJ.nam
            }
            LawReportStatusEnum.YBJ.value -> {
                ContextCompat.getColor(context, R.color.color909399) to LawReportStatusEnum.YBJ.nam
            }
            LawReportStatusEnum.YQX.value -> {
                ContextCompat.getColor(context, R.color.colorF46537) to LawReportStatusEnum.YQX.nam
            }
            LawReportStatusEnum.DSP.value -> {
                ContextCompat.getColor(context, R.color.color00BE6C) to LawReportStatusEnum.DSP.nam
            }
            LawReportStatusEnum.YJJ.value -> {
                ContextCompat.getColor(context, R.color.color_RED) to LawReportStatusEnum.YJJ.nam
            }
            else -> ContextCompat.getColor(context, R.color.bar_grey) to "未知状态"
        }
    }

    /**
     * revaluationClick has an empty default body, so implementers must provide only itemClick.
     */
    interface ItemClickCallback {
        fun itemClick(entity: FilingEntity)
        fun revaluationClick(entity: FilingEntity) {
        }
    }
}
