/*
 * Binds each second-level row to its text and a nested three-column grid whose ThreeAdapter is
 * built fresh on every bind. The listener from setListener is copied into each nested adapter only
 * when its row binds, so it should be set before rows are bound.
 */
package com.brarerix.common.marketnew.configure.mockbean;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;

import java.util.List;

class TwoAdapter extends BaseQuickAdapter<MockBeanTwo, BaseViewHolder> {
    private ThreeAdapter.OnItemClickListener listener;
    /**
     * Position of the enclosing first-level item, passed unchanged into every nested adapter with
     * this row's adapter position.
     */
    private int mParentPosition;

    public TwoAdapter(Context mContext, List<MockBeanTwo> list, int mParentPosition) {
        super(R.layout.shop_config_rv_two_item, list);
        this.mContext = mContext;
        this.mParentPosition = mParentPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, MockBeanTwo item) {
        helper.setText(R.id.tv_two, item.getContent());
        RecyclerView recyclerView = helper.getView(R.id.rv_two);
        //解决scrollview嵌套recyclerview的焦点问题
        recyclerView.setFocusableInTouchMode(false);

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

        // Building a new ThreeAdapter per bind means recycled rows never keep a previous row's
        // list or positions.
        ThreeAdapter adapter = new ThreeAdapter(item.getList(), mParentPosition, helper.getAdapterPosition());
        recyclerView.setAdapter(adapter);
        adapter.setListener(listener);
    }

    public void setListener(ThreeAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
