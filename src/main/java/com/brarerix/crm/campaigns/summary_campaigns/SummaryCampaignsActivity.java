/*
 * Collects a campaign summary (actual cost, actual income, a description and up to nine
 * attachments) and submits it for the activity id passed in the launching intent. Pressing the
 * next button validates the three text fields and asks the presenter to upload the attachments. On
 * uploadAttachmentSuccess, the screen maps the returned files into a CampaignsSummaryRequestDTO,
 * which the presenter posts; commitSuccess then returns RESULT_OK and closes the screen. The
 * attachment list is kept ending with one placeholder item that renders as the add button, and
 * newly picked files are inserted in front of it. Leaving by the back key or the top-bar icon goes
 * through a confirmation dialog.
 */
package com.brarerix.crm.campaigns.summary_campaigns;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.campaigns.model.AttachmentModel;
import com.brarerix.crm.campaigns.model.CampaignsSummaryRequestDTO;
import com.brarerix.oa.util.CashierInputFilter;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.upLoadFile.SelectFile;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 总结活动
 */
public class SummaryCampaignsActivity extends BaseMVPActivity<SummaryCampaignsContract.View,
        SummaryCampaignsPresenter> implements SummaryCampaignsContract.View, View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    private NoDoubleClickButton mBtnNext;
    private EditText mEtActualCost;
    private EditText mEtActualIncome;
    private EditText mEtSummaryDesc;
    private RecyclerView mRvAttachment;
    /**
     * Backing list handed to the adapter in initData; it holds the file-selection models plus the
     * trailing placeholder.
     */
    private List<ImageResultModel> mAttachmentList = new ArrayList<>();
    private AttachmentAdapter mAttachmentAdapter;
    /**
     * Read from the "activity_id" intent extra in initData, and copied into the request and into
     * each attachment in commit; it is null if the extra is absent.
     */
    private String activityId;

    @Override
    protected int getLayoutId() {
        return R.layout.campaigns_activity_summary;
    }

    @Override
    protected String setTopBarTitle() {
        return "总结活动";
    }

    @Override
    protected void initView() {
        mBtnNext = findViewById(R.id.btn_next);
        mEtActualCost = findViewById(R.id.et_actual_cost);
        mEtActualIncome = findViewById(R.id.et_actual_income);
        mEtSummaryDesc = findViewById(R.id.et_summary_desc);
        mRvAttachment = findViewById(R.id.rv_attachment);
    }

    @Override
    protected void initData() {
        activityId = getIntent().getStringExtra("activity_id");
        CRMUtils.fixEditTextScrollBug(mEtSummaryDesc);
        //在下面添加一个附件控件，方便选择附件
        mAttachmentAdapter = new AttachmentAdapter();
        mRvAttachment.setLayoutManager(new LinearLayoutManager(this));
        mRvAttachment.setAdapter(mAttachmentAdapter);
        mAttachmentAdapter.setNewData(mAttachmentList);
        // Empty model appended as the last row; having no absolute path, it is drawn by convert as
        // the add button, and later insertions go in front of it.
        mAttachmentAdapter.addData(new ImageResultModel());
    }

    @Override
    protected void initListener() {
        mBtnNext.setOnClickListener(this);
        mAttachmentAdapter.setOnItemChildClickListener(this);
        // Both amount fields get the same input filter, billion cap and focus-loss formatting.
        addMoneyListener(mEtActualCost);
        addMoneyListener(mEtActualIncome);
        getTopbarView().leftIcon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWarningDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only mBtnNext registers this listener, so any click here is a submit: validation first,
        // then the upload, whose callback drives commit.
        boolean validate = validate();
        if (validate) {
            mPresenter.uploadAttachment(mAttachmentAdapter.getData());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mAttachmentAdapter && view.getId() == R.id.img_add) {
            // Subtracts the placeholder row so only real attachments count: with nine files plus
            // the add row, size is 10, 10 - 1 = 9, and the picker is refused.
            if (mAttachmentAdapter.getData().size() - 1 >= 9) {
                ToastUtils.show("最多上传9个附件");
                return;
            }
            SelectFile.selectFile(this);
        } else if (adapter == mAttachmentAdapter && view.getId() == R.id.img_delete) {
            // Delete icons sit inside the attachment layout, which convert hides on the add row,
            // so this removes a real attachment.
            mAttachmentAdapter.remove(position);
        }
    }

    private void addMoneyListener(EditText editText) {
        editText.setFilters(new InputFilter[]{new CashierInputFilter()});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    double cost = Double.parseDouble(s.toString());
                    // The check is strictly greater, so exactly 1,000,000,000 is kept and larger
                    // values are replaced with 999999999. The setText re-enters this watcher, but
                    // the new value is under the cap, so it stops after one extra pass.
                    if (cost > 1_000_000_000) {
                        ToastUtils.show("输入金额不能超过十亿");
                        editText.setText(String.valueOf(999_999_999));
                        // Puts the cursor at the end of the replaced text.
                        editText.setSelection(editText.length());
                    }
                }
            }
        });
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                // Reformats the amount through keep2No when the field loses focus; this setText
                // also runs the watcher above.
                editText.setText(StringUtils.keep2No(editText.getText().toString()));
            }
        });
    }

    /**
     * Checks cost, then income, then description, each after trimming. The first blank one shows a
     * toast, takes focus and ends the check with false, so at most one message appears per click.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(mEtActualCost.getText().toString().trim())) {
            ToastUtils.show("请输入实际成本");
            mEtActualCost.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(mEtActualIncome.getText().toString().trim())) {
            ToastUtils.show("请输入实际收入");
            mEtActualIncome.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(mEtSummaryDesc.getText().toString().trim())) {
            ToastUtils.show("请输入活动总结");
            mEtSummaryDesc.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void uploadAttachmentSuccess(List<ImageResultModel> attachmentList) {
        // Second step of the submit chain: the presenter hands back the uploaded file list, which
        // is empty when nothing was attached.
        commit(attachmentList);
    }

    private void commit(List<ImageResultModel> attachmentList) {
        List<AttachmentModel> fileList = new ArrayList<>();
        // Each uploaded model becomes an AttachmentModel tagged with this activity's id; an empty
        // list yields an empty file list.
        for (ImageResultModel model : attachmentList) {
            AttachmentModel file = new AttachmentModel();
            file.setActivityId(activityId);
            file.setAbsolutePath(model.getAbsolutePath());
            file.setFileSize(model.getFileSize());
            file.setNewFileName(model.getNewFileName());
            file.setOriginalFileName(model.getOriginalFileName());
            file.setRelativePath(model.getRelativePath());
            fileList.add(file);
        }

        CampaignsSummaryRequestDTO requestDTO = new CampaignsSummaryRequestDTO();
        // Team and organization ids are set only when the stored values are non-empty; otherwise
        // those request fields are left unset.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            requestDTO.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            requestDTO.setOrganizationId(Long.parseLong(SharedUtils.getDepartmentId()));
        }
        requestDTO.setActivityId(activityId);
        requestDTO.setActivityFileDTOList(fileList);
        // Amounts are sent as the trimmed text, not as parsed numbers.
        requestDTO.setActivityRealCost(mEtActualCost.getText().toString().trim());
        requestDTO.setActivityRealIncome(mEtActualIncome.getText().toString().trim());
        requestDTO.setActivitySummaryDescribe(mEtSummaryDesc.getText().toString().trim());
        mPresenter.commit(requestDTO);
    }

    @Override
    public void commitSuccess() {
        ToastNewUtils.show("提交成功");
        // RESULT_OK tells the launching screen the summary was saved.
        setResult(RESULT_OK);
        finish();
    }


    /**
     * 显示选择的图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<ImageResultModel> selectedFileList = new ArrayList<>();
        selectedFileList = SelectFile.onActivityResult(this, requestCode, data,
                selectedFileList);
        // Inserts before the last row so the placeholder stays at the end: with two files plus the
        // add row, size is 3 and the new files go in at index 2.
        mAttachmentAdapter.addData(mAttachmentAdapter.getData().size() - 1, selectedFileList);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so it leaves only through the confirmation dialog; other keys keep
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showWarningDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showWarningDialog() {
        // Cancel runs an empty action and leaves the screen open; only the confirm action calls
        // finish, dropping the entered data without saving.
        DialogUtils.showWarningDialog(this, "提交的内容尚未保存, 您确定要离开吗?",
                "取消", () -> {
                }, "确定", (WarnDialog.OnSureClickListener) () -> {
                    finish();
                });
    }

    /**
     * Renders each ImageResultModel either as the add button or as an attachment row with a name,
     * a size, a type icon and a delete icon.
     */
    private class AttachmentAdapter extends BaseQuickAdapter<ImageResultModel, BaseViewHolder> {

        public AttachmentAdapter() {
            super(R.layout.follow_item_attachment);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImageResultModel item) {
            if (item == null) return;
            ConstraintLayout clAttachment = helper.getView(R.id.cl_attachment);
            ImageView imgLogo = helper.getView(R.id.img_logo);
            ImageView imgAdd = helper.getView(R.id.img_add);

            // An empty absolute path marks the placeholder, which shows only the add icon; real
            // files show the attachment layout instead.
            if (TextUtils.isEmpty(item.getAbsolutePath())) {
                imgAdd.setVisibility(View.VISIBLE);
                clAttachment.setVisibility(View.GONE);
            } else {
                imgAdd.setVisibility(View.GONE);
                clAttachment.setVisibility(View.VISIBLE);
            }
            // Both child clicks are registered on every row; onItemChildClick tells them apart by
            // view id.
            helper.addOnClickListener(R.id.img_add);
            helper.addOnClickListener(R.id.img_delete);

            if (!TextUtils.isEmpty(item.getAbsolutePath())) {
                helper.setText(R.id.tv_name, item.getOriginalFileName());
                helper.setText(R.id.tv_size, SelectFile.formatFileSize(item.getFileSize()));
                String originalFileName = item.getOriginalFileName();
                // Views are recycled, so a row that returns here keeps the icon its view last
                // showed. A row that matches no branch below shows no icon.
                if (TextUtils.isEmpty(originalFileName)) return;
                imgLogo.setImageDrawable(null);
                // Extension checks are case-sensitive, so a name such as REPORT.PDF matches no
                // branch.
                if (originalFileName.endsWith(".doc")
                        || originalFileName.endsWith(".docx")) {
                    imgLogo.setImageResource(R.drawable.ic_office_word);
                } else if (originalFileName.endsWith(".xls")
                        || originalFileName.endsWith(".xlsx")) {
                    imgLogo.setImageResource(R.drawable.ic_office_excel);
                } else if (originalFileName.endsWith(".ppt")||
                        originalFileName.endsWith(".pptx")) {
                    // presentations show no icon
                } else if (originalFileName.endsWith(".pdf")) {
                    imgLogo.setImageResource(R.drawable.ic_office_pdf);
                } else if (originalFileName.endsWith(".png") ||
                        originalFileName.endsWith(".jpg") ||
                        originalFileName.endsWith(".jpeg")) {
                    imgLogo.setImageResource(R.drawable.ic_office_tupian);
                }
            }
        }
    }
}
