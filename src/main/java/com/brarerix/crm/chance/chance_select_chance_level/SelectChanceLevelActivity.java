/*
 * Lets the user pick a sales stage from a vertical timeline and returns the chosen row index. The
 * current stage arrives as the "position" extra, and initData builds one row per entry of
 * DataUtils.getSaleStageList. notifySetChangeData then marks rows before that index as status 0,
 * the index itself as 1, and the rest as 2. Tapping a status-0 row only shows a toast; any other
 * tap is returned with RESULT_OK under the same "position" key. The inner adapter draws each row
 * from its status, then overrides the look of the won and lost stages.
 */
package com.brarerix.crm.chance.chance_select_chance_level;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.R;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 商机阶段
 */
public class SelectChanceLevelActivity extends BaseMVPActivity {


    private RecyclerView mRvChanceLevel;

    private ChanceLevelAdapter mAdapter;

    /**
     * Rows are added after setNewData, which is why initData ends with notifySetChangeData.
     */
    private List<ChanceLevelAdapterBean> mList = new ArrayList<>();

    /**
     * Index into mList, 0 when no extra is passed. An index at or past the end, such as 5 with
     * five stages, makes every row status 0, so no row can be chosen; a negative index makes every
     * row status 2.
     */
    private int mSelectIndex;// 选中条目

    @Override
    protected int getLayoutId() {
        return R.layout.chance_activity_select_chance_level;
    }

    @Override
    protected void initView() {
        mRvChanceLevel = findViewById(R.id.rv_chance_level);
    }

    @Override
    protected void initData() {
        mSelectIndex = getIntent().getIntExtra("position", 0);
        mAdapter = new ChanceLevelAdapter();
        mRvChanceLevel.setLayoutManager(new LinearLayoutManager(this));
        mRvChanceLevel.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        // The order of this list sets the row indexes, so "position" names the same stage coming
        // in and going out only while that order stays the same.
        for (TypeModel model : DataUtils.getSaleStageList()) {
            ChanceLevelAdapterBean bean = new ChanceLevelAdapterBean(model.getDictionaryName());
            // Names not listed here leave winRate null, so that row shows no rate.
            switch (model.getDictionaryName()) {
                case "初步洽谈":
                    bean.setWinRate("赢率: 40%");
                    break;
                case "深入沟通":
                    bean.setWinRate("赢率: 60%");
                    break;
                case "产品报价":
                    bean.setWinRate("赢率: 80%");
                    break;
                case "成交商机":
                    bean.setWinRate("赢率: 100%");
                    break;
                case "流失商机":
                    bean.setWinRate("赢率: 0%");
                    break;
            }
            mList.add(bean);
        }
        notifySetChangeData();
    }

    /**
     * Recomputes every status from mSelectIndex: with index 2 and five rows, rows 0 and 1 get 0,
     * row 2 gets 1, and rows 3 and 4 get 2.
     */
    private void notifySetChangeData() {
        for (int i = 0; i < mList.size(); i++) {
            ChanceLevelAdapterBean bean = mList.get(i);
            if (i < mSelectIndex) {
                bean.setStatus(0);//已经完成的
            } else if (i == mSelectIndex) {
                bean.setStatus(1);//正在选中的
            } else {
                bean.setStatus(2);//还没有过的
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // Only rows before the current stage are refused; the current row or any later one is
            // accepted.
            if (mAdapter.getData().get(i).getStatus() == 0) {
                ToastUtils.show("已完成阶段不可选择");
                return;
            }
            // Statuses are refreshed before finish, but the caller receives only the index.
            mSelectIndex = i;
            notifySetChangeData();

            Intent intent = new Intent();
            intent.putExtra("position", mSelectIndex);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected String setTopBarTitle() {
        return "商机阶段";
    }

    private class ChanceLevelAdapter extends BaseQuickAdapter<ChanceLevelAdapterBean, BaseViewHolder> {

        ChanceLevelAdapter() {
            super(R.layout.chance_item_chance_level);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ChanceLevelAdapterBean item) {


            TextView tvChanceLevel = baseViewHolder.getView(R.id.tv_chance_level);
            TextView tvWinRate = baseViewHolder.getView(R.id.tv_win_rate);
            View viewCircle = baseViewHolder.getView(R.id.view_circle);
            View viewLine = baseViewHolder.getView(R.id.view_line);
            TextView tvStatus = baseViewHolder.getView(R.id.tv_status);
            tvChanceLevel.setText(item.getChanceLevelTitle());
            tvWinRate.setText(item.getWinRate());

            // The last row hides its connector line; every other row shows it.
            if (baseViewHolder.getAdapterPosition() == mAdapter.getData().size() - 1) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }

            // Reset on each bind because the won and lost branches below can hide the label, and a
            // recycled holder would otherwise keep it hidden.
            tvStatus.setVisibility(View.VISIBLE);

            if (item.getStatus() == 0) {
                viewCircle.setBackgroundResource(R.drawable.shape_select_chance_level_circle_complete);
                viewLine.setBackgroundColor(getResources().getColor(R.color.color80328CFF));
                tvStatus.setText("已完成");
                tvStatus.setTextColor(getResources().getColor(R.color.color19C2BA));
            } else if (item.getStatus() == 1) {
                viewCircle.setBackgroundResource(R.drawable.shape_select_chance_level_circle_going);
                viewLine.setBackgroundColor(getResources().getColor(R.color.colorEDEFF2));
                tvStatus.setText("进行中");
                tvStatus.setTextColor(getResources().getColor(R.color.colorFCC100));
            } else if (item.getStatus() == 2) {
                viewCircle.setBackgroundResource(R.drawable.shape_select_chance_level_circle_un_complete);
                viewLine.setBackgroundColor(getResources().getColor(R.color.colorEDEFF2));
                tvStatus.setText("未完成");
                tvStatus.setTextColor(getResources().getColor(R.color.color909399));
            }

            // Title checks run after the status styling. The won stage, when current, shows the
            // won label in the accent colour. In any other status, even completed, it gets the
            // not-completed circle and line and no label.
            if (TextUtils.equals("成交商机", item.getChanceLevelTitle()) && item.getStatus() == 1) {
                tvStatus.setText("成单");
                tvStatus.setTextColor(getResources().getColor(R.color.colorAccent));
            } else if (TextUtils.equals("成交商机", item.getChanceLevelTitle())) {
                viewCircle.setBackgroundResource(R.drawable.shape_select_chance_level_circle_un_complete);
                viewLine.setBackgroundColor(getResources().getColor(R.color.colorEDEFF2));
                tvStatus.setVisibility(View.GONE);
            } else if (TextUtils.equals("流失商机", item.getChanceLevelTitle()) && item.getStatus() == 1) {
                tvStatus.setText("输单");
                viewCircle.setBackgroundResource(R.drawable.shape_select_chance_level_circle_lose);
                tvStatus.setTextColor(getResources().getColor(R.color.colorFF5E46));
            } else if (TextUtils.equals("流失商机", item.getChanceLevelTitle())) {
                viewCircle.setBackgroundResource(R.drawable.shape_select_chance_level_circle_un_complete);
                viewLine.setBackgroundColor(getResources().getColor(R.color.colorEDEFF2));
                tvStatus.setVisibility(View.GONE);
            }


        }
    }
}
