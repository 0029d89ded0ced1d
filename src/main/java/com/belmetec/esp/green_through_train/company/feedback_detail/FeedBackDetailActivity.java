/*
 * Shows one feedback ticket, fetched by the id passed in the intent. initData builds two
 * attachment lists, one for files the company uploaded and one for government files, and then asks
 * the presenter for the detail. queryDetailSuccess fills the text fields, picks the channel label,
 * and switches between the unanswered and answered layouts. It also loads both attachment lists
 * from JSON strings. Tapping an attachment opens a document preview with the file's path, name and
 * size.
 */
package com.belmetec.esp.green_through_train.company.feedback_detail;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.green_through_train.model.result.MatterDetailVO;
import com.brarerix.base.adapter.BaseAttachmentAdapter;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 描述 : 问题反馈详情
 */
public class FeedBackDetailActivity extends BaseMVPActivity<FeedBackDetailContract.View, FeedBackDetailPresenter>
        implements FeedBackDetailContract.View {

    private TextView mTvChannel;
    private TextView mTvType;
    private TextView mTvName;
    private TextView mTvDescribe;
    private TextView mTvProcessingDepartment;
    private TextView mTvTime;
    private TextView mTvPeriod;
    private RecyclerView mRvCompanyAccessoryList;
    private TextView mTvHandlingOpinions;
    private RecyclerView mRvGovernmentAccessoryList;
    private ConstraintLayout mLayoutGovernmentAccessory;
    private BaseAttachmentAdapter mCompanyAttachmentAdapter;
    private BaseAttachmentAdapter mGovernmentAttachmentAdapter;
    private TextView mTvAddress;
    private TextView mTvDetailAddress;
    private View mViewUnReply;
    private ConstraintLayout mClUnReply;
    /**
     * Ticket id from the intent extra "id", passed unchanged to the presenter.
     */
    private String matterId;
    private TextView mTextProcessingDepartment;
    private TextView mTextHandlingOpinions;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_feedback_detail;
    }

    @Override
    protected void initView() {
        mTvChannel = (TextView) findViewById(R.id.tv_channel);
        mTvType = (TextView) findViewById(R.id.tv_type);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvDescribe = (TextView) findViewById(R.id.tv_describe);
        mTextProcessingDepartment = (TextView) findViewById(R.id.text_processing_department);
        mTvProcessingDepartment = (TextView) findViewById(R.id.tv_processing_department);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvPeriod = (TextView) findViewById(R.id.tv_period);
        mRvCompanyAccessoryList = (RecyclerView) findViewById(R.id.rv_company_accessory_list);
        mTextHandlingOpinions = (TextView) findViewById(R.id.text_handling_opinions);
        mTvHandlingOpinions = (TextView) findViewById(R.id.tv_handling_opinions);
        mLayoutGovernmentAccessory = (ConstraintLayout) findViewById(R.id.layout_government_accessory);
        mRvGovernmentAccessoryList = (RecyclerView) findViewById(R.id.rv_government_accessory_list);
        mClUnReply = (ConstraintLayout) findViewById(R.id.cl_unReply);
        mViewUnReply = findViewById(R.id.view_unReply);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvDetailAddress = (TextView) findViewById(R.id.tv_detail_address);
    }

    @Override
    protected void initData() {
        matterId = getIntent().getStringExtra("id");
        // The adapters are created here, before the request is sent. initListener registers click
        // handlers on them, so it depends on this method having already run.
        initRecyclerView();
        mPresenter.queryDetail(matterId);
    }

    private void initRecyclerView() {
        mCompanyAttachmentAdapter = new BaseAttachmentAdapter();
        mRvCompanyAccessoryList.setLayoutManager(new LinearLayoutManager(this));
        mRvCompanyAccessoryList.setAdapter(mCompanyAttachmentAdapter);
        // Both lists start with an empty data list, which stays in place when the ticket has no
        // files of that kind.
        mCompanyAttachmentAdapter.setNewData(new ArrayList<>());

        mGovernmentAttachmentAdapter = new BaseAttachmentAdapter();
        mRvGovernmentAccessoryList.setLayoutManager(new LinearLayoutManager(this));
        mRvGovernmentAccessoryList.setAdapter(mGovernmentAttachmentAdapter);
        mGovernmentAttachmentAdapter.setNewData(new ArrayList<>());
    }

    @Override
    protected String setTopBarTitle() {
        return "详情";
    }

    @Override
    protected void initListener() {
        mCompanyAttachmentAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Returns when a click arrives while the list is empty. Otherwise the position indexes
            // directly into the adapter's data to find the file to preview.
            if (CollectionUtils.isEmpty(mCompanyAttachmentAdapter.getData())) {
                return;
            }
            FileModel attachmentModel = mCompanyAttachmentAdapter.getData().get(position);
            BaseUtils.jump2DocumentPreview(attachmentModel.getAbsolutePath(), attachmentModel.getOriginalFileName(), attachmentModel.getFileSize());
        });

        // Same handling as the company list, applied to the government files.
        mGovernmentAttachmentAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (CollectionUtils.isEmpty(mGovernmentAttachmentAdapter.getData())) {
                return;
            }
            FileModel attachmentModel = mGovernmentAttachmentAdapter.getData().get(position);
            BaseUtils.jump2DocumentPreview(attachmentModel.getAbsolutePath(), attachmentModel.getOriginalFileName(), attachmentModel.getFileSize());
        });
    }

    @Override
    public void queryDetailSuccess(MatterDetailVO data) {
        // A null detail returns at once and leaves every field as the layout set it.
        if (data == null) {
            return;
        }
        // Channel codes 1 and 2 each get a fixed label. Any other value leaves the channel text
        // untouched.
        if (data.getFeedbackChannel() == 1) {
            mTvChannel.setText("市委书记");
        } else if (data.getFeedbackChannel() == 2) {
            mTvChannel.setText("市长");
        }
        mTvType.setText(data.getProblemName());
        mTvName.setText(data.getTitle());
        mTvDescribe.setText(data.getDescription());
        // The department and the handler's name are joined with one space into a single line.
        mTvProcessingDepartment.setText(data.getFinishOrgName() + " " + data.getFinishUserName());
        mTvTime.setText(data.getCreateTime());
        // The cycle is shown with a day-unit suffix, so 5 becomes "5天".
        mTvPeriod.setText(data.getProcessingCycle() + "天");
        mTvHandlingOpinions.setText(data.getReplyContent());
        // isFinish 0 shows the unanswered block and hides the department, the opinions and the
        // government files; 1 does the reverse. Any other value changes no visibility. The hidden
        // views still receive their text above, so only visibility differs between the two states.
        if (data.getIsFinish() == 0) {
            mViewUnReply.setVisibility(View.VISIBLE);
            mClUnReply.setVisibility(View.VISIBLE);
            mTextProcessingDepartment.setVisibility(View.GONE);
            mTvProcessingDepartment.setVisibility(View.GONE);
            mTextHandlingOpinions.setVisibility(View.GONE);
            mTvHandlingOpinions.setVisibility(View.GONE);
            mLayoutGovernmentAccessory.setVisibility(View.GONE);
        } else if (data.getIsFinish() == 1) {
            mViewUnReply.setVisibility(View.GONE);
            mClUnReply.setVisibility(View.GONE);
            mTextProcessingDepartment.setVisibility(View.VISIBLE);
            mTvProcessingDepartment.setVisibility(View.VISIBLE);
            mTextHandlingOpinions.setVisibility(View.VISIBLE);
            mTvHandlingOpinions.setVisibility(View.VISIBLE);
            mLayoutGovernmentAccessory.setVisibility(View.VISIBLE);
        }

        // The file field holds a JSON array of FileModel objects. An empty or null string skips
        // parsing and keeps the empty list set in initRecyclerView.
        String file = data.getFile();
        if (!TextUtils.isEmpty(file)) {
            List<FileModel> fileList = GsonUtils.toList(file, FileModel.class);
            mCompanyAttachmentAdapter.setNewData(fileList);
        }

        // Government files use the same JSON format and the same empty-string rule, feeding the
        // second adapter.
        String governmentFile = data.getGovernmentFile();
        if (!TextUtils.isEmpty(governmentFile)) {
            List<FileModel> governmentFileList = GsonUtils.toList(governmentFile, FileModel.class);
            mGovernmentAttachmentAdapter.setNewData(governmentFileList);
        }

        // The detail address view shows the team address from the ticket.
        mTvDetailAddress.setText(data.getTeamAddress());
    }
}
