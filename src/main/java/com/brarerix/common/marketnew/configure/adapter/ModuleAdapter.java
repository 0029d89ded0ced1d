/*
 * Lists parameter modules, each row showing the module image and name, the parameter names of its
 * first combo, and a nested three-column grid of its combos backed by a SpaceAdapter. The nested
 * grid is built once per row view, and when the row is recycled for another module only its data
 * is swapped. Tapping a combo marks it as the only checked one in that grid and then passes its
 * index to the OnSecondaryItemClickListener set through setListener.
 */
package com.brarerix.common.marketnew.configure.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.marketnew.configure.ConfigBeanNew;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ModuleAdapter extends BaseQuickAdapter<ConfigBeanNew.ParameterModulesBean,
        BaseViewHolder> {

    private OnSecondaryItemClickListener listener;
    private Context context;

    public ModuleAdapter(List<ConfigBeanNew.ParameterModulesBean> dataList, Context context) {
        super(R.layout.common_member_config_modules_rv_item, dataList);
        this.context = context;
    }

    public void setListener(OnSecondaryItemClickListener l) {
        this.listener = l;
    }

    public void removeListener() {
        listener = null;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfigBeanNew.ParameterModulesBean item) {
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_module_logo), item.getModuleImage());
        helper.setText(R.id.tv_module_name, item.getMenuName());
        List<ConfigBeanNew.ParameterModulesBean.ParameterComboListBean> comboList = item.getParameterComboList();
        // Names are joined with no separator, so parameters "A" and "B" give "AB"; an empty or
        // null combo list leaves the text empty.
        String content = "";
        if (CollectionUtils.isNotEmpty(comboList)) {
            ConfigBeanNew.ParameterModulesBean.ParameterComboListBean pcb = comboList.get(0);
            for (ConfigBeanNew.ParameterModulesBean.ParameterComboListBean.ParameterListBean p :
                    pcb.getParameterList()) {
                content += p.getParameterName();
            }
        }
        helper.setText(R.id.tv_yunpan_cunchu, content);

        RecyclerView childRV = helper.getView(R.id.rv_module_param);
        // A recycled row keeps its grid adapter, so setup runs only when none is attached; adding
        // the spacing decoration on every bind would stack it again each time.
        if (childRV.getAdapter() == null) {
            BaseUtils.initGridLayoutManager(context, childRV, 3);
            SpaceAdapter adapter = new SpaceAdapter(item.getParameterComboList());
            childRV.setAdapter(adapter);
            childRV.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    setClicked((SpaceAdapter) adapter, position);
                    // The listener field is read at tap time, so setListener or removeListener
                    // calls made after binding still apply; it receives the combo index, not the
                    // module position.
                    if (ModuleAdapter.this.listener != null) {
                        ModuleAdapter.this.listener.onSecondaryItemClick(position);
                    }
                }
            });
        } else {
            SpaceAdapter adapter = (SpaceAdapter) childRV.getAdapter();
            adapter.setNewData(item.getParameterComboList());
        }

    }

    private void setClicked(SpaceAdapter adapter, int index) {
        List<ConfigBeanNew.ParameterModulesBean.ParameterComboListBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (i == index) {
                data.get(i).setChecked(true);
            } else {
                data.get(i).setChecked(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public interface OnSecondaryItemClickListener {
        void onSecondaryItemClick(int index);
    }
}
