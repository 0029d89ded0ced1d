/*
 * Receives WeChat SDK payment results, forwards them to PayListenerUtils as success, cancel or
 * error, and then closes itself. The SDK delivers results through handleIntent, both when the
 * activity is created and when a new intent reaches the existing activity.
 */
package com.brarerix.esp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brarerix.pay.PayListenerUtils;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements
		IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";
	
	private IWXAPI api;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    	api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);

        PayListenerUtils.getInstance(this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent keeps getIntent consistent with the one just handled.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		KLog.d(TAG, req);
	}

	@Override
	public void onResp(BaseResp resp) {
		KLog.d(TAG, "onPayFinish, errCode = ", resp.errCode);
		
		// 2 identifies WeChat Pay to the pay listeners
		switch (resp.errCode) {
			// Error codes other than these three reach no listener, but the activity still
			// finishes below.
			case BaseResp.ErrCode.ERR_OK:{
                PayListenerUtils.getInstance(this).addSuccess(2);
			}
			break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:{
                PayListenerUtils.getInstance(this).addCancel(2);
			}
			break;
			case BaseResp.ErrCode.ERR_COMM:{
                PayListenerUtils.getInstance(this).addError(2);
			}
			break;
		}
        // Finishes after every response, so the activity never stays on screen.
        finish();
	}
}
