/*
 * Shows a full-width, bottom-anchored multi-select list of teams and hands the ticked teams to a
 * callback when the user confirms. The caller creates the dialog with a title and then calls
 * setList, which builds the RecyclerView and adapter over that same list. Row taps flip the
 * selected flag on the beans in that list, and the OK button collects the flagged beans. Selection
 * state lives on the TeamBean objects themselves, so the caller's beans are changed in place.
 * setCallback must be called before OK is pressed with at least one team selected.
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
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.common.R;
import com.brarerix.common.model.result.firm.TeamBean;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class FirmTeamSelectDialog extends BaseDialog implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * After setList this holds the caller's list itself, not a copy. The empty default only
     * matters if OK is pressed before setList, and then nothing is found selected.
     */
    private List<TeamBean> data = new ArrayList<>();
    private GetSelectionSure callback;

    public FirmTeamSelectDialog(Context context, String title) {
        super(context, R.layout.dialog_firm_team_bottom_select);
        // Clearing the decor padding and using MATCH_PARENT width with bottom gravity makes the
        // sheet span the screen edge to edge at the bottom. The transparent window background lets
        // the layout's own background show. All of this is skipped when there is no window.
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
        // The list is not built here; it only appears once setList runs.
        initView(title);
    }

    public void setCallback(GetSelectionSure callback) {
        this.callback = callback;
    }

    private void initView(String title) {
        TextView tvTitle = findViewById(R.id.tv_title);
        // An empty or null title hides the title view rather than leaving a blank line.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.tv_title_bar_cancle).setOnClickListener(this);
        findViewById(R.id.tv_title_bar_ok).setOnClickListener(this);
    }

    /**
     * Each call creates a fresh adapter and listener wiring, so calling setList again replaces
     * whatever was shown before.
     */
    private void initListView() {
        RecyclerView rvSelection = findViewById(R.id.rv_selection);
        rvSelection.setLayoutManager(new LinearLayoutManager(getContext()));
        FirmTeamSelectionAdapter selectionAdapter = new FirmTeamSelectionAdapter(data);
        rvSelection.setAdapter(selectionAdapter);
        selectionAdapter.setOnItemClickListener(this);
    }

    private List<TeamBean> getSelectedData() {
        List<TeamBean> selectTeams = new ArrayList<>();
        for (TeamBean model : data) {
            if (model.isSelected()) {
                selectTeams.add(model);
            }
        }
        return selectTeams;
    }

    /**
     * A null list becomes an empty one, so the loop in getSelectedData and the position lookups in
     * onItemClick never touch null.
     */
    public void setList(List<TeamBean> list) {
        data = list;
        if (list == null) {
            data = new ArrayList<>();
        }
        initListView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_title_bar_cancle) {
            dismiss();
        } else if (id == R.id.tv_title_bar_ok) {
            // The selection is scanned twice, once for this check and once for the callback, and
            // both scans return the beans in list order. With nothing ticked, a toast asks the
            // user to pick a team first and the dialog stays open.
            if (CollectionUtils.isEmpty(getSelectedData())) {
                ToastUtils.show("请先选择团队");
                return;
            }
            callback.getSelectionSuccess(getSelectedData());
            dismiss();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes data directly because the adapter was built over this same list.
        // notifyDataSetChanged redraws every row so the adapter can swap the check icon.
        data.get(position).setSelected(!data.get(position).isSelected());
        adapter.notifyDataSetChanged();
    }

    public interface GetSelectionSure {
        void getSelectionSuccess(List<TeamBean> teams);
    }
}
