/*
 * Drop-down, full-width pop-up showing rank options in a 3-column grid; tapping an option toggles
 * it. The selection state lives in the checked flag of each TypeModel in the adapter's data. Reset
 * clears every flag. Confirm gathers the checked ids into a filter model and hands it to the
 * listener, which is expected to dismiss the pop-up. setFilterData restores the flags from a saved
 * model before each showing.
 */
package com.belmetec.esp.common.services_commissioner.total;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.brarerix.base.adapter.FilterBaseAdapter;
import com.brarerix.base.base.BasePopWindow;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ServicesCommissionerFilterOtherPopWindow extends BasePopWindow {

    private FilterBaseAdapter mRankAdapter;

    public ServicesCommissionerFilterOtherPopWindow(Context context, List<TypeModel> rankList, OnFilterOtherListener listener) {
        super(context, R.layout.esp_pop_window_services_commissioner_filter_other);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        RecyclerView rvRank = contentView.findViewById(R.id.rv_rank);
        TextView tvReset = contentView.findViewById(R.id.tv_reset);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        View viewBottom = contentView.findViewById(R.id.view_bottom);

        BaseUtils.initGridLayoutManager(context, rvRank, 3);

        mRankAdapter = new FilterBaseAdapter();
        mRankAdapter.setEmptyView(BaseUtils.getEmptyView(context,true));
        // Flips only the tapped option, so any number of ranks can be checked at once.
        mRankAdapter.setOnItemClickListener((adapter, view, position) -> {
            boolean checked = mRankAdapter.getData().get(position).isChecked();
            mRankAdapter.getData().get(position).setChecked(!checked);
            mRankAdapter.notifyDataSetChanged();
        });
        rvRank.setAdapter(mRankAdapter);
        mRankAdapter.setNewData(rankList);

        // Reset clears the checks without calling the listener; the filter changes only when
        // confirm is pressed.
        tvReset.setOnClickListener(v -> {
            for (TypeModel data : mRankAdapter.getData()) {
                data.setChecked(false);
            }
            mRankAdapter.notifyDataSetChanged();
        });

        // Ids are collected in adapter order. With nothing checked, the rank list is empty but the
        // model is still non-null, so the owner still treats it as a confirmed filter.
        tvConfirm.setOnClickListener(v -> {
            List<String> ranks = new ArrayList<>();
            for (TypeModel data : mRankAdapter.getData()) {
                if (data.isChecked()) {
                    ranks.add(data.getDictionaryId());
                }
            }

            ServicesComminessionerFilterModel filterOtherBean = new ServicesComminessionerFilterModel();
            filterOtherBean.setRank(ranks);

            listener.OnFilterOther(filterOtherBean);
        });

        // Closes without confirming. Taps made before this stay on the models until setFilterData
        // overwrites them on the next open.
        viewBottom.setOnClickListener(v -> dismiss());
    }

    /**
     * A null model counts as an empty filter and unchecks everything. Otherwise each option is
     * unchecked and then checked again if its id is among the saved ranks. For example, saved
     * ranks [a, c] over options a, b, c leave a and c checked.
     */
    public void setFilterData(ServicesComminessionerFilterModel bean) {
        if (bean == null) {
            bean = new ServicesComminessionerFilterModel();
        }

        for (TypeModel data : mRankAdapter.getData()) {
            data.setChecked(false);
            if (CollectionUtils.isEmpty(bean.getRank())) {
                continue;
            }
            for (String rank : bean.getRank()) {
                if (TextUtils.equals(data.getDictionaryId(), rank)) {
                    data.setChecked(true);
                }
            }
        }
        mRankAdapter.notifyDataSetChanged();
    }

    public interface OnFilterOtherListener {
        void OnFilterOther(ServicesComminessionerFilterModel bean);
    }

}
