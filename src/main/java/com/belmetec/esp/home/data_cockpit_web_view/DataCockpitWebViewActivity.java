/*
 * Hosts a full-screen web page from the "url" extra and exposes a JavaScript object named
 * "android" that the page can call. The page can open a company detail screen by id, or ask for
 * navigation to a coordinate. For navigation, the activity checks which of three map apps are
 * installed, offers them in a bottom dialog, and opens the chosen one. The back key steps back
 * through the WebView history before it leaves the activity.
 */
package com.belmetec.esp.home.data_cockpit_web_view;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belmetec.esp.R;
import com.belmetec.esp.depend.government.depend_corporation.detail.CompanyDetailActivity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.dialog.BottomDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DataCockpitWebViewActivity extends BaseMVPActivity {

    private WebView mWebView;

    private String mUrl;

    @Override
    public void getBundle() {
        super.getBundle();
        // If the intent carries no "url" extra, this is null and is passed on unchanged to the
        // WebView setup.
        mUrl = getIntent().getStringExtra("url");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_data_cockpit_webview;
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.web_view);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar().setBackgroundColor(Color.parseColor("#04237D"));
        StatusUtils.changeStatusTextColor(this, false);
        // The interface is registered before initWebView loads the page, because a WebView exposes
        // added JavaScript objects only to pages loaded after the call.
        mWebView.addJavascriptInterface(new JSObject(), "android");
        BaseUtils.initWebView(mWebView, mUrl, idCartProgress -> {
            Log.e("TAG","H5加载进度: "+idCartProgress);
        });
        BaseUtils.keepBridgeToOwnSite(this, mWebView, mUrl);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, back goes to the previous page and the key is consumed.
        // Otherwise the base class handles the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    /**
     * Returns one label for each installed map app, checked in a fixed order. The list is empty
     * when none is installed, and toLocalMap checks for that case.
     */
    public List<String> getMapList() {
        List<String> mapList = new ArrayList<>();
        if (BaseUtils.isInstalled(this, "com.autonavi.minimap")) {
            mapList.add("高德地图");
        }
        if (BaseUtils.isInstalled(this, "com.baidu.BaiduMap")) {
            mapList.add("百度地图");
        }
        if (BaseUtils.isInstalled(this, "com.tencent.map")) {
            mapList.add("腾讯地图");
        }
        return mapList;
    }


    public class JSObject {
        @JavascriptInterface
        public void toCompanyDetail(String id) {
            if (TextUtils.isEmpty(id)) {
                ToastUtils.show("企业id为空");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("id", id);
            startActivity(intent, CompanyDetailActivity.class);
        }

        @JavascriptInterface
        public void toLocalMap(String la, String lo, String companyName) {
            List<String> list = getMapList();
            if (CollectionUtils.isEmpty(list)) {
                ToastUtils.show("请到应用商店下载地图软件后使用此功能!");
                return;
            }
            double lat = 0;
            double lng = 0;
            if (!TextUtils.isEmpty(la)) {
                lat = Double.parseDouble(la);
            }
            if (!TextUtils.isEmpty(lo)) {
                lng = Double.parseDouble(lo);
            }
            // A zero latitude or longitude is treated as no coordinate. For example, la "30.5"
            // with lo "" gives lng 0, and the method shows a toast instead of the chooser.
            if (lat == 0 || lng == 0) {
                ToastUtils.show("当前企业未设置企业坐标, 不支持导航功能!");
                return;
            }
            // These copies are final so the lambdas below can capture them.
            double finalLat = lat;
            double finalLng = lng;
            String[] strings = list.toArray(new String[0]);
            // The chooser is a dialog, so it is made and shown on the UI thread.
            runOnUiThread(() -> {
                BottomDialog bottomDialog = new BottomDialog(DataCockpitWebViewActivity.this, strings, position -> {
                    // The dialog's labels also serve as the switch keys, so the chosen position
                    // maps back to the matching map launcher. Any other label does nothing.
                    switch (strings[position]) {
                        case "高德地图":
                            BaseUtils.goToGaodeMap(getContext(), finalLat, finalLng, companyName);
                            break;
                        case "百度地图":
                            BaseUtils.goToBaiduMap(getContext(), finalLat, finalLng, companyName);
                            break;
                        case "腾讯地图":
                            BaseUtils.goToTencentMap(getContext(), finalLat, finalLng, companyName);
                            break;
                        default:
                            break;
                    }
                });
                bottomDialog.show();
            });
        }
    }
}
