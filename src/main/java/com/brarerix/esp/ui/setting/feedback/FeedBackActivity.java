/*
 * Collects feedback, or a report when the "source_code" extra is 1, as text plus up to nine
 * pictures. The pictures sit in a five-column grid whose adapter list ends with an empty
 * ImageResultModel that acts as the add button while fewer than nine pictures are present. Tapping
 * that placeholder opens the picker, and deleting a picture puts the placeholder back when the
 * grid was full. On commit the text is checked, the adapter data is uploaded through
 * BaseUtils.uploadImage, and the returned list goes to the presenter together with the text. The
 * presenter answers with onSuccess or onFailure.
 */
package com.brarerix.esp.ui.setting.feedback;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.BaseMustTextView;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.esp.R;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.approval.AddPictureAdapter;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class FeedBackActivity extends BaseMVPActivity<FeedBackContract.View, MyFeedBackPresenter> implements FeedBackContract.View, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    /**
     * Defaults to 0 when the extra is absent; only the value 1 switches the screen to report
     * wording and the report toast.
     */
    private int mSourceCode;
    private BaseMustTextView mTvSuggest;
    private EditText mContentEt;

    private RecyclerView mPicRecyclerView;
    /**
     * 图片列表适配器
     */
    private AddPictureAdapter mPicAdapter;
    private List<ImageResultModel> imageList;

    private NoDoubleClickButton mCommitButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        mTvSuggest = (BaseMustTextView) findViewById(R.id.tv_suggest);
        mContentEt = (EditText) findViewById(R.id.et_content);
        mPicRecyclerView = (RecyclerView) findViewById(R.id.rc_pic);
        mCommitButton = (NoDoubleClickButton) findViewById(R.id.btn_commit);
        mCommitButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mSourceCode = intent.getIntExtra("source_code", 0);
        // Report mode relabels the title, field label and hint; otherwise the title from
        // setTopBarTitle stays.
        if (mSourceCode == 1) {
            getTopbarView().title("举报");
            mTvSuggest.setText("举报内容");
            mContentEt.setHint("请输入...");
        }
        BaseUtils.fixEditTextScrollBug(mContentEt);
        initRecyclerView();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected String setTopBarTitle() {
        return "意见反馈";
    }

    private void initRecyclerView() {
        imageList = new ArrayList<>();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        mPicRecyclerView.setLayoutManager(layoutManager);
        mPicRecyclerView.setNestedScrollingEnabled(false);
        mPicAdapter = new AddPictureAdapter();
        mPicRecyclerView.setAdapter(mPicAdapter);
        // The grid starts with one empty model that serves as the add placeholder; an empty
        // absolute path is what marks it as a placeholder.
        imageList.add(new ImageResultModel());
        mPicAdapter.setNewData(imageList);
        mPicAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mPicAdapter) {
            switch (view.getId()) {
                case R.id.draweeView:
                    // Only the last cell with an empty path opens the picker; tapping a picture
                    // that is already added does nothing.
                    if (position == imageList.size() - 1 && TextUtils.isEmpty(imageList.get(position).getAbsolutePath())) {
                        addPictures();
                    }
                    break;
                case R.id.img_delete:
                    // Pictures are counted before removal because only a full grid of nine lacks
                    // the placeholder. For example, with nine pictures removing one leaves eight,
                    // so a placeholder is appended; with five pictures the placeholder already
                    // exists and nothing is added.
                    int imageSize = 0;//已经添加了多少张图片
                    List<ImageResultModel> data = mPicAdapter.getData();
                    for (ImageResultModel model : data) {
                        if (!TextUtils.isEmpty(model.getAbsolutePath())) {
                            imageSize++;
                        }
                    }
                    mPicAdapter.remove(position);//移除这一张
                    if (imageSize >= 9) {//移除之前满格了，移除之后，将添加图片的占位置放进来
                        mPicAdapter.addData(new ImageResultModel());
                    }
                    break;
            }
        }
    }

    /**
     * 添加图片
     */
    private void addPictures() {
        //已经添加了内容的数量
        int addedSize = mPicAdapter.getData().size() - 1;
        //还能添加多少张
        int maxNum = 9 - addedSize;
        selectPictures(maxNum, false, result -> {
            // A cancelled or empty pick leaves the grid unchanged.
            if (CollectionUtils.isEmpty(result)) {
                return;
            }
            // Reaching nine removes the placeholder, which sits at index addedSize, before the new
            // pictures are appended. For example, three existing plus six picked remove index 3
            // and then append six.
            if (result.size() + addedSize >= 9) {
                mPicAdapter.remove(addedSize);//已满格
                for (LocalMedia localMedia : result) {
                    ImageResultModel imageModel = new ImageResultModel();
                    imageModel.setAbsolutePath(BaseUtils.getImgPath(localMedia));
                    imageModel.setLocal(true);
                    mPicAdapter.addData(imageModel);
                }
            } else {//未满格，将加号在最后一个位置上
                // Below nine, each picture is inserted just before the placeholder at size minus
                // one, which keeps the placeholder last and the picked order intact.
                for (LocalMedia localMedia : result) {
                    ImageResultModel imageModel = new ImageResultModel();
                    imageModel.setAbsolutePath(BaseUtils.getImgPath(localMedia));
                    imageModel.setLocal(true);
                    int index = mPicAdapter.getData().size();
                    mPicAdapter.addData(index - 1, imageModel);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (mCommitButton.getId() == v.getId()) {
            String content = mContentEt.getText().toString().trim();
            // Report mode gets its own empty-text message; feedback mode falls through to the
            // general one below.
            if (TextUtils.isEmpty(content) && mSourceCode == 1) {
                ToastUtils.show("请输入举报内容");
                return;
            }
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show("请输入反馈意见");
                return;
            }
            // imgPath ends up as the trimmed content, and it reaches sendData as the text
            // argument.
            String imgPath = "";
            if (!TextUtils.isEmpty(content)) {
                imgPath = content;
            }
            String finalImgPath = imgPath;
            // The full adapter data, placeholder included, is handed to the upload helper; the
            // list it returns is what the presenter posts.
            BaseUtils.uploadImage(this, getNetTag(), mPicAdapter.getData(), list ->
                    mPresenter.sendData(finalImgPath, list)
            );
        }
    }

    @Override
    public void onSuccess() {
        ToastUtils.show("发送成功");
        finish();
    }

    @Override
    public void onFailure(HttpFailure failure) {
        // The failure message from the server is appended to the toast, and the screen stays open
        // so the user can try again.
        ToastUtils.show("发送失败:" + failure.getMsg());
    }
}
