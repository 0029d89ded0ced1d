/*
 * Lets the user edit an approval process's reviewer levels and copy-to recipients, both held in a
 * CreateApproveProcessDTO that arrives as JSON in the "bean" extra. initData parses that JSON and
 * draws both parts: reviewer levels as rows through ApproverSetAdapter, and the first recipient
 * entry as a one-line summary. Tapping a row or the copy-to area sends the current DTO to
 * SetApproverActivity with request code 3 or 2. The JSON that comes back replaces the DTO, and
 * then the matching part is redrawn. The two list fields are working copies that are set back into
 * the DTO only just before such a launch, and Save checks every reviewer level before returning
 * the DTO as JSON with RESULT_OK.
 */
package com.brarerix.oa.approval.process_management.process_setting;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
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
 * description：审批流程设置
 */
public class ApprovalProcessSettingActivity extends BaseMVPActivity<ApprovalProcessSettingContract.View, ApprovalProcessSettingPresenter> implements
        ApprovalProcessSettingContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    private ApproverSetAdapter approverSetAdapter;
    private TextView mTvCopyToPerson;
    private ConstraintLayout mClCopyTo;
    private CreateApproveProcessDTO createApproveProcessDTO;
    private NoDoubleClickButton mBtnSave;
    /**
     * This value is passed on to SetApproverActivity unchanged, and only when the copy-to area is
     * opened; it stays false when the extra is absent.
     */
    private boolean status = false;
    /**
     * These are working copies of the DTO's lists, written into the DTO only in onClick and
     * onItemClick, so blank entries and added levels live only here until then.
     */
    private List<ApproveRecipientsDTO> approveRecipientsList = new ArrayList<>();
    private List<ApproveReviewerDTO> approveReviewerList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_process_setting;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_approval_process_setting);
    }

    @Override
    protected void initView() {
        RecyclerView mRecyclerView = findViewById(R.id.recycler_view);
        mBtnSave = findViewById(R.id.btn_save);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mTvCopyToPerson = findViewById(R.id.tv_copy_to_person);
        mClCopyTo = findViewById(R.id.cl_copy_to);
        approverSetAdapter = new ApproverSetAdapter();
        mRecyclerView.setAdapter(approverSetAdapter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            status = intent.getBooleanExtra("status", false);
            // A missing or unparsable bean leaves the DTO null, and the early return below then
            // leaves both parts undrawn and makes onClick ignore every click.
            createApproveProcessDTO = GsonUtils.toBean(intent.getStringExtra("bean"),
                    CreateApproveProcessDTO.class);
        }
        if (createApproveProcessDTO == null) {
            return;
        }
        setReviewerList();
        setRecipientsList();
    }

    /**
     * 设置抄送人
     */
    @SuppressWarnings("JavaDoc")
    private void setRecipientsList() {
        approveRecipientsList = createApproveProcessDTO.getApproveRecipientsList();
        if (approveRecipientsList == null) {
            approveRecipientsList = new ArrayList<>();
        }
        // An empty list gets one blank entry, so there is always a first entry to show and to hand
        // on when the copy-to area is opened.
        if (approveRecipientsList.size() == 0) {
            approveRecipientsList.add(new ApproveRecipientsDTO());
        }
        ApproveRecipientsDTO recipientsDTO = approveRecipientsList.get(0);
        if (recipientsDTO == null) {
            return;
        }
        // Only the first entry drives the summary; a type of null or 0 shows the not-set text, and
        // a type outside 1 to 3 leaves the text as it was.
        Integer recipientsType = recipientsDTO.getRecipientsType();
        if (recipientsType == null || recipientsType == 0) {
            mTvCopyToPerson.setText(getString(R.string.oa_group_no_set));
            return;
        }
        switch (recipientsType) {
            case 3://岗位
                String jobName = recipientsDTO.getJobName();
                if (TextUtils.isEmpty(jobName)) {
                    mTvCopyToPerson.setText(getString(R.string.oa_group_no_set));
                } else {
                    mTvCopyToPerson.setText(jobName);
                }
                break;
            case 2://部门level
                String deptHeadLevelName = recipientsDTO.getDeptHeadLevelName();
                if (TextUtils.isEmpty(deptHeadLevelName)) {
                    mTvCopyToPerson.setText(getString(R.string.oa_group_no_set));
                } else {
                    mTvCopyToPerson.setText(deptHeadLevelName);
                }
                break;
            case 1://指定成员
                List<Long> ids = recipientsDTO.getRecipientsIds();
                if (CollectionUtils.isEmpty(ids)) {
                    mTvCopyToPerson.setText(getString(R.string.oa_group_no_set));
                } else {
                    // Members are shown by count; for example, three ids put 3 into the
                    // oa_all_member_number format.
                    mTvCopyToPerson.setText(String.format(Locale.CHINA, getString(R.string.oa_all_member_number),
                            ids.size()));
                }
                break;
            default:
                break;
        }

    }

    /**
     * 设置审批人
     */
    @SuppressWarnings("JavaDoc")
    private void setReviewerList() {
        approveReviewerList = createApproveProcessDTO.getApproveReviewerList();
        // A null or empty list is replaced by a fresh list that the DTO does not hold, so the
        // blank level added below reaches the DTO only once a row is opened.
        if (CollectionUtils.isEmpty(approveReviewerList)) {
            approveReviewerList = new ArrayList<>();
        }
        approverSetAdapter.setNewData(approveReviewerList);
        // After setNewData the adapter shows this list, so when the list is empty one blank level
        // is added to it and notifyDataSetChanged draws that level, leaving at least one row to
        // tap.
        if (CollectionUtils.isEmpty(approverSetAdapter.getData())) {
            approveReviewerList.add(new ApproveReviewerDTO());
            approverSetAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initListener() {
        mBtnSave.setOnClickListener(this);
        mClCopyTo.setOnClickListener(this);
        approverSetAdapter.setOnItemClickListener(this);
        approverSetAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (createApproveProcessDTO == null) {
            return;
        }
        if (id == mBtnSave.getId()) {//保存
            // Validation reads the DTO's own list, not the approveReviewerList field, and a null
            // or empty list blocks saving with a toast.
            List<ApproveReviewerDTO> reviewerList = createApproveProcessDTO.getApproveReviewerList();
            if (CollectionUtils.isEmpty(reviewerList)) {
                ToastUtils.show(R.string.oa_please_select_approver);
                return;
            }
            // Each level must name its approvers for its type: type 1 needs at least one reviewer
            // id, type 2 a nonzero department head level id, and type 3 a nonzero job id; a null
            // type fails and any other type passes. For example, the levels [type 1 with ids [5],
            // type 2 with level id 0] stop at the second level with a toast, and the screen stays
            // open.
            for (ApproveReviewerDTO approveReviewerDTO : reviewerList) {
                Integer approveType = approveReviewerDTO.getReviewerType();
                if (approveType == null) {
                    ToastUtils.show(R.string.oa_please_select_approver);
                    return;
                }
                if (approveType == 1) {
                    List<Long> ids = approveReviewerDTO.getReviewerIds();
                    if (CollectionUtils.isEmpty(ids)) {
                        ToastUtils.show(R.string.oa_please_select_approver);
                        return;
                    }
                } else if (approveType == 2) {
                    Long id1 = approveReviewerDTO.getDeptHeadLevelId();
                    if (id1 == null || id1 == 0) {
                        ToastUtils.show(R.string.oa_please_select_approver);
                        return;
                    }
                } else if (approveType == 3) {
                    Long id2 = approveReviewerDTO.getJobId();
                    if (id2 == null || id2 == 0) {
                        ToastUtils.show(R.string.oa_please_select_approver);
                        return;
                    }
                }
            }
            // Only a list that passed every check gets here, and the caller receives the whole DTO
            // as JSON under "bean".
            Intent intent = new Intent();
            intent.putExtra("bean", GsonUtils.toString(createApproveProcessDTO));
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (id == mClCopyTo.getId()) {//抄送
            // This writes the recipients working list, including any blank entry from
            // setRecipientsList, into the DTO that the editor receives. Type 2 marks copy-to
            // editing, and request code 2 sends the result to setRecipientsList.
            createApproveProcessDTO.setApproveRecipientsList(approveRecipientsList);
            Intent intent = new Intent();
            intent.putExtra("type", 2);
            intent.putExtra("status", status);
            intent.putExtra("bean", GsonUtils.toString(createApproveProcessDTO));
            startActivityForResult(intent, SetApproverActivity.class, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled, empty or unparsable result is ignored, and the current DTO is kept.
        if (resultCode != Activity.RESULT_OK) return;
        if (data == null) return;
        String strBean = data.getStringExtra("bean");
        if (TextUtils.isEmpty(strBean)) return;
        CreateApproveProcessDTO createApproveProcessDTO = GsonUtils.toBean(strBean, CreateApproveProcessDTO.class);
        if (createApproveProcessDTO == null) return;
        // The returned DTO replaces the current one whole, but only the part that matches the
        // request code is read again; the other working list keeps what it held before.
        this.createApproveProcessDTO = createApproveProcessDTO;
        if (requestCode == 2) {
            setRecipientsList();
        } else if (requestCode == 3) {
            setReviewerList();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.equals(approverSetAdapter)) {//审批人设置
            // Before a DTO is loaded this list is still the first empty one, so this return also
            // stops the next call from using a null DTO.
            if (CollectionUtils.isEmpty(approveReviewerList)) {
                return;
            }
            // This sets the working list, with its blank and added levels, into the DTO. The
            // position tells SetApproverActivity which level to edit, type 1 marks reviewer
            // editing, and request code 3 sends the result to setReviewerList.
            createApproveProcessDTO.setApproveReviewerList(approveReviewerList);
            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.putExtra("bean", GsonUtils.toString(createApproveProcessDTO));
            intent.putExtra("type", 1);
            startActivityForResult(intent, SetApproverActivity.class, 3);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.equals(approverSetAdapter)) {//审批人设置
            if (CollectionUtils.isEmpty(approveReviewerList)) {
                return;
            }
            if (view.getId() == R.id.cl_add) {//新增层级
                // Levels are capped at ten, which matches the adapter hiding the add control at
                // ten rows. For example, a tap with 9 levels makes 10, and with 10 levels a tap
                // only shows a toast. A new blank level reaches the DTO only when a row is next
                // opened.
                if (approveReviewerList.size() >= 10) {
                    ToastUtils.show(R.string.oa_you_can_add_up_to_ten_levels_of_approval);
                } else {
                    approveReviewerList.add(new ApproveReviewerDTO());
                    approverSetAdapter.notifyDataSetChanged();
                }
            }
        }
    }

}
