/*
 * Renders a mixed list in which each item is either an institution category row or a single
 * institution entry. The constructor ties each view type to its layout, and convert casts the item
 * to the bean that matches its view type before filling that layout's views.
 */
package com.brarerix.oa.culture.institution.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.InstitutionTreeData;

import java.util.List;
import java.util.Locale;

public class InsListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Items must report these values from getItemType so that the matching layout is inflated and
     * convert picks the matching branch.
     */
    public final static int TYPE_DEPARTMENT = 1;
    public final static int TYPE_INSTITUTION = 2;

    public InsListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_DEPARTMENT, R.layout.oa_item_ins_department);
        addItemType(TYPE_INSTITUTION, R.layout.oa_item_ins_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Each cast below depends on the view type agreeing with the bean's class; if they
        // disagree, a ClassCastException is thrown.
        switch (helper.getItemViewType()) {
            case TYPE_DEPARTMENT:
                InstitutionTreeData.InstitutionClassifyTreeListBean department=
                        (InstitutionTreeData.InstitutionClassifyTreeListBean) item;
                // A null or empty category name is shown as empty text. The count uses
                // Locale.ENGLISH so the digits stay ASCII, so 7 becomes "(7)". The ll_last row is
                // shown only when the bean says it is the last one.
                helper.setText(R.id.tv_content,
                        TextUtils.isEmpty(department.getClassifyName()) ? "" : department.getClassifyName())
                      .setText(R.id.tv_count,String.format(Locale.ENGLISH, "(%d)",department.getInstitutionNum()))
                      .setImageResource(R.id.iv_icon,R.drawable.ic_zhidu_w)
                      .getView(R.id.ll_last)
                      .setVisibility(department.isLast()?View.VISIBLE:View.GONE);
                break;
            case TYPE_INSTITUTION:
                InstitutionTreeData.InstitutionClassifyTreeListBean.InstitutionListBean bean =
                        (InstitutionTreeData.InstitutionClassifyTreeListBean.InstitutionListBean) item;
                // The release time is reparsed from "yyyy-MM-dd HH:mm:ss" into "yyyy/MM/dd HH:mm",
                // which drops the seconds. The department name is prefixed with the "issuing
                // department" label.
                helper.setText(R.id.tv_title,bean.getInstitutionName())
                        .setText(R.id.tv_time, DateSelectUtils.format2format(bean.getReleaseTime(),"yyyy-MM-dd HH:mm:ss","yyyy/MM/dd HH:mm"))
                        .setText(R.id.tv_sign_dept,"签发部门：" + bean.getDepartmentName())
                        .setText(R.id.tv_content,bean.getInstitutionContentRemark());
                break;
            default:
                break;
        }
    }
}
