/*
 * Binds each module entry to one list row: a badge with its backlog count, the module name and an
 * icon. The icon is first loaded from the module's icon URL through FrescoUtil. For a fixed set of
 * business codes it is then replaced with a bundled drawable. Rows are recycled, so convert sets
 * the badge state on every bind rather than only when it changes.
 */
package com.brarerix.esp.ui.mine;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.DragBadgeView;
import com.brarerix.esp.R;
import com.brarerix.esp.model.ModuleLoginModel;
import com.facebook.drawee.view.SimpleDraweeView;

public class ExecuteModuleAdapter extends BaseQuickAdapter<ModuleLoginModel.ModuleBean, BaseViewHolder> {

    public ExecuteModuleAdapter() {
        // The row layout is handed to BaseQuickAdapter, which inflates it for each holder; no
        // initial data list is passed, so items are supplied to the adapter later.
        super(R.layout.esp_item_depend_module);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleLoginModel.ModuleBean item) {
        DragBadgeView badgeView = helper.getView(R.id.draweeView_num);
        SimpleDraweeView iconView = helper.getView(R.id.iv_work_icon);
        TextView titleTv = helper.getView(R.id.tv_title);

        // Only positive counts show the badge: 5 displays "5", while 0 or a negative value hides
        // it with GONE. Both branches are needed because a recycled row could otherwise keep the
        // previous item's badge.
        if (item.getBacklogNum() > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(String.valueOf(item.getBacklogNum()));
        } else {
            badgeView.setVisibility(View.GONE);
        }
        // Dragging is switched off on every bind, whether or not the badge is visible, so the
        // badge stays a read-only count here.
        badgeView.setDragEnable(false);

        titleTv.setText(item.getModuleName());
        // The remote load is started first so that the local drawables set in the switch below
        // take its place. Codes with no case keep the URL image.
        FrescoUtil.loadImage(iconView, item.getModuleIconUrl());
        // Built-in modules use a local icon instead of the remote one
        switch (item.getBusinessCode()) {
            case "ESP-institution":
                iconView.setActualImageResource(R.drawable.esp_ic_module_institution);
                break;
            case "ESP-HELP": // 帮助中心
                iconView.setActualImageResource(R.drawable.esp_ic_module_help);
                break;
            case "CM-M1":
                iconView.setActualImageResource(R.drawable.esp_ic_module_schedule);
                break;
            case "OA-M6":
                iconView.setActualImageResource(R.drawable.esp_ic_module_notice);
                break;
            case "OA-M9":
                iconView.setActualImageResource(R.drawable.esp_ic_module_meeting);
                break;
            case "CM-M7":
                iconView.setActualImageResource(R.drawable.esp_ic_module_daily_dynamic);
                break;
            case "CM-M3":
                iconView.setActualImageResource(R.drawable.esp_ic_module_task);
                break;
            case "ESP-CHECK-UPDATE": // 版本更新
                iconView.setActualImageResource(R.drawable.esp_ic_module_check_update);
                break;
        }
    }
}
