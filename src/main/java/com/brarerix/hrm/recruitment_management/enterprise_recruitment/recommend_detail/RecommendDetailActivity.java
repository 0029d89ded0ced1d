/*
 * Displays one referral record read from the launching intent. The "bean" extra holds JSON that is
 * parsed into a MyPushListBean, and its fields fill the text views. Its fileUrl string is JSON
 * too, and is parsed into attachment models for the attachment list. If the extra is missing or
 * empty, the bean stays null and every view keeps its inflated content.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment.recommend_detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.common.task.task_create.AddAttachmentAdapter;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.result.MyPushListBean;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

public class RecommendDetailActivity extends BaseMVPActivity {
    private TextView mTvJob;
    private RecyclerView mRvAttachment;
    /**
     * Starts empty and is replaced by the parsed list only when the record carries a non-empty
     * fileUrl.
     */
    private List<AttachmentFileModel> mAttachmentList = new ArrayList<>();
    private TextView mTvName;
    private TextView mTvPhone;
    private TextView mTvCity;
    private TextView mTvReason;
    private TextView mTvStatus;
    private AddAttachmentAdapter mAttachmentAdapter;
    private MyPushListBean myPushListBean;

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_enterprise_push_watch_layout;
    }

    @Override
    protected void initView() {
        mTvJob = findViewById(R.id.tv_job);
        mTvName = findViewById(R.id.tv_name);
        mTvPhone = findViewById(R.id.tv_phone);
        mTvCity = findViewById(R.id.tv_city);
        mRvAttachment = findViewById(R.id.rl_file);
        mTvReason = findViewById(R.id.tv_reason);
        mTvStatus = findViewById(R.id.tv_status);
    }

    private void initAdapter() {
        mAttachmentAdapter = new AddAttachmentAdapter();
        mRvAttachment.setLayoutManager(new LinearLayoutManager(this));
        mRvAttachment.setAdapter(mAttachmentAdapter);
    }

    @Override
    protected void initData() {
        // Must run before the record is parsed, because the attachment step below calls setNewData
        // on this adapter.
        initAdapter();
        String stringExtra = getIntent().getStringExtra("bean");
        if (!TextUtils.isEmpty(stringExtra)) {
            myPushListBean = GsonUtils.toBean(stringExtra, MyPushListBean.class);
        }
        // Skipped when the extra was absent or empty, since myPushListBean is then never assigned.
        if (myPushListBean != null) {
            mTvJob.setText(myPushListBean.getJobName());
            mTvStatus.setText(myPushListBean.getResumeStatusName());
            mTvName.setText(myPushListBean.getName());
            mTvPhone.setText(myPushListBean.getMobile());
            mTvCity.setText(myPushListBean.getWorkCityIds());
            mTvReason.setText(myPushListBean.getReason());
            String fileUrl = myPushListBean.getFileUrl();
            if (!TextUtils.isEmpty(fileUrl)) {
                // fileUrl is parsed as a JSON list of attachment models rather than used as a
                // single address; an empty value leaves the adapter with no data.
                mAttachmentList = GsonUtils.toList(fileUrl, AttachmentFileModel.class);
                mAttachmentAdapter.setNewData(mAttachmentList);
            }
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected String setTopBarTitle() {
        return "查看内推";
    }
}
