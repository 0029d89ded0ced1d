/*
 * Screen listing follow-up types as rows. Tapping one closes this screen and any open schedule
 * screen, then opens the management screen that ModuleSelect returns for that type. initData
 * relies on initView having already found mRecyclerView, since initAdapter attaches the layout
 * manager and adapter to it. Labels are plain strings, and each must match a case in both
 * FollowUpAdapter and onItemClick to get an icon and a target.
 */
package com.brarerix.oa.schedule.new_follow_up;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.ModuleSelect;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.schedule.home.ScheduleActivity;

import java.util.ArrayList;
import java.util.List;

public class NewFollowUpActivity extends BaseMVPActivity<NewFollowUpContract.View, NewFollowUpPresenter> implements NewFollowUpContract.View, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView mRecyclerView;
    /**
     * Replaced by a fresh list in initList before the adapter receives it.
     */
    private List<String> mList = new ArrayList<>();

    private FollowUpAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_new_follow_up;
    }

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        initList();
        initAdapter();
    }

    /**
     * Insertion order is the row order on screen, so the last label added is the row without a
     * divider.
     */
    private void initList() {
        mList = new ArrayList<>();
        mList.add("客户跟进");
        mList.add("商机跟进");
        mList.add("订单跟进");
    }

    private void initAdapter() {
        // A vertical linear layout, so labels stack one per row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FollowUpAdapter(mList);
        // This activity receives row taps through onItemClick.
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Row tap handling is wired in initAdapter instead.
     */
    @Override
    protected void initListener() {

    }

    @Override
    protected String setTopBarTitle() {
        return "新建跟进";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both screens (the schedule screen while one is open) are finished before the module
        // screen opens, so Back does not return to them.
        if (ScheduleActivity.instance != null) {
            ScheduleActivity.instance.finish();
        }
        this.finish();

        // The label is read after finish() is called. That still works, because finish only
        // schedules the close and this method keeps running to start the next screen.
        String item = (String) adapter.getItem(position);
        switch (item) {
            case "客户跟进":
                // Exceptions from ModuleSelect or startActivity are printed and not rethrown, so
                // the tap handler returns normally even when no screen opens.
                try {
                    Intent intent = new Intent(getContext(), ModuleSelect.toConsumerManageActivity());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "商机跟进":
                try {
                    Intent intent = new Intent(getContext(), ModuleSelect.toChanceManagerActivity());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "线索跟进":
                try {
                    Intent intent = new Intent(getContext(), ModuleSelect.toThreadManagerActivity());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "订单跟进":
                try {
                    Intent intent = new Intent(getContext(), ModuleSelect.toOrderManageActivity());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "联系人跟进":
                try {
                    Intent intent = new Intent(getContext(), ModuleSelect.toContactsManagerActivity());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }

    }
}
