/*
 * A bottom share sheet that sends a firm page to one of five destinations: a company-circle post,
 * a colleague picker, an in-app friend, WeChat Moments or a WeChat chat, plus a cancel button. The
 * caller fills it through setData and setShareUtil, and the click handlers then read the fields
 * those two set. In onClick every tap first closes the dialog, then the branch is chosen by view
 * id. The in-app paths build Intents straight from infoBean. The WeChat paths first scan the
 * installed packages, then pass the url, title, description and a rasterized launcher icon to
 * ShareUtil.
 */
package com.brarerix.common.firm.firm_detail;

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
import com.brarerix.common.model.firm.FirmChildWebViewShareBean;
import com.brarerix.common.model.firm.FirmWebShareInfoBean;
import com.hjq.toast.ToastUtils;

import java.util.List;

/**
 * A single listener instance serves all six buttons, which is why onClick branches on the clicked
 * view's id.
 */
public class FirmWebShareDialog extends BaseDialog implements View.OnClickListener {
    private NoDoubleClickTextView mTvShareToCompanyCircle;
    private NoDoubleClickTextView mTvShareToFriend;
    private NoDoubleClickTextView mTvShareToSceneTimeline;
    private NoDoubleClickTextView mTvShareToWechat;
    private NoDoubleClickTextView mTvShareCancel;
    private NoDoubleClickTextView mTvShareColleague;

    /**
     * This is kept separately from the dialog context because shareToMyFriend starts its screen
     * from it.
     */
    private final Activity activity;
    private ShareUtil shareUtil;
    private FirmWebShareInfoBean infoBean;
    private String shareTitle;
    private String description;
    /**
     * setData fills this with infoBean's url, and both WeChat calls send it as the link.
     */
    private String qrCode;
    private String logo;

    public FirmWebShareDialog(Activity activity) {
        super(activity, R.layout.common_dialog_share_firm);

        this.activity = activity;
        setWidth(1.0f);

        // The window can be null, and in that case the constructor returns here and the rest of
        // the setup below is skipped.
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_sheet_anim_style);

        // Tapping outside the sheet or pressing back closes it.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // The layout is set by the super constructor, so the findViewById calls in initView can
        // find the buttons.
        initView();
    }

    private void initView() {
        mTvShareToCompanyCircle = findViewById(R.id.tv_share_to_company_circle);
        mTvShareColleague = findViewById(R.id.tv_share_to_colleague);
        mTvShareToFriend = findViewById(R.id.tv_share_to_friend);
        mTvShareToSceneTimeline = findViewById(R.id.tv_share_to_scene_timeline);
        mTvShareToWechat = findViewById(R.id.tv_share_to_wechat_friends);
        mTvShareCancel = findViewById(R.id.tv_share_cancel);

        initListener();
    }

    /**
     * All six buttons share this dialog as their listener.
     */
    private void initListener() {
        mTvShareToCompanyCircle.setOnClickListener(this);
        mTvShareColleague.setOnClickListener(this);
        mTvShareToFriend.setOnClickListener(this);
        mTvShareToSceneTimeline.setOnClickListener(this);
        mTvShareToWechat.setOnClickListener(this);
        mTvShareCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // dismiss runs before any branch, so the sheet closes on every choice, cancel included.
        dismiss();
        int i = v.getId();
        if (i == R.id.tv_share_to_company_circle) {
            shareToCompanyCircle();

        } else if (i == R.id.tv_share_to_colleague) {
            startSelectOrganizationActivity();

        } else if (i == R.id.tv_share_to_friend) {
            shareToMyFriend();

        } else if (i == R.id.tv_share_to_scene_timeline) {
            // If WeChat is not installed, a toast is shown and the method returns before shareUtil
            // is touched.
            boolean weChatInstall = isWeChatInstall(v.getContext());
            if (!weChatInstall) {
                ToastUtils.show("暂未发现该应用");
                return;
            }

            // Sends the URL from setData, the firm name, the chosen description, a null fourth
            // argument and a freshly drawn icon bitmap.
            shareUtil.shareToWXSceneTimeline(qrCode, shareTitle, description, null, drawableToBitmap());

        } else if (i == R.id.tv_share_to_wechat_friends) {
            boolean weChatInstall = isWeChatInstall(v.getContext());
            if (!weChatInstall) {
                ToastUtils.show("暂未发现该应用");
                return;
            }

            // Uses the same fields as the Moments branch, but without the extra null argument.
            shareUtil.shareToWXSceneSession(qrCode, shareTitle, description, drawableToBitmap());


        } else if (i == R.id.tv_share_cancel) {
            if (isShowing()) {
                dismiss();
            }

        }
    }


    /**
     * Copies infoBean's title, cover url (as the logo) and url, plus the description, into a
     * FirmChildWebViewShareBean. It then sends that bean as "bean" with flag 1 to the activity
     * class ModuleSelect returns. Any exception thrown along the way is caught and printed, and no
     * screen opens.
     */
    private void shareToMyFriend() {
        try {
            Intent intent = new Intent(activity, ModuleSelect.toMyFriendActivity());
            FirmChildWebViewShareBean firmChildWebViewShareBean = new FirmChildWebViewShareBean();
            firmChildWebViewShareBean.setTitle(infoBean.getTitle());
            firmChildWebViewShareBean.setLogo(infoBean.getCoverUrl());
            firmChildWebViewShareBean.setContent(description);
            firmChildWebViewShareBean.setUrl(infoBean.getUrl());
            intent.putExtra("bean", firmChildWebViewShareBean);
            intent.putExtra("flag", 1);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The publish screen is looked up by class name at runtime. If that class is not in the app,
     * ClassNotFoundException is caught and nothing opens. The extras carry infoBean's id type, id,
     * product id, url, title and cover url.
     */
    private void shareToCompanyCircle() {
        Class<?> c;
        try {
            c = Class.forName("com.brarerix.esp.circle.publishmoment.PublishMomentActivity");
            Intent intent = new Intent(getContext(), c);
            intent.putExtra("ext_member_type", infoBean.getIdType());
            intent.putExtra("id", infoBean.getId());
            intent.putExtra("firm_product_id", infoBean.getProductId());
            intent.putExtra("url", infoBean.getUrl());
            intent.putExtra("title", infoBean.getTitle());
            intent.putExtra("image_result", infoBean.getCoverUrl());
            getContext().startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * If ModuleSelect returns null or throws, this returns without navigating. Otherwise it opens
     * the picker with an empty title and page_mode 9.
     */
    private void startSelectOrganizationActivity() {
        Class<?> c;
        try {
            c = ModuleSelect.selectOrganizationActivity();
            if (c == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, c);
        intent.putExtra("title", "");
        intent.putExtra("page_mode", 9);

        context.startActivity(intent);
    }

    /**
     * Walks every installed package (flags 0) and returns true on the first whose name matches the
     * WeChat package. A null list counts as not installed.
     */
    public static boolean isWeChatInstall(Context mContext) {
        PackageManager pm = mContext.getPackageManager();
        List<PackageInfo> pack = pm.getInstalledPackages(0);
        if (pack != null) {
            for (int i = 0; i < pack.size(); i++) {
                String appName = pack.get(i).packageName;
                if (appName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Draws the white launcher icon at its intrinsic size into a new bitmap on every call.
     * ARGB_8888 is picked when the drawable is not opaque, so transparency is kept; otherwise
     * RGB_565 is used.
     */
    private Bitmap drawableToBitmap() {
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_launcher_white);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // A drawable paints only inside its bounds, so without this line the canvas would stay
        // blank.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Picks a fixed description by infoBean type: 0, 1, or any other value. A non-empty
     * description argument replaces it, so type 1 with "" keeps the type-1 phrase, while type 1
     * with "abc" gives "abc". Returns this so it can be chained with setShareUtil.
     */
    public FirmWebShareDialog setData(FirmWebShareInfoBean infoBean, String description) {
        this.infoBean = infoBean;
        qrCode = infoBean.getUrl();
        this.shareTitle = infoBean.getFirmName();

        if (infoBean.getType() == 0) {
            this.description = "分享了一条公司信息";
        } else if (infoBean.getType() == 1) {
            this.description = "分享了门户动态";
        } else {
            this.description = "分享了一条公司资讯";
        }

        if (!TextUtils.isEmpty(description)) {
            this.description = description;
        }

        return this;
    }

    /**
     * Both WeChat branches call through this object.
     */
    public FirmWebShareDialog setShareUtil(ShareUtil shareUtil) {
        this.shareUtil = shareUtil;
        return this;
    }
}
