/*
 * Binds each followed-user DataBean to one row. It loads the avatar through Fresco, fills the name
 * and profile fields, and shows one of three follow buttons according to relationType. convert
 * runs on every bind, including when a recycled view is reused, so click registration and
 * visibility are set again each time.
 */
package com.brarerix.esp.circle.mycircle.fragment.attention;

import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.esp.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MyAttentionAdapter extends BaseQuickAdapter<DataBean, BaseViewHolder> {
    /**
     * These are the three follow-state buttons. All three are registered as child-click targets
     * whichever one is visible, so the host's child-click handler receives a tap on the one that
     * is shown.
     */
    private int[] clickIds = new int[]{R.id.tv_add_attentaion, R.id.tv_attentioned, R.id.tv_mutual_attentioned};

    public MyAttentionAdapter(@Nullable List<DataBean> data) {
        super(R.layout.layout_circle_my_attention_rv_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataBean item) {
        for (int i = 0; i < clickIds.length; i++) {
            helper.addOnClickListener(clickIds[i]);
        }
        //iv_icon
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_icon), item.getToUserHeadUrl());
        // The name is set unconditionally, while the profile fields below are hidden when their
        // text is empty.
        helper.setText(R.id.tv_name, item.getToUserName());
        //tv_profession 职业
        showText(item.getEmployeeJob(), R.id.tv_profession, helper);
        //tv_company 公司
        showText(item.getTeamName(), R.id.tv_company, helper);
        //tv_industry 行业
        showText(item.getTeamIndustry(), R.id.tv_industry, helper);
//        relationType 关注状态 0.未关注 1.已关注 2.互相关注
        showButtonStatus(item.getRelationType(), helper);
    }

    /**
     * 显示按钮状态
     *
     * @param relationType
     * @param helper
     */
    private void showButtonStatus(int relationType, BaseViewHolder helper) {
        // In this library's view holder, setGone(id, true) makes a view visible and false makes it
        // gone. Each known state shows exactly one button. Other relationType values match no case
        // and leave the buttons as the view last had them.
        switch (relationType) {
            case 0:
                //未关注
                helper.setGone(R.id.tv_add_attentaion, true);
                helper.setGone(R.id.tv_attentioned, false);
                helper.setGone(R.id.tv_mutual_attentioned, false);
                break;
            case 1:
                //已关注
                helper.setGone(R.id.tv_add_attentaion, false);
                helper.setGone(R.id.tv_attentioned, true);
                helper.setGone(R.id.tv_mutual_attentioned, false);
                break;
            case 2:
                //互相关注
                helper.setGone(R.id.tv_add_attentaion, false);
                helper.setGone(R.id.tv_attentioned, false);
                helper.setGone(R.id.tv_mutual_attentioned, true);
                break;
        }
    }

    /**
     * 显示字段
     *
     * @param text
     * @param id
     * @param helper
     */
    private void showText(String text, @IdRes int id, BaseViewHolder helper) {
        // Null or empty text removes the view from the row instead of leaving a blank line. For
        // example, a null team name makes tv_company gone.
        if (TextUtils.isEmpty(text)) {
            helper.setGone(id, false);
        } else {
            helper.setGone(id, true);
            helper.setText(id, text);
        }
    }
}
