/*
 * Shows a read-only detail screen for one filing record, fetched by the id passed in the intent.
 * initData reads the "id" extra and sends a GET to the filing-details endpoint. The success
 * callback hands the decoded FilingEntity to refreshUi, which fills the views and shows or hides
 * sections based on status, filing type, feedback and evaluation data. If the extra is absent, no
 * request is sent. If the response body is null, the layout stays as inflated.
 */
package com.belmetec.esp.law_filing.company_appraise.company_appraise_list

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.belmetec.esp.EspUrl
import com.belmetec.esp.R
import com.belmetec.esp.law_filing.add_filing.EXT
import com.belmetec.esp.law_filing.enum_class.EnforceLawTypeEnum
import com.belmetec.esp.law_filing.enum_class.FilingTypeEnum
import com.belmetec.esp.law_filing.enum_class.LawReportStatusEnum
import com.belmetec.esp.law_filing.filing.Approver
import com.belmetec.esp.law_filing.filing.Evaluate
import com.belmetec.esp.law_filing.filing.Feedback
import com.belmetec.esp.law_filing.filing.FilingEntity
import com.brarerix.base.network.HttpClient
import com.brarerix.base.network.callback.OnSuccessListener
import com.brarerix.base.network.response.Response
import com.brarerix.mvp.BaseMVPActivity
import com.brarerix.mvp.BasePresenterImpl
import com.brarerix.mvp.BaseView
import com.brarerix.oa.approval.ApprovalAttachmentAdapter
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_company_appraise_detail.*

class CompanyAppraiseDetailActivity : BaseMVPActivity<BaseView, BasePresenterImpl<BaseView>>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_company_appraise_detail
    }

    override fun initView() {
    }

    override fun initData() {
        // Without an "id" extra, no request is sent and every view keeps its layout default.
        val filingId = intent.getStringExtra("id")
        if (filingId != null) {
            requestLawAppraiseDetail(filingId)
        }
    }


    override fun initListener() {
        back_bt.setOnClickListener {
            finish()
        }
    }

    override fun setTopBarTitle(): String {
        return "企业评价"
    }

    private fun requestLawAppraiseDetail(filingId: String) {
        // The body is decoded through the TypeToken into Response<FilingEntity>, and
        // showProgress(this) ties a progress indicator to this activity while the call runs.
        HttpClient.request("0", object : TypeToken<Response<FilingEntity>>() {}.type,
                OnSuccessListener<Response<FilingEntity>> { _, response ->
                    requestFilingDetailsSuccess(response.getData())
                })
            .showProgress(this)
            .url(EspUrl.GET_FILING_DETAILS)
            .get(filingId)
    }

    private fun requestFilingDetailsSuccess(data: FilingEntity?) {
        // A null payload returns silently, so nothing on screen changes.
        if (data == null) return
        refreshUi(data)

    }

    fun refreshUi(filingEntity: FilingEntity) {
        val status = filingEntity.status
        // For status YBJ, the answer controls become non-clickable, so stored answers are shown
        // but cannot be edited. An isIllegal of false or null selects no_rb. Status YQX hides
        // law_ll instead, and any other status leaves that section untouched.
        if (status != null && status == LawReportStatusEnum.YBJ.value) {
            is_break_law_rg.isClickable = false
            order_rectification_cb.isClickable = false
            put_on_record_cb.isClickable = false
            yes_rb.isClickable = false
            no_rb.isClickable = false
            if (filingEntity.isIllegal == true) yes_rb.isChecked = true else no_rb.isChecked = true
            order_rectification_cb.isChecked = filingEntity.isOrderRectification ?: false
            put_on_record_cb.isChecked = filingEntity.isInvestigation ?: false
        } else if (status != null && status == LawReportStatusEnum.YQX.value) law_ll.visibility = View.GONE
        // A null filingType maps to -1 and skips this step. Any non-negative value other than
        // GENERAL is shown with LAW's name; for example, a value that is neither GENERAL nor LAW
        // still displays LAW.nam.
        if ((filingEntity.filingType ?: -1) >= 0)
            add_type_tv.text = if (filingEntity.filingType == FilingTypeEnum.GENERAL.value)
                FilingTypeEnum.GENERAL.nam else FilingTypeEnum.LAW.nam

        add_company_tv.text = filingEntity.companyName
        // Each missing end of the range becomes "/", so a null begin time renders as "/ 至 "
        // followed by the end time.
        add_start_time_tv.text = (filingEntity.lawBeginTime ?: "/") + " 至 " + (filingEntity.lawEndTime ?: "/")
        // A null type, or one matching neither DAILY nor SPECIAL, falls back to OTHER.
        add_check_type_tv.text = if (filingEntity.enforceLawType != null && filingEntity.enforceLawType == EnforceLawTypeEnum.DAILY.value) {
            EnforceLawTypeEnum.DAILY.nam
        } else if (filingEntity.enforceLawType != null && filingEntity.enforceLawType == EnforceLawTypeEnum.SPECIAL.value) {
            EnforceLawTypeEnum.SPECIAL.nam
        } else {
            EnforceLawTypeEnum.OTHER.nam
        }
        // A null or empty list leaves the text field at its layout default rather than clearing
        // it.
        if (filingEntity.checkItemList != null && filingEntity.checkItemList!!.isNotEmpty()) {
            refreshCheckItem(filingEntity.checkItemList!!)
        }
        if (filingEntity.lawEnforcementOfficerList != null && filingEntity.lawEnforcementOfficerList!!.isNotEmpty()) {
            refreshLawPerson(filingEntity.lawEnforcementOfficerList!!)
        }
        // Only the LAW type shows the reason section. Every other value, including null, shows the
        // file section here, which the next check may hide again.
        if (filingEntity.filingType != null && filingEntity.filingType == FilingTypeEnum.LAW.value) {
            reason_ll.visibility = View.VISIBLE
            file_ll.visibility = View.GONE
        } else {
            reason_ll.visibility = View.GONE
            file_ll.visibility = View.VISIBLE
        }
        // This runs after the type branch, so a null or empty attachment list hides file_ll even
        // for non-LAW filings. A new adapter is built on every call.
        if (filingEntity.attachmentList == null || filingEntity.attachmentList!!.isEmpty()) {
            file_ll.visibility = View.GONE
        } else {
            file_up_rv.layoutManager = LinearLayoutManager(this)
            val adapter = ApprovalAttachmentAdapter()
            file_up_rv.adapter = adapter
            adapter.setNewData(EXT.attachmentTotransitionAttachment(filingEntity.attachmentList!!))
        }
        reason_content_et.text = filingEntity.reason
        val feedback: Feedback? = filingEntity.feedback
        // When feedback is null, company_feedback_ll keeps whatever visibility the layout gives
        // it.
        if (feedback != null) {//反馈
            company_feedback_ll.visibility = View.VISIBLE
            appraiser_name_tv.text = feedback.nameAndTitle
            person_count_tv.text = "${feedback.visitNum}人"
            feedback_content_tv.text = feedback.supervisoryFeedback
            // In each yes/no group, child 0 is marked for true and child 1 for false or null.
            // These lines set the view's selected state rather than checking a radio button.
            is_ultra_vires_rg.getChildAt(if (feedback.isUltraVires == true) 0 else 1).isSelected = true
            is_consistent_rg.getChildAt(if (feedback.isConsistent == true) 0 else 1).isSelected = true
            is_corruption_rg.getChildAt(if (feedback.isCorruption == true) 0 else 1).isSelected = true
            is_just_rg.getChildAt(if (feedback.isJust == true) 0 else 1).isSelected = true
            is_satisfaction_rg.getChildAt(if (feedback.isSatisfaction == true) 0 else 1).isSelected = true
            is_secret_rg.getChildAt(if (feedback.isSecret == true) 0 else 1).isSelected = true
        }


        // appraise_ll's visibility depends only on isEvaluate, not on whether evaluate data
        // exists, so the fields below may be filled while the section is hidden.
        if (filingEntity.isEvaluate == true) {//评价判断如果是
            appraise_ll.visibility = View.VISIBLE
        } else {
            appraise_ll.visibility = View.GONE
        }
        val evaluate: Evaluate? = filingEntity.evaluate
        if (evaluate != null) {
            company_name_tv.text = evaluate.teamName
            is_secret_appraise_rg.getChildAt(if (evaluate.isSecret == true) 0 else 1).isSelected = true
            appraise_content_tv.text = evaluate.evaluationContent
            // An evaluate record without attachments hides the evidence section. When evaluate is
            // null, that section keeps its layout visibility.
            if (evaluate.attachmentList != null && evaluate.attachmentList!!.isNotEmpty()) {
                file_evidentiary_rv.layoutManager = LinearLayoutManager(this)
                val adapter = ApprovalAttachmentAdapter()
                file_evidentiary_rv.adapter = adapter
                adapter.setNewData(EXT.attachmentTotransitionAttachment(evaluate.attachmentList ?: ArrayList()))
            } else {
                file_evidentiary_ll.visibility = View.GONE
            }
        }
    }

    // Joins the items with "、" and adds no trailing separator, so ["A","B","C"] becomes "A、B、C".
    private fun refreshCheckItem(checkItemList: List<String>) {
        val sb = StringBuilder()
        for (i in checkItemList.indices) {
            sb.append(checkItemList[i])
            if (i != checkItemList.size - 1) sb.append("、")
        }
        add_check_content_tv.text = sb.toString()
    }

    // Builds the same "、"-joined text from each officer's userName.
    private fun refreshLawPerson(lawResultList: List<Approver>) {
        val sb = StringBuilder()
        for (i in lawResultList.indices) {
            sb.append(lawResultList[i].userName)
            if (i != lawResultList.size - 1) sb.append("、")
        }
        add_check_personnel_tv.text = sb.toString()
    }
}
