/*
 * Shows the details of one filing and lets the user cancel it. initData reads the "id" extra and
 * asks the presenter for details. The presenter answers through requestFilingDetailsSuccess, and
 * refreshUi then fills every section from the returned entity. The approver list is one shared
 * list: the adapter gets it in initView, and refreshUi changes its contents in place. A successful
 * cancel closes the screen.
 */
package com.belmetec.esp.law_filing.filing

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.belmetec.esp.R
import com.belmetec.esp.law_filing.add_filing.EXT
import com.belmetec.esp.law_filing.enum_class.EnforceLawTypeEnum
import com.belmetec.esp.law_filing.enum_class.FilingTypeEnum
import com.belmetec.esp.law_filing.enum_class.LawReportStatusEnum
import com.brarerix.base.utils.BaseUtils
import com.brarerix.mvp.BaseMVPActivity
import com.brarerix.oa.approval.ApprovalAttachmentAdapter
import kotlinx.android.synthetic.main.activity_filing_details.*

class FilingDetailsActivity : BaseMVPActivity<FilingDetailsContract.View, FilingDetailsPresenter>(), FilingDetailsContract.View {
    override fun getLayoutId() = R.layout.activity_filing_details

    override fun setTopBarTitle() = intent.getStringExtra("title")

    // Empty until initData runs; the cancel button sends whatever id is stored here.
    private var filingId = ""
    // This same list instance is handed to the adapter, so refreshUi must clear and refill it
    // rather than assign a new list.
    private val approverList = mutableListOf<Approver>()

    override fun initView() {
        approver_rv.layoutManager = LinearLayoutManager(this)
        approver_rv.adapter = FilingDetailApprovingOfficersAdapter(approverList)
    }

    override fun initData() {
        // The id is kept in a field so that the later cancel request uses the same filing.
        filingId = intent.getStringExtra("id").toString()
        mPresenter.requestFilingDetails(filingId)
    }

    override fun initListener() {
        repeal_bt.setOnClickListener {
            mPresenter.requestCancelFiling(filingId)
        }
    }

    // A null entity leaves all views as they were.
    override fun requestFilingDetailsSuccess(filingEntity: FilingEntity?) {
        filingEntity?.run {
            refreshUi(this)
        }
    }

    override fun requestCancelFilingSuccess() {
        finish()
    }

    fun refreshUi(filingEntity: FilingEntity) {
        // The bottom bar holds the cancel button, so cancelling is offered only while the status
        // equals DSP's value.
        if (filingEntity.status == LawReportStatusEnum.DSP.value) {
            bottom_cl.visibility = View.VISIBLE
        } else {
            bottom_cl.visibility = View.GONE
        }

        filingEntity.filingType?.run {
            // A negative type leaves the text unchanged; any non-negative value other than
            // GENERAL's is shown as LAW.
            if (this >= 0) {
                add_type_tv.text = if (this == FilingTypeEnum.GENERAL.value) FilingTypeEnum.GENERAL.nam else FilingTypeEnum.LAW.nam
            }
        }
        add_company_tv.text = filingEntity.companyName
        add_start_time_tv.text = "${filingEntity.lawBeginTime}至${filingEntity.lawEndTime}"

        val enforceLawType = filingEntity.enforceLawType
        // Any value that matches neither DAILY nor SPECIAL is labelled OTHER.
        val checkType = if (enforceLawType == EnforceLawTypeEnum.DAILY.value) {
            EnforceLawTypeEnum.DAILY.nam
        } else if (enforceLawType == EnforceLawTypeEnum.SPECIAL.value) {
            EnforceLawTypeEnum.SPECIAL.nam
        } else {
            EnforceLawTypeEnum.OTHER.nam
        }
        add_check_type_tv.text = checkType
        // Null or empty lists skip the refresh, so the earlier text stays on screen.
        filingEntity.checkItemList?.run {
            if (isNotEmpty()) {
                refreshCheckItem(this)
            }
        }
        filingEntity.lawEnforcementOfficerList?.run {
            if (isNotEmpty()) {
                refreshLawPerson(this)
            }
        }
        //添加附件
        filingEntity.attachmentList?.run {
            if (isNotEmpty()) {
                // A new layout manager and adapter are created on each refresh that has
                // attachments; the entity's attachments are first converted by
                // EXT.attachmentTotransitionAttachment.
                file_up_rv.layoutManager = LinearLayoutManager(this@FilingDetailsActivity)
                val attachmentAdapter = ApprovalAttachmentAdapter()
                file_up_rv.adapter = attachmentAdapter
                attachmentAdapter.setNewData(EXT.attachmentTotransitionAttachment(this))
            }
        }

        //执法备案显示事由，其他显示附件
        if (filingEntity.filingType == FilingTypeEnum.LAW.value) {
            reason_ll.visibility = View.VISIBLE
            file_ll.visibility = View.GONE
        } else {
            reason_ll.visibility = View.GONE
            file_ll.visibility = View.VISIBLE
        }

        reason_content_et.text = filingEntity.reason
        //审批人（抄送人）
        filingEntity.approverList?.run {
            if (isNotEmpty()) {
                approverList.clear()
                approverList.addAll(this)
                approver_rv?.adapter?.notifyDataSetChanged()
            }
        }
        // Loads the QR code image with a corner radius of 5.
        BaseUtils.loadImageWithCornerRadius(this, law_code_iv, filingEntity.qrCodeUrl, 5)
    }


    override fun finishFilingSuccess() {
    }

    // Joins the items with "、" and adds no separator after the last one, e.g. ["A","B","C"] gives
    // "A、B、C"; a single item gives just "A".
    private fun refreshCheckItem(checkItemList: List<String>) {
        val items = StringBuilder()
        for (i in checkItemList.indices) {
            items.append(checkItemList[i])
            if (i < checkItemList.size - 1) {
                items.append("、")
            }
        }
        add_check_content_tv.text = items.toString()
    }

    // Builds the same "、"-joined text, using each officer's userName.
    private fun refreshLawPerson(lawResultList: List<Approver>) {
        val items = StringBuilder()
        for (i in lawResultList.indices) {
            items.append(lawResultList[i].userName)
            if (i < lawResultList.size - 1) {
                items.append("、")
            }
        }
        add_check_personnel_tv.text = items.toString()
    }
}
