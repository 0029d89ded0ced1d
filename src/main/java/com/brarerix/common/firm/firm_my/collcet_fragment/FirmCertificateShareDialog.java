/*
 * Bottom-sheet dialog that shares a firm link to WeChat, either to Moments or to a chat. Callers
 * chain setData and setShareUtil before showing it, because onClick reads the URL, title,
 * description and share helper they fill in. Each tap closes the dialog first, checks that WeChat
 * is installed, and then acts on the view id. A thumbnail is drawn fresh from the launcher icon
 * for each share.
 */
package com.brarerix.common.firm.firm_my.collcet_fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.brarerix.ModuleSelect;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.utils.ShareUtil;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.model.firm.FirmWebShareInfoBean;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class FirmCertificateShareDialog extends BaseDialog implements View.OnClickListener {
    private final Activity activity;
    private NoDoubleClickTextView mTvShareToSceneTimeline;
    private NoDoubleClickTextView mTvShareToWechat;
    private NoDoubleClickTextView mTvShareCancel;

    /**
     * Stays null until setShareUtil is called, so it must be set before either share button can be
     * tapped.
     */
    private ShareUtil shareUtil;
    private String logo;
    /**
     * Holds the share link taken from the bean's URL, not image data.
     */
    private String qrCode;
    private String shareTitle;
    private String description;

    public FirmCertificateShareDialog(Activity activity) {
        super(activity, R.layout.common_dialog_share_firm_with_no_colleague);

        this.activity = activity;
        setWidth(1.0F);
        Window window = getWindow();
        // With no window the constructor returns early, so initView never runs and the button
        // fields and their listeners stay unset.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_sheet_anim_style);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }


    private void initView() {
        mTvShareToSceneTimeline = findViewById(R.id.tv_share_to_scene_timeline);
        mTvShareToWechat = findViewById(R.id.tv_share_to_wechat);
        mTvShareCancel = findViewById(R.id.tv_share_cancel);
        initListener();
    }

    private void initListener() {
        mTvShareToSceneTimeline.setOnClickListener(this);
        mTvShareToWechat.setOnClickListener(this);
        mTvShareCancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        // The dialog is dismissed before anything else, so every tap closes it, even when WeChat
        // turns out to be missing.
        dismiss();
        int viewId = v.getId();
        // The check runs before the id is read, so without WeChat any tap, Cancel included, ends
        // at the toast.
        boolean wxInstall = isWeChatInstall(v.getContext());
        if (!wxInstall) {
            // The toast says the app was not found.
            ToastUtils.show("暂未发现该应用");
            return;
        }
        if (viewId == R.id.tv_share_to_scene_timeline) {
            shareUtil.shareToWXSceneTimeline(qrCode, shareTitle, description, null, drawableToBitmap());
        } else if (viewId == R.id.tv_share_to_wechat) {
            shareUtil.shareToWXSceneSession(qrCode, shareTitle, description, drawableToBitmap());
        } else if (viewId == R.id.tv_share_to_colleague) {
            startSelectOrganizationActivity();
        } else if (viewId == R.id.tv_share_cancel) {
            if (isShowing()) {
                dismiss();
            }
        }
    }

    private void startSelectOrganizationActivity() {
        // The target activity class is resolved at runtime through ModuleSelect. A null result or
        // any exception just returns, so nothing is opened.
        Class<?> clazz = null;
        try {
            clazz = ModuleSelect.selectOrganizationActivity();
            if (clazz == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this.context, clazz);
        intent.putExtra("title", "");
        // The page_mode extra of 9 and an empty title are passed as they are to the organization
        // picker.
        intent.putExtra("page_mode", 9);
        this.context.startActivity(intent);
    }

    /**
     * Scans the full installed-package list for WeChat's package name, one entry at a time. A null
     * list gives false.
     */
    public static boolean isWeChatInstall(Context context) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pInfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                String pn = pInfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Renders the white launcher icon into a new bitmap at the icon's intrinsic size, as the share
     * thumbnail. A non-opaque drawable gets ARGB_8888 so its alpha survives, and an opaque one
     * gets RGB_565, which uses half the memory. createBitmap throws if either intrinsic size is
     * zero or less, so the icon must have a real size.
     */
    private Bitmap drawableToBitmap() {
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_launcher_white);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // A drawable with empty bounds draws nothing, so its bounds are set to the full bitmap
        // before drawing.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The bean must be non-null. The description defaults by type: 0 means shared company info, 1
     * means shared portal news, and any other value means shared company news. Any non-empty
     * firmDescribe then replaces it. For example, type 1 with firmDescribe "abc" gives "abc", and
     * type 1 with "" keeps the portal-news text. Returns this so calls can be chained.
     */
    public FirmCertificateShareDialog setData(FirmWebShareInfoBean firmWebShareInfoBean, String firmDescribe) {
        this.qrCode = firmWebShareInfoBean.getUrl();
        this.shareTitle = firmWebShareInfoBean.getFirmName();
        if (firmWebShareInfoBean.getType() == 0) {
            this.description = "分享了一条公司信息";
        } else if (firmWebShareInfoBean.getType() == 1) {
            this.description = "分享了门户动态";
        } else {
            this.description = "分享了一条公司资讯";
        }
        if (!TextUtils.isEmpty(firmDescribe)) {
            this.description = firmDescribe;
        }
        return this;
    }

    public FirmCertificateShareDialog setShareUtil(ShareUtil shareUtil) {
        this.shareUtil = shareUtil;
        return this;
    }
}
