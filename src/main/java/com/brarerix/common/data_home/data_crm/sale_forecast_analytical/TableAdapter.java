/*
 * Binds sales forecast rows (stage, chance count, conversion rate and two amounts) into a list
 * whose rows each scroll sideways in step with a header scroller. The list passed in is kept by
 * reference, and the activity refills it before calling notifyDataSetChanged. setHeadScrollView
 * must be called before rows are created, because each new row adds an OnScrollChangedListenerImp
 * to the header. That listener copies every header offset onto the row's own scroller.
 */
package com.brarerix.common.data_home.data_crm.sale_forecast_analytical;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarerix.common.R;
import com.brarerix.common.data_home.data_crm.widget.CustomHScrollView;
import com.brarerix.common.model.result.data_crm.StatisticsSaleFunnelVO;

import java.util.List;

public class TableAdapter extends BaseAdapter {
    /**
     * The activity's own list instance; getCount and getItem read it live.
     */
    private List<StatisticsSaleFunnelVO.ListBean> mList;
    private CustomHScrollView mHeadScrollView;
    /**
     * One counter shared by all row listeners of this adapter; it is raised on every header
     * callback, so only the first one sees 1.
     */
    private int n=1;

    public TableAdapter(List<StatisticsSaleFunnelVO.ListBean> mList) {
        this.mList = mList;
    }

    public void setHeadScrollView(CustomHScrollView mHeadScrollView) {
        this.mHeadScrollView = mHeadScrollView;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public StatisticsSaleFunnelVO.ListBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list slots, not beans.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        // A fresh row is inflated only when nothing is available for recycling; its views are
        // looked up once and kept in the tag.
        if (convertView == null){
            // The null root means the inflater applies no layout params from the item's root
            // element.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_data_item_sale_forecast_analytical, null);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
            // Registers this row's scroll view with the header, so a header drag moves the row to
            // the same offset. Once per row view: a recycled row stays registered.
            mHeadScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(holder.scrollView));
        }else{
            holder = (MyViewHolder) convertView.getTag();
        }

        // All five fields are rebound every time, since a recycled row still holds the last bean's
        // text.
        StatisticsSaleFunnelVO.ListBean bean = getItem(position);
        holder.tvSaleLevel.setText(bean.getSalesStageDesc());
        holder.tvChanceNum.setText(bean.getChanceNum());
        holder.tvConvertRate.setText(bean.getConversionRate());
        holder.tvForecastSaleMoney.setText(bean.getEstimatedSalesAmount());
        holder.mTvRateMoney.setText(bean.getProbabilityAmount());
        return convertView;
    }

    /**
     * Keeps the row's child views so recycling avoids repeated findViewById calls.
     */
    private class MyViewHolder {
        CustomHScrollView scrollView;
        TextView tvSaleLevel;
        TextView tvChanceNum;
        TextView tvConvertRate;
        TextView tvForecastSaleMoney;
        TextView mTvRateMoney;

        public MyViewHolder(View itemView) {
            // The row's horizontal scroller, driven by the header listener.
            scrollView = (CustomHScrollView) itemView.findViewById(R.id.custom_scrollView);
            tvSaleLevel = (TextView) itemView.findViewById(R.id.tv_sale_level);
            tvChanceNum = (TextView) itemView.findViewById(R.id.tv_chance_num);
            tvConvertRate = (TextView) itemView.findViewById(R.id.tv_convert_rate);
            tvForecastSaleMoney = (TextView) itemView.findViewById(R.id.tv_forecast_sale_money);
            mTvRateMoney = (TextView) itemView.findViewById(R.id.tv_rate_money);
        }
    }

    /**
     * Belongs to one row and moves that row's scroller to each header position it receives.
     */
    class OnScrollChangedListenerImp implements CustomHScrollView.OnScrollChangedListener {
        CustomHScrollView mScrollViewArg;
        public OnScrollChangedListenerImp(CustomHScrollView scrollViewar) {
            mScrollViewArg = scrollViewar;
        }
        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // Animated scroll to the header's l and t, not an instant jump.
            mScrollViewArg.smoothScrollTo(l, t);
            if (n==1){
                new SaleForecastAnalyticalActivity().setPosData(oldl, oldt);
            }
            n++;
        }
    }
}
