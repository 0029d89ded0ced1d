/*
 * Bottom dialog for entering text and up to nine images for a warning report, in one of three
 * forms chosen by mHandleType: cancel (1), handle with a result picker (2), or comment (any other
 * value). The constructor sizes and positions the window, then findView sets the title, hint and
 * listeners, and initRecycler binds the image grid and the result list to imageList and
 * resultList. Adding images goes through the hosting activity's picker and an upload, and the
 * uploaded files are appended to imageList. The confirm button only notifies OnCommentListener,
 * which takes no arguments.
 */
package com.brarerix.common.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 预警上报：处理结果
 * mHandleType 弹窗类型 1：取消预警弹窗 2：预警上报处理弹窗 其他：预警上报评论弹窗
 */
public class WarnReportHandleDialog extends BaseDialog implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener{
    private ImageView mImgDelete;
    private TextView mTvTitle;
    private TextView mTvLength;
    private EditText mEtContent;
    private LinearLayout mLlAddImage;
    private RecyclerView mRvImage;
    private NoDoubleClickTextView mTvSure;
    private ImageAdapter imageAdapter;
    private List<FileModel> imageList = new ArrayList<>();
    private ConstraintLayout mLayoutResult;
    private HandleResultAdapter resultAdapter;
    private RecyclerView mRvResult;
    private List<TypeModel> resultList = new ArrayList<>();
    private Context mContext;
    private int mHandleType;

    private OnCommentListener listener;

    /**
     * The context must be a BaseMVPActivity, because the add-image click casts it to reach the
     * picture picker and the network tag.
     */
    public WarnReportHandleDialog(Context context,int mHandleType,OnCommentListener listener) {
        super(context, R.layout.common_warn_report_handle_dialog);
        this.mContext = context;
        this.mHandleType = mHandleType;
        this.listener = listener;
        // Full width, bottom gravity and the slide animation style make this a bottom sheet; both
        // the close icon and outside taps dismiss it.
        setWidth(1f);
        Window mWindow = getWindow();
        if (mWindow != null) {
            mWindow.setGravity(Gravity.BOTTOM);
            mWindow.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);

        findView();
        initRecycler();

    }

    private void findView() {
        mImgDelete = (ImageView) findViewById(R.id.img_delete);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvLength = (TextView) findViewById(R.id.tv_length);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mLlAddImage = (LinearLayout) findViewById(R.id.ll_add_image);
        mRvImage = (RecyclerView) findViewById(R.id.rv_image);
        mTvSure = (NoDoubleClickTextView) findViewById(R.id.tv_sure);
        mLayoutResult = (ConstraintLayout) findViewById(R.id.layout_handle);
        mRvResult = (RecyclerView) findViewById(R.id.recycler_view_handle);

        // The result section is hidden by default and shown only for type 2.
        mLayoutResult.setVisibility(View.GONE);

        if (mHandleType == 1){
            mTvTitle.setText("取消预警");
            mEtContent.setHint("请填写取消预警原因");

        } else if (mHandleType == 2){
            mLayoutResult.setVisibility(View.VISIBLE);
            mTvTitle.setText("处理预警");
            mEtContent.setHint("请输入处理结果详细说明");
        } else {
            mTvTitle.setText("评论");
            mEtContent.setHint("请输入评论内容");
        }

        mImgDelete.setOnClickListener(this);
        mLlAddImage.setOnClickListener(this);
        mTvSure.setOnClickListener(this);

        this.mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 1000; for example, 37 characters gives 37/1000.
                mTvLength.setText(s.length() + "/1000");
            }
        });
    }

    private void initRecycler(){
        imageAdapter = new ImageAdapter();
        imageAdapter.setOnItemChildClickListener(this);
        mRvImage.setLayoutManager(new GridLayoutManager(mContext, 6));
        mRvImage.setAdapter(imageAdapter);
        // setNewData hands the adapter imageList itself, so appending to imageList and calling
        // notifyDataSetChanged later is enough to show new images.
        imageAdapter.setNewData(imageList);

        BaseUtils.initRecyclerView(mContext, mRvResult, 0);
        resultAdapter = new HandleResultAdapter();
        resultAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The old state is read before every flag is cleared, so tapping the checked item
            // unchecks it and tapping any other item makes it the only checked one; at most one
            // result is ever checked.
            boolean isChecked = resultList.get(position).isChecked();
            for (TypeModel typeModel: resultList) {
                typeModel.setChecked(false);
            }
            resultList.get(position).setChecked(!isChecked);
            resultAdapter.notifyDataSetChanged();
        });
        mRvResult.setAdapter(resultAdapter);
        resultAdapter.setNewData(resultList);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgDelete.getId()){//关闭
            dismiss();

        } else if (v.getId() == mLlAddImage.getId()){//添加图片
            // At exactly nine images the picker is not opened.
            if (imageList.size() == 9){
                //限制上传9张图片
                ToastUtils.show("限制上传9张图片");
            } else {
                // The picker is asked only for the remaining slots: with 4 images already
                // attached, 9 - 4 = 5 more may be chosen.
                int imgNum = imageList.size();
                ((BaseMVPActivity)mContext).selectPictures(9 - imgNum, false, localMedias -> {
                    // Each picked media becomes a FileModel holding only its local path; the list
                    // is uploaded under the DOCUMENT type, and the models returned by the upload,
                    // not these, are appended.
                    List<FileModel> images = new ArrayList<>();
                    for (LocalMedia localMedia : localMedias) {
                        FileModel imageModel = new FileModel();
                        imageModel.setAbsolutePath(BaseUtils.getImgPath(localMedia));
                        images.add(imageModel);
                    }
                    BaseUtils.uploadFileList(mContext, ((BaseMVPActivity)mContext).getNetTag(), "DOCUMENT", images, fileList -> {
                        imageList.addAll(fileList);
                        imageAdapter.notifyDataSetChanged();
                    });
                });
            }

        } else if (v.getId() == mTvSure.getId()){//确定
            // Confirm passes nothing to the listener and does not dismiss the dialog.
            listener.onComment();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the image grid routes child clicks here, because the result list has its own
        // listener; a tap on an image's delete icon removes that entry.
        if (adapter == imageAdapter){
            imageAdapter.remove(position);
        }
    }

    private static class ImageAdapter extends BaseQuickAdapter<FileModel, BaseViewHolder> {

        ImageAdapter() {
            super(R.layout.common_item_warn_report_handle_dialog_image);
        }

        @Override
        protected void convert(BaseViewHolder helper, FileModel item) {
            FrescoUtil.loadLocalImage((SimpleDraweeView)helper.getView(R.id.draweeView), item.getAbsolutePath());
            // Registers the delete icon so its taps reach onItemChildClick with the row position.
            helper.addOnClickListener(R.id.img_delete);
        }
    }

    private static class HandleResultAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {

        HandleResultAdapter() {
            super(R.layout.common_item_warn_report_dialog_handle_result);
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeModel item) {
            helper.setText(R.id.tv_name, item.getDictionaryName());
            // mContext here is the inherited adapter field, since a static nested class cannot
            // reach the dialog's own; a checked item gets the accent colour and the highlighted
            // background.
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, item.isChecked() ? R.color.colorAccent : R.color.color606266));
            helper.setBackgroundRes(R.id.tv_name, item.isChecked() ? R.drawable.base_shape_f2f8ff_3 : R.drawable.shape_bg_3);
            helper.addOnClickListener(R.id.tv_name);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface OnCommentListener{
        void onComment();
    }
}
