/*
 * Binds each PointTrendListBean row to a nested RecyclerView, which lists that row's own day items
 * through a new PointDayTrendAdapter.
 */
package com.brarerix.common.plan.point_detail.point_trend;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.result.PointTrendDayListBean;
import com.brarerix.common.plan.model.result.PointTrendListBean;

public class PointTrendAdapter extends BaseQuickAdapter<PointTrendListBean, BaseViewHolder> {

    private Context context;

    public PointTrendAdapter(Context context) {
        super(R.layout.plan_progress_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PointTrendListBean item) {
        // The flag is true for every row but the last, so view_bottom is handled differently only
        // on the final row. With three rows, positions 0 and 1 pass true and position 2 passes
        // false.
        helper.setGone(R.id.view_bottom, helper.getAdapterPosition() == this.getData().size() - 1 ? false : true);
        RecyclerView recyclerView = helper.getView(R.id.trends);
        // Rows are recycled, so the nested list gets a fresh layout manager and adapter on every
        // bind instead of keeping the previous row's.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        PointDayTrendAdapter pointDayTrendAdapter = new PointDayTrendAdapter();
        pointDayTrendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PointTrendDayListBean bean = pointDayTrendAdapter.getData().get(position);
            }
        });
        recyclerView.setAdapter(pointDayTrendAdapter);
        pointDayTrendAdapter.setNewData(item.getList());

    }
}
