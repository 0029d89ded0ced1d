/*
 * Renders grouped HR data: each row shows a group title and a nested list whose layout depends on
 * the group type. Type 1 groups become a three-column grid of text cells via
 * DataHrmChildTextAdapter, and those cells can forward clicks. Type 2 groups become a vertical
 * list of bar rows via DataHrmChildChartAdapter.
 */
package com.brarerix.common.data_home.data_hrm;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.model.result.HrmDataVO;

import org.apache.commons.collections.CollectionUtils;

public class DataHrmAdapter extends BaseQuickAdapter<HrmDataVO.DataGroupList, BaseViewHolder> {

    /**
     * Receives clicks on text cells; when null, clicks are ignored.
     */
    private OnClickListener listener;

    public interface OnClickListener{
        void onClick(HrmDataVO.DataGroupList.ItemList itemList);
    }

    /**
     * The listener is fixed at construction and shared by every nested text adapter this adapter
     * creates.
     */
    public DataHrmAdapter(OnClickListener listener) {
        super(R.layout.item_data_hrm);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, HrmDataVO.DataGroupList item) {
        helper.setText(R.id.tv_title,item.getGroupTitle());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        if(CollectionUtils.isNotEmpty(item.getItemList())){
            if(item.getType() == 1){
                // Each bind builds a new layout manager and child adapter for the nested list, so
                // a recycled row never keeps another group's children.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
                DataHrmChildTextAdapter dataAdapter = new DataHrmChildTextAdapter();
                recyclerView.setAdapter(dataAdapter);
                dataAdapter.setNewData(item.getItemList());
                dataAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // Only cells whose isSkip is true are forwarded, the same cells for which the
                    // text adapter shows the right arrow icon.
                    if(dataAdapter.getData().get(position).isSkip() && listener != null){
                        listener.onClick(dataAdapter.getData().get(position));
                    }
                });
            } else if (item.getType() == 2){
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                DataHrmChildChartAdapter dataAdapter = new DataHrmChildChartAdapter();
                recyclerView.setAdapter(dataAdapter);
                dataAdapter.setNewData(item.getItemList());
            }
        }
    }
}
