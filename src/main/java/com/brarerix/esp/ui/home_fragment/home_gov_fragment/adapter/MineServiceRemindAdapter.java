/*
 * Builds reminder rows that pair a title, a value and a unit with an icon picked by the item's
 * numeric type. The value and unit come from the first detail entry and fall back to "0" and an
 * empty unit when that entry cannot be read. Type codes without a listed icon leave the logo
 * empty, and the number font is applied last in every case.
 */
package com.brarerix.esp.ui.home_fragment.home_gov_fragment.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.FontUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.ui.home_fragment.model.result.DataBriefReportItemVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class MineServiceRemindAdapter extends BaseQuickAdapter<DataBriefReportItemVO, BaseViewHolder> {
    public MineServiceRemindAdapter() {
        super(R.layout.esp_item_home_gov_mine_service_remind);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataBriefReportItemVO item) {
        SimpleDraweeView imgLogo=(SimpleDraweeView) helper.getView(R.id.img_logo);
        TextView titleText = (TextView) helper.getView(R.id.tv_title);
        TextView dataNumText = (TextView) helper.getView(R.id.tv_value);
        TextView dataUnitText = (TextView) helper.getView(R.id.tv_unit);
        titleText.setText(item.getItemTitle());
        try {
            // A null list, an empty list or a null first entry throws here and is handled by the
            // catch below.
            DataBriefReportItemVO.ItemBean bean = item.getItemDetailList().get(0);
            dataNumText.setText(bean.getItemValue());
            dataUnitText.setText(bean.getItemUnit());
        } catch (Exception e) {
            dataNumText.setText("0");
            dataUnitText.setText("");
        }
        // Each listed code maps to exactly one bundled drawable; for example, 110 selects the
        // wait_handle icon and 1320 selects the will_matter icon.
        switch (item.getItemType()) {
            case 110:
                imgLogo.setActualImageResource(R.drawable.esp_ic_home_gov_mine_wait_handle);
                break;
            case 111:
                imgLogo.setActualImageResource(R.drawable.esp_ic_home_gov_mine_wait_value);
                break;
            case 112:
                imgLogo.setActualImageResource(R.drawable.esp_ic_home_gov_contact_service);
                break;
            case 127:
                imgLogo.setActualImageResource(R.drawable.esp_ic_home_gov_to_submit);
                break;
            case 132:
                imgLogo.setActualImageResource(R.drawable.esp_ic_home_gov_i_initiated_matter);
                break;
            case 1320:
                imgLogo.setActualImageResource(R.drawable.esp_ic_home_gov_will_matter);
                break;
            default:
                // Unlisted types drop the image controller so that a recycled row does not keep an
                // icon set for a different type.
                imgLogo.setController(null);
                break;
        }
        // The number font is applied after the fallback as well, so a "0" matches real values.
        FontUtils.setNumText(mContext, dataNumText);
    }
}
