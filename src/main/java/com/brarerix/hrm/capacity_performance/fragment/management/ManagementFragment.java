/*
 * Shows a fixed three-entry menu and opens a different activity for each entry. initView fills the
 * list and attaches the adapter, and initListener relies on that adapter already existing. The
 * click handler maps row positions to activities, so the entry order and the position mapping must
 * change together.
 */
package com.brarerix.hrm.capacity_performance.fragment.management;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.activity.check_group.CheckGroupActivity;
import com.brarerix.hrm.capacity_performance.activity.indicator_field_set.IndicatorFieldSetActivity;
import com.brarerix.hrm.capacity_performance.activity.indicator_management.IndicatorManagementActivity;
import com.brarerix.mvp.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

public class ManagementFragment extends BaseMVPFragment<ManagementContract.View, ManagementPresenter> implements ManagementContract.View {

    private List<String> managementList = new ArrayList<>();

    private ManagementAdapter managementAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_management;
    }

    @Override
    protected void initView(View view) {

        RecyclerView fragment_management_recyclerView = view.findViewById(R.id.fragment_management_recyclerView);
        // The adapter gets this same list, so entries are added before it is attached and the
        // first layout shows them. The list is never cleared, so running initView again would
        // duplicate the rows.
        getAdapterList();
        BaseUtils.initRecyclerView(getContext(), fragment_management_recyclerView);
        fragment_management_recyclerView.setAdapter(managementAdapter = new ManagementAdapter(R.layout.item_management, managementList));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        managementAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Positions 0 and 1 pick the first two screens. Any other position, including 2, opens
            // the field set screen.
            Class activity = position == 0 ? IndicatorManagementActivity.class :
                    (1 == position ? CheckGroupActivity.class : IndicatorFieldSetActivity.class);

            startActivity(activity);
        });
    }

    private void getAdapterList() {

        managementList.add("指标库管理");
        managementList.add("考评组");
        managementList.add("指标字段");
    }
}
