/*
 * Shows each LawEnforcer as a row with avatar and name, and lets the user pick one by writing
 * isSelected on the shared data items and then redrawing every row from those flags.
 */
package com.belmetec.esp.law_filing.add_filing

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.belmetec.esp.R
import com.belmetec.esp.common.CommonHolder
import com.brarerix.base.utils.FrescoUtil
import kotlinx.android.synthetic.main.item_law_enforcer.view.*

/**
 * Function: 选择执法人员
 */
class ApprovePersonAdapter(val data: List<LawEnforcer>) : RecyclerView.Adapter<CommonHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonHolder {
        return CommonHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_law_enforcer, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: CommonHolder, positon: Int) {
        val entity = data[positon]
        FrescoUtil.loadImage(holder.containerView.head_iv, entity.userHeadUrl)
        holder.containerView.name_tv.text = entity.userName
        //单选：先清除全部选中状态，再切换当前项
        holder.itemView.setOnClickListener {
            data.forEach { it.isSelected = false }
            // The checkbox is read before anything changes, so clicking the checked row unchecks
            // it and leaves nothing selected, while clicking any other row selects it.
            val boolSelected = holder.containerView.select_all_cb.isChecked
            entity.isSelected = !boolSelected
            holder.containerView.select_all_cb.isChecked = !boolSelected
            // A full refresh rebinds the other rows so their checkboxes show the cleared flags.
            notifyDataSetChanged()
        }
        // Runs on every bind, so a recycled row shows this item's flag instead of the previous
        // item's, and a null flag shows as unchecked.
        holder.containerView.select_all_cb.isChecked = entity.isSelected?:false
    }

}
