/*
 * Binds each scope option to a row that shows its content text and a status icon. The icon's image
 * level is set to 1 when the option is selected and to 0 when it is not, so the drawable can show
 * a different state for each.
 */
package com.brarerix.common.data_home.selectcheckscope;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.model.result.SelectCheckScope;

import java.util.List;

public class SelectCheckScopeAdapter extends BaseQuickAdapter<SelectCheckScope, BaseViewHolder> {

    public SelectCheckScopeAdapter(int layoutResId, List<SelectCheckScope> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectCheckScope item) {
        ImageView imageView = helper.getView(R.id.item_select_check_scope_status);
        if (item.isSelect()) {
            imageView.setImageLevel(1);
        }else {
            imageView.setImageLevel(0);
        }
        helper.setText(R.id.item_select_check_scope_content,item.getContent());
    }
}
