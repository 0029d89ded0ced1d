/*
 * Screen for choosing who can see a post. It builds one CircleRangeModel per entry in the
 * CircleConstant arrays and marks the entry whose type code came in through the
 * "circle_range_type" extra. As rows are tapped, it keeps the adapter's selected position in step
 * with the models' selected flags. The confirm button in the top bar posts the selected position
 * on the default EventBus as a CIRCLE_TYPE event and closes the screen.
 */
package com.brarerix.esp.circle.circlerange;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CircleRangeActivity extends BaseMVPActivity<CircleRangeConstract.View, CircleRangePresenter> implements CircleRangeConstract.View, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView mRangeRecycler;
    private CircleRangeAdapter mRangeAdapter;
    private int mRangeType;
    private List<CircleRangeModel> modelListist;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_range;
    }

    @Override
    protected String setTopBarTitle() {
        return "分享范围";
    }

    @Override
    protected void initView() {
        // Defaults to 0 when the caller passes no type, which matches the first entry.
        mRangeType = getIntent().getIntExtra("circle_range_type", 0);
        mRangeRecycler = (RecyclerView) findViewById(R.id.rv_range);
        getTopbarView().rightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult();
            }
        });
    }

    @Override
    protected void initData() {
        modelListist = new ArrayList<>();
        // Stays 0 if no type code matches, so the first row becomes the adapter's selection even
        // though no model is flagged.
        int selectedPosition = 0;
        for (int i = 0; i < CircleConstant.mRangeList.length; i++) {
            CircleRangeModel circleRangeModel = new CircleRangeModel(CircleConstant.mRangeList[i], CircleConstant.mContentList[i], CircleConstant.mCircleRnageType[i]);
            // Matches on the type code, not the index. The codes are ordered 0,1,3,2, so an
            // incoming type 3 selects row 2.
            if (CircleConstant.mCircleRnageType[i] == mRangeType) {
                circleRangeModel.setSelected(true);
                selectedPosition = i;
            }
            modelListist.add(circleRangeModel);
        }
        BaseUtils.initRecyclerView(this, mRangeRecycler, LinearLayoutManager.VERTICAL);
        mRangeAdapter = new CircleRangeAdapter(modelListist);
        mRangeAdapter.setmSelectedPosition(selectedPosition);
        mRangeRecycler.setAdapter(mRangeAdapter);
    }

    @Override
    protected void initListener() {
        mRangeAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CircleRangeAdapter adapter1 = (CircleRangeAdapter) adapter;
        // Tapping the row that is already selected does nothing. Otherwise the old row, found
        // through the adapter's stored position, is cleared before the new one is flagged, so only
        // one model stays selected.
        if (position != adapter1.getmSelectedPosition()) {
            modelListist.get(adapter1.getmSelectedPosition()).setSelected(false);
            modelListist.get(position).setSelected(true);
            adapter1.setmSelectedPosition(position);
            // Rebinds all rows because both the old row and the new row have changed.
            adapter1.notifyDataSetChanged();
        }
    }

    private void setResult() {
        EventBusMode<Integer> mode = new EventBusMode<>(EventBusType.CIRCLE_TYPE);
        int position = mRangeAdapter.getmSelectedPosition();
        // Sends the list index rather than the model's type code; an index outside the array
        // bounds is sent as 0.
        mode.setTempInt(position < 0 || position >= CircleConstant.mCircleRnageType.length ? 0 : position);
        EventBus.getDefault().post(mode);
        finish();
    }
}
