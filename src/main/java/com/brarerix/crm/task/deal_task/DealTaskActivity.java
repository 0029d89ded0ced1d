/*
 * Screen for acting on an existing task. The intent supplies a task id, a starting progress and a
 * type from 1 to 5. The type picks the title, whether the progress slider is shown, the operation
 * code and the endpoint. The user may raise the progress, write a remark and add up to nine local
 * images. Pressing next uploads the image list, builds a DealTaskDTO from the upload results and
 * passes it to the presenter. On success a toast is shown and the matching task detail screen
 * opens.
 */
package com.brarerix.crm.task.deal_task;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.task.DealTaskDTO;
import com.brarerix.crm.task.detail_common_activity.CommonTaskDetailActivity;
import com.brarerix.crm.task.detail_follow_activity.FollowTaskDetailActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class DealTaskActivity extends BaseMVPActivity<DealTaskContract.View, DealTaskPresenter> implements DealTaskContract.View, View.OnClickListener {

    /**
     * The task type from the intent. Types 1 to 3 are sent as plain tasks and types 4 and 5 as
     * follow tasks. The same value also picks the title and the operation code.
     */
    private int type;
    /**
     * The progress read from the intent. The slider can never be set below it.
     */
    private int mProgress;
    private String taskId;

    private TextView mTvProgress;
    private SeekBar mSeekBar;
    private LinearLayout mLlCompleteProgress;
    private RecyclerView mRvImage;
    private EditText mEtRemark;
    private NoDoubleClickButton mBtnNext;
    /**
     * Backing data for the image grid. It ends with a placeholder whose path is empty and which
     * acts as the add button, except when nine images are already chosen.
     */
    private List<ImageResultModel> mList = new ArrayList<>();
    private ImageAdapter mAdapter;

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.crm_task_activity_deal_task;
    }

    @Override
    protected void initView() {
        mTvProgress = findViewById(R.id.tv_progress);
        mSeekBar = findViewById(R.id.seek_bar);
        mLlCompleteProgress = findViewById(R.id.ll_complete_progress);
        mEtRemark = findViewById(R.id.et_remark);
        mRvImage = findViewById(R.id.rv_image);
        mBtnNext = findViewById(R.id.btn_next);
    }

    @Override
    protected void initData() {
        // Missing extras fall back to type 1 and progress 0. taskId stays null if the extra is
        // absent.
        type = getIntent().getIntExtra("task_type", 1);
        mProgress = getIntent().getIntExtra("task_progress", 0);
        taskId = getIntent().getStringExtra("task_id");
        // A type outside 1 to 5 matches no case, so no title is set and the progress row keeps its
        // layout visibility.
        switch (type) {
            case 1:
                getTopbarView().title("处理任务");
                mLlCompleteProgress.setVisibility(View.VISIBLE);
                break;
            case 2:
                getTopbarView().title("未能完成");
                mLlCompleteProgress.setVisibility(View.GONE);
                break;
            case 3:
                getTopbarView().title("取消任务");
                mLlCompleteProgress.setVisibility(View.GONE);
                break;
            case 4:
                getTopbarView().title("未能完成");
                mLlCompleteProgress.setVisibility(View.GONE);
                break;
            case 5:
                getTopbarView().title("取消任务");
                mLlCompleteProgress.setVisibility(View.GONE);
                break;
        }
        mAdapter = new ImageAdapter();
        mRvImage.setLayoutManager(new GridLayoutManager(this, 5));
        mRvImage.setAdapter(mAdapter);
        // The grid starts with one empty model, which draws as the add-button cell.
        mAdapter.setNewData(mList);
        mAdapter.addData(new ImageResultModel());
        // The slider and label start at the intent's progress, so a value of 40 shows 40%.
        mSeekBar.setProgress(mProgress);
        mTvProgress.setText(mProgress + "%");
    }

    @Override
    protected void initListener() {
        mBtnNext.setOnClickListener(this);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Any move below the starting value snaps back. With mProgress at 40, dragging to
                // 25 resets the bar and the label to 40, while dragging to 60 shows 60%.
                if (progress < mProgress) {
                    mSeekBar.setProgress(mProgress);
                    mTvProgress.setText(mProgress + "%");
                } else {
                    mTvProgress.setText(progress + "%");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.img_delete) {
                // The delete icon is shown only on image cells, so the placeholder itself is never
                // removed here.
                mAdapter.remove(position);
                //最后一项不是空数据时，补一个空数据作为添加按钮
                String absolutePath = mAdapter.getData().get(mAdapter.getData().size() - 1).getAbsolutePath();
                if (!TextUtils.isEmpty(absolutePath)) {
                    mAdapter.addData(new ImageResultModel());
                }
                return;
            }
            // Tapping a chosen image does nothing. Only the placeholder opens the picker.
            if (!TextUtils.isEmpty(mAdapter.getData().get(position).getAbsolutePath())) {
                return;
            }
            // The number of images allowed is 9 minus the images already chosen, and the data size
            // includes the placeholder. With 3 images the size is 4, so 9 - 4 + 1 = 6 more may be
            // picked.
            selectPictures((9 - mAdapter.getData().size() + 1), false, pictures -> {
                for (LocalMedia media : pictures) {
                    ImageResultModel model = new ImageResultModel();
                    String imgPath = BaseUtils.getImgPath(media);
                    model.setAbsolutePath(imgPath);
                    // Each picked image goes in just before the placeholder, so the add cell stays
                    // last.
                    mAdapter.addData(mAdapter.getData().size() - 1, model);
                }
                // Once nine real images exist, the placeholder is dropped and the add cell stays
                // hidden until an image is deleted.
                if (mAdapter.getData().size() - 1 >= 9) {
                    mAdapter.remove(mAdapter.getData().size() - 1);
                }
            });
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == mBtnNext.getId()) {
            // All of the grid's data, including any trailing placeholder, goes to uploadImage, and
            // commit receives the list that uploadImage produces.
            BaseUtils.uploadImage(this, getNetTag(), mAdapter.getData(), list -> {
                commit(list);
            });
        }
    }

    private void commit(List<ImageResultModel> list) {
        DealTaskDTO dto = new DealTaskDTO();
        // createBy is set only when a user id is stored. The stored id must be numeric, or
        // parseLong throws NumberFormatException.
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            dto.setCreateBy(Long.parseLong(SharedUtils.getUserId()));
        }
        dto.setTaskId(taskId);
        dto.setTaskDynamicRemark(mEtRemark.getText().toString());
        dto.setImages(list);
        // Only type 1 sends the slider value as taskPlan. Types 2 and 4 share one operation code
        // and types 3 and 5 share another, while any other type leaves the operation unset.
        switch (type) {
            case 1:
                dto.setTaskOperation(80001);
                dto.setTaskPlan(mSeekBar.getProgress());
                break;
            case 2:
                dto.setTaskOperation(80002);
                break;
            case 3:
                dto.setTaskOperation(80003);
                break;
            case 4:
                dto.setTaskOperation(80002);
                break;
            case 5:
                dto.setTaskOperation(80003);
                break;
            default:
                break;
        }
        //1-3 为普通任务，其余为跟进任务
        mPresenter.dealTask(this.type == 1 || this.type == 2 || this.type == 3, dto);
    }

    @Override
    public void dealSuccess() {
        ToastNewUtils.show("提交成功");
        // Types 1 to 3 open the common detail screen and types 4 and 5 the follow detail screen.
        // Any other type only shows the toast.
        switch (type) {
            case 1:
            case 2:
            case 3:
                //跳转普通任务详情
                startActivity(CommonTaskDetailActivity.class);
                break;
            case 4:
            case 5:
                startActivity(FollowTaskDetailActivity.class);
                break;
        }
    }

    /**
     * Grid cell adapter. An empty path marks the add-button cell, and any other path is a local
     * image shown with its delete icon.
     */
    private class ImageAdapter extends BaseQuickAdapter<ImageResultModel, BaseViewHolder> {
        public ImageAdapter() {
            super(R.layout.crm_task_item_image_upload61);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImageResultModel item) {
            SimpleDraweeView draweeView = helper.getView(R.id.image);
            if (TextUtils.isEmpty(item.getAbsolutePath())) {
                draweeView.setImageResource(R.drawable.ic_add_image);
                helper.setGone(R.id.img_delete, false);
            } else {
                FrescoUtil.loadLocalImage(draweeView, item.getAbsolutePath());
                helper.setGone(R.id.img_delete, true);
            }
            // Both child views report taps, and the listener set in initListener tells them apart
            // by view id.
            helper.addOnClickListener(R.id.img_delete);
            helper.addOnClickListener(R.id.image);
        }
    }
}
