/*
 * A web-based details screen for a collected file: getBundle reads the CollectResult passed under
 * "bean", and initView writes that item's source name and time into the title view. The layout and
 * web view id are handed to BaseWebActivity through getLayoutId and getWebViewId.
 */
package com.brarerix.esp.ui.mine.collects;

import android.content.Intent;
import android.widget.TextView;

import com.brarerix.base.base.BaseWebActivity;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.CollectResult;
import com.hjq.toast.ToastUtils;

public class FileDetailsActivity extends BaseWebActivity {

    private CollectResult collectResult;
    @Override
    public void getBundle() {
        // The base class reads the bundle first; this override then adds the collected item.
        super.getBundle();
        Intent intent = getIntent();
        // Without an intent the screen shows the system-error toast and finishes, and
        // collectResult stays unset.
        if (intent == null) {
            ToastUtils.show(getString(R.string.system_error));
            finish();
            return;
        }
        // The cast needs the extra to be a CollectResult; when the "bean" extra is absent the
        // result is null.
        collectResult = (CollectResult) intent.getSerializableExtra("bean");
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.details);
    }

    @Override
    protected void initView() {
        TextView textView = findViewById(R.id.activity_file_details_title);
        // name_time is a format string that takes the source name and then the collect time as its
        // two arguments.
        textView.setText(getString(R.string.name_time, collectResult.getCollectFromName(), collectResult.getCollectTime()));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details_file;
    }

    @Override
    protected int getWebViewId() {
        return R.id.activity_file_details_webView;
    }

}
