/*
 * Binds ranking cards for one business plate, whose code is given once in the constructor. A rank
 * item that carries empty text is drawn as a placeholder message, and the card content is hidden.
 * Otherwise the card shows the avatar, a heading picked from the plate code, the name, the
 * description, and the value with its unit.
 */
package com.brarerix.esp.ui.work_latest.adapter;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.WorkLatestDataBriefVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class RankAdapter extends BaseQuickAdapter<WorkLatestDataBriefVO.RankBean, BaseViewHolder> {
    /**
     * Plate code, compared exactly by the four is* helpers below to choose the card heading.
     */
    private String mPlateName;

    public RankAdapter(String plateName) {
        super(R.layout.app_work_latest_item_rank);
        mPlateName = plateName;
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkLatestDataBriefVO.RankBean item) {
        ConstraintLayout cl_content = helper.getView(R.id.cl_content);
        //判断是不是空数据
        TextView tv_empty = helper.getView(R.id.tv_empty);
        String emptyText = item.getEmptyText();
        // A non-empty emptyText marks the item as a placeholder. The two branches switch tv_empty
        // and cl_content in opposite directions, so a recycled row never shows both.
        if (!TextUtils.isEmpty(emptyText)) {
            tv_empty.setVisibility(View.VISIBLE);
            tv_empty.setText(emptyText);
            cl_content.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.GONE);
            cl_content.setVisibility(View.VISIBLE);
            SimpleDraweeView img = helper.getView(R.id.img_head);
            FrescoUtil.loadImage(img, item.getUserHeadUrl());
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvNum = helper.getView(R.id.tv_num);
            // Only the four codes "PD", "OA", "CRM" and "HRM" set the heading. Any other plate
            // code, including null, leaves tvTitle untouched.
            if (isPes()) {
                tvTitle.setText("最牛执行力");
            } else if (isOa()) {
                tvTitle.setText("工作狂人");
            } else if (isCrm()) {
                tvTitle.setText("销售达人");
            } else if (isHrm()) {
                tvTitle.setText("绩效高手");
            }
            helper.setText(R.id.tv_name, item.getItemTitle()); //姓名
            helper.setText(R.id.tv_desc, item.getItemDesc());
            // The value is set at 13sp when StringUtils.isChinese returns true for it, and at 18sp
            // otherwise.
            tvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, StringUtils.isChinese(item.getItemValue()) ? 13 : 18);
            tvNum.setText(item.getItemValue());
            helper.setText(R.id.tv_unit, item.getItemUnit()); // 单位
        }
    }

    /**
     * 项目板块
     */
    private boolean isPes() {
        return TextUtils.equals(mPlateName, "PD");
    }

    /**
     * 办公板块
     */
    private boolean isOa() {
        return TextUtils.equals(mPlateName, "OA");
    }

    /**
     * 销售板块
     */
    private boolean isCrm() {
        return TextUtils.equals(mPlateName, "CRM");
    }

    /**
     * 人事板块
     */
    private boolean isHrm() {
        return TextUtils.equals(mPlateName, "HRM");
    }
}
