/*
 * Shows the current user's avatar from an address passed in the launching intent, and lets the
 * user replace it by picking one album photo or taking a picture. A chosen image is uploaded, and
 * the path of the first uploaded file becomes the new avatar address, which the presenter then
 * sends to the server. When the server accepts it, the activity updates the locally saved user
 * info and reloads the image. The latest address is kept in headUrl and handed back as the
 * activity result when the page is left by the back arrow or the back key.
 */
package com.brarerix.common.business_card.personal_avatar;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.brarerix.base.callBack.OnPopupWindowItemClickListener;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.model.UserInfo;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.common.R;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * description: 个人头像
 */

public class PersonalAvatarActivity extends BaseMVPActivity<PersonalAvatarContract.View,
        PersonalAvatarPresenter> implements PersonalAvatarContract.View, View.OnClickListener,
        OnPopupWindowItemClickListener, BaseMVPActivity.OnPicturesSelectListener,
        BottomDialog.OnListener {

    private SimpleDraweeView mIvHead;
    /**
     * The order matches the positions handled in onItemClick and onSelected: 0 opens the
     * single-photo picker and 1 opens the camera.
     */
    private static final String[] ARRAYS = {"从相册中选择照片", "拍照"};
    /**
     * Avatar address shown on screen and returned to the caller. It starts as the intent extra and
     * is replaced after each successful upload, before the server update is confirmed.
     */
    private String headUrl;


    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_personal_avatar;
    }

    @Override
    protected void initView() {
        getTopbarView().leftIcon(this).rightIcon(R.drawable.ic_more_black).rightIcon(this);
        mIvHead = findViewById(R.id.iv_head);
        BaseUtils.rxPermissions(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Without an intent nothing is loaded and headUrl stays null, which back() then returns as
        // the result.
        if (intent == null) {
            return;
        }
        // A missing extra also leaves headUrl null.
        headUrl = intent.getStringExtra("headUrl");
        FrescoUtil.loadImage(mIvHead, headUrl);

    }

    @Override
    protected void initListener() {
        mIvHead.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_top_left) {
            back();
        } else if (id == R.id.iv_head || id == R.id.img_top_right) {
            // The avatar image and the top-right more icon open the same two-choice bottom dialog.
            new BottomDialog.Builder(this, false).setList(ARRAYS).setListener(this).show();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press is handled. Returning true consumes it, so the framework's default back
        // handling does not also close the page without a result.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets RESULT_OK with the current headUrl even when nothing changed, so the caller can refresh
     * its avatar from the returned extra.
     */
    private void back() {
        Intent intent = new Intent();
        intent.putExtra("headUrl", headUrl);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemClick(String item, int position) {
        switch (position) {
            case 0:
                selectSinglePhoto(true, this);
                break;
            case 1:
                openCamera(true, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelect(List<LocalMedia> list) {
        // A null or empty selection, as from a cancelled picker, uploads nothing.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        List<FileModel> fileModels = new ArrayList<>();
        for (LocalMedia localMedia : list) {
            FileModel fileModel = new FileModel();
            fileModel.setAbsolutePath(BaseUtils.getImgPath(localMedia));
            fileModels.add(fileModel);
        }
        // Uploads under the "DOCUMENT" type. The callback uses only the first returned file: its
        // path becomes headUrl and is sent to the server through the presenter.
        BaseUtils.uploadFileList(this, getNetTag(), "DOCUMENT", fileModels, files -> {
            if (CollectionUtils.isEmpty(files)) {
                return;
            }
            headUrl = files.get(0).getAbsolutePath();
            mPresenter.updateUserInfo(headUrl);
        });
    }

    @Override
    public void updateUserInfoSuccess() {
        UserInfo userInfo = SharedUtils.getUserInfo();
        userInfo.setUserLogo(headUrl);
        SharedUtils.saveUserInfo(userInfo);
        FrescoUtil.loadImage(mIvHead, headUrl);
    }

    @Override
    public void onSelected(Dialog dialog, int position, String text) {
        // Dismisses the dialog first, then dispatches by position the same way as onItemClick.
        dialog.dismiss();
        switch (position) {
            case 0:
                selectSinglePhoto(true, this);
                break;
            case 1:
                openCamera(true, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    protected String setTopBarTitle() {
        return "个人头像";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 移除中转拍照照片
        BaseUtils.deletePic(this);
    }
}
