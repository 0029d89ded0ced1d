/*
 * A bottom-sheet multi-select over TeamListBean items, using the same dialog and row layouts as
 * the firm team picker. The listener is supplied in the constructor, and the list view is built
 * right away over an empty list. setList swaps in the caller's list and rebuilds the adapter. Taps
 * flip each bean's nullable Boolean selected flag in place. OK passes the beans whose flag is
 * true, in list order, to the listener and closes the dialog, even when that list is empty.
 */
package com.brarerix.common.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.model.TeamListBean;
import com.brarerix.common.R;

import java.util.ArrayList;
import java.util.List;

public class SelectTeamsDialog extends BaseDialog implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * After setList this holds the caller's list itself. The empty default lets the constructor
     * build the list view before any data exists.
     */
    private List<TeamListBean> mTeamList = new ArrayList<>();
    private OnSelectTeamListener mListener;

    public SelectTeamsDialog(Context context, String title, OnSelectTeamListener listener) {
        super(context, R.layout.dialog_firm_team_bottom_select);
        mListener = listener;
        // Makes the window full width and content height, pins it to the bottom and gives it a
        // transparent background. This is skipped when there is no window.
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        initView(title);
        initListView();
    }

    private void initView(String title) {
        TextView tvTitle = findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.tv_title_bar_cancle).setOnClickListener(this);
        findViewById(R.id.tv_title_bar_ok).setOnClickListener(this);
    }

    private void initListView() {
        RecyclerView rvSelection = findViewById(R.id.rv_selection);
        rvSelection.setLayoutManager(new LinearLayoutManager(getContext()));
        SelectTeamsAdapter selectionAdapter = new SelectTeamsAdapter(mTeamList);
        rvSelection.setAdapter(selectionAdapter);
        selectionAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's data is the same list as mTeamList. A null flag counts as unselected, so
        // the first tap on such a bean sets it to true. notifyItemChanged redraws only the tapped
        // row.
        TeamListBean model = (TeamListBean) adapter.getData().get(position);
        if (model.getSelected() != null && model.getSelected()) {
            model.setSelected(false);
        } else {
            model.setSelected(true);
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * A null list becomes an empty one. Each call builds a new adapter that replaces the previous
     * one.
     */
    public void setList(List<TeamListBean> list) {
        mTeamList = list;
        if (list == null) {
            mTeamList = new ArrayList<>();
        }
        initListView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_title_bar_cancle) {
            dismiss();
        } else if (id == R.id.tv_title_bar_ok) {
            // There is no emptiness check here, so with nothing ticked the listener receives an
            // empty list.
            mListener.onSelectTeams(getSelectedData());
            dismiss();
        }
    }

    private List<TeamListBean> getSelectedData() {
        List<TeamListBean> userModels = new ArrayList<>();
        for (TeamListBean model : mTeamList) {
            // The flag is a Boolean that may be null. Checking before unboxing avoids a
            // NullPointerException and treats null as not selected.
            if (model.getSelected() != null && model.getSelected()) {
                userModels.add(model);
            }
        }
        return userModels;
    }

    public interface OnSelectTeamListener {
        void onSelectTeams(List<TeamListBean> teams);
    }

    /**
     * Shows the team name and picks the check icon using the same rule as the dialog, where a null
     * flag counts as unselected.
     */
    public class SelectTeamsAdapter extends BaseQuickAdapter<TeamListBean, BaseViewHolder> {

        SelectTeamsAdapter(List<TeamListBean> data) {
            super(R.layout.common_firm_team_seletion_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TeamListBean item) {
            ImageView iv = helper.getView(R.id.iv_selection);
            if (item.getSelected() != null && item.getSelected()) {
                iv.setImageResource(R.drawable.ic_selection_new);
            } else {
                iv.setImageResource(R.drawable.ic_selection_default);
            }
            helper.setText(R.id.tv_selection_name, item.getTeamName());
        }
    }
}
