/*
 * Shows one filing's details and lets the user approve or reject it with a written opinion.
 * initData reads the id and status extras and asks the presenter for the details;
 * requestApproveDetailsSuccess then fills the screen through refreshUi. Both buttons check that
 * the trimmed opinion is not empty, then wrap the id as a Long with the opinion in
 * RequestApproveFilingDTO and pass it to the presenter. The presenter's success callbacks close
 * the activity.
 */
package com.belmetec.esp.law_filing.approve

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belmetec.esp.R
import com.belmetec.esp.law_filing.add_filing.EXT
import com.belmetec.esp.law_filing.enum_class.EnforceLawTypeEnum
import com.belmetec.esp.law_filing.enum_class.FilingTypeEnum
import com.belmetec.esp.law_filing.filing.Approver
import com.belmetec.esp.law_filing.filing.FilingEntity
import com.brarerix.base.utils.BaseUtils
import com.brarerix.base.utils.SpannableStringUtils
import com.brarerix.mvp.BaseMVPActivity
import com.brarerix.oa.approval.ApprovalAttachmentAdapter
import com.hjq.toast.ToastUtils

class FilingApproveActivity : BaseMVPActivity<FilingApproveContract.View, FilingApprovePresenter>(), FilingApproveContract.View {
    private var id: String = ""
    /**
     * Defaults to -1 when no extra is given; 1 hides the opinion input and the action bar in
     * refreshUi.
     */
    private var status: Int = -1
    override fun getLayoutId(): Int {
        return R.layout.activity_filing_approve
    }

    override fun initView() {
        SpannableStringUtils.setTextEndRed(findViewById<TextView>(R.id.suggest_content_tv))
    }


    override fun initData() {

        id = intent.getStringExtra("id").toString()
        status = intent.getIntExtra("status", -1)
        mPresenter.requestApproveDetails(id)

    }

    /**
     * Reject and consent differ only in the presenter method they call; each stops with a toast
     * when the opinion is blank or only whitespace.
     */
    override fun initListener() {
        //拒绝
        findViewById<Button>(R.id.reject_bt).setOnClickListener(View.OnClickListener {
            val content = findViewById<EditText>(R.id.suggest_content_et).text.toString().trim()
            if (content.isEmpty()) {
                ToastUtils.show("请输入审批意见")
                return@OnClickListener
            }
            val requestApproveFilingDTO = RequestApproveFilingDTO(id.toLong(), content)
            mPresenter.rejectFiling(requestApproveFilingDTO)
        })

        //同意
        findViewById<Button>(R.id.consent_bt).setOnClickListener(View.OnClickListener {
            val content = findViewById<EditText>(R.id.suggest_content_et).text.toString().trim()
            if (content.isEmpty()) {
                ToastUtils.show("请输入审批意见")
                return@OnClickListener
            }
            val requestApproveFilingDTO = RequestApproveFilingDTO(id.toLong(), content)
            mPresenter.consentFiling(requestApproveFilingDTO)
        })
    }

    /**
     * Runs once per successful detail load; when filingType is null the type label is not set and
     * keeps the layout's default.
     */
    fun refreshUi(filingEntity: FilingEntity) {
        //审批人审批 不显示
        if (this.status == 1) {
            findViewById<LinearLayout>(R.id.suggest_content_ll).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.bottom_cl).visibility = View.GONE
        }
        //适用法律
        val type = filingEntity.filingType ?: -1
        if (type >= 0) {
            // GENERAL maps to the general name, and every other non-negative value maps to the law
            // name.
            val filingType = if (type == FilingTypeEnum.GENERAL.value) {
                FilingTypeEnum.GENERAL.nam
            } else {
                FilingTypeEnum.LAW.nam
            }
            findViewById<TextView>(R.id.filing_type_tv).text = filingType
        }

        //申请单位
        findViewById<TextView>(R.id.company_tv).text = filingEntity.companyName
        //起止时间
        findViewById<TextView>(R.id.add_start_time_tv).text =
            filingEntity.lawBeginTime + "至" + filingEntity.lawEndTime
        //执法检查类型
        val check =
            when (filingEntity.enforceLawType) {
                // Any value other than DAILY and SPECIAL, null included, is shown as OTHER.
                EnforceLawTypeEnum.DAILY.value -> {
                    EnforceLawTypeEnum.DAILY.nam
                }
                EnforceLawTypeEnum.SPECIAL.value -> {
                    EnforceLawTypeEnum.SPECIAL.nam
                }
                else -> {
                    EnforceLawTypeEnum.OTHER.nam
                }
            }
        //附件
        if (!filingEntity.attachmentList.isNullOrEmpty()) {
            findViewById<RecyclerView>(R.id.file_up_rv).layoutManager = LinearLayoutManager(this)
            val approvalAttachmentAdapter = ApprovalAttachmentAdapter()
            findViewById<RecyclerView>(R.id.file_up_rv).adapter = approvalAttachmentAdapter
            approvalAttachmentAdapter.setNewData(EXT.attachmentTotransitionAttachment(filingEntity.attachmentList!!))
        }
        // LAW filings show the reason row and hide the file row; all others, null included, do the
        // reverse.
        if (filingEntity.filingType != FilingTypeEnum.LAW.value) {
            findViewById<LinearLayout>(R.id.reason_ll).visibility = View.GONE
            findViewById<LinearLayout>(R.id.file_ll).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.reason_ll).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.file_ll).visibility = View.GONE
        }

        //事项原因
        findViewById<TextView>(R.id.reason_content_et).text = filingEntity.reason
        // check is worked out earlier but only assigned here.
        findViewById<TextView>(R.id.add_check_content_tv).text = check
        //审批人
        findViewById<TextView>(R.id.approve_person_name_tv).text = filingEntity.approverName
        //执法人员检查
        if (!filingEntity.lawEnforcementOfficerList.isNullOrEmpty()) {
            refreshLawPerson(filingEntity.lawEnforcementOfficerList!!)
        }
        BaseUtils.loadImageWithCornerRadius(
            this,
            findViewById<ImageView>(R.id.law_code_iv),
            filingEntity.qrCodeUrl,
            5
        )
    }

    /**
     * Joins officer names with the 、 separator and adds none after the last, so A, B, C becomes
     * A、B、C.
     */
    private fun refreshLawPerson(lawResultList: List<Approver>) {

        val lawPersonName = StringBuilder()
        for (i in 0 until lawResultList.size) {
            lawPersonName.append(lawResultList[i].userName)
            if (i < lawResultList.size - 1) {
                lawPersonName.append("、")
            }

        }
        findViewById<TextView>(R.id.add_check_personnel_tv).text = lawPersonName.toString()
    }

    /**
     * A null result leaves the screen unchanged.
     */
    override fun requestApproveDetailsSuccess(filingEntity: FilingEntity?) {
        if (filingEntity != null) {
            refreshUi(filingEntity)
        }
    }

    /**
     * Closing the activity returns to the caller; if that is ApproveFragment, its onResume reloads
     * page 1.
     */
    override fun rejectFilingSuccess() {
        finish()
    }

    override fun consentFilingSuccess() {
        finish()
    }

    override fun setTopBarTitle(): String = "事前报备审批"

    /**
     * Request body shared by reject and consent, holding the filing id and the approval opinion.
     */
    inner class RequestApproveFilingDTO(var id: Long, var approvalOpinion: String)
}
