/*
 * Shows a small popup that lists source-channel chart categories with their counts. The
 * constructor inflates the layout through BasePopWindow, fixes the width at 110dp with a wrapping
 * height, lets an outside touch dismiss the popup, connects a RecyclerView to the private adapter,
 * and passes item clicks to the caller's listener. setNewList replaces the rows. The adapter
 * labels each HomeChartItemVO by its HomeGovType.SOURCE_CHANNEL_CHART_SORT_ category and appends
 * its count.
 */
package com.brarerix.esp.ui.home_fragment.home_gov_fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.base.BasePopWindow;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.ui.home_fragment.model.result.HomeChartItemVO;

import java.util.List;

public class SourceChannelMarkViewPopWindow extends BasePopWindow {

    private final MarkViewAdapter mAdapter;

    public SourceChannelMarkViewPopWindow(Context context, BaseQuickAdapter.OnItemClickListener listener) {
        super(context, R.layout.esp_popwindow_data_cockpit_chart);
        // contentView comes from the superclass constructor, so this lookup has to follow the
        // super call.
        RecyclerView rvList = contentView.findViewById(R.id.rv_list);
        setWidth(DensityUtils.dpToPx(context, 110));
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        mAdapter = new MarkViewAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(listener);

    }

    public void setNewList(List<HomeChartItemVO> voList) {
        mAdapter.setNewData(voList);
    }


    private static class MarkViewAdapter extends BaseQuickAdapter<HomeChartItemVO, BaseViewHolder> {
        public MarkViewAdapter() {
            super(R.layout.esp_item_pop_window_home_chart);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeChartItemVO item) {
            TextView tvContent = helper.getView(R.id.tv_content);
            // view_top is hidden on the first row only and shown on every later row.
            helper.setVisible(R.id.view_top, helper.getAdapterPosition() != 0);
            // Example: type 2 with count 5 reads "已办结5". A type outside 1 to 4 leaves the text as
            // it was.
            switch (item.getType()) {
                case HomeGovType.SOURCE_CHANNEL_CHART_SORT_ALL:
                    // %d needs getItemCount() to return an integer type. The count is joined to
                    // the label with no separator.
                    tvContent.setText(String.format("全部%d", item.getItemCount()));
                    break;
                case HomeGovType.SOURCE_CHANNEL_CHART_SORT_HAVE_CONCLUDE:
                    tvContent.setText(String.format("已办结%d", item.getItemCount()));
                    break;
                case HomeGovType.SOURCE_CHANNEL_CHART_SORT_DEALING:
                    tvContent.setText(String.format("流转中%d", item.getItemCount()));
                    break;
                case HomeGovType.SOURCE_CHANNEL_CHART_SORT_OTHER:
                    tvContent.setText(String.format("其他%d", item.getItemCount()));
                    break;
            }
        }
    }
}
