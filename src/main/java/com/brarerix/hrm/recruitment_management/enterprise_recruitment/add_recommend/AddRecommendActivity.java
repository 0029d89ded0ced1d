/*
 * Collects an internal referral for one job: the candidate's name, mobile number, city, resume
 * files and a reason. It then submits them in two network steps. The job id and name arrive as
 * intent extras. The attachment list starts with one empty model that serves as the trailing add
 * row. On confirm, validate checks the fields and asks the presenter to upload the files.
 * uploadAttachmentSuccess passes the uploaded list to commit, which builds the save request, and
 * addRecommendSuccess returns RESULT_OK and closes the screen.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment.add_recommend;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.dialog.YCAreaUtils;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.request.AddRecommendDTO;
import com.brarerix.hrm.model.result.AddRecommendVO;
import com.brarerix.hrm.utils.HRMUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.task.create_task.AddAttachmentAdapter;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 内推
 */
public class AddRecommendActivity extends BaseMVPActivity<AddRecommendContract.View, AddRecommendPresenter> implements AddRecommendContract.View,
        View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private TextView mTvJob;
    private EditText mEtName;
    private EditText mEtPhone;
    private TextView mTvCity;
    private RecyclerView mRvAttachment;
    private ImageView mIvUpFile;
    private EditText mEtReason;
    private NoDoubleClickButton mBtnConfirm;

    /**
     * Read from the "id" and "name" intent extras in initData; jobId goes into the save request,
     * while jobName only labels the job field.
     */
    private String jobId;
    private String jobName;

    private AddAttachmentAdapter mAttachmentAdapter;
    /**
     * Rows of the attachment list; it starts with one empty model that stays last, because new
     * files are inserted in front of it.
     */
    private List<AttachmentFileModel> mAttachmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_enterprise_push_layout;
    }

    @Override
    protected void initView() {
        mTvJob = findViewById(R.id.tv_job);
        mEtName = findViewById(R.id.et_name);
        mEtPhone = findViewById(R.id.et_phone);
        mTvCity = findViewById(R.id.tv_city);
        mRvAttachment = findViewById(R.id.rl_file);
        mIvUpFile = findViewById(R.id.iv_up_file);
        mEtReason = findViewById(R.id.et_reason);
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        jobId = getIntent().getStringExtra("id");
        jobName = getIntent().getStringExtra("name");
        mTvJob.setText(jobName);
        HRMUtils.fixEditTextScrollBug(mEtReason);

        initAdapter();
    }

    private void initAdapter() {
        mAttachmentAdapter = new AddAttachmentAdapter();
        mAttachmentAdapter.setOnItemChildClickListener(this);
        mRvAttachment.setLayoutManager(new LinearLayoutManager(this));
        mRvAttachment.setAdapter(mAttachmentAdapter);
        // This empty model is the add row, so validate treats a list of size 1 as having no resume
        // attached.
        mAttachmentList.add(new AttachmentFileModel());
        mAttachmentAdapter.setNewData(mAttachmentList);
    }

    @Override
    protected void initListener() {
        mTvCity.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mTvCity.getId()) {
            closeKeyboard();
            // Only the province is written back; the city, district and code from the picker are
            // dropped, and this same text is later sent as the work city.
            YCAreaUtils.showProvincePicker(this, (province, city, district, code) -> {
                mTvCity.setText(province);
            });
        } else if (v.getId() == mBtnConfirm.getId()) {
            validate();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mAttachmentAdapter) {
            if (view.getId() == com.brarerix.oa.R.id.img_add) {
                // The size includes the placeholder row, so 10 means nine files are already
                // attached, which matches the nine-file limit in the toast.
                if (mAttachmentAdapter.getData().size() >= 10) {
                    ToastUtils.show("附件限制上传9个");
                    return;
                }
                // new files go before the trailing "add" placeholder item
                selectAttachment(list -> mAttachmentAdapter.addData(mAttachmentAdapter.getData().size() - 1, list));
            } else if (adapter == mAttachmentAdapter) {
                if (view.getId() == com.brarerix.oa.R.id.img_delete) {
                    // The position comes from the adapter, so the row removed is the one whose
                    // delete icon was tapped.
                    mAttachmentAdapter.remove(position);
                }
            }
        }
    }

    /**
     * Checks name, mobile and city in that order and stops at the first blank one with a prompt.
     * Input of only spaces counts as blank because of trim. Nothing is sent unless at least one
     * file sits before the placeholder.
     */
    private void validate() {
        if (TextUtils.isEmpty(mEtName.getText().toString().trim())){
            ToastUtils.show("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())){
            ToastUtils.show("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(mTvCity.getText().toString().trim())){
            ToastUtils.show("请选择城市");
            return;
        }
        if (mAttachmentAdapter.getData().size() <= 1) {
            ToastUtils.show("请上传简历附件");
            return;
        }
        // Only the upload starts here; commit runs later from uploadAttachmentSuccess with the
        // list the upload returns.
        mPresenter.uploadAttachment(mAttachmentAdapter.getData());
    }

    @Override
    protected String setTopBarTitle() {
        return "内推";
    }

    @Override
    public void addRecommendSuccess(AddRecommendVO vo) {
        ToastUtils.show("提交成功");
        // RESULT_OK tells the launching screen that a referral was saved.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void uploadAttachmentSuccess(List<AttachmentFileModel> list) {
        commit(list);
    }

    /**
     * Reads the field values at the moment the upload finishes, not when confirm was tapped. The
     * uploaded list is serialized to a JSON string by GsonUtils, and the city text is sent
     * unchanged as workCityIds.
     */
    private void commit(List<AttachmentFileModel> list) {
        AddRecommendDTO dto = new AddRecommendDTO();
        dto.setJobId(jobId);
        dto.setName(mEtName.getText().toString().trim());
        dto.setMobile(mEtPhone.getText().toString().trim());
        dto.setCompanyId(SharedUtils.getCompanyId());
        dto.setWorkCityIds(mTvCity.getText().toString());
        dto.setFileUrl(GsonUtils.toString(list));
        dto.setReason(mEtReason.getText().toString().trim());
        mPresenter.addRecommend(dto);
    }
    
}
