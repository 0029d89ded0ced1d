/*
 * A screen for writing an evaluation of a company linked to a filing. It shows read-only details
 * of a FilingEntity passed in the intent, and it collects a secrecy choice, evaluation text and
 * evidence attachments. Submitting goes through the presenter in two steps. First the adapter's
 * attachments are uploaded; then uploadAttachmentSuccess stores the converted result in the shared
 * evaluate object, and checkData validates it before saving. A successful save closes the screen.
 * The evidence list keeps a trailing add=true placeholder item, which opens the file picker.
 */
package com.belmetec.esp.law_filing.company_appraise.add_appraise

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.RadioGroup

import com.belmetec.esp.R
import com.belmetec.esp.law_filing.add_filing.EXT
import com.belmetec.esp.law_filing.enum_class.EnforceLawTypeEnum
import com.belmetec.esp.law_filing.enum_class.FilingTypeEnum
import com.belmetec.esp.law_filing.filing.Approver
import com.belmetec.esp.law_filing.filing.Evaluate
import com.belmetec.esp.law_filing.filing.FilingEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brarerix.base.model.AttachmentFileModel
import com.brarerix.base.utils.SpannableStringUtils
import com.brarerix.mvp.BaseMVPActivity
import com.brarerix.oa.approval.ApprovalAttachmentAdapter
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.activity_add_company_appraise.*

class AddCompanyAppraiseActivity : BaseMVPActivity<AddCompanyAppraiseContract.View, AddCompanyAppraisePresenter>(),
    AddCompanyAppraiseContract.View,
    RadioGroup.OnCheckedChangeListener,
    BaseQuickAdapter.OnItemChildClickListener {

    companion object {
        /**
         * Compared against the adapter's item count, and that count includes the placeholder.
         */
        const val ATTACHMENT_MAX = 10
    }

    // Adapter for the editable evidence list; refreshUi gives file_up_rv a separate read-only
    // adapter.
    private var attachmentAdapter: ApprovalAttachmentAdapter? = null
    // Filled in over the submit flow: isSecret from the radio group, attachmentList after upload,
    // and name and content in checkData. The same instance is reused if submit is pressed again.
    private val evaluate = Evaluate()
    private val attachmentList = ArrayList<AttachmentFileModel>()

    override fun getLayoutId() = R.layout.activity_add_company_appraise

    override fun setTopBarTitle() = "企业评价"

    override fun initView() {
        attachmentAdapter = ApprovalAttachmentAdapter()
        file_evidentiary_rv.layoutManager = LinearLayoutManager(this)
        file_evidentiary_rv.adapter = attachmentAdapter
        // Applies setTextEndRed to each of the four required-field labels.
        company_name.run { SpannableStringUtils.setTextEndRed(this) }
        is_secret_appraise_tv.run { SpannableStringUtils.setTextEndRed(this) }
        appraise_content_tv.run { SpannableStringUtils.setTextEndRed(this) }
        file_evidentiary_tv.run { SpannableStringUtils.setTextEndRed(this) }
        // Seeds the list with a single placeholder so the picker tile shows before any file is
        // chosen.
        val attachment = AttachmentFileModel()
        attachment.add = true
        attachmentList.add(attachment)
        attachmentAdapter?.setNewData(attachmentList)
    }

    override fun initData() {
        // The filing is optional; without the "ENTITY" extra, the filing detail views keep their
        // layout defaults.
        val approval = intent.getParcelableExtra<FilingEntity>("ENTITY")
        if (approval != null)
            refreshUi(approval)
    }

    override fun initListener() {
        is_secret_appraise_rg.setOnCheckedChangeListener(this)
        submit_bt.setOnClickListener {
            // Uploads the adapter's whole data list, placeholder included. The flow continues in
            // uploadAttachmentSuccess, not here.
            mPresenter.uploadAttachmentFile(attachmentAdapter?.data)
        }
        cancel_bt.setOnClickListener {
            finish()
        }
        attachmentAdapter?.setOnItemChildClickListener(this)
    }

    // Reads the text fields, then checks attachments, company name and content in that order. It
    // shows a toast and stops at the first missing value, and saves only when all are present.
    // Example: with files uploaded and a name entered but blank content, the content toast appears
    // and nothing is sent.
    private fun checkData() {
        evaluate.teamName = company_name_tv.text.toString().trim()
        evaluate.evaluationContent = appraise_content_et.text.toString().trim()
        if (evaluate.attachmentList.isNullOrEmpty()) {
            ToastUtils.show("请上传证明材料")
            return
        }

        if (evaluate.teamName.isNullOrEmpty()) {
            ToastUtils.show("请输入企业名称")
            return
        }

        if (evaluate.evaluationContent.isNullOrEmpty()) {
            ToastUtils.show("请输入评价内容")
            return
        }
        mPresenter.saveCompanyAppraise(evaluate)
    }

    override fun uploadAttachmentSuccess(attachmentList: List<AttachmentFileModel>?) {
        // A null or empty upload result ends the flow without a toast, because checkData is never
        // reached.
        if (!attachmentList.isNullOrEmpty()) {
            evaluate.attachmentList = EXT.transitionAttachmentData(attachmentList)
            checkData()
        }
    }

    override fun saveCompanyAppraiseSuccess() {
        finish()
    }

    fun refreshUi(filingEntity: FilingEntity) {
        // A negative filingType leaves add_type_tv unchanged, and any non-negative value other
        // than GENERAL's is shown as LAW.
        filingEntity.filingType?.apply {
            if (this >= 0) {
                add_type_tv.text = if (this == FilingTypeEnum.GENERAL.value) FilingTypeEnum.GENERAL.nam else FilingTypeEnum.LAW.nam
            }
        }

        add_company_tv.text = filingEntity.companyName
        add_start_time_tv.text = filingEntity.lawBeginTime + "至" + filingEntity.lawEndTime
        // The same filingType field is matched against EnforceLawTypeEnum. A value equal to
        // neither DAILY nor SPECIAL, null included, shows OTHER.
        add_check_type_tv.text =
            when {
                filingEntity.filingType == EnforceLawTypeEnum.DAILY.value ->
                    EnforceLawTypeEnum.DAILY.nam
                filingEntity.filingType == EnforceLawTypeEnum.SPECIAL.value ->
                    EnforceLawTypeEnum.SPECIAL.nam
                else -> EnforceLawTypeEnum.OTHER.nam
            }
        if (!filingEntity.checkItemList.isNullOrEmpty())
            refreshCheckItem(filingEntity.checkItemList)
        if (!filingEntity.lawEnforcementOfficerList.isNullOrEmpty())                    // 人员
            refreshLawPerson(filingEntity.lawEnforcementOfficerList)
        if (!filingEntity.attachmentList.isNullOrEmpty()) {                              // 附件
            // Filing attachments get their own read-only list, kept apart from the evidence list
            // built in initView.
            file_up_rv.layoutManager = LinearLayoutManager(this@AddCompanyAppraiseActivity)
            val attachmentAdapter = ApprovalAttachmentAdapter()
            file_up_rv.adapter = attachmentAdapter
            attachmentAdapter.setNewData(EXT.attachmentTotransitionAttachment(filingEntity.attachmentList))
        }
        // LAW filings show the reason section and hide the file section; every other filingType,
        // null included, does the opposite.
        if (filingEntity.filingType != FilingTypeEnum.LAW.value) {                            // 申请原因
            reason_ll.visibility = View.GONE
            file_ll.visibility = View.VISIBLE
        } else {
            reason_ll.visibility = View.VISIBLE
            file_ll.visibility = View.GONE
        }
        reason_content_et.text = filingEntity.reason
    }

    private fun refreshCheckItem(checkResultList: List<String>) {

        val groupStrBuilder = StringBuilder()
        // Puts "、" between items and none after the last, e.g. ["A","B","C"] gives "A、B、C"; an
        // empty list gives "".
        for (i in 0 until checkResultList.size) {
            groupStrBuilder.append(checkResultList[i])
            if (i < checkResultList.size - 1) {
                groupStrBuilder.append("、")
            }
        }
        add_check_content_tv.text = groupStrBuilder.toString()
    }

    private fun refreshLawPerson(lawResultList: List<Approver>) {
        val groupStrBuilder = StringBuilder()
        // Same join as refreshCheckItem, using each Approver's userName.
        for (i in 0 until lawResultList.size) {
            groupStrBuilder.append(lawResultList[i].userName)
            if (i < lawResultList.size - 1) {
                groupStrBuilder.append("、")
            }
        }
        add_check_personnel_tv.text = groupStrBuilder.toString()
    }

    override fun onCheckedChanged(radioGroup: RadioGroup?, checkId: Int) {
        // isSecret becomes true only when the checked button is the first child of the group.
        val isSelect = radioGroup != null && radioGroup.indexOfChild(radioGroup.findViewById<View>(checkId)) == 0
        // Only the secrecy group writes to evaluate; a callback from any other group is ignored.
        when (radioGroup) {
            is_secret_appraise_rg -> evaluate.isSecret = isSelect
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter == attachmentAdapter) {
            if (view?.id == com.brarerix.oa.R.id.img_add) {
                // Example: nine files plus the placeholder give size 10, which passes, so the
                // picker opens; ten files give 11 and are refused.
                if (attachmentAdapter!!.data.size > ATTACHMENT_MAX) {
                    ToastUtils.show("最多可上传${ATTACHMENT_MAX}个附件")
                    return
                }
                selectAttachment(object : BaseMVPActivity.OnAttachmentSelectListener {
                    override fun onSelect(attachmentList: List<AttachmentFileModel>?) {
                        // Inserting at size - 1 puts new files before the placeholder, so it stays
                        // last.
                        attachmentAdapter!!.addData(attachmentAdapter!!.data.size - 1, attachmentList!!)
                    }
                })
            } else if (view?.id == com.brarerix.oa.R.id.img_delete) {
                // If the last item is not a placeholder, a new one is appended first. Appending at
                // the end leaves the index of the item being removed unchanged.
                if (attachmentAdapter!!.data.last().add != true) {
                    val attachment = AttachmentFileModel()
                    attachment.add = true
                    attachmentAdapter!!.addData(attachment)
                }
                attachmentAdapter!!.remove(position)
            }
        }
    }
}
