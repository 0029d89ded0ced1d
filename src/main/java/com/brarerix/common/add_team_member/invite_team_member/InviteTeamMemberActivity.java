/*
 * Shows a team invitation as a QR code and lets the user save it or share it. initData reads the
 * team id, name, logo URI and share link from the starting intent and registers QQ and WeChat on
 * one ShareUtil. It then asks the presenter to encode the link, keeping the characters in the
 * allowed set, including % ? & = : /, so the link is not encoded a second time. The finished
 * bitmap comes back through createQrCodeSuccess. Saving draws the QR container view into a bitmap.
 * Sharing opens ShareDialog with the link and a title built from the user and team names.
 */
package com.brarerix.common.add_team_member.invite_team_member;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.utils.FileUtils;
import com.brarerix.base.utils.ShareUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.business_card.ShareDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;

public class InviteTeamMemberActivity extends BaseMVPActivity<InviteTeamMemberContract.View, InviteTeamMemberPresenter> implements InviteTeamMemberContract.View, View.OnClickListener {

    private ImageView mImgReturn;
    private TextView mTvTeamName;
    private SimpleDraweeView mImgQrCode;
    //团队id
    private String mTeamId;
    //团队名称
    private String mTeamName;
    //团队URL
    private String mTeamUrl;
    //分享链接
    private String mShareUrl;
    private NoDoubleClickTextView mTvSaveToLocal;
    private LinearLayout mLlQrCode;
    private NoDoubleClickTextView mTvShare;
    /**
     * Registered with QQ and WeChat in initData before any tap can reach the share dialog.
     */
    private ShareUtil mShareUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_team_member;
    }

    @Override
    protected void initView() {
        mImgReturn = (ImageView) findViewById(R.id.img_return);
        mTvTeamName = (TextView) findViewById(R.id.tv_team_name);
        mImgQrCode = (SimpleDraweeView) findViewById(R.id.img_qr_code);
        mLlQrCode = (LinearLayout) findViewById(R.id.ll_qr_code);
        mTvSaveToLocal = (NoDoubleClickTextView) findViewById(R.id.tv_save_to_local);
        mTvShare = (NoDoubleClickTextView) findViewById(R.id.tv_share);
    }

    @Override
    protected void initData() {
        getTopbarView().fullScreen();   //全屏
        mTeamId = getIntent().getStringExtra("teamId");
        mTeamName = getIntent().getStringExtra("title");
        mTeamUrl = getIntent().getStringExtra("uri");
        mShareUrl=getIntent().getStringExtra("url");
        mTvTeamName.setText(mTeamName);

        //初始化分享
        mShareUtil = new ShareUtil();
        //绑定QQ
        mShareUtil.regToQQ(this);
        //绑定微信
        mShareUtil.regToWX(this);

        //url转码
        String url = Uri.encode(mShareUrl, "-![.:/,%?&=]");

        //生成二维码
        mPresenter.createQrCode(url);
    }

    @Override
    protected void initListener() {
        mImgReturn.setOnClickListener(this);
        mTvSaveToLocal.setOnClickListener(this);
        mTvShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == mImgReturn.getId()) {
            //返回
            finish();
        } else if (view.getId() == mTvSaveToLocal.getId()) {
            //保存到本地
            saveBitmapToLocal();
        } else if (view.getId() == mTvShare.getId()) {
            //分享至
            shareToPlat();
        }
    }

    /**
     * view转成bitmap，并保存
     */
    private void saveBitmapToLocal() {
        // post defers the capture until the view has been laid out, so getWidth and getHeight
        // return its measured size.
        mLlQrCode.post(() -> {
            //将view转成bitmap
            Bitmap bitmap = Bitmap.createBitmap(mLlQrCode.getWidth(), mLlQrCode.getHeight(), Bitmap.Config.RGB_565);
            // The canvas writes straight into the bitmap, so the draw call below paints the QR
            // container's current content into it.
            Canvas canvas = new Canvas(bitmap);
            // The bitmap is then saved under invite_member plus the team id plus .jpeg, so team 42
            // gives invite_member42.jpeg.
            mLlQrCode.draw(canvas);

            //保存到本地
            FileUtils.saveBitmap(this, bitmap, "invite_member" + mTeamId + ".jpeg");
        });
    }

    /**
     * 分享
     */
    private void shareToPlat() {
        String title = SharedUtils.getUserName() + "邀请你加入" + mTeamName;
        String content = "跟我一起来使用云创智慧工作平台，开启全新的办公体验。";
        // The dialog reuses mShareUtil, so it relies on the QQ and WeChat registration done in
        // initData.
        ShareDialog shareDialog = new ShareDialog(this)
                .setInviteTeamMemberData(mShareUrl, title, content)
                .setShareUtil(mShareUtil);
        shareDialog.show();
    }

    @Override
    public void createQrCodeSuccess(Bitmap bitmap) {
        //设置二维码图片
        mImgQrCode.setImageBitmap(bitmap);
    }

    @Override
    protected String setTopBarTitle() {
        // No title is set: the page is full screen and closes through its own return image.
        return null;
    }
}
