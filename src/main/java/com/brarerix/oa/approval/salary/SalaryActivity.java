/*
 * Builds and submits a salary-payment approval. The user picks a pay month, then a set of salary
 * names whose headcount and amount are summed into totals, and adds images, files, approvers and
 * recipients through the bottom view. On start the presenter first asks whether a custom approval
 * flow applies; its answer sets customApprove and, for a normal edit, triggers the draft query,
 * while a resend refills the form from the DetailAllVO in the intent. Saving a draft and
 * submitting share one path: images upload first, then attachments, and only then is the
 * AddSalaryDTO posted, with a successful submit opening the approval page and closing this one.
 */
package com.brarerix.oa.approval.salary;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.ApprovalAddBottomView;
import com.brarerix.oa.approval.PageRouterUtils;
import com.brarerix.oa.approval.salary.salary_detail.SalaryNameDetailActivity;
import com.brarerix.oa.approval.salary.salary_detail.SalaryNameDetailBean;
import com.brarerix.oa.model.SalaryDetailChild;
import com.brarerix.oa.model.request.approval.AddSalaryDTO;
import com.brarerix.oa.model.result.FlowAndCommentBean;
import com.brarerix.oa.model.result.approval.ApprovalPersonListVO;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.brarerix.oa.model.result.approval.DraftSalaryVO;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.brarerix.upLoadFile.SelectFile;
import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SalaryActivity extends BaseMVPActivity<SalaryContract.View, SalaryPresenter> implements SalaryContract.View, ApprovalAddBottomView.OnApprovalAddBottomViewListener {
    //审批类型ID
    private final String APPROVAL_TYPE_ID = "1565750481980171";
    private TextView mTvSalaryDate;
    private TextView mTvSalaryName;
    private RecyclerView mRvDetail;
    private TextView mTvSalaryNumber;
    private TextView mTvSalaryMoney;
    private ApprovalAddBottomView mBottomView;
    private NoDoubleClickButton mBtnNext;
    /**
     * Whether this approval type uses a custom flow; set by the custom-reviewer callback or by the
     * resent approval, and read when a draft arrives to decide whether the draft's people are
     * applied.
     */
    private boolean customApprove = false;

    private SalaryDetailAdapter mAdapter;
    private int type = 0;       //0：正常编辑 1：重新发起

    /**
     * Rows shown by mAdapter; initAdapter hands this same list instance to the adapter, so later
     * changes are made in place and followed by notifyDataSetChanged rather than by replacing the
     * list.
     */
    private List<SalaryNameDetailBean> mSalaryDetailData = new ArrayList<>();
    private int mSalaryNumber;          //合计人数
    /**
     * Held as text: countAmount produces it with toPlainString, while drafts and resends copy the
     * server string as is, which may be empty and is then shown as 0元.
     */
    private String mSalaryAmount;       //合计金额
    private String calMonth;            //发薪月的日期

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_salary;
    }

    /**
     * Binds the views; the top-bar save action uploads images with isSubmit false, which leads
     * through uploadImageSuccess and saveData to the draft endpoint instead of submission.
     */
    @Override
    protected void initView() {
        mTvSalaryDate = findViewById(R.id.tv_date);
        mTvSalaryName = findViewById(R.id.tv_name);
        mRvDetail = findViewById(R.id.recycler_view_detail);
        mTvSalaryNumber = findViewById(R.id.tv_number);
        mTvSalaryMoney = findViewById(R.id.tv_money);
        mBottomView = findViewById(R.id.layout_bottom);
        mBtnNext = findViewById(R.id.btn_next);

        //保存草稿
        getTopbarView().rightText(getString(R.string.oa_save), v -> mPresenter.uploadImage(false, mBottomView.getImageList()));
        //权限申请
        BaseUtils.rxPermissions(this);
    }

    /**
     * 先查询自定义审批人，正常编辑时再查询草稿，没有草稿则查询最新审批
     */
    @Override
    protected void initData() {
        // The pay month arrives in the "type" extra. Without it (the approval list, a resend) the
        // month is left for the user or the resent approval to fill.
        calMonth = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(calMonth)) {
            mTvSalaryDate.setText(calMonth);
        }
        // A value of 1 means resend; the custom-reviewer query is still sent first, but its
        // callback queries the draft only when type is 0, so a resend never loads a draft.
        type = getIntent().getIntExtra("ext_edit_approval_type", 0);
        // The adapter and its list must exist before setResendData or any draft callback fills
        // mSalaryDetailData.
        initAdapter();
        mPresenter.queryCustomReviewerAndRecipientsByTypeId(APPROVAL_TYPE_ID);
        if (type == 1) {
            //重新发起
            setResendData();
        }
    }

    private void initAdapter() {
        // A fresh list is created here and the same instance is given to the adapter through
        // setNewData.
        mSalaryDetailData = new ArrayList<>();
        BaseUtils.initRecyclerView(this, mRvDetail);
        mAdapter = new SalaryDetailAdapter(true);
        mRvDetail.setAdapter(mAdapter);
        mAdapter.setNewData(mSalaryDetailData);
    }

    /**
     * Resets headcount, amount, rows and labels to their empty state, shown as 0 and 0元; used when
     * the month changes or the last row is deleted.
     */
    private void clearData() {
        mSalaryNumber = 0;
        mSalaryAmount = "0";
        mSalaryDetailData.clear();
        mAdapter.notifyDataSetChanged();
        mTvSalaryName.setText("");
        mTvSalaryNumber.setText("0");
        mTvSalaryMoney.setText("0元");
    }

    @Override
    protected void initListener() {
        mBottomView.setOnApprovalAddBottomViewListener(this);
        //选择发薪月
        mTvSalaryDate.setOnClickListener(v -> DateSelectUtils.selectDate(this, true, "yyyy-MM",
                date -> {
                    // Salary names are chosen per month, so picking a new month clears all rows
                    // and totals before the new date is shown.
                    clearData();
                    mTvSalaryDate.setText(date);
                }));
        //选择发薪名称
        mTvSalaryName.setOnClickListener(v -> {
            //1.判断date是否存在
            if (TextUtils.isEmpty(mTvSalaryDate.getText())) {
                ToastUtils.show("请选择发薪月");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("month", mTvSalaryDate.getText().toString());
            // Request code 0 is the one onActivityResult treats as the salary-name picker; the
            // current month is passed as the month extra.
            startActivityForResult(intent, SalaryNameDetailActivity.class, 0);
        });
        //明细清单的操作
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //删除
            if (view.getId() == R.id.layout_del) {
                // The click position is used as the list index, which holds because the adapter
                // shows this list directly; removing the last row resets everything, otherwise
                // totals are recomputed from the remaining rows.
                mSalaryDetailData.remove(position);
                mAdapter.notifyDataSetChanged();
                //重新计算总金额、总人数
                if (CollectionUtils.isEmpty(mSalaryDetailData)) {
                    clearData();
                } else {
                    countAmount();
                }
            } else {
                //查看明细
                try {
                    // Any other child click (the detail link) opens the payee screen resolved
                    // through ModuleSelect with the row's id and salary group id; a failure here
                    // is only printed.
                    Intent intent = new Intent(this, ModuleSelect.toSalaryPayeeActivity());
                    intent.putExtra("id", mSalaryDetailData.get(position).getId());
                    intent.putExtra("salary_group_id", mSalaryDetailData.get(position).getSalaryGroupId());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //提交
        mBtnNext.setOnClickListener(v -> {
            // Only a form that passes validate is sent; the true flag travels through image upload
            // to saveData, where it selects the submit endpoint.
            if (validate()) {
                mPresenter.uploadImage(true, mBottomView.getImageList());
            }
        });
    }

    /**
     * 重新发起，需要添加原审批数据
     */
    private void setResendData() {
        // The earlier approval passed by the caller; without it nothing is refilled and the form
        // stays as initData left it.
        DetailAllVO draftBean = (DetailAllVO) getIntent().getSerializableExtra("ext_resend_param");
        if (draftBean == null) {
            return;
        }
        // Totals are taken from the stored approval as they are, not recomputed from its rows.
        mSalaryNumber = draftBean.getSalaryTotalNum();
        mSalaryAmount = draftBean.getSalaryTotalAmount();
        mTvSalaryDate.setText(draftBean.getSalaryMonth());
        mTvSalaryName.setText("已选择");
        mSalaryDetailData.clear();
        List<SalaryDetailChild> tmp = new ArrayList<>();
        // Each stored row is converted to the picker's bean type so that deleting, viewing and
        // submitting work the same as for freshly picked rows.
        tmp.addAll(draftBean.getSalaryDetailList());
        for (SalaryDetailChild m : tmp) {
            SalaryNameDetailBean bean = new SalaryNameDetailBean();
            bean.setActualSalaryTotal(m.getSalaryAmount());
            bean.setCalNum(m.getSalaryNum());
            bean.setSalaryName(m.getSalaryName());
            bean.setId(m.getSalaryId());
            bean.setSalaryGroupId(m.getSalaryGroupId());
            mSalaryDetailData.add(bean);
        }
        mAdapter.notifyDataSetChanged();
        //显示人数&金额
        mTvSalaryNumber.setText(mSalaryNumber + "");
        mTvSalaryMoney.setText(TextUtils.isEmpty(mSalaryAmount) ? "0元" : mSalaryAmount + "元");

        List<UserInfoVO> recipient = draftBean.getRecipientList();
        List<FlowAndCommentBean> approvalList = draftBean.getFlowAndComment();
        if (CollectionUtils.isEmpty(approvalList)) {
            approvalList = new ArrayList<>();
        }
        List<ApprovalPersonListVO> approvalFormatList = new ArrayList<>();
        // Only nodes with a non-negative number and at least one approver are kept; each kept
        // node's approvers become UserInfoVO entries with the user id turned into a string.
        for (FlowAndCommentBean vo : approvalList) {
            if (vo.getNode() < 0) {
                //跳过节点号小于0的审批流
                continue;
            }
            ApprovalPersonListVO node = new ApprovalPersonListVO();
            node.setNode(vo.getNode());
            List<ApproveFlowVosBean> users = vo.getApproveFlowVos();
            if (CollectionUtils.isEmpty(users)) {
                continue;
            }
            List<UserInfoVO> user = new ArrayList<>();
            for (ApproveFlowVosBean user2 : users) {
                UserInfoVO userInfo = new UserInfoVO();
                userInfo.setUserId(String.valueOf(user2.getUserId()));
                userInfo.setUserName(user2.getUserName());
                userInfo.setUserHeadUrl(user2.getUserHeadUrl());
                user.add(userInfo);
            }
            node.setApprovesInfo(user);
            approvalFormatList.add(node);
        }
        //是否自定义
        customApprove = draftBean.getCustomApprove() == null ? false : draftBean.getCustomApprove();
        // A custom flow always refills from the old approval. The default flow does so only when
        // the old approval has an approver or a recipient. Otherwise the last submitted approvers
        // are queried, and only the old images and attachments are refilled.
        if (customApprove) {
            //自定义审批流
            mBottomView.setCustomApprove(true)
                    .fillImageInfo(draftBean.getImagesInfo())           //图片
                    .fillAttachmentInfo(draftBean.getFileInfo())        //附件
                    .fillRecipientData(recipient)                       //接收人
                    .fillApprovalData(approvalFormatList);              //审批人
        } else {
            //默认审批流
            if (CollectionUtils.isEmpty(recipient) && CollectionUtils.isEmpty(approvalFormatList)) {
                mBottomView.fillImageInfo(draftBean.getImagesInfo())           //图片
                        .fillAttachmentInfo(draftBean.getFileInfo());       //附件
                //审批、接收人为空，查询最新审批
                mPresenter.queryLast(false);
            } else {
                mBottomView.setCustomApprove(false)
                        .fillImageInfo(draftBean.getImagesInfo())           //图片
                        .fillAttachmentInfo(draftBean.getFileInfo())        //附件
                        .fillRecipientData(recipient)                       //接收人
                        .fillApprovalData(approvalFormatList);              //审批人
            }
        }
    }

    /**
     * 计算相关信息
     */
    private void countAmount() {
        // Sums calNum and the converted actualSalaryTotal over all rows; for example, rows with 3
        // and 2 people whose amounts convert to 1500.50 and 2000 give a headcount of 5 and a total
        // shown as 3500.50元.
        mSalaryNumber = 0;
        mSalaryAmount = "0";
        //计算人数
        BigDecimal total = BigDecimal.ZERO;
        for (SalaryNameDetailBean m : mSalaryDetailData) {
            mSalaryNumber += m.getCalNum();
            //计算总金额
            total = total.add(StringUtils.stringToBigDecimal(m.getActualSalaryTotal()));
        }
        mSalaryAmount = total.toPlainString();
        //显示人数&金额
        mTvSalaryNumber.setText(mSalaryNumber + "");
        mTvSalaryMoney.setText(mSalaryAmount + "元");
    }

    @Override
    public void queryDraftSuccess(DraftSalaryVO result) {
        // Fills the form from a saved draft; month and totals come straight from the draft, and
        // rows are replaced only when the draft has detail rows, otherwise just the name label is
        // cleared.
        mSalaryNumber = result.getSalaryTotalNum();
        mSalaryAmount = result.getSalaryTotalAmount();
        mTvSalaryDate.setText(result.getSalaryMonth());
        if (CollectionUtils.isNotEmpty(result.getSalaryDetailList())) {
            mTvSalaryName.setText("已选择");
            mSalaryDetailData.clear();
            List<SalaryDetailChild> tmp = new ArrayList<>();
            tmp.addAll(result.getSalaryDetailList());
            //设置明细清单
            for (SalaryDetailChild m : tmp) {
                SalaryNameDetailBean bean = new SalaryNameDetailBean();
                bean.setActualSalaryTotal(m.getSalaryAmount());
                bean.setCalNum(m.getSalaryNum());
                bean.setSalaryName(m.getSalaryName());
                bean.setId(m.getSalaryId());
                bean.setSalaryGroupId(m.getSalaryGroupId());
                mSalaryDetailData.add(bean);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            mTvSalaryName.setText("");
        }
        //显示人数&金额
        mTvSalaryNumber.setText(mSalaryNumber + "");
        mTvSalaryMoney.setText(TextUtils.isEmpty(mSalaryAmount) ? "0元" : mSalaryAmount + "元");
        // Images and attachments are refilled whatever the flow, before the approver decision
        // below.
        mBottomView.fillImageInfo(result.getImagesInfo())
                .fillAttachmentInfo(result.getFileInfo());
        //是否存在接收人、审批人
        List<UserInfoVO> recipient = result.getRecipientsInfo();
        // In the default flow the draft's people are used when either list has entries; only when
        // both are empty is the last submission queried instead.
        List<ApprovalPersonListVO> approval = result.getNodeApprovesInfoVos();
        // With a custom flow the draft's approvers and recipients are not applied; the bottom view
        // was set up by setCustomApproveData before the draft was queried.
        if (customApprove) {
            //自定义审批流
            return;
        }
        //默认审批流
        if (CollectionUtils.isEmpty(recipient) && CollectionUtils.isEmpty(approval)) {
            //审批、接收人为空，查询最新审批
            mPresenter.queryLast(false);
        } else {
            mBottomView.fillRecipientData(result.getRecipientsInfo())
                    .fillApprovalData(result.getNodeApprovesInfoVos());
        }
    }

    /**
     * Reached only when the last-approval query ran, which happens only with a false flag, that
     * is, for the default flow.
     */
    @Override
    public void queryLastSuccess(ApprovesAndRecipientVO result) {
        //审批人和接收人填充
        mBottomView.fillLastData(result);
    }

    /**
     * 数据校验
     */
    private boolean validate() {
        //发薪月
        if (TextUtils.isEmpty(mTvSalaryDate.getText().toString())) {
            ToastUtils.show("请选择发薪月");
            return false;
        }
        //发薪名称
        if (CollectionUtils.isEmpty(mSalaryDetailData)) {
            ToastUtils.show("请选择发薪名称");
            return false;
        }
        //审批人或接收人
        return mBottomView.hasApproval();
    }

    @Override
    public void uploadImageSuccess(boolean isSubmit, List<ImageResultModel> images) {
        // Runs for both saving and submitting once images are uploaded; the uploaded list replaces
        // the bottom view's images and goes into the body.
        mBottomView.setNewImageList(images);
        //构建实体
        AddSalaryDTO body = new AddSalaryDTO();
        body.setBaseParams();
        body.setApproveName(SharedUtils.getUserName() + "的发薪审批");
        body.setApproveType(APPROVAL_TYPE_ID);
        body.setImagesInfo(images);
        body.setRecipients(mBottomView.getRecipient());
        body.setApprovers(mBottomView.getApproval());
        body.setSalaryMonth(mTvSalaryDate.getText().toString());
        body.setSalaryTotalNum(mSalaryNumber);
        body.setSalaryTotalAmount(mSalaryAmount);
        // Rows are converted back to SalaryDetailChild, the reverse of the mapping used for drafts
        // and resends.
        List<SalaryDetailChild> salaryDetails = new ArrayList<>();
        for (SalaryNameDetailBean m : mSalaryDetailData) {
            SalaryDetailChild detail = new SalaryDetailChild();
            detail.setSalaryAmount(m.getActualSalaryTotal());
            detail.setSalaryGroupId(m.getSalaryGroupId());
            detail.setSalaryId(m.getId());
            detail.setSalaryName(m.getSalaryName());
            detail.setSalaryNum(m.getCalNum());
            salaryDetails.add(detail);
        }
        body.setSalaryDetailList(salaryDetails);
        List<AttachmentFileModel> attachments = mBottomView.getAttachmentList();
        //上传附件
        OAUtils.uploadAttachment(this, getNetTag(), 0, attachments, fileList -> {
            mBottomView.setNewAttachList(fileList);
            body.setFileInfo(fileList);
            mPresenter.saveData(isSubmit, body);
        });
    }

    /**
     * Opens the new approval's page with the id returned by the server and then finishes, so going
     * back does not return to the filled form.
     */
    @Override
    public void submitSuccess(String id) {
        //页面跳转
        PageRouterUtils.startPage(SalaryActivity.this, APPROVAL_TYPE_ID, id,
                1, false);
        //销毁页面
        finish();
    }

    /**
     * The flow is custom only when the server flag is true and the node list is not empty; a null
     * result or null flag means the default flow. For a normal edit the draft query starts only
     * after this decision, so the draft handling sees the decided flow.
     */
    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo result) {
        if (result == null || result.getCustomApprove() == null || !result.getCustomApprove()) {
            customApprove = false;
        } else {
            customApprove = !CollectionUtils.isEmpty(result.getNodeList());
        }
        mBottomView.setCustomApprove(customApprove)
                .setCustomApproveData(result);
        //查询草稿
        if (type == 0) {
            mPresenter.queryDraft(APPROVAL_TYPE_ID, customApprove);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBottomView.destroyView();
        BaseUtils.deletePic(this);
    }

    /**
     * Invoked by the bottom view; the chosen files come back through onActivityResult.
     */
    @Override
    public void selectAttach() {
        SelectFile.selectFile(this);
    }

    /**
     * Request code 0 is the salary-name picker: its array extra replaces all rows, totals are
     * recomputed and the label shows 已选择. Every OK result, code 0 included, is also passed to
     * SelectFile, and any attachments it returns are added to the bottom view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            mSalaryDetailData.clear();
            if (CollectionUtils.isNotEmpty((ArrayList<SalaryNameDetailBean>) data.getSerializableExtra("array"))) {
                mSalaryDetailData.addAll((List) data.getSerializableExtra("array"));
            }
            mAdapter.notifyDataSetChanged();
            //计算合计人数&金额
            countAmount();
            //已选择发薪名称
            mTvSalaryName.setText("已选择");
        }
        List<AttachmentFileModel> resultList = SelectFile.onActivityResultAttachment(this, requestCode, data, new ArrayList<>());
        if (CollectionUtils.isNotEmpty(resultList)) {
            mBottomView.fillAttachmentInfo(resultList);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "发薪审批";
    }
}
