/*
 * Shows one collected text item from the serialized CollectResult passed in the "bean" intent
 * extra. Unlike the image and video screens, initView both finds the views and fills them, so
 * getBundle must already have set collectResult by then; initData and initListener do nothing.
 */
package com.brarerix.esp.ui.mine.collects.text_details;

import android.content.Intent;
import android.widget.TextView;

import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.CollectResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

public class TextDetailsActivity extends BaseMVPActivity<TextDetailsContract.View, TextDetailsPresenter> implements TextDetailsContract.View {

    private CollectResult collectResult;

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        // A null intent shows a generic error toast and finishes the screen, leaving collectResult
        // unset.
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
        TextView textView = findViewById(R.id.activity_text_details_title);
        TextView tvContent = findViewById(R.id.activity_text_details_content);
        textView.setText(getString(R.string.name_time, collectResult.getCollectFromName(), collectResult.getCollectTime()));
        tvContent.setText(collectResult.getCollectDescribe());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_details;
    }
}
