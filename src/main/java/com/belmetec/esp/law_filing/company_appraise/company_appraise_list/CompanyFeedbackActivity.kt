/*
 * Shows an enforcement filing's details and collects a company's feedback on it, either as a draft
 * or as a validated submission. The filing arrives as the "ENTITY" intent extra and is rendered by
 * refreshUi, after which the presenter is asked for a saved draft that refills the inputs. All
 * answers accumulate in the single feedback object: radio answers are written the moment a button
 * is checked, while the three text inputs are copied only by setData. Both the draft and submit
 * actions therefore call setData first, and each presenter success callback closes the screen.
 */
package com.belmetec.esp.law_filing.company_appraise.company_appraise_list

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import com.belmetec.esp.R
import com.belmetec.esp.law_filing.add_filing.EXT
import com.belmetec.esp.law_filing.company_appraise.add_appraise.AddCompanyAppraiseActivity
import com.belmetec.esp.law_filing.enum_class.EnforceLawTypeEnum
import com.belmetec.esp.law_filing.enum_class.FilingTypeEnum
import com.belmetec.esp.law_filing.filing.Approver
import com.belmetec.esp.law_filing.filing.Feedback
import com.belmetec.esp.law_filing.filing.FilingEntity
import com.brarerix.base.WarnDialog
import com.brarerix.base.utils.DialogUtils
import com.brarerix.base.utils.SharedUtils
import com.brarerix.base.utils.SpannableStringUtils
import com.brarerix.mvp.BaseMVPActivity
import com.brarerix.oa.approval.ApprovalAttachmentAdapter
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.activity_company_feedback.*

class CompanyFeedbackActivity : BaseMVPActivity<AddCompanyFeedbackContract.View, AddCompanyFeedbackPresenter>(), AddCompanyFeedbackContract.View,RadioGroup.OnCheckedChangeListener {

    // Shared by the draft save, validation and submit paths, so whatever is stored here is what
    // gets sent.
    private val feedback = Feedback()
    private var entity: FilingEntity? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_company_feedback
    }

    override fun initView() {
        // A draft is saved without checkData, so unanswered radio flags may still be null in what
        // is sent.
        topbarView.rightText("保存草稿",View.OnClickListener {
            setData()
            mPresenter.saveCompanyAppraiseDraft(feedback)
        })

        // These nine labels match the nine fields that checkData requires.
        SpannableStringUtils.setTextEndRed(appraiser_name)
        SpannableStringUtils.setTextEndRed(person_count)
        SpannableStringUtils.setTextEndRed(feedback_content)
        SpannableStringUtils.setTextEndRed(is_ultra_vires)
        SpannableStringUtils.setTextEndRed(is_corruption)
        SpannableStringUtils.setTextEndRed(is_consistent)
        SpannableStringUtils.setTextEndRed(is_just)
        SpannableStringUtils.setTextEndRed(is_satisfaction)
        SpannableStringUtils.setTextEndRed(is_secret)

    }

    override fun initData() {
        entity = intent.getParcelableExtra("ENTITY")
        // Expects the ENTITY extra to carry an id, because the id is turned into text and then
        // parsed as a Long.
        feedback.id = entity?.id.toString().toLong()
        feedback.teamId = SharedUtils.getCompanyId().toString().toLong()
        entity?.let {
            // Runs before the draft request, so the filing details are already on screen when the
            // draft callback fills the inputs.
            refreshUi(it)
        }
        //获取
        mPresenter.getCompanyAppraiseDraft()
    }

    override fun initListener() {

        is_ultra_vires_rg.setOnCheckedChangeListener(this)
        is_corruption_rg.setOnCheckedChangeListener(this)
        is_consistent_rg.setOnCheckedChangeListener(this)
        is_just_rg.setOnCheckedChangeListener(this)
        is_satisfaction_rg.setOnCheckedChangeListener(this)
        is_secret_rg.setOnCheckedChangeListener(this)

        // setData must run before checkData, which reads only the feedback object and never the
        // views.
        submit_bt.setOnClickListener {
            setData()
            checkData()
        }

        complaint_bt.setOnClickListener {
            // Only onLeftClick is handled; it opens the special appraisal screen with the same
            // filing, and this screen stays open.
            DialogUtils.showWarningDialogCancelClick(this,
                    "是否填写专项评价？",
                    "否",
                    "是",
                    object : WarnDialog.OnCancelClickListener {
                        override fun onLeftClick() {
                            startActivity(Intent().putExtra("ENTITY",entity),AddCompanyAppraiseActivity::class.java)
                        }

            })
        }

    }

    /**
     * 检测
     */
    private fun checkData() {
        // Checks run in a fixed order and stop at the first failure, so the user sees one message
        // at a time.
        if(feedback.nameAndTitle.isEmpty()){
            ToastUtils.show("请输入姓名和职务")
            return
        }
        // A count of 0 counts as missing, including a "0" restored from a draft.
        if(feedback.visitNum==0){
            ToastUtils.show("请输入来访人数")
            return
        }
        if(feedback.supervisoryFeedback.isEmpty()){
            ToastUtils.show("请输入反馈内容")
            return
        }
        // The flags stay null until a radio button is checked, either by the user or by the draft
        // callback.
        if(feedback.isUltraVires==null){
            ToastUtils.show("请选择是否越权执法")
            return
        }
        if(feedback.isCorruption==null){
            ToastUtils.show("请选择是否存在不廉洁行为")
            return
        }
        if(feedback.isConsistent==null){
            ToastUtils.show("请选择是否与检查单内容一致")
            return
        }
        if(feedback.isJust==null){
            ToastUtils.show("请选择是否公正文明")
            return
        }
        if(feedback.isSatisfaction==null){
            ToastUtils.show("请选择是否满意")
            return
        }
        if(feedback.isSecret==null){
            ToastUtils.show("请选择是否保密")
            return
        }
        mPresenter.saveCompanyAppraise(feedback)
    }

    /**
     * 数据设置
     */
    fun setData() {
        val appraiserName = appraiser_name_et.text.toString().trim()
        feedback.nameAndTitle = appraiserName

        val personCount = person_count_et.text.toString().trim()
        // A blank field leaves visitNum at its previous value; toInt throws NumberFormatException
        // on text that is not an integer or does not fit in an Int.
        if (personCount.isNotEmpty()){
            feedback.visitNum = personCount.toInt()
        }

        val feedbackContent = feedback_content_tv.text.toString().trim()
        feedback.supervisoryFeedback = feedbackContent
    }

    /**
     * 请求成功
     */
    fun requestFilingDetailSuccess(filing: FilingEntity) {
        refreshUi(filing)
    }

    /**
     * 获取草稿箱成功
     */
    override fun getCompanyFeedbackDraftSuccess(feedback: Feedback?) {
        // With no draft, the form keeps whatever refreshUi and the user have entered.
        if (feedback != null) {
            appraiser_name_et.setText(feedback.nameAndTitle)

            // Always writes the number, so a stored 0 appears as "0".
            person_count_et.setText(feedback.visitNum.toString())

            feedback_content_tv.setText(feedback.supervisoryFeedback)

            // This uses the same order as onCheckedChanged: child 0 is "yes". A false or null flag
            // checks child 1, and onCheckedChanged then stores the answer in feedback.
            val ultraVires = if (feedback.isUltraVires==true) 0 else 1
            (is_ultra_vires_rg.getChildAt(ultraVires) as RadioButton).isChecked = true

            val isConsistent = if (feedback.isConsistent==true) 0 else 1
            (is_consistent_rg.getChildAt(isConsistent) as RadioButton).isChecked = true

            val corruption = if (feedback.isCorruption==true) 0 else 1
            (is_corruption_rg.getChildAt(corruption) as RadioButton).isChecked = true

            val justs = if (feedback.isJust==true) 0 else 1
            (is_just_rg.getChildAt(justs) as RadioButton).isChecked = true

            val satisfaction = if (feedback.isSatisfaction==true) 0 else 1
            (is_satisfaction_rg.getChildAt(satisfaction) as RadioButton).isChecked = true

            val secret = if (feedback.isSecret==true) 0 else 1
            (is_secret_rg.getChildAt(secret) as RadioButton).isChecked = true
        }
    }

    /**
     * 保存草稿成功
     */
    override fun saveCompanyFeedbackDraftSuccess() {
        // Closes the screen without returning a result to the caller.
        finish()
    }

    /**
     * 发送成功
     */
    override fun saveCompanyFeedbackSuccess() {
        finish()
    }

    fun refreshUi(filingEntity: FilingEntity){
        // A null type becomes -1, so the type label is left unchanged, and any non-negative value
        // other than GENERAL shows the LAW name.
        val type = filingEntity.filingType ?: -1
        if (type >= 0) {
            val enhanceValue = if (type == FilingTypeEnum.GENERAL.value) FilingTypeEnum.GENERAL.nam else FilingTypeEnum.LAW.nam
            add_type_tv.text = enhanceValue
        }
        add_company_tv.text = filingEntity.companyName
        // A null time is rendered as "null" by the string template.
        add_start_time_tv.text = "${filingEntity.lawBeginTime}至${filingEntity.lawEndTime}"
        val checkValue = filingEntity.enforceLawType
        // Any value that is neither DAILY nor SPECIAL, including null, shows the OTHER name.
        val checkString = when {
            checkValue == EnforceLawTypeEnum.DAILY.value -> {
                EnforceLawTypeEnum.DAILY.nam
            }
            checkValue == EnforceLawTypeEnum.SPECIAL.value -> {
                EnforceLawTypeEnum.SPECIAL.nam
            }
            else -> {
                EnforceLawTypeEnum.OTHER.nam
            }
        }
        add_check_type_tv.text = checkString
        filingEntity.checkItemList?.let {
            // An empty list leaves the earlier label text in place rather than clearing it.
            if (it.isNullOrEmpty()) {
                return@let
            }
            refreshCheckItem(it)
        }
        filingEntity.lawEnforcementOfficerList?.let {
            if (it.isNullOrEmpty()) {
                return@let
            }
            refreshLawPerson(it)
        }
        filingEntity.attachmentList?.let {
            if (it.isNullOrEmpty()) {
                return@let
            }
            // Each refresh that has attachments builds a new layout manager and adapter for the
            // list.
            file_up_rv.layoutManager = LinearLayoutManager(this)
            val adapter = ApprovalAttachmentAdapter()
            file_up_rv.adapter = adapter
            adapter.setNewData(EXT.attachmentTotransitionAttachment(filingEntity.attachmentList))
        }
        // Only the LAW type shows the reason section; every other type, including an unknown one
        // (-1), shows the attachment section.
        if (type == FilingTypeEnum.LAW.value) {
            reason_ll.visibility = View.VISIBLE
            file_ll.visibility = View.GONE
        } else {
            reason_ll.visibility = View.GONE
            file_ll.visibility = View.VISIBLE
        }
        // The reason text is set even when its section is hidden.
        reason_content_et.text = filingEntity.reason
    }

    private fun refreshCheckItem(checkItemList: List<String>?) {
        // Joins the items with "、" placed only between entries, for example ["A","B","C"] gives
        // "A、B、C" and a single item gives just "A".
        val builder = StringBuilder()
        checkItemList?.let {
            for (i in checkItemList.indices) {
                builder.append(checkItemList[i])
                if (i < checkItemList.size - 1) {
                    builder.append("、")
                }
            }
        }
        add_check_content_tv.text = builder.toString()
    }

    private fun refreshLawPerson(lawResultList: List<Approver>?) {
        // Builds the text the same way as refreshCheckItem, but from each officer's userName.
        val builder = StringBuilder()
        lawResultList?.let {
            for (i in lawResultList.indices) {
                builder.append(lawResultList[i].userName)
                if (i < lawResultList.size - 1) {
                    builder.append("、")
                }
            }
        }
        add_check_personnel_tv.text = builder.toString()
    }


    // The checked id passed in is not used; the answer is taken from the child index of the first
    // checked RadioButton, and children that are not RadioButtons still count toward that index.
    override fun onCheckedChanged(radioGroup: RadioGroup, position: Int) {
        var value=0
        for (i in 0 until radioGroup.childCount) {
            val view = radioGroup.getChildAt(i)
            if (view is RadioButton) {
                if (view.isChecked) {
                    value = i
                    break
                }
            }
        }

        // Index 0 means yes and any other index means no; for example, checking the second child
        // (index 1) stores false.
        val status = value==0

        // The groups are matched by instance, so a group that is not listed here changes nothing
        // in feedback.
        when (radioGroup) {
            is_ultra_vires_rg -> {
                feedback.isUltraVires = status
            }
            is_corruption_rg -> {
                feedback.isCorruption = status
            }
            is_consistent_rg -> {
                feedback.isConsistent = status
            }
            is_just_rg -> {
                feedback.isJust = status
            }
            is_satisfaction_rg -> {
                feedback.isSatisfaction = status
            }
            is_secret_rg -> {
                feedback.isSecret = status
            }
        }
    }

    override fun setTopBarTitle(): String {
        return "企业评价"
    }
}
