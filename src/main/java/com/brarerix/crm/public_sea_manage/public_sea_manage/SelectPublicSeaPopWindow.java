/*
 * Shows a full-width popup listing public seas and reports the tapped one to the caller. The
 * constructor builds the whole UI: a RecyclerView fed the given list through the inner adapter,
 * and a bottom view that dismisses the popup on tap. The listener passed in is called only from an
 * item click, after the popup has been dismissed.
 */
package com.brarerix.crm.public_sea_manage.public_sea_manage;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.base.BasePopWindow;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.public_sea.PublicSeaListBean;

import java.util.List;

public class SelectPublicSeaPopWindow extends BasePopWindow {
    public SelectPublicSeaPopWindow(Context context, List<PublicSeaListBean> list, OnSelectPublicSeaListener onSelectPublicSeaListener) {
        super(context, R.layout.crm_popwindow_filter_list);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        RecyclerView rv = contentView.findViewById(R.id.rv);
        contentView.findViewById(R.id.view_bottom).setOnClickListener(v -> dismiss());

        FilterAdapter adapter = new FilterAdapter();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The popup is dismissed before the listener runs, so the listener always sees it
            // already closed.
            dismiss();
            onSelectPublicSeaListener.onSelect(adapter.getData().get(position));
        });

        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        adapter.setNewData(list);
    }

    private class FilterAdapter extends BaseQuickAdapter<PublicSeaListBean, BaseViewHolder> {

        FilterAdapter() {
            super(R.layout.crm_popwindow_filter_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, PublicSeaListBean item) {
            helper.setText(R.id.tv_content, item.getSeasName());
            // The flag is the visible state, so the divider shows on every row but the last. With
            // three items, rows 0 and 1 show it and row 2 hides it.
            helper.setGone(R.id.view_bottom, helper.getAdapterPosition() != getData().size() - 1);
        }
    }

    public interface OnSelectPublicSeaListener {
        void onSelect(PublicSeaListBean item);
    }
}
