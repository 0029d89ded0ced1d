/*
 * Shows one contract's details and attachments and offers a bottom menu of actions on it. The id
 * from the intent's "id" extra drives the detail load in initData. requestDetailSuccess then fills
 * the fields, refills the attachment list and chooses the menu entries from the contract's status.
 * A menu choice either confirms and requests deletion through the presenter, or opens the edit,
 * renew or terminate screen with the same id. The activity registers with EventBus in initView and
 * finishes when a ContractOperation event arrives, which the terminate screen posts on success.
 */
package com.brarerix.hrm.labor_relation_manager.watch;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.TextView;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.widget.BaseDialog;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.hrm.R;
import com.brarerix.hrm.RosterConstant;
import com.brarerix.hrm.event.KeyEventBus;
import com.brarerix.hrm.labor_relation_manager.adapter.UploadFileAdapter2;
import com.brarerix.hrm.labor_relation_manager.detail.DetailContract;
import com.brarerix.hrm.labor_relation_manager.detail.DetailPresenter;
import com.brarerix.hrm.labor_relation_manager.operation.AddOrEditContractActivity;
import com.brarerix.hrm.labor_relation_manager.operation.ContinueSignContractActivity;
import com.brarerix.hrm.labor_relation_manager.operation.ContractOperation;
import com.brarerix.hrm.labor_relation_manager.operation.OverContractActivity;
import com.brarerix.hrm.model.ContractData;
import com.brarerix.hrm.model.ContractDetailVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 查看合同
 */
public class WatchContractInfoActivity extends BaseMVPActivity<DetailContract.View, DetailPresenter> implements DetailContract.View, BottomDialog.OnListener {
    private TextView mTvStaffName;
    private TextView mTvNo;
    private TextView mTvTypeName;
    private TextView mTvDateBegin;
    private TextView mTvDateEnd;
    private TextView mTvDateValidityName;
    private TextView mTvCompanyName;
    private TextView mTvRemindDayName;
    private RecyclerView mRlConractFileList;
    /**
     * The order of these labels must match the position checks in onSelected: 0 delete, 1 edit, 2
     * renew, 3 terminate. The field holds this two-item default until the detail reply replaces
     * it.
     */
    private String[] ARRAYS = {"删除合同", "编辑合同"};//底部菜单
    private UploadFileAdapter2 mAdapter;
    /**
     * The item click handler reads files from this list by position, so it must stay in step with
     * what the adapter shows.
     */
    private List<AttachmentFileModel> mFileData = new ArrayList<>();
    private String contractId;

    @Override
    public void getBundle() {
        contractId = getIntent().getStringExtra("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_watch_contract_layout;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        //右侧更多按钮弹出底部操作菜单
        getTopbarView().rightIcon(R.drawable.ic_right_more).rightIcon(view -> new BottomDialog.Builder(this, false)
                .setCancel("取消")
                .setList(ARRAYS)
                .setListener(this)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                .show());
        mRlConractFileList = findViewById(R.id.rl_contract_file_list);
        mTvStaffName = findViewById(R.id.tv_staffName);
        mTvNo = findViewById(R.id.tv_no);
        mTvTypeName = findViewById(R.id.tv_typeName);
        mTvDateBegin = findViewById(R.id.tv_dateBegin);
        mTvDateEnd = findViewById(R.id.tv_dateEnd);
        mTvDateValidityName = findViewById(R.id.tv_dateValidityName);
        mTvCompanyName = findViewById(R.id.tv_companyName);
        mTvRemindDayName = findViewById(R.id.tv_remindDayName);
    }

    @Override
    protected String setTopBarTitle() {
        return "合同详情";
    }

    @Override
    protected void initData() {
        // The same list instance is handed to the adapter and later refilled in place, which keeps
        // click positions aligned with the displayed rows.
        mFileData = new ArrayList<>();
        mAdapter = new UploadFileAdapter2();
        mRlConractFileList.setAdapter(mAdapter);
        mAdapter.setNewData(mFileData);
        mPresenter.requestDetail(contractId);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // Opens the preview with the tapped file's path, original name and size.
                        BaseUtils.jump2DocumentPreview(mFileData.get(position).getAbsolutePath(),mFileData.get(position).getOriginalFileName(),mFileData.get(position).getFileSize());//调用文档预览
        });
    }


    @Override
    public void onSelected(Dialog dialog, int position, String text) {
        try {
            Intent intent = new Intent();
            // Every action screen receives the contract id under the "id" key, which the terminate
            // screen reads back in its getBundle.
            intent.putExtra("id", contractId);
            // Deletion is the only choice that stays on this screen. It waits for confirmation,
            // and delSuccess finishes the activity afterwards.
            if (0 == position) {
                DialogUtils.showWarningDialog(this, "删除确认", "确定删除合同吗？", "确定", "取消", () -> {
                    mPresenter.requestChildDel(contractId);
                });

            } else if (1 == position) {
                // actionType 1 is set only for the edit choice; the other screens get just the id.
                intent.putExtra("actionType", 1);
                startActivity(intent,AddOrEditContractActivity.class);
            } else if (2 == position) {
                startActivity(intent,ContinueSignContractActivity.class);
            } else if (3 == position) {
                // Positions 2 and 3 exist only when the detail reply reported a status other than
                // terminated.
                startActivity(intent,OverContractActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCancel(Dialog dialog) {

    }

    @Override
    public void requestListSuccess(ContractDetailVO vo) {
    }

    @Override
    public void requestDetailSuccess(ContractData detail) {
        // A missing status or a terminated contract offers only delete and edit. Any other status
        // adds renew and terminate at positions 2 and 3.
        if (detail.getContractStatus() != null) {
            if (detail.getContractStatus() == RosterConstant.ContractStatusEnum.TERMINATION.getCode()) {
                ARRAYS = new String[]{"删除合同", "编辑合同"};
            } else {
                ARRAYS = new String[]{"删除合同", "编辑合同", "续签合同", "终止合同"};
            }
        } else {
            ARRAYS = new String[]{"删除合同", "编辑合同"};
        }
        mTvStaffName.setText(detail.getUserName());
        mTvNo.setText(detail.getContractNo());
        mTvTypeName.setText(detail.getContractType() == null ? "" : RosterConstant.ContractTypeEnum.getValueByCode(detail.getContractType()));
        mTvDateBegin.setText(DateSelectUtils.format2format(detail.getContractStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        mTvDateEnd.setText(DateSelectUtils.format2format(detail.getContractEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        mTvCompanyName.setText(detail.getContractCompany());
        mTvDateValidityName.setText(detail.getContractDeadlineType() == null ? "" : RosterConstant.ContractDeadlineEnum.getValueByCode(detail.getContractDeadlineType()));
        mTvRemindDayName.setText(detail.getExpirationReminderType() != null ? RosterConstant.ContractExpirationReminderEnum.getValueByCode(detail.getExpirationReminderType()) : "");
        // An empty or null attachment list leaves the previous files in place instead of clearing
        // them.
        if (CollectionUtils.isNotEmpty(detail.getAttachmentList())) {
            mFileData.clear();
            mFileData.addAll(detail.getAttachmentList());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void delSuccess() {
        ToastUtils.show("删除合同成功");
        // Only KeyEventBus is posted here, not ContractOperation, so a deletion does not trigger
        // editSuccess on any subscriber.
        EventBus.getDefault().post(new KeyEventBus());
        finish();
    }

    /**
     * Delivered on the main thread. It runs when the terminate screen reports success and closes
     * this detail screen as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editSuccess(ContractOperation rosterListEvent) {
        finish();
    }

}
