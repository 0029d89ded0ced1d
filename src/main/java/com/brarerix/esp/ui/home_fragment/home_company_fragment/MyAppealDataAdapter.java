/*
 * Binds the summary cards on the company home page: each AppealListBean shows a title, a numeric
 * value with its unit, and an icon chosen by item type. The value and unit come from the first
 * entry of the item's detail list, and the icon mapping covers types 106 to 109.
 */
package com.brarerix.esp.ui.home_fragment.home_company_fragment;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.FontUtils;
import com.brarerix.esp.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 首页 我的诉求
 */
public class MyAppealDataAdapter extends BaseQuickAdapter<HomeDataVO.EnterpriseDataBean.AppealListBean, BaseViewHolder> {

    public MyAppealDataAdapter() {
        super(R.layout.esp_item_home_gov_mine_service_remind);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDataVO.EnterpriseDataBean.AppealListBean item) {

        SimpleDraweeView logoImg = helper.getView(R.id.img_logo);
        TextView titleTv = helper.getView(R.id.tv_title);
        TextView tvValue = helper.getView(R.id.tv_value);
        TextView tvValueUnit = helper.getView(R.id.tv_unit);
        titleTv.setText(item.getItemTitle());

        // Only the first detail entry is shown. A null or empty detail list throws here and is
        // caught, so the card shows 0 with no unit instead of failing the bind.
        try {
            HomeDataVO.EnterpriseDataBean.AppealListBean.ItemDetailListBean bean = item.getItemDetailList().get(0);
            tvValue.setText(bean.getItemValue());
            tvValueUnit.setText(bean.getItemUnit());
        } catch (Exception e) {
            tvValue.setText("0");
            tvValueUnit.setText("");
        }

        // Only types 106 to 109 set an icon. Any other type clears it, so a recycled view does not
        // keep the image it last showed.
        switch (item.getItemType()) {
            case 106:
                logoImg.setActualImageResource(R.drawable.esp_ic_home_gov_mine_wait_handle);
                break;
            case 107:
                logoImg.setActualImageResource(R.drawable.esp_ic_home_gov_mine_wait_value);
                break;
            case 108:
                logoImg.setActualImageResource(R.drawable.esp_ic_home_gov_have_conclude);
                break;
            case 109:
                logoImg.setActualImageResource(R.drawable.esp_ic_home_gov_contact_service);
                break;
            default:
                logoImg.setController(null);
                break;
        }
        // Applied after the value text is set on every bind, so the number styling from FontUtils
        // covers the fallback 0 as well.
        FontUtils.setNumText(mContext, tvValue);
    }

}
