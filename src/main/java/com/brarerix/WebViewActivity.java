/*
 * Plain web screen that only tells BaseWebActivity which layout and WebView id to use; it adds no
 * views, listeners or title of its own.
 */
package com.brarerix;

import com.brarerix.base.R;
import com.brarerix.base.base.BaseWebActivity;

public class WebViewActivity extends BaseWebActivity {


	@Override
	protected int getWebViewId() {
		return R.id.base_activity_webView;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.base_activity_webview;
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected String setTopBarTitle() {
		return null;
	}
}
