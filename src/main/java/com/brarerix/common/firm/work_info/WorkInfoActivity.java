/*
 * Lets a user supply an employment proof image for a team certification and save it. The incoming
 * JSON bean is parsed in getBundle, and initData shows any proof it already holds. Tapping the
 * image opens an album-or-camera choice; the picked photo is uploaded and its returned path is
 * kept in logoUrl. The next button copies logoUrl into the bean and asks WorkInfoPresenter to save
 * it. On success the updated bean goes back to the caller as JSON with RESULT_OK and the screen
 * closes.
 */
package com.brarerix.common.firm.work_info;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.model.FileModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.R;
import com.brarerix.common.firm.firm_tips.FirmFullScreenDialog;
import com.brarerix.common.firm.model.result.TeamCertificationInfoBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class WorkInfoActivity extends BaseMVPActivity<WorkInfoContract.View, WorkInfoPresenter>
        implements WorkInfoContract.View, View.OnClickListener, BottomDialog.OnListener,
        BaseMVPActivity.OnPicturesSelectListener {

    /**
     * Order matters: onSelected maps index 0 to the album and index 1 to the camera.
     */
    private static final String[] ARRAYS = new String[]{"从相册中选择照片", "拍照"};
    private NoDoubleClickButton mBtnNext;
    private TextView mTvViewExample;
    private SimpleDraweeView mIvBusinessLicense;
    private ImageView mIvLogoDelete;

    /**
     * 在职证明图片地址
     */
    private String logoUrl;

    /**
     * Starts empty so a launch without a "bean" extra still has an object to fill and return.
     */
    private TeamCertificationInfoBean mTeamBean = new TeamCertificationInfoBean();

    @Override
    public void getBundle() {
        super.getBundle();
        String bean = getIntent().getStringExtra("bean");
        if(!TextUtils.isEmpty(bean)) {
            mTeamBean = GsonUtils.toBean(bean, TeamCertificationInfoBean.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_work_certification;
    }


    @Override
    protected void initView() {
        mBtnNext = findViewById(R.id.btn_next);
        mTvViewExample = findViewById(R.id.tv_view_example);
        mIvBusinessLicense = findViewById(R.id.iv_firm_information);
        mIvLogoDelete = findViewById(R.id.iv_logo_delete);
    }

    /**
     * Guards against parsing that yields null. When the bean has a proof path, it is loaded as the
     * preview, kept as logoUrl so it can be resubmitted unchanged, and the delete icon is shown.
     */
    @Override
    protected void initData() {
        if(mTeamBean == null ) {
            mTeamBean = new TeamCertificationInfoBean();
        }

        if(!TextUtils.isEmpty(mTeamBean.getEmploymentProve())) {
            logoUrl = mTeamBean.getEmploymentProve();
            FrescoUtil.loadImage(mIvBusinessLicense, logoUrl);
            mIvLogoDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        mTvViewExample.setOnClickListener(this);
        mIvBusinessLicense.setOnClickListener(this);
        mIvLogoDelete.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mTvViewExample.getId()) {
            showWorkInfoDialog();
        } else if (v.getId() == mIvBusinessLicense.getId()) {
            BaseUtils.rxPermissions(this);
            new BottomDialog.Builder(this, false)
                    .setList(ARRAYS)
                    .setListener(this)
                    .show();
        } else if (v.getId() == mIvLogoDelete.getId()) {
            // Only local state is cleared; mTeamBean keeps its old proof path until commit, which
            // refuses an empty logoUrl.
            mIvBusinessLicense.setImageResource(R.drawable.ic_add_image);
            logoUrl = null;
            mIvLogoDelete.setVisibility(View.GONE);
        } else if (v.getId() == mBtnNext.getId()) {
            commit();
        }
    }

    private void showWorkInfoDialog() {
        FirmFullScreenDialog dialog = new FirmFullScreenDialog(this);
        dialog.setImageResourceId(R.drawable.ic_employment_certificate);
        dialog.setTitle("在职证明上传事例");
        dialog.setTipsSingle("上传在职证明图片，请在在职复印件上，按要求完成并拍照上传，支持手写");
        dialog.show();
    }

    /**
     * Rejects a submit with no image. Otherwise logoUrl overwrites the bean's proof path just
     * before sending, so deletions and new uploads take effect only here.
     */
    private void commit() {
        if (TextUtils.isEmpty(logoUrl)) {
            ToastUtils.show("请上传在职证明");
            return;
        }

        mTeamBean.setEmploymentProve(logoUrl);
        mPresenter.commit(mTeamBean);
    }

    @Override
    public void commitSuccess(String proveId) {
        // An empty id keeps any proof id the bean already had, for example one from a previous
        // save.
        if(!TextUtils.isEmpty(proveId))
            mTeamBean.setProveId(proveId);

        ToastNewUtils.show("保存成功");
        Intent intent = new Intent();
        // The caller receives the whole bean, including the new proof path and id, under the same
        // "bean" key used for input.
        intent.putExtra("bean", GsonUtils.toString(mTeamBean));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSelected(Dialog dialog, int index, String text) {
        dialog.dismiss();
        switch (index) {
            case 0:
                // 从相册选择
                selectSinglePhoto(false, this);
                break;
            case 1:
                // 拍照
                openCamera(false,this);
                break;
        }
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onSelect(List<LocalMedia> selectList) {
        // A null or empty selection changes nothing.
        if (CollectionUtils.isEmpty(selectList)) {
            return;
        }

        // Builds one FileModel per picked item from its local image path and uploads them all as
        // DOCUMENT. Only the first returned model's path becomes logoUrl, and an empty upload
        // result leaves the current image untouched.
        List<FileModel> files = new ArrayList<>();
        for (LocalMedia media : selectList) {
            FileModel model = new FileModel();
            String absolutePath = BaseUtils.getImgPath(media);
            model.setAbsolutePath(absolutePath);
            files.add(model);
        }

        BaseUtils.uploadFileList(this, getNetTag(), "DOCUMENT", files, fileModels -> {
            if (CollectionUtils.isEmpty(fileModels)) {
                return;
            }

            logoUrl = fileModels.get(0).getAbsolutePath();
            FrescoUtil.loadImage(mIvBusinessLicense, logoUrl);
            mIvLogoDelete.setVisibility(View.VISIBLE);
        });
    }

    @Override
    protected String setTopBarTitle() {
        return "团队认证";
    }
}
