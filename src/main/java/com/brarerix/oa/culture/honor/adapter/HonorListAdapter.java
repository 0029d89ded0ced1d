/*
 * Binds a mixed list of honor categories and individual honors to two row layouts, chosen by each
 * item's view type. Type 1 rows expect a category bean and show its name, honor count and an end
 * marker. Type 2 rows expect an honor bean and show its title, reformatted release time, issuing
 * department and remark.
 */
package com.brarerix.oa.culture.honor.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.HonorTreeData;

import java.util.List;
import java.util.Locale;

public class HonorListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Only view types 1 (category layout) and 2 (detail layout) are registered, starting from the
     * list passed in.
     */
    public HonorListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.oa_item_ins_department);
        addItemType(2, R.layout.oa_item_ins_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The view type comes from each item's getItemType, so the casts below rely on type 1
        // items being category beans and type 2 items being honor beans; a mismatch throws
        // ClassCastException.
        int itemViewType = helper.getItemViewType();
        if (itemViewType == 1) {
            HonorTreeData.HonorClassifyTreeListBean module = (HonorTreeData.HonorClassifyTreeListBean) item;
            // A null or empty name becomes "". Locale.ENGLISH keeps the count in ASCII digits, so
            // 12 honors shows "(12)". The ll_last block is visible only for the item flagged as
            // last.
            helper.setText(R.id.tv_content, TextUtils.isEmpty(module.getClassifyName()) ? "" : module.getClassifyName())
                    .setText(R.id.tv_count, String.format(Locale.ENGLISH, "(%d)", module.getHonorNum()))
                    .setImageResource(R.id.iv_icon, R.drawable.ic_rongyu)
                    .getView(R.id.ll_last).setVisibility(module.isLast() ? View.VISIBLE : View.GONE);

        } else if (itemViewType == 2) {
            //荣誉详情
            HonorTreeData.HonorClassifyTreeListBean.HonorListBean insTreeDepartmentModule = (HonorTreeData.HonorClassifyTreeListBean.HonorListBean) item;
            // The release time is parsed as "yyyy-MM-dd HH:mm:ss" and rewritten as "yyyy/MM/dd
            // HH:mm", which drops the seconds.
            helper.setText(R.id.tv_title, insTreeDepartmentModule.getHonorName())
                    .setText(R.id.tv_time, DateSelectUtils.format2format(insTreeDepartmentModule.getReleaseTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"))
                    .setText(R.id.tv_sign_dept, "签发部门：" + insTreeDepartmentModule.getDepartmentName())
                    .setText(R.id.tv_content, insTreeDepartmentModule.getHonorContentRemark());
        }
    }
}
