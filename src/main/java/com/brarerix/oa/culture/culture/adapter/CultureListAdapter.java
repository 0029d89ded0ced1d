/*
 * Binds a mixed list of two row kinds to their layouts: view type 1 shows a culture category with
 * its name, item count and icon, and view type 2 shows one culture entry with release time, title,
 * issuing department and content summary. convert casts each item to the bean class that matches
 * its view type, so an item's reported type must match its class.
 */
package com.brarerix.oa.culture.culture.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.CultureTreeData;

import java.util.List;
import java.util.Locale;

public class CultureListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * Type 1 maps to the category row layout and type 2 to the entry row layout; the list passed
     * in becomes the adapter's initial data.
     */
    public CultureListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.oa_item_ins_department);
        addItemType(2, R.layout.oa_item_ins_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                CultureTreeData.CultureClassifyTreeListBean classifyTreeListBean = (CultureTreeData.CultureClassifyTreeListBean) item;
                // Locale.ENGLISH keeps the count in ASCII digits, so a count of 5 renders as
                // "(5)"; the bottom ll_last view is shown only for a category flagged as last.
                helper.setText(R.id.tv_content, TextUtils.isEmpty(classifyTreeListBean.getClassifyName()) ? "" : classifyTreeListBean.getClassifyName())
                        .setText(R.id.tv_count, String.format(Locale.ENGLISH, "(%d)", Integer.valueOf(classifyTreeListBean.getCultureNum())))
                        .setImageResource(R.id.iv_icon, R.drawable.ic_wenhua_w)
                        .getView(R.id.ll_last).setVisibility(classifyTreeListBean.isLast() ? View.VISIBLE : View.GONE);


                break;
            case 2:
                CultureTreeData.CultureClassifyTreeListBean.CultureListBean bean =
                        (CultureTreeData.CultureClassifyTreeListBean.CultureListBean) item;


                // The release time arrives as "yyyy-MM-dd HH:mm:ss" and is shown with slashes and
                // without seconds.
                helper.setText(R.id.tv_time, DateSelectUtils.format2format(bean.getReleaseTime(), "yyyy-MM-dd HH:mm:ss",
                        "yyyy/MM/dd HH:mm"));
                helper.setText(R.id.tv_title, bean.getCultureName());
                helper.setText(R.id.tv_sign_dept, "签发部门：" + bean.getDepartmentName());
                // An empty or null summary shows "--" instead of a blank line.
                helper.setText(R.id.tv_content, TextUtils.isEmpty(bean.getCultureContentRemark()) ? "--" :
                        bean.getCultureContentRemark());

                break;
        }
    }
}
