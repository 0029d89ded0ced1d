/*
 * Displays one Evaluate read from the ENTITY intent extra: its team name, whether it is secret,
 * the evaluation text and its full attachment list. initView fills the views, and initListener
 * wires only the back button, which closes the screen. The views tolerate a missing extra, showing
 * null texts and no attachments.
 */
package com.belmetec.esp.law_filing.company_appraise.company_appraise_list

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView

import com.belmetec.esp.R
import com.belmetec.esp.law_filing.add_filing.EXT
import com.belmetec.esp.law_filing.filing.Attachment
import com.belmetec.esp.law_filing.filing.Evaluate
import com.brarerix.mvp.BaseMVPActivity
import com.brarerix.mvp.BasePresenterImpl
import com.brarerix.mvp.BaseView
import com.brarerix.oa.approval.ApprovalAttachmentAdapter

class SpecialAppraiseDetailActivity : BaseMVPActivity<BaseView, BasePresenterImpl<BaseView>>() {

    override fun getLayoutId() = R.layout.activity_special_appraise_detail

    override fun initView() {
        val evaluate = intent.getParcelableExtra<Evaluate>("ENTITY")

        findViewById<TextView>(R.id.company_name_tv).text = evaluate?.teamName
        // Child 0 of the radio group is marked when isSecret is true; false or a missing extra
        // marks child 1.
        val isSelect = if (evaluate?.isSecret == true) 0 else 1
        findViewById<RadioGroup>(R.id.is_secret_appraise_rg).getChildAt(isSelect).isSelected = true
        findViewById<TextView>(R.id.appraise_content_tv).text = evaluate?.evaluationContent
        findViewById<RecyclerView>(R.id.file_evidentiary_rv).run {
            layoutManager = LinearLayoutManager(this@SpecialAppraiseDetailActivity)
            adapter = ApprovalAttachmentAdapter()
        }
        val adapter = findViewById<RecyclerView>(R.id.file_evidentiary_rv).adapter as ApprovalAttachmentAdapter
        // Unlike the list rows, every attachment is shown here; a missing extra or a null list
        // gives an empty list.
        adapter.setNewData(EXT.attachmentTotransitionAttachment(evaluate?.attachmentList ?: mutableListOf<Attachment>()))
    }

    override fun initListener() {
        findViewById<Button>(R.id.back_bt).setOnClickListener { finish() }
    }

    override fun initData() {
    }

    override fun setTopBarTitle() = "企业评价"
}
