/*
 * Shows a prompt to upgrade to VIP or SVIP, with texts chosen by the grade given at construction.
 * Grade 2 shows SVIP wording; any other value shows VIP wording. Each button dismisses the dialog
 * first; "learn more" and "upgrade" then pass the grade to the listener, so a listener must be set
 * before either can be tapped. The learn-more button shows only when the three-argument
 * constructor is called with true.
 */
package com.brarerix.common.market.config_function_model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;

public class UpgradeToVIPDialog extends BaseDialog implements View.OnClickListener {
    private NoDoubleClickTextView mTvLearnMore;
    private NoDoubleClickTextView mTvUpgradeLater;
    private NoDoubleClickTextView mTvUpgradeToSvip;
    private TextView tvTitle;
    private TextView tvDesc;


    private UpgradeToVIPListener listener;
    /**
     * The default of 1 is always overwritten by the constructor before initView reads it.
     */
    private int mGrade = 1;


    public UpgradeToVIPDialog(@NonNull Context context, int grade, boolean showLearnMore) {
        super(context, R.layout.common_dialog_upgrade_to_svip);
        this.mGrade = grade;
        // initView looks up views in the layout that the superclass constructor was given, and it
        // needs mGrade set first.
        initView(showLearnMore);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.IOSAnimStyle);
        }
        setCancelable(true);
    }

    public UpgradeToVIPDialog(@NonNull Context context, int grade) {
        this(context, grade, false);
    }

    private void initView(boolean showLearnMore) {

        mTvLearnMore = findViewById(R.id.tv_learn_more);
        mTvUpgradeLater = findViewById(R.id.tv_upgrade_later);
        mTvUpgradeToSvip = findViewById(R.id.tv_upgrade_to_svip);
        tvTitle = findViewById(R.id.tv_title);
        tvDesc = findViewById(R.id.tv_desc);

        if (showLearnMore) {
            mTvLearnMore.setVisibility(View.VISIBLE);
        } else {
            mTvLearnMore.setVisibility(View.GONE);
        }

        // Only 2 selects SVIP; for example, 0 or 3 still show the VIP texts.
        if (mGrade == 2) {
            tvTitle.setText("升级为SVIP");
            mTvUpgradeToSvip.setText("升级为SVIP");
            tvDesc.setText("您配置的模块功能中包含SVIP的功能，若想使用该功能需升级为SVIP会员。");
            mTvLearnMore.setText("马上了解SVIP会员详情");
        } else {
            tvTitle.setText("升级为VIP");
            mTvUpgradeToSvip.setText("升级为VIP");
            tvDesc.setText("您配置的模块功能中包含VIP的功能，若想使用该功能需升级为VIP会员。");
            mTvLearnMore.setText("马上了解VIP会员详情");
        }

        initListener();
    }

    private void initListener() {

        mTvLearnMore.setOnClickListener(this);
        mTvUpgradeLater.setOnClickListener(this);
        mTvUpgradeToSvip.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == mTvLearnMore.getId()) {
            dismiss();
            // The grade passed is the one fixed at construction, not anything chosen in the
            // dialog.
            listener.learnMore(mGrade);
        } else if (v.getId() == mTvUpgradeLater.getId()) {
            // "Later" only closes the dialog and never calls the listener.
            dismiss();

        } else if (v.getId() == mTvUpgradeToSvip.getId()) {
            dismiss();
            listener.upgradeTo(mGrade);
        }

    }

    /**
     * Returns this so the setter can be chained with show().
     */
    public UpgradeToVIPDialog setListener(UpgradeToVIPListener listener) {
        this.listener = listener;
        return this;
    }

    public interface UpgradeToVIPListener {
        //去下单
        void upgradeTo(int grade);

        //了解详情(进会员详情页面)
        void learnMore(int grade);
    }

}
