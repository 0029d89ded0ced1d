/*
 * Binds each FirmItemBean to one row of the benefit list: its drawable resource goes into the
 * icon, and its title and detail strings go into the two text views. The list passed in is the one
 * RequestFirmActivity builds in initData.
 */
package com.brarerix.common.firm.firm_request;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.firm.firm_request.bean.FirmItemBean;

import java.util.List;

class RequestFirmAdapter extends BaseQuickAdapter<FirmItemBean, BaseViewHolder> {
    public RequestFirmAdapter(List<FirmItemBean> data) {
        super(R.layout.common_firm_request_rv_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirmItemBean item) {
        ImageView icon = helper.getView(R.id.icon_function);
        icon.setImageResource(item.getResourceId());
        helper.setText(R.id.tv_function, item.getFunction());
        helper.setText(R.id.tv_function_detail, item.getFunctionDetail());

    }
}
