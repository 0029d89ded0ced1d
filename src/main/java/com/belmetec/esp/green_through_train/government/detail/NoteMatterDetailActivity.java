/*
 * Shows one message item's details and lets the user either transfer it into a problem item or
 * reply to it. initData reads the item id from the launching intent, prepares two attachment lists
 * and asks the presenter to load the detail, which comes back through queryDetailSuccess to fill
 * the fields. The isFinish flag in that detail decides whether the action buttons or the handling
 * results are shown. A successful transfer switches the screen to the handled layout in
 * onActivityResult. A successful transfer or reply reports RESULT_OK to the launching screen.
 */
package com.belmetec.esp.green_through_train.government.detail;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.green_through_train.government.detail.transfer.TransferActivity;
import com.belmetec.esp.green_through_train.model.result.MatterDetailVO;
import com.brarerix.base.adapter.BaseAttachmentAdapter;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.common.plan.model.request.ReportReplyAddDTO;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 留言详情
 */
public class NoteMatterDetailActivity extends BaseMVPActivity<NoteMatterDetailContract.View, NoteMatterDetailPresenter>
        implements NoteMatterDetailContract.View {

    private TextView mBtnSign;//转问题事项
    private TextView mBtnSubmit;//提交回复
    private TextView mTvName;
    private TextView mTvCompany;
    private TextView mTvChannel;
    private TextView mTvType;
    private TextView mTvDescribe;
    private TextView mTvTime;
    private TextView mTvPeriod;
    private RecyclerView mRvCompanyAccessoryList;
    /**
     * Company attachments come from the detail's file field; the list starts empty and is replaced
     * only when that field is non-empty.
     */
    private BaseAttachmentAdapter mComapnyAttachmentAdapter;
    private RecyclerView mRvAccessoryList;
    private TextView mTvAddress;
    private TextView mTvDetailAddress;
    private TextView mTextProcessingDepartment;
    private TextView mTvProcessingDepartment;
    private TextView mTextHandlingOpinions;
    private TextView mTvHandlingOpinions;
    private ConstraintLayout mLayoutGovernmentAccessory;
    private RecyclerView mRvGovernmentAccessoryList;
    /**
     * Government attachments come from governmentFile and sit in a section that is shown only for
     * handled items.
     */
    private BaseAttachmentAdapter mGovernmentAttachmentAdapter;

    /**
     * Made visible when isFinish is 0, and hidden when it is 1 or after a successful transfer.
     */
    private LinearLayout mLlBottomButton;//底部按钮布局

    /**
     * One Intent is reused on every transfer click; its extras are overwritten each time under the
     * same keys.
     */
    private Intent intent = new Intent();
    /**
     * Item id from the launching intent; it is sent with the detail query, the transfer and the
     * reply.
     */
    private String id;


    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_note_matter_detail;
    }

    @Override
    protected void initView() {
        mBtnSign = findViewById(R.id.btn_sign);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mTvName = findViewById(R.id.tv_name);
        mTvCompany = findViewById(R.id.tv_company);
        mTvChannel = findViewById(R.id.tv_channel);
        mTvType = findViewById(R.id.tv_type);
        mTvDescribe = findViewById(R.id.tv_describe);
        mTvTime = findViewById(R.id.tv_time);
        mTvPeriod = findViewById(R.id.tv_period);
        mRvCompanyAccessoryList = findViewById(R.id.rv_company_accessory_list);
        mRvAccessoryList = findViewById(R.id.rv_accessory_list);
        mTvAddress = findViewById(R.id.tv_address);
        mTvDetailAddress = findViewById(R.id.tv_detail_address);
        mTextProcessingDepartment = findViewById(R.id.text_processing_department);
        mTvProcessingDepartment = findViewById(R.id.tv_processing_department);
        mTextHandlingOpinions = findViewById(R.id.text_handling_opinions);
        mTvHandlingOpinions = findViewById(R.id.tv_handling_opinions);
        mLayoutGovernmentAccessory = findViewById(R.id.layout_government_accessory);
        mRvGovernmentAccessoryList = findViewById(R.id.rv_government_accessory_list);
        mLlBottomButton = findViewById(R.id.btn_bottom);

    }

    @Override
    protected void initData() {
        // May be null if the launcher passed no id; it is still forwarded to the query unchanged.
        id = getIntent().getStringExtra("id");

        mBtnSign.setText("转问题事项");


        // Adapters must exist before a detail result tries to fill them with attachments.
        initRecyclerView();

        // The result comes back through queryDetailSuccess; until then the layout's default texts
        // and visibilities stay as they are.
        mPresenter.queryDetail(id);

    }

    private void initRecyclerView() {

        mComapnyAttachmentAdapter = new BaseAttachmentAdapter();

        mRvCompanyAccessoryList.setLayoutManager(new LinearLayoutManager(this));
        mRvCompanyAccessoryList.setAdapter(mComapnyAttachmentAdapter);
        mComapnyAttachmentAdapter.setNewData(new ArrayList<>());


        mGovernmentAttachmentAdapter = new BaseAttachmentAdapter();

        mRvGovernmentAccessoryList.setLayoutManager(new LinearLayoutManager(this));
        mRvGovernmentAccessoryList.setAdapter(mGovernmentAttachmentAdapter);
        mGovernmentAttachmentAdapter.setNewData(new ArrayList<>());


    }

    @Override
    protected void initListener() {
        //转问题事项
        mBtnSign.setOnClickListener(view -> {

            // Puts type 0 and the item id as extras for the transfer screen.
            intent.putExtra("type", 0);
            intent.putExtra("id", id);

            // Uses request code 0, the code that onActivityResult reacts to.
            startActivityForResult(intent, TransferActivity.class, 0);
        });

        //提交回复
        mBtnSubmit.setOnClickListener(view -> {

            // A new dialog is made per click, so each reply starts with empty text and only the
            // add slot in its attachment list.
            ReplyCommentDialog replyCommentDialog = new ReplyCommentDialog(this, id);
            // On a successful reply only RESULT_OK is set; this screen's layout and data are not
            // refreshed.
            replyCommentDialog.setReplyListener(new ReportReplyAddDTO(), () -> {
                setResult(RESULT_OK);
            });
            replyCommentDialog.show();

        });

        mComapnyAttachmentAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Guards against a click on an empty list; otherwise position indexes straight into
            // the adapter data.
            if (CollectionUtils.isEmpty(mComapnyAttachmentAdapter.getData())) {
                return;
            }

            FileModel fileModel = mComapnyAttachmentAdapter.getData().get(position);

            // Opens a preview from the file's path, original name and size.
            BaseUtils.jump2DocumentPreview(fileModel.getAbsolutePath(), fileModel.getOriginalFileName(), fileModel.getFileSize());
        });


        mGovernmentAttachmentAdapter.setOnItemClickListener((adapter, view, position) -> {

            if (CollectionUtils.isEmpty(mGovernmentAttachmentAdapter.getData())) {
                return;
            }

            FileModel fileModel = mGovernmentAttachmentAdapter.getData().get(position);

            BaseUtils.jump2DocumentPreview(fileModel.getAbsolutePath(), fileModel.getOriginalFileName(), fileModel.getFileSize());
        });

    }

    /**
     * 查询详情事务成功
     *
     * @param matterDetail 事务详情对象
     */
    @Override
    public void queryDetailSuccess(MatterDetailVO matterDetail) {

        if (matterDetail == null) {
            return;
        }

        // Channels 1 and 2 get fixed labels; any other value leaves whatever text the view already
        // had.
        if (matterDetail.getFeedbackChannel() == 1) {
            mTvChannel.setText("市委书记");
        } else if (matterDetail.getFeedbackChannel() == 2) {
            mTvChannel.setText("市长");
        }
        mTvCompany.setText(matterDetail.getTeamName());
        mTvType.setText(matterDetail.getProblemName());
        mTvName.setText(matterDetail.getTitle());

        mTvDescribe.setText(matterDetail.getDescription());

        mTvTime.setText(matterDetail.getCreateTime());

        // Appends the day unit, so a cycle of 5 shows as "5天".
        mTvPeriod.setText(matterDetail.getProcessingCycle() + "天");

        // Department and handler are joined with one space, so A and B show as "A B".
        mTvProcessingDepartment.setText(matterDetail.getFinishOrgName() + " " + matterDetail.getFinishUserName());

        String file = matterDetail.getFile();

        // Attachments arrive as a JSON array string; a null or empty string keeps the current
        // list, which is empty after initRecyclerView.
        if (!TextUtils.isEmpty(file)) {
            //附件字符串集合不为空
            List<FileModel> modelList = GsonUtils.toList(file, FileModel.class);

            mComapnyAttachmentAdapter.setNewData(modelList);
        }

        String governmentFile = matterDetail.getGovernmentFile();

        if (!TextUtils.isEmpty(governmentFile)) {
            //附件字符串集合不为空
            List<FileModel> modelList = GsonUtils.toList(governmentFile, FileModel.class);

            mGovernmentAttachmentAdapter.setNewData(modelList);
        }


        mTvDetailAddress.setText(matterDetail.getTeamAddress());

        mTvHandlingOpinions.setText(matterDetail.getReplyContent());


        // 0 means the item still awaits action: show the buttons and hide the handling department,
        // opinion and government attachments. 1 does the reverse, and any other value leaves the
        // visibilities as they were.
        if (matterDetail.getIsFinish() == 0) {
            mLlBottomButton.setVisibility(View.VISIBLE);
            mTextProcessingDepartment.setVisibility(View.GONE);
            mTvProcessingDepartment.setVisibility(View.GONE);
            mTextHandlingOpinions.setVisibility(View.GONE);
            mTvHandlingOpinions.setVisibility(View.GONE);
            mLayoutGovernmentAccessory.setVisibility(View.GONE);
        } else if (matterDetail.getIsFinish() == 1) {
            mLlBottomButton.setVisibility(View.GONE);
            mTextProcessingDepartment.setVisibility(View.VISIBLE);
            mTvProcessingDepartment.setVisibility(View.VISIBLE);
            mTextHandlingOpinions.setVisibility(View.VISIBLE);
            mTvHandlingOpinions.setVisibility(View.VISIBLE);
            mLayoutGovernmentAccessory.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected String setTopBarTitle() {
        return "详情";
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed return from any child screen changes nothing.
        if (RESULT_OK != resultCode) {
            return;
        }

        // Request code 0 is the transfer; the view switches to the handled layout without
        // reloading the detail, and RESULT_OK is passed up to the launcher.
        if (requestCode == 0) {
            mLlBottomButton.setVisibility(View.GONE);
            mTextProcessingDepartment.setVisibility(View.VISIBLE);
            mTvProcessingDepartment.setVisibility(View.VISIBLE);
            mTextHandlingOpinions.setVisibility(View.VISIBLE);
            mTvHandlingOpinions.setVisibility(View.VISIBLE);
            mLayoutGovernmentAccessory.setVisibility(View.VISIBLE);
            setResult(RESULT_OK);
        }

    }

}
