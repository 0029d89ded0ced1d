/*
 * Runs the entry screen that offers login and registration over an auto-playing image banner.
 * initView looks up the views and pushes the logo and banner below the status bar. initData starts
 * the banner and, while SharedUtils.isFirstLogin() is false, opens AgreementDialog, and
 * initListener wires the two buttons. Login opens PassWordLoginFirstActivity directly, while
 * register goes through the presenter's clickRegister. The dialog reference is kept so that
 * onDestroy can dismiss it if it is still showing.
 */
package com.brarerix.common.login.loginAndRegister;

import android.Manifest;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brarerix.baidusdk.BDLocationManager;
import com.brarerix.base.model.RCServerInfoVO;
import com.brarerix.base.model.customMessage.ColseRoomMessage;
import com.brarerix.base.model.customMessage.MeetingApplySpeech;
import com.brarerix.base.model.customMessage.MeetingCancelSpeaker;
import com.brarerix.base.model.customMessage.MeetingChangePresenter;
import com.brarerix.base.model.customMessage.MeetingDeviceStatusChanged;
import com.brarerix.base.model.customMessage.MeetingInviteJoin;
import com.brarerix.base.model.customMessage.MeetingMemberChange;
import com.brarerix.base.model.customMessage.MeetingOpenDevice;
import com.brarerix.base.model.customMessage.MeetingRoleChange;
import com.brarerix.base.model.customMessage.MeetingSetSpeaker;
import com.brarerix.base.model.customMessage.MeetingUpgradeRole;
import com.brarerix.base.model.customMessage.WhiteBoardMessage;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.common.R;
import com.brarerix.common.login.passwordloginfirst.PassWordLoginFirstActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.luck.picture.lib.permissions.RxPermissions;
import com.socks.library.KLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.RongIMClient;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.util.ArrayList;
import java.util.List;

public class LoginAndRegisterActivity extends BaseMVPActivity<LoginAndRegisterContract.View, LoginAndRegisterPresenter> implements
        LoginAndRegisterContract.View, View.OnClickListener {
    private Button login;
    private Button register;
    private Banner banner;
    private ImageView mIvLogo;
    /**
     * Null when the agreement was already accepted, which is why onDestroy checks it before use.
     */
    private AgreementDialog agreementDialog;
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE
    };


    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_login_register;
    }

    @Override
    protected void initView() {
        getTopbarView().fullScreen();
        login = findViewById(R.id.common_activity_login_register_new_user_login);
        register = findViewById(R.id.common_activity_login_register_new_user_register);
        banner = findViewById(R.id.banner);
        mIvLogo = findViewById(R.id.iv_logo);
        // post() defers the change until the view is attached, so its layout params exist; the
        // cast requires the parent to be a ConstraintLayout.
        mIvLogo.post(() -> {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mIvLogo.getLayoutParams();
            // The margin is 56dp plus the status-bar height in pixels, so on a 3x density screen
            // it is 168 px plus the bar, keeping the gap measured from below the status bar.
            params.topMargin = DensityUtils.dpToPx(LoginAndRegisterActivity.this, 56) + StatusUtils.getStatusBarHeight(LoginAndRegisterActivity.this);
            mIvLogo.setLayoutParams(params);
        });
        banner.post(() -> {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) banner.getLayoutParams();
            // This uses the same scheme with a 75dp base, so the banner sits about 19dp further
            // down than the logo.
            params.topMargin = DensityUtils.dpToPx(LoginAndRegisterActivity.this, 75) + StatusUtils.getStatusBarHeight(LoginAndRegisterActivity.this);
            banner.setLayoutParams(params);
        });

    }

    @Override
    protected void initData() {
        initBanner();
        // The dialog's accept button saves this flag as true, so after acceptance the dialog is
        // skipped on later visits; declining exits the app instead.
        if (!SharedUtils.isFirstLogin()) {
            // The callback is empty because saving the flag and dismissing the dialog already
            // happen inside the dialog's own click handler.
            agreementDialog = new AgreementDialog(LoginAndRegisterActivity.this).rightListener(new AgreementDialog.OnSureClickListener() {
                @Override
                public void onRightClick() {
                }
            });
        }

    }

    private void waitInitSdk(){
        BDLocationManager.init(LoginAndRegisterActivity.this);
        CrashReport.initCrashReport(LoginAndRegisterActivity.this, "YOUR_BUGLY_APP_ID", true);
        initPush();
    }

    //初始化push
    private void initPush() {
        PushConfig config = new PushConfig.Builder()
                .enableHWPush(true)
                .build();
        RongPushClient.setPushConfig(config);
        initRc(null);
    }

    //初始化融云服务
    private void initRc(RCServerInfoVO serverInfoVO) {
        if (null == serverInfoVO) {
            serverInfoVO = new RCServerInfoVO();
        }
        //初始化appkey
        if (TextUtils.isEmpty(serverInfoVO.getAppkey())) {
            serverInfoVO.setAppkey("YOUR_RONG_APP_KEY");
        }
        if (TextUtils.isEmpty(serverInfoVO.getFileServer())) {
            serverInfoVO.setFileServer("http://203.0.113.1:8086");
        }
        if (TextUtils.isEmpty(serverInfoVO.getNaviServer())) {
            serverInfoVO.setNaviServer("http://203.0.113.1:8082");
        }

        RongIMClient.setServerInfo(serverInfoVO.getNaviServer(), serverInfoVO.getFileServer());
        RongIMClient.init(LoginAndRegisterActivity.this, serverInfoVO.getAppkey());

        try {
            RongIMClient.registerMessageType(MeetingMemberChange.class);
            RongIMClient.registerMessageType(MeetingUpgradeRole.class);
            RongIMClient.registerMessageType(MeetingInviteJoin.class);
            RongIMClient.registerMessageType(MeetingDeviceStatusChanged.class);
            RongIMClient.registerMessageType(MeetingOpenDevice.class);
            RongIMClient.registerMessageType(MeetingRoleChange.class);
            RongIMClient.registerMessageType(MeetingChangePresenter.class);
            RongIMClient.registerMessageType(MeetingApplySpeech.class);
            RongIMClient.registerMessageType(ColseRoomMessage.class);
            RongIMClient.registerMessageType(MeetingSetSpeaker.class);
            RongIMClient.registerMessageType(MeetingCancelSpeaker.class);
            RongIMClient.registerMessageType(WhiteBoardMessage.class);

        } catch (AnnotationNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    /**
     * Feeds three drawable resource ids to the banner, which hands each one to GlideImageLoader as
     * the path argument; slides advance every 2000 ms with auto-play on.
     */
    private void initBanner() {
        // 自定义轮播数据
        List<Integer> imagesList = new ArrayList<>();
        imagesList.add(R.drawable.common_ic_login_banner1);
        imagesList.add(R.drawable.common_ic_login_banner2);
        imagesList.add(R.drawable.common_ic_login_banner4);
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());


        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //设置数据
        banner.setImages(imagesList);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * An inner, non-static loader. Glide accepts Integer resource ids as well as URLs and other
     * models, so the same loader works for either kind of list.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            //Glide 加载图片简单用法
            Glide.with(context).load(path).into(imageView);

        }
    }


    @Override
    protected void initListener() {
        login.setOnClickListener(this);
        register.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The buttons are told apart by comparing view ids, so they must keep distinct ids in the
        // layout.
        if (view.getId() == login.getId()) {
            // Login goes straight to PassWordLoginFirstActivity and does not call the presenter's
            // clickLogin.
            startActivity(PassWordLoginFirstActivity.class);
        } else if (view.getId() == register.getId()) {
            mPresenter.clickRegister();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes this screen directly and returns true so that the default back
            // handling is skipped; all other keys fall through to the superclass.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here avoids a leaked-window error when the activity is destroyed while the
        // agreement dialog is still up.
        if (agreementDialog != null) {
            if(agreementDialog.isShowing()) {
                agreementDialog.dismiss();
            }

        }
    }

    private void rxPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(PERMISSIONS).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                KLog.d("请求权限完成");
                if (!SharedUtils.getHasUploadDeviceInfo()) {
                    mPresenter.appDownloadingShortLink();
                }
            }
        });
    }
}
