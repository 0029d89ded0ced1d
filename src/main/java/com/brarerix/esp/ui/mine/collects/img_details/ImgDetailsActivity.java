/*
 * Shows one collected image item: getBundle takes a serialized CollectResult from the launching
 * intent under the key "bean", initView binds the title and image views, and initData fills them
 * from that object, loading the link through Fresco. The collectResult field is the state these
 * steps share, so it must be set before initData reads it.
 */
package com.brarerix.esp.ui.mine.collects.img_details;

import android.content.Intent;
import android.widget.TextView;

import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.CollectResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

public class ImgDetailsActivity extends BaseMVPActivity<ImgDetailsContract.View, ImgDetailsPresenter> implements ImgDetailsContract.View {

    private TextView title;
    private SimpleDraweeView logo;
    private CollectResult collectResult;

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        // With no intent there is nothing to show, so a generic error toast appears and the screen
        // closes before any extra is read.
        if (intent == null) {
            ToastUtils.show(getString(R.string.system_error));
            finish();
            return;
        }
        collectResult = (CollectResult) intent.getSerializableExtra("bean");
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.details);
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.activity_img_details_title);
        logo = findViewById(R.id.activity_img_details_logo);
    }

    @Override
    protected void initData() {
        // The name_time resource is formatted with the source name first and the collect time
        // second.
        title.setText(getString(R.string.name_time, collectResult.getCollectFromName(), collectResult.getCollectTime()));
        FrescoUtil.loadImage(logo, collectResult.getCollectLink());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_img_details;
    }
}
