/*
 * A RecyclerView adapter that lists approvers, one row per entry, with each row inflated from
 * item_approving_officers. Binding fills in the avatar and name and toggles the top_v and bottom_v
 * views around each row by its position in the list.
 */
package com.belmetec.esp.law_filing.filing

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.belmetec.esp.R
import com.belmetec.esp.common.CommonHolder
import com.brarerix.base.utils.BaseUtils

/**
 * 立案审批人列表
 */
class FilingDetailApprovingOfficersAdapter(val data:List<Approver>):RecyclerView.Adapter<CommonHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_approving_officers, parent, false);
        return CommonHolder(rootView)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    //先判断是否是最后的数据
    override fun onBindViewHolder(holder: CommonHolder, position: Int) {
        val approver = data[position]
        // The first row hides top_v and the last row hides bottom_v, while a single row hides
        // both. INVISIBLE keeps their space in the layout. With 3 items, row 0 hides top_v, row 2
        // hides bottom_v, and row 1 shows both.
        if (position == 0) {
            holder.containerView.findViewById<View>(R.id.top_v).visibility = View.INVISIBLE
        } else
            holder.containerView.findViewById<View>(R.id.top_v).visibility = View.VISIBLE


        if (position == data.size-1) {
            holder.containerView.findViewById<View>(R.id.bottom_v).visibility = View.INVISIBLE
        } else
            holder.containerView.findViewById<View>(R.id.bottom_v).visibility = View.VISIBLE

        // Loads the approver's avatar from userHeadUrl into head_iv with a corner radius of 20.
        BaseUtils.loadImageWithCornerRadius(holder.itemView.context,holder.containerView.findViewById<ImageView>(R.id.head_iv) , approver.userHeadUrl,20)
        holder.containerView.findViewById<TextView>(R.id.name_tv).text = approver.userName
    }

}
