/*
 * Drop-down filter for the campaign list. It has two three-column grids of selectable TypeModel
 * items, one for type and one for status, and four date fields that form a start-date range and an
 * end-date range. Checked state lives on the TypeModel objects held by the adapters, and dates
 * live only in the text views; the window keeps no other copy. Complete validates the ranges,
 * builds a CampaignsFilterIntentModel from that state and passes it to the listener, while Reset
 * only clears the state. The type grid starts empty, so notifyTypeList should be called before
 * fillDefaultData for saved type ids to find a match.
 */
package com.brarerix.crm.campaigns.campaigns_manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.base.BasePopWindow;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.crm.R;
import com.brarerix.crm.common.filter_pop.CrmFilterTypeAdapter;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.crm.utils.DateUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选
 */
public class CampaignsFilterPopWindow extends BasePopWindow implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Receives the built filter on Complete; it is set once, in the constructor.
     */
    private OnFilterSelectListener onFilterSelectListener;
    //初始化view
    private Context mContext;
    private RecyclerView mRvType;
    private RecyclerView mRvStatus;
    private TextView mTvStartFirstTime;
    private TextView mTvStartLastTime;
    private TextView mTvEndFirstTime;
    private TextView mTvEndLastTime;
    private NoDoubleClickTextView mTvReset;
    private NoDoubleClickTextView mTvComplete;
    private View mViewTranslucent;

    private CrmFilterTypeAdapter mTypeAdapter;
    private CrmFilterTypeAdapter mStatusAdapter;


    /**
     * initView must run first because initData and initListener use the views it finds, and
     * initListener needs the adapters that initData creates.
     */
    CampaignsFilterPopWindow(Context context, OnFilterSelectListener onItemClick) {
        super(context, R.layout.campaigns_pop_window_filter);
        mContext = context;
        onFilterSelectListener = onItemClick;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being outside touchable and focusable lets the window take focus and receive touches
        // outside its bounds.
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mRvType = contentView.findViewById(R.id.rv_type);
        mRvStatus = contentView.findViewById(R.id.rv_status);
        mTvStartFirstTime = contentView.findViewById(R.id.tv_start_first_time);
        mTvStartLastTime = contentView.findViewById(R.id.tv_start_last_time);
        mTvEndFirstTime = contentView.findViewById(R.id.tv_end_first_time);
        mTvEndLastTime = contentView.findViewById(R.id.tv_end_last_time);
        mTvReset = contentView.findViewById(R.id.tv_reset);
        mTvComplete = contentView.findViewById(R.id.tv_complete);
        mViewTranslucent = contentView.findViewById(R.id.view_translucent);
    }

    private void initData() {
        mTypeAdapter = new CrmFilterTypeAdapter();
        mRvType.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvType.setAdapter(mTypeAdapter);
        // The type grid starts with an empty list; its items arrive later through notifyTypeList.
        mTypeAdapter.setNewData(new ArrayList<>());

        mStatusAdapter = new CrmFilterTypeAdapter();
        mRvStatus.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvStatus.setAdapter(mStatusAdapter);
        // Status items come from a fixed list built by DataUtils.
        mStatusAdapter.setNewData(DataUtils.getCampaignsStatusList());

    }

    private void initListener() {
        mTvStartFirstTime.setOnClickListener(this);
        mTvStartLastTime.setOnClickListener(this);
        mTvEndFirstTime.setOnClickListener(this);
        mTvEndLastTime.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mViewTranslucent.setOnClickListener(this);
        mTypeAdapter.setOnItemClickListener(this);
        mStatusAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mTvStartFirstTime.getId()) {
            // Each picker passes the chosen date and the opposite bound of the same range to
            // compareTime. When the order is wrong, compareTime returns an empty string, which
            // clears this field instead of keeping its old value.
            DateUtils.selectDateOnPopupWindow(context, true, "yyyy/MM/dd", date -> {
                String startFirstDate = compareTime(true, date, mTvStartLastTime.getText().toString());
                mTvStartFirstTime.setText(startFirstDate);
            });
        } else if (v.getId() == mTvStartLastTime.getId()) {
            DateUtils.selectDateOnPopupWindow(context, true, "yyyy/MM/dd", date -> {
                String startLastDate = compareTime(false, mTvStartFirstTime.getText().toString(), date);
                mTvStartLastTime.setText(startLastDate);
            });
        } else if (v.getId() == mTvEndFirstTime.getId()) {
            DateUtils.selectDateOnPopupWindow(context, true, "yyyy/MM/dd", date -> {
                String endFirstDate = compareTime(true, date, mTvEndLastTime.getText().toString());
                mTvEndFirstTime.setText(endFirstDate);
            });
        } else if (v.getId() == mTvEndLastTime.getId()) {
            DateUtils.selectDateOnPopupWindow(context, true, "yyyy/MM/dd", date -> {
                String endLastDate = compareTime(false, mTvEndFirstTime.getText().toString(), date);
                mTvEndLastTime.setText(endLastDate);
            });
        } else if (v.getId() == mTvReset.getId()) {
            resetAllData();
        } else if (v.getId() == mTvComplete.getId()) {       //完成
            if (validate()) {
                complete();
            }
        } else if (v.getId() == mViewTranslucent.getId()) {
            // Tapping the translucent area dismisses the window without applying anything.
            dismiss();
        }
    }

    /**
     * first says which bound was just picked: start is the candidate when first is true, and end
     * is the candidate otherwise. The candidate is compared only when the other bound is already
     * set, and equal days pass because the checks use <= and >=. A rejected pick shows a toast and
     * falls through to the empty string. For example, picking a start day later than the chosen
     * end day empties the start field, while picking the same day as the end keeps it.
     */
    private String compareTime(boolean first, String start, String end) {
        //如果是选择开始时间
        if (first && !TextUtils.isEmpty(end)) {
            // Both strings become timestamps with the same pattern the pickers use, so the
            // comparison works at day precision.
            long startDate = DateSelectUtils.timeToStamp(start, "yyyy/MM/dd");
            long endDate = DateSelectUtils.timeToStamp(end, "yyyy/MM/dd");
            if (startDate <= endDate) {
                return start;
            } else {
                ToastUtils.show("开始日期要小于结束日期");
            }
        } else if (first) {
            return start;
        } else if (!TextUtils.isEmpty(start)) {
            long startDate = DateSelectUtils.timeToStamp(start, "yyyy/MM/dd");
            long endDate = DateSelectUtils.timeToStamp(end, "yyyy/MM/dd");
            if (endDate >= startDate) {
                return end;
            } else {
                ToastUtils.show("结束日期要大于开始日期");
            }
        } else {
            return end;
        }
        return "";
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Toggles the tapped item in place and redraws only that cell; the flag stays on the
        // shared TypeModel until Reset or until a new list replaces it.
        if (adapter == mTypeAdapter) {
            TypeModel typeModel = mTypeAdapter.getData().get(position);
            typeModel.setChecked(!typeModel.isChecked());
            mTypeAdapter.notifyItemChanged(position);
        } else if (adapter == mStatusAdapter) {
            TypeModel typeModel = mStatusAdapter.getData().get(position);
            typeModel.setChecked(!typeModel.isChecked());
            mStatusAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Clears checks and dates in the window only. The listener is not called, so the last applied
     * filter stays in place until Complete is pressed.
     */
    private void resetAllData() {
        List<TypeModel> typeList = mTypeAdapter.getData();
        for (TypeModel bean : typeList) {
            bean.setChecked(false);
        }
        mTypeAdapter.notifyDataSetChanged();

        List<TypeModel> statusList = mStatusAdapter.getData();
        for (TypeModel bean : statusList) {
            bean.setChecked(false);
        }
        mStatusAdapter.notifyDataSetChanged();
        mTvStartFirstTime.setText("");
        mTvStartLastTime.setText("");
        mTvEndFirstTime.setText("");
        mTvEndLastTime.setText("");
    }

    /**
     * Each range must be either fully set or fully empty, and a single bound is rejected with a
     * toast. Order inside a range is already enforced by compareTime when each date is picked.
     */
    private boolean validate() {
        String startFirstTime = mTvStartFirstTime.getText().toString();
        String startLastTime = mTvStartLastTime.getText().toString();
        String endFirstTime = mTvEndFirstTime.getText().toString();
        String endLastTime = mTvEndLastTime.getText().toString();
        if (TextUtils.isEmpty(startFirstTime) && !TextUtils.isEmpty(startLastTime)) {
            ToastUtils.show("请选择开始时间的范围");
            return false;
        }
        if (!TextUtils.isEmpty(startFirstTime) && TextUtils.isEmpty(startLastTime)) {
            ToastUtils.show("请选择开始时间的范围");
            return false;
        }
        if (TextUtils.isEmpty(endFirstTime) && !TextUtils.isEmpty(endLastTime)) {
            ToastUtils.show("请选择结束时间的范围");
            return false;
        }
        if (!TextUtils.isEmpty(endFirstTime) && TextUtils.isEmpty(endLastTime)) {
            ToastUtils.show("请选择结束时间的范围");
            return false;
        }
        return true;
    }

    /**
     * Builds a fresh model each time, so results handed to the listener earlier are not changed.
     * Checked items with an empty dictionary id are skipped.
     */
    private void complete() {
        CampaignsFilterIntentModel filterParam = new CampaignsFilterIntentModel();

        List<TypeModel> typeList = mTypeAdapter.getData();
        for (int i = 0; i < typeList.size(); i++) {
            TypeModel typeModel = typeList.get(i);
            if (!TextUtils.isEmpty(typeModel.getDictionaryId()) && typeModel.isChecked()) {
                filterParam.setTypeList(typeModel.getDictionaryId());
            }
        }

        List<TypeModel> statusList = mStatusAdapter.getData();
        for (int i = 0; i < statusList.size(); i++) {
            TypeModel statusModel = statusList.get(i);
            if (!TextUtils.isEmpty(statusModel.getDictionaryId()) && statusModel.isChecked()) {
                filterParam.setStatusList(statusModel.getDictionaryId());
            }
        }

        // Dates are copied as shown, so an unset range arrives as empty strings.
        filterParam.setStartFirstDate(mTvStartFirstTime.getText().toString());
        filterParam.setStartLastDate(mTvStartLastTime.getText().toString());
        filterParam.setEndFirstDate(mTvEndFirstTime.getText().toString());
        filterParam.setEndLastDate(mTvEndLastTime.getText().toString());
        // The window is not dismissed here; closing it is left to the listener or the user.
        onFilterSelectListener.onComplete(filterParam);
    }

    /**
     * Replaces the type items wholesale; their check flags are whatever the new TypeModel objects
     * carry.
     */
    public void notifyTypeList(List<TypeModel> typeList) {
        mTypeAdapter.setNewData(typeList);
    }

    /**
     * Restores a saved selection: for each saved id, it checks the first item with a matching
     * dictionary id and ignores ids with no match. It only sets checks and never clears them, so
     * items already checked stay checked. Call it after notifyTypeList, or the type loop finds
     * nothing.
     */
    public void fillDefaultData(CampaignsFilterIntentModel filterBean) {
        List<TypeModel> typeAll = mTypeAdapter.getData();
        for (String result : filterBean.getTypeList()) {
            for (int i = 0; i < typeAll.size(); i++) {
                TypeModel bean = typeAll.get(i);
                if (TextUtils.equals(result, bean.getDictionaryId())) {
                    bean.setChecked(true);
                    mTypeAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        List<TypeModel> statusAll = mStatusAdapter.getData();
        for (String result : filterBean.getStatusList()) {
            for (int i = 0; i < statusAll.size(); i++) {
                TypeModel bean = statusAll.get(i);
                if (TextUtils.equals(result, bean.getDictionaryId())) {
                    bean.setChecked(true);
                    mStatusAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        // Dates are written back as stored, replacing whatever the fields held.
        mTvStartFirstTime.setText(filterBean.getStartFirstDate());
        mTvStartLastTime.setText(filterBean.getStartLastDate());
        mTvEndFirstTime.setText(filterBean.getEndFirstDate());
        mTvEndLastTime.setText(filterBean.getEndLastDate());
    }

    /**
     * Callback for the Complete button; it gets a new model on every Complete that passes
     * validation.
     */
    public interface OnFilterSelectListener {
        void onComplete(CampaignsFilterIntentModel paramsBeanChecked);
    }
}
