/*
 * Binds appeal summary cards with the same layout, bean type and value handling as
 * MyAppealDataAdapter, but with its own icon mapping by item type. The title is set directly, the
 * value and unit come from the first detail entry, and FontUtils styles the value on each bind.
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
public class MyAppealListAdapter extends BaseQuickAdapter<HomeDataVO.EnterpriseDataBean.AppealListBean, BaseViewHolder> {

    public MyAppealListAdapter() {
        super(R.layout.esp_item_home_gov_mine_service_remind);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDataVO.EnterpriseDataBean.AppealListBean item) {

        SimpleDraweeView logoImg = helper.getView(R.id.img_logo);
        TextView titleTv = helper.getView(R.id.tv_title);
        TextView tvValue = helper.getView(R.id.tv_value);
        TextView tvValueUnit = helper.getView(R.id.tv_unit);
        titleTv.setText(item.getItemTitle());

        // A missing or empty detail list is caught here and shown as 0 with an empty unit.
        try {
            HomeDataVO.EnterpriseDataBean.AppealListBean.ItemDetailListBean bean = item.getItemDetailList().get(0);
            tvValue.setText(bean.getItemValue());
            tvValueUnit.setText(bean.getItemUnit());
        } catch (Exception e) {
            tvValue.setText("0");
            tvValueUnit.setText("");
        }

        // Types other than 106 to 108 clear the icon, so a recycled view does not keep its previous image.
        switch (item.getItemType()) {
            // The mapping differs from MyAppealDataAdapter: type 106 uses the wait_value icon and
            // 107 the wait_handle icon, the reverse of that adapter, and 108 uses a mipmap
            // resource.
            case 106:
                logoImg.setActualImageResource(R.drawable.esp_ic_home_gov_mine_wait_value);
                break;
            case 107:
                logoImg.setActualImageResource(R.drawable.esp_ic_home_gov_mine_wait_handle);
                break;
            case 108:
                logoImg.setActualImageResource(R.mipmap.ic_commissioner_log);
                break;
            default:
                logoImg.setController(null);
                break;
        }
        FontUtils.setNumText(mContext, tvValue);
    }

}
