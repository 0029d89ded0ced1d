/*
 * Collects a title, description, body text and one picture for a new firm news entry, then submits
 * it in two network steps. Tapping the picture opens a bottom dialog, and the choice made there
 * launches the album or camera picker. The picked local path is kept in logoUrl, and the delete
 * icon clears it. Submitting validates the fields, builds the model from them and asks the
 * presenter to upload the picture. Only when the upload callback arrives is the uploaded file
 * attached to that same model and the entry posted, and the post result decides between closing
 * the screen and showing a failure toast.
 */
package com.brarerix.common.firm.firm_newsadd;

import android.app.Dialog;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.R;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class FirmNewsAddActivity extends BaseMVPActivity<FirmNewsAddConstract.View, FirmNewsAddPresenter> implements FirmNewsAddConstract.View, View.OnClickListener, BaseMVPActivity.OnPicturesSelectListener, BottomDialog.OnListener {
    public static final String TAG = FirmNewsAddActivity.class.getSimpleName();
    /**
     * Dialog rows in display order; onSelected relies on index 0 being the album option and index
     * 1 the camera.
     */
    private static final String[] ARRAYS = new String[]{"从相册中选择照片", "拍照"};
    private EditText mTitleEt;
    private EditText mDescEt;
    private SimpleDraweeView mInforPic;
    private EditText mContentEt;
    /**
     * Local path of the picked picture, not a remote address; empty or null means no picture,
     * which makes validate refuse to submit.
     */
    private String logoUrl;
    private ConstraintLayout mCommitCl;
    private NoDoubleClickButton mCommitBtn;
    private ImageView mDeleteIv;
    /**
     * Firm id handed over by the opening screen under "firm_id"; validate parses it as a long.
     */
    private String mFirmId;
    /**
     * Built by validate and held across the asynchronous upload so that uploadFirmPicSuccess can
     * finish filling it and post it.
     */
    private FirmInformationModel mInformationModel;

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        if (intent != null) {
            mFirmId = intent.getStringExtra("firm_id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_firm_activity_firm_news_add;
    }

    @Override
    protected void initView() {
        mTitleEt = findViewById(R.id.et_information_title);
        mDescEt = findViewById(R.id.et_firm_desc);
        mInforPic = findViewById(R.id.iv_firm_information);
        mDeleteIv = findViewById(R.id.iv_logo_delete);
        mContentEt = findViewById(R.id.et_content);
        mCommitCl = findViewById(R.id.cl_button);
        mCommitBtn = findViewById(R.id.btn_next);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mDescEt.setOnClickListener(this);
        mDeleteIv.setOnClickListener(this);
        mInforPic.setOnClickListener(this);
        mCommitCl.setOnClickListener(this);
        mCommitBtn.setOnClickListener(this);
    }

    @Override
    protected String setTopBarTitle() {
        return "新增新闻";
    }

    @Override
    public void onClick(View v) {
        // The layout container and the button inside it both lead to the same validation.
        if (v.getId() == mCommitCl.getId() || v.getId() == mCommitBtn.getId()) {
            validate();
        } else if (v.getId() == mInforPic.getId()) {
            BaseUtils.rxPermissions(this);
            new BottomDialog.Builder(this, false)
                    .setList(ARRAYS)
                    .setListener(this)
                    .show();
        } else if (v.getId() == mDeleteIv.getId()) {
            // Restores the placeholder and clears the path, so validate rejects submission until a
            // new picture is chosen.
            mInforPic.setImageResource(R.drawable.ic_add_image);
            logoUrl = "";
            mDeleteIv.setVisibility(View.GONE);
        }

    }

    @Override
    public void onSelected(Dialog dialog, int position, String text) {
        // The dialog is closed for every row; positions other than 0 and 1 do nothing further.
        dialog.dismiss();
        switch (position) {
            case 0:
                selectSinglePhoto(false, this);
                break;
            case 1:
                openCamera(false, this);
                break;
        }
    }

    @Override
    public void onCancel(Dialog dialog) {

    }

    @Override
    public void onSelect(List<LocalMedia> result) {
        // A cancelled or empty selection keeps the previous picture and path; from a non-empty
        // result only the first item is used.
        if (CollectionUtils.isEmpty(result)) return;
        logoUrl = BaseUtils.getImgPath(result.get(0));
        Log.d(TAG, "logoUrl = " + logoUrl);
        FrescoUtil.loadLocalImage(mInforPic, logoUrl);
        mDeleteIv.setVisibility(View.VISIBLE);
    }

    /**
     * Checks run in the order title, description, content, picture, and the first empty one shows
     * its prompt and stops. Texts are trimmed, so input made only of whitespace counts as empty.
     * The model is replaced on every attempt, even a failing one, so a later upload callback fills
     * the most recent model.
     */
    private void validate() {
        mInformationModel = new FirmInformationModel();
        String title = mTitleEt.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show("请输入标题");
            return;
        }
        String desc = mDescEt.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.show("请输入描述");
            return;
        }
        String content = mContentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入内容");
            return;
        }
        if (TextUtils.isEmpty(logoUrl)) {
            ToastUtils.show("请选择图片");
            return;
        }
        mInformationModel.setTitle(title);
        mInformationModel.setDescription(desc);
        mInformationModel.setContent(content);
        // Only the picture is sent here; the model is posted later from uploadFirmPicSuccess, once
        // the uploaded file result exists.
        mInformationModel.setFirmId(Long.parseLong(mFirmId));
        mPresenter.uploadFirmNewsPic(logoUrl);
    }

    @Override
    public void uploadFirmPicSuccess(ImageResultModel resultModel) {
        // The null check covers an upload callback that arrives before validate has built any
        // model.
        if (mInformationModel != null) {
            mInformationModel.setOfficialFileDto(resultModel);
            mPresenter.commitFirmInformation(mInformationModel);
        }
    }

    @Override
    public void commitFirmNewsSuccess(boolean result) {
        // Only a true result closes the screen; a false one keeps the user's input on screen for
        // another attempt.
        if (result) {
            ToastUtils.show("信息提交成功");
            finish();
        } else {
            ToastUtils.show("信息提交失败");
        }
    }
}
