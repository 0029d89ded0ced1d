/*
 * Bottom-sheet dialog where the user types a comment, attaches up to nine local pictures and posts
 * it against one objective or key result identified by targetId. Picking pictures is handed to the
 * host activity, and the chosen files come back as a SELECT_PICTURE EventBus event. For that
 * reason the dialog registers with EventBus on creation and unregisters in dismiss. Sending first
 * batch-uploads any attached pictures and passes the returned models to requestData, which builds
 * the OperationLogList body, checks the text and posts it. On success the dialog closes and the
 * caller's callback receives the server message.
 */
package com.brarerix.hrm.dialog;

import android.app.Activity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.listener.CommonCallBackInterface;
import com.brarerix.hrm.okr.bean.OperationLogList;
import com.brarerix.hrm.utils.HRMUtils;
import com.brarerix.hrm.utils.TextTools;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 评论Dialog
 */
public class CommentDialog extends BaseDialog implements BaseQuickAdapter.OnItemChildClickListener {

    private RecyclerView mRvImage;
    /**
     * Local file paths of attached pictures, in selection order; its size decides whether send
     * uploads first and how many more the picker may return.
     */
    private List<String> imageList = new ArrayList<>();
    private ImageAdapter imageAdapter;
    private AppCompatEditText etCommentContent;
    private TextView mTvReasonLength;
    private NoDoubleClickTextView tvSend;
    private CommonCallBackInterface<String> commonCallBackInterface;
    private Activity mActivity;
    /**
     * Written into the posted body as its id; isTarget then picks the objective endpoint (true) or
     * the key-result endpoint (false).
     */
    private long targetId;
    private boolean isTarget;

    /**
     * The activity must be a BaseMVPActivity, because the add-picture button casts it to one to
     * open the picker.
     */
    public CommentDialog(Activity activity, CommonCallBackInterface<String> commonCallBackInterface, boolean isTarget, long targetId) {
        super(activity, R.layout.layout_okr_detail_comment_dialog);
        this.commonCallBackInterface = commonCallBackInterface;
        this.mActivity = activity;
        this.targetId = targetId;
        this.isTarget = isTarget;
        setWidth(1.f);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        EventBus.getDefault().register(this);
        setCanceledOnTouchOutside(true);
        // initView must run before initDate, which uses mRvImage, etCommentContent and tvSend
        // looked up there.
        initView();
        initDate();
    }

    private void initDate() {
        imageAdapter = new ImageAdapter();
        imageAdapter.setOnItemChildClickListener(this);
        // Six cells per row, so nine pictures fill one row and three cells of the next.
        mRvImage.setLayoutManager(new GridLayoutManager(mActivity, 6));
        mRvImage.setAdapter(imageAdapter);
        imageAdapter.setNewData(imageList);
        // The helper's Boolean callback switches the send button between its active and greyed
        // colours as the text changes.
        HRMUtils.changeTextWithInput(etCommentContent, mTvReasonLength, 1000, new CommonCallBackInterface<Boolean>() {
            @Override
            public void result(Boolean result) {
                changeTextColor(result.booleanValue());
            }
        });
        TextTools.setEditTextHintImageEnable(etCommentContent, getContext().getResources().getDrawable(R.drawable.ic_gray_write), getContext().getString(R.string.okr_detail_input_comment));
    }

    /**
     * Only colours change here, so a greyed send button still takes clicks; an empty comment is
     * refused later in requestData.
     */
    private void changeTextColor(boolean hasText) {
        if (hasText) {
            tvSend.setBackgroundColor(getContext().getResources().getColor(R.color.color328CFF));
            tvSend.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            tvSend.setBackgroundColor(getContext().getResources().getColor(R.color.colorDDD));
            tvSend.setTextColor(getContext().getResources().getColor(R.color.colorBBB));
        }
    }

    private void initView() {
        NoDoubleClickTextView tvAddImage = (NoDoubleClickTextView) findViewById(R.id.tv_add_image);
        mRvImage = (RecyclerView) findViewById(R.id.recyclerView_image);
        etCommentContent = (AppCompatEditText) findViewById(R.id.et_comment_content);
        tvSend = (NoDoubleClickTextView) findViewById(R.id.tv_send);
        mTvReasonLength = (TextView) findViewById(R.id.tv_comment_content_num);

        tvAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseMVPActivity activity = (BaseMVPActivity) mActivity;
                // Asks the picker only for the free slots: with 4 pictures attached it requests 9
                // - 4 = 5 more.
                if (imageList.size() < 9) {
                    activity.selectPictures(9 - imageList.size(), false, null);
                } else {
                    ToastUtils.show("图片最多上传9张");
                }
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With pictures attached the post waits for the upload's success callback;
                // otherwise it posts at once with no picture list.
                if (imageList.size() > 0) {
                    uploadImages();
                } else {
                    requestData(null);
                }
            }
        });
    }

    /**
     * Uploads every path in imageList in one request; only the success lambda is wired, and it
     * hands the returned models to requestData.
     */
    private void uploadImages() {
        HttpClient.request("task", new TypeToken<Response<List<ImageResultModel>>>() {
        }.getType(), (request, response) -> {
            requestData(response.getData());
        }).url("https://api.example/api-sso/api/upload/batch").showProgress(mActivity).param("fileType", "DOCUMENT").uploadFile(imageList);
    }

    /**
     * Null or empty results leave pictures null in the body; otherwise each result contributes
     * only its absolute path.
     */
    public void requestData(List<ImageResultModel> results) {
        OperationLogList operationLogList = new OperationLogList();
        if (CollectionUtils.isEmpty(results)) {
            operationLogList.setPictures(null);
        } else {
            List<OperationLogList.Pictures> reportList = new ArrayList<>();
            for (ImageResultModel resultModel : results) {
                OperationLogList.Pictures pictures = new OperationLogList.Pictures();
                pictures.setAbsolutePath(resultModel.getAbsolutePath());
                reportList.add(pictures);
            }
            operationLogList.setPictures(reportList);
        }

        String commentContent = etCommentContent.getText().toString();
        // An empty comment is refused by toasting the field's current hint and returning before
        // any request is built.
        if (TextUtils.isEmpty(commentContent)) {
            ToastUtils.show(etCommentContent.getHint().toString());
            return;
        }
        operationLogList.setCommentContent(commentContent);
        operationLogList.setId(targetId);
        Request request = HttpClient.request("reply", new OnSuccessListener<Response<Object>>() {
            @Override
            public void success(Request request, Response<Object> response) {
                dismiss();
                commonCallBackInterface.result(response.getMessage());
            }
        }).showProgress(mActivity);
        // Body and method are the same in both cases; only the endpoint differs.
        if (isTarget) {
            request.url("https://api.example/api-hrm-salary/v1/hrm/okr/objective/comment");
        } else {
            request.url("https://api.example/api-hrm-salary/v1/hrm/okr/keyResult/comment");
        }
        request.post(operationLogList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPicture(EventBusMode eventBusMode) {
        // Other event types are ignored; the payload is cast to a LocalMedia list unchecked, so
        // SELECT_PICTURE senders must post that type.
        if (eventBusMode.getEventBusType() != EventBusType.SELECT_PICTURE) return;

        List<LocalMedia> images = (List<LocalMedia>) eventBusMode.getMode();
        if (CollectionUtils.isEmpty(images)) return;
        // Appends, keeping earlier selections, then redraws the grid.
        for (LocalMedia localMedia : images) {
            imageList.add(BaseUtils.getImgPath(localMedia));
        }
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Only the delete icon is registered as a child click in ImageAdapter.convert, so this removes
     * the picture at that position.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
        int id = v.getId();
        //图片
        if (adapter == imageAdapter) {
            if (id == R.id.img_delete) {
                imageAdapter.remove(position);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The check keeps a repeated dismiss from unregistering a subscriber that is no longer
        // registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /***
     * 图片
     *
     */
    private class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ImageAdapter() {
            super(R.layout.item_common_add_image_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, String image) {
            SimpleDraweeView sdvImage = helper.getView(R.id.draweeView);
            // Loads each picture from its local path; the delete icon is made a child-click target
            // so onItemChildClick receives its taps.
            FrescoUtil.loadLocalImage(sdvImage, image);
            helper.addOnClickListener(R.id.img_delete);//图片删除
        }
    }
}
