/*
 * Shows a group detail screen as an MVP activity. initView binds the text views and adds a more
 * icon to the top bar; tapping it builds a two-item bottom dialog from dialogTitleList. The dialog
 * passes the tapped index back to onItemClick, which looks up the title in that same list, so the
 * list must stay unchanged between showing the dialog and handling the click. Only the delete
 * title is handled, by opening a confirmation warning dialog.
 */
package com.belmetec.esp.depend.government.depend_setting.fragment.group.detail;

import android.widget.TextView;

import com.belmetec.esp.R;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.common.bottom_dialog.BottomDialog;
import com.brarerix.common.bottom_dialog.DialogItemBean;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>类介绍: 联系服务小组详情 </p>
 */
public class DependGroupDetailActivity extends BaseMVPActivity<DependGroupDetailContract.View, DependGroupDetailPresenter> implements DependGroupDetailContract.View, BottomDialog.OnItemClickListener {

    private TextView mTvGroupName;
    private TextView mTvCadreName;
    private TextView mTvCompanyName;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private TextView mTvRemake;
    private TextView mTvPush;
    private TextView mTvMsg;

    /**
     * Shared by showRightDialog and onItemClick. It is rebuilt each time the dialog opens, so the
     * index the dialog reports maps to the entry it displayed.
     */
    private List<DialogItemBean> dialogTitleList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_depend_group_detail;
    }

    @Override
    protected void initView() {
        getTopbarView().rightIcon(com.brarerix.base.R.drawable.ic_more_black).rightIcon(v -> {
            //更多
            showRightDialog();
        });
        mTvGroupName = findViewById(R.id.tv_group_name);
        mTvCadreName = findViewById(R.id.tv_cadre_name);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mTvStartTime = findViewById(R.id.tv_start_time);
        mTvEndTime = findViewById(R.id.tv_end_time);
        mTvRemake = findViewById(R.id.tv_remake);
        mTvPush = findViewById(R.id.tv_push);
        mTvMsg = findViewById(R.id.tv_msg);
    }

    private void showRightDialog() {
        // Cleared first so repeated taps on the more icon do not keep appending. Without it, a
        // second tap would build a four-item dialog from a doubled list.
        dialogTitleList.clear();
        //编辑
        dialogTitleList.add(new DialogItemBean("编辑", BaseUtils.getColor(this, com.brarerix.common.R.color.colorAccent)));
        //删除
        dialogTitleList.add(new DialogItemBean("删除", BaseUtils.getColor(this, com.brarerix.common.R.color.colorFF3B30)));
        BottomDialog bottomDialog = new BottomDialog(this, dialogTitleList, this);
        bottomDialog.show();
    }

    @Override
    public void onItemClick(int index) {
        // The index comes from the bottom dialog in the order items were added above. For example,
        // 1 selects the second entry, "删除".
        String title = dialogTitleList.get(index).getTitle();
        // Branches on the title text rather than the index, so reordering the items in
        // showRightDialog still works as long as the literals match.
        switch (title) {
            case "删除":
                DialogUtils.showWarningDialog(this, "确定要删除当前小组?", "确定", "取消", () -> {
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected String setTopBarTitle() {
        return "详情";
    }
}
