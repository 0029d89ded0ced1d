/*
 * Runs a filter screen for a forum list. It reads a flag and any previous ForumFilterBean from the
 * launching intent, then builds a three-option state grid whose labels depend on the flag. That
 * grid is shown only when the module-code query returns the code expected for the flag. Start and
 * end dates are picked through DateSelectUtils and checked against each other by compareTime.
 * Completing returns a new ForumFilterBean under the "bean" extra with RESULT_OK, while the close
 * icon finishes with no result.
 */
package com.brarerix.oa.forum.filter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.adapter.FilterBaseAdapter;
import com.brarerix.base.model.QueryAppModelCodeRequest;
import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ForumFilterActivity extends BaseMVPActivity<ForumFilterContract.View, ForumFilterPresenter> implements ForumFilterContract.View {

    private TextView mTvState;
    private RecyclerView mRvState;
    private TextView mTvStartDate;
    private TextView mTvEndDate;
    private TextView mTvReset;
    private TextView mTvComplete;

    /**
     * Picks labels and expected codes: 3 and 5 have their own branches, 2 changes which code group
     * is requested, and any other value takes the default branches.
     */
    private int mFlagType;

    private FilterBaseAdapter mStateAdapter;

    /**
     * Filter passed in by the caller; null on first open, which makes the query callback pre-check
     * the "0" state.
     */
    private ForumFilterBean mFilterBean;
    private ImageView mIvClose;

    @Override
    public void getBundle() {
        super.getBundle();
        // Defaults to 3 when the caller sets no "flag" extra.
        mFlagType = getIntent().getIntExtra("flag", 3);
        mFilterBean = (ForumFilterBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_forum_filter;
    }

    @Override
    protected void initView() {
        mTvState = findViewById(R.id.tv_title_state);
        mRvState = findViewById(R.id.rv_state);
        mTvStartDate = findViewById(R.id.tv_start_time);
        mTvEndDate = findViewById(R.id.tv_end_time);
        mTvReset = findViewById(R.id.tv_reset);
        mTvComplete = findViewById(R.id.tv_complete);
        mIvClose = findViewById(R.id.img_close);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        // initAdapter must run first, since the query callback fills mStateAdapter and would
        // otherwise meet a null adapter.
        initAdapter();
        requestAppModule();
    }

    private void requestAppModule() {
        List<String> codes = new ArrayList<>();
        // Flag 2 requests the P1 code group; every other flag requests P2.
        if (mFlagType == 2) {
            codes.add("OA-M17-P1");
        } else {
            codes.add("OA-M17-P2");
        }
        QueryAppModelCodeRequest request = new QueryAppModelCodeRequest(codes);
        BaseUtils.queryAppModelCode(getNetTag(), request, result -> {
            // Set when any returned code matches the one expected for the current flag; the loop
            // stops at the first match.
            boolean isHaveAdd = false;
            if (CollectionUtils.isNotEmpty(result)) {
                for (QueryAppModelCodeResult model : result) {
                    switch (mFlagType) {
                        case 3:
                            if ( TextUtils.equals(model.getCode(), "OA-M17-P2-C2")) {
                                isHaveAdd = true;
                            }
                            break;
                        case 5:
                            if ( TextUtils.equals(model.getCode(), "OA-M17-P2-C1")) {
                                isHaveAdd = true;
                            }
                            break;
                        default:
                            if ( TextUtils.equals(model.getCode(), "OA-M17-P1-C1")) {
                                isHaveAdd = true;
                            }
                            break;

                    }
                    if ( isHaveAdd) {
                        break;
                    }
                }
            }
            // Built fresh on every callback: a null-id entry for all states, then "0" for shown
            // and "1" for closed, worded by flag.
            List<TypeModel> stateList = new ArrayList<>();
            stateList.add(new TypeModel(null, "全部"));
            if (mFlagType == 3) {
                stateList.add(new TypeModel( "0", "显示的贴子"));
            } else if (mFlagType == 5) {
                stateList.add(new TypeModel( "0", "显示的版块"));
            } else {
                stateList.add(new TypeModel( "0", "显示的专题"));
            }
            if (mFlagType == 3) {
                stateList.add(new TypeModel( "1", "关闭的贴子"));
            } else if (mFlagType == 5) {
                stateList.add(new TypeModel( "1", "关闭的版块"));
            } else {
                stateList.add(new TypeModel( "1", "关闭的专题"));
            }
            // A saved state list replaces the defaults only when the grid is visible, so earlier
            // check marks come back; without the matching code the grid is hidden and the defaults
            // are kept.
            if (isHaveAdd) {
                if (mFilterBean != null && CollectionUtils.isNotEmpty(mFilterBean.getStateList())) {
                    stateList.clear();
                    stateList.addAll(mFilterBean.getStateList());
                }
                mTvState.setVisibility(View.VISIBLE);
                mRvState.setVisibility(View.VISIBLE);
            } else {
                mTvState.setVisibility(View.GONE);
                mRvState.setVisibility(View.GONE);
            }
            // The "0" entry is checked only on first open; a non-null bean whose list was not
            // restored leaves every entry unchecked.
            if (mFilterBean == null) {
                for (TypeModel model : stateList) {
                    if (TextUtils.equals( "0", model.getDictionaryId())) {
                        model.setChecked(true);
                    }
                }
            }
            mStateAdapter.setNewData(stateList);
        });

    }

    private void initAdapter() {
        mStateAdapter = new FilterBaseAdapter();
        // Three columns, so the three state entries fit in one row.
        BaseUtils.initGridLayoutManager(ForumFilterActivity.this, mRvState, 3);
        mRvState.setAdapter(mStateAdapter);
        if (mFlagType == 3) {
            mTvState.setText("贴子状态");
        } else if (mFlagType == 5) {
            mTvState.setText("版块状态");
        } else {
            mTvState.setText("专题状态");
        }
        // Restores dates from the previous filter; an empty string means no date was set.
        if (mFilterBean != null) {
            mTvStartDate.setText(mFilterBean.getStartDate());
            mTvEndDate.setText(mFilterBean.getEndDate());
        }
    }

    @Override
    protected void initListener() {
        mStateAdapter.setOnItemClickListener((adapter, view, position) -> {
            BaseUtils.setFilterAdapterCheck(mStateAdapter, position);
        });

        mTvStartDate.setOnClickListener(v -> {
            DateSelectUtils.selectDate(ForumFilterActivity.this, true, "yyyy-MM-dd", checkedDate -> {
                // The picked date is the start and the current end text is the comparison; ""
                // comes back when the start is later.
                String date = compareTime(true, checkedDate, mTvEndDate.getText().toString());
                mTvStartDate.setText(date);
            });
        });
        mTvEndDate.setOnClickListener(v -> {
            DateSelectUtils.selectDate(ForumFilterActivity.this, true, "yyyy-MM-dd", checkedDate -> {
                String date = compareTime(false, mTvStartDate.getText().toString(), checkedDate);
                mTvEndDate.setText(date);
            });
        });

        // Unchecks every entry, including the null-id one, and clears both dates; nothing is
        // returned until complete is tapped.
        mTvReset.setOnClickListener(v -> {
            List<TypeModel> list = mStateAdapter.getData();
            for (TypeModel model : list) {
                model.setChecked(false);
            }
            mStateAdapter.notifyDataSetChanged();
            mTvStartDate.setText("");
            mTvEndDate.setText("");
        });

        mTvComplete.setOnClickListener(v -> {
            String startDate = mTvStartDate.getText().toString();
            String endDate = mTvEndDate.getText().toString();
            // Exactly one date set is rejected with a toast; both empty or both set go through.
            if (TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                ToastUtils.show("请选择开始日期");
                return;
            }
            if (!TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
                ToastUtils.show("请选择结束日期");
                return;
            }
            ForumFilterBean filterBean = new ForumFilterBean();
            // The adapter's current list, with its check marks, is stored so the next open can
            // restore it.
            filterBean.setStateList(mStateAdapter.getData());
            filterBean.setStartDate(mTvStartDate.getText().toString());
            filterBean.setEndDate(mTvEndDate.getText().toString());

            Intent intent = new Intent();
            intent.putExtra("bean", filterBean);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        mIvClose.setOnClickListener(v -> finish());

    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    /**
     * 对比日期
     *
     * @param isCompare      true:开始日期：结束日期不为空时 / false:结束日期
     * @param startDate      开始日期
     * @param compareEndDate 对比的日期（ isCompare = true:结束日期 / isCompare = false:开始日期 ） 且选择的日期要大于 startDate
     * @return 符合要求则返回被选择的时间，否则为""
     */
    private String compareTime(boolean isCompare, String startDate, String compareEndDate) {
        // With a picked start one day after the current end, start exceeds end, the toast shows
        // and "" clears the start field; the same day passes, since only a strictly greater start
        // fails. An empty end field skips the check.
        if (isCompare && !TextUtils.isEmpty(compareEndDate)) {
            long start = DateSelectUtils.timeToStamp(startDate, "yyyy-MM-dd");
            long end = DateSelectUtils.timeToStamp(compareEndDate, "yyyy-MM-dd");
            if (start > end) {
                ToastUtils.show("开始日期要小于结束日期");
                return "";
            }
            return startDate;
        } else if (isCompare) {
            return startDate;
        } else if (TextUtils.isEmpty(startDate)) {
            return compareEndDate;
        }
        // Here isCompare is false and both dates exist; an end earlier than the start returns ""
        // and clears the end field, while the same day is kept.
        long start = DateSelectUtils.timeToStamp(startDate, "yyyy-MM-dd");
        long end = DateSelectUtils.timeToStamp(compareEndDate, "yyyy-MM-dd");
        if (end < start) {
            ToastUtils.show("结束日期要大于开始日期");
            return "";
        }
        return compareEndDate;
    }
}
