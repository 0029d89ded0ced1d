/*
 * Edits one firm news item. When started with an "id" extra other than -1, it asks the presenter
 * for the item and fills the title, description and content fields and the picture. The picture
 * can be replaced through a bottom dialog (gallery or camera) or cleared with the delete icon. On
 * commit, validate checks all four inputs. If the loaded item still holds its server file record,
 * the update is posted at once; otherwise the local picture is uploaded first, and
 * uploadFirmPicSuccess attaches the returned record and then posts the update. The activity closes
 * only when the presenter reports success.
 */
package com.brarerix.common.firm.firm_newsupdate;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.common.R;
import com.brarerix.common.firm.firm_newsmanage.FirmNewsBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class FirmNewsUpdateActivity extends BaseMVPActivity<FirmNewsUpdateConstract.View,FirmNewsUpdatePresenter>
        implements FirmNewsUpdateConstract.View, View.OnClickListener, BaseMVPActivity.OnPicturesSelectListener, BottomDialog.OnListener {
    private EditText mTitleEt;
    private EditText mDescEt, mContentEt;
    private SimpleDraweeView mInforPic;
    private ImageView mDeleteIv;
    private Button mCommitBtn;
    /**
     * Rebuilt on every commit attempt in validate and read later by uploadFirmPicSuccess, so the
     * upload callback always completes the most recent attempt.
     */
    private FirmInformationUpdateModel mInformationModel;
    /**
     * Stays -1 when the intent carried no "id" extra.
     */
    private long mFirmNewsId;
    /**
     * Set only by displayData; whether its file record is non-null decides if validate skips the
     * upload.
     */
    private FirmNewsBean.FirmNewsItem mFirmNewsItem;
    /**
     * Holds either the remote path of the loaded picture or a local path from the picker, and is
     * empty after delete; validate refuses to submit while it is empty.
     */
    private String logoUrl;
    /**
     * Order must match onSelected: position 0 opens the gallery, position 1 the camera.
     */
    private static final String[] ARRAYS = new String[]{"从相册中选择照片", "拍照"};

    @Override
    public void getBundle() {
        super.getBundle();

        mFirmNewsId = getIntent().getLongExtra("id", -1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_firm_activity_firm_news_update;
    }

    @Override
    protected void initView() {
        mTitleEt = findViewById(R.id.et_information_title);
        mDescEt = findViewById(R.id.et_firm_desc);
        mInforPic = findViewById(R.id.iv_firm_information);
        mDeleteIv = findViewById(R.id.iv_logo_delete);
        mContentEt = findViewById(R.id.et_content);
        mCommitBtn = findViewById(R.id.btn_next);
    }

    @Override
    protected void initData() {
        // Without an id no detail request is made, so the fields start empty.
        if (mFirmNewsId != -1) {
            mPresenter.getFirmNewDetail(mFirmNewsId);
        }
    }

    private void displayData(FirmNewsBean.FirmNewsItem firmNewsItem) {
        // A null result leaves the fields and mFirmNewsItem untouched.
        if (firmNewsItem != null) {
            mFirmNewsItem = firmNewsItem;
            mTitleEt.setText(firmNewsItem.getTitle());
            mDescEt.setText(firmNewsItem.getDescription());
            mContentEt.setText(firmNewsItem.getContent());
            FrescoUtil.loadImage(mInforPic, firmNewsItem.getOfficialFileDto().getAbsolutePath());
            // Storing the remote path lets validate pass without the user picking a new picture.
            logoUrl = firmNewsItem.getOfficialFileDto().getAbsolutePath();
            mDeleteIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        mInforPic.setOnClickListener(this);
        mDeleteIv.setOnClickListener(this);
        mCommitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == mCommitBtn.getId()) {
            validate();
        }
        else if (view.getId() == mInforPic.getId()) {
            BaseUtils.rxPermissions(this);
            new BottomDialog.Builder(this, false).setList(ARRAYS).
                    setListener(this).show();
        }
        else if (view.getId() == mDeleteIv.getId()) {
            mInforPic.setImageResource(R.drawable.ic_add_image);
            // Emptying logoUrl makes validate reject the form until a new picture is chosen.
            logoUrl = "";
            if (mFirmNewsItem != null) {
                // Dropping the old file record sends validate down the upload branch for the next
                // picture instead of reusing the old one.
                mFirmNewsItem.setOfficialFileDto(null);
            }
            mDeleteIv.setVisibility(View.GONE);
        }
    }

    private void validate() {
        // Created before the checks, so even a rejected attempt replaces the previous model.
        mInformationModel = new FirmInformationUpdateModel(mFirmNewsId);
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
        // Picking a new picture does not clear this record, so a new upload happens only when the
        // record was cleared through the delete icon or never loaded.
        if (mFirmNewsItem != null && mFirmNewsItem.getOfficialFileDto() != null) {
            if (mFirmNewsItem != null && mFirmNewsItem.getOfficialFileDto() != null) {
                mInformationModel.setOfficialFileDto(mFirmNewsItem.getOfficialFileDto());
                mPresenter.updateFirmInformation(mInformationModel);
            }
        }
        else {
            // The update continues asynchronously in uploadFirmPicSuccess once the presenter
            // returns the uploaded file record.
            mPresenter.uploadFirmNewsPic(logoUrl);
        }
    }

    @Override
    public void onSelected(Dialog dialog, int position, String text) {
        // The dialog is closed before the picker or camera opens on top of it.
        dialog.dismiss();
        switch (position) {
            case 0:
                selectSinglePhoto(false,this);
                break;
            case 1:
                openCamera(false,this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel(Dialog dialog) {

    }

    @Override
    public void onSelect(List<LocalMedia> selectList) {
        // An empty selection keeps whatever picture was shown before.
        if (CollectionUtils.isEmpty(selectList)) {
            return;
        }
        // Only the first selected item is used; it becomes the path that validate later uploads.
        String imgPath = BaseUtils.getImgPath(selectList.get(0));
        logoUrl = imgPath;
        FrescoUtil.loadLocalImage(mInforPic, imgPath);
        mDeleteIv.setVisibility(View.VISIBLE);
    }

    @Override
    protected String setTopBarTitle() {
        return "编辑新闻";
    }

    /**
     * 请求新闻详情成功
     *
     * @param data 新闻详情
     */
    @Override
    public void requestNewsDetailSuccess(FirmNewsBean.FirmNewsItem data) {
        displayData(data);
    }

    /**
     * 更新新闻的结果
     *
     * @param isSuccess 是否成功
     */
    @Override
    public void updateFirmNewsSuccess(boolean isSuccess) {
        // Only a successful update closes the screen; on failure the user stays with the entered
        // data and can retry.
        if (isSuccess) {
            ToastUtils.show("信息提交成功");
            finish();
        }
        else {
            ToastUtils.show("信息提交失败");
        }
    }

    @Override
    public void uploadFirmPicSuccess(ImageResultModel imageResultModel) {
        // 图片上传成功,继续
        if (mInformationModel != null) {
            // The server's file record replaces the local path before the update is posted.
            mInformationModel.setOfficialFileDto(imageResultModel);
            mPresenter.updateFirmInformation(mInformationModel);
        }
    }
}
