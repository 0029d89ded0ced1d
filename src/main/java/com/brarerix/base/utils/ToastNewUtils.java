/*
 * Shows a centered toast built from a custom layout with an icon and a text line, inflated against
 * the application context from BaseApplication, so no Activity is needed. The one-argument show
 * uses the success icon and delegates to show(int, String); showWarning160 does the same with the
 * warning layout and a long duration instead of a short one.
 */
package com.brarerix.base.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarerix.base.R;
import com.brarerix.base.base.BaseApplication;

/**
 * toast统一管理类
 */

public class ToastNewUtils {

    public static void show(String content) {
        show(R.drawable.ic_success, content);
    }

    public static void show(int imgResId, String content) {
        LayoutInflater inflate = LayoutInflater.from(BaseApplication.getApp());

        @SuppressLint("InflateParams")
        View view = inflate.inflate(R.layout.layout_toast, null);
        // Both methods expect their layout to contain views with ids img_warn and tv_content; if
        // one is absent, findViewById returns null and the next call on it throws.
        ImageView imgWarn = view.findViewById(R.id.img_warn);
        imgWarn.setImageResource(imgResId);

        TextView tvContent = view.findViewById(R.id.tv_content);
        // Empty or null content hides the text view; setText still runs afterwards, so the hidden
        // view holds the value.
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        }
        tvContent.setText(content);

        Toast toast = new Toast(BaseApplication.getApp());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }

    public static void showWarning160(int imgResId, String content) {
        LayoutInflater inflate = LayoutInflater.from(BaseApplication.getApp());

        @SuppressLint("InflateParams")
        View view = inflate.inflate(R.layout.layout_toast_warning, null);
        ImageView imgWarn = view.findViewById(R.id.img_warn);
        imgWarn.setImageResource(imgResId);

        TextView tvContent = view.findViewById(R.id.tv_content);
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        }
        tvContent.setText(content);

        Toast toast = new Toast(BaseApplication.getApp());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
