/*
 * Shows one image loaded through Fresco from the "path" extra of the launching intent, and closes
 * when its layout is tapped. getBundle stores the path, initView finds the views, initData loads
 * the image and initListener wires the tap, so initData relies on getBundle having set imgPath.
 */
package com.brarerix.oa.chat.activity.checkbigimg;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CheckBigImgActivity extends BaseMVPActivity<CheckBigImgContract.View, CheckBigImgPresenter>
        implements CheckBigImgContract.View, View.OnClickListener {

    private ConstraintLayout constraintLayout;
    private SimpleDraweeView img;
    private Intent intent;
    private String imgPath;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_check_big_img;
    }

    @Override
    public void getBundle() {
        intent = getIntent();
        if (intent != null) {
            imgPath = intent.getStringExtra("path");
        }
    }

    @Override
    protected void initView() {
        constraintLayout = findViewById(R.id.oa_activity_check_big_img_layout);
        img = findViewById(R.id.oa_activity_check_big_img);
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initData() {
        FrescoUtil.loadImage(img, imgPath);
    }

    @Override
    protected void initListener() {
        constraintLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The only view given this listener is constraintLayout, so a tap on it closes the viewer.
        finish();
    }
}
