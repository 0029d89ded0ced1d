/*
 * Full-screen signature capture that saves the drawing as a PNG and returns its file path to the
 * caller. A hint overlay covers the pad until the user taps it or the sign view reports a stroke,
 * and Reset clears the drawing and shows the hint again. Complete refuses to continue until the
 * view reports a signature, then saves it under the image directory from FileUtils with a name
 * built from the current time, returns the path in the "path" extra with RESULT_OK, and closes.
 */
package com.belmetec.esp.common.hand_sign;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.brarerix.base.utils.FileType;
import com.brarerix.base.utils.FileUtils;
import com.brarerix.base.widget.BaseSignView;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.io.File;

public class HandSignActivity extends BaseMVPActivity {
    private BaseSignView mSignView;
    private ImageView mImgClose;
    private LinearLayout mLlHint;
    private TextView mTvReset;
    private TextView mTvComplete;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_hand_sign;
    }

    @Override
    protected void initView() {
        mSignView = findViewById(R.id.base_sign_view);
        mImgClose = findViewById(R.id.img_close);
        mLlHint = findViewById(R.id.ll_empty);
        mTvReset = findViewById(R.id.tv_reset);
        mTvComplete = findViewById(R.id.tv_complete);

    }

    @Override
    protected void initData() {
        // Switches the top bar to full-screen mode so the pad can use the whole screen.
        getTopbarView().fullScreen();
    }

    @Override
    protected void initListener() {
        mImgClose.setOnClickListener(v -> finish());
        mLlHint.setOnClickListener(v -> mLlHint.setVisibility(View.GONE));
        // The sign view calls back when the user draws, so the hint disappears on the first stroke
        // without a separate tap.
        mSignView.setmOnHandSignListener(() -> mLlHint.setVisibility(View.GONE));
        mTvReset.setOnClickListener(v -> {
            mSignView.clear();
            mLlHint.setVisibility(View.VISIBLE);
        });
        mTvComplete.setOnClickListener(v -> {
            //保存文件路径
            if (!mSignView.getHasSigned()) {
                ToastUtils.show("请书写签名");
                return;
            }
            // The millisecond timestamp in the name means each completed signature gets its own
            // file instead of overwriting an earlier one.
            String signImageName = "esp-" + System.currentTimeMillis() + ".png";
            String mCameraFilePath = FileUtils.getFilePath(FileType.IMG) + File.separator + signImageName;
            mSignView.save(mCameraFilePath);
            Intent intent = new Intent();
            intent.putExtra("path", mCameraFilePath);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }
}
