/*
 * Web page preview screen: supplies BaseWebActivity with its layout and WebView id and titles the
 * top bar from the intent's "title" extra.
 */
package com.brarerix;

import com.brarerix.base.R;
import com.brarerix.base.base.BaseWebActivity;

/**
 * Preview File Activity
 */
public class PreviewFileActivity extends BaseWebActivity {

	@Override
	protected int getWebViewId() {
		return R.id.activity_preview_file_webView;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_preview_file;
	}

	@Override
	protected void initView() {
		if (getIntent() != null){
			getTopbarView().title(getIntent().getStringExtra("title"));
		}
	}

	@Override
	protected String setTopBarTitle() {
		return "";
	}

	@Override
	protected void initListener() {

	}
}
