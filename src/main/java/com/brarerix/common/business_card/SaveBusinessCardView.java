/*
 * Shows a business card inside a RelativeLayout, with name, job, avatar, company, phone, address
 * and a QR code image. Every constructor inflates the same layout and caches its child views, so
 * setData can be called right after construction. setData fills the views from a
 * QueryMyCardListResult. When the card has no avatar or name, it falls back to the logo and name
 * stored by SharedUtils, and it hides each optional field that is empty.
 */
package com.brarerix.common.business_card;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.QueryMyCardListResult;
import com.facebook.drawee.view.SimpleDraweeView;

public class SaveBusinessCardView extends RelativeLayout
{
  private TextView             mTvName;
  private TextView             mTvJob;
  private SimpleDraweeView     mIvHead;
  private TextView             mTvCompany;
  private TextView             mTvPhone;
  private ConstraintLayout     mLayoutAddress;
  private TextView             mTvAddress;
  private SimpleDraweeView     mIvQrCode;

  public SaveBusinessCardView(Context context)
  {
    super(context);
    initView();
  }

  public SaveBusinessCardView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initView();
  }

  public SaveBusinessCardView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    initView();
  }

  public SaveBusinessCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView();
  }

  private void initView()
  {
    // The view is inflated without attaching it, then added with MATCH_PARENT params so the card
    // fills this layout.
    View view =
        LayoutInflater.from(getContext()).inflate(R.layout.common_view_save_picture, this, false);
    mTvName = view.findViewById(R.id.tv_name);
    mTvJob = view.findViewById(R.id.tv_job);
    mIvHead = view.findViewById(R.id.iv_head);
    mTvCompany = view.findViewById(R.id.tv_company);
    mTvPhone = view.findViewById(R.id.tv_phone);
    mLayoutAddress = view.findViewById(R.id.layout_address);
    mTvAddress = view.findViewById(R.id.tv_address);
    mIvQrCode = view.findViewById(R.id.iv_qr_code);
    addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  public void setData(Bitmap qrCodeBitmap, QueryMyCardListResult info)
  {
    // The QR bitmap is set as given. Building it is left to the caller.
    mIvQrCode.setImageBitmap(qrCodeBitmap);
    String userHead = info.getUserHead();
    // TextUtils.isEmpty treats null and "" alike. In either case the avatar comes from the stored
    // user's logo instead.
    if (TextUtils.isEmpty(userHead))
    {
      String userLogo = SharedUtils.getUserInfo().getUserLogo();
      FrescoUtil.loadImage(mIvHead, userLogo);
    }
    else
    {
      FrescoUtil.loadImage(mIvHead, userHead);
    }
    String userName = info.getUserName();
    String userNameShare = SharedUtils.getUserName();
    // The stored user name replaces an empty card name. For example, a null getUserName shows
    // SharedUtils.getUserName().
    mTvName.setText(TextUtils.isEmpty(userName) ? userNameShare : userName);
    String teamName = info.getTeamName();
    // Company, job and phone are set to GONE when empty. This method never sets them back to
    // VISIBLE.
    if (TextUtils.isEmpty(teamName))
    {
      mTvCompany.setVisibility(GONE);
    }
    else
    {
      mTvCompany.setText(teamName);
    }
    String employeeJob = info.getEmployeeJob();
    if (TextUtils.isEmpty(employeeJob))
    {
      mTvJob.setVisibility(GONE);
    }
    else
    {
      mTvJob.setText(employeeJob);
    }
    String userPhone = info.getUserPhone();
    if (TextUtils.isEmpty(userPhone))
    {
      mTvPhone.setVisibility(GONE);
    }
    else
    {
      mTvPhone.setText(userPhone);
    }
    String teamSite = info.getTeamSite();
    if (TextUtils.isEmpty(teamSite))
    {
      mLayoutAddress.setVisibility(GONE);
    }
    else
    {
      // The address block is set to VISIBLE again. A reused view can therefore show an address
      // after an earlier call had hidden it.
      mLayoutAddress.setVisibility(VISIBLE);
      mTvAddress.setText(teamSite);
    }
  }
}
