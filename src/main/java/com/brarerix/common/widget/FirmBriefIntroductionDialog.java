/*
 * Builds a centered, full-width dialog fragment showing a company logo and an introduction text.
 * All content is set in the Builder's constructor. The close icon is the only view with a click
 * handler.
 */
package com.brarerix.common.widget;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.BaseDialog;
import com.brarerix.base.widget.BaseDialogFragment;
import com.brarerix.common.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 公司简介弹窗
 */
public final class FirmBriefIntroductionDialog {

    public static final class Builder extends BaseDialogFragment.Builder<Builder> implements View.OnClickListener {

        private ImageView mCancelView;
        private SimpleDraweeView mIvLogo;
        private TextView mTvInfo;

        private boolean mAutoDismiss = true;

        public Builder(FragmentActivity activity, String logoUrl, String info) {
            super(activity);
            setContentView(R.layout.dialog_firm_brief_introduction);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            mCancelView = findViewById(R.id.iv_update_close);
            mIvLogo = findViewById(R.id.iv_logo);
            mTvInfo = findViewById(R.id.tv_info);

            // An empty or null logo URL shows the default company drawable. Otherwise the image is
            // loaded from the URL through Fresco.
            if(TextUtils.isEmpty(logoUrl))
                mIvLogo.setImageResource(R.drawable.base_ic_default_company);
            else
                FrescoUtil.loadImage(mIvLogo,logoUrl);
            // Lets long introduction text scroll inside the view.
            mTvInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
            mTvInfo.setText(info);

            mCancelView.setOnClickListener(this);
        }

        /**
         * Returns this builder for chaining. Passing false makes the close icon do nothing.
         */
        public Builder setAutoDismiss(boolean autoDismiss) {
            mAutoDismiss = autoDismiss;
            return this;
        }


        @Override
        public void onClick(View v) {
            // mAutoDismiss defaults to true, so the close icon dismisses the dialog unless
            // setAutoDismiss(false) was called.
            if(mAutoDismiss)
                dismiss();
        }

    }
}
