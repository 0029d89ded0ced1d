/*
 * Scans QR codes with a camera view and turns a matching code into a business-card lookup. The
 * camera runs from onStart to onStop, and each decoded text goes to onScanQRCodeSuccess, which
 * pulls a 16-character key out of it and passes it to the presenter. The presenter answers through
 * queryCardMessageAndByUserId, which opens either a card screen or a profile screen, or through
 * onError. Both of these paths finish this activity, so one successful scan ends the screen.
 */
package com.brarerix.common.business_card.capture;

import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.business_card.business_card.BusinessCardActivity;
import com.brarerix.common.model.result.QueryCardMessageAndByUserIdResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.socks.library.KLog;

import java.util.Arrays;

public class CaptureActivity extends BaseMVPActivity<CaptureContract.View, CapturePresenter> implements CaptureContract.View, QRCodeView.Delegate, View.OnClickListener {


    private ZXingView mZxingview;
    private ImageView mIvBack;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_capture;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();

        CommonUtils.rxPermissions(this);
        mZxingview = findViewById(R.id.zxingview);
        mIvBack = findViewById(R.id.iv_back);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mZxingview.setDelegate(this);
        mIvBack.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera is opened on every start because onStop closes it; spotting starts only after
        // the camera is running.
        mZxingview.startCamera();
        mZxingview.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // The camera is stopped before the base class handles the stop, so it is not held while
        // the screen is in the background.
        mZxingview.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZxingview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // An empty decode resumes scanning instead of closing the screen.
        if (TextUtils.isEmpty(result)) {
            mZxingview.startSpot();
            return;
        }
        KLog.i("扫描结果为：" + result);
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A short 200 ms vibration confirms that something was read before the text is checked.
        vibrator.vibrate(200);
        // Only texts that contain the marker go on to the lookup; any other text closes the
        // scanner.
        if (result.contains("yunchuangbangong")) {
            String[] split = result.split("=");
            KLog.d(Arrays.toString(split));
            // Example: text ending in "id=0123456789abcdefXYZ" splits so that split[1] is
            // "0123456789abcdefXYZ", and its first 16 characters "0123456789abcdef" become the
            // key. Text with no "=", or a second segment shorter than 16 characters, closes the
            // screen instead of throwing.
            if (split.length < 2 || split[1].length() < 16) {
                onError();
                return;
            }
            String substring = split[1].substring(0, 16);
            KLog.d(substring);
            mPresenter.queryCardMessageAndByUserId(substring);
        } else {
            onError();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtils.show("打开相机出错");
    }

    @Override
    protected String setTopBarTitle() {
        return "扫一扫";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mIvBack.getId()) {
            finish();
        }
    }

    @Override
    public void queryCardMessageAndByUserId(QueryCardMessageAndByUserIdResult result) {
        int isMyCardData = result.getIsMyCardData();
        String userId = String.valueOf(result.getUserId());
        if (isMyCardData == 0) {//名片
            if (userId.equals(SharedUtils.getUserId())) {//自己的名片 进个人资料
                BaseUtils.jump2SingleChatUserInfoActivity(this, userId);
            } else {
                Intent intent = new Intent();
                intent.putExtra("bean", result);
                startActivity(intent, BusinessCardActivity.class);
            }
        } else {
            BaseUtils.jump2SingleChatUserInfoActivity(this, userId);
        }
        finish();
    }

    @Override
    public void onError() {
        finish();
    }
}
