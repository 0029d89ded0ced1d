/*
 * Binds each MockBeanOne row: loads its picture with FrescoUtil, shows its text, and fills a
 * nested vertical RecyclerView with a TwoAdapter built from the row's children and the row's
 * position. The ThreeAdapter click listener stored here is handed to each TwoAdapter when its row
 * is bound.
 */
package com.brarerix.common.marketnew.configure.mockbean;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CategaryAdapter extends BaseQuickAdapter<MockBeanOne, BaseViewHolder> {

    private Context mContext;
    private ThreeAdapter.OnItemClickListener listener;

    public CategaryAdapter(List<MockBeanOne> data, Context context) {
        super(R.layout.shop_config_rv_config_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MockBeanOne item) {
        SimpleDraweeView iv_categary = holder.getView(R.id.iv_categary);
        FrescoUtil.loadImage(iv_categary, item.getPicUrl());
        holder.setText(R.id.tv_categary,item.getContent());

        RecyclerView rv_categary = holder.getView(R.id.rv_categary);
        // The layout manager and adapter are rebuilt on every bind, so a recycled row never keeps
        // the previous row's children.
        rv_categary.setLayoutManager(new LinearLayoutManager(mContext));
        int adapterPosition = holder.getAdapterPosition();
        TwoAdapter adapter = new TwoAdapter(mContext, item.getChildren(),adapterPosition);
        rv_categary.setFocusableInTouchMode(false);
        rv_categary.setAdapter(adapter);
        // Rows bound before setListener was called keep the value they got then, possibly null,
        // until they are bound again.
        adapter.setListener(listener);
    }

    public void setListener(ThreeAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
