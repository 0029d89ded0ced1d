/*
 * Shows one membership combo's details. initData reads the member type, combo id and grade from
 * the launching intent, sets the buy button's label and asks the presenter to fetch the combo
 * detail. queryDetailSuccess later renders the returned introduction as HTML in the WebView and
 * stores the pre-sale phone number. The buy button forwards the same three values to
 * MemberConfigActivity. The pre-sales button opens a copy-or-call dialog, but only once the detail
 * has supplied a phone number.
 */
package com.brarerix.common.market.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.common.R;
import com.brarerix.common.market.config.MemberConfigActivity;
import com.brarerix.common.market.entity.ComboDetailRes;
import com.brarerix.common.market.widget.CustomerCommonDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

/**
 * @description 会员详情
 */
public class MemberDetailActivity extends BaseMVPActivity<MemberDetailContract.View,
        MemberDetailPresenter> implements MemberDetailContract.View, View.OnClickListener {
    private static final String TAG = "MemberDetailActivity";

    /**
     * Read from the intent in initData and passed on unchanged to MemberConfigActivity; it also
     * picks the buy button's label.
     */
    private int mMemberType;
    /**
     * Boxed Long filled from getLongExtra with a default of 0, so a missing extra reads as 0 and
     * stops initData early.
     */
    private Long mComboId;
    private int mMemberGrade;

    private TextView tvBuy;
    private TextView tvSaleAdv;
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_member_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.common_member_detail);
    }

    @Override
    protected void initView() {
        tvBuy = findViewById(R.id.tv_common_member_detail_buy);
        tvSaleAdv = findViewById(R.id.tv_common_member_detail_pre_sales_adv);

        webView = findViewById(R.id.wv_common_member_detail);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled so scripts inside the combo introduction HTML can run in this
        // view.
        webSettings.setJavaScriptEnabled(true);
        // A plain WebViewClient makes links open inside this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // These extra keys must match the ones onClick writes for MemberConfigActivity and the
        // ones used by whatever starts this screen.
        mMemberType = intent.getIntExtra("ext_member_type", 0);
        mComboId = intent.getLongExtra("ext_comboid", 0);
        mMemberGrade = intent.getIntExtra("member_buy_grade", 0);
        // With no combo id the method returns before the request and before the label switch, so
        // the buy button keeps its layout text and visibility.
        if (mComboId == 0) return;
        // The result arrives later through queryDetailSuccess, not as a return value.
        mPresenter.queryComboDetail(String.valueOf(mComboId));

        // 1: 购买, 2: 续费, 3: 升级, otherwise the button is hidden
        if (mMemberType == 1) {
            tvBuy.setText("购买");
        } else if (mMemberType == 2) {
            tvBuy.setText("续费");
        } else if (mMemberType == 3) {
            tvBuy.setText("升级");
        } else {
            tvBuy.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        tvBuy.setOnClickListener(this);
        tvSaleAdv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_common_member_detail_buy) {
            Intent intent = new Intent(this, MemberConfigActivity.class);
            intent.putExtra("ext_member_type", mMemberType);
            intent.putExtra("ext_comboid", mComboId);
            intent.putExtra("member_buy_grade", mMemberGrade);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_common_member_detail_pre_sales_adv) {
            consulting();
        }
    }

    @Override
    public void queryDetailSuccess(ComboDetailRes data) {
        if (data == null) return;
        // The null base URL and UTF-8 encoding make the introduction render as standalone HTML
        // text.
        webView.loadDataWithBaseURL(null, data.getComboIntroduce(),
                "text/html", "utf-8", null);
        // Until this line runs with a non-empty number, consulting does nothing.
        mTelPhone = data.getPreSaleTelephone();
    }

    /**
     * Null until a detail response arrives; written only by queryDetailSuccess.
     */
    private String mTelPhone;

    private void consulting() {
        // A null or empty number makes the pre-sales tap a no-op with no dialog.
        if (TextUtils.isEmpty(mTelPhone)) return;
        // option 0 copies the number, any other option calls it
        new CustomerCommonDialog.Builder(this)
                .setListener((which) -> {
                    if (which == 0) {
                        StringUtils.copy(this, mTelPhone);
                        ToastUtils.show("已复制到剪切板");
                    } else {
                        AppUtils.callPhone(this, mTelPhone);
                    }
                })
                .show();
    }
}
