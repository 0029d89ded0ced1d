/*
 * Backs a full-width popup that filters matters by area, type, conclusion type, value flag,
 * evaluation, history problem, service result, creation and finish date ranges, and state. The
 * constructor binds each option grid to its own adapter and keeps each choice as the checked flag
 * on the TypeModel items that adapter holds. The confirm button reads those flags and the four
 * date texts back out. It turns them into dictionary-id lists and single values, then hands the
 * listener either a populated MatterDataFilterOtherBean or null when nothing is chosen.
 * setFilterData runs the reverse path, re-checking items from a bean, and setConcludeTypeList
 * fills the conclusion-type grid after construction.
 */
package com.belmetec.esp.blow_whistle.data;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.MatterDataFilterOtherBean;
import com.belmetec.esp.utils.EspDataUtils;
import com.brarerix.base.adapter.FilterBaseAdapter;
import com.brarerix.base.base.BasePopWindow;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * The selection lives only in the adapters' item flags and the date TextViews, so every read
 * (confirm) and write (reset, setFilterData) goes through those same objects.
 */
public class MatterFilterOtherPopWindow extends BasePopWindow {

    /**
     * Wrapper of the conclusion-type grid; setConcludeTypeList makes it visible when it supplies
     * that grid's items.
     */
    private LinearLayout mLlConcludeType;

    /**
     * The area, type, conclusion-type and state adapters allow any number of checked items, while
     * the value, evaluation, history-problem and service-result adapters keep at most one checked
     * through their click handlers.
     */
    private FilterBaseAdapter mAreaAdapter;
    private FilterBaseAdapter mTypeAdapter;
    private FilterBaseAdapter mConcludeTypeAdapter;
    private FilterBaseAdapter mIsValueAdapter;
    private FilterBaseAdapter mEvaluateAdapter;
    private FilterBaseAdapter mHistoryProblemAdapter;
    private FilterBaseAdapter mServiceResultAdapter;
    /**
     * These views both show and store the chosen dates: confirm reads their text and setFilterData
     * writes it, with no separate date field.
     */
    private TextView tvCreateStartDate;
    private TextView tvCreateEndDate;
    private TextView tvFinishStartDate;
    private TextView tvFinishEndDate;
    private FilterBaseAdapter mStateAdapter;

    /**
     * areaList, typeList and stateList become adapter data as given, so their items' checked flags
     * carry the selection; the listener is only called from the confirm button, which does not
     * itself dismiss the window.
     */
    public MatterFilterOtherPopWindow(Context context, List<TypeModel> areaList, List<TypeModel> typeList, List<TypeModel> stateList, OnFilterOtherListener listener) {
        super(context, R.layout.esp_pop_window_filter_other);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        // The window spans the full screen width; its height is left to BasePopWindow.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        RecyclerView rvArea = contentView.findViewById(R.id.rv_area);
        RecyclerView rvType = contentView.findViewById(R.id.recycler_view_matter_type);
        mLlConcludeType = contentView.findViewById(R.id.ll_conclude_type);
        RecyclerView rvConcludeType = contentView.findViewById(R.id.rv_conclude_type);
        RecyclerView rvIsValue = contentView.findViewById(R.id.recycler_view_is_value);
        RecyclerView rvEvaluate = contentView.findViewById(R.id.recycler_view_matter_evaluate);
        RecyclerView rvHistoryProblem = contentView.findViewById(R.id.recycler_view_history_problem);
        RecyclerView rvServiceResult = contentView.findViewById(R.id.recycler_view_service_result);
        tvCreateStartDate = contentView.findViewById(R.id.tv_create_start_date);
        tvCreateEndDate = contentView.findViewById(R.id.tv_create_end_date);
        tvFinishStartDate = contentView.findViewById(R.id.tv_finish_start_date);
        tvFinishEndDate = contentView.findViewById(R.id.tv_finish_end_date);
        RecyclerView rvState = contentView.findViewById(R.id.rv_state);
        TextView tvReset = contentView.findViewById(R.id.tv_reset);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        View viewBottom = contentView.findViewById(R.id.view_bottom);

        // Each option grid uses a three-column grid layout.
        BaseUtils.initGridLayoutManager(context, rvArea, 3);
        mAreaAdapter = new FilterBaseAdapter();
        // Multi-select toggle: clicking an item flips only that item's flag, then the whole grid
        // is redrawn so the checked style updates.
        mAreaAdapter.setOnItemClickListener((adapter, view, i) -> {
            boolean choice = mAreaAdapter.getData().get(i).isChecked();
            mAreaAdapter.getData().get(i).setChecked(!choice);
            mAreaAdapter.notifyDataSetChanged();
        });
        rvArea.setAdapter(mAreaAdapter);
        mAreaAdapter.setNewData(areaList);

        BaseUtils.initGridLayoutManager(context, rvType, 3);
        mTypeAdapter = new FilterBaseAdapter();
        mTypeAdapter.setOnItemClickListener((adapter, view, i) -> {
            boolean choice = mTypeAdapter.getData().get(i).isChecked();
            mTypeAdapter.getData().get(i).setChecked(!choice);
            mTypeAdapter.notifyDataSetChanged();
        });
        rvType.setAdapter(mTypeAdapter);
        mTypeAdapter.setNewData(typeList);

        BaseUtils.initGridLayoutManager(context, rvConcludeType, 3);
        mConcludeTypeAdapter = new FilterBaseAdapter();
        mConcludeTypeAdapter.setOnItemClickListener((adapter, view, i) -> {
            boolean choice = mConcludeTypeAdapter.getData().get(i).isChecked();
            mConcludeTypeAdapter.getData().get(i).setChecked(!choice);
            mConcludeTypeAdapter.notifyDataSetChanged();
        });
        rvConcludeType.setAdapter(mConcludeTypeAdapter);
        // An empty list rather than null is set up front, so the reset, confirm and setFilterData
        // loops can iterate this adapter before setConcludeTypeList is ever called.
        mConcludeTypeAdapter.setNewData(new ArrayList<>());

        BaseUtils.initGridLayoutManager(context, rvIsValue, 3);
        mIsValueAdapter = new FilterBaseAdapter();
        // Single-select toggle: the old state of the clicked item is read before all flags are
        // cleared. With B checked, clicking C checks only C; clicking C again clears everything,
        // since it flips the saved true to false.
        mIsValueAdapter.setOnItemClickListener((adapter, view, i) -> {
            boolean choice = mIsValueAdapter.getData().get(i).isChecked();
            for (TypeModel model : mIsValueAdapter.getData()) {
                model.setChecked(false);
            }
            mIsValueAdapter.getData().get(i).setChecked(!choice);
            mIsValueAdapter.notifyDataSetChanged();
        });
        rvIsValue.setAdapter(mIsValueAdapter);
        // The fixed option lists for the four single-select grids come from EspDataUtils rather
        // than the constructor arguments.
        mIsValueAdapter.setNewData(EspDataUtils.getIsValueList());

        BaseUtils.initGridLayoutManager(context, rvEvaluate, 3);
        mEvaluateAdapter = new FilterBaseAdapter();
        mEvaluateAdapter.setOnItemClickListener((adapter, view, i) -> {
            boolean choice = mEvaluateAdapter.getData().get(i).isChecked();
            for (TypeModel model : mEvaluateAdapter.getData()) {
                model.setChecked(false);
            }
            mEvaluateAdapter.getData().get(i).setChecked(!choice);
            mEvaluateAdapter.notifyDataSetChanged();
        });
        rvEvaluate.setAdapter(mEvaluateAdapter);
        mEvaluateAdapter.setNewData(EspDataUtils.getMatterEvaluateList());

        BaseUtils.initGridLayoutManager(context, rvHistoryProblem, 3);
        mHistoryProblemAdapter = new FilterBaseAdapter();
        mHistoryProblemAdapter.setOnItemClickListener((adapter, view, i) -> {
            boolean choice = mHistoryProblemAdapter.getData().get(i).isChecked();
            for (TypeModel model : mHistoryProblemAdapter.getData()) {
                model.setChecked(false);
            }
            mHistoryProblemAdapter.getData().get(i).setChecked(!choice);
            mHistoryProblemAdapter.notifyDataSetChanged();
        });
        rvHistoryProblem.setAdapter(mHistoryProblemAdapter);
        mHistoryProblemAdapter.setNewData(EspDataUtils.getHistoryProblemList());

        BaseUtils.initGridLayoutManager(context, rvServiceResult, 3);
        mServiceResultAdapter = new FilterBaseAdapter();
        mServiceResultAdapter.setOnItemClickListener((adapter, view, i) -> {
            boolean choice = mServiceResultAdapter.getData().get(i).isChecked();
            for (TypeModel model : mServiceResultAdapter.getData()) {
                model.setChecked(false);
            }
            mServiceResultAdapter.getData().get(i).setChecked(!choice);
            mServiceResultAdapter.notifyDataSetChanged();
        });
        rvServiceResult.setAdapter(mServiceResultAdapter);
        mServiceResultAdapter.setNewData(EspDataUtils.getServiceResultList());

        // Each date view opens a picker in yyyy/MM/dd format and receives the other end of its
        // range as the comparison text. The boolean flag is true for a start date and false for an
        // end date, and the picked text is written straight back into the tapped view.
        tvCreateStartDate.setOnClickListener(v -> BaseUtils.selectTimePopupWindowCompare(context, tvCreateEndDate.getText().toString(), "yyyy/MM/dd", true, true, tvCreateStartDate::setText));
        tvCreateEndDate.setOnClickListener(v -> BaseUtils.selectTimePopupWindowCompare(context, tvCreateStartDate.getText().toString(), "yyyy/MM/dd", true, false, tvCreateEndDate::setText));

        // The finish range is wired the same way as the creation range, pairing its own start and
        // end views.
        tvFinishStartDate.setOnClickListener(v -> BaseUtils.selectTimePopupWindowCompare(context, tvFinishEndDate.getText().toString(), "yyyy/MM/dd", true, true, tvFinishStartDate::setText));
        tvFinishEndDate.setOnClickListener(v -> BaseUtils.selectTimePopupWindowCompare(context, tvFinishStartDate.getText().toString(), "yyyy/MM/dd", true, false, tvFinishEndDate::setText));

        BaseUtils.initGridLayoutManager(context, rvState, 3);
        mStateAdapter = new FilterBaseAdapter();
        mStateAdapter.setOnItemClickListener((adapter, view, i) -> {
            boolean choice = mStateAdapter.getData().get(i).isChecked();
            mStateAdapter.getData().get(i).setChecked(!choice);
            mStateAdapter.notifyDataSetChanged();
        });
        rvState.setAdapter(mStateAdapter);
        mStateAdapter.setNewData(stateList);

        // Reset only clears the on-screen choices: every flag is turned off and the dates are
        // emptied, but the listener is not called, so the caller's applied filter stays in place
        // until confirm is pressed.
        tvReset.setOnClickListener(v -> {
            for (TypeModel model : mAreaAdapter.getData()) {
                model.setChecked(false);
            }
            mAreaAdapter.notifyDataSetChanged();
            for (TypeModel model : mTypeAdapter.getData()) {
                model.setChecked(false);
            }
            mTypeAdapter.notifyDataSetChanged();
            for (TypeModel model : mConcludeTypeAdapter.getData()) {
                model.setChecked(false);
            }
            mConcludeTypeAdapter.notifyDataSetChanged();
            for (TypeModel model : mIsValueAdapter.getData()) {
                model.setChecked(false);
            }
            mIsValueAdapter.notifyDataSetChanged();
            for (TypeModel model : mEvaluateAdapter.getData()) {
                model.setChecked(false);
            }
            mEvaluateAdapter.notifyDataSetChanged();
            for (TypeModel model : mHistoryProblemAdapter.getData()) {
                model.setChecked(false);
            }
            mHistoryProblemAdapter.notifyDataSetChanged();
            for (TypeModel model : mServiceResultAdapter.getData()) {
                model.setChecked(false);
            }
            mServiceResultAdapter.notifyDataSetChanged();
            tvCreateStartDate.setText(null);
            tvCreateEndDate.setText(null);
            tvFinishStartDate.setText(null);
            tvFinishEndDate.setText(null);
            for (TypeModel model : mStateAdapter.getData()) {
                model.setChecked(false);
            }
            mStateAdapter.notifyDataSetChanged();
        });
        // Confirm gathers the dictionary id of every checked item per grid. Multi-select grids
        // yield lists, while value, history problem and service result yield one id or null.
        tvConfirm.setOnClickListener(v -> {
            List<String> areaList1 = new ArrayList<>();
            for (TypeModel model : mAreaAdapter.getData()) {
                if (model.isChecked()) {
                    areaList1.add(model.getDictionaryId());
                }
            }
            List<String> typeList1 = new ArrayList<>();
            for (TypeModel model : mTypeAdapter.getData()) {
                if (model.isChecked()) {
                    typeList1.add(model.getDictionaryId());
                }
            }
            List<String> concludeTypeList = new ArrayList<>();
            // Guards the conclusion-type and state loops against an empty adapter; only the
            // conclusion-type adapter is seeded with an empty list here, while the state adapter
            // holds whatever stateList was passed in.
            if (CollectionUtils.isNotEmpty(mConcludeTypeAdapter.getData())) {
                for (TypeModel model : mConcludeTypeAdapter.getData()) {
                    if (model.isChecked()) {
                        concludeTypeList.add(model.getDictionaryId());
                    }
                }
            }
            // The loop stops at the first checked item, which matches the single-select click
            // handler that leaves at most one checked.
            String isValue = null;
            for (TypeModel model : mIsValueAdapter.getData()) {
                if (model.isChecked()) {
                    isValue = model.getDictionaryId();
                    break;
                }
            }
            // Evaluation is gathered as a list even though its click handler keeps one item
            // checked; a bean passed to setFilterData can check several.
            List<String> evaluateList = new ArrayList<>();
            for (TypeModel model : mEvaluateAdapter.getData()) {
                if (model.isChecked()) {
                    evaluateList.add(model.getDictionaryId());
                }
            }
            String historyProblem = null;
            for (TypeModel model : mHistoryProblemAdapter.getData()) {
                if (model.isChecked()) {
                    historyProblem = model.getDictionaryId();
                    break;
                }
            }
            String serviceResult = null;
            for (TypeModel model : mServiceResultAdapter.getData()) {
                if (model.isChecked()) {
                    serviceResult = model.getDictionaryId();
                    break;
                }
            }
            List<String> stateList1 = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(mStateAdapter.getData())) {
                for (TypeModel model : mStateAdapter.getData()) {
                    if (model.isChecked()) {
                        stateList1.add(model.getDictionaryId());
                    }
                }
            }
            // When no grid has a checked item and all four date texts are empty, the listener
            // receives null instead of an empty bean, letting the caller treat it as no filter at
            // all.
            if (CollectionUtils.isEmpty(areaList1)
                    && CollectionUtils.isEmpty(typeList1)
                    && CollectionUtils.isEmpty(concludeTypeList)
                    && TextUtils.isEmpty(isValue)
                    && CollectionUtils.isEmpty(evaluateList)
                    && TextUtils.isEmpty(historyProblem)
                    && TextUtils.isEmpty(serviceResult)
                    && TextUtils.isEmpty(tvCreateStartDate.getText())
                    && TextUtils.isEmpty(tvCreateEndDate.getText())
                    && TextUtils.isEmpty(tvFinishStartDate.getText())
                    && TextUtils.isEmpty(tvFinishEndDate.getText())
                    && CollectionUtils.isEmpty(stateList1)) {
                listener.OnFilterOther(null);
            } else {
                MatterDataFilterOtherBean bean = new MatterDataFilterOtherBean();
                bean.setAreaList(areaList1);
                bean.setTypeList(typeList1);
                bean.setConcludeTypeList(concludeTypeList);
                // The single-value ids are stored as integers, so Integer.parseInt throws
                // NumberFormatException if a checked item's dictionary id is not numeric; an id of
                // "1" becomes 1.
                if (!TextUtils.isEmpty(isValue)) {
                    bean.setIsValue(Integer.parseInt(isValue));
                }
                bean.setEvaluateList(evaluateList);
                if (!TextUtils.isEmpty(historyProblem)) {
                    bean.setHistoryProblem(Integer.parseInt(historyProblem));
                }
                if (!TextUtils.isEmpty(serviceResult)) {
                    bean.setServiceResult(Integer.parseInt(serviceResult));
                }
                // Dates are copied as the views' current text, so an unset date passes whatever
                // empty text the view holds rather than null.
                bean.setCreateStartDate(tvCreateStartDate.getText().toString());
                bean.setCreateEndDate(tvCreateEndDate.getText().toString());
                bean.setFinishStartDate(tvFinishStartDate.getText().toString());
                bean.setFinishEndDate(tvFinishEndDate.getText().toString());
                bean.setStateList(stateList1);
                listener.OnFilterOther(bean);
            }
        });
        // Tapping the area below the panel closes the popup without notifying the listener.
        viewBottom.setOnClickListener(v -> dismiss());
    }

    /**
     * Fills the conclusion-type grid and shows its section; the new items keep whatever checked
     * flags they carry until reset or setFilterData changes them.
     */
    public void setConcludeTypeList(List<TypeModel> concludeTypeList) {
        mLlConcludeType.setVisibility(View.VISIBLE);
        mConcludeTypeAdapter.setNewData(concludeTypeList);
    }

    /**
     * Restores the grids and dates from a previously confirmed bean. A null bean is replaced by an
     * empty one, so every item ends unchecked and each date view gets whatever the empty bean's
     * getters return.
     */
    public void setFilterData(MatterDataFilterOtherBean bean) {
        if (bean == null) {
            bean = new MatterDataFilterOtherBean();
        }
        for (TypeModel model : mAreaAdapter.getData()) {
            model.setChecked(false);
            // Each item is cleared first and only re-checked on an id match. With items "1", "2",
            // "3" and an area list of ["2"], only the second item ends checked; duplicate ids in
            // the list just check the same item twice.
            if (CollectionUtils.isEmpty(bean.getAreaList())) {
                continue;
            }
            for (String s : bean.getAreaList()) {
                if (TextUtils.equals(model.getDictionaryId(), s)) {
                    model.setChecked(true);
                }
            }
        }
        mAreaAdapter.notifyDataSetChanged();
        for (TypeModel model : mTypeAdapter.getData()) {
            model.setChecked(false);
            if (CollectionUtils.isEmpty(bean.getTypeList())) {
                continue;
            }
            for (String s : bean.getTypeList()) {
                if (TextUtils.equals(model.getDictionaryId(), s)) {
                    model.setChecked(true);
                }
            }
        }
        mTypeAdapter.notifyDataSetChanged();
        for (TypeModel model : mConcludeTypeAdapter.getData()) {
            model.setChecked(false);
            if (CollectionUtils.isEmpty(bean.getConcludeTypeList())) {
                continue;
            }
            for (String s : bean.getConcludeTypeList()) {
                if (TextUtils.equals(model.getDictionaryId(), s)) {
                    model.setChecked(true);
                }
            }
        }
        mConcludeTypeAdapter.notifyDataSetChanged();
        for (TypeModel model : mIsValueAdapter.getData()) {
            model.setChecked(false);
            // Integer values are matched by turning them into strings, so a stored 1 matches an
            // item id "1" but not "01".
            if (bean.getIsValue() != null && TextUtils.equals(model.getDictionaryId(), bean.getIsValue() + "")) {
                model.setChecked(true);
            }
        }
        mIsValueAdapter.notifyDataSetChanged();
        for (TypeModel model : mEvaluateAdapter.getData()) {
            model.setChecked(false);
            if (CollectionUtils.isEmpty(bean.getEvaluateList())) {
                continue;
            }
            for (String s : bean.getEvaluateList()) {
                if (TextUtils.equals(model.getDictionaryId(), s)) {
                    model.setChecked(true);
                }
            }
        }
        mEvaluateAdapter.notifyDataSetChanged();
        for (TypeModel model : mHistoryProblemAdapter.getData()) {
            model.setChecked(false);
            if (bean.getHistoryProblem() != null && TextUtils.equals(model.getDictionaryId(), bean.getHistoryProblem() + "")) {
                model.setChecked(true);
            }
        }
        mHistoryProblemAdapter.notifyDataSetChanged();
        for (TypeModel model : mServiceResultAdapter.getData()) {
            model.setChecked(false);
            if (bean.getServiceResult() != null && TextUtils.equals(model.getDictionaryId(), bean.getServiceResult() + "")) {
                model.setChecked(true);
            }
        }
        mServiceResultAdapter.notifyDataSetChanged();
        // Dates are put back as stored strings, with no reformatting or range check.
        tvCreateStartDate.setText(bean.getCreateStartDate());
        tvCreateEndDate.setText(bean.getCreateEndDate());
        tvFinishStartDate.setText(bean.getFinishStartDate());
        tvFinishEndDate.setText(bean.getFinishEndDate());
        for (TypeModel model : mStateAdapter.getData()) {
            model.setChecked(false);
            if (CollectionUtils.isEmpty(bean.getStateList())) {
                continue;
            }
            for (String s : bean.getStateList()) {
                if (TextUtils.equals(model.getDictionaryId(), s)) {
                    model.setChecked(true);
                }
            }
        }
        mStateAdapter.notifyDataSetChanged();
    }

    /**
     * Callback for the confirm button, receiving either the built filter bean or null when no
     * choice was made.
     */
    public interface OnFilterOtherListener {
        void OnFilterOther(MatterDataFilterOtherBean bean);
    }

}
