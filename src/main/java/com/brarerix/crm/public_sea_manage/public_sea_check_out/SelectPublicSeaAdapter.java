/*
 * Binds each public sea bean to a single-row layout that shows only its name.
 */
package com.brarerix.crm.public_sea_manage.public_sea_check_out;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.public_sea.PublicSeaListBean;

public class SelectPublicSeaAdapter extends BaseQuickAdapter<PublicSeaListBean, BaseViewHolder> {
    public SelectPublicSeaAdapter() {
        super(R.layout.public_sea_item_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicSeaListBean item) {
        // The item is the bean at this row's position in the adapter's data, which is the
        // activity's mPublicSeaList.
        CRMUtils.setText((TextView) helper.getView(R.id.tv_public_sea_name), item.getSeasName());
    }
}
