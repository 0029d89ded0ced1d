/*
 * Shows a bottom-sheet dialog with two share targets and a cancel button. Before it is shown, the
 * caller supplies the share content through setData and a ShareUtil through setShareUtil; both
 * setters return the dialog for chaining. Each tap closes the dialog and then checks whether a
 * specific package is installed. If it is not, a toast is shown; otherwise the chosen ShareUtil
 * method is called with the stored qrCode, title and description and with the launcher icon drawn
 * into a bitmap.
 */
package com.brarerix.crm.campaigns.campaigns_detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.brarerix.ModuleSelect;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.utils.ShareUtil;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.crm.R;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class CampaignsShareDialog extends BaseDialog implements View.OnClickListener {

    private final Activity activity;

    private NoDoubleClickTextView mTvShareToSceneTimeline, mTvShareToWechat, mTvShareCancel;

    private ShareUtil shareUtil;

    /**
     * Share content set through setData; it stays null until then.
     */
    private String qrCode;
    private String shareTitle;
    private String description;
    private String logo;

    public CampaignsShareDialog(Activity context) {
        super(context, R.layout.dialog_share_base);
        activity = context;
        setWidth(1);
        Window window = getWindow();
        // Without a window, the gravity, animation, cancel settings and view lookup are all
        // skipped, so the buttons get no listeners.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomAnimStyle);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        initView();
    }

    /**
     * Looks up the three buttons in dialog_share_base and then attaches this dialog as their click
     * listener.
     */
    private void initView() {
        // 分享到朋友圈
        mTvShareToSceneTimeline = findViewById(R.id.tv_share_to_scene_timeline);

        // 分享到微信
        mTvShareToWechat = findViewById(R.id.tv_share_to_wechat);

        // 取消按钮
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
        // Dismissal comes first, so every button closes the sheet, even when the install check
        // fails.
        dismiss();
        int id = v.getId();
        if (!isWeChatInstall(v.getContext())) {
            ToastUtils.show("暂未发现该应用");
            return;
        }
        if (id == R.id.tv_share_to_scene_timeline) {
            //分享到朋友圈
            shareUtil.shareToWXSceneTimeline(qrCode, shareTitle, description, null, drawableToBitmap());
        } else if (id == R.id.tv_share_to_wechat) {
            shareUtil.shareToWXSceneSession(qrCode, shareTitle, description, drawableToBitmap());

        } else if (id == R.id.tv_share_cancel) {
            if (isShowing()) {
                dismiss();
            }

        }
    }

    private void startSelectOrganizationActivity(){
        Class clz = null;
        try {
            clz = ModuleSelect.selectOrganizationActivity();
            if(clz == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.setClass(context, clz);
        intent.putExtra("title", "");
        intent.putExtra("page_mode", 9);
        context.startActivity(intent);
    }

    /**
     * Scans every installed package for an exact name match. It returns false when the list is
     * null or when nothing matches.
     */
    public static boolean isWeChatInstall(Context context) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                String pn = installedPackages.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }


    private Bitmap drawableToBitmap() {
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_launcher_white);
        // The bitmap takes the drawable's intrinsic size. A drawable that is not opaque gets
        // ARGB_8888 to keep its transparency, while an opaque one uses the smaller RGB_565.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable draws into its current bounds, which may
        // be empty.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Stores the share content; qrCode is passed as the first argument to both ShareUtil share
     * calls.
     */
    public CampaignsShareDialog setData(String qrCode, String shareTitle, String description) {
        this.qrCode = qrCode;
        this.shareTitle = shareTitle;
        this.description = description;
        return this;
    }

    /**
     * Must be called before a share button is tapped, because onClick uses shareUtil directly.
     */
    public CampaignsShareDialog setShareUtil(ShareUtil shareUtil) {
        this.shareUtil = shareUtil;
        return this;
    }
}
