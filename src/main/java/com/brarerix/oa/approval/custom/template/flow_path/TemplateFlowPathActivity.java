/*
 * Lets the user edit the reviewer chain and the copy-to recipients of an approval process received
 * as JSON, then returns the edited process as JSON. getBundle parses the incoming bean, and
 * initData picks the layout to show and fills the reviewer list that the adapter renders. Tapping
 * a reviewer row or the copy row opens SetApproverActivity with the current process serialized.
 * onActivityResult replaces the whole process object with the returned one and re-reads its
 * reviewer or recipient part, chosen by request code. Saving checks each reviewer entry, then
 * returns the process with RESULT_OK.
 */
package com.brarerix.oa.approval.custom.template.flow_path;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.base.widget.NoDoubleClickConstraintLayout;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.process_management.set_approver.SetApproverActivity;
import com.brarerix.oa.model.request.approval.ApproveRecipientsDTO;
import com.brarerix.oa.model.request.approval.ApproveReviewerDTO;
import com.brarerix.oa.model.request.approval.CreateApproveProcessDTO;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections.CollectionUtils;

/**
 * 审批流程设置
 */
public class TemplateFlowPathActivity extends BaseMVPActivity {

    private ConstraintLayout mLayoutWarn;//提示布局
    private ConstraintLayout mLayoutFlowPath;//审批流程布局
    private RecyclerView mRvApproval;//审批人列表
    private TemplateFlowPathAdapter mAdapter;
    private NoDoubleClickConstraintLayout mLayoutCopy;//抄送布局
    private TextView mTvCopy;//抄送人员
    private BaseBottomButton mBtnConfirm;//保存

    /**
     * The process being edited. getBundle replaces it with the parsed bean, and each valid result
     * replaces it again, so the lists below are rebuilt from it rather than patched field by
     * field.
     */
    private CreateApproveProcessDTO createApproveProcessDTO = new CreateApproveProcessDTO();//传递实体
    private List<ApproveRecipientsDTO> approveRecipientsList = new ArrayList<>();//抄送人员集合
    /**
     * After initAdapter this is the same list instance the adapter renders, so setReviewerList
     * clears and refills it in place instead of reassigning it.
     */
    private List<ApproveReviewerDTO> approveReviewerList = new ArrayList();//审批审批集合
    /**
     * Value of the "type" extra, 0 when absent; 1 changes the layout choice and is passed on as
     * "status" true to the copy-to editor.
     */
    private int mType;
    private int mWeb;//1审批类型为新增协同组件

    @Override
    public void getBundle() {
        super.getBundle();

        // Missing extras default to 0, which makes initData show the flow-path layout.
        mType = getIntent().getIntExtra("type", 0);
        mWeb = getIntent().getIntExtra("is_web", 0);

        createApproveProcessDTO = GsonUtils.toBean(getIntent().getStringExtra("bean"), CreateApproveProcessDTO.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_custom_template_flow_path;
    }

    @Override
    protected void initView() {
        mLayoutWarn = findViewById(R.id.layout_warn);
        mLayoutFlowPath = findViewById(R.id.layout_flow_path);
        mRvApproval = findViewById(R.id.recycler_view_approval);
        mLayoutCopy = findViewById(R.id.layout_copy);
        mTvCopy = findViewById(R.id.tv_copy_to);
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        mLayoutWarn.setVisibility(View.GONE);
        mLayoutFlowPath.setVisibility(View.GONE);

        // Only type 1 together with is_web 1 shows the warning layout; every other pair shows the
        // flow-path layout, e.g. type 0 with is_web 1.
        if (mType == 1) {
            if (mWeb == 1) {//1.0审批类型为新增协同组件
                mLayoutWarn.setVisibility(View.VISIBLE);
            } else {//审批流程
                mLayoutFlowPath.setVisibility(View.VISIBLE);
            }
        } else {
            mLayoutFlowPath.setVisibility(View.VISIBLE);
        }

        // Must run before setData, because setReviewerList calls notifyDataSetChanged on the
        // adapter created here.
        initAdapter();

        setData();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.layout_approval) {
                // Copies the on-screen rows, including rows added with the add button, into the
                // process so the editor sees them. position names the row to edit, and the result
                // returns under request code 3.
                createApproveProcessDTO.setApproveReviewerList(approveReviewerList);

                Intent intent = new Intent();
                intent.putExtra("position", position);
                intent.putExtra("bean", GsonUtils.toString(createApproveProcessDTO));
                intent.putExtra("type", 1);
                startActivityForResult(intent, SetApproverActivity.class, 3);
            } else if (view.getId() == R.id.iv_add_item) {
                // Appends an empty reviewer row; the adapter hides the add button once 10 rows
                // exist.
                approveReviewerList.add(new ApproveReviewerDTO());
                mAdapter.notifyDataSetChanged();
            }
        });

        mLayoutCopy.setOnClickListener(v -> {
            createApproveProcessDTO.setApproveRecipientsList(approveRecipientsList);

            Intent intent = new Intent();
            intent.putExtra("type", 2);
            // The result of this editor returns under request code 2, which onActivityResult
            // routes to setRecipientsList.
            intent.putExtra("status", mType == 1 ? true : false);
            intent.putExtra("bean", GsonUtils.toString(createApproveProcessDTO));
            startActivityForResult(intent, SetApproverActivity.class, 2);
        });

        mBtnConfirm.buttonText("保存").setBtnOnClickListener(() -> {

            // Checks the list stored in the process, which is set when an editor is opened or
            // returns, not the adapter's list directly.
            List<ApproveReviewerDTO> list = createApproveProcessDTO.getApproveReviewerList();

            if (CollectionUtils.isEmpty(list)) {
                ToastUtils.show("请选择审批人");
                return;
            }

            for (ApproveReviewerDTO item : list) {
                // Any failing entry shows the same toast and stops the save; type values other
                // than 1, 2 and 3 pass without further checks.
                Integer reviewerType = item.getReviewerType();//审批人类型  1成员 2负责人 3岗位

                if (reviewerType == null) {
                    ToastUtils.show("请选择审批人");
                    return;
                }

                if (reviewerType == 1 && CollectionUtils.isEmpty(item.getReviewerIds())) {
                    ToastUtils.show("请选择审批人");
                    return;
                }

                if (reviewerType == 2) {
                    Long deptHeadLevelId = item.getDeptHeadLevelId();
                    // A zero id counts as unset, the same as null.
                    if (deptHeadLevelId == null || deptHeadLevelId == 0) {
                        ToastUtils.show("请选择审批人");
                        return;
                    }
                }

                if (reviewerType == 3) {
                    Long jobId = item.getJobId();
                    if (jobId == null || jobId == 0) {
                        ToastUtils.show("请选择审批人");
                        return;
                    }
                }
            }

            Intent intent = new Intent();
            intent.putExtra("bean", GsonUtils.toString(createApproveProcessDTO));
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    private void initAdapter() {
        // setNewData hands this instance to the adapter as its data, so later updates must change
        // this list rather than assign a new one.
        approveReviewerList = new ArrayList<>();

        BaseUtils.initRecyclerView(this, mRvApproval);

        mAdapter = new TemplateFlowPathAdapter();
        mRvApproval.setAdapter(mAdapter);
        mAdapter.setNewData(approveReviewerList);
    }

    private void setData() {
        setReviewerList();//审批流程设置
        setRecipientsList();//抄送设置
    }

    private void setRecipientsList() {
        approveRecipientsList.clear();

        // When the process is null the list stays empty, and the method returns below with the
        // copy text unchanged.
        if (createApproveProcessDTO != null) {
            if (CollectionUtils.isNotEmpty(createApproveProcessDTO.getApproveRecipientsList())) {
                approveRecipientsList.addAll(createApproveProcessDTO.getApproveRecipientsList());
            } else {
                // Placeholder with a null recipientsType, which the code below shows as "未设置".
                approveRecipientsList.add(new ApproveRecipientsDTO());
            }
        }

        if (CollectionUtils.isEmpty(approveRecipientsList)) {
            return;
        }

        // Only the first recipient entry drives the summary text.
        ApproveRecipientsDTO item = approveRecipientsList.get(0);

        if (item == null) {
            return;
        }
//        0不设置 1全员 2指定部门负责人 3指定岗位
        Integer recipientsType = item.getRecipientsType();
        if (recipientsType == null) {
            mTvCopy.setText("未设置");
            return;
        }
        // A recipientsType outside 0 to 3 matches no case and leaves the text as it was.
        switch (recipientsType) {
            case 0:
                mTvCopy.setText("未设置");
                break;
            case 1:
                List<Long> recipientsIds = item.getRecipientsIds();
                if (CollectionUtils.isEmpty(recipientsIds)) {
                    mTvCopy.setText("未设置");
                } else {
                    // Fills the format string with the member count, e.g. three ids give the
                    // number 3.
                    String allMember = String.format(Locale.CHINA, getString(R.string.oa_all_member_number), recipientsIds.size());
                    mTvCopy.setText(allMember);
                }
                break;
            case 2:
                String deptHeadLevelName = item.getDeptHeadLevelName();
                if (TextUtils.isEmpty(deptHeadLevelName)) {
                    mTvCopy.setText("未设置");
                } else {
                    mTvCopy.setText(deptHeadLevelName);
                }
                break;
            case 3:
                String jobName = item.getJobName();
                if (TextUtils.isEmpty(jobName)) {
                    mTvCopy.setText("未设置");
                } else {
                    mTvCopy.setText(jobName);
                }
                break;
        }
    }

    private void setReviewerList() {
        approveReviewerList.clear();

        if (createApproveProcessDTO != null) {
            if (CollectionUtils.isEmpty(createApproveProcessDTO.getApproveReviewerList())) {
                // The empty placeholder keeps at least one row on screen so there is an item to
                // tap.
                approveReviewerList.add(new ApproveReviewerDTO());
            } else {
                approveReviewerList.addAll(createApproveProcessDTO.getApproveReviewerList());
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }

        String bean = data.getStringExtra("bean");

        if (TextUtils.isEmpty(bean)) {
            return;
        }

        CreateApproveProcessDTO dto = GsonUtils.toBean(bean, CreateApproveProcessDTO.class);

        if (dto == null) {
            return;
        }

        // The whole process is replaced, but only the part that matches the request code is
        // redrawn.
        createApproveProcessDTO = dto;

        // Code 2 is the copy-to editor and 3 the reviewer editor; any other code only stores the
        // process.
        if (requestCode == 2) {
            setRecipientsList();
        } else if (requestCode == 3) {
            setReviewerList();
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "审批流程设置";
    }
}
