/*
 * Filter pop-up for the product list with three three-column grids: owning departments, linked
 * orders and linked chance items. Each grid keeps one placeholder entry with a null id as its last
 * item. Tapping the placeholder starts a selection, for departments directly and for orders and
 * chance items through the listener. Each selection result replaces the grid's contents and
 * appends a new placeholder. Complete hands the listener copies of the three lists without their
 * placeholders in a ProductFilterIntentBean. Reset empties each grid back to the placeholder
 * alone, and fillDefaultData puts earlier choices in front of it.
 */
package com.brarerix.crm.product.product_manage;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.base.BasePopWindow;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.crm.R;
import com.brarerix.crm.chance.model.result.ChanceListBean;
import com.brarerix.crm.common.filter_pop.CrmFilterBelongToDeptAdapter;
import com.brarerix.crm.common.filter_pop.CrmFilterConnectChanceAdapter;
import com.brarerix.crm.common.filter_pop.CrmFilterConnectOrderAdapter;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品管理列表，筛选弹窗
 */
public class ProductFilterPopWindow extends BasePopWindow
        implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private Context mContext;
    private BaseMVPActivity mActivity;
    private RecyclerView mRvBelongTo;
    private RecyclerView mRvConnectOrder;
    private RecyclerView mRvConnectChance;
    private NoDoubleClickTextView mTvReset;
    private NoDoubleClickTextView mTvComplete;
    private View mViewTranslucent;

    private CrmFilterBelongToDeptAdapter mBelongToAdapter;
    private CrmFilterConnectOrderAdapter mConnectOrderAdapter;
    private CrmFilterConnectChanceAdapter mConnectChanceAdapter;

    // 事件回调
    private OnFilterSelectListener onFilterSelectListener;



    /**
     * Views, then adapters, then listeners: initListener registers on the adapters created in
     * initData, so this order must stay.
     */
    public ProductFilterPopWindow(Context context, OnFilterSelectListener onFilterSelectListener) {
        super(context, R.layout.product_pop_window_filter);
        this.mContext = context;
        // The cast means the pop-up must be created with a BaseMVPActivity; any other context
        // fails with ClassCastException here.
        this.mActivity = (BaseMVPActivity) context;
        this.onFilterSelectListener = onFilterSelectListener;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mRvBelongTo = contentView.findViewById(R.id.rv_belong_to);
        mRvConnectOrder = contentView.findViewById(R.id.rv_connect_order);
        mRvConnectChance = contentView.findViewById(R.id.rv_connect_chance);
        mTvReset = contentView.findViewById(R.id.tv_reset);
        mTvComplete = contentView.findViewById(R.id.tv_complete);
        mViewTranslucent = contentView.findViewById(R.id.view_translucent);
    }

    private void initData() {
        // 归属部门
        mBelongToAdapter = new CrmFilterBelongToDeptAdapter();
        // Three columns per grid; the placeholder takes the next free cell after the chosen
        // entries.
        mRvBelongTo.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvBelongTo.setAdapter(mBelongToAdapter);
        mBelongToAdapter.setNewData(new ArrayList<>());
        // Placeholder with a null organization id; it acts as the add tile and must stay the last
        // item for complete() to drop it.
        mBelongToAdapter.addData(new SingleTeamOrganization());

        // 关联订单
        mConnectOrderAdapter = new CrmFilterConnectOrderAdapter();
        mRvConnectOrder.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvConnectOrder.setAdapter(mConnectOrderAdapter);
        mConnectOrderAdapter.setNewData(new ArrayList<>());
        // Orders follow the same placeholder rule, marked by a null order id, and chance items
        // below are marked by a null chance id.
        mConnectOrderAdapter.addData(new OrderManageListVO.ListBean());

        // 关联商机
        mConnectChanceAdapter = new CrmFilterConnectChanceAdapter();
        mRvConnectChance.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvConnectChance.setAdapter(mConnectChanceAdapter);
        mConnectChanceAdapter.setNewData(new ArrayList<>());
        mConnectChanceAdapter.addData(new ChanceListBean());
    }

    private void initListener() {
        mTvReset.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mViewTranslucent.setOnClickListener(this);
        mBelongToAdapter.setOnItemClickListener(this);
        mBelongToAdapter.setOnItemChildClickListener(this);
        mConnectOrderAdapter.setOnItemClickListener(this);
        mConnectOrderAdapter.setOnItemChildClickListener(this);
        mConnectChanceAdapter.setOnItemClickListener(this);
        mConnectChanceAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Reset, Complete and the translucent area share this handler and are told apart by view
        // id.
        if (v.getId() == mTvReset.getId()) {
            resetAllData();
        }
        else if (v.getId() == mTvComplete.getId()) {
            if (validate()) {
                complete();
            }
        }
        else if (v.getId() == mViewTranslucent.getId()) {
            // A tap on the translucent area closes the pop-up without applying anything.
            dismiss();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mBelongToAdapter) {
            // Only the placeholder, with its null id, reacts to a row tap; tapping a department
            // already chosen does nothing.
            if ((mBelongToAdapter.getData().get(position)).getOrganizationId() == null) {
                selectBelongTo();
            }
        }
        else if (adapter == mConnectOrderAdapter) {
            if ((mConnectOrderAdapter.getData().get(position)).getOrderId() == null) {
                // Order selection is left to the listener, whose result is expected to come back
                // through notifyOrderList.
                onFilterSelectListener.onSelectOrder();
            }
        }
        else if (adapter == mConnectChanceAdapter) {
            if ((mConnectChanceAdapter.getData().get(position)).getChanceId() == null) {
                onFilterSelectListener.onSelectChance();
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int i = view.getId();
        // Delete icons remove a chosen entry; a tap on the placeholder, whose id is null, is
        // ignored, so the add tile is never removed.
        if (adapter == mBelongToAdapter && i == R.id.img_delete) {
            if ((mBelongToAdapter.getData().get(position)).getOrganizationId() != null) {
                mBelongToAdapter.remove(position);
            }
        }
        else if (adapter == mConnectChanceAdapter && i == R.id.img_delete) {
            if ((mConnectChanceAdapter.getData().get(position)).getChanceId() != null) {
                mConnectChanceAdapter.remove(position);
            }
        }
        else if (adapter == mConnectOrderAdapter && i == R.id.img_delete) {
            if ((mConnectOrderAdapter.getData().get(position)).getOrderId() != null) {
                mConnectOrderAdapter.remove(position);
            }
        }
    }

    private boolean validate(){
        return true;
    }

    /**
     * 选择归属部门
     */
    private void selectBelongTo() {
        // The chosen departments replace all current ones rather than adding to them, and a fresh
        // placeholder is appended at the end.
        JumpToOrganizationManage.selectSingleTeamManyDept(mActivity, list -> {
            List<SingleTeamOrganization> data = mBelongToAdapter.getData();
            data.clear();
            data.addAll(list);
            data.add(new SingleTeamOrganization());
            mBelongToAdapter.notifyDataSetChanged();
        });
    }

    /** 更新关联的订单列表 */
    public void notifyOrderList(List<OrderManageListVO.ListBean> list) {
        // Edits the adapter's own list in place and appends a new placeholder, so the incoming
        // list should not contain one; e.g. two orders give three grid items.
        List<OrderManageListVO.ListBean> data = mConnectOrderAdapter.getData();
        data.clear();
        data.addAll(list);
        data.add(new OrderManageListVO.ListBean());
        mConnectOrderAdapter.notifyDataSetChanged();
    }

    /** 更新关联的商机列表 */
    public void notifyChanceList(List<ChanceListBean> list) {
        // Same replace-then-append pattern as notifyOrderList, applied to chance items.
        List<ChanceListBean> data = mConnectChanceAdapter.getData();
        data.clear();
        data.addAll(list);
        data.add(new ChanceListBean());
        mConnectChanceAdapter.notifyDataSetChanged();
    }

    /** 重置所有条件 */
    private void resetAllData() {
        // Clears, redraws, then adds the placeholder back through addData, leaving each grid with
        // only its add tile.
        mBelongToAdapter.getData().clear();
        mBelongToAdapter.notifyDataSetChanged();
        mBelongToAdapter.addData(new SingleTeamOrganization());

        mConnectOrderAdapter.getData().clear();
        mConnectOrderAdapter.notifyDataSetChanged();
        mConnectOrderAdapter.addData(new OrderManageListVO.ListBean());

        mConnectChanceAdapter.getData().clear();
        mConnectChanceAdapter.notifyDataSetChanged();
        mConnectChanceAdapter.addData(new ChanceListBean());
    }

    /** 完成筛选 */
    private void complete() {
        // 筛选条件封装，去掉每个列表末尾的添加项
        ProductFilterIntentBean intentFilter = new ProductFilterIntentBean();
        {
            // Dropping the last item of a copy removes the placeholder, while the adapter's own
            // list keeps it, so the grid still shows its add tile afterwards.
            List<SingleTeamOrganization> data = new ArrayList<>(mBelongToAdapter.getData());
            // Works because the placeholder is last: with two departments chosen, the three-item
            // copy becomes two; with none chosen, it becomes empty.
            data.remove(data.size() - 1);
            intentFilter.setBelongToList(data);
        }
        {
            List<OrderManageListVO.ListBean> data = new ArrayList<>(mConnectOrderAdapter.getData());
            data.remove(data.size() - 1);
            intentFilter.setOrderList(data);
        }
        {
            List<ChanceListBean> data = new ArrayList<>(mConnectChanceAdapter.getData());
            data.remove(data.size() - 1);
            intentFilter.setChanceList(data);
        }
        // 完成
        onFilterSelectListener.onComplete(intentFilter);
    }

    /** 回显之前的筛选条件 */
    public void fillDefaultData(ProductFilterIntentBean filterParams) {
        // 回显 - 归属部门
        {
            List<SingleTeamOrganization> belongToList = filterParams.getBelongToList();
            // Earlier choices are inserted at index 0, ahead of the existing items, so the
            // placeholder added in initData stays last.
            mBelongToAdapter.getData().addAll(0, belongToList);
            mBelongToAdapter.notifyDataSetChanged();
        }
        // 回显 - 关联订单
        {
            List<OrderManageListVO.ListBean> orderList = filterParams.getOrderList();
            mConnectOrderAdapter.getData().addAll(0, orderList);
            mConnectOrderAdapter.notifyDataSetChanged();
        }
        // 回显 - 关联商机
        {
            List<ChanceListBean> chanceList = filterParams.getChanceList();
            mConnectChanceAdapter.getData().addAll(0, chanceList);
            mConnectChanceAdapter.notifyDataSetChanged();
        }
    }

    /** 筛选 PopWindow 事件监听器回调 */
    public interface OnFilterSelectListener {
        /** 选择订单 点击时回调 */
        void onSelectOrder();

        /** 选择商机 点击时回调 */
        void onSelectChance();

        /**
         * 完成筛选 点击时回调
         * @param intentFilter 筛选条件封装
         */
        void onComplete(ProductFilterIntentBean intentFilter);
    }
}
