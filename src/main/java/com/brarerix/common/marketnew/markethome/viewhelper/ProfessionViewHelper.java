/*
 * Builds one carousel page for a paid user. The constructor stores its arguments, inflates the
 * layout, loads the image, wires the click handler and then styles the duration label, in that
 * order. A click opens the membership screen or the configuration screen depending on the stored
 * user type.
 */
package com.brarerix.common.marketnew.markethome.viewhelper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.marketnew.configure.ConfigActivity;
import com.brarerix.common.marketnew.markethome.userStatus.UserGrade;
import com.brarerix.common.marketnew.memeber.MemberActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

/**
 * @Decription: 专业版
 */
public class ProfessionViewHelper extends ViewHelper {

    private Context mContext;
    private SimpleDraweeView mImg;
    private TextView mDurationTv;
    private TextView mPurchaseTv;
    private String mUrl;
    private int mUserType;
    private String mContent;

    /**
     * setStatus must run after initView, because it uses mDurationTv, which initView looks up.
     */
    public ProfessionViewHelper(Context context, int userType, String url, String content){
        this.mContext = context;
        this.mUserType = userType;
        this.mUrl = url;
        this.mContent = content;
        initView(mContext);
        setStatus();
    }

    private void initView(Context context) {
        // Assigns the mView field inherited from ViewHelper, which getView returns.
        mView = LayoutInflater.from(context).inflate(R.layout.shop_home_vp_item, null);
        if (mView != null) {
            mImg = mView.findViewById(R.id.img);
            FrescoUtil.loadImage(mImg, mUrl);
        }
        mDurationTv = mView.findViewById(R.id.tv_duration);
        mPurchaseTv = mView.findViewById(R.id.tv_purchase);
        mView.setOnClickListener(v -> {
            ToastUtils.show("onClick");
            // Example: types 1, 3 and 4 open MemberActivity, while 0, 2 and any negative value
            // open ConfigActivity.
            if (mUserType > 0 && mUserType != 2) {
                mContext.startActivity(new Intent(mContext, MemberActivity.class));
            } else {
                mContext.startActivity(new Intent(mContext, ConfigActivity.class));
            }
        });
    }

    private void setStatus() {
        // A null or empty content hides the label and leaves its background untouched.
        if (TextUtils.isEmpty(mContent)) {
            mDurationTv.setVisibility(View.GONE);
            return;
        }
        mDurationTv.setText(mContent);
        // Types 1 and 2 get the overdue background and types 3, 4 and 5 the permanent one; any
        // other value keeps the layout's default background.
        switch (mUserType){
            case UserGrade.STANDARD_GRADE:    // 标准版
            case 2:
                mDurationTv.setBackgroundResource(R.drawable.bg_shop_home_overdue);
                break;
            case UserGrade.PROFESSION_GRADE:    // 专业版
            case UserGrade.PROFESSION_TRY_GRADE:   // 专业试用版
            case 5:
                mDurationTv.setBackgroundResource(R.drawable.bg_shop_home_permanent);
                break;
        }
    }

    @Override
    public View getView() {
        return mView;
    }
}
