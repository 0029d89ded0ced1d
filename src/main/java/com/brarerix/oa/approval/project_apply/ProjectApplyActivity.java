/*
 * Runs the project-start application form: name, summary, target, start date, headcount, budget
 * rows, total amount, plan progress and remark, with images, attachments, approvers and recipients
 * held by ApprovalAddBottomView. On start it asks the presenter for the configured approver setup;
 * that callback sets customApprove and, for a new application, loads a draft, while a resend (type
 * 1) is filled from the intent by setResendData. Both the top-bar save and the Next button go
 * through uploadImage, then uploadImageSuccess builds the DTO and uploads attachments, then
 * saveData carries the submit flag. Next runs validate() first and sends submit as true; save
 * skips validation. submitSuccess opens a follow-up page and closes this one. detailList is shared
 * by the adapter, the total calculation and the outgoing DTO.
 */
package com.brarerix.oa.approval.project_apply;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.ApprovalAddBottomView;
import com.brarerix.oa.approval.PageRouterUtils;
import com.brarerix.oa.model.request.approval.AddProjectApplyDTO;
import com.brarerix.oa.model.result.FlowAndCommentBean;
import com.brarerix.oa.model.result.approval.ApprovalPersonListVO;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;
import com.brarerix.oa.model.result.approval.ApproveProjectDetail;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.brarerix.oa.model.result.approval.DraftProjectApplyVO;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.brarerix.oa.util.CashierInputFilter;
import com.brarerix.upLoadFile.SelectFile;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 项目名称：  立项申请
 */
public class ProjectApplyActivity extends BaseMVPActivity<ProjectApplyContract.View,ProjectApplyPresenter>
        implements ProjectApplyContract.View, BaseQuickAdapter.OnItemChildClickListener
        ,View.OnClickListener, ApprovalAddBottomView.OnApprovalAddBottomViewListener {
    /**
     * One type id goes to four places: the configured-reviewer query, the draft query, the DTO's
     * approve type and the page route after saving. All four must stay consistent.
     */
    private final String APPROVAL_TYPE_ID = "1565750481340734";

    //总滚动布局
    private NestedScrollView mScrollView;

    //项目名称
    private EditText mEtProjectName;

    //项目概述
    private EditText mEtProjectDesc;
    /**
     * Length counter for the summary field, kept in step by OAUtils.changeTextWithInput with a
     * limit of 1000 (set in initListener).
     */
    private TextView mTvProjectDescLength;

    //预期目标
    private EditText mEtPreGoal;
    private TextView mTvPreGoalLength;

    //期望启动时间
    private TextView mTvStartDate;

    //需要人数
    private EditText mEtPersonNum;

    //预算明细
    private DetailAdapter detailAdapter;
    private RecyclerView mRvDetail;

    //添加预算
    private LinearLayout mLlAddDetail;

    /**
     * Total budget. Typing is filtered by CashierInputFilter, and calculateMoney overwrites the
     * value after a detail row is deleted.
     */
    private EditText mEtAllMoney;

    //计划进度
    private EditText mEtPlanProgress;
    private TextView mTvPlanProgressLength;

    //备注
    private EditText mEtRemark;
    private TextView mTvRemarkLength;

    //布局底部 -- 附件和审核流程等
    private ApprovalAddBottomView mBottomView;

    /**
     * Next submits (submit = true) only after validate() passes; the top-bar save sends submit =
     * false and skips validation.
     */
    private NoDoubleClickButton mBtnNext;

    /**
     * This list object is handed to detailAdapter through setNewData and later put into the DTO,
     * so row edits made through the adapter reach the request. setResendData and queryDraftSuccess
     * therefore clear and refill it in place instead of assigning a new list.
     */
    List<AddProjectApplyDTO.AddProjectDetailDTO> detailList = new ArrayList<>();

    /**
     * 0 means a new application (also the default when the extra is missing) and 1 means resend.
     * The reviewer-config callback reads it to decide whether to load a draft.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_project_apply;
    }

    @Override
    protected void initView() {
        mScrollView = findViewById(R.id.scrollView);
        //项目名称
        mEtProjectName = findViewById(R.id.et_project_name);

        //项目概述
        mEtProjectDesc = findViewById(R.id.et_project_desc);
        mTvProjectDescLength = findViewById(R.id.tv_project_desc_length);

        //预期目标
        mEtPreGoal = findViewById(R.id.et_pre_goal);
        mTvPreGoalLength = findViewById(R.id.tv_pre_goal_length);

        //期望启动时间
        mTvStartDate = findViewById(R.id.tv_start_date);

        //需要人数
        mEtPersonNum = findViewById(R.id.et_person_num);

        //预算明细列表
        mRvDetail = findViewById(R.id.rv_detail);
        //添加预算明细
        mLlAddDetail = findViewById(R.id.ll_add_detail);

        //总金额
        mEtAllMoney = findViewById(R.id.et_all_money);

        //计划进度
        mEtPlanProgress = findViewById(R.id.et_plan_progress);
        mTvPlanProgressLength = findViewById(R.id.tv_plan_progress_length);

        //备注
        mEtRemark = findViewById(R.id.et_remark);
        mTvRemarkLength = findViewById(R.id.tv_remark_length);

        //附件和流程视图
        mBottomView = findViewById(R.id.layout_bottom);

        mBtnNext = findViewById(R.id.btn_next);

        // The save path skips validate(), so an incomplete form can still be stored; images are
        // uploaded with submit = false.
        getTopbarView().rightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.uploadImage(false,mBottomView.getImageList());
            }
        });

        BaseUtils.rxPermissions(this);
    }

    @Override
    protected void initData() {
        detailAdapter = new DetailAdapter(this);
        mRvDetail.setLayoutManager(new LinearLayoutManager(this));
        mRvDetail.setAdapter(detailAdapter);
        // The form starts with one blank budget row. validate() requires content and money on
        // every row, so an untouched row blocks submission but not saving.
        detailList.add(new AddProjectApplyDTO.AddProjectDetailDTO());
        detailAdapter.setNewData(detailList);

        // This is issued before type is read. Its callback sets customApprove and, only when type
        // is 0, asks for the draft.
        mPresenter.queryCustomReviewerAndRecipientsByTypeId(APPROVAL_TYPE_ID);

        type = getIntent().getIntExtra("ext_edit_approval_type",0);
        // 1 表示重新发起
        if(type == 1){
            setResendData();
        }
    }

    @Override
    protected void initListener() {
        detailAdapter.setOnItemChildClickListener(this);
        mTvStartDate.setOnClickListener(this);
        mLlAddDetail.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mBottomView.setOnApprovalAddBottomViewListener(this);

        InputFilter[] filters = { new CashierInputFilter() };
        mEtAllMoney.setFilters(filters);

        OAUtils.setFocusListener(mEtAllMoney);

        mEtPersonNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting all digits leaves empty text, and this early return keeps parseLong
                // from being called on "".
                if(s.length() <= 0){
                    return;
                }
                long oldNumber = Long.parseLong(s.toString());
                // Clamp example: typing 100001 shows the toast and rewrites the text to "100000".
                // That setText fires this watcher again with 100000, which is not above the limit,
                // so it stops there.
                if(oldNumber > 100000){
                    ToastUtils.show("人数不能超过100000");
                    mEtPersonNum.setText("100000");
                }
            }
        });

        // Each of the four multi-line fields is bound to its own length counter with a 1000 limit.
        OAUtils.changeTextWithInput(mEtProjectDesc,mTvProjectDescLength,1000);
        OAUtils.changeTextWithInput(mEtPreGoal,mTvPreGoalLength,1000);
        OAUtils.changeTextWithInput(mEtPlanProgress,mTvPlanProgressLength,1000);
        OAUtils.changeTextWithInput(mEtRemark,mTvRemarkLength,1000);

    }

    /**
     * True when approvers and recipients come from the configured setup instead of free choice. It
     * is written by the config callback and by setResendData, and read by queryDraftSuccess to
     * decide whether the draft's people are applied.
     */
    private boolean customApprove = false;

    /**
     * Fills the form from the DetailAllVO passed in the resend extra. If the extra is absent it
     * returns and leaves the blank form.
     */
    private void setResendData(){
        DetailAllVO obj = (DetailAllVO)getIntent().getSerializableExtra("ext_resend_param");
        if(obj == null){
            return;
        }
        //项目名称
        mEtProjectName.setText(obj.getProjectName());

        //项目概述
        mEtProjectDesc.setText(obj.getProjectSynopsis());

        //预期目标
        mEtPreGoal.setText(obj.getProjectTarget());

        //期望启动时间
        String val = obj.getProjectTime();
        // Converts the stored date-time string to the day-only pattern that the date picker writes
        // and that uploadImageSuccess parses back with timeToStamp.
        val = DateSelectUtils.format2format(val,"yyyy-MM-dd HH:mm:ss","yyyy/MM/dd");
        mTvStartDate.setText(val);

        //需要人数
        mEtPersonNum.setText(obj.getProjectNumber());

        mEtAllMoney.setText(obj.getProjectCollectMoney());
        mEtPlanProgress.setText(obj.getProjectDesignSchedule());
        mEtRemark.setText(obj.getProjectRemark());
        // Moves the cursor to the end of the restored project name.
        mEtProjectName.setSelection(mEtProjectName.length());

        // 预算明细
        List<ApproveProjectDetail> oldDetailList = obj.getApproveProjectDetails();
        List<AddProjectApplyDTO.AddProjectDetailDTO> newDetailList = null;
        // The default blank row is replaced only when the earlier application had detail rows.
        // Only content and money are copied into fresh DTO rows.
        if(CollectionUtils.isNotEmpty(oldDetailList)){
            newDetailList = new ArrayList<>();
            for(ApproveProjectDetail d:oldDetailList){
                AddProjectApplyDTO.AddProjectDetailDTO item = new AddProjectApplyDTO.AddProjectDetailDTO();
                item.setProjectBudgetContent(d.getProjectBudgetContent());
                item.setProjectBudgetMoney(d.getProjectBudgetMoney());
                newDetailList.add(item);
            }
            detailList.clear();
            detailList.addAll(newDetailList);
            detailAdapter.notifyDataSetChanged();
        }

        List<UserInfoVO> recipient = obj.getRecipientList();
        List<FlowAndCommentBean> approval = obj.getFlowAndComment();

        if(approval == null){
            approval = new ArrayList<>();
        }
        List<ApprovalPersonListVO> approvalVos = new ArrayList<>();
        ApprovalPersonListVO vo;
        List<ApproveFlowVosBean> listApproval;
        List<UserInfoVO> infoVos;
        // Each flow node becomes an ApprovalPersonListVO. Nodes numbered below zero are skipped,
        // and so are nodes without approver entries, so approvalVos can end up empty even when
        // approval is not.
        for(FlowAndCommentBean a:approval){
            if(a.getNode() < 0){
                continue;
            }
            vo = new ApprovalPersonListVO();
            vo.setNode(a.getNode());
            listApproval = a.getApproveFlowVos();
            if(CollectionUtils.isEmpty(listApproval)){
                continue;
            }
            infoVos = new ArrayList<>();
            for(ApproveFlowVosBean c:listApproval){
                UserInfoVO userInfo = new UserInfoVO();
                // UserInfoVO holds the id as a string, so the flow's user id is converted with
                // String.valueOf.
                userInfo.setUserId(String.valueOf(c.getUserId()));
                userInfo.setUserName(c.getUserName());
                userInfo.setUserHeadUrl(c.getUserHeadUrl());
                infoVos.add(userInfo);
            }
            vo.setApprovesInfo(infoVos);
            approvalVos.add(vo);
        }
        // A missing flag counts as not custom.
        Boolean objCustomApprove = obj.getCustomApprove();
        if(objCustomApprove == null){
            objCustomApprove = false;
        }
        customApprove = objCustomApprove;
        // With a custom setup, everything from the old application is filled in and the method
        // returns, so the last-used lookup below is never reached.
        if(customApprove){
            mBottomView.setCustomApprove(true)
                    .fillImageInfo(obj.getImagesInfo())
                    .fillAttachmentInfo(obj.getFileInfo())
                    .fillRecipientData(recipient)
                    .fillApprovalData(approvalVos);
            return;
        }

        // If neither recipients nor any approver node survived the conversion, the presenter
        // fetches the last-used approvers and recipients, which arrive in queryLastSuccess. Images
        // and attachments are still restored first.
        boolean needQueryLast = CollectionUtils.isEmpty(recipient) && CollectionUtils.isEmpty(approvalVos);
        if(needQueryLast){
            mBottomView.fillImageInfo(obj.getImagesInfo())
                    .fillAttachmentInfo(obj.getFileInfo());
            mPresenter.queryLast(false);
        }else{
            mBottomView.setCustomApprove(false)
                    .fillImageInfo(obj.getImagesInfo())
                    .fillAttachmentInfo(obj.getFileInfo())
                    .fillRecipientData(recipient)
                    .fillApprovalData(approvalVos);
        }
    }

    /**
     * Draft version of setResendData. The draft's detail rows are added to the shared list as they
     * are, not copied.
     */
    @Override
    public void queryDraftSuccess(DraftProjectApplyVO result) {
        //项目名称
        mEtProjectName.setText(result.getProjectName());

        //项目概述
        mEtProjectDesc.setText(result.getProjectSynopsis());

        //预期目标
        mEtPreGoal.setText(result.getProjectTarget());

        //期望启动时间
        String val = result.getProjectTime();
        val = DateSelectUtils.format2format(val,"yyyy-MM-dd HH:mm:ss","yyyy/MM/dd");
        mTvStartDate.setText(val);

        //需要人数
        mEtPersonNum.setText(result.getProjectNumber());

        mEtAllMoney.setText(result.getProjectCollectMoney());
        mEtPlanProgress.setText(result.getProjectDesignSchedule());
        mEtRemark.setText(result.getProjectRemark());
        mEtProjectName.setSelection(mEtProjectName.length());

        // This local shadows the field; this.detailList below refers to the shared adapter list.
        List<AddProjectApplyDTO.AddProjectDetailDTO> detailList = result.getAddApproveProjectDetailDTOS();
        if(CollectionUtils.isNotEmpty(detailList)){
            this.detailList.clear();
            this.detailList.addAll(detailList);
            detailAdapter.notifyDataSetChanged();
        }

        //填充数据到底部视图
        mBottomView.fillImageInfo(result.getImagesInfo())
                .fillAttachmentInfo(result.getFileInfo());

        List<UserInfoVO> recipientsInfo = result.getRecipientsInfo();
        List<ApprovalPersonListVO> approvalPersonVo = result.getNodeApprovesInfoVos();

        // With a custom setup, the draft's approvers and recipients are ignored, leaving the
        // configured data already applied by setCustomApproveData.
        if(!customApprove){
            boolean needQueryLast = CollectionUtils.isEmpty(recipientsInfo) && CollectionUtils.isEmpty(approvalPersonVo);
            if(needQueryLast){
                mPresenter.queryLast(false);
            }else{
                mBottomView.fillRecipientData(result.getRecipientsInfo())
                        .fillApprovalData(result.getNodeApprovesInfoVos());
            }
        }
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo vo) {
        // customApprove is true only when the config flag is TRUE and the node list is non-empty.
        // A flag with no nodes, a null flag or a null result all fall back to free selection.
        if(vo == null || vo.getCustomApprove() == null || !vo.getCustomApprove()){
            customApprove = false;
        }else{
            customApprove = !CollectionUtils.isEmpty(vo.getNodeList());
        }

        mBottomView.setCustomApprove(customApprove).setCustomApproveData(vo);

        // 0 表示新建
        if(type == 0){
            mPresenter.queryDraft(APPROVAL_TYPE_ID,customApprove);
        }
    }

    @Override
    public void queryLastSuccess(ApprovesAndRecipientVO vo) {
        mBottomView.fillLastData(vo);
    }

    @Override
    public void uploadImageSuccess(boolean submit, List<ImageResultModel> imageList) {
        // The uploaded image results are stored back into the bottom view before the DTO is built
        // from the same list.
        mBottomView.setNewImageList(imageList);

        AddProjectApplyDTO dto = new AddProjectApplyDTO();
        dto.setBaseParams();
        dto.setApproveName(SharedUtils.getUserName()+"的立项申请");
        dto.setApproveType(APPROVAL_TYPE_ID);
        dto.setImagesInfo(imageList);
        dto.setRecipients(mBottomView.getRecipient());
        dto.setApprovers(mBottomView.getApproval());
        dto.setProjectName(mEtProjectName.getText().toString());
        dto.setProjectSynopsis(mEtProjectDesc.getText().toString());
        dto.setProjectTarget(mEtPreGoal.getText().toString());
        String val = mTvStartDate.getText().toString();
        // An empty date leaves projectTime unset, which can happen when saving. On submit,
        // validate() has already required a date.
        if(!TextUtils.isEmpty(val)){
            dto.setProjectTime(DateSelectUtils.timeToStamp(val,"yyyy/MM/dd"));
        }
        dto.setProjectNumber(mEtPersonNum.getText().toString());
        // This passes the live shared list, including whatever the adapter rows hold at this
        // moment.
        dto.setAddApproveProjectDetailDTOS(detailList);
        dto.setProjectCollectMoney(mEtAllMoney.getText().toString());
        dto.setProjectDesignSchedule(mEtPlanProgress.getText().toString());
        dto.setProjectRemark(mEtRemark.getText().toString());

        List<AttachmentFileModel> list = mBottomView.getAttachmentList();
        // Attachments are uploaded after images. saveData is called only inside this callback,
        // with the uploaded attachment list set on both the view and the DTO, and the submit flag
        // from the original button is carried through.
        OAUtils.uploadAttachment(this, getNetTag(), 0, list, listResult -> {
            mBottomView.setNewAttachList(listResult);
            dto.setFileInfo(listResult);
            mPresenter.saveData(submit,dto);
        });
    }

    @Override
    public void submitSuccess(String result) {
        // The string returned by the save is passed with the type id to PageRouterUtils, and the
        // form closes.
        PageRouterUtils.startPage(this,APPROVAL_TYPE_ID,result,1,false);
        finish();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == mLlAddDetail.getId()){
            //添加预算明细
            detailList.add(new AddProjectApplyDTO.AddProjectDetailDTO());
            detailAdapter.notifyDataSetChanged();
            // Scrolls down by 140dp (converted to pixels) so the newly appended row moves into
            // view.
            mScrollView.scrollBy(0, DensityUtil.dp2px(140f));
            return;
        }

        if(v.getId() == mTvStartDate.getId()){
            // Closes the keyboard so it is not left over the date picker.
            closeKeyboard();
            //启动时间
            DateSelectUtils.selectDate(this, false, "yyyy/MM/dd", new DateSelectUtils.OnSelectDateListener() {
                @Override
                public void onSelect(String time) {
                    mTvStartDate.setText(time);
                }
            });
            return;
        }

        if(v.getId() == mBtnNext.getId()){
            // Checks run in form order and stop at the first failure with a toast. Text fields get
            // focus, but the date and budget rows do not.
            if(!validate()){
                return;
            }
            mPresenter.uploadImage(true,mBottomView.getImageList());
        }
    }

    /**
     * 校验
     * @return
     */
    private boolean validate(){
        if(TextUtils.isEmpty(mEtProjectName.getText().toString().trim())){
            ToastUtils.show("请填写项目名称");
            mEtProjectName.requestFocus();
            return false;
        }
        if(TextUtils.isEmpty(mEtProjectDesc.getText().toString().trim())){
            ToastUtils.show("请填写项目概述");
            mEtProjectDesc.requestFocus();
            return false;
        }
        if(TextUtils.isEmpty(mEtPreGoal.getText().toString().trim())){
            ToastUtils.show("请填写预期目标");
            mEtPreGoal.requestFocus();
            return false;
        }
        if(TextUtils.isEmpty(mTvStartDate.getText().toString().trim())){
            ToastUtils.show("请选择期望启动时间");
            return false;
        }
        if(TextUtils.isEmpty(mEtPersonNum.getText().toString().trim())){
            ToastUtils.show("请填写需要人数");
            mEtPersonNum.requestFocus();
            return false;
        }
        // Every row needs both content and money, and the first row missing either stops
        // validation. The raw values are checked without trimming, unlike the text fields.
        for(AddProjectApplyDTO.AddProjectDetailDTO d:detailList){
            if(TextUtils.isEmpty(d.getProjectBudgetContent())){
                ToastUtils.show("请填写预算内容");
                return false;
            }
            if(TextUtils.isEmpty(d.getProjectBudgetMoney())){
                ToastUtils.show("请填写预算金额");
                return false;
            }
        }
        if(TextUtils.isEmpty(mEtAllMoney.getText().toString().trim())){
            ToastUtils.show("请填写总预算金额");
            mEtAllMoney.requestFocus();
            return false;
        }
        if(TextUtils.isEmpty(mEtPlanProgress.getText().toString().trim())){
            ToastUtils.show("请填写计划进度");
            mEtPlanProgress.requestFocus();
            return false;
        }
        // The bottom view's hasApproval() decides whether approvers are present; no toast is shown
        // from this method in that case.
        if(!mBottomView.hasApproval()){
            return false;
        }
        return true;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        if(view.getId() == R.id.img_delete){
            // The prompt shows the row number starting at 1. Confirming removes the row and
            // recomputes the total from the remaining rows.
            DialogUtils.showWarningDialog(this, "您确定要删除预算明细" + (position + 1) + "吗?", "确定", "取消", new WarnDialog.OnSureClickListener() {
                @Override
                public void onRightClick() {
                    detailList.remove(position);
                    detailAdapter.notifyDataSetChanged();
                    calculateMoney();
                }
            });
            return;
        }

    }

    /**
     * 计算明细预算的总值
     */
    public void calculateMoney(){
        // Sums the rows at scale 2. Rows whose StringUtils.keep2No result is empty are skipped.
        // For example, if keep2No yields "12.50" and "3.00", the total field is set to "15.50",
        // replacing any value typed by hand.
        BigDecimal bigDecimal = new BigDecimal("0.00");
        BigDecimal sumDouble = bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP);

        String keepMoney = "0.00";
        int nSize = detailList.size();
        for (int i = 0; i < nSize;i++){
            keepMoney = StringUtils.keep2No(detailList.get(i).getProjectBudgetMoney());
            if(!TextUtils.isEmpty(keepMoney)){
                sumDouble = sumDouble.add(new BigDecimal(keepMoney));
            }
        }
        mEtAllMoney.setText(sumDouble.toString());
    }

    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy() and releases the bottom view, then BaseUtils.deletePic is
        // called for this activity.
        mBottomView.destroyView();
        BaseUtils.deletePic(this);
    }

    @Override
    public void selectAttach() {
        // Called by the bottom view when the user asks for an attachment; the picked files come
        // back through onActivityResult.
        SelectFile.selectFile(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if(resultCode != RESULT_OK){
            return;
        }
        List<AttachmentFileModel> list = new ArrayList<>();

        List<AttachmentFileModel> attchmentList = SelectFile.onActivityResultAttachment(this,requestCode, data,list);
        // The bottom view is updated only when SelectFile returns at least one attachment.
        if(CollectionUtils.isNotEmpty(attchmentList)){
            mBottomView.fillAttachmentInfo(attchmentList);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "立项申请";
    }
}
