/*
 * Loads one filing record through the presenter, shows it read-only, and lets the user submit a
 * finish decision built from the on-screen controls. initData takes the "id" extra, asks
 * FilingDetailsPresenter for the details and creates the FinishFilingDTO. The presenter answers
 * through requestFilingDetailsSuccess, which hands the entity to refreshUi. The absentee radio
 * listener and the finish button write into that shared DTO, which is sent with finishFiling, and
 * finishFilingSuccess closes the screen. Both listeners use safe calls, so anything that fires
 * before initData has created the DTO is dropped.
 */
package com.belmetec.esp.law_filing.filing

import android.annotation.SuppressLint
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup
import com.belmetec.esp.R
import com.belmetec.esp.law_filing.FinishFilingDTO
import com.belmetec.esp.law_filing.add_filing.EXT
import com.belmetec.esp.law_filing.enum_class.EnforceLawTypeEnum
import com.belmetec.esp.law_filing.enum_class.FilingTypeEnum
import com.belmetec.esp.law_filing.enum_class.LawReportStatusEnum
import com.brarerix.base.utils.BaseUtils
import com.brarerix.base.utils.SpannableStringUtils
import com.brarerix.mvp.BaseMVPActivity
import com.brarerix.oa.approval.ApprovalAttachmentAdapter
import kotlinx.android.synthetic.main.activity_filing_details_rated.*

class FilingDetailRatedActivity : BaseMVPActivity<FilingDetailsContract.View, FilingDetailsPresenter>(), FilingDetailsContract.View {

    override fun getLayoutId(): Int {
        return R.layout.activity_filing_details_rated
    }

    override fun initView() {
        SpannableStringUtils.setTextEndRed(break_law_title)
        SpannableStringUtils.setTextEndRed(absentee_residence_title)
        no_absentee_rb.isChecked=true
    }

    override fun initData() {
        // The id must be a decimal number string, because the DTO below parses it with toLong; a
        // missing extra becomes the text "null" through the nullable toString.
        filingId= intent.getStringExtra("id").toString()

        // The reply arrives later through requestFilingDetailsSuccess, so the DTO can be created
        // after the request is sent.
        mPresenter.requestFilingDetails(filingId)
        // Only the id is set here; the flags are filled in later by the radio listener and by the
        // finish button at submit time.
        finishFilingDTO= FinishFilingDTO(id=filingId.toLong())
    }

    override fun initListener() {
        is_absentee_residence_cb.setOnCheckedChangeListener(object :RadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // The flag is true only when the "yes" button is the checked one; any other id
                // gives false, including -1 when the group is cleared.
                finishFilingDTO?.isAbsenteeResidence=checkedId==yes_absentee_rb.id
            }
        })
        finish_bt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The flags are read from the widgets when the button is pressed, so they reflect
                // whatever refreshUi or the user last set; isIllegal is false when neither yes_rb
                // nor no_rb is checked.
                finishFilingDTO?.isInvestigation = put_on_record_cb.isChecked
                finishFilingDTO?.isOrderRectification = order_rectification_cb.isChecked
                finishFilingDTO?.isIllegal = yes_rb.isChecked
                finishFilingDTO?.let {
                    mPresenter.finishFiling(it)
                }
            }
        })
    }

    private var filingId = ""
    private var finishFilingDTO: FinishFilingDTO? = null

    // A null entity leaves the screen as initView set it.
    override fun requestFilingDetailsSuccess(filingEntity: FilingEntity?) {
        filingEntity?.let {
            refreshUi(filingEntity)
        }
    }

    override fun  finishFilingSuccess(){
       finish()
    }

    override fun requestCancelFilingSuccess() {

    }

    @SuppressLint("SetTextI18n")
    fun refreshUi(filingEntity: FilingEntity) {
        var status = filingEntity.status
        // A YBJ record is shown read-only: inputs stop taking clicks, the submit bar is hidden,
        // and the stored answers are checked, with a null isIllegal shown as "no".
        if (status == LawReportStatusEnum.YBJ.value) {
            is_break_law_rg.isClickable = false
            order_rectification_cb.isClickable = false
            put_on_record_cb.isClickable = false
            bottom_cl.visibility = View.GONE
            yes_rb.isClickable = false
            no_rb.isClickable = false
            if (filingEntity.isIllegal == true) {
                yes_rb.isChecked = true
            } else {
                no_rb.isChecked = true
            }
            order_rectification_cb.isChecked = filingEntity.isOrderRectification ?: false
            put_on_record_cb.isChecked = filingEntity.isInvestigation ?: false
        } else if (status == LawReportStatusEnum.YQX.value) {
            law_ll.visibility = View.GONE
            bottom_cl.visibility = View.GONE
            approve_ll.visibility = View.GONE
        }

        // This check is separate from the branch above, so law_code_ll is hidden for YQX whatever
        // the earlier branch did.
        if (status == LawReportStatusEnum.YQX.value) {
            law_code_ll.visibility = View.GONE
        }
        var filingType = filingEntity.filingType ?: -1
        if (filingType >= 0) {
            var typeName = if (filingType == FilingTypeEnum.GENERAL.value) {
                FilingTypeEnum.GENERAL.nam
            } else {
                FilingTypeEnum.LAW.nam
            }

        }

        // TextUtils.isEmpty treats null as empty, so no image load starts without a URL; the last
        // argument is the corner radius.
        if (!TextUtils.isEmpty(filingEntity.qrCodeUrl)) {
            BaseUtils.loadImageWithCornerRadius(this, law_code_iv, filingEntity.qrCodeUrl, 5)
        }

        company_tv.text = filingEntity.companyName
        // String templates print a null time as the text "null".
        add_start_time_tv.text = "${filingEntity.lawBeginTime}至${filingEntity.lawEndTime}"

        var type = filingEntity.enforceLawType
        // Any value that is not DAILY or SPECIAL, null included, is shown as OTHER.
        var typeName = if (type == EnforceLawTypeEnum.DAILY.value) {
            EnforceLawTypeEnum.DAILY.nam
        } else if (type == EnforceLawTypeEnum.SPECIAL.value) {
            EnforceLawTypeEnum.SPECIAL.nam
        } else {
            EnforceLawTypeEnum.OTHER.nam
        }
        add_check_type_tv.text = typeName

        //执法事项
        var checkItemList = filingEntity.checkItemList
        // A null or empty list leaves the text view as it was.
        if (!checkItemList.isNullOrEmpty()) {
            refreshCheckItem(checkItemList)
        }

        //执法人员
        var lawPersonList = filingEntity.lawEnforcementOfficerList
        if (!lawPersonList.isNullOrEmpty()) {
            refreshLawPerson(lawPersonList)
        }
        // LAW filings show the reason and never the attachment list; other types hide the reason
        // and show attachments only when there are any.
        if (filingEntity.filingType == FilingTypeEnum.LAW.value) {
            reason_ll.visibility = View.VISIBLE
            file_ll.visibility = View.GONE
        } else {
            reason_ll.visibility = View.GONE
            if (!filingEntity.attachmentList.isNullOrEmpty()) {
                file_ll.visibility = View.VISIBLE
                file_up_rv.layoutManager = LinearLayoutManager(this)
                val handoverLetterAdapter = ApprovalAttachmentAdapter()
                file_up_rv.adapter = handoverLetterAdapter
                handoverLetterAdapter.setNewData(EXT.attachmentTotransitionAttachment(filingEntity.attachmentList))
            } else {
                file_ll.visibility = View.GONE
            }
        }
        // Reason and opinion are set for every type, even when their section is hidden.
        reason_content_et.text = filingEntity.reason
        approve_content_tv.text = filingEntity.approvalOpinion

        //------------以下是评价反馈---------------
        var feedback: Feedback? = filingEntity.feedback
        // Any feedback object hides the QR code section, whatever the status.
        if (feedback != null) {
            law_code_ll.visibility = View.GONE
            //是否保密
            if (feedback.isSecret==true) {
                company_feedback_ll.visibility = View.GONE
            } else {
                company_feedback_ll.visibility = View.VISIBLE
                appraiser_name_tv.text = feedback.nameAndTitle
                person_count_tv.text = "${feedback.visitNum}人"
                feedback_content_tv.text=feedback.supervisoryFeedback

                // Child 0 is used when the flag is true and child 1 when it is false or null, so
                // isUltraVires=null marks child 1; each group needs at least two children, and
                // isSelected changes no RadioGroup check state.
                var index = if (feedback.isUltraVires != true) 1 else 0
                is_ultra_vires_rg.getChildAt(index).isSelected = true

                index = if (feedback.isConsistent != true) 1 else 0
                is_consistent_rg.getChildAt(index).isSelected = true

                index = if (feedback.isCorruption != true) 1 else 0
                is_corruption_rg.getChildAt(index).isSelected = true

                index = if (feedback.isJust != true) 1 else 0
                is_just_rg.getChildAt(index).isSelected = true

                index = if (feedback.isSatisfaction != true) 1 else 0
                is_satisfaction_rg.getChildAt(index).isSelected = true

                // This branch runs only when isSecret is not true, so index is always 1 here.
                index = if (feedback.isSecret != true) 1 else 0
                is_secret_rg.getChildAt(index).isSelected = true
            }

        }
        //---------评价--------------
        var evaluate = filingEntity.evaluate
        if (evaluate != null) {
            // A secret evaluation hides the whole block, as for feedback above.
            if (evaluate.isSecret==true) {
                appraise_ll.visibility = View.GONE
            } else {
                appraise_ll.visibility = View.VISIBLE
                company_name_tv.text = evaluate.teamName

                // As with feedback, isSecret is not true in this branch, so child 1 is always
                // marked.
                var index = if (evaluate.isSecret != true) 1 else 0
                is_secret_appraise_rg.getChildAt(index).isSelected = true

                appraise_content_tv.text = evaluate.evaluationContent
                if (!evaluate.attachmentList.isNullOrEmpty()) {
                    file_evidentiary_rv.layoutManager = LinearLayoutManager(this)
                    val handoverLetterAdapter = ApprovalAttachmentAdapter()
                    file_evidentiary_rv.adapter = handoverLetterAdapter
                    handoverLetterAdapter.setNewData(EXT.attachmentTotransitionAttachment(evaluate.attachmentList
                            ?: mutableListOf()))
                }
            }
        }
    }

    // Items are joined with "、" and no separator after the last, so ["A","B","C"] gives "A、B、C".
    private fun refreshCheckItem(checkItemList: List<String>) {
        val sb = StringBuilder()
        for ((index, item) in checkItemList.withIndex()) {
            sb.append(item)
            if (index < checkItemList.size - 1) {
                sb.append("、")
            }
        }
        add_check_content_tv.text = sb.toString()

    }

    // Same join over userName; a null name is appended as "null" by StringBuilder.append.
    private fun refreshLawPerson(lawResultList: List<Approver>) {
        val sb = StringBuilder()
        for ((index, item) in lawResultList.withIndex()) {
            sb.append(item.userName)
            if (index < lawResultList.size - 1) {
                sb.append("、")
            }
        }
        add_check_personnel_tv.text = sb.toString()

    }

    override fun setTopBarTitle(): String {
        return "事前报备"
    }

}
