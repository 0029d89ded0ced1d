/*
 * Shows one custom approval form and lets the current user act on it. getBundle reads the form id
 * and two flags from the launching Intent, and initData wires the bottom panel's listeners before
 * asking the presenter for the detail. When requestDetailDataSuccess runs, it fills the applicant
 * header, the list of filled-in form fields, and the bottom panel with flow steps, copied users
 * and action codes. Approving, rejecting, commenting, following, repealing and deleting a comment
 * all end in requestDetailData, so the screen is rebuilt from a fresh server copy instead of being
 * patched locally. mDetailData holds the last loaded detail, and the listeners that read it do
 * nothing while it is null.
 */
package com.brarerix.oa.approval.custom.detail;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.ApprovalDetailBottomView;
import com.brarerix.oa.approval.ApprovalDialog;
import com.brarerix.oa.approval.custom.create.ApprovalCustomCreateActivity;
import com.brarerix.oa.approval.custom.module.ApprovalCustomDetailData;
import com.brarerix.oa.approval.custom.module.ApprovalProcessPersonBean;
import com.brarerix.oa.approval.custom.module.TemplateContentData;
import com.brarerix.oa.approval.custom.module.UserInfoBean;
import com.brarerix.oa.approval.urge.AddApprovalUrgeActivity;
import com.brarerix.oa.approval.urge.bean.ExtUrgeParam;
import com.brarerix.oa.model.request.approval.UpdateCustomApproveStatusDTO;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ApprovalCustomDetailActivity extends BaseMVPActivity<ApprovalCustomDetailContract.View, ApprovalCustomDetailPresenter> implements ApprovalCustomDetailContract.View {

    private SimpleDraweeView mImgHead;
    private TextView mTvName;
    private TextView mTvStatus;
    private RecyclerView mRvContent;

    private ApprovalDetailBottomView mBottomView;

    private ApprovalCustomDetailAdapter mAdapter;

    /**
     * The adapter receives this list once, in initAdapter. After that, requestDetailDataSuccess
     * clears and refills this same instance and then calls notifyDataSetChanged, so the refresh
     * only works while the field is never reassigned.
     */
    private List<TemplateContentData> mContentData = new ArrayList<>();

    private ConstraintLayout mClButton;
    private NoDoubleClickTextView mTvReject;
    private NoDoubleClickTextView mTvAgree;

    /**
     * Holds the last detail the server returned. It stays null until the first successful load,
     * and it becomes null again if a load returns no data.
     */
    private ApprovalCustomDetailData mDetailData;

    /** 审批单id */
    private String mId;
    /** 该界面是否是从审批单列表跳转过来的 */
    private boolean isFromList;
    /** 是否为接收人 */
    private boolean isRecipient;


    /**
     * The id is sent unchanged with every detail request. If the extra is missing, the request
     * goes out with a null id.
     */
    @Override
    public void getBundle() {
        super.getBundle();

        mId = getIntent().getStringExtra("approve_id");

        isFromList = getIntent().getBooleanExtra("from_approve_list", false);
        isRecipient = getIntent().getBooleanExtra("is_recipient", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_approval_custom_detail;
    }

    @Override
    protected void initView() {
        mImgHead = findViewById(R.id.iv_user_header);
        mTvName = findViewById(R.id.tv_name);
        mTvStatus = findViewById(R.id.tv_status);
        mRvContent = findViewById(R.id.recycler_view);
        mBottomView = findViewById(R.id.bottom_view);
        mClButton = findViewById(R.id.cl_button);
        mTvReject = findViewById(R.id.tv_reject);
        mTvAgree = findViewById(R.id.tv_agree);
    }

    /**
     * initAdapter must run before requestDetailData, because the success callback calls
     * notifyDataSetChanged on mAdapter.
     */
    @Override
    protected void initData() {
        initAdapter();

        mBottomView.setCommentListener(this::requestDetailData);
        mBottomView.setRepealListener(()->{
            if (mDetailData == null){
                return;
            }
            mPresenter.cancelApproval(mDetailData.getInstanceId());
        });
        mBottomView.setCareListener(this::requestDetailData);
        // The delete request is sent only after the user confirms the warning dialog. On success,
        // deleteCommentSuccess reloads the whole detail.
        mBottomView.setDeleteCommentListener(commentId -> DialogUtils.showWarningDialog(this, "确定删除这条评论吗？",()->mPresenter.deleteComment(commentId)));
        mBottomView.setCustomApprovalUrgeListener(() -> {
            if (mDetailData == null) {
                return;
            }
            // 需要催办的用户信息
            List<ApproveFlowVosBean> flowVosBeans = new ArrayList<>();
            // 获取到当前审批节点
            if (CollectionUtils.isNotEmpty(mDetailData.getProcessVoList())) {
                // Only the first node whose isCurrentNode is 1 is used. The loop breaks after that
                // node, or at once if the node has no users, in which case the urge screen gets an
                // empty list.
                for (ApprovalProcessPersonBean bean : mDetailData.getProcessVoList()) {
                    if (bean.getIsCurrentNode() == 1) {
                        if (CollectionUtils.isEmpty(bean.getApproveUsers())) {
                            break;
                        }
                        for (UserInfoBean infoBean : bean.getApproveUsers()) {
                            // Users without an id are skipped because Long.parseLong throws on an
                            // empty string. Every remaining id must parse as a long.
                            if (TextUtils.isEmpty(infoBean.getUserId())) {
                                continue;
                            }
                            ApproveFlowVosBean flowVosBean = new ApproveFlowVosBean();
                            flowVosBean.setUserId(Long.parseLong(infoBean.getUserId()));
                            flowVosBean.setUserName(infoBean.getUserName());
                            flowVosBean.setUserHeadUrl(infoBean.getUserHeadUrl());
                            flowVosBeans.add(flowVosBean);
                        }
                        break;
                    }
                }
            }

            // The urge screen receives the approve id, a fixed type string, the stored company id
            // and the collected users in one Intent extra.
            ExtUrgeParam param = new ExtUrgeParam();
            param.setApproveId(mDetailData.getApproveId());
            param.setApproveType("0");
            param.setCompanyId(SharedUtils.getCompanyId());
            param.setFlowVos(flowVosBeans);

            Intent intent = new Intent(this, AddApprovalUrgeActivity.class);
            intent.putExtra("ext_approval_urge_param", param);
            startActivity(intent);
        });
        // Opens the create screen pre-filled for a new submission. The form fields, the copy group
        // and the process nodes are passed as JSON strings, together with the basic id, type 1 and
        // the form version.
        mBottomView.setResendListener(() -> {
            if (mDetailData == null) {
                return;
            }
            List<TemplateContentData> data = mDetailData.getFormData();
            Intent intent = new Intent();
            intent.putExtra("id",mDetailData.getBasicId());
            intent.putExtra("type",1);
            intent.putExtra("bean", GsonUtils.toString(data));
            intent.putExtra("copy",GsonUtils.toString(mDetailData.getCopy()));
            intent.putExtra("approval",GsonUtils.toString(mDetailData.getProcessVoList()));
            intent.putExtra("approve_version",mDetailData.getVersion());
            startActivity(intent,ApprovalCustomCreateActivity.class);
        });


        requestDetailData();
    }

    /**
     * 重新执行数据请求的操作
     */
    private void requestDetailData() {
        mPresenter.requestDetailData(mId);
    }

    @Override
    protected void initListener() {
        mTvAgree.setOnClickListener(view -> updateState(1));
        mTvReject.setOnClickListener(view -> updateState(0));
    }

    /**
     * 点击"通过"或者"拒绝"时触发该方法
     * @param status 通过=1，拒绝=0
     */
    private void updateState(int status){
        if (mDetailData ==null){
            return;
        }

        UpdateCustomApproveStatusDTO statusDTO =new UpdateCustomApproveStatusDTO();
        statusDTO.setStatus(status);
        statusDTO.setApproveId(mDetailData.getApproveId());
        statusDTO.setTaskId(mDetailData.getTaskId());

        new ApprovalDialog(this).updateCustomApproveStatus(statusDTO,this::requestDetailData).show();
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvContent);
        mAdapter = new ApprovalCustomDetailAdapter();
        mRvContent.setAdapter(mAdapter);

        mAdapter.setNewData(mContentData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * When data is null, the null is stored and the method returns early. The views keep their
     * earlier content, but later actions are ignored.
     */
    @Override
    public void requestDetailDataSuccess(ApprovalCustomDetailData data) {
        mDetailData = data;

        if (mDetailData == null) {
            return;
        }
        getTopbarView().title( mDetailData.getApproveName());

        // 申请人信息部分
        FrescoUtil.loadImage(mImgHead, mDetailData.getCreateUserHeadUrl());
        mTvName.setText(mDetailData.getCreateUserName());
        mTvStatus.setText(mDetailData.getDisplayStatus());

        // 填充内容部分
        mContentData.clear();
        if (CollectionUtils.isNotEmpty(data.getFormData())) {
            for (TemplateContentData contentData : data.getFormData()) {
                // The adapter reads templateContent, so formV is copied into it. Fields with an
                // empty formV are dropped: three fields with one empty formV give two rows.
                contentData.setTemplateContent(contentData.getFormV());
                if (!TextUtils.isEmpty(contentData.getFormV())) {
                    mContentData.add(contentData);
                }
            }
        }
        mAdapter.notifyDataSetChanged();

        // 流程图部分
        List<ApprovalProcessPersonBean> processPersonBeans = new ArrayList<>();

        // 创建者作为流程图的第一步
        ApprovalProcessPersonBean firstBean = new ApprovalProcessPersonBean();
        List<UserInfoBean> firstUserInfoBeans = new ArrayList<>();
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUserId(mDetailData.getCreateUserId());
        userInfoBean.setUserName(mDetailData.getCreateUserName());
        userInfoBean.setUserHeadUrl(mDetailData.getCreateUserHeadUrl());
        firstUserInfoBeans.add(userInfoBean);
        firstBean.setApproveUsers(firstUserInfoBeans);
        if (TextUtils.equals(mDetailData.getCreateUserId(), SharedUtils.getUserId())) {
            firstBean.setTitle("我");
        } else {
            firstBean.setTitle(mDetailData.getCreateUserName());
        }
        processPersonBeans.add(firstBean);

        if (CollectionUtils.isNotEmpty(mDetailData.getProcessVoList())) {
            int isCurrentNode = 0;
            for (ApprovalProcessPersonBean personBean : mDetailData.getProcessVoList()) {
                // Each user inherits the isCurrentNode value of the node it belongs to, so the
                // bottom view can mark current approvers one by one.
                isCurrentNode = personBean.getIsCurrentNode();
                if (CollectionUtils.isNotEmpty(personBean.getApproveUsers())) {
                    for (UserInfoBean infoBean : personBean.getApproveUsers()) {
                        infoBean.setIsCurrentNode(isCurrentNode);
                    }
                }
                processPersonBeans.add(personBean);
            }
        }

        // 抄送人
        List<UserInfoVO> copyPersonBeans = new ArrayList<>();
        if(mDetailData.getCopy() != null && CollectionUtils.isNotEmpty(mDetailData.getCopy().getApproveUsers())){
            for(UserInfoBean infoBean : mDetailData.getCopy().getApproveUsers()){
                UserInfoVO userInfoVO = new UserInfoVO();
                userInfoVO.setUserId(infoBean.getUserId());
                userInfoVO.setUserName(infoBean.getUserName());
                userInfoVO.setUserHeadUrl(infoBean.getUserHeadUrl());
                copyPersonBeans.add(userInfoVO);
            }
        }

        /* 操作按钮 */
        List<Integer> codes = new ArrayList<>();
        codes.add(7001);
        // 创建者且未撤销
        if (TextUtils.equals(mDetailData.getCreateUserId(),SharedUtils.getUserId()) && mDetailData.getStatus() != 10) {
            codes.add(7002);

            if (mDetailData.getStatus() == 1 || mDetailData.getStatus() == 2) {
                mBottomView.setUrgeBtnVisibility(View.VISIBLE);
            } else {
                mBottomView.setUrgeBtnVisibility(View.GONE);
            }
        } else {
            mBottomView.setUrgeBtnVisibility(View.GONE);
        }
        // 相对应的审批者，可以同意、拒绝
        if (mDetailData.getShowBtn() == 1) {
            codes.add(7003);
            codes.add(7004);
            mClButton.setVisibility(View.VISIBLE);
        } else {
            mClButton.setVisibility(View.GONE);
        }
        // canCareOf 为 1 且未撤销时添加对应按钮
        if(mDetailData.getCanCareOf() == 1 && mDetailData.getStatus() != 10){
            codes.add(7005);
        }


        // 从列表进入时通知列表刷新
        String message = null;
        // The list is notified on every successful load, including the reloads that follow each
        // action. Statuses other than 3, 4 and 10 send a null message.
        if(isFromList){
            switch (mDetailData.getStatus()){
                case 3:
                    message = "审批通过";
                    break;
                case 4:
                    message = "审批拒绝";
                    break;
                case 10:
                    message = "审批已撤销";
                    break;
                case 1:
                default:
                    break;
            }
            OAUtils.notifyRefreshApproveList(message);
        }


        // Each call in this chain returns the bottom view, so flow data, current node text and
        // button codes are applied to the same view in this order.
        mBottomView
                .fillCustomData(mDetailData.getTaskId(), mDetailData.getInstanceId(), mDetailData.getStatus(), processPersonBeans,
                        mDetailData.getRecordList(), copyPersonBeans)
                .setCurrentNode(mDetailData.getDisplayStatus(), mDetailData.getWaitTime())
                .setButton(codes);
    }

    /**
     * Repealing changes the status on the server, so the detail is loaded again.
     */
    @Override
    public void cancelApprovalSuccess() {
        requestDetailData();
    }

    @Override
    public void deleteCommentSuccess() {
        requestDetailData();
    }

    /**
     * This fixed title is overwritten with the form's approve name each time a detail loads.
     */
    @Override
    protected String setTopBarTitle() {
        return "创建自定义审批";
    }
}
