/*
 * Renders the home service categories, each row showing a category title above its own four-column
 * grid of modules. Each bind builds a fresh ServiceModuleChildAdapter for that row and attaches a
 * click handler to it. A tap on a module is routed either to a native screen through AppUtil, or
 * to a web page opened in BaseWebViewActivity.
 */
package com.brarerix.esp.ui.service_new_fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.belmetec.esp.model.result.HomeServiceModuleChildBean;
import com.belmetec.esp.model.result.HomeServiceModuleVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.base.web_view.BaseWebViewActivity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.AppUtil;
import com.brarerix.esp.R;
import com.hjq.toast.ToastUtils;

/**
 * 首页 服务分类 外层适配器
 */
public class ServiceModuleAdapter extends BaseQuickAdapter<HomeServiceModuleVO, BaseViewHolder> {

    public ServiceModuleAdapter() {
        super(R.layout.esp_item_service_module);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeServiceModuleVO item) {
        // setGone(id, visible) shows the top spacer on every row except the first.
        helper.setGone(R.id.view_top, helper.getAdapterPosition() != 0);
        helper.setText(R.id.tv_sort_title, BaseUtils.getText(item.getClassifyName()));
        RecyclerView recyclerView = helper.getView(R.id.rv_module);
        // A new child adapter per bind means a recycled row never keeps the previous category's
        // modules or click handler.
        ServiceModuleChildAdapter moduleChildAdapter = new ServiceModuleChildAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(moduleChildAdapter);
        moduleChildAdapter.setNewData(item.getModuleList());

        moduleChildAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeServiceModuleChildBean moduleInfo = moduleChildAdapter.getData().get(position);
            String moduleName = moduleInfo.getModuleName();
            // The name passed on to the native jump is adjusted for two cases: "政策" becomes
            // "惠企政策", and SER-WFYD gets its url appended after a comma, so a name "A" with url "u"
            // becomes "A,u".
            if (moduleName.equals("政策")) {
                moduleName = "惠企政策";
            } else if (moduleInfo.getModuleCode().equals("SER-WFYD")) {//需要传递url
                moduleName = moduleInfo.getModuleName() + "," + moduleInfo.getUrl();
            }
            /**处理逻辑：
             * moduleType: 1原生模块，其他为H5模块
             * */
            //1.原生的跳转逻辑
            if (moduleInfo.getModuleType() == 1) {
                // Native modules pass the adjusted name, while the web path below uses the
                // module's own name as the page title.
                AppUtil.jump2FunctionModel(moduleInfo.getModuleCode(), moduleName);
            }
            //2.H5的跳转逻辑
            else {
                // A web module with no url shows the "优化升级中" toast instead of opening an empty
                // page.
                if (moduleInfo == null || TextUtils.isEmpty(moduleInfo.getUrl())) {
                    ToastUtils.show("优化升级中");
                } else {
                    Intent intent = new Intent(mContext, BaseWebViewActivity.class);
                    // Type 6 is the value this screen passes to BaseWebViewActivity.
                    intent.putExtra("type", 6);
                    intent.putExtra("title", moduleInfo.getModuleName());
                    intent.putExtra("url", moduleInfo.getUrl());
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
