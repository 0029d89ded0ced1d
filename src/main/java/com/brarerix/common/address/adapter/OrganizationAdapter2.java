/*
 * Binds a flat selection list with three row types: departments (type 1), people (type 2) and
 * teams (type 3). Tapping a department or person row flips its checked flag, updates the icon and
 * reports the new flag with the item to the listener. A department's flag is recomputed on every
 * bind from its sum and selectSum, and its tv_xiaji view is enabled only while the department is
 * unchecked. The listener must be set before setNewData or any tap, since both call it with no
 * null check.
 */
package com.brarerix.common.address.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class OrganizationAdapter2 extends BaseMultiItemQuickAdapter<QueryTeamOrgEmpTreeResult, BaseViewHolder> {
    private OnAllSelectChangedListener mAllSelectChangedListener;
    /**
     * When true, people whose getEnabled is true are drawn locked and get no tap handler; when
     * false, every person toggles.
     */
    private boolean enabled;
    /**
     * In mode 5, setTextStatus uses departmentSum and convert then hides that count.
     */
    private int pageMode;

    public OrganizationAdapter2(int mProcessingType, boolean isEnabled) {
        super(new ArrayList<>());
        pageMode = mProcessingType;
        enabled = isEnabled;
        // Registers layouts for item types 1, 2 and 3, so every item must report one of them.
        addItemType(1, R.layout.common_address_item_folder2);
        addItemType(2, R.layout.common_address_item_file2);
        addItemType(3, R.layout.common_address_item_multi_team_selection);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryTeamOrgEmpTreeResult item) {
        Resources resources = mContext.getResources();
        switch (helper.getItemViewType()) {
            case 1:
                ImageView iv_checkbox = helper.getView(R.id.iv_checkbox);
                helper.setText(R.id.tv_department_name, item.getOrganizationName());
                //右侧人数
                TextView tv_department_number = helper.getView(R.id.tv_department_number);
                //右侧箭头
                TextView tv_xiaji = helper.getView(R.id.tv_xiaji);
                //判断是否含有人员
                int sum = item.getSum();
                // Only departments with a positive sum and at least one child organization or
                // employee are selectable. The others are forced unchecked, get a disabled
                // tv_xiaji, and have their row listener cleared, which also removes a listener
                // left by a recycled row.
                if (sum > 0) {
                    List<QueryTeamOrgEmpTreeResult> childrenOrganizations = item.getChildrenOrganizations();
                    List<QueryTeamOrgEmpTreeResult> empTreeVOS = item.getEmpTreeVOS();
                    if (CollectionUtils.isNotEmpty(childrenOrganizations) || CollectionUtils.isNotEmpty(empTreeVOS)) {
                        //判断是否全选
                        item.setChecked(sum == item.getSelectSum());
                        helper.addOnClickListener(R.id.tv_xiaji);
                        // tv_xiaji is clickable only while the department is unchecked, and the
                        // tap handler keeps it in step.
                        tv_xiaji.setEnabled(!item.isChecked());
                        helper.getView(R.id.rl_item).setOnClickListener(v -> {
                            item.setChecked(!item.isChecked());
                            iv_checkbox.setImageResource(item.isChecked() ? R.drawable.ic_selector_people_check : R.drawable.ic_selector_people_un_check);
                            mAllSelectChangedListener.onSelectChanged(item.isChecked(), item);
                            tv_xiaji.setEnabled(!item.isChecked());
                        });
                    } else {
                        item.setChecked(false);
                        tv_xiaji.setEnabled(false);
                        helper.getView(R.id.rl_item).setOnClickListener(null);
                    }
                } else {
                    item.setChecked(false);
                    tv_xiaji.setEnabled(false);
                    helper.getView(R.id.rl_item).setOnClickListener(null);
                }
                //设置下面人数的颜色

                setTextStatus(tv_department_number, resources, item);

                //设置图片状态
                iv_checkbox.setImageResource(item.isChecked() ? R.drawable.ic_selector_people_check : R.drawable.ic_selector_people_un_check);
                if (pageMode == 5) tv_department_number.setVisibility(View.GONE);
                break;
            case 2:
                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_header), item.getUserHeadUrl());
                helper.setText(R.id.tv_position, item.getEmployeeJob() == null ? "" : item.getEmployeeJob());
                helper.setText(R.id.tv_name, item.getUserName() != null ? item.getUserName() : "");
                ImageView ivCheckbox2 = helper.getView(R.id.iv_checkbox);
                ivCheckbox2.setImageResource(item.isChecked() ? R.drawable.ic_selector_people_check : R.drawable.ic_selector_people_un_check);
                if (!enabled) {
                    helper.getView(R.id.rl_item).setOnClickListener(v -> {
                        item.setChecked(!item.isChecked());
                        ivCheckbox2.setImageResource(item.isChecked() ? R.drawable.ic_selector_people_check : R.drawable.ic_selector_people_un_check);
                        mAllSelectChangedListener.onSelectChanged(item.isChecked(), item);
                    });
                } else {
                    // A null getEnabled counts as false, so that person stays tappable.
                    if (item.getEnabled() != null && item.getEnabled()) {
                        helper.getView(R.id.rl_item).setOnClickListener(null);
                        ivCheckbox2.setImageResource(R.drawable.ic_selector_people_un_enabled);
                        ivCheckbox2.setEnabled(false);
                    } else {
                        ivCheckbox2.setImageResource(item.isChecked() ? R.drawable.ic_selector_people_check : R.drawable.ic_selector_people_un_check);
                        helper.getView(R.id.rl_item).setOnClickListener(v -> {
                            item.setChecked(!item.isChecked());
                            ivCheckbox2.setImageResource(item.isChecked() ? R.drawable.ic_selector_people_check : R.drawable.ic_selector_people_un_check);
                            mAllSelectChangedListener.onSelectChanged(item.isChecked(), item);
                        });
                    }
                }
                break;
            case 3:
                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.img_company), item.getTeamHeadUrl());
                helper.setText(R.id.tv_company_name, item.getOrganizationName());
                CheckBox checkbox = helper.getView(R.id.checkbox);
                NoDoubleClickTextView tv_xiaji_team = helper.getView(R.id.tv_xiaji);
                // Team rows show only the logo and name. INVISIBLE hides the checkbox and arrow
                // while keeping their space in the layout.
                tv_xiaji_team.setVisibility(View.INVISIBLE);
                checkbox.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Writes the count in brackets in grey, using departmentSum in mode 5 and sum otherwise; for
     * example, a sum of 8 shows "(8)".
     */
    private void setTextStatus(TextView tv_department_number, Resources resources, QueryTeamOrgEmpTreeResult item) {
        if (pageMode == 5) {
            String string = "(" + item.getDepartmentSum() + ")";
            tv_department_number.setTextColor(resources.getColor(R.color.color_BFC2CC));
            tv_department_number.setText(string);
        } else {
            String string = "(" + item.getSum() + ")";
            tv_department_number.setTextColor(mContext.getResources().getColor(R.color.color_BFC2CC));
            tv_department_number.setText(string);
        }
    }


    /**
     * Replaces the rows and then calls onNotifyChanged, so the listener must already be set.
     */
    @Override
    public void setNewData(List<QueryTeamOrgEmpTreeResult> data) {
        super.setNewData(data);
        mAllSelectChangedListener.onNotifyChanged();
    }

    public void setOnAllSelectChangedListener(OnAllSelectChangedListener allSelectChangedListener) {
        this.mAllSelectChangedListener = allSelectChangedListener;
    }

    /**
     * onSelectChanged reports one tap with the new flag and its item; onNotifyChanged follows
     * every setNewData.
     */
    public interface OnAllSelectChangedListener {
        void onSelectChanged(boolean isChecked, QueryTeamOrgEmpTreeResult item);

        void onNotifyChanged();
    }

    /**
     * Sets the flag on every displayed row and on the employees directly under each one, without
     * descending into child organizations, then redraws. Selectable department rows recompute
     * their flag from sum and selectSum when redrawn, so the flag set here does not reach their
     * icon.
     */
    public void setAllChecked(boolean isChecked) {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setChecked(isChecked);
            if (CollectionUtils.isNotEmpty(mData.get(i).getEmpTreeVOS())) {
                for (int j = 0; j < mData.get(i).getEmpTreeVOS().size(); j++) {
                    mData.get(i).getEmpTreeVOS().get(j).setChecked(isChecked);
                    notifyDataSetChanged();
                }
            }
        }
        notifyDataSetChanged();
    }

}
