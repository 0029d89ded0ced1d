/*
 * Shows a bottom-anchored dialog for handing an approval task to another person. The user picks
 * one recipient, may write a note and add up to nine pictures, then submits. The recipient and the
 * pictures come back as EventBus events, filtered by type, and person results also by request code
 * 7. On submit, pictures are uploaded first if there are any; requestData then fills the CareToDTO
 * passed to the constructor and posts it to one of two endpoints, chosen by isCustomApproval. A
 * recipient in bean is checked before the upload and again before posting.
 */
package com.brarerix.oa.approval;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.approval.CareToDTO;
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

public class CareToDialog extends BaseDialog implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private ImageView mImgDelete;
    private ImageView mImgDeletePic;
    private SimpleDraweeView mImgHead;
    private TextView mTvName;
    private EditText mEtContent;
    private LinearLayout mLlAddImage;
    private LinearLayout mLlAddAttachment;
    private RecyclerView mRvImage;
    private RecyclerView mRvAttachment;
    private NoDoubleClickTextView mTvSure;

    private ImageAdapter imageAdapter;
    private AttachmentAdapter attachmentAdapter;

    private List<String> imageList = new ArrayList<>();
    private List<String> attachmentList = new ArrayList<>();

    private Context mContext;
    /**
     * The chosen recipient. It is null until the person picker returns and again after the remove
     * icon is tapped; both submit stages check it first.
     */
    private QueryTeamOrgEmpTreeResult bean;
    /**
     * Supplied by the caller and filled in just before posting; which fields are set depends on
     * isCustomApproval.
     */
    private CareToDTO careToDTO;
    private OnCareToListener careListener;

    public CareToDialog(Context context, CareToDTO careToDTO, OnCareToListener careListener) {
        super(context, R.layout.oa_approval_dialog_care_to);
        mContext = context;
        this.careToDTO = careToDTO;
        this.careListener = careListener;

        setWidth(1.0f);
        Window window = getWindow();
        if (window != null) {
            window.setGravity( Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);
        // Registration happens only here, so once dismissed the dialog no longer receives picture
        // or person results.
        EventBus.getDefault().register(this);
        findView();
        initRecycler();
    }


    private void findView() {
        mImgDelete = findViewById(R.id.img_delete);
        mImgHead = findViewById(R.id.img_head);
        mImgDeletePic = findViewById(R.id.img_delete_pic);
        mTvName = findViewById(R.id.tv_name);
        TextView mTvLength = findViewById(R.id.tv_length);
        mEtContent = findViewById(R.id.et_content);
        mLlAddImage = findViewById(R.id.ll_add_image);
        mLlAddAttachment = findViewById(R.id.ll_add_attachment);
        mRvImage = findViewById(R.id.rv_image);

        View mView = findViewById(R.id.view);
        mRvAttachment = findViewById(R.id.rv_attachment);
        mTvSure = findViewById(R.id.tv_sure);

        // Starts in the empty state, showing the add-person icon and no remove badge;
        // getCarePerson replaces it with the chosen person's avatar.
        mImgHead.setImageResource(R.drawable.ic_approval_add_approval);
        mImgDeletePic.setVisibility(View.GONE);
        // The divider and attachment list are hidden, leaving only the picture grid.
        mView.setVisibility(View.GONE);
        mRvAttachment.setVisibility(View.GONE);

        mImgDelete.setOnClickListener(this);
        mImgDeletePic.setOnClickListener(this);
        mImgHead.setOnClickListener(this);
        mLlAddImage.setOnClickListener(this);
        mLlAddAttachment.setOnClickListener(this);
        mTvSure.setOnClickListener(this);

        // Binds the editor to the tv_length label with the value 1000 through the shared OAUtils
        // helper.
        OAUtils.changeTextWithInput(mEtContent, mTvLength, 1000);
    }

    private void initRecycler() {
        imageAdapter = new ImageAdapter();
        imageAdapter.setOnItemChildClickListener(this);
        mRvImage.setLayoutManager(new GridLayoutManager(mContext, 6));
        mRvImage.setAdapter(imageAdapter);
        imageAdapter.setNewData(imageList);

        attachmentAdapter = new AttachmentAdapter();
        mRvAttachment.setLayoutManager(new LinearLayoutManager(mContext));
        mRvAttachment.setAdapter(attachmentAdapter);
        attachmentAdapter.setNewData(attachmentList);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgDelete.getId()) {
            dismiss();
        } else if (v.getId() == mImgDeletePic.getId()) {
            mImgDeletePic.setVisibility(View.GONE);
            mTvName.setText("");
            mImgHead.setImageResource(R.drawable.ic_approval_add_approval);
            bean = null;
        } else if (v.getId() == mImgHead.getId()) {
            // Opens the shared person picker with request code 7; getCarePerson accepts only
            // results carrying that same code, so selections made for other screens are ignored
            // here.
            OAUtils.selectApproveAndRecipient(mContext, "选择转交人", SharedUtils.getCompanyId(),
                    2, new ArrayList<String>(), 7);
        } else if (v.getId() == mLlAddImage.getId()) {
            // Example: with 4 pictures chosen, the picker may return 9 - 4 = 5 more; at 9 or above
            // a toast is shown. The cast requires a BaseMVPActivity context.
            if (imageList.size() >= 9) {
                ToastUtils.show("限制上传9张图片");
                return;
            } else {
                ((BaseMVPActivity) mContext).selectPictures(9 - imageList.size(), false, null);
            }
        } else if (v.getId() == mLlAddAttachment.getId()) {

        } else if (v.getId() == mTvSure.getId()) {
            // With pictures, requestData runs from the upload callback with the server's results;
            // without them it runs directly with null.
            if (imageList.size() > 0) {
                uploadImages();
            } else {
                requestData(null);
            }
        }
    }

    private void uploadImages() {
        // Checked before uploading, so no pictures are sent while no recipient is chosen.
        if (bean == null) {
            ToastUtils.show("请选择转交人");
            return;
        }

        // Uploads all paths in imageList in one batch as DOCUMENT files, with a progress
        // indicator.
        HttpClient.request("approve", new TypeToken<Response<List<ImageResultModel>>>() {
                }.getType(),
                (request, response) -> requestData(response.getData())
        ).url("https://api.oa.example/api-sso/api/upload/batch")
                .showProgress(mContext)
                .param("fileType", "DOCUMENT")
                .uploadFile(imageList);
    }

    public void requestData(List<ImageResultModel> data) {
        // Checked again here because the no-picture path calls this method directly.
        if (bean == null) {
            ToastUtils.show("请选择转交人");
            return;
        }

        // Custom approvals set only two fields before posting: file gets the uploaded image list
        // as one Gson string, and toUserId gets the recipient. The dialog closes on failure as
        // well as on success.
        if (careToDTO.isCustomApproval()) {
            careToDTO.setFile(GsonUtils.toString(data));
            careToDTO.setToUserId(String.valueOf(bean.getUserId()));
            HttpClient.request("customApprovalCare", (request, response) -> {
                        dismiss();
                        careListener.onCareSuccess();
                    }
            ).onFailure(failure -> dismiss())
                    .url("https://api.oa.example/api-oa-approval-process/oa/approve/custom/careOfTask")
                    .showProgress(mContext)
                    .post(careToDTO);
        } else {
            // Standard approvals carry the recipient as careUserId, the typed note, the image
            // objects, and attachments set to null.
            careToDTO.setCareUserId(String.valueOf(bean.getUserId()));
            careToDTO.setApproveContent(mEtContent.getText().toString());
            careToDTO.setImagesInfo(data);
            careToDTO.setAccessorysInfo(null);

            HttpClient.request("care2", (request, response) -> {
                        // On success the dialog closes first, then the caller is notified.
                        dismiss();
                        careListener.onCareSuccess();
                    }
            ).url("https://api.oa.example/api-approve/v1/oa/approve/public/careApprove")
                    .showProgress(mContext)
                    .post(careToDTO);
        }
    }

    /**
     * Accepts only SELECT_PICTURE events. The payload is cast to a LocalMedia list, and a null or
     * empty list is ignored. Otherwise each item's path is appended to imageList and the grid is
     * redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPicture(EventBusMode mode) {
        if (mode.getEventBusType() != EventBusType.SELECT_PICTURE) {
            return;
        }

        List<LocalMedia> selectList = (List<LocalMedia>) mode.getMode();
        if (CollectionUtils.isEmpty(selectList)) {
            return;
        }

        for (LocalMedia localMedia : selectList) {
            imageList.add(BaseUtils.getImgPath(localMedia));
        }
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Accepts only SELECT_PERSON events; a null or empty selection is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCarePerson(EventBusMode mode) {
        if (mode.getEventBusType() != EventBusType.SELECT_PERSON) {
            return;
        }

        ArrayList<QueryTeamOrgEmpTreeResult> selectList = (ArrayList<QueryTeamOrgEmpTreeResult>) mode.getMode();
        if (CollectionUtils.isEmpty(selectList)) {
            return;
        }

        // Only results for request code 7 are used, and only the first selected person becomes the
        // recipient, even if several came back.
        if (mode.getRequestCode() == 7) {
            bean = selectList.get(0);

            // Shows the remove badge, the name and the avatar of the person who will receive the
            // task.
            mImgDeletePic.setVisibility(View.VISIBLE);
            mTvName.setVisibility(View.VISIBLE);
            mTvName.setText(bean.getUserName());
            FrescoUtil.loadImage(mImgHead, bean.getUserHeadUrl());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the picture grid has this listener, so a tap on an item's delete icon removes that
        // item from the grid.
        if (adapter == imageAdapter) {
            imageAdapter.remove(position);
        } else {
            attachmentAdapter.remove(position);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // The guard lets dismiss be called again, for example after the success callback, without
        // a second unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Draws each local picture path from disk and sends taps on its delete icon to
     * onItemChildClick.
     */
    private static class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        ImageAdapter() {
            super(R.layout.oa_approval_item_add_image49);
        }

        @Override
        protected void convert(BaseViewHolder helper, String localMedia) {
            SimpleDraweeView mSdView = helper.getView(R.id.draweeView);
            FrescoUtil.loadLocalImage(mSdView, localMedia);
            helper.addOnClickListener(R.id.img_delete);
        }
    }

    /**
     * Uses FrescoUtil.loadImage for its entries and wires the same delete icon.
     */
    private static class AttachmentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        AttachmentAdapter() {
            super(R.layout.oa_approval_item_attachment_gray);
        }

        @Override
        protected void convert(BaseViewHolder helper, String localMedia) {
            SimpleDraweeView mSdView = helper.getView(R.id.draweeView);
            FrescoUtil.loadImage(mSdView, localMedia);
            helper.addOnClickListener(R.id.img_delete);
        }
    }

    /**
     * Called after a hand-off request succeeds, once the dialog has been dismissed.
     */
    public interface OnCareToListener {
        void onCareSuccess();
    }
}
