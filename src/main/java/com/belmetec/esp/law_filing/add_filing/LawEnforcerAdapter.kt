/*
 * Binds each LawEnforcer to a row showing avatar, name and a checkbox, keeping the checkbox and
 * the item's isSelected flag in step. Tapping the row flips the checkbox, and the checkbox
 * listener writes the new state back into the item. Because the items are the same objects the
 * activity passed in, the activity reads the selection straight from its own list.
 */
package com.belmetec.esp.law_filing.add_filing

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.belmetec.esp.R
import com.belmetec.esp.common.CommonHolder
import com.brarerix.base.utils.FrescoUtil
import com.facebook.drawee.view.SimpleDraweeView

class LawEnforcerAdapter(val data: List<LawEnforcer>) : RecyclerView.Adapter<CommonHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_law_enforcer, parent, false)
        return CommonHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: CommonHolder, positon: Int) {
        val lawEnforcer = data[positon]
        FrescoUtil.loadImage(holder.containerView.findViewById<SimpleDraweeView>(R.id.head_iv), lawEnforcer.userHeadUrl)
        holder.containerView.findViewById<TextView>(R.id.name_tv).text = lawEnforcer.userName
        holder.itemView.setOnClickListener {
            val checked = holder.containerView.findViewById<CheckBox>(R.id.select_all_cb).isChecked
            lawEnforcer.isSelected = !checked
            holder.containerView.findViewById<CheckBox>(R.id.select_all_cb).isChecked = !checked
        }
        holder.containerView.findViewById<CheckBox>(R.id.select_all_cb).setOnCheckedChangeListener { _, isChecked ->
            lawEnforcer.isSelected = isChecked
        }
        // This runs after the new listener is attached, so a recycled checkbox reports to this
        // item and not to the one it showed before. A null isSelected shows as unchecked.
        holder.containerView.findViewById<CheckBox>(R.id.select_all_cb).isChecked = lawEnforcer.isSelected ?: false
    }
}
