/*
 * First tab of the edit screen, listing the cards currently added. The user can drag to reorder
 * them, switch fixed cards 1–4 on or off, and remove other cards. newInstance stores the list as
 * JSON in the arguments; initData parses it back, appends any missing fixed card and wires the
 * draggable adapter to an ItemTouchHelper. Removing a non-fixed card tells EditDataActivity so the
 * matching card in the other tab is reset. The activity reads the public adapter directly when
 * saving and when adding or removing cards.
 */
package com.brarerix.common.data_home.edit_data;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.common.R;
import com.brarerix.common.data_home.data_num_center.EditDataListBean;
import com.brarerix.mvp.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

public class EditNumCenterFragment extends BaseMVPFragment {
    private TextView mTvHint;
    private RecyclerView mRvList;
    /**
     * Set by the cast in onAttach, so this fragment must be hosted by EditDataActivity or
     * attaching throws.
     */
    private EditDataActivity mActivity;
    /**
     * Public so the activity can read and change the cards; null until initData runs.
     */
    public EditNumCenterCardAdapter mAdapter;
    private List<EditDataListBean> mAdapterList = new ArrayList<>();

    public static EditNumCenterFragment newInstance(List<EditDataListBean> dataList) {
        Bundle args = new Bundle();
        // The list travels as a JSON string in the arguments, so the fragment can rebuild it from
        // its arguments alone.
        args.putString("list", GsonUtils.toString(dataList));
        EditNumCenterFragment fragment = new EditNumCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (EditDataActivity)activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.data_fragment_edit_data;
    }

    @Override
    protected void initView(View inflate) {
        mTvHint = inflate.findViewById(R.id.tv_hint);
        mRvList = inflate.findViewById(R.id.rv_list);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvHint.setVisibility(View.VISIBLE);
        String json = getArguments() != null ? getArguments().getString("list") : null;
        // If parsing yields null, an empty list is used so the fixed cards can still be appended.
        mAdapterList = GsonUtils.toList(json,EditDataListBean.class);
        if (mAdapterList == null) {
            mAdapterList = new ArrayList<>();
        }

        // Runs before the adapter is built so the fixed cards are in its list from the start; this
        // also leaves the list non-empty, which save and notifyNumCenterFragmentData require.
        generateAdapterList();

        mAdapter = new EditNumCenterCardAdapter(mAdapterList);
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), BaseUtils.getColor(getContext(), R.color.colorF4F5F6), "暂无可编辑模块"));
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRvList));
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mAdapter);
        // The callback links touch gestures to the adapter's data, and the helper attaches them to
        // the list; rl_layout below is the view that starts a drag.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRvList);

        mAdapter.enableDragItem(itemTouchHelper, R.id.rl_layout, true);
        mAdapter.setOnItemDragListener(onItemDragListener);
    }

    // 补齐固定卡片 1~4
    private void generateAdapterList() {
        List<Integer> id_list = new ArrayList<>();
        for (EditDataListBean listBean : mAdapterList) {
            id_list.add(listBean.getModuleId());
        }
        if (!id_list.contains(1)) {
            EditDataListBean listBean = new EditDataListBean();
            listBean.setModuleId(1);
            listBean.setVisible(1);
            mAdapterList.add(listBean);
        }

        if (!id_list.contains(2)) {
            EditDataListBean listBean = new EditDataListBean();
            listBean.setModuleId(2);
            listBean.setVisible(1);
            mAdapterList.add(listBean);
        }

        if (!id_list.contains(3)) {
            EditDataListBean listBean = new EditDataListBean();
            listBean.setModuleId(3);
            listBean.setVisible(1);
            mAdapterList.add(listBean);
        }

        if (!id_list.contains(4)) {
            EditDataListBean listBean = new EditDataListBean();
            listBean.setModuleId(4);
            listBean.setVisible(1);
            mAdapterList.add(listBean);
        }
    }

    @Override
    protected void initListener() {
        // Tapping a fixed card's body flips its visible flag between 0 and 1; taps on other cards
        // do nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            EditDataListBean dataListBean = mAdapter.getData().get(position);
            int moduleId = dataListBean.getModuleId();
            if (moduleId == 1 ||
                    moduleId == 2 ||
                    moduleId == 3 ||
                    moduleId == 4) {
                if (dataListBean.getVisible() == 0) {
                    dataListBean.setVisible(1);
                }else {
                    dataListBean.setVisible(0);
                }
                mAdapter.notifyItemChanged(position);
            }
        });

        // Taps on the icon flip the flag for fixed cards, as a body tap does. For any other card,
        // they remove it here and then reset its counterpart in the other tab. The module id is
        // read before removal, so the activity still gets the right id.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            EditDataListBean dataListBean = mAdapter.getData().get(position);
            int moduleId = dataListBean.getModuleId();
            if (moduleId == 1 ||
                    moduleId == 2 ||
                    moduleId == 3 ||
                    moduleId == 4) {
                if (dataListBean.getVisible() == 0) {
                    dataListBean.setVisible(1);
                }else {
                    dataListBean.setVisible(0);
                }
                mAdapter.notifyItemChanged(position);
            }else {
                // 移除add中删除的卡片
                mAdapter.remove(position);
                mActivity.notifyOtherDataFragment(moduleId);
            }
        });
    }

    /**
     * All drag callbacks are empty: the new order lives in the adapter's list and is read when
     * saving.
     */
    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        }
    };
}
