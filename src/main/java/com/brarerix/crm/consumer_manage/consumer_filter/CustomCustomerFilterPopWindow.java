/*
 * Builds and drives a full-width pop-up filter panel for a customer list. Fixed sections are
 * filled from DataUtils lists, while industry, area and owner choices are picked elsewhere through
 * listener callbacks, with results pushed back via notifyIndustryList, notifyArea and
 * notifyCustomSelectArea. Template-driven custom fields come in through fillCustomData, and a
 * previous filter is restored through fillDefaultData. The owner and industry lists each keep one
 * trailing placeholder item that acts as an add button, and complete strips it before copying the
 * selections into a ConsumerFilterIntentModel passed to onComplete.
 */
package com.brarerix.crm.consumer_manage.consumer_filter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.base.BasePopWindow;
import com.brarerix.base.model.SelectAreaResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.crm.R;
import com.brarerix.crm.common.filter_pop.CrmFilterBelongToAdapter;
import com.brarerix.crm.common.filter_pop.CrmFilterIndustryAdapter;
import com.brarerix.crm.common.filter_pop.CrmFilterTypeAdapter;
import com.brarerix.crm.consumer_manage.create_custom_customer.CustomFieldVO;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.hjq.toast.ToastUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Acts as its own click listener for plain views and as the item and child-click listener for
 * every adapter, so each handler tells sources apart by view id or by comparing the adapter
 * reference.
 */
public class CustomCustomerFilterPopWindow extends BasePopWindow implements
        View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {


    private LinearLayout mLlSelectArea, mLlStarLevel, mLlIndustry;
    private RecyclerView mRvFocusOn, mRvStatus, mRvStarLevel, mRvIndustry;
    private RecyclerView mRvBelongTo;
    private TextView mTvUnFollowDayNum;
    private RadioGroup mRgUnFollowDayNum;
    private RadioButton mRbEquals, mRbThanEquals;
    private EditText mEtUnFollowDayNum;
    private LinearLayout mLlUnFollowDayNum;
    private TextView mTvNextFollowStartTime, mTvNextFollowEndTime;
    private TextView mTvCreateStartTime, mTvCreateEndTime;
    private TextView mTvSelectArea;
    private RecyclerView mRvCustom;
    private NoDoubleClickTextView mTvReset, mTvComplete;
    private View mViewTranslucent;

    /**
     * mActivity is the same object as mContext, cast once so it can be handed to the organization
     * picker in selectBelongTo.
     */
    private Context mContext;
    private BaseMVPActivity mActivity;
    private OnFilterSelectListener onFilterSelectListener;
    /**
     * Called with a custom-field row position when that row's area cell is tapped; the answer is
     * expected back through notifyCustomSelectArea with the same position.
     */
    private CustomFilterSelectAreaListener mCustomSelectArea;

    /**
     * Shared state for the top-level area filter: notifyArea and fillDefaultData write it,
     * resetAllData nulls it, and complete copies it into the result model.
     */
    private String address, provinceId, cityId, areaId;

    /**
     * The context must be a BaseMVPActivity, since the constructor casts it without checking.
     */
    public CustomCustomerFilterPopWindow(Context context, OnFilterSelectListener listener, CustomFilterSelectAreaListener customSelectArea) {
        super(context, R.layout.consumer_custom_popwindow_filter);
        this.mContext = context;
        mActivity = (BaseMVPActivity) context;
        this.onFilterSelectListener = listener;
        mCustomSelectArea = customSelectArea;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);

        // Order matters: initData creates the adapters that initListener registers listeners on,
        // and both need the views found by initView.
        initView();
        initData();
        initListener();

    }

    private void initView() {

        mLlStarLevel = contentView.findViewById(R.id.ll_star_level);
        mLlIndustry = contentView.findViewById(R.id.ll_industry);
        mLlSelectArea = contentView.findViewById(R.id.ll_select_area);
        mRvFocusOn = contentView.findViewById(R.id.rv_focus_on);
        mRvStatus = contentView.findViewById(R.id.rv_status);
        mRvStarLevel = contentView.findViewById(R.id.rv_star_level);
        mRvIndustry = contentView.findViewById(R.id.rv_industry);
        mRvBelongTo = contentView.findViewById(R.id.rv_belong_to);
        mTvUnFollowDayNum = contentView.findViewById(R.id.tv_un_follow_day_num);
        mRgUnFollowDayNum = contentView.findViewById(R.id.rg_un_follow_day_num);
        mRbEquals = contentView.findViewById(R.id.rb_equals);
        mRbThanEquals = contentView.findViewById(R.id.rb_than_equals);
        mEtUnFollowDayNum = contentView.findViewById(R.id.et_un_follow_day_num);
        mLlUnFollowDayNum = contentView.findViewById(R.id.ll_un_follow_day_num);
        mTvNextFollowStartTime = contentView.findViewById(R.id.tv_next_follow_start_time);
        mTvNextFollowEndTime = contentView.findViewById(R.id.tv_next_follow_end_time);
        mTvCreateStartTime = contentView.findViewById(R.id.tv_create_start_time);
        mTvCreateEndTime = contentView.findViewById(R.id.tv_create_end_time);
        mTvSelectArea = contentView.findViewById(R.id.tv_select_area);
        mRvCustom = contentView.findViewById(R.id.rv_custom);
        mTvReset = contentView.findViewById(R.id.tv_reset);
        mTvComplete = contentView.findViewById(R.id.tv_complete);
        mViewTranslucent = contentView.findViewById(R.id.view_translucent);


    }


    /**
     * The owner and industry adapters hold real entries followed by one placeholder entry (an
     * OrganizationMember with a null user id, a TypeModel with an empty dictionary id) that opens
     * a picker when tapped.
     */
    private CrmFilterBelongToAdapter mBelongToAdapter;
    private CrmFilterTypeAdapter mFocusOnAdapter, mDealStatusAdapter, mStarLevelAdapter;
    private CrmFilterIndustryAdapter mIndustryAdapter;

    private void initData() {


        /*
         * 关注
         */
        mFocusOnAdapter = new CrmFilterTypeAdapter();
        // Every selectable grid uses three columns.
        mRvFocusOn.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvFocusOn.setAdapter(mFocusOnAdapter);
        mFocusOnAdapter.setNewData(DataUtils.getConsumerFilterFocusOnList());


        /*
         * 状态
         */
        mDealStatusAdapter = new CrmFilterTypeAdapter();
        mRvStatus.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvStatus.setAdapter(mDealStatusAdapter);
        mDealStatusAdapter.setNewData(DataUtils.getConsumerDealStatusList());

        /*
         * 所属人
         */

        mBelongToAdapter = new CrmFilterBelongToAdapter();
        mRvBelongTo.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvBelongTo.setAdapter(mBelongToAdapter);
        // Starts empty and then adds the placeholder, so the owner list always has at least one
        // item and the placeholder is last.
        mBelongToAdapter.setNewData(new ArrayList<>());
        mBelongToAdapter.addData(new OrganizationMember());


        /*
         * 星级
         */

        mStarLevelAdapter = new CrmFilterTypeAdapter();
        mRvStarLevel.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvStarLevel.setAdapter(mStarLevelAdapter);
        mStarLevelAdapter.setNewData(DataUtils.getConsumerStarLevelListNew());


        /*
         * 行业
         */
        mIndustryAdapter = new CrmFilterIndustryAdapter();
        mRvIndustry.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvIndustry.setAdapter(mIndustryAdapter);
        // Only the placeholder is added here; real industries arrive later through
        // notifyIndustryList or fillDefaultData.
        mIndustryAdapter.addData(new TypeModel());



        /*
         *  自定义信息
         */

        mCustomAdapter = new CustomCustomerFilterFieldAdapter(new ArrayList<>());
        // This first custom-field adapter is empty and stays in use only until fillCustomData
        // finds fields to show and swaps in a new one.
        mRvCustom.setLayoutManager(new LinearLayoutManager(mContext));
        mRvCustom.setAdapter(mCustomAdapter);

    }

    private void initListener() {

        mEtUnFollowDayNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Caps the day count at 1000: typing 1500 replaces the text with "1000", moves the
            // cursor to the end and shows a toast.
            @Override
            public void afterTextChanged(Editable editable) {

                /**
                 * 最多 1000
                 */

                if (editable == null || editable.length() <= 0) {
                    // An empty field is allowed and means no day filter; it also stops the
                    // BigInteger parse from seeing an empty string.
                    return;
                }

                // BigInteger is used so a long run of digits is compared without overflowing; the
                // setText below re-enters this watcher, but "1000" is not greater than 1000, so it
                // stops there.
                if (new BigInteger(editable.toString()).compareTo(BigInteger.valueOf(1000)) > 0) {
                    mEtUnFollowDayNum.setText("1000");
                    mEtUnFollowDayNum.setSelection(mEtUnFollowDayNum.length());
                    ToastUtils.show("未跟进天数限制1000");
                }

            }
        });

        mTvNextFollowStartTime.setOnClickListener(this);
        mTvNextFollowEndTime.setOnClickListener(this);
        mTvCreateStartTime.setOnClickListener(this);
        mTvCreateEndTime.setOnClickListener(this);
        mTvSelectArea.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mViewTranslucent.setOnClickListener(this);


        // Only the owner, industry and custom adapters get child-click handling, for their delete
        // buttons and cells; the others only toggle on item click.
        mBelongToAdapter.setOnItemClickListener(this);
        mBelongToAdapter.setOnItemChildClickListener(this);
        mFocusOnAdapter.setOnItemClickListener(this);
        mDealStatusAdapter.setOnItemClickListener(this);
        mStarLevelAdapter.setOnItemClickListener(this);
        mIndustryAdapter.setOnItemClickListener(this);
        mIndustryAdapter.setOnItemChildClickListener(this);
        mCustomAdapter.setOnItemChildClickListener(this);


    }

    @Override
    public void onClick(View view) {
        // Each date cell opens a yyyy/MM/dd picker, and compareTime checks the picked date against
        // the other end of the same range before writing it.
        if (view.getId() == mTvNextFollowStartTime.getId()) {

            DateUtils.selectDateOnPopupWindow(context, true, "yyyy/MM/dd",
                    date -> {

                        // compareTime returns an empty string when the range would be inverted, so
                        // setting its result clears the start cell rather than keeping the bad
                        // date.
                        String startTime = compareTime(true,
                                date,
                                mTvNextFollowEndTime.getText().toString());


                        mTvNextFollowStartTime.setText(startTime);

                    });

        } else if (view.getId() == mTvNextFollowEndTime.getId()) {

            DateUtils.selectDateOnPopupWindow(context, true, "yyyy/MM/dd",
                    date -> {


                        String endTime = compareTime(false,
                                mTvNextFollowStartTime.getText().toString(),
                                date);


                        mTvNextFollowEndTime.setText(endTime);

                    });

        } else if (view.getId() == mTvCreateStartTime.getId()) {

            DateUtils.selectDateOnPopupWindow(context, true, "yyyy/MM/dd",
                    date -> {

                        String startTime = compareTime(true,
                                date,
                                mTvCreateEndTime.getText().toString());

                        mTvCreateStartTime.setText(startTime);
                    });

        } else if (view.getId() == mTvCreateEndTime.getId()) {

            DateUtils.selectDateOnPopupWindow(context, true, "yyyy/MM/dd",
                    date -> {

                        String endTime = compareTime(false,
                                mTvCreateStartTime.getText().toString(),
                                date);

                        mTvCreateEndTime.setText(endTime);
                    });


        } else if (view.getId() == mTvSelectArea.getId()) {

            // Area picking happens outside this window; its result comes back through notifyArea.
            onFilterSelectListener.onSelectArea();

        } else if (view.getId() == mTvReset.getId()) {

            resetAllData();
        } else if (view.getId() == mTvComplete.getId()) {
            // Nothing is emitted and the window stays open when validation fails; validate has
            // already shown a toast.
            if (validate()) {
                complete();
            }
        } else if (view.getId() == mViewTranslucent.getId()) {
            // The translucent view fills the space outside the panel, so tapping it closes the
            // window without applying anything.
            dismiss();
        }
    }

    /**
     * 公海
     */
    public void setPublicSea(boolean isPublic) {
        // Only hides the focus, status, owner, un-follow-days and next-follow sections; passing
        // false leaves visibility as it is.
        if (isPublic) {
            contentView.findViewById(R.id.tv_focus_on_title).setVisibility(View.GONE);
            mRvFocusOn.setVisibility(View.GONE);
            contentView.findViewById(R.id.tv_status_title).setVisibility(View.GONE);
            mRvStatus.setVisibility(View.GONE);
            contentView.findViewById(R.id.tv_belong_to_title).setVisibility(View.GONE);
            mRvBelongTo.setVisibility(View.GONE);
            mTvUnFollowDayNum.setVisibility(View.GONE);
            mLlUnFollowDayNum.setVisibility(View.GONE);
            contentView.findViewById(R.id.tv_next_follow_time_title).setVisibility(View.GONE);
            contentView.findViewById(R.id.rl_next_follow_time).setVisibility(View.GONE);
        }
    }


    /**
     * Returns the newly picked value when it keeps start no later than end, else an empty string
     * after a toast. If start is 200 and end 100 as stamps, it returns "". For the start side
     * time1 is the new value, for the end side time2 is.
     */
    private String compareTime(boolean isStart, String time1, String time2) {

        String result = "";

        if (isStart) {

            // With no end date yet, any start date is accepted.
            if (TextUtils.isEmpty(time2)) {
                return time1;
            }

            long startTime = DateSelectUtils.timeToStamp(time1, "yyyy/MM/dd");
            long endTime = DateSelectUtils.timeToStamp(time2, "yyyy/MM/dd");

            // Equal dates pass, so a one-day range is allowed on both sides.
            if (startTime > endTime) {
                ToastUtils.show("开始时间要小于结束时间");
            } else {
                result = time1;
            }
        } else {

            // With no start date yet, any end date is accepted.
            if (TextUtils.isEmpty(time1)) {
                return time2;
            }

            long startTime = DateSelectUtils.timeToStamp(time1, "yyyy/MM/dd");
            long endTime = DateSelectUtils.timeToStamp(time2, "yyyy/MM/dd");

            if (endTime < startTime) {
                ToastUtils.show("结束时间要大于开始时间");
            } else {
                result = time2;
            }

        }

        // Still empty here only when the check above rejected the date.
        return result;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Delete is ignored on the industry placeholder, whose dictionary id is empty, so the
        // trailing add item cannot be removed.
        if (view.getId() == R.id.img_delete
                && adapter == mIndustryAdapter
                && !TextUtils.isEmpty(mIndustryAdapter.getData().get(position).getDictionaryId())) {

            // Only the local list changes; the filter is not re-emitted until complete.
            mIndustryAdapter.remove(position);

        } else if (view.getId() == R.id.img_delete
                && adapter == mBelongToAdapter
                && mBelongToAdapter.getData().get(position).getUserId() != null) {

            // The owner placeholder has a null user id, so this check likewise keeps it from being
            // deleted.
            mBelongToAdapter.remove(position);

        } else if (view.getId() == R.id.tv_start_time && adapter == mCustomAdapter) {

            //防止焦点抢夺,使编辑框失去焦点
            view.setFocusable(true);
            // Pulling focus onto the tapped cell takes it away from any edit text in the row, so
            // the keyboard hides before the picker opens.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            BaseUtils.hideSoftKeyboard(view);

            // position is the index in mCustomAdapter's data, which selectTime uses to find the
            // bean it updates.
            selectTime(true, position);

        } else if (view.getId() == R.id.tv_end_time && adapter == mCustomAdapter) {

            //防止焦点抢夺,使编辑框失去焦点
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            BaseUtils.hideSoftKeyboard(view);


            selectTime(false, position);

        } else if (view.getId() == R.id.tv_select_area && adapter == mCustomAdapter) {

            //防止焦点抢夺,使编辑框失去焦点
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            BaseUtils.hideSoftKeyboard(view);


            // The result is expected back through notifyCustomSelectArea for this position.
            mCustomSelectArea.onSelectArea(position);
        }
    }

    /**
     * Plain grids toggle their TypeModel's checked flag in place; owner and industry items only
     * react when the tapped item is the placeholder.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // notifyItemChanged redraws just the toggled cell; the checked flag on the model is the
        // state that complete later reads.
        if (adapter == mFocusOnAdapter) {
            TypeModel typeModel = mFocusOnAdapter.getData().get(position);
            typeModel.setChecked(!typeModel.isChecked());
            mFocusOnAdapter.notifyItemChanged(position);

        } else if (adapter == mDealStatusAdapter) {
            TypeModel typeModel = mDealStatusAdapter.getData().get(position);
            typeModel.setChecked(!typeModel.isChecked());
            mDealStatusAdapter.notifyItemChanged(position);

        } else if (adapter == mBelongToAdapter) {

            OrganizationMember organizationMember = mBelongToAdapter.getData().get(position);
            // Tapping an existing owner does nothing; only the placeholder opens the multi-select
            // picker.
            if (organizationMember.getUserId() == null) {
                selectBelongTo();
            }

        } else if (adapter == mStarLevelAdapter) {
            TypeModel typeModel = mStarLevelAdapter.getData().get(position);
            typeModel.setChecked(!typeModel.isChecked());
            mStarLevelAdapter.notifyItemChanged(position);

        } else if (adapter == mIndustryAdapter) {
            List<TypeModel> modelList = mIndustryAdapter.getData();
            String dictionaryId = modelList.get(position).getDictionaryId();
            // The whole current list, placeholder included, goes to the listener, which is
            // expected to answer through notifyIndustryList.
            if (TextUtils.isEmpty(dictionaryId)) {
                onFilterSelectListener.onSelectIndustry(modelList);
            }
        }
    }

    private CustomCustomerFilterFieldAdapter mCustomAdapter;


    /**
     * 时间选择
     */
    private void selectTime(boolean isStart, int position) {

        // The first content entry supplies both the date pattern passed to the picker and a type
        // tag, so a time field must have at least one content entry or this throws.
        CustomFieldVO.CustomFieldListBean additionVo = mCustomAdapter.getData().get(position);
        String fieldContent = additionVo.getCustomerFieldContentVOS().get(0).getFieldContent();
        String fieldContentType = additionVo.getCustomerFieldContentVOS().get(0).getFieldContentType();

        DateUtils.selectDateOnPopupWindow(context, false, fieldContent, date -> {
            if (isStart) {
                additionVo.setStartTime(date);
            } else {
                additionVo.setEndTime(date);
            }
            additionVo.setSelectTimeFormat(fieldContent);
            additionVo.setSelectTimeType(fieldContentType);
            mCustomAdapter.notifyItemChanged(position);
        });
    }

    /**
     * 跳转到所属人管理页面
     */
    private void selectBelongTo() {

        // Collects the key index of each real member so the organization picker opens with them
        // already selected; the placeholder is skipped by its null user id.
        ArrayList<String> defaultList = new ArrayList<>();
        List<OrganizationMember> list = mBelongToAdapter.getData();
        for (OrganizationMember member : list) {
            if (member.getUserId() == null) {
                continue;
            }
            defaultList.add(member.getKeyIndex());
        }

        // 多选多部门
        JumpToOrganizationManage.selectManyTeamManyMember(mActivity, "CRM-M1", defaultList,
                objectList -> {
                    // The picker result replaces the list in place, and the placeholder is
                    // appended again so it stays last.
                    List<OrganizationMember> data = mBelongToAdapter.getData();
                    data.clear();
                    data.addAll(objectList);
                    data.add(new OrganizationMember());
                    mBelongToAdapter.notifyDataSetChanged();
                });

    }

    /**
     * 重置
     */
    private void resetAllData() {

        // Clears the checked flags in place, because the option lists themselves are fixed and
        // only selection state changes.
        for (TypeModel focusOn : mFocusOnAdapter.getData()) {
            focusOn.setChecked(false);
        }

        mFocusOnAdapter.notifyDataSetChanged();

        for (TypeModel focusOn : mDealStatusAdapter.getData()) {
            focusOn.setChecked(false);
        }

        mDealStatusAdapter.notifyDataSetChanged();

        // Emptying the owner list and then re-adding one placeholder restores the same state
        // initData builds.
        mBelongToAdapter.getData().clear();
        mBelongToAdapter.notifyDataSetChanged();
        mBelongToAdapter.addData(new OrganizationMember());

        for (TypeModel focusOn : mStarLevelAdapter.getData()) {
            focusOn.setChecked(false);
        }

        mStarLevelAdapter.notifyDataSetChanged();

        // Same for industries: a fresh empty list plus the trailing placeholder.
        mIndustryAdapter.setNewData(new ArrayList<>());
        mIndustryAdapter.addData(new TypeModel());

        mRbEquals.setChecked(false);
        mRbThanEquals.setChecked(false);
        mEtUnFollowDayNum.setText("");

        mTvNextFollowStartTime.setText("");
        mTvNextFollowEndTime.setText("");

        mTvCreateStartTime.setText("");
        mTvCreateEndTime.setText("");

        // Clearing these fields means complete will send no area filter until one is picked again.
        address = null;
        provinceId = null;
        cityId = null;
        areaId = null;
        mTvSelectArea.setText("");

        // mCustomAdapter is set in initData, so in normal use execution goes past this guard.
        if (mCustomAdapter == null) {
            return;
        }

        List<CustomFieldVO.CustomFieldListBean> data = mCustomAdapter.getData();

        for (CustomFieldVO.CustomFieldListBean additionVo : data) {

            // Resets only the values a user can enter for each field type: amounts for 3, checked
            // options for 5 and 6, times for 7, and the area text and codes for 10. Rows of other
            // types are left as they are.
            switch (additionVo.getFieldType()) {
                // amount range
                case 3:
                    additionVo.setLowAmount("");
                    additionVo.setHighAmount("");
                    break;
                // option lists
                case 5:
                case 6:
                    for (CustomFieldVO.MultiFieldContentListBean contentModel : additionVo.getCustomerFieldContentVOS()) {
                        contentModel.setChecked(false);
                    }
                    break;
                // time range
                case 7:
                    additionVo.setStartTime("");
                    additionVo.setEndTime("");
                    break;
                // area
                case 10:
                    additionVo.setSelectAddress("");
                    additionVo.setSelectProvinceCode("");
                    additionVo.setSelectCityCode("");
                    additionVo.setSelectAreaCode("");
                    break;
            }


        }

        mCustomAdapter.notifyDataSetChanged();

    }

    /**
     * Returns false after showing a toast at the first problem found, checking the day-type choice
     * first and then each date range.
     */
    private boolean validate() {


        String unFollowDays = mEtUnFollowDayNum.getText().toString().trim();
        // A count of 0 is treated like an empty field, so no day type is required for it.
        if (!TextUtils.isEmpty(unFollowDays) && Integer.parseInt(unFollowDays) > 0) {
            if (!mRbEquals.isChecked() && !mRbThanEquals.isChecked()) {
                ToastUtils.show("请选择未跟进天数类型");
                return false;
            }
        }

        String nextStartTime = mTvNextFollowStartTime.getText().toString();
        String nextEndTime = mTvNextFollowEndTime.getText().toString();
        String createStartTime = mTvCreateStartTime.getText().toString();
        String createEndTime = mTvCreateEndTime.getText().toString();


        // Each range must have both ends or neither; a half-filled range is rejected rather than
        // treated as open-ended.
        if (TextUtils.isEmpty(nextStartTime) && !TextUtils.isEmpty(nextEndTime)) {
            ToastUtils.show("请选择下次跟进时间开始时间");
            return false;
        } else if (!TextUtils.isEmpty(nextStartTime) && TextUtils.isEmpty(nextEndTime)) {
            ToastUtils.show("请选择下次跟进时间结束时间");
            return false;
        } else if (TextUtils.isEmpty(createStartTime) && !TextUtils.isEmpty(createEndTime)) {
            ToastUtils.show("请选择创建时间开始时间");
            return false;
        } else if (!TextUtils.isEmpty(createStartTime) && TextUtils.isEmpty(createEndTime)) {
            ToastUtils.show("请选择创建时间结束时间");
            return false;
        }

        return true;
    }


    /**
     * Reads all widget and adapter state into a new model and hands it to
     * onFilterSelectListener.onComplete; it does not dismiss the window.
     */
    private void complete() {

        ConsumerFilterIntentModel filterModel = new ConsumerFilterIntentModel();

        List<TypeModel> focusOnModelList = mFocusOnAdapter.getData();

        // Only checked entries with a non-empty dictionary id are passed on, one call to
        // setFocusOnList per id.
        for (int i = 0; i < focusOnModelList.size(); i++) {
            TypeModel typeModel = focusOnModelList.get(i);
            if (!TextUtils.isEmpty((typeModel.getDictionaryId()))
                    && typeModel.isChecked()) {
                filterModel.setFocusOnList(typeModel.getDictionaryId());
            }
        }

        List<TypeModel> statusList = mDealStatusAdapter.getData();

        for (int i = 0; i < statusList.size(); i++) {
            TypeModel typeModel = statusList.get(i);
            if (!TextUtils.isEmpty((typeModel.getDictionaryId()))
                    && typeModel.isChecked()) {
                filterModel.setStatusList(typeModel.getDictionaryId());
            }
        }

        // A copy is taken so removing the placeholder does not remove it from the adapter itself.
        List<OrganizationMember> belongToList = new ArrayList<>(mBelongToAdapter.getData());
        // Relies on the placeholder always being last; every code path that edits this list
        // appends it at the end or inserts before it.
        belongToList.remove(belongToList.size() - 1);
        filterModel.setBelongToList(belongToList);

        List<TypeModel> starLevelList = mStarLevelAdapter.getData();

        for (int i = 0; i < starLevelList.size(); i++) {
            TypeModel typeModel = starLevelList.get(i);
            if (!TextUtils.isEmpty((typeModel.getDictionaryId()))
                    && typeModel.isChecked()) {
                filterModel.setStarLevelList(typeModel.getDictionaryId());
            }
        }

        // Same copy-and-strip step for the industry list, whose trailing item is its placeholder.
        List<TypeModel> industryModelList = new ArrayList<>(mIndustryAdapter.getData());
        industryModelList.remove(industryModelList.size() - 1);
        filterModel.setIndustryModelList(industryModelList);


        // The count is sent whenever the field has text, even 0, and range checking against 1000
        // was already done by the text watcher.
        String unFollowDays = mEtUnFollowDayNum.getText().toString().trim();
        if (!TextUtils.isEmpty(unFollowDays)) {
            filterModel.setUnFollowDays(Integer.parseInt(unFollowDays));
            // Type 1 stands for mRbEquals and 2 for mRbThanEquals; if neither is checked, no type
            // is set.
            if (mRbEquals.isChecked()) {
                filterModel.setUnFollowDayType(1);
            } else if (mRbThanEquals.isChecked()) {
                filterModel.setUnFollowDayType(2);
            }
        }

        filterModel.setNextFollowStartTime(mTvNextFollowStartTime.getText().toString());
        filterModel.setNextFollowEndTime(mTvNextFollowEndTime.getText().toString());

        filterModel.setCreateStartTime((mTvCreateStartTime.getText().toString()));
        filterModel.setCreateEndTime((mTvCreateEndTime.getText().toString()));

        filterModel.setAddress(address);
        filterModel.setProvinceId(provinceId);
        filterModel.setCityId(cityId);
        filterModel.setAreaId(areaId);

        // Custom fields are split by the basic-info flag that fillCustomData set, so
        // fillDefaultData can later rebuild the rows with the basic ones first.
        if (mCustomAdapter != null) {
            List<CustomFieldVO.CustomFieldListBean> allList = mCustomAdapter.getData();
            List<CustomFieldVO.CustomFieldListBean> basicList = new ArrayList<>();
            List<CustomFieldVO.CustomFieldListBean> extraList = new ArrayList<>();
            // The beans go into the model as they are, with the entered values the adapter rows
            // wrote onto them.
            for (CustomFieldVO.CustomFieldListBean additionVOS : allList) {
                if (additionVOS.isBasicInfo()) {
                    basicList.add(additionVOS);
                } else {
                    extraList.add(additionVOS);
                }
            }
            filterModel.setBasicList(basicList);
            filterModel.setExtraList(extraList);
        }

        Intent intent = new Intent();
        intent.putExtra("consumer_filter_model", filterModel);

        onFilterSelectListener.onComplete(filterModel);

    }

    /**
     * A null template hides the custom section entirely. Otherwise section visibility comes from
     * the template flags, and every basic and additional field of a supported type is collected
     * into one list for a new adapter.
     */
    public void fillCustomData(CustomFieldVO fieldVo) {

        if (fieldVo == null) {
            mRvCustom.setVisibility(View.GONE);
            return;
        }

        // A missing basic or additional block is replaced by an empty bean, so its flags and lists
        // are read from that bean.
        CustomFieldVO.CustomerBasicInfoBean basicInfo = fieldVo.getCustomerBasicsTemplateVO();
        if (basicInfo == null) {
            basicInfo = new CustomFieldVO.CustomerBasicInfoBean();
        }

        // 0 means the field is shown
        mLlIndustry.setVisibility(basicInfo.getIndustry()
                == 0
                ? View.VISIBLE : View.GONE);

        mLlStarLevel.setVisibility(basicInfo.getCustomerStarLevel()
                == 0
                ? View.VISIBLE : View.GONE);

        // basicsList and centreList may be null; CollectionUtils.isNotEmpty below handles both
        // null and empty.
        List<CustomFieldVO.CustomFieldListBean> basicsList = basicInfo.getAddBasicsList();

        CustomFieldVO.CustomerExtraInfoBean additionInfo = fieldVo.getCustomerTemplateAdditionVO();
        if (additionInfo == null) {
            additionInfo = new CustomFieldVO.CustomerExtraInfoBean();
        }

        mLlSelectArea.setVisibility(additionInfo.getCustomerLocation()
                == 0
                ? View.VISIBLE : View.GONE);

        List<CustomFieldVO.CustomFieldListBean> centreList = additionInfo.getAddCentreList();

        // Basic fields are added before additional ones, so the rows show in that order.
        List<CustomFieldVO.CustomFieldListBean> addList = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(basicsList)) {
            for (CustomFieldVO.CustomFieldListBean addition : basicsList) {
                // Types 3, 7 and 10 are always kept; 5 and 6 are kept only when they have options
                // to pick from; every other type is dropped from the filter.
                switch (addition.getFieldType()) {
                    case 3:
                    case 7:
                    case 10:
                        addition.setBasicInfo(true);
                        addList.add(addition);
                        break;
                    case 5:
                    case 6:
                        if (CollectionUtils.isNotEmpty(addition.getCustomerFieldContentVOS())) {
                            addition.setBasicInfo(true);
                            addList.add(addition);
                        }
                        break;
                }
            }
        }

        if (CollectionUtils.isNotEmpty(centreList)) {
            for (CustomFieldVO.CustomFieldListBean addition : centreList) {
                switch (addition.getFieldType()) {
                    case 3:
                    case 7:
                    case 10:
                        addition.setBasicInfo(false);
                        addList.add(addition);
                        break;
                    case 5:
                    case 6:
                        if (CollectionUtils.isNotEmpty(addition.getCustomerFieldContentVOS())) {
                            addition.setBasicInfo(false);
                            addList.add(addition);
                        }
                        break;
                }
            }
        }

        // Without any usable field the earlier adapter stays attached but the list is hidden.
        if (CollectionUtils.isEmpty(addList)) {
            mRvCustom.setVisibility(View.GONE);
        } else {
            mRvCustom.setVisibility(View.VISIBLE);
            //创建适配器
            mCustomAdapter = new CustomCustomerFilterFieldAdapter(new ArrayList<>());
            // A fresh adapter does not inherit listeners, so child clicks have to be wired again
            // here or the time and area cells would stop responding.
            mCustomAdapter.setOnItemChildClickListener(this);
            mRvCustom.setLayoutManager(new LinearLayoutManager(mContext));
            mRvCustom.setAdapter(mCustomAdapter);
            mCustomAdapter.setNewData(addList);
        }

    }


    /**
     * Re-applies a model produced by complete. It expects the preset grids to be loaded already,
     * and fillCustomData to run first if custom rows are to be restored.
     */
    public void fillDefaultData(ConsumerFilterIntentModel model) {

        List<TypeModel> focusOnList = mFocusOnAdapter.getData();

        // For each saved id, the first option with the same dictionary id is checked; saved ids
        // with no match are skipped.
        for (String focusOn : model.getFocusOnList()) {

            for (int i = 0; i < focusOnList.size(); i++) {
                TypeModel checked = focusOnList.get(i);
                if (TextUtils.equals(focusOn, checked.getDictionaryId())) {
                    checked.setChecked(true);
                    mFocusOnAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        List<TypeModel> statusList = mDealStatusAdapter.getData();

        for (String status : model.getStatusList()) {

            for (int i = 0; i < statusList.size(); i++) {
                TypeModel checked = statusList.get(i);
                if (TextUtils.equals(status, checked.getDictionaryId())) {
                    checked.setChecked(true);
                    mDealStatusAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        List<OrganizationMember> belongToList = model.getBelongToList();
        List<OrganizationMember> mDataList = mBelongToAdapter.getData();
        // Inserting at index 0 puts the saved members before whatever the adapter already holds,
        // so an existing placeholder stays last.
        mDataList.addAll(0, belongToList);
        mBelongToAdapter.notifyDataSetChanged();

        List<TypeModel> starLevelList = mStarLevelAdapter.getData();

        for (String status : model.getStarLevelList()) {

            for (int i = 0; i < starLevelList.size(); i++) {
                TypeModel checked = starLevelList.get(i);
                if (TextUtils.equals(status, checked.getDictionaryId())) {
                    checked.setChecked(true);
                    mStarLevelAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        // Same idea for industries: saved items go in front of the existing placeholder.
        mIndustryAdapter.addData(0, model.getIndustryModelList());


        // A null type clears both buttons; 1 checks mRbEquals, and any other value checks
        // mRbThanEquals.
        if (model.getUnFollowDayType() == null) {
            mRbEquals.setChecked(false);
            mRbThanEquals.setChecked(false);
        } else if (model.getUnFollowDayType() == 1) {
            mRbEquals.setChecked(true);
        } else {
            mRbThanEquals.setChecked(true);
        }

        // Counts of 0 or below come back as an empty field, matching how validate treats 0 as no
        // filter.
        Integer unFollowDays = model.getUnFollowDays();
        if (unFollowDays == null || unFollowDays <= 0) {
            mEtUnFollowDayNum.setText("");
        } else {
            mEtUnFollowDayNum.setText(String.valueOf(unFollowDays));
        }

        // Dates are copied as saved; compareTime is not run, since they were checked when first
        // picked.
        mTvNextFollowStartTime.setText(model.getNextFollowStartTime());
        mTvNextFollowEndTime.setText(model.getNextFollowEndTime());

        mTvCreateStartTime.setText(model.getCreateStartTime());
        mTvCreateEndTime.setText(model.getCreateEndTime());

        // Restores the shared area fields so a later complete sends the same area again.
        address = model.getAddress();
        provinceId = model.getProvinceId();
        cityId = model.getCityId();
        areaId = model.getAreaId();

        mTvSelectArea.setText(address);


        // Basic fields are placed before additional ones again, rebuilding the order
        // fillCustomData used.
        List<CustomFieldVO.CustomFieldListBean> extraList = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(model.getBasicList())) {
            extraList.addAll(model.getBasicList());
        }
        if (CollectionUtils.isNotEmpty(model.getExtraList())) {
            extraList.addAll(model.getExtraList());
        }

        // With nothing saved the adapter keeps the rows from fillCustomData; otherwise the saved
        // beans, with their entered values, replace them.
        if (mCustomAdapter != null && CollectionUtils.isNotEmpty(extraList)) {
            mCustomAdapter.setNewData(extraList);
        }
    }

    public void notifyArea(SelectAreaResultModel model) {
        // A null result leaves the current area unchanged.
        if (model == null) {
            return;
        }

        provinceId = model.getProvinceId();
        cityId = model.getCityId();
        areaId = model.getAreaId();

        // Joins the names of the levels with non-empty ids using "-", adding one after each and
        // cutting the last one off. With a province and a city it builds "P-C-", which becomes
        // "P-C".
        StringBuilder address = new StringBuilder();
        if (!TextUtils.isEmpty(provinceId)) {
            address.append(model.getProvinceName()).append("-");
        }
        if (!TextUtils.isEmpty(cityId)) {
            address.append(model.getCityName()).append("-");
        }
        if (!TextUtils.isEmpty(areaId)) {
            address.append(model.getAreaName()).append("-");
        }
        // The local StringBuilder shadows the field, so the field is written through this.address.
        this.address = address.substring(0, address.toString().length() - 1);

        mTvSelectArea.setText(this.address);
    }

    public void notifyIndustryList(List<TypeModel> dataList) {
        // setNewData replaces the list, so the placeholder has to be appended again afterwards to
        // keep the add item last.
        mIndustryAdapter.setNewData(dataList);
        mIndustryAdapter.addData(new TypeModel());
    }

    /**
     * Writes the picked area onto the custom-field bean at position and redraws only that row.
     */
    public void notifyCustomSelectArea(int position, SelectAreaResultModel model) {
        if (model == null) {
            return;
        }

        // position must still match the row passed to CustomFilterSelectAreaListener.onSelectArea,
        // since it indexes the current adapter data.
        CustomFieldVO.CustomFieldListBean additionVo = mCustomAdapter.getData().get(position);

        additionVo.setSelectProvinceCode(model.getProvinceId());
        additionVo.setSelectCityCode(model.getCityId());
        additionVo.setSelectAreaCode(model.getAreaId());

        // Unlike notifyArea, the names are run together with no separator.
        StringBuilder address = new StringBuilder();
        if (!TextUtils.isEmpty(model.getProvinceId())) {
            address.append(model.getProvinceName());
        }
        if (!TextUtils.isEmpty(model.getCityId())) {
            address.append(model.getCityName());
        }
        if (!TextUtils.isEmpty(model.getAreaId())) {
            address.append(model.getAreaName());
        }
        // The area codes are stored separately from this display text.
        additionVo.setSelectAddress(address.toString());

        mCustomAdapter.notifyItemChanged(position);
    }


    /**
     * pop监听
     */
    public interface OnFilterSelectListener {
        /**
         * Asks the host to pick the top-level area; the answer is expected through notifyArea.
         */
        void onSelectArea();

        /**
         * Receives the current industry list including its placeholder; the answer is expected
         * through notifyIndustryList.
         */
        void onSelectIndustry(List<TypeModel> dataList);

        /**
         * Receives the finished filter after validate has passed.
         */
        void onComplete(ConsumerFilterIntentModel intentModel);

    }

    /**
     * Separate from OnFilterSelectListener because a custom area pick must carry the row position
     * back.
     */
    public interface CustomFilterSelectAreaListener {
        void onSelectArea(int position);
    }


}
