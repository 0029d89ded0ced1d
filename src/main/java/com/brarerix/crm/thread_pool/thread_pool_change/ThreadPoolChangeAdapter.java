/*
 * Binds each clue-pool bean to the thread_pool_item row, filling tv_name with its seas name; the
 * activity attaches item clicks and supplies the backing list.
 */
package com.brarerix.crm.thread_pool.thread_pool_change;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.R;
import com.brarerix.crm.thread_pool.model.result.ThreadPoolListBean;

/**
 * 线索池列表adapter
 */
public class ThreadPoolChangeAdapter extends BaseQuickAdapter<ThreadPoolListBean, BaseViewHolder> {


    public ThreadPoolChangeAdapter() {
        super(R.layout.thread_pool_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, ThreadPoolListBean item) {
        helper.setText(R.id.tv_name, item.getSeasName());
    }
}
