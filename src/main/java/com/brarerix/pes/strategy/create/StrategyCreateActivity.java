/*
 * Screen for creating or editing a company strategy (type 1) or target (type 2), chosen by the
 * intent extras that getBundle reads. initData sets the labels for the type, builds the
 * target-stage list and the attachment list, and in edit mode asks the presenter for the record.
 * That record comes back through requestDetailSuccess, which fills the form. The confirm button
 * checks the form, builds a StrategyCreateDTO, uploads the attachments and only then calls the
 * presenter's requestCreate, whose success callback returns RESULT_OK and closes the screen.
 * mModuleId is shared by the background picker result, the loaded detail and the submitted DTO.
 */
package com.brarerix.pes.strategy.create;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.approval.ApprovalAttachmentAdapter;
import com.brarerix.pes.R;
import com.brarerix.pes.model.request.StrategyCreateDTO;
import com.brarerix.pes.model.request.StrategyDetailDTO;
import com.brarerix.pes.model.strategy.TargetDetailData;
import com.brarerix.pes.strategy.module.StrategyModuleActivity;
import com.brarerix.upLoadFile.SelectFile;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 编辑策略
 */
public class StrategyCreateActivity extends BaseMVPActivity<StrategyCreateContract.View, StrategyCreatePresenter> implements StrategyCreateContract.View {

    /**
     * 1 means strategy and 2 means target, defaulting to 1 when the extra is absent; it drives the
     * labels, the titles, whether the stage section is visible, and whether stages are checked and
     * sent.
     */
    private int mType;
    /**
     * Record id, read only in edit mode, for the detail request and as the DTO id; a set id makes
     * the presenter choose the update endpoint instead of add.
     */
    private String mId;
    /**
     * Background module id, starting at "1"; it is replaced by the picker result or the loaded
     * detail, and confirm always sends it as backgroundId.
     */
    private String mModuleId = "1";//背景板模块id
    private TargetDetailAdapter mTargetAdapter;
    /**
     * Stage list handed to mTargetAdapter; confirm and the date pickers read it directly, and
     * requestDetailSuccess appends loaded stages to it.
     */
    private List<TargetDetailData> mTargetData = new ArrayList<>();
    private ApprovalAttachmentAdapter mAttachmentAdapter;
    /**
     * Seeded with one add-button entry (setAdd(true), no path); later reads go through
     * mAttachmentAdapter.getData().
     */
    private List<AttachmentFileModel> mAttachmentData = new ArrayList<>();
    private int mCreateType = 0;//0:新增，1：编辑

    private TextView mTvModule;
    private Button mBtnConfirm;
    private TextView mTvTitle;
    private EditText mEtTitle;
    private EditText mEtContent;
    private RecyclerView mRvAttachment;
    private Switch mSwitchNow;
    private RecyclerView mRvTargetDetail;
    private TextView mTvAddTargetDetail;
    private ConstraintLayout mLayoutTargetDetail;
    /**
     * Empty-state placeholder for the stage list, hidden once a stage is added or loaded and shown
     * again when the last stage is deleted.
     */
    private View mViewTargetDetail;
    private TextView mTvIsNow;

    @Override
    protected int getLayoutId() {
        return R.layout.pes_activity_strategy_create;
    }

    @Override
    public void getBundle() {
        super.getBundle();
        // When the extras are missing, the screen opens in create mode for the strategy type, and
        // id stays null, which create mode never sends.
        mCreateType = getIntent().getIntExtra("create_type", 0);
        mType = getIntent().getIntExtra("type", 1);// 1:战略，2：目标
        mId = getIntent().getStringExtra("id");
    }

    @Override
    protected String setTopBarTitle() {
        String title;
        // Four possible titles come from type and create mode, and any type other than 1 gets the
        // target wording.
        if (mType == 1) {
            title = 1 == mCreateType ? "编辑企业战略" : "新增企业战略";
        } else {
            title = 1 == mCreateType ? "编辑企业目标" : "新增企业目标";
        }
        return title;
    }

    @Override
    protected void initView() {
        mTvModule = findViewById(R.id.tv_bg);
        mBtnConfirm = findViewById(R.id.btn_next);
        mTvTitle = findViewById(R.id.tv_strategy_title);
        mEtTitle = findViewById(R.id.et_strategy_title);
        mEtContent = findViewById(R.id.et_content);
        mRvAttachment = findViewById(R.id.rv_attachment);
        mSwitchNow = findViewById(R.id.switch_now);
        mRvTargetDetail = findViewById(R.id.recycler_view_target_detail);
        mTvAddTargetDetail = findViewById(R.id.tv_add_target_detail);
        mLayoutTargetDetail = findViewById(R.id.layout_target_detail);
        mViewTargetDetail = findViewById(R.id.view_target_detail);
        mTvIsNow = findViewById(R.id.tv_is_now_title);
    }

    @Override
    protected void initData() {
        //战略/目标不同数据
        initViewData();
        //初始化目标明细
        initTargetDetailAdapter();
        //初始化附件
        initAttachmentAdapter();
        // Only edit mode loads the record; the adapters are built first because
        // requestDetailSuccess adds to their lists.
        if (1 == mCreateType) {
            //编辑，请求详情
            mPresenter.requestDetail(new StrategyDetailDTO(mId, mType));
        }
    }

    @Override
    protected void initListener() {
        // Opens the module picker with request code 0, passing the current id and type;
        // onActivityResult reads the chosen id and name back for code 0.
        mTvModule.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("id", mModuleId);
            intent.putExtra("type", mType);
            startActivityForResult(intent, StrategyModuleActivity.class, 0);
        });

        mTvAddTargetDetail.setOnClickListener(v -> {
            if (mViewTargetDetail.getVisibility() != View.GONE) {
                mViewTargetDetail.setVisibility(View.GONE);
            }
            // Caps stages at 20, so with 20 present the tap only shows a toast; a new stage starts
            // blank and is filled through the adapter's watchers and the date pickers.
            if (org.apache.commons.collections.CollectionUtils.isNotEmpty(mTargetData) && mTargetData.size() >= 20) {
                ToastUtils.show("最多可添加20个目标阶段");
                return;
            }
            TargetDetailData detailData = new TargetDetailData();
            mTargetData.add(detailData);
            mTargetAdapter.notifyDataSetChanged();
        });

        mBtnConfirm.setOnClickListener(v -> confirm());

        /**
         * 添加/删除附件监听
         */
        mAttachmentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // img_add opens the file chooser, and the chosen files come back through
            // onActivityResult into fillAttachmentInfo.
            if (view.getId() == com.brarerix.oa.R.id.img_add) {
                SelectFile.selectFile(this);
            } else if (view.getId() == com.brarerix.oa.R.id.img_delete) {
                List<AttachmentFileModel> fileModels = mAttachmentAdapter.getData();
                // If the last entry has a non-empty path, the list holds no add button, so one is
                // appended before the entry is removed; for example, with 20 files, deleting one
                // appends the button and then removes that file, leaving 19 files plus the button.
                if (fileModels.size() > 0 && !TextUtils.isEmpty(fileModels.get(fileModels.size() - 1).getAbsolutePath())) {
                    AttachmentFileModel fileModel = new AttachmentFileModel();
                    fileModel.setAdd(true);
                    mAttachmentAdapter.addData(fileModel);
                }
                mAttachmentAdapter.remove(position);
            }
        });

        /**
         * 删除目标，选择时间
         */
        mTargetAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            closeKeyboard();
            if (view.getId() == R.id.layout_delete) {
                mTargetAdapter.remove(position);
                mTargetAdapter.notifyDataSetChanged();
                // Shows the empty placeholder again once the last stage is deleted.
                if (CollectionUtils.isEmpty(mTargetData)) {
                    mViewTargetDetail.setVisibility(View.VISIBLE);
                }
            } else if (view.getId() == R.id.tv_target_start_time) {
                DateSelectUtils.selectDate(this, true, "yyyy-MM", date -> {
                    String endTime = mTargetData.get(position).getEndDate();
                    // Both dates use yyyy-MM; as its message says, a start later than the stored
                    // end is refused through the sign of getHours(end, picked), and the stage
                    // keeps its old start.
                    if (!TextUtils.isEmpty(endTime) && DateSelectUtils.getHours(endTime, date, "yyyy-MM") > 0) {
                        ToastUtils.show("开始时间不能大于结束时间");
                        return;
                    }
                    mTargetData.get(position).setStartDate(date);
                    mTargetAdapter.notifyDataSetChanged();
                });
            } else {
                // Any other child click is treated as the end-time view, since the adapter
                // registers only the delete, start and end clicks.
                DateSelectUtils.selectDate(this, true, "yyyy-MM", date -> {
                    String startTime = mTargetData.get(position).getStartDate();
                    // Mirror check: an end before the stored start, judged by a negative
                    // getHours(start, picked), is refused; each check is skipped while the other
                    // date is empty.
                    if (!TextUtils.isEmpty(startTime) && DateSelectUtils.getHours(startTime, date, "yyyy-MM") < 0) {
                        ToastUtils.show("结束时间不能小于开始时间");
                        return;
                    }
                    mTargetData.get(position).setEndDate(date);
                    mTargetAdapter.notifyDataSetChanged();
                });
            }
        });
    }

    /**
     * 战略/目标不同数据
     */
    private void initViewData() {
        // Type 1 hides the whole stage section, and any other type shows it with its placeholder;
        // both prefill the title field with default text the user can overwrite.
        if (mType == 1) {
            mTvTitle.setText("战略标题");
            mEtTitle.setText("公司战略");
            mEtTitle.setHint("请输入战略标题");
            mTvIsNow.setText("是否设置为当前生效战略");
            mEtContent.setHint("请输入战略内容");
            mViewTargetDetail.setVisibility(View.GONE);
            mLayoutTargetDetail.setVisibility(View.GONE);
        } else {
            mTvTitle.setText("目标标题");
            mEtTitle.setText("战略目标");
            mEtTitle.setHint("请输入目标标题");
            mTvIsNow.setText("是否设置为当前生效目标");
            mEtContent.setHint("请输入目标总体概述");
            mViewTargetDetail.setVisibility(View.VISIBLE);
            mLayoutTargetDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化目标明细adapter
     */
    private void initTargetDetailAdapter() {
        // The field is reassigned here, so this list is the one the adapter shows, confirm checks
        // and requestDetailSuccess appends to.
        mTargetData = new ArrayList<>();
        BaseUtils.initRecyclerView(this, mRvTargetDetail);
        mTargetAdapter = new TargetDetailAdapter();
        mRvTargetDetail.setAdapter(mTargetAdapter);
        mTargetAdapter.setNewData(mTargetData);
    }

    /**
     * 初始化附件
     */
    private void initAttachmentAdapter() {
        mAttachmentData = new ArrayList<>();
        mAttachmentAdapter = new ApprovalAttachmentAdapter();
        mRvAttachment.setLayoutManager(new LinearLayoutManager(this));
        mRvAttachment.setAdapter(mAttachmentAdapter);
        // The add-button entry has no path; fillAttachmentInfo and the delete handler recognise it
        // by that empty path.
        AttachmentFileModel model = new AttachmentFileModel();
        model.setAdd(true);
        mAttachmentData.add(model);
        mAttachmentAdapter.setNewData(mAttachmentData);
    }

    private void confirm() {
        // Title and content must be non-blank after trimming, but the values are sent untrimmed.
        if (TextUtils.isEmpty(mEtTitle.getText().toString().trim())) {
            if (mType == 1) {
                ToastUtils.show("请输入战略标题");
            } else {
                ToastUtils.show("请输入目标标题");
            }
            return;
        }
        if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
            if (mType == 1) {
                ToastUtils.show("请输入战略内容");
            } else {
                ToastUtils.show("请输入目标内容");
            }
            return;
        }
        StrategyCreateDTO createDTO = new StrategyCreateDTO();
        createDTO.setBackgroundId(mModuleId);
        createDTO.setTitle(mEtTitle.getText().toString());
        createDTO.setContent(mEtContent.getText().toString());
        //是否设置为当前生效战略/目标
        if (mSwitchNow.isChecked()) {
            createDTO.setEffect(true);
        }
        createDTO.setType(mType);//1:战略，2：目标
        if (mType == 2) {
            // Every stage needs a non-blank name or nothing is sent, while dates and content are
            // not checked; an empty stage list leaves targetList unset.
            for (TargetDetailData data : mTargetData) {
                if (TextUtils.isEmpty(data.getName()) || TextUtils.isEmpty(data.getName().trim())) {
                    ToastUtils.show("请输入目标名称");
                    return;
                }
            }
            if (CollectionUtils.isNotEmpty(mTargetData)) {
                createDTO.setTargetList(mTargetData);
            }
        }
        // A null id makes the presenter call the add endpoint, and a set id the update endpoint.
        if (mCreateType == 0) {//新增时传null，编辑传当前id
            createDTO.setId(null);
        } else {
            createDTO.setId(mId);
        }
        List<AttachmentFileModel> fileModels;
        // The adapter's list, add-button entry included, is what gets passed to the upload.
        if (CollectionUtils.isEmpty(mAttachmentAdapter.getData())) {
            fileModels = new ArrayList<>();
        } else {
            fileModels = mAttachmentAdapter.getData();
        }
        // The create request is sent only from the upload callback, so it waits for the attachment
        // upload, and the callback's list becomes fileList.
        BaseUtils.uploadAttachment(this, getNetTag(), 0, fileModels, list -> {
            createDTO.setFileList(list);
            mPresenter.requestCreate(createDTO);
        });
    }

    @Override
    public void requestCreateSuccess(boolean flag) {
        // The flag is the submitted effect setting, since the presenter passes
        // createDTO.isEffect(); the caller reads it as the extra "flag".
        Intent intent = new Intent();
        intent.putExtra("flag", flag);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void requestDetailSuccess(StrategyCreateDTO data) {
        // Ids "2" to "4" set the module label, while "1" and any unknown id leave the view's
        // current text.
        mModuleId = data.getBackgroundId();
        switch (mModuleId) {
            case "1":
                break;
            case "2":
                mTvModule.setText("模板1");
                break;
            case "3":
                mTvModule.setText("模板2");
                break;
            case "4":
                mTvModule.setText("模板3");
                break;
        }
        mEtTitle.setText(data.getTitle());
        mEtContent.setText(data.getContent());
        mSwitchNow.setChecked(data.isEffect());
        // Loaded files go through fillAttachmentInfo, so the 20-file limit and the add-button
        // handling apply to them too.
        if (CollectionUtils.isNotEmpty(data.getFileList())) {
            fillAttachmentInfo(data.getFileList());
        }
        if (mType == 2) {
            if (CollectionUtils.isNotEmpty(data.getTargetList())) {
                // Stages are appended to the initialised list, so the adapter's watchers edit
                // these loaded objects.
                mTargetData.addAll(data.getTargetList());
                mTargetAdapter.notifyDataSetChanged();
                mViewTargetDetail.setVisibility(View.GONE);
            } else {
                mViewTargetDetail.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that is not OK, a cancelled picker included, is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            mModuleId = data.getStringExtra("id");
            mTvModule.setText(data.getStringExtra("name"));
        }

        // Every OK result, code 0 included, is also passed to
        // SelectFile.onActivityResultAttachment, and only a non-empty list it returns is added.
        List<AttachmentFileModel> fileModels = SelectFile.onActivityResultAttachment(this, requestCode, data, new ArrayList<>());
        if (CollectionUtils.isNotEmpty(fileModels)) {
            fillAttachmentInfo(fileModels);
        }
    }

    /**
     * 填充附件信息，默认上限20个
     */
    private void fillAttachmentInfo(List<AttachmentFileModel> fileModels) {
        if (CollectionUtils.isEmpty(fileModels)) {
            return;
        }
        // The limit is 20 real files, and the add-button entry counts in size, so with the button
        // present the total may reach 21.
        List<AttachmentFileModel> attachmentFileModels = mAttachmentAdapter.getData();
        boolean isExistAddButton = false;
        //是否有添加按钮
        for (AttachmentFileModel model : attachmentFileModels) {
            if (TextUtils.isEmpty(model.getAbsolutePath())) {
                isExistAddButton = true;
            }
        }
        // With 15 files plus the button (16) and 5 new files, the count is 21, so the button is
        // removed and the files appended, giving exactly 20. With 10 files plus the button and 3
        // new, the count is 14, so the files go in at the front and the button stays last. With 18
        // files plus the button and 5 new, the count is 24, so a toast shows and nothing is added.
        int count = attachmentFileModels.size() + fileModels.size();
        if (isExistAddButton) {
            if (count == 21) {//有添加按钮
                // Removes the last entry as the button, which holds because files are otherwise
                // inserted at index 0, keeping the button at the end.
                mAttachmentAdapter.remove(attachmentFileModels.size() - 1);
                mAttachmentAdapter.addData(fileModels);
                return;
            } else if (count <= 20) {
                mAttachmentAdapter.addData(0, fileModels);
                return;
            }
        } else {//无添加按钮
            if (count <= 20) {
                mAttachmentAdapter.addData(0, fileModels);
                return;
            }
        }
        ToastUtils.show("最多可添加20个附件");
    }
}
