/*
 * Collects a plan or node report (plan, optional node, completion progress, text, up to 9 images
 * and 20 attachments) and submits it through the presenter as a chain. validate asks the presenter
 * to upload images; uploadImageSuccess stores the result in mTempImageList and starts the
 * attachment upload; uploadAttachmentSuccess calls commit, which builds the request DTO;
 * createTaskSuccess then closes the screen with RESULT_OK. The image list and the attachment list
 * each end with an empty placeholder item that acts as the add button, and the click handlers keep
 * it last, or drop it once 9 images are reached. The source_code extra chooses the title and which
 * fields are locked.
 */
package com.brarerix.common.plan.work_plan_detail.create_report;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.CommonDataUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.CreateReportDTO;
import com.brarerix.common.task.task_create.AddAttachmentAdapter;
import com.brarerix.common.task.task_create.AddImageAdapter;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 新建计划汇报
 */
public class CreatePlanReportActivity extends BaseMVPActivity<CreatePlanReportContract.View, CreatePlanReportPresenter>
        implements CreatePlanReportContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private TextView mTvPlanName;
    private NoDoubleClickButton mBtnNext;
    private TextView mTvNodeName;
    private TextView mTvCompleteProgress;
    private EditText mEtReportContent;
    private RecyclerView mRvImage;
    private RecyclerView mRvAttachment;
    private AddImageAdapter mImageAdapter;
    private AddAttachmentAdapter mAttachmentAdapter;
    private TextView tvIsMust;

    /**
     * 来源：0 计划汇报，1 节点汇报
     */
    private int sourceCode;
    private String planId;
    private String planName;
    private String nodeId;
    private String nodeName;
    // 计划进度
    private TypeModel progressModel;

    /**
     * Image results from the upload step. commit serializes this list, so uploadImageSuccess must
     * set it before commit runs.
     */
    private List<ImageResultModel> mTempImageList = new ArrayList<>();
    private List<ImageResultModel> mImageList = new ArrayList<>();
    private List<AttachmentFileModel> mAttachmentList = new ArrayList<>();
    /**
     * Nodes offered by the node picker, parsed from the point_list JSON extra. It stays empty when
     * the extra is missing or empty, and the picker then shows a toast instead.
     */
    private List<TypeModel> nodeList = new ArrayList<>();
    // 所选择的节点
    private TypeModel nodeModel;


    @Override
    public void getBundle() {
        super.getBundle();
        // Defaults to 0, a plan report, when the extra is absent. setTopBarTitle and initData
        // branch on this value.
        sourceCode = getIntent().getIntExtra("source_code", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.plan_activity_create_plan_report;
    }

    @Override
    protected String setTopBarTitle() {
        if (sourceCode == 1) {
            return "新建节点汇报";
        }
        return "新建计划汇报";
    }

    @Override
    protected void initView() {
        mBtnNext = findViewById(R.id.btn_next);
        mTvPlanName = findViewById(R.id.tv_plan_name);
        mTvNodeName = findViewById(R.id.tv_node_name);
        mTvCompleteProgress = findViewById(R.id.tv_complete_progress);
        mEtReportContent = findViewById(R.id.et_report_content);
        mRvImage = findViewById(R.id.rv_image);
        mRvAttachment = findViewById(R.id.rv_attachment);
        tvIsMust = findViewById(R.id.tv_is_must);
    }

    @Override
    protected void initData() {
        planId = getIntent().getStringExtra("plan_id");
        planName = getIntent().getStringExtra("plan_name");
        nodeId = getIntent().getStringExtra("point_id");
        nodeName = getIntent().getStringExtra("point_name");
        String nodeStr = getIntent().getStringExtra("point_list");
        if (!TextUtils.isEmpty(nodeStr)) {
            nodeList = GsonUtils.toList(nodeStr, TypeModel.class);
        }
        // In both modes the caller fixes the plan, so the plan field is disabled and its drawables
        // removed. Node mode also fixes the node and shows the required marker, because a set node
        // makes progress mandatory in validate.
        if (sourceCode == 0) {
            mTvPlanName.setText(planName);
            mTvPlanName.setEnabled(false);
            mTvPlanName.setCompoundDrawables(null, null, null, null);
        } else if (sourceCode == 1) {
            mTvPlanName.setText(planName);
            mTvPlanName.setEnabled(false);
            mTvPlanName.setCompoundDrawables(null, null, null, null);

            mTvNodeName.setText(nodeName);
            mTvNodeName.setEnabled(false);
            mTvNodeName.setCompoundDrawables(null, null, null, null);
            tvIsMust.setVisibility(View.VISIBLE);
        }
        initAdapter();
    }

    @Override
    protected void initListener() {
        mTvPlanName.setOnClickListener(this);
        mTvNodeName.setOnClickListener(this);
        mTvCompleteProgress.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        closeKeyboard();
        if (view.getId() == R.id.tv_plan_name) {
        } else if (view.getId() == R.id.tv_node_name) {
            if (CollectionUtils.isNotEmpty(nodeList)) {
                CommonUtils.showTypeDialog(this, nodeList, (options1, options2, options3, v) -> {
                    // options1 is the picked row index in nodeList. nodeId is replaced so that
                    // validate and commit use the chosen node.
                    nodeModel = nodeList.get(options1);
                    mTvNodeName.setText(nodeModel.getDictionaryName());
                    nodeId = nodeModel.getDictionaryId();
                    tvIsMust.setVisibility(View.VISIBLE);
                });
            } else {
                ToastUtils.show("暂无节点");
            }
        } else if (view.getId() == R.id.tv_complete_progress) {
            CommonUtils.showTypeDialog(this, CommonDataUtils.getPlanProgressList(), (options1, options2, options3, v) -> {
                // The progress list is fetched again here and indexed with the picked row, so it
                // depends on getPlanProgressList returning the same order on each call.
                progressModel = CommonDataUtils.getPlanProgressList().get(options1);
                mTvCompleteProgress.setText(progressModel.getDictionaryName());
            });
        } else if (view.getId() == R.id.btn_next) {
            validate();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mImageAdapter) {
            if (view.getId() == R.id.draweeView) {
                // Only the trailing placeholder, the last item with an empty path, opens the
                // picker; taps on real images do nothing here.
                if (position == mImageList.size() - 1 && TextUtils.isEmpty(mImageList.get(position).getAbsolutePath())) {
                    addPictures();
                }
            } else if (view.getId() == R.id.img_delete) {
                // Real images are counted before removal. A count of 9 means the placeholder had
                // been dropped, so after one is deleted a new empty placeholder is appended; for
                // example, 9 images become 8 plus the add slot.
                int imageNum = 0;
                for (ImageResultModel taskImageModel : mImageAdapter.getData()) {
                    if (!TextUtils.isEmpty(taskImageModel.getAbsolutePath())) {
                        imageNum++;
                    }
                }
                mImageAdapter.remove(position);
                if (imageNum >= 9) {
                    mImageAdapter.addData(new ImageResultModel());
                }
            }
        } else if (adapter == mAttachmentAdapter) {
            if (view.getId() == R.id.img_add) {
                // The size includes the placeholder, so 21 items mean 20 files are already
                // attached.
                if (mAttachmentAdapter.getData().size() - 1 >= 20) {
                    ToastUtils.show("附件限制上传20个");
                    return;
                }
                selectAttachment(list -> {
                    // Files beyond the free slots are cut. Inserts before the trailing add slot so
                    // that slot stays last.
                    int free = 21 - mAttachmentAdapter.getData().size();
                    // Example: 17 files plus the slot give size 18 and free 3; picking 5 keeps the
                    // first 3, which reaches 20.
                    if (list.size() > free) {
                        ToastUtils.show("附件限制上传20个");
                        list = list.subList(0, free);
                    }
                    mAttachmentAdapter.addData(mAttachmentAdapter.getData().size() - 1, list);
                });
            } else if (adapter == mAttachmentAdapter) {
                if (view.getId() == R.id.img_delete) {
                    mAttachmentAdapter.remove(position);
                }
            }
        }
    }

    /**
     * Each list starts with one empty model that renders as the add button. Images use a 5-column
     * grid, attachments a vertical list.
     */
    private void initAdapter() {
        mImageAdapter = new AddImageAdapter();
        mImageAdapter.setOnItemChildClickListener(this);
        mRvImage.setLayoutManager(new GridLayoutManager(this, 5));
        mRvImage.setAdapter(mImageAdapter);

        mImageList.add(new ImageResultModel());
        mImageAdapter.setNewData(mImageList);

        mAttachmentAdapter = new AddAttachmentAdapter();
        mAttachmentAdapter.setOnItemChildClickListener(this);
        mRvAttachment.setLayoutManager(new LinearLayoutManager(this));
        mRvAttachment.setAdapter(mAttachmentAdapter);
        mAttachmentList.add(new AttachmentFileModel());
        mAttachmentAdapter.setNewData(mAttachmentList);
    }

    private void validate() {
        if (TextUtils.isEmpty(planName)) {
            ToastUtils.show("请选择计划名称");
            return;
        }

        // Progress is required only when a node is set. A plan report may omit it, and commit then
        // leaves completion unset.
        if (!TextUtils.isEmpty(nodeId)) {
            if (progressModel == null) {
                ToastUtils.show("请选择计划进度");
                return;
            }
        }

        if (TextUtils.isEmpty(mEtReportContent.getText().toString().trim())) {
            ToastUtils.show("请输入汇报内容");
            return;
        }
        // Starts the upload chain with the adapter data as it is, trailing placeholder included
        // when present.
        mPresenter.uploadImage(mImageAdapter.getData());
    }

    /**
     * 提交
     */
    private void commit(List<AttachmentFileModel> fileInfo) {
        CreateReportDTO dto = new CreateReportDTO();
        if (progressModel != null) {
            dto.setCompletion(progressModel.getDictionaryId());
        }
        dto.setContent(mEtReportContent.getText().toString().trim());
        dto.setPlanId(planId);
        dto.setNodeId(nodeId);

        // Scope is 1 for a plan report without a node and 2 when a node is set.
        if (TextUtils.isEmpty(nodeId)) {
            dto.setScope(1);
        } else {
            dto.setScope(2);
        }

        // Images come from the upload result, not from the adapter, which still holds local paths.
        dto.setImagesInfo(GsonUtils.toString(mTempImageList));
        dto.setFileInfo(GsonUtils.toString(fileInfo));
        mPresenter.createReport(dto);
    }

    /**
     * 添加图片
     */
    private void addPictures() {
        // Number of real images, since the last item is the placeholder. The picker is limited to
        // the remaining 9 - oldSize slots.
        int oldSize = mImageAdapter.getData().size() - 1;
        selectPictures(9 - oldSize, false, list -> {
            if (CollectionUtils.isEmpty(list)) {
                return;
            }
            // Example: 4 images and 5 picked reach 9, so the placeholder at index 4 is removed and
            // all 5 are appended. With 3 picked, each is inserted just before the placeholder,
            // which stays last.
            if (list.size() + oldSize >= 9) {
                // 刚好凑齐9张图不需要添加
                mImageAdapter.remove(oldSize);
                for (LocalMedia media : list) {
                    ImageResultModel imageResultModel = new ImageResultModel();
                    imageResultModel.setAbsolutePath(BaseUtils.getImgPath(media));
                    imageResultModel.setLocal(true);
                    mImageAdapter.addData(imageResultModel);
                }
            } else {
                for (LocalMedia media : list) {
                    ImageResultModel imageResultModel = new ImageResultModel();
                    imageResultModel.setAbsolutePath(BaseUtils.getImgPath(media));
                    imageResultModel.setLocal(true);
                    int addIndex = mImageAdapter.getData().size();
                    mImageAdapter.addData(addIndex - 1, imageResultModel);
                }
            }
        });
    }

    @Override
    public void uploadImageSuccess(List<ImageResultModel> list) {
        // Stored before the attachment upload starts, because commit reads it once that upload
        // finishes.
        mTempImageList = list;
        mPresenter.uploadAttachment(mAttachmentAdapter.getData());
    }

    @Override
    public void uploadAttachmentSuccess(List<AttachmentFileModel> fileInfo) {
        commit(fileInfo);
    }

    @Override
    public void createTaskSuccess() {
        ToastNewUtils.show("提交成功");
        setResult(RESULT_OK);
        finish();
    }
}
