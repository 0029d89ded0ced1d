/*
 * Bottom-sheet dialog that shares a circle post to QQ, WeChat chat or WeChat timeline. Callers
 * chain setData, which builds the share link from the post id, and setShareUtil, which registers
 * the WeChat and QQ helpers, before calling show. Each share button hands the link, the title and
 * a fixed description to ShareUtil. The WeChat buttons also pass a bitmap drawn from the white
 * launcher icon.
 */
package com.brarerix.common.user_info.dynamic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.brarerix.base.BaseQQShareListener;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.utils.ShareUtil;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.model.result.QueryMyCardListResult;
import com.brarerix.mvp.BaseMVPActivity;

import java.text.MessageFormat;

public class CircleShareDialog extends BaseDialog implements View.OnClickListener {

	private NoDoubleClickTextView mTvShareToSceneTimeline;
	private NoDoubleClickTextView mTvShareToQq;
	private NoDoubleClickTextView mTvShareToWechat;
	private NoDoubleClickTextView mTvShareCancel;
	private String qrCode, shareTitle, description;
	private ShareUtil shareUtil;
	private final BaseMVPActivity activity;


    /**
     * If the dialog has no window, the constructor returns before initView, which leaves the
     * buttons unbound and without listeners.
     */
    public CircleShareDialog(BaseMVPActivity activity) {
        super(activity, R.layout.common_dialog_share_business_card);
        this.activity = activity;
        setWidth(1.0f);
        Window window = getWindow();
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
		mTvShareToSceneTimeline = ((NoDoubleClickTextView) findViewById(R.id.tv_share_to_scene_timeline));
		mTvShareToQq = ((NoDoubleClickTextView) findViewById(R.id.tv_share_to_qq));
		mTvShareToWechat = ((NoDoubleClickTextView) findViewById(R.id.tv_share_to_wechat));
		mTvShareCancel = ((NoDoubleClickTextView) findViewById(R.id.tv_share_cancel));
		initListener();
	}

	private void initListener() {
		mTvShareToQq.setOnClickListener(this);
		mTvShareToSceneTimeline.setOnClickListener(this);
		mTvShareToWechat.setOnClickListener(this);
		mTvShareCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every button, cancel included, dismisses the dialog first, so it closes before the share
		// call runs.
		dismiss();
		int i = v.getId();
		if (i == R.id.tv_share_to_qq) {    //分享给QQ
			// The share branches dereference shareUtil, so setShareUtil must have been given a
			// non-null instance before any tap.
			shareUtil.shareToQQ(activity, qrCode, shareTitle, description, new BaseQQShareListener());
		} else if (i == R.id.tv_share_to_scene_timeline) {
			shareUtil.shareToWXSceneTimeline(qrCode, shareTitle, description, null, drawableToBitmap());
		} else if (i == R.id.tv_share_to_wechat) {
			shareUtil.shareToWXSceneSession(qrCode, shareTitle, description, drawableToBitmap());
		} else if (i == R.id.tv_share_cancel) {
			if (isShowing()) {
				dismiss();
			}
		}
	}

	private Bitmap drawableToBitmap() {
		Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_launcher_white);
		// The bitmap takes the drawable's intrinsic size. It keeps an alpha channel (ARGB_8888)
		// unless the drawable reports itself opaque, in which case RGB_565 is used. setBounds
		// below makes the drawing fill the whole bitmap.
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight(),
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
						: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	public CircleShareDialog setData(QueryMyCardListResult result, Long id, String shareTitle) {
		// The id is turned into a string before MessageFormat sees it, because a Long argument
		// would get grouping separators: 12345 would appear as "12,345" in the query. A null id
		// yields the text "null". The link is written into result and then read back as qrCode.
		result.setQrCode(MessageFormat.format(SystemConfig.CURRENT_URL_WEB_VIEW
				+ "/share/circle-detail?id={0}", "" + id));
		qrCode = result.getQrCode();
		description = "分享了一条职场动态";
		this.shareTitle = shareTitle;
		return this;
	}

	public CircleShareDialog setShareUtil(ShareUtil shareUtil) {
		this.shareUtil = shareUtil;
		// Registration with both services happens as soon as a non-null helper is supplied, ahead
		// of any share call in onClick.
		if (shareUtil != null) {
			shareUtil.regToWX(getContext());
			shareUtil.regToQQ(getContext());
		}
		return this;
	}
}
