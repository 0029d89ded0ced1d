/*
 * Shows a full-width popup listing ThreadPoolListBean entries by their getSeasName text, one per
 * row. The constructor wires everything: it binds the list and a bottom view from the inflated
 * layout, attaches a private adapter, then loads the supplied list. Tapping a row dismisses the
 * popup and passes that row's bean to the OnSelectPublicSeaListener; tapping the bottom view only
 * dismisses.
 */
package com.brarerix.crm.thread_pool.thread_pool_manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.base.BasePopWindow;
import com.brarerix.crm.R;
import com.brarerix.crm.thread_pool.model.result.ThreadPoolListBean;

import java.util.List;

public class SelectThreadPoolPopWindow extends BasePopWindow {

    public SelectThreadPoolPopWindow(Context context, List<ThreadPoolListBean> list, OnSelectPublicSeaListener listener) {
        super(context, R.layout.crm_popwindow_filter_list);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        RecyclerView rv = contentView.findViewById(R.id.rv);
        View bottomView = contentView.findViewById(R.id.view_bottom);
        // The bottom area outside the list closes the popup without reporting any selection.
        bottomView.setOnClickListener(v -> dismiss());

        FilterAdapter adapter = new FilterAdapter();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Dismisses before notifying, so the listener runs after the popup is closed.
            dismiss();
            // Reads the bean from the adapter's own data at the clicked position, so it matches
            // whatever list was last loaded.
            listener.onSelect(adapter.getData().get(position));
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);

        adapter.setNewData(list);
    }

    private class FilterAdapter extends BaseQuickAdapter<ThreadPoolListBean, BaseViewHolder> {
        public FilterAdapter() {
            super(R.layout.crm_popwindow_filter_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, ThreadPoolListBean item) {
            helper.setText(R.id.tv_content, item.getSeasName());
            // The flag is false only for the last row: with 3 items, positions 0 and 1 pass true
            // and position 2 passes false.
            helper.setGone(R.id.view_bottom, helper.getAdapterPosition() == getData().size() - 1 ? false : true);
        }
    }


    public interface OnSelectPublicSeaListener {
        void onSelect(ThreadPoolListBean item);
    }
}
