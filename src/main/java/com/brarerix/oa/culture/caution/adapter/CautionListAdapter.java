/*
 * Renders a flat caution list that mixes classify rows with the caution rows under them, choosing
 * each row's layout from the item's type code. convert casts each item according to that code, so
 * every entity must report the type that matches its class.
 */
package com.brarerix.oa.culture.caution.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.CautionTreeData;

import java.util.List;
import java.util.Locale;

public class CautionListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public CautionListAdapter(List<MultiItemEntity> data) {
        super(data);
        // 1: classify row, 2: caution detail row
        addItemType(1, R.layout.oa_item_ins_department);
        addItemType(2, R.layout.oa_item_ins_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                CautionTreeData.CautionClassifyTreeListBean dp = (CautionTreeData.CautionClassifyTreeListBean) item;
                // An empty or null classify name shows as blank. The count is formatted with
                // Locale.ENGLISH so it uses ASCII digits, and 5 gives "(5)". ll_last is visible
                // only on a row flagged as last.
                helper.setText(R.id.tv_content, TextUtils.isEmpty(dp.getClassifyName()) ? "" : dp.getClassifyName())
                        .setText(R.id.tv_count, String.format(Locale.ENGLISH, "(%d)", dp.getCautionNum()))
                        .setImageResource(R.id.iv_icon, R.drawable.ic_jingshi)
                        .getView(R.id.ll_last).setVisibility(dp.isLast() ? View.VISIBLE : View.GONE);
                break;
            case 2:
                CautionTreeData.CautionClassifyTreeListBean.CautionListBean fileItem = (CautionTreeData.CautionClassifyTreeListBean.CautionListBean) item;
                // Release times arrive as "yyyy-MM-dd HH:mm:ss" and are shown as "yyyy/MM/dd
                // HH:mm", which drops the seconds. The department name follows a fixed
                // issuing-department label.
                helper.setText(R.id.tv_title, fileItem.getCautionName())
                        .setText(R.id.tv_time, DateSelectUtils.format2format(fileItem.getReleaseTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"))
                        .setText(R.id.tv_sign_dept, "签发部门：" + fileItem.getDepartmentName())
                        .setText(R.id.tv_content, fileItem.getCautionContentRemark());
                break;
            // Any other type code binds nothing.
            default:
                break;
        }
    }
}
