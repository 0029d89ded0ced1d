/*
 * Full-width popup listing departments, in which one entry is marked as checked. The host passes
 * in a listener, fills the list with setNewData, and is told through the listener when the user
 * picks a department that is not already checked. Tapping the area below the list, or any item,
 * closes the window.
 */
package com.brarerix.common.data_home.data_crm.crm_data_fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.base.BasePopWindow;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.DepartmentModel;

import java.util.List;

public class SelectDepartmentPopWindow extends BasePopWindow implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView rvDepartment;
    private View viewBottom;
    private DepartmentAdapter mAdapter;


    private OnItemClickListener listener;

    public SelectDepartmentPopWindow(Context context,int screenHeight,OnItemClickListener listener) {
        super(context, R.layout.common_data_statistics_report_popwindow_select_department);
        this.listener=listener;

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // The height is the screen height minus the status bar and 140dp, so the popup leaves that
        // much space above or below it.
        setHeight(screenHeight-StatusUtils.getStatusBarHeight(context)- DensityUtils.dpToPx(context,140));

        rvDepartment = contentView.findViewById(R.id.rv_department);
        viewBottom = contentView.findViewById(R.id.view_bottom);

        viewBottom.setOnClickListener(this);

        mAdapter = new DepartmentAdapter();
        rvDepartment.setLayoutManager(new LinearLayoutManager(context));
        rvDepartment.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);



    }

    public void setNewData(List<DepartmentModel> departmentNames)
    {
        // The adapter shows these model objects directly, so onItemClick changes their checked
        // flags in place.
        mAdapter.setNewData(departmentNames);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == viewBottom.getId()) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping an unchecked item clears the first checked one it finds and checks the tapped
        // one. The loop stops at the first match, so it keeps a single selection only if at most
        // one item was checked before. The listener hears only about a changed selection; tapping
        // the item that is already checked just closes the window.
        DepartmentModel model = mAdapter.getData().get(position);

        if (!model.isChecked()) {
            for (DepartmentModel item : mAdapter.getData()) {
                if (item.isChecked()) {
                    item.setChecked(false);
                    break;
                }
            }
            model.setChecked(true);
            mAdapter.notifyDataSetChanged();
            listener.onItemClick(model);
        } else {
            dismiss();
        }
        // The window is dismissed after every item tap, whichever branch ran.
        dismiss();
    }

    private class DepartmentAdapter extends BaseQuickAdapter<DepartmentModel, BaseViewHolder> {

        public DepartmentAdapter() {
            super(R.layout.common_data_item_select_department);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, DepartmentModel model) {
            TextView tvDepartment = baseViewHolder.getView(R.id.tv_department_name);
            tvDepartment.setText(model.getDepartmentName());
            // The checked department is shown in blue and the others in dark grey.
            if (model.isChecked()) {
                tvDepartment.setTextColor(Color.parseColor("#328CFF"));
            } else {
                tvDepartment.setTextColor(Color.parseColor("#303133"));
            }
        }
    }

    public interface OnItemClickListener
    {
        void onItemClick(DepartmentModel item);
    }

}
