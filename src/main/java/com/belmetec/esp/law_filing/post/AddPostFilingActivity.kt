/*
 * Runs the screen for filing an enforcement visit after it has happened, collecting type, company,
 * times, officers, check items, flags, attachments and, for one filing type, a reason into a
 * single SaveFilingModel. Pickers and dialogs write straight into that model as the user makes
 * choices, and child screens return their picks through onActivityResult. Submitting first uploads
 * the attachments through the presenter; only the upload callback runs validation, and only a
 * fully valid model is passed to savePostFiling, whose success closes the screen. When an id is
 * supplied, the presenter loads the filing and only its feedback section is drawn from the result.
 */
package com.belmetec.esp.law_filing.post

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.belmetec.esp.R
import com.belmetec.esp.common.company.select_single_company.SelectSingleCompanyActivity
import com.belmetec.esp.common.select_company.SelectManyCompanyVO
import com.belmetec.esp.law_filing.add_filing.EXT
import com.belmetec.esp.law_filing.add_filing.SelectLawPersonActivity
import com.belmetec.esp.law_filing.check_item.CheckItemActivity
import com.belmetec.esp.law_filing.enum_class.EnforceLawTypeEnum
import com.belmetec.esp.law_filing.enum_class.FilingTypeEnum
import com.belmetec.esp.law_filing.filing.FilingEntity
import com.belmetec.esp.law_filing.filing.SaveFilingModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brarerix.base.model.AttachmentFileModel
import com.brarerix.base.model.PersonOrDepartmentBean
import com.brarerix.base.model.TypeModel
import com.brarerix.base.utils.DateSelectUtils
import com.brarerix.base.utils.GsonUtils
import com.brarerix.base.utils.SharedUtils
import com.brarerix.base.utils.SpannableStringUtils
import com.brarerix.base.utils.ToastNewUtils
import com.brarerix.common.CommonUtils
import com.brarerix.mvp.BaseMVPActivity
import com.brarerix.oa.approval.ApprovalAttachmentAdapter
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.activity_add_post_filing.*

class AddPostFilingActivity : BaseMVPActivity<AddPostFilingContract.View, AddPostFilingPresenter>(), AddPostFilingContract.View, BaseQuickAdapter.OnItemChildClickListener {


    // Cap used by the attachment list when adding and deleting rows; the row count it is compared
    // against includes the trailing add row.
    companion object {
        const val ATTACHMENT_MAX = 10
    }

    // Created in initView; initListener and onItemChildClick reach it through ?. or !!, and the
    // submit button sends its whole data list, add row included, to the presenter.
    private var attachmentAdapter: ApprovalAttachmentAdapter? = null
    private val attachmentList = ArrayList<AttachmentFileModel>()
    // Shared, mutable draft that every listener and result handler writes into; checkData reads it
    // and savePostFiling sends it.
    internal val saveFilingModel = SaveFilingModel()

    // Reused by both type dialogs: each click clears and refills it just before showing its
    // dialog, so the index the dialog returns matches the list the callback reads.
    internal val connectList: MutableList<TypeModel> = java.util.ArrayList()
    /**
     * 检查事项
     */
    private var checkItemList = java.util.ArrayList<String>()
    /**
     * 执法人员
     */
    private var lawResultList = java.util.ArrayList<PersonOrDepartmentBean>()

    override fun setTopBarTitle(): String = "事后报备"

    override fun getLayoutId(): Int = R.layout.activity_add_post_filing

    override fun initView() {
        SpannableStringUtils.setTextEndRed(add_type)
        SpannableStringUtils.setTextEndRed(add_company)
        SpannableStringUtils.setTextEndRed(add_check_type)
        SpannableStringUtils.setTextEndRed(add_check_personnel)
        SpannableStringUtils.setTextEndRed(add_start_time)
        SpannableStringUtils.setTextEndRed(add_end_time)
        SpannableStringUtils.setTextEndRed(add_check_content)
        SpannableStringUtils.setTextEndRed(reason_tv)
        attachmentAdapter = ApprovalAttachmentAdapter()
        file_up_rv.layoutManager = LinearLayoutManager(this)
        file_up_rv.adapter = attachmentAdapter

        // Seeds the list with one add row, so the list shows an add button before any file is
        // chosen; added files are inserted in front of it.
        val attachmentFileModel = AttachmentFileModel()
        attachmentFileModel.setAdd(true)
        attachmentList.add(attachmentFileModel)
        attachmentAdapter?.setNewData(attachmentList)

        SpannableStringUtils.setTextEndRed(break_law_title)
        SpannableStringUtils.setTextEndRed(absentee_residence_title)
        no_absentee_rb.isChecked = true
    }

    override fun initData() {
        // A present id means an existing filing: it is stored on the model and its detail is
        // requested. toLong throws on a non-numeric id.
        val id = intent.getStringExtra("id")
        id?.let {
            saveFilingModel.id = it.toLong()
            mPresenter.requestFilingDetail(it)
        }
    }

    override fun initListener() {
        attachmentAdapter?.onItemChildClickListener = this
        add_type_tv.setOnClickListener {
            connectList.clear()
            connectList.add(TypeModel("${FilingTypeEnum.GENERAL.value}", FilingTypeEnum.GENERAL.nam))
            connectList.add(TypeModel("${FilingTypeEnum.LAW.value}", FilingTypeEnum.LAW.nam))
            // Picker index 1 is the second entry, FilingTypeEnum.LAW: it shows the reason input
            // and hides the file section, while index 0 does the reverse. The enum value, stored
            // as text in dictionaryId, is turned back into an Int for the model.
            CommonUtils.showTypeDialog(this@AddPostFilingActivity, connectList) { options1, option2, options3, v ->
                val typeModel = connectList[options1]
                add_type_tv.text = typeModel.dictionaryName
                if (options1 == 1) {
                    reason_ll.visibility = View.VISIBLE
                    file_ll.visibility = View.GONE
                } else {
                    reason_ll.visibility = View.GONE
                    file_ll.visibility = View.VISIBLE
                }
                saveFilingModel.filingType = typeModel.dictionaryId.toInt()
            }
        }
        add_check_type_tv.setOnClickListener {
            connectList.clear()
            connectList.add(TypeModel("${EnforceLawTypeEnum.DAILY.value}", EnforceLawTypeEnum.DAILY.nam))
            connectList.add(TypeModel("${EnforceLawTypeEnum.SPECIAL.value}", EnforceLawTypeEnum.SPECIAL.nam))
            connectList.add(TypeModel("${EnforceLawTypeEnum.OTHER.value}", EnforceLawTypeEnum.OTHER.nam))
            // The chosen index maps to DAILY, SPECIAL or OTHER in the order added above, and that
            // entry's value is stored as enforceLawType.
            CommonUtils.showTypeDialog(this@AddPostFilingActivity, connectList) { options1, option2, options3, v ->
                val typeModel = connectList[options1]
                add_check_type_tv.text = typeModel.dictionaryName
                saveFilingModel.enforceLawType = typeModel.dictionaryId.toInt()
            }
        }
        submit_bt.setOnClickListener {
            // Validation does not run here. The upload's success callback,
            // uploadAttachmentSuccess, stores the uploaded files and then calls checkData, so a
            // missing field is reported only after the upload.
            mPresenter.uploadAttachment(attachmentAdapter!!.data)
        }
        attachmentAdapter?.onItemChildClickListener = this
        add_start_time_tv.setOnClickListener {
            showTimeDialog(true)
        }
        add_end_time_tv.setOnClickListener {
            showTimeDialog(false)
        }
        add_check_content_tv.setOnClickListener {
            // The current check items are sent along, so the picker receives the earlier
            // selection; its result comes back under request code 0.
            intent.putStringArrayListExtra("CHECK_ITEM_LIST", checkItemList)
            startActivityForResult(intent, CheckItemActivity::class.java, 0)
        }
        add_company_tv.setOnClickListener {
            startActivityForResult(SelectSingleCompanyActivity::class.java, 1)
        }
        add_check_personnel_tv.setOnClickListener {
            val personIntent = Intent()
            personIntent.putExtra("title", "选择执法人员")
            personIntent.putExtra("type", true)
            // Result arrives under request code 4 with the chosen officers in the "all_list"
            // extra.
            startActivityForResult(personIntent, SelectLawPersonActivity::class.java, 4)
        }
        // Choosing "not illegal" hides the absentee section but leaves isAbsenteeResidence at
        // whatever it was last set to.
        is_illegal_rg.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == yes_illegal_rb.id) {
                saveFilingModel.isIllegal = true
                absentee_residence_ll.visibility = View.VISIBLE
            } else {
                saveFilingModel.isIllegal = false
                absentee_residence_ll.visibility = View.GONE
            }
        }
        // The second lambda parameter is the checked button id, so the flag is true only while the
        // "yes" absentee button is checked.
        is_absentee_residence_cb.setOnCheckedChangeListener { _, checkedId ->
            saveFilingModel.isAbsenteeResidence = checkedId == yes_absentee_rb.id
        }
        order_rectification_cb.setOnCheckedChangeListener { _, isChecked ->
            saveFilingModel.isOrderRectification = isChecked
        }
        put_on_record_cb.setOnCheckedChangeListener { _, isChecked ->
            saveFilingModel.isInvestigation = isChecked

        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The count includes the add row. With 3 rows (2 files plus add), new files go in at index
        // 2, before the add row, and take(10 - 2) keeps at most 8 of them.
        val size = attachmentAdapter?.data?.size ?: 0
        if (adapter === attachmentAdapter) {
            if (view.id == com.brarerix.oa.R.id.img_add) {
                // The guard stops the picker only when the row count is above ATTACHMENT_MAX; at
                // exactly ATTACHMENT_MAX the picker still opens, and take then keeps at most one
                // file.
                if (size > ATTACHMENT_MAX) {
                    ToastUtils.show("最多可上传${ATTACHMENT_MAX}个附件")
                    return
                }
                val attachmentCount = size
                selectAttachment(object : BaseMVPActivity.OnAttachmentSelectListener {
                    override fun onSelect(list: List<AttachmentFileModel>?) {
                        if (list != null && list.isNotEmpty()) {
                            attachmentAdapter?.addData(attachmentCount - 1, list.take(ATTACHMENT_MAX - (attachmentCount - 1)))
                        }
                    }
                })
            } else if (view.id == com.brarerix.oa.R.id.img_delete) {
                // When the list holds ATTACHMENT_MAX entries and its last row is not an add item, a
                // fresh add item is appended before the removal. Appending at the end leaves
                // `position` pointing at the same row.
                if (size == ATTACHMENT_MAX && attachmentAdapter?.data?.lastOrNull()?.add != true) {
                    val attachmentFileModel = AttachmentFileModel()
                    attachmentFileModel.setAdd(true)
                    attachmentAdapter?.addData(attachmentFileModel)
                }
                attachmentAdapter?.remove(position)
            }
        }
    }

    // Fills only the feedback section; with a null feedback nothing on screen changes.
    fun refreshUi(filingEntity: FilingEntity) {
        filingEntity.feedback?.let {
            // A secret feedback hides the whole block, so none of the fields below are filled in
            // that case.
            if (it.isSecret == true) {
                company_feedback_ll.visibility = View.GONE
            } else {
                company_feedback_ll.visibility = View.VISIBLE

                appraiser_name_tv.text = it.nameAndTitle
                person_count_tv.text = "${it.visitNum}人"
                feedback_content_tv.text = it.supervisoryFeedback
                // Each group gets child 0 marked for true and child 1 for false or null, which
                // relies on the "yes" option being the first child of every group.
                val currentIndex = if (it.isUltraVires == true) 0 else 1
                is_ultra_vires_rg.getChildAt(currentIndex).isSelected = true

                val currentIndex2 = if (it.isConsistent == true) 0 else 1
                is_consistent_rg.getChildAt(currentIndex2).isSelected = true

                val currentIndex3 = if (it.isCorruption == true) 0 else 1
                is_corruption_rg.getChildAt(currentIndex3).isSelected = true

                val currentIndex4 = if (it.isJust == true) 0 else 1
                is_just_rg.getChildAt(currentIndex4).isSelected = true

                val currentIndex5 = if (it.isSatisfaction == true) 0 else 1
                is_satisfaction_rg.getChildAt(currentIndex5).isSelected = true

                // Inside this branch isSecret is never true, so index 1 is always the one marked
                // here.
                val currentIndex6 = if (it.isSecret == true) 0 else 1
                is_secret_rg.getChildAt(currentIndex6).isSelected = true
            }
        }
    }

    override fun requestFilingDetailSuccess(filing: FilingEntity) {
        refreshUi(filing)
    }

    override fun uploadAttachmentSuccess(list: List<AttachmentFileModel>) {
        // Converts the uploaded files into the model's attachment form before validation, so they
        // are saved together with the form.
        saveFilingModel.attachmentList = EXT.transitionAttachmentData(list)
        checkData()
    }

    override fun savePostFilingSuccess() {
        finish()
    }

    /**
     * @param flag 是否是开始时间
     */
    private fun showTimeDialog(flag: Boolean) {
        closeKeyboard()
        // Both field texts are read when the dialog opens, and these values are what the callback
        // compares against.
        val startTime = add_start_time_tv.text.toString()
        val endTime = add_end_time_tv.text.toString()
        DateSelectUtils.selectDtEndCurrent(this, "yyyy-MM-dd HH:mm:ss", OnTimeSelectListener { date, v ->

            if (flag) {
                // Times later than now are rejected outright, and the field and model keep their
                // previous values.
                if (date.time > System.currentTimeMillis()) {
                    ToastUtils.show("任务的开始时间必须小于当前时间")
                    return@OnTimeSelectListener
                }
                if (!TextUtils.isEmpty(endTime)) {
                    val endDate = DateSelectUtils.timeToDate("yyyy-MM-dd HH:mm:ss", endTime)
                    // A start equal to the end is accepted, because after is strict. A start later
                    // than the end clears the field text.
                    if (date.after(endDate)) {
                        ToastUtils.show("任务的开始时间必须早于任务的结束时间")
                        add_start_time_tv.text = ""
                    } else {
                        val time = DateSelectUtils.dateToTime("yyyy-MM-dd HH:mm:ss", date)
                        add_start_time_tv.text = time
                        saveFilingModel.lawBeginTime = time
                    }
                } else {
                    val time = DateSelectUtils.dateToTime("yyyy-MM-dd HH:mm:ss", date)
                    add_start_time_tv.text = time
                    saveFilingModel.lawBeginTime = time
                }
            } else {
                if (date.time > System.currentTimeMillis()) {
                    ToastUtils.show("任务的结束时间必须小于当前时间")
                    return@OnTimeSelectListener
                }
                if (!TextUtils.isEmpty(startTime)) {
                    val startDate = DateSelectUtils.timeToDate("yyyy-MM-dd HH:mm:ss", startTime)
                    // The end must be strictly later than the start. If both were picked as
                    // 10:00:00, the end is refused and the field is cleared, while the same pair
                    // entered start-second is accepted.
                    if (date.after(startDate)) {
                        val time = DateSelectUtils.dateToTime("yyyy-MM-dd HH:mm:ss", date)
                        add_end_time_tv.text = time
                        saveFilingModel.lawEndTime = time
                    } else {
                        ToastUtils.show("任务的结束时间必须晚于任务的开始时间")
                        add_end_time_tv.text = ""
                    }
                } else {
                    val time = DateSelectUtils.dateToTime("yyyy-MM-dd HH:mm:ss", date)
                    add_end_time_tv.text = time
                    saveFilingModel.lawEndTime = time
                }
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; a cancelled picker leaves every field as it was.
        // data!! throws if an OK result comes back without an intent.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    0 -> {
                        // The returned list replaces the local copy and is shared with the model
                        // by reference, so both always hold the same items.
                        this.checkItemList = data!!.getStringArrayListExtra("CHECK_ITEM_LIST")
                        this.saveFilingModel.checkItemList = this.checkItemList
                        refreshCheckItem()
                    }
                    1 -> {
                        val company = data!!.getSerializableExtra("bean") as SelectManyCompanyVO.RecordsBean
                        add_company_tv.text = company.teamName
                        // The company id is converted with toLong, and both id and name are stored
                        // for saving.
                        this.saveFilingModel.companyId = company.id.toLong()
                        this.saveFilingModel.companyName = company.teamName
                    }
                    3 -> {
                        val jsonStr = data!!.getStringExtra("list")
                        this.lawResultList.clear()
                        this.lawResultList.addAll(GsonUtils.toList(jsonStr, PersonOrDepartmentBean::class.java))
                        this.saveFilingModel.lawEnforcementOfficerList = EXT.transitionData(this.lawResultList)
                        refreshLawPerson()
                    }
                    4 -> {
                        val userList = data!!.getParcelableArrayListExtra<com.belmetec.esp.law_filing.add_filing.LawEnforcer>("all_list")
                        this.lawResultList.clear()
                        // The display is refreshed before the current user is appended, so the
                        // text shows only the picked officers while the saved list also includes
                        // the logged-in user. Clearing first stops earlier picks from piling up.
                        this.lawResultList.addAll(EXT.lawEnforcerToPersonOrDepartmentBean(userList!!))
                        refreshLawPerson()
                        val userId = SharedUtils.getUserId()
                        val userName = SharedUtils.getUserName()
                        val userLogo = SharedUtils.getUserInfo().userLogo
                        val bean = com.brarerix.base.model.PersonOrDepartmentBean(userId, userName, userLogo)
                        this.lawResultList.add(bean)
                        this.saveFilingModel.lawEnforcementOfficerList = EXT.transitionData(this.lawResultList)
                    }
                }
            }
        }
    }

    private fun refreshCheckItem() {
        // Joins items with "、": ["A","B","C"] becomes "A、B、C", and an empty list gives an empty
        // text.
        val stringBuilder = StringBuilder()
        for (index in checkItemList.indices) {
            stringBuilder.append(checkItemList[index])
            if (index < checkItemList.size - 1) {
                stringBuilder.append("、")
            }
        }
        add_check_content_tv.text = stringBuilder.toString()
    }

    private fun refreshLawPerson() {
        // Same joining as refreshCheckItem, using each person's name.
        val stringBuilder = StringBuilder()
        for (index in lawResultList.indices) {
            stringBuilder.append(lawResultList[index].name)
            if (index < lawResultList.size - 1) {
                stringBuilder.append("、")
            }
        }
        add_check_personnel_tv.text = stringBuilder.toString()
    }

    // Checks run in a fixed order and stop at the first missing field with a toast, so the user
    // sees one problem at a time; savePostFiling runs only when all of them pass.
    private fun checkData() {
        if (this.saveFilingModel.filingType < 0) {
            ToastNewUtils.show("请选择报备类型")
            return
        }
        if (this.saveFilingModel.companyId < 0) {
            ToastNewUtils.show("请选择待查企业")
            return
        }
        if (TextUtils.isEmpty(saveFilingModel.lawBeginTime)) {
            ToastNewUtils.show("请选择执法开始时间")
            return
        }
        if (TextUtils.isEmpty(saveFilingModel.lawEndTime)) {
            ToastNewUtils.show("请选择执法结束时间")
            return
        }
        if (this.saveFilingModel.enforceLawType < 0) {
            ToastNewUtils.show("请选择执法类型")
            return
        }
        // A null list counts as size 0 and fails this check, just like an empty one.
        if ((this.saveFilingModel.lawEnforcementOfficerList?.size ?: 0) < 1) {
            ToastNewUtils.show("请选择执法人员")
            return
        }
        if ((this.saveFilingModel.checkItemList?.size ?: 0) < 1) {
            ToastNewUtils.show("请选检查事项")
            return
        }
        if (this.saveFilingModel.filingType == FilingTypeEnum.LAW.value) {
            // The reason is copied from the input only for the LAW type, so for other types the
            // model keeps whatever reason it already had.
            val text = reason_content_et.text.toString()
            this.saveFilingModel.reason = text
            if (this.saveFilingModel.reason == null || this.saveFilingModel.reason == "") {
                ToastNewUtils.show("请输入原因")
                return
            }
        }
        mPresenter.savePostFiling(this.saveFilingModel)
    }
}
