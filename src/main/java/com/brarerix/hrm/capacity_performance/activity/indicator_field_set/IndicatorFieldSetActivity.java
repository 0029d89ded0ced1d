/*
 * Lets the user switch each indicator field on or off and save the choices. initData asks the
 * presenter for the fields, and httpRequestSuccess puts them into adapterList and the adapter.
 * Switch taps flip isOpen on the list item and redraw that row. Save sends the whole list through
 * the presenter and closes the screen on success.
 */
package com.brarerix.hrm.capacity_performance.activity.indicator_field_set;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.OpenType;
import com.brarerix.hrm.capacity_performance.model.result.IndicatorFieldResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class IndicatorFieldSetActivity extends BaseMVPActivity<IndicatorFieldSetContract.View, IndicatorFieldSetPresenter> implements IndicatorFieldSetContract.View, View.OnClickListener {


    /**
     * Shared with the adapter at construction and later replaced by the fetched list; the switch
     * handler and save both read it, so it must stay the list the adapter shows.
     */
    private List<IndicatorFieldResult> adapterList = new ArrayList<>();

    private NoDoubleClickButton save;

    private IndicatorFieldSetAdapter setAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indicator_field_set;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.activity_indicator_field_set_recyclerView);
        save = findViewById(R.id.activity_indicator_field_set_save);
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        recyclerView.setAdapter(setAdapter = new IndicatorFieldSetAdapter(R.layout.item_indicator_field_set, adapterList));
    }


    @Override
    protected void initData() {
        mPresenter.httpRequest();
    }

    @Override
    protected void initListener() {
        save.setOnClickListener(this);
        // The adapter registers the switch as a child-click view, so taps arrive here with the row
        // position.
        setAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_indicator_field_set_switch) {
                IndicatorFieldResult indicatorFieldResult = adapterList.get(position);
                // 101 means the field is switched on, 102 switched off
                if (OpenType.OPEN == indicatorFieldResult.getIsOpen()) {
                    indicatorFieldResult.setIsOpen(OpenType.CLOSE);
                } else {
                    indicatorFieldResult.setIsOpen(OpenType.OPEN);
                }
                // Only the model changes here; notifyItemChanged rebinds the row so the switch
                // matches the new isOpen.
                setAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (save.getId() == id) {
            // With nothing loaded there is nothing to send, so save just closes without a request.
            if (CollectionUtils.isEmpty(adapterList)) {
                finish();
                return;
            }
            mPresenter.save(adapterList);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "指标字段设置";
    }

    @Override
    public void httpRequestSuccess(List<IndicatorFieldResult> fieldResultList) {
        // The field and the adapter both point at the fetched list, so later toggles change the
        // same objects that save sends.
        adapterList = fieldResultList;
        setAdapter.setNewData(fieldResultList);
    }

    @Override
    public void saveSuccess() {
        ToastUtils.show("设置指标字段成功");
        finish();
    }
}
