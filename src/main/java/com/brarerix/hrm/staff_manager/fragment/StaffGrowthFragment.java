/*
 * Shows a staff member's growth timeline. It makes no request of its own; it is filled by
 * HRM_GROWTH_RECORD events posted on the default EventBus. The fragment registers in initView, and
 * its adapter is bound to the same list that later events refill in place before redrawing.
 */
package com.brarerix.hrm.staff_manager.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.UserGrowthRecord;
import com.brarerix.mvp.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StaffGrowthFragment extends BaseMVPFragment {

    private RecyclerView mRvGrowthPath;
    private StaffGrowthAdapter mAdapter;
    /**
     * Handed to the adapter through setNewData, so clearing and refilling this list in place
     * changes what the timeline shows.
     */
    private List<UserGrowthRecord> mData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_fragment_emloyee_record_layout;
    }

    @Override
    protected void initView(View rootView) {
        EventBus.getDefault().register(this);
        mRvGrowthPath = (RecyclerView) rootView.findViewById(R.id.rv_growth_path);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mAdapter = new StaffGrowthAdapter();
        mRvGrowthPath.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
    }

    @Override
    protected void initListener() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReceiver(EventBusMode eventBusMode){
        if (eventBusMode == null) {
            return;
        }
        if (eventBusMode.getEventBusType() == EventBusType.HRM_GROWTH_RECORD) {
            mData.clear();
            // The list is cleared first, so an event with an empty or null payload empties the
            // timeline.
            if (CollectionUtils.isNotEmpty((List<? extends UserGrowthRecord>) eventBusMode.getMode())) {
                mData.addAll((List<? extends UserGrowthRecord>) eventBusMode.getMode());
            }
            mAdapter.notifyDataSetChanged();

        }

    }
}
