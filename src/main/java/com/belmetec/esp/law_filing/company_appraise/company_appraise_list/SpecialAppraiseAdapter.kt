/*
 * Binds Evaluate items into rows showing the team name, the evaluation content and up to two
 * attachments, and passes a row tap to the itemClick lambda with that row's item. Each bind gives
 * the nested file_rv a new layout manager and ApprovalAttachmentAdapter, then fills it with
 * attachments converted by EXT.attachmentTotransitionAttachment.
 */
package com.belmetec.esp.law_filing.company_appraise.company_appraise_list

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.belmetec.esp.R
import com.belmetec.esp.common.CommonHolder
import com.belmetec.esp.law_filing.add_filing.EXT
import com.belmetec.esp.law_filing.filing.Attachment
import com.belmetec.esp.law_filing.filing.Evaluate
import com.brarerix.oa.approval.ApprovalAttachmentAdapter

class SpecialAppraiseAdapter(private val data: List<Evaluate>,
                             private val itemClick: (evaluate: Evaluate) -> Unit) : RecyclerView.Adapter<CommonHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonHolder {
        return CommonHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_special_appraise, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }


    override fun onBindViewHolder(holder: CommonHolder, position: Int) {
        val entity = data[position]
        // The listener is set again on every bind, so a recycled holder reports its current item
        // and not the one it showed before.
        holder.itemView.setOnClickListener { itemClick(entity) }
        holder.containerView.findViewById<TextView>(R.id.company_name_tv).text = entity.teamName
        holder.containerView.findViewById<TextView>(R.id.content_tv).text = entity.evaluationContent
        holder.containerView.findViewById<RecyclerView>(R.id.file_rv).run {
            layoutManager = LinearLayoutManager(holder.itemView.context)
            adapter = ApprovalAttachmentAdapter()
        }
        val adapter = holder.containerView.findViewById<RecyclerView>(R.id.file_rv).adapter as ApprovalAttachmentAdapter
        // show at most the first two attachments
        val entityList = mutableListOf<Attachment>()
        if (!entity.attachmentList.isNullOrEmpty()) {
            // With five attachments, subList(0, 2) keeps the first two; two or fewer are used
            // whole, and a null or empty list leaves entityList empty.
            entityList.addAll(if (entity.attachmentList!!.size > 2) entity.attachmentList!!.subList(0, 2) else entity.attachmentList!!)
        }
        adapter.setNewData(EXT.attachmentTotransitionAttachment(entityList))
    }

}
