/*
 * Collects a special company evaluation (content, secrecy choice and supporting files) and posts
 * it, closing the screen on success. Submit first uploads the attachment rows through OAUtils.
 * Only in the upload success callback are the returned files stored on the shared Evaluate and the
 * form fields read and validated, so validation runs after the upload. The attachment list starts
 * with one placeholder row flagged add. Picked files are inserted just before the last row, and a
 * placeholder is appended on delete if no row carries the flag. The radio group writes isSecret
 * directly into the same Evaluate.
 */
package com.belmetec.esp.law_filing.company_appraise.company_appraise_list

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.RadioGroup

import com.belmetec.esp.EspUrl
import com.belmetec.esp.R
import com.belmetec.esp.law_filing.add_filing.EXT
import com.belmetec.esp.law_filing.filing.Evaluate
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brarerix.base.model.AttachmentFileModel
import com.brarerix.base.network.HttpClient
import com.brarerix.base.network.HttpFailure
import com.brarerix.base.network.callback.OnFailureListener
import com.brarerix.base.network.callback.OnSuccessListener
import com.brarerix.base.network.request.Request
import com.brarerix.base.network.response.Response
import com.brarerix.base.utils.SharedUtils
import com.brarerix.base.utils.SpannableStringUtils
import com.brarerix.mvp.BaseMVPActivity
import com.brarerix.mvp.BasePresenterImpl
import com.brarerix.mvp.BaseView
import com.brarerix.oa.OAUtils
import com.brarerix.oa.approval.ApprovalAttachmentAdapter
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.activity_add_special_appraise.*

import java.util.ArrayList

class AddSpecialAppraiseActivity : BaseMVPActivity<BaseView, BasePresenterImpl<BaseView>>(), BaseQuickAdapter.OnItemChildClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Created in initView; the click handler dereferences it with !!, so it must be set before any
     * item click arrives.
     */
    private var attachmentAdapter: ApprovalAttachmentAdapter? = null

    /**
     * A single Evaluate reused across submit attempts; values set by the radio group and by
     * checkData persist between attempts.
     */
    private val evaluate = Evaluate()

    /**
     * Seed list holding only the add placeholder, handed to the adapter as its initial data.
     */
    private val attachmentList = ArrayList<AttachmentFileModel>()

    override fun getLayoutId(): Int {
        return R.layout.activity_add_special_appraise
    }

    override fun initView() {
        attachmentAdapter = ApprovalAttachmentAdapter()

        // Colors the end of each of these field labels red.
        SpannableStringUtils.setTextEndRed(company_name)
        SpannableStringUtils.setTextEndRed(is_secret_appraise_tv)
        SpannableStringUtils.setTextEndRed(appraise_content_tv)
        SpannableStringUtils.setTextEndRed(file_evidentiary_tv)

        val attachmentFileModel = AttachmentFileModel()
        file_evidentiary_rv.layoutManager = LinearLayoutManager(this)
        file_evidentiary_rv.adapter = attachmentAdapter
        // The add flag marks this row as the add-button placeholder rather than a real file; the
        // delete handler looks for it.
        attachmentFileModel.add = true
        attachmentList.add(attachmentFileModel)

        attachmentAdapter?.setNewData(attachmentList)

    }

    override fun initData() {
    }

    override fun initListener() {
        is_secret_appraise_rg.setOnCheckedChangeListener(this)

        // Submit uploads first; validation and the save request follow in the upload callback.
        submit_bt.setOnClickListener {
            uploadAttachment(attachmentAdapter?.data)
        }


        cancel_bt.setOnClickListener {
            finish()
        }

        attachmentAdapter?.onItemChildClickListener = this
    }

    /**
     * Copies the form values into evaluate, then validates in order: attachments, company name,
     * content. The first failure shows a toast and stops; otherwise the evaluation is posted.
     */
    private fun checkData() {
        evaluate.teamName = company_name_tv.text.toString().trim()
        // The company id is turned into a string and parsed with toLong, which throws
        // NumberFormatException for a non-numeric value.
        evaluate.teamId = SharedUtils.getCompanyId().toString().toLong()
        evaluate.isSpecial = true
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

        saveAppraise(evaluate)
    }

    /**
     * On success the returned files replace evaluate.attachmentList after conversion by EXT. A
     * null result becomes an empty list, so the attachment check in checkData then rejects it.
     */
    private fun uploadAttachment(data: List<AttachmentFileModel>?) {
        OAUtils.uploadAttachment(this, "0", 4, data, object : OAUtils.OnUploadAttachmentListener {
            override fun onSuccess(attachmentList: List<AttachmentFileModel>?) {
                evaluate.attachmentList = EXT.transitionAttachmentData(attachmentList
                        ?: mutableListOf())
                checkData()
            }
        })
    }

    /**
     * Uses the fixed request tag "1" rather than a view netTag; a successful post closes the
     * activity.
     */
    private fun saveAppraise(evaluate: Evaluate) {
        HttpClient.request(
                "1",
                object : TypeToken<Response<Any>>() {}.type,
                object : OnSuccessListener<Response<Any>> {
                    override fun success(request: Request<*>, response: Response<Any>) {
                        finish()
                    }
                }
        )
                .onFailure(object : OnFailureListener {
                            override fun onFailure(failure: HttpFailure?) {

                            }
                        }
                )
                .showProgress(this)
                .url(EspUrl.SPECIAL_EVALUATE)
                .post(evaluate)
    }


    override fun setTopBarTitle(): String {
        return "企业评价"
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        if (adapter === attachmentAdapter) {
            if (view != null && view.id == com.brarerix.oa.R.id.img_add) {
                // The size includes the placeholder row. With 10 files plus the placeholder (11
                // rows), a further add is refused; with 9 files (10 rows), picking is still
                // allowed.
                if (attachmentAdapter!!.data.size > 10) {
                    ToastUtils.show("最多可上传10个附件")
                    return
                }

                selectAttachment(object : BaseMVPActivity.OnAttachmentSelectListener {
                    override fun onSelect(list: List<AttachmentFileModel>?) {
                        // Inserts the picked files at size - 1, just before the last row; for
                        // example, with 2 files and the placeholder (3 rows) they go in at index
                        // 2. The list!! call throws if the selector reports null.
                        attachmentAdapter!!.addData(attachmentAdapter!!.data.size - 1, list!!)
                    }
                })
            } else if (view != null && view.id == com.brarerix.oa.R.id.img_delete) {
                // If no row carries the add flag, a new placeholder is appended before the
                // removal, so the list keeps an add row.
                if (attachmentAdapter!!.data.none { it.add == true }) {
                    val attachmentFileModel = AttachmentFileModel()
                    attachmentFileModel.add = true
                    attachmentAdapter!!.addData(attachmentFileModel)
                }
                attachmentAdapter!!.remove(position)
            }
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Only the group's first child counts as checked: selecting the button at index 0 sets
        // isSecret to true, and any other button sets it to false.
        val isChecked = group != null && group.indexOfChild(group.findViewById<View>(checkedId)) == 0
        when (group) {
            is_secret_appraise_rg ->
                evaluate.isSecret = isChecked
        }
    }

}
