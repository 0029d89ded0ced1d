/*
 * Shows a modal agreement prompt whose body text has two tappable, accent-coloured ranges, which
 * open AgreementNewActivity with type 1 or type 2. Creating the dialog builds the spans, makes it
 * non-cancelable and shows it at once, so callers attach the accept callback through rightListener
 * afterwards. The decline button closes the dialog, finishes the owning activity and calls
 * ActivityManage.onExit(). The accept button runs the callback, saves true through
 * SharedUtils.saveFirstLogin and then dismisses.
 */
package com.brarerix.common.login.loginAndRegister;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.brarerix.base.base.ActivityManage;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.login.agreement_new.AgreementNewActivity;
import com.brarerix.mvp.BaseMVPActivity;

public class AgreementDialog extends BaseDialog implements View.OnClickListener{
    private BaseMVPActivity activity;

    /**
     * 构造方法
     *
     */
    AgreementDialog(BaseMVPActivity activity) {
        // The layout passed here must contain tv_pic, tv3 and tv4, because initView looks them up
        // right away, before show().
        super(activity, R.layout.common_dialog_agreement);
        this.activity = activity;
        initView();
        // Back presses and outside taps cannot close it, so tv3 and tv4 are the only ways out.
        setCancelable(false);
        show();
    }

    private OnSureClickListener sureListener;

    private void initView() {

        NoDoubleClickTextView content = findViewById(R.id.tv_pic);
        findViewById(R.id.tv3).setOnClickListener(this);
        findViewById(R.id.tv4).setOnClickListener(this);

        // The span offsets below are fixed, so the layout text must be at least 18 characters long
        // or setSpan throws IndexOutOfBoundsException. Changing the wording means moving the
        // ranges 4 to 10 and 12 to 18, where each end is exclusive.
        String contentStr = content.getText().toString();
        SpannableString spanStr = new SpannableString(contentStr);
        //设置下划线文字
        ClickableSpan clickUserSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent mIntent = new Intent(activity, AgreementNewActivity.class);
                mIntent.putExtra("type", 1);
                activity.startActivity(mIntent);

            }
        };
        spanStr.setSpan(clickUserSpan, 4, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置文字的前景色
        ForegroundColorSpan colorSpanUser = new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent));

        spanStr.setSpan(colorSpanUser, 4, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        ClickableSpan clickPrivacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent mIntent = new Intent(activity, AgreementNewActivity.class);
                mIntent.putExtra("type", 2);
                activity.startActivity(mIntent);
            }
        };
        spanStr.setSpan(clickPrivacySpan, 12, 18, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置文字的前景色
        ForegroundColorSpan colorSpanPrivacy = new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent));

        spanStr.setSpan(colorSpanPrivacy, 12, 18, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        content.setText(spanStr);
        //设置下面这个，点击才会起作用
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }



    /**
     * 设置确定点击事件
     */
    public AgreementDialog rightListener(OnSureClickListener listener) {

        sureListener = listener;
        return this;
    }






    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv3) {
            if (isShowing()) {
                dismiss();
            }

            activity.finish();
            ActivityManage.onExit();
        } else if (i == R.id.tv4) {
            // The callback runs before the flag is saved and before dismissal, so it still sees
            // the dialog as showing.
            if (sureListener != null) {
                sureListener.onRightClick();
            }
            SharedUtils.saveFirstLogin(true);
            if (isShowing()) {
                dismiss();
            }
        }
    }


    public interface OnSureClickListener {
        void onRightClick();

    }
}
