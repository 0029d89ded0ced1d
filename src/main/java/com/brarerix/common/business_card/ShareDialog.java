/*
 * Shows a bottom sheet that shares a link, with a title and description, to QQ, WeChat Moments or
 * a WeChat chat through a ShareUtil the caller provides. Before any share button is tapped,
 * callers must call setShareUtil and either setData or setInviteTeamMemberData, because onClick
 * reads shareUtil, qrCode, shareTitle and description. setData builds the link from the web base
 * URL plus the stored user id and token. WeChat shares also attach a thumbnail: the white launcher
 * icon drawn on a white background.
 */
package com.brarerix.common.business_card;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.brarerix.base.BaseQQShareListener;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.utils.ShareUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.model.result.QueryMyCardListResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.text.MessageFormat;

public class ShareDialog extends BaseDialog implements View.OnClickListener
{
  private NoDoubleClickTextView mTvShareToSceneTimeline;
  private NoDoubleClickTextView mTvShareToQq;
  private NoDoubleClickTextView mTvShareToWechat;
  private NoDoubleClickTextView mTvShareCancel;

  private String qrCode;
  // 分享的标题
  private String shareTitle;
  // 分享的描述
  private String description;

  private ShareUtil shareUtil;

  private final BaseMVPActivity activity;

  public ShareDialog(BaseMVPActivity activity)
  {
    super(activity, R.layout.common_dialog_share_business_card);
    this.activity = activity;
    setWidth(1f);
    Window window = getWindow();
    // When there is no window, the constructor returns before initView, so no button gets a click
    // listener.
    if (window == null)
    {
      return;
    }
    window.setGravity(Gravity.BOTTOM);// 底部
    window.setWindowAnimations(R.style.bottom_sheet_anim_style);// 设置弹窗进出动画

    setCanceledOnTouchOutside(true);// 点击可消失
    setCancelable(true);// 可取消
    initView();
  }

  private void initView()
  {
    mTvShareToSceneTimeline = findViewById(R.id.tv_share_to_scene_timeline);
    mTvShareToQq = findViewById(R.id.tv_share_to_qq);
    mTvShareToWechat = findViewById(R.id.tv_share_to_wechat);
    mTvShareCancel = findViewById(R.id.tv_share_cancel);
    initListener();
  }

  private void initListener()
  {
    mTvShareToQq.setOnClickListener(this);
    mTvShareToSceneTimeline.setOnClickListener(this);
    mTvShareToWechat.setOnClickListener(this);
    mTvShareCancel.setOnClickListener(this);
  }

  @Override
  public void onClick(View v)
  {
    // Every tap closes the dialog before the chosen action runs.
    dismiss();
    final int id = v.getId();
    if (id == R.id.tv_share_to_qq)
    {
      // The app is shared to only when it is installed. Otherwise a toast says QQ is not
      // installed.
      if (shareUtil.isInstallQQ(activity))
      {
        shareUtil.shareToQQ(activity, qrCode, shareTitle, description, new BaseQQShareListener());
      }
      else
      {
        ToastUtils.show("QQ未安装");
      }
    }
    else if (id == R.id.tv_share_to_scene_timeline)
    {
      if (shareUtil.isInstallWeChat(activity))
      {
        final Bitmap bitmap = drawableToBitmap();
        shareUtil.shareToWXSceneTimeline(qrCode, shareTitle, description, null, bitmap);
      }
      else
      {
        ToastUtils.show("微信未安装");
      }
    }
    else if (id == R.id.tv_share_to_wechat)
    {
      if (shareUtil.isInstallWeChat(activity))
      {
        Bitmap bitmap = drawableToBitmap();
        shareUtil.shareToWXSceneSession(qrCode, shareTitle, description, bitmap);
      }
      else
      {
        ToastUtils.show("微信未安装");
      }
    }
    else if (id == R.id.tv_share_cancel)
    {
      if (isShowing())
      {
        dismiss();
      }
    }
  }

  /**
   * drawable转bitmap
   *
   * @return bitmap
   */
  private Bitmap drawableToBitmap()
  {
    // The bitmap takes the icon's intrinsic size and uses ARGB_8888 unless the drawable is opaque,
    // in which case it uses RGB_565. For example, a 96x96 translucent icon needs 96*96*4 = 36,864
    // bytes. It is filled white first, then the icon is drawn on top.
    final Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_launcher_white);
    final Bitmap bitmap =
        Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(),
                            drawable.getOpacity() != PixelFormat.OPAQUE ?
                                Bitmap.Config.ARGB_8888 :
                                Bitmap.Config.RGB_565);
    Bitmap bitmap1 = drawBg4Bitmap(getContext().getResources().getColor(R.color.white), bitmap);
    final Canvas canvas = new Canvas(bitmap1);
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    drawable.draw(canvas);
    return bitmap1;
  }

  /**
   * bitmap is the same object as orginBitmap, so the fill happens in place and the argument itself
   * is returned. A Canvas needs a mutable bitmap, which a bitmap from Bitmap.createBitmap(width,
   * height, config) is.
   */
  public static Bitmap drawBg4Bitmap(int color, Bitmap orginBitmap)
  {
    Paint paint = new Paint();
    paint.setColor(color);
    Bitmap bitmap = orginBitmap;
    Canvas canvas = new Canvas(bitmap);
    canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
    canvas.drawBitmap(orginBitmap, 0, 0, paint);
    return bitmap;
  }

  public ShareDialog setData(QueryMyCardListResult info)
  {
    // The passed info is changed: its qrCode becomes the share URL, with {0} replaced by the user
    // id and {1} by the token.
    info.setQrCode(MessageFormat.format(SystemConfig.CURRENT_URL_WEB_VIEW + "/share/business-card?userId={0}&Access_Token={1}", SharedUtils.getUserId(), SharedUtils.getToken()));
    this.qrCode = info.getQrCode();
    // Company and job lines are added only when they are non-empty, each on its own line. For
    // example, name "A", team "B" and no job give "姓名：A\n公司：B".
    final String company =
        !TextUtils.isEmpty(info.getTeamName()) ? ("\n公司：" + info.getTeamName()) : "";
    final String job =
        !TextUtils.isEmpty(info.getEmployeeJob()) ? ("\n职务：" + info.getEmployeeJob()) : "";
    this.description = "姓名：" + info.getUserName() + company + job;
    this.shareTitle = "这是我的名片，请惠存";
    return this;
  }

  public ShareDialog setInviteTeamMemberData(String logoUrl, String title, String des)
  {
    // The values are stored as given, with logoUrl going into the field that onClick shares as the
    // link.
    this.qrCode = logoUrl;
    this.description = des;
    this.shareTitle = title;
    return this;
  }

  /**
   * onClick uses shareUtil without a null check, so this must be called before any share button is
   * tapped.
   */
  public ShareDialog setShareUtil(ShareUtil shareUtil)
  {
    this.shareUtil = shareUtil;
    return this;
  }

}
