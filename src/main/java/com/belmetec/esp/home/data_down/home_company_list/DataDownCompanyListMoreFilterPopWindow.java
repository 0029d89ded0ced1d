/*
 * A full-width popup where the user narrows a company list by work type, company scale, a low/high
 * money range and a start/end date. Two three-column grids of TypeModel items toggle their checked
 * flag in place. Date text views open a picker, and the reset button clears all fields. The
 * complete button validates the inputs, builds a DataDownCompanyListMoreFilterIntentModel and
 * hands it, or null when nothing is chosen, to the OnFilterSelectListener given at construction.
 * Callers fill the scale grid through notifyCompanyScale before fillDefaultData can tick anything
 * in it.
 */
package com.belmetec.esp.home.data_down.home_company_list;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.utils.EspDataUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.adapter.FilterBaseAdapter;
import com.brarerix.base.base.BasePopWindow;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.utils.CashierInputFilter;
import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DataDownCompanyListMoreFilterPopWindow extends BasePopWindow implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private Context mContext;

    private EditText mEtMoneyLow;
    private EditText mEtMoneyHigh;
    private TextView mTvStartTime;
    private TextView mTvEndTime;

    private NoDoubleClickTextView mTvReset;
    private NoDoubleClickTextView mTvComplete;

    private View mViewTranslucent;
    private RecyclerView mRvWorkType;
    private RecyclerView mRvCompanyScale;

    /**
     * This initial adapter is replaced in initData before any list or listener uses it, so the one
     * set up there is the one that is shown and clicked.
     */
    private FilterBaseAdapter mWorkAdapter = new FilterBaseAdapter();
    private List<TypeModel> mWorkList = new ArrayList<>();
    private FilterBaseAdapter mCompanyScaleAdapter = new FilterBaseAdapter();
    private OnFilterSelectListener onFilterSelectListener;

    /**
     * The three init steps must run in this order: initData and initListener use the views that
     * initView looks up from contentView.
     */
    DataDownCompanyListMoreFilterPopWindow(Context context, OnFilterSelectListener onFilterSelectListener) {
        super(context, R.layout.corporation_more_pop_window_filter);
        mContext = context;
        this.onFilterSelectListener = onFilterSelectListener;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);

        initView();
        initData();
        initListener();
    }

    private void initView() {
        mEtMoneyLow = contentView.findViewById(R.id.et_money_low);
        mEtMoneyHigh = contentView.findViewById(R.id.et_money_high);
        mTvStartTime = contentView.findViewById(R.id.tv_start_time);
        mTvEndTime = contentView.findViewById(R.id.tv_end_time);

        mTvReset = contentView.findViewById(R.id.tv_reset);
        mTvComplete = contentView.findViewById(R.id.tv_complete);

        mViewTranslucent = contentView.findViewById(R.id.view_translucent);
        mRvWorkType = contentView.findViewById(R.id.rv_work_type);
        mRvCompanyScale = contentView.findViewById(R.id.rv_company_scale);
    }

    private void initData() {
        mWorkAdapter = new FilterBaseAdapter();
        mRvWorkType.setLayoutManager(new GridLayoutManager(mContext, 3));

        mRvWorkType.setAdapter(mWorkAdapter);

        // The work-type grid starts with the list from EspDataUtils. The company-scale grid starts
        // empty until notifyCompanyScale supplies its items.
        mWorkList = EspDataUtils.getWorkList();
        mWorkAdapter.setNewData(mWorkList);

        mCompanyScaleAdapter = new FilterBaseAdapter();
        mRvCompanyScale.setLayoutManager(new GridLayoutManager(mContext, 3));

        mRvCompanyScale.setAdapter(mCompanyScaleAdapter);

        // Both money fields share one CashierInputFilter array. Their text is later parsed as
        // BigDecimal in validate.
        InputFilter[] filters = {new CashierInputFilter()};
        mEtMoneyLow.setFilters(filters);
        mEtMoneyHigh.setFilters(filters);

        BaseUtils.setFocusListener(mEtMoneyLow);
        BaseUtils.setFocusListener(mEtMoneyHigh);
    }

    private void initListener() {
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);

        mTvReset.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mViewTranslucent.setOnClickListener(this);

        mWorkAdapter.setOnItemClickListener(this);
        mCompanyScaleAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mTvStartTime.getId()) {
            // The picker receives the other date's current text and the "yyyy/MM/dd" pattern and
            // writes the chosen date straight into the tapped view. The start and end calls differ
            // only in the boolean before the setter.
            BaseUtils.selectTimePopupWindowCompare(context, mTvEndTime.getText().toString(), "yyyy/MM/dd", true, true, mTvStartTime::setText);
        } else if (v.getId() == mTvEndTime.getId()) {
            BaseUtils.selectTimePopupWindowCompare(context, mTvStartTime.getText().toString(), "yyyy/MM/dd", true, false, mTvEndTime::setText);
        } else if (v.getId() == mTvReset.getId()) {
            resetAllData();
        } else if (v.getId() == mTvComplete.getId()) {
            // Complete only builds and sends the filter when validate passes. Otherwise validate
            // has already shown a toast.
            if (validate()) {
                complete();
            }
        } else if (v.getId() == mViewTranslucent.getId()) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping a grid item flips its checked flag on the shared TypeModel and redraws only that
        // position. The selection lives in the model objects themselves, which is what complete
        // and resetAllData read.
        if (adapter == mWorkAdapter) {
            TypeModel typeModel = mWorkAdapter.getData().get(position);
            typeModel.setChecked(!typeModel.isChecked());
            mWorkAdapter.notifyItemChanged(position);
        } else if (adapter == mCompanyScaleAdapter) {
            TypeModel typeModel = mCompanyScaleAdapter.getData().get(position);
            typeModel.setChecked(!typeModel.isChecked());
            mCompanyScaleAdapter.notifyItemChanged(position);
        }
    }

    /**
     * This swaps in a new list for the work grid, so any ticks on the earlier list no longer show.
     */
    public void notifyWorkType(List<TypeModel> workList) {
        mWorkAdapter.setNewData(workList);
    }

    public void notifyCompanyScale(List<TypeModel> companyScaleList) {
        mCompanyScaleAdapter.setNewData(companyScaleList);
    }

    /**
     * This only sets flags to checked and never clears existing ones, so defaults add to whatever
     * is already ticked. Each id ticks the first item with an equal dictionary id, and ids with no
     * match are ignored. For example, work ids ["a","c"] against items a, b, c tick positions 0
     * and 2. Scale ids only match if notifyCompanyScale has already filled that grid.
     */
    public void fillDefaultData(DataDownCompanyListMoreFilterIntentModel defaultFilterData) {
        if (defaultFilterData == null) defaultFilterData = new DataDownCompanyListMoreFilterIntentModel();

        List<TypeModel> data = mWorkAdapter.getData();
        for (String id : defaultFilterData.getWorkType()) {
            for (int i = 0; i < data.size(); i++) {
                TypeModel typeModel = data.get(i);
                if (TextUtils.equals(id, typeModel.getDictionaryId())) {
                    typeModel.setChecked(true);
                    mWorkAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        List<TypeModel> data2 = mCompanyScaleAdapter.getData();
        for (String id : defaultFilterData.getCompanyScale()) {
            for (int i = 0; i < data2.size(); i++) {
                TypeModel typeModel = data2.get(i);
                if (TextUtils.equals(id, typeModel.getDictionaryId())) {
                    typeModel.setChecked(true);
                    mCompanyScaleAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        // The money and date views are overwritten with the defaults' values rather than merged.
        mEtMoneyLow.setText(defaultFilterData.getPayLowMoney());
        mEtMoneyHigh.setText(defaultFilterData.getPayHighMoney());
        mTvStartTime.setText(defaultFilterData.getStartDate());
        mTvEndTime.setText(defaultFilterData.getEndDate());
    }

    /**
     * Reset clears the screen only. The listener hears nothing until complete is pressed.
     */
    private void resetAllData() {
        List<TypeModel> data = mWorkAdapter.getData();
        for (TypeModel typeModel : data) {
            typeModel.setChecked(false);
        }
        mWorkAdapter.notifyDataSetChanged();

        List<TypeModel> data2 = mCompanyScaleAdapter.getData();
        for (TypeModel typeModel : data2) {
            typeModel.setChecked(false);
        }
        mCompanyScaleAdapter.notifyDataSetChanged();

        mEtMoneyLow.setText(null);
        mEtMoneyHigh.setText(null);
        mTvStartTime.setText(null);
        mTvEndTime.setText(null);
    }

    /**
     * Dates must be both set or both empty. Either one alone fails with a toast naming the missing
     * date.
     */
    private boolean validate() {
        String startDateString = mTvStartTime.getText().toString();
        String endDate = mTvEndTime.getText().toString();
        String startString = mEtMoneyLow.getText().toString();
        String endString = mEtMoneyHigh.getText().toString();

        if (TextUtils.isEmpty(startDateString) && !TextUtils.isEmpty(endDate)) {
            ToastUtils.show("请选择开始日期");
            return false;
        }

        if (!TextUtils.isEmpty(startDateString) && TextUtils.isEmpty(endDate)) {
            ToastUtils.show("请选择结束日期");
            return false;
        }

        // The money range is checked only when both ends are filled, and fails only when low is
        // strictly greater than high. For example, low "500" and high "100" gives 400 > 0 and is
        // rejected, while equal values pass.
        if (!TextUtils.isEmpty(startString) && !TextUtils.isEmpty(endString)) {
            if (new BigDecimal(startString).subtract(new BigDecimal(endString)).compareTo(BigDecimal.ZERO) > 0) {
                ToastUtils.show("最低注册资金不能高于最高注册资金");
                return false;
            }
        }
        return true;
    }

    /**
     * Ids are collected in grid order from the checked flags set by onItemClick and
     * fillDefaultData.
     */
    private void complete() {
        DataDownCompanyListMoreFilterIntentModel model = new DataDownCompanyListMoreFilterIntentModel();

        List<String> workType = new ArrayList<>();
        for (int i = 0; i < mWorkAdapter.getData().size(); i++) {
            TypeModel typeModel = mWorkAdapter.getData().get(i);
            if (typeModel.isChecked()) {
                String id = typeModel.getDictionaryId();
                workType.add(id);
            }
        }
        model.setWorkType(workType);

        List<String> companyScale = new ArrayList<>();
        for (int i = 0; i < mCompanyScaleAdapter.getData().size(); i++) {
            TypeModel typeModel = mCompanyScaleAdapter.getData().get(i);
            if (typeModel.isChecked()) {
                String id = typeModel.getDictionaryId();
                companyScale.add(id);
            }
        }
        model.setCompanyScale(companyScale);

        // When no type, no scale, no money and no date is set, the listener gets null instead of a
        // model holding empty lists. This emptiness check looks at the money text before trimming.
        if (CollectionUtils.isEmpty(workType) && CollectionUtils.isEmpty(companyScale) && TextUtils.isEmpty(mEtMoneyLow.getText()) && TextUtils.isEmpty(mEtMoneyHigh.getText()) && TextUtils.isEmpty(mTvStartTime.getText()) && TextUtils.isEmpty(mTvEndTime.getText())) {
            onFilterSelectListener.onComplete(null);
        } else {
            // Money values are trimmed before they are stored. Dates are stored exactly as the
            // picker wrote them.
            model.setPayLowMoney(mEtMoneyLow.getText().toString().trim());
            model.setPayHighMoney(mEtMoneyHigh.getText().toString().trim());
            model.setStartDate(mTvStartTime.getText().toString());
            model.setEndDate(mTvEndTime.getText().toString());
            onFilterSelectListener.onComplete(model);
        }
    }

    public interface OnFilterSelectListener {
        void onComplete(DataDownCompanyListMoreFilterIntentModel model);
    }
}
