/*
 * Binds each CheckItem to an item_check row that shows its name and a checkbox, and keeps the
 * item's isChecked equal to the box. Tapping the row toggles both the item and the box, and
 * changing the box directly updates the item through its listener.
 */
package com.belmetec.esp.law_filing.check_item

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.belmetec.esp.R
import com.belmetec.esp.blow_whistle.model.CheckItem
import com.belmetec.esp.common.CommonHolder

class CheckItemAdapter(val data: List<CheckItem>): RecyclerView.Adapter<CommonHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_check, parent, false)
        return CommonHolder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: CommonHolder, postion: Int) {
        val checkItem = data[postion]
        holder.containerView.findViewById<TextView>(R.id.item_name_tv).text = checkItem.itemName
        holder.itemView.setOnClickListener {
            holder.containerView.findViewById<CheckBox>(R.id.item_cb).apply {
                val checked = isChecked
                checkItem.isChecked = !checked
                isChecked = !checked
            }
        }
        // The new listener is attached before the box state is set below. If the order were
        // swapped, a recycled row's old listener would fire and write this item's state into the
        // previously bound item.
        holder.containerView.findViewById<CheckBox>(R.id.item_cb).setOnCheckedChangeListener { _, isChecked -> checkItem.isChecked = isChecked}

        holder.containerView.findViewById<CheckBox>(R.id.item_cb).isChecked = checkItem.isChecked
    }

}
