/*
 * Binds organization entries into removable rows showing a two-character text logo and the full
 * name; each row's delete icon removes its entry.
 */
package com.brarerix.hrm.staff_manager.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.hrm.R;

import java.util.List;

    public class DepartmentAdapter extends BaseQuickAdapter<QueryTeamOrgEmpTreeResult, BaseViewHolder> {

        public DepartmentAdapter(List<QueryTeamOrgEmpTreeResult> data) {
            super(R.layout.item_position_person_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, QueryTeamOrgEmpTreeResult item) {
            helper.setGone(R.id.tv_logo,true);
            helper.setGone(R.id.img_type,false);
            // The logo is the first two characters of the name, e.g. "Finance" gives "Fi"; a
            // one-character name is used whole, and a null or empty name gives an empty logo.
            if(!TextUtils.isEmpty(item.getOrganizationName())){
                if(2 > item.getOrganizationName().length()){
                    helper.setText(R.id.tv_logo, item.getOrganizationName());
                }else {
                    helper.setText(R.id.tv_logo, item.getOrganizationName().substring(0,2));
                }
            }else {
                helper.setText(R.id.tv_logo, "");
            }
            helper.setText(R.id.tv_person_name, item.getOrganizationName());
            View istDelete =  helper.setVisible(R.id.iv_file_delete,true).getView(R.id.iv_file_delete);
            istDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up when the icon is clicked, not when the row is
                    // bound, so earlier removals don't shift which row is deleted; indexOf picks
                    // the first equal entry.
                    remove(getData().indexOf(item));
                }
            });
        }
}
