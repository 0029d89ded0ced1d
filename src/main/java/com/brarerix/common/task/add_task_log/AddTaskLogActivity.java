/*
 * Screen for adding a log entry to a task. The user drags a completion slider that cannot go below
 * the task's starting progress, writes a required remark and fills a five-column grid of up to
 * nine local images. The caller passes the starting progress as "num" and the task id as "id".
 * Submitting builds a TaskAddLogDTO and hands it to AddTaskLogPresenter, which calls back
 * dealSuccess. On success a task-list refresh event is posted and the chosen progress is returned
 * to the caller.
 */
package com.brarerix.common.task.add_task_log;

import android.content.Intent;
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
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.R;
import com.brarerix.common.model.request.task.TaskAddLogDTO;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 添加任务日志
 */
public class AddTaskLogActivity extends BaseMVPActivity<AddTaskLogContract.View, AddTaskLogPresenter> implements AddTaskLogContract.View, View.OnClickListener {
    private RecyclerView mRvImage;
    /**
     * Backing list of the image grid. An ImageResultModel with an empty path is the trailing "add"
     * cell, which is kept last whenever fewer than nine images are held.
     */
    private List<ImageResultModel> mList = new ArrayList<>();
    private ImageAdapter mAdapter;
    private SeekBar mSeekBar;
    private TextView mTvProgress;
    private LinearLayout mLlCompleteProgress;
    private EditText mEtRemark;
    private NoDoubleClickButton mBtnNext;

    /**
     * Progress the task already had on entry; the slider is held at or above this floor.
     */
    private int mProgress;
    private String taskId;

    @Override
    protected int getLayoutId() {
        return R.layout.common_task_activity_add_task_log;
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
        mProgress = getIntent().getIntExtra("num", 0);
        taskId = getIntent().getStringExtra("id");
        mAdapter = new ImageAdapter();
        mRvImage.setLayoutManager(new GridLayoutManager(this, 5));
        mRvImage.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        // The grid starts with only the empty add placeholder.
        ImageResultModel item51 = new ImageResultModel();
        mAdapter.addData(item51);

        mSeekBar.setProgress(mProgress);
        mTvProgress.setText(mProgress + "%");

    }

    @Override
    protected void initListener() {
        mBtnNext.setOnClickListener(this);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Dragging below the floor snaps back: with a floor of 40, moving to 25 resets the
                // bar to 40, and the callback that follows shows 40%.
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
                mAdapter.remove(position);
                // When the grid was full (nine images, no placeholder), the last item still has a
                // path after a removal, so the add cell is restored. Otherwise the placeholder is
                // already last and nothing is added.
                if(!TextUtils.isEmpty(mAdapter.getData().get(mAdapter.getData().size() - 1).getAbsolutePath())) {
                    ImageResultModel item = new ImageResultModel();
                    mAdapter.addData(item);
                }
            } else {
                // Only the empty add cell opens the picker; taps on a filled image do nothing.
                if(!TextUtils.isEmpty(mAdapter.getData().get(position).getAbsolutePath())){
                    return;
                }
                // The limit equals the free slots, since size counts the placeholder: with 3
                // images the size is 4, so 9 - 4 + 1 = 6 may be picked. New images are inserted
                // just before the placeholder so it stays last.
                selectPictures(9 - mAdapter.getData().size() + 1, false, list1 -> {
                    for (LocalMedia lm : list1) {
                        ImageResultModel item1 = new ImageResultModel();
                        item1.setAbsolutePath(BaseUtils.getImgPath(lm));
                        mAdapter.addData(mAdapter.getData().size() - 1, item1);
                    }
                    // Nine images plus the placeholder: the add cell is dropped so no more can be
                    // requested.
                    if (mAdapter.getData().size() - 1 >= 9) {
                        mAdapter.remove(mAdapter.getData().size() - 1);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBtnNext.getId()) {
            // A blank or whitespace-only remark blocks submission with a toast.
            if (TextUtils.isEmpty(mEtRemark.getText().toString().trim())) {
                ToastUtils.show("请填写备注信息");
            } else {
                commit(null);
            }
        }
    }

    private void commit(List<ImageResultModel> list) {
        TaskAddLogDTO taskAddLogDTO = new TaskAddLogDTO();
        taskAddLogDTO.setTaskId(taskId);
        taskAddLogDTO.setRemark(mEtRemark.getText().toString().trim());
        // The slider value at submit time is sent as the completion degree, alongside the task id
        // and trimmed remark.
        taskAddLogDTO.setCompletionDegree(mSeekBar.getProgress());
        mPresenter.addTaskLog(taskAddLogDTO);
    }

    @Override
    public void dealSuccess() {
        ToastNewUtils.show("添加成功");
        EventBus.getDefault().post(new EventBusMode<>(EventBusType.REFRESH_TASK_LIST));
        Intent intent = new Intent();
        // The final progress goes back under the same "num" key that initData reads.
        intent.putExtra("num", mSeekBar.getProgress());
        setResult(RESULT_OK, intent);
        finish();
    }

    private class ImageAdapter extends BaseQuickAdapter<ImageResultModel, BaseViewHolder> {

        public ImageAdapter() {
            super(R.layout.common_item_add_image52);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImageResultModel item) {
            SimpleDraweeView draweeView = helper.getView(R.id.draweeView);
            if (TextUtils.isEmpty(item.getAbsolutePath())) { // 无地址为添加图片
                draweeView.setImageResource(R.drawable.ic_add_image);
                // setGone with false hides the delete badge on the add cell; filled cells show it.
                helper.setGone(R.id.img_delete, false);
            } else {
                FrescoUtil.loadLocalImage(draweeView, item.getAbsolutePath());
                helper.setGone(R.id.img_delete, true);
            }
            // Both children are registered so their clicks reach the listener set in initListener,
            // which tells them apart by view id.
            helper.addOnClickListener(R.id.img_delete);
            helper.addOnClickListener(R.id.image);

        }
    }

    @Override
    protected String setTopBarTitle() {
        return "添加日志";
    }
}
