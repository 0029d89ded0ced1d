/*
 * Lets the user pick one of four background templates in a three-column grid and returns the
 * choice to the caller. getBundle reads the preselected id and a type from the launching intent.
 * initAdapter builds the four items, choosing the image set by type and marking the item whose id
 * matches. initListener uses mAdapter, so it depends on initData having run first. A tap on an
 * unchecked item makes it the only checked one, and confirm returns its id and name with
 * RESULT_OK.
 */
package com.brarerix.pes.strategy.module;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.pes.R;
import com.brarerix.pes.model.result.StrategyModuleData;

import java.util.ArrayList;
import java.util.List;

public class StrategyModuleActivity extends BaseMVPActivity {


    private RecyclerView mRv;
    private NoDoubleClickButton mBtnConfirm;
    /**
     * Replaced by a fresh list in initAdapter; click positions index this list, which has the same
     * order as the list handed to the adapter.
     */
    private List<StrategyModuleData> mData = new ArrayList<>();
    private StrategyModuleAdapter mAdapter;
    private int mType;
    /**
     * Starts as the incoming id and changes only on a tap; mCheckedName has no incoming value, so
     * confirming without a tap returns that id with a null name.
     */
    private String mCheckedId;
    private String mCheckedName;

    @Override
    public void getBundle() {
        super.getBundle();
        // A missing id leaves every item unchecked, because no template id equals null.
        mCheckedId = getIntent().getStringExtra("id");
        // Defaults to type 1 when the extra is absent.
        mType = getIntent().getIntExtra("type",1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pes_activity_strategy_module;
    }

    @Override
    protected void initView() {
        mRv = findViewById(R.id.recycler_view);
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        initAdapter();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            StrategyModuleData data = mData.get(position);
            // Tapping the item that is already checked changes nothing and keeps the last recorded
            // id and name.
            if (!data.isChecked()){
                for (StrategyModuleData data1 : mData) {
                    // Matching by id rather than position, so exactly the tapped id ends up
                    // checked and all others are cleared.
                    if (TextUtils.equals(data.getId(),data1.getId())){
                        data1.setChecked(true);
                        mCheckedId=data.getId();
                        mCheckedName=data.getName();
                    }else {
                        data1.setChecked(false);
                    }
                 }
                // A full refresh is used because two cells change: the newly checked one and the
                // one that lost its check.
                mAdapter.notifyDataSetChanged();
            }
        });
        mBtnConfirm.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("id",mCheckedId);
            intent.putExtra("name",mCheckedName);
            setResult(RESULT_OK,intent);
            finish();
        });
    }

    @Override
    protected String setTopBarTitle() {
        return "选择背景版式";
    }

    private void initAdapter() {
        mData = new ArrayList<>();
        // Type 1 uses the strategy images; any other value uses the target images for templates 2
        // to 4, while the blank template keeps the same image in both sets.
        if (mType==1){
            // The last argument preselects the item, e.g. an incoming id of "3" checks only the
            // third item.
            StrategyModuleData model1 = new StrategyModuleData("1", R.drawable.ic_strategy_module_1, "空白模板",TextUtils.equals("1",mCheckedId));
            StrategyModuleData model2 = new StrategyModuleData("2", R.drawable.ic_strategy_module_2, "模板1",TextUtils.equals("2",mCheckedId));
            StrategyModuleData model3 = new StrategyModuleData("3", R.drawable.ic_strategy_module_3, "模板2",TextUtils.equals("3",mCheckedId));
            StrategyModuleData model4 = new StrategyModuleData("4", R.drawable.ic_strategy_module_4, "模板3",TextUtils.equals("4",mCheckedId));
            mData.add(model1);
            mData.add(model2);
            mData.add(model3);
            mData.add(model4);
        }else {
            StrategyModuleData model1 = new StrategyModuleData("1", R.drawable.ic_strategy_module_1, "空白模板",TextUtils.equals("1",mCheckedId));
            StrategyModuleData model2 = new StrategyModuleData("2", R.drawable.ic_target_module_2, "模板1",TextUtils.equals("2",mCheckedId));
            StrategyModuleData model3 = new StrategyModuleData("3", R.drawable.ic_target_module_3, "模板2",TextUtils.equals("3",mCheckedId));
            StrategyModuleData model4 = new StrategyModuleData("4", R.drawable.ic_target_module_4, "模板3",TextUtils.equals("4",mCheckedId));
            mData.add(model1);
            mData.add(model2);
            mData.add(model3);
            mData.add(model4);
        }
        // Three columns, so the four items show as a row of three and a row of one.
        BaseUtils.initGridLayoutManager(this,mRv,3);
        mAdapter = new StrategyModuleAdapter();
        mRv.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
    }
}
