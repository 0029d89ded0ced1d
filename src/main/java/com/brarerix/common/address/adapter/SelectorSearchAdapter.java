/*
 * Renders search hits as either person rows (type 1) or department rows (type 2), and the page
 * mode fixed at construction decides which controls appear. Mode 1 shows the edit control, modes 3
 * and 9 turn a row tap into a selection toggle, and modes 0 and 4 show neither; any other mode
 * leaves those views as the layout or a previous bind left them. A selection change flips the
 * item's checked flag, goes to the listener set through setOnSelectChangedListener, and then
 * rebinds the whole list.
 */
package com.brarerix.common.address.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.model.result.SearchInfoModel;

import java.util.ArrayList;

public class SelectorSearchAdapter extends BaseMultiItemQuickAdapter<SearchInfoModel, BaseViewHolder> {

    //1 文件、2 文件夹
    private final static int VIEW_TYPE_FILE = 1;
    private final static int VIEW_TYPE_FOLDER = 2;

    /**
     * Page mode read by every bind; 1, 3, 4, 9 and 0 are the values convert handles.
     */
    private int pageModeSearch;

    public SelectorSearchAdapter(int pageModel) {
        // The list starts empty and is filled later through the base adapter.
        super(new ArrayList<>());
        this.pageModeSearch = pageModel;
        addItemType(VIEW_TYPE_FILE, R.layout.common_address_item_file3_search);
        addItemType(VIEW_TYPE_FOLDER, R.layout.common_address_item_folder);
    }


    @Override
    protected void convert(BaseViewHolder helper, SearchInfoModel item) {
        if (helper.getItemViewType() == VIEW_TYPE_FILE) {  //人员类型
            if (pageModeSearch == 1) {
                // setVisible keeps the edit label's space when it is hidden, unlike the setGone
                // calls used for the checkbox.
                helper.setVisible(R.id.tv_edit, true);
                helper.setGone(R.id.iv_checkbox, false);
            } else if (pageModeSearch == 4) {
                helper.setVisible(R.id.tv_edit, false);
                helper.setGone(R.id.iv_checkbox, false);
            } else if (pageModeSearch == 3 || pageModeSearch == 9) {
                helper.setVisible(R.id.tv_edit, false);
                helper.setGone(R.id.iv_checkbox, true);
                ImageView imageView = (ImageView) helper.getView(R.id.iv_checkbox);
                imageView.setImageResource(item.isChecked() ? R.drawable.ic_selector_people_check : R.drawable.ic_selector_people_un_check);
                //布局设置监听
                helper.getView(R.id.rl_item).setOnClickListener(v -> {
                    Long id = item.getUserId();
                    item.setChecked(!item.isChecked());
                    imageView.setImageResource(item.isChecked() ? R.drawable.ic_selector_people_check : R.drawable.ic_selector_people_un_check);
                    // mSelectChangedListener is called directly, so it must be set before rows in
                    // mode 3 or 9 can be tapped.
                    mSelectChangedListener.onSelectChanged(item.isChecked(), String.valueOf(id));
                    notifyDataSetChanged();
                });
            } else if (pageModeSearch == 0) {
                helper.setVisible(R.id.tv_edit, false);
                helper.setGone(R.id.iv_checkbox, false);
            }
            FrescoUtil.loadImage(helper.getView(R.id.iv_header), item.getUserHeadUrl());
            helper.setText(R.id.tv_name, item.getUserName() == null ? "" : item.getUserName());
            TextView tvPhone = helper.getView(R.id.tv_phone);
            if (!TextUtils.isEmpty(item.getUserPhone())) {
                tvPhone.setText(item.getUserPhone());
                tvPhone.setVisibility(View.VISIBLE);
            } else {
                tvPhone.setText("");
                tvPhone.setVisibility(View.GONE);
            }
            TextView tvPosition = helper.getView(R.id.tv_position);
            if (!TextUtils.isEmpty(item.getEmployeeJob())) {
                tvPosition.setText(item.getEmployeeJob());
                tvPosition.setVisibility(View.VISIBLE);
            } else {
                tvPosition.setText("");
                tvPosition.setVisibility(View.GONE);
            }
            // Registers tv_edit as a child view, so taps reach the base adapter's child-click
            // listener rather than a listener here.
            helper.addOnClickListener(R.id.tv_edit);
        } else if (helper.getItemViewType() == VIEW_TYPE_FOLDER) {
            if (pageModeSearch == 1) {
                helper.setGone(R.id.tv_edit_folder, true);   //显示编辑
                helper.setGone(R.id.checkbox, false);
            } else if (pageModeSearch == 4) {
                helper.setGone(R.id.tv_edit_folder, false);
                helper.setGone(R.id.checkbox, false);
            } else if (pageModeSearch == 3 || pageModeSearch == 9) {
                helper.setGone(R.id.tv_edit_folder, false);
                helper.setGone(R.id.checkbox, true);
                CheckBox checkBox = (CheckBox) helper.getView(R.id.checkbox);
                checkBox.setChecked(item.isChecked());
                //布局设置监听
                helper.getView(R.id.rl_item).setOnClickListener(v -> {
                    item.setChecked(!item.isChecked());
                    checkBox.setChecked(item.isChecked());
                    // Department rows report their selection with getUserId too, the same key the
                    // person rows use.
                    mSelectChangedListener.onSelectChanged(item.isChecked(), String.valueOf(item.getUserId()));
                    notifyDataSetChanged();
                });
            } else if (pageModeSearch == 0) {
                helper.setGone(R.id.tv_edit_folder, false);
                helper.setGone(R.id.checkbox, false);
            }
            //设置文件名
            if (TextUtils.isEmpty(item.getDepartmentIdMasterName())) {
                if (TextUtils.isEmpty(item.getOrganizationName()))
                    helper.setText(R.id.tv_department_name, "");
                else
                    helper.setText(R.id.tv_department_name, item.getOrganizationName());
            } else
                helper.setText(R.id.tv_department_name, item.getDepartmentIdMasterName());
            //不展示部门人数
            helper.setText(R.id.tv_department_number, "")
                    .setGone(R.id.view1, false)
                    .setGone(R.id.tv_edit_folder_subordinate, false)
                    .setGone(R.id.iv_radio_view_mode, true);
            // Same child-click registration as tv_edit, here for the department edit label.
            helper.addOnClickListener(R.id.tv_edit_folder);
        }
    }

    private OnSelectChangedListener mSelectChangedListener;

    public void setOnSelectChangedListener(OnSelectChangedListener mSelectChangedListener) {
        this.mSelectChangedListener = mSelectChangedListener;
    }

    public interface OnSelectChangedListener {
        void onSelectChanged(boolean isSelect, String userId);
    }


}
