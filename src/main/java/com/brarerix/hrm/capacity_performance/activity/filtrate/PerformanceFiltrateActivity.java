/*
 * A single-choice filter screen that receives a list of options, a heading hint and a flag through
 * the intent, and shows the options in a three-column grid. Selection lives on the
 * PerformanceFiltrate objects themselves: tapping clears the first selected item and marks the
 * tapped one, and the adapter reads isSelect to draw each option. Reset restores a default
 * selection that depends on the flag. Complete returns the selected option's code and name as the
 * activity result, or an id of -1 when nothing is selected.
 */
package com.brarerix.hrm.capacity_performance.activity.filtrate;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.model.result.PerformanceFiltrate;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.Optional;

/**
 * 筛选
 */
public class PerformanceFiltrateActivity extends BaseMVPActivity<PerformanceFiltrateContract.View, PerformanceFiltratePresenter>
        implements PerformanceFiltrateContract.View, View.OnClickListener {

    private PerformanceFiltrateAdapter filtrateAdapter;
    private NoDoubleClickTextView reset;
    private NoDoubleClickTextView complete;

    private String filtrateHint;
    private ArrayList<PerformanceFiltrate> filtrateList;

    /**
     * When true, reset leaves every option unselected instead of selecting the first one.
     */
    private boolean isCapacityPerformance = false;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            filtrateList = intent.getParcelableArrayListExtra("list");
            filtrateHint = intent.getStringExtra("hint");
            isCapacityPerformance = intent.getBooleanExtra("flag", false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_performance_filtrate;
    }

    @Override
    protected String setTopBarTitle() {
        return "筛选";
    }

    @Override
    protected void initView() {
        // Closing from the top bar finishes without setting a result.
        getTopbarView().rightIcon(R.drawable.ic_meeting_filter_close)
                .rightIcon(v -> finish());

        TextView statusTitle = (TextView) findViewById(R.id.activity_performance_filtrate_statusTitle);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.activity_performance_filtrate_recyclerView);
        reset = (NoDoubleClickTextView) findViewById(R.id.activity_performance_filtrate_reset);
        complete = (NoDoubleClickTextView) findViewById(R.id.activity_performance_filtrate_complete);

        statusTitle.setText(filtrateHint);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(filtrateAdapter = new PerformanceFiltrateAdapter(R.layout.item_performance_filtrate, filtrateList));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        reset.setOnClickListener(this);
        complete.setOnClickListener(this);
        // Tapping the item that is already selected clears it and then marks it again, so it stays
        // selected.
        filtrateAdapter.setOnItemClickListener((adapter, view, position) -> {
            PerformanceFiltrate newFiltrate = filtrateList.get(position);
            PerformanceFiltrate oldFiltrate = getSelected();
            if (null != oldFiltrate) {
                oldFiltrate.setSelect(false);
            }
            newFiltrate.setSelect(true);
            // A full refresh is used because both the old and the new row change.
            filtrateAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (reset.getId() == id) {
            // With three options and the flag false, reset leaves the first selected and the other
            // two unselected; with the flag true, all three end up unselected.
            for (int i = 0; i < filtrateList.size(); i++) {
                PerformanceFiltrate filtrate = filtrateList.get(i);
                if (i == 0) {
                    if (isCapacityPerformance) {
                        filtrate.setSelect(false);
                    } else {
                        filtrate.setSelect(true);
                    }
                } else {
                    filtrate.setSelect(false);
                }
            }
            filtrateAdapter.notifyDataSetChanged();
        } else if (complete.getId() == id) {
            PerformanceFiltrate filtrate = getSelected();
            Intent intent = new Intent();
            // The caller reads "id" and "content"; an id of -1 with no content means no option was
            // chosen.
            if (null != filtrate) {
                intent.putExtra("id", filtrate.getCode());
                intent.putExtra("content", filtrate.getName());
            } else {
                intent.putExtra("id", -1);
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Returns the first option whose select flag is set, or null when none is set.
     */
    private PerformanceFiltrate getSelected() {
        Optional<PerformanceFiltrate> optional = filtrateList.stream()
                .filter(PerformanceFiltrate::isSelect)
                .findFirst();
        return optional.isPresent() ? optional.get() : null;
    }
}
