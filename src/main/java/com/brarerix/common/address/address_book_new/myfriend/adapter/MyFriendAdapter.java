/*
 * Binds one MyFriendBean to a friend-list row through BaseQuickAdapter. Name and company always
 * set their text, and an empty value clears it. The optional job, industry, remark and contact
 * labels are hidden when their value is null or empty. Every branch sets the text or the
 * visibility, so a recycled row never shows values left over from its previous bean. The contact
 * name also decides the job label's left margin.
 */
package com.brarerix.common.address.address_book_new.myfriend.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MyFriendAdapter extends BaseQuickAdapter<MyFriendBean, BaseViewHolder> {

    public MyFriendAdapter(@Nullable List<MyFriendBean> data) {
        super(R.layout.common_fragment_my_friend_rv_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFriendBean item) {
        // Registers the more icon as a child-click view, so taps on it reach the adapter's
        // item-child click listener rather than the row click.
        helper.addOnClickListener(R.id.iv_my_friend_more);
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_icon);
        FrescoUtil.loadImage(simpleDraweeView, item.getToUserHeadUrl());
        String userName = item.getToUserName();
        // When the name is empty, the view's text is cleared. The same holds for
        // the company below.
        if (!TextUtils.isEmpty(userName))
            helper.setText(R.id.tv_name, userName);
        else
            helper.setText(R.id.tv_name, "");
        String job = item.getToEmployeeJob();
        if (!TextUtils.isEmpty(job)) {
            // A job longer than 10 characters is cut to its first 10 plus an ellipsis, so "Senior
            // Engineer" becomes "Senior Eng...".
            if (job.length() > 10) {
                job = job.substring(0, 10) + "...";
            }
            helper.setText(R.id.tv_profession, job);
            helper.getView(R.id.tv_profession).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_profession).setVisibility(View.GONE);
        }
        String company = item.getToTeamName();
        if (!TextUtils.isEmpty(company))
            helper.setText(R.id.tv_company, company);
        else
            helper.setText(R.id.tv_company, "");
        String industry = item.getTeamIndustry();
        if (!TextUtils.isEmpty(industry)) {
            helper.setText(R.id.tv_industry, industry);
            helper.getView(R.id.tv_industry).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_industry).setVisibility(View.GONE);
        }
        String remark = item.getRemarks();
        if (!TextUtils.isEmpty(remark)) {
            helper.setText(R.id.tv_remarks, remark);
            helper.getView(R.id.tv_remarks).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_remarks).setVisibility(View.GONE);
        }
        TextView tvContact = helper.getView(R.id.tv_contact);
        TextView tvProfession = helper.getView(R.id.tv_profession);
        String contactName = item.getContactsName();

        // The cast requires the profession view's parent in the row layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvProfession.getLayoutParams();

        // With no contact name, the contact label is hidden and the job label gets a 5 dp left
        // margin. With a contact name, that margin is 0.
        if(TextUtils.isEmpty(contactName)){
            tvContact.setVisibility(View.GONE);
            layoutParams.leftMargin = DensityUtils.dpToPx(mContext, 5);
        }else{
            tvContact.setText(contactName);
            tvContact.setVisibility(View.VISIBLE);
            layoutParams.leftMargin = 0;
        }

        // Setting the changed params again makes the view lay itself out with the new margin.
        tvProfession.setLayoutParams(layoutParams);
    }
}
