/*
 * A full-width popup that gathers customer filter criteria and reports them as one
 * ConsumerFilterIntentModel through OnFilterSelectListener. The criteria are checkable tag grids
 * for focus, deal status and star level, chosen owners and industries, an un-followed day count
 * with one of two comparison types, two date ranges, and a region. The constructor builds views,
 * fills adapters, then wires listeners, and every click goes through the two item handlers or
 * onClick. Region and industry picking is handed to the listener, which pushes results back
 * through notifyArea and notifyIndustryList. The owner and industry lists keep an empty
 * placeholder tile at the end that opens a picker, and complete() drops that last item before
 * reporting.
 */
package com.brarerix.crm.consumer_manage.consumer_manage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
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
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.crm.R;
import com.brarerix.crm.common.filter_pop.CrmFilterBelongToAdapter;
import com.brarerix.crm.common.filter_pop.CrmFilterIndustryAdapter;
import com.brarerix.crm.common.filter_pop.CrmFilterTypeAdapter;
import com.brarerix.crm.consumer_manage.consumer_filter.ConsumerFilterIntentModel;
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

/**
 * Acts as its own click, item-click and item-child-click listener, so every handler tells its
 * sources apart by comparing the view id or the adapter reference.
 */
public class ConsumerFilterPopWindow extends BasePopWindow implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private Context mContext;
    /**
     * Cast from the constructor's context, so the window can only be built from a BaseMVPActivity;
     * the member picker in selectBelongTo needs it.
     */
    private BaseMVPActivity mActivity;
    private RecyclerView mRvFocusOn;
    private RecyclerView mRvStatus;
    private RecyclerView mRvBelongTo;
    private RecyclerView mRvStarLevel;
    private RecyclerView mRvIndustry;
    // 未跟进天数
    private TextView mTvUnFollowDayNum;
    private RadioGroup mRgUnFollowDayNum;
    private RadioButton mRbEquals;
    private RadioButton mRbThanEquals;
    private EditText mEtUnFollowDayNum;
    // 下次跟进时间
    private TextView mTvNextFollowStartTime;
    private TextView mTvNextFollowEndTime;
    // 创建时间
    private TextView mTvCreateStartTime;
    private TextView mTvCreateEndTime;
    // 选择地区
    private TextView mTvSelectArea;
    // 重置
    private NoDoubleClickTextView mTvReset;
    // 完成
    private NoDoubleClickTextView mTvComplete;
    private View mViewTranslucent;
    private LinearLayout mLlUnFollowDayNum;

    // Data parameters

    private CrmFilterTypeAdapter mFocusOnAdapter;
    private CrmFilterTypeAdapter mDealStatusAdapter;
    private CrmFilterBelongToAdapter mBelongToAdapter;
    private CrmFilterTypeAdapter mStarLevelAdapter;
    private CrmFilterIndustryAdapter mIndustryAdapter;
    // 地区参数
    private String address;
    private String provinceId;
    private String cityId;
    private String areaId;

    /**
     * Receives the finished model and the region and industry picker requests; it is never
     * null-checked before use.
     */
    private OnFilterSelectListener onFilterSelectListener;

    public ConsumerFilterPopWindow(Context mContext, OnFilterSelectListener onFilterSelectListener) {
        super(mContext, R.layout.consumer_popwindow_filter);
        this.mContext = mContext;
        this.mActivity = (BaseMVPActivity) mContext;
        this.onFilterSelectListener = onFilterSelectListener;
        // 设置宽度为全屏
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside touches and focus are enabled so the day-count EditText can take keyboard input
        // and a touch outside the window can dismiss it.
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        // Order matters: initData needs the views found by initView, and initListener attaches to
        // adapters created in initData.
        initView();
        initData();
        initListener();
    }

    /**
     * Looks up every child of the inflated contentView; the title views that setPublicSea hides
     * are looked up there instead of being kept in fields.
     */
    private void initView() {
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

        mTvReset = contentView.findViewById(R.id.tv_reset);
        mTvComplete = contentView.findViewById(R.id.tv_complete);
        mViewTranslucent = contentView.findViewById(R.id.view_translucent);
    }

    /**
     * Every grid has three columns. The tag grids get fixed option lists from DataUtils, while the
     * owner and industry grids start with only their placeholder tile.
     */
    private void initData() {
        // 关注、兴趣
        mFocusOnAdapter = new CrmFilterTypeAdapter();
        mRvFocusOn.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvFocusOn.setAdapter(mFocusOnAdapter);
        mFocusOnAdapter.setNewData(DataUtils.getConsumerFilterFocusOnList());

        // 成交状态
        mDealStatusAdapter = new CrmFilterTypeAdapter();
        mRvStatus.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvStatus.setAdapter(mDealStatusAdapter);
        mDealStatusAdapter.setNewData(DataUtils.getConsumerDealStatusList());

        // 归属人
        mBelongToAdapter = new CrmFilterBelongToAdapter();
        mRvBelongTo.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvBelongTo.setAdapter(mBelongToAdapter);
        // 默认添加
        mBelongToAdapter.setNewData(new ArrayList<OrganizationMember>());
        mBelongToAdapter.addData(new OrganizationMember());

        // 星级
        mStarLevelAdapter = new CrmFilterTypeAdapter();
        mRvStarLevel.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvStarLevel.setAdapter(mStarLevelAdapter);
        mStarLevelAdapter.setNewData(DataUtils.getConsumerStarLevelListNew());

        // 行业
        mIndustryAdapter = new CrmFilterIndustryAdapter();
        mRvIndustry.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvIndustry.setAdapter(mIndustryAdapter);
        // The blank TypeModel is the industry add tile, recognised elsewhere by its empty
        // dictionary id.
        mIndustryAdapter.addData(new TypeModel());
    }

    private void initListener() {
        // 未跟进天数
        mEtUnFollowDayNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clamps the typed day count to 1000. Typing 1001 compares greater than 1000, so
                // the text is replaced with "1000". That replacement fires this watcher again, but
                // 1000 is not greater, so it stops there. BigInteger is used so a long run of
                // digits cannot overflow during the comparison.
                if (s != null && s.length() > 0) {
                    if (new BigInteger(s.toString()).compareTo(BigInteger.valueOf(1000)) > 0) {
                        mEtUnFollowDayNum.setText("1000");
                        // setText puts the cursor at the start, so it is moved back to the end for
                        // further typing.
                        mEtUnFollowDayNum.setSelection(mEtUnFollowDayNum.length());
                        ToastUtils.show("未跟进天数限制1000");
                    }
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
        mBelongToAdapter.setOnItemClickListener(this);
        mBelongToAdapter.setOnItemChildClickListener(this);
        mFocusOnAdapter.setOnItemClickListener(this);
        mDealStatusAdapter.setOnItemClickListener(this);
        mStarLevelAdapter.setOnItemClickListener(this);
        mIndustryAdapter.setOnItemClickListener(this);
        mIndustryAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mTvNextFollowStartTime.getId()) {
            DateUtils.selectDateOnPopupWindow(context, true, "yyyy/MM/dd", date -> {
                String startTime = compareTime(true, date, mTvNextFollowEndTime.getText().toString());
                mTvNextFollowStartTime.setText(startTime);
            });
        } else if (id == mTvNextFollowEndTime.getId()) {
            DateUtils.selectDateOnPopupWindow(context, true, "yyyy/MM/dd", date -> {
                String endTime = compareTime(false, mTvNextFollowStartTime.getText().toString(), date);
                mTvNextFollowEndTime.setText(endTime);
            });
        } else if (id == mTvCreateStartTime.getId()) {
            DateUtils.selectDateOnPopupWindow(context, true, "yyyy/MM/dd", date -> {
                String createStartTime = compareTime(true, date, mTvCreateEndTime.getText().toString());
                mTvCreateStartTime.setText(createStartTime);
            });
        } else if (id == mTvCreateEndTime.getId()) {
            DateUtils.selectDateOnPopupWindow(context, true, "yyyy/MM/dd", date -> {
                String createEndTime = compareTime(false, mTvCreateStartTime.getText().toString(), date);
                mTvCreateEndTime.setText(createEndTime);
            });
        } else if (id == mTvSelectArea.getId()) {
            // 选择地区
            onFilterSelectListener.onSelectArea();
        } else if (id == mTvReset.getId()) {
            // 重置
            resetAllData();
        } else if (id == mTvComplete.getId()) {
            // 完成
            if(validate()){
                // 验证通过
                complete();
            }
        } else if (id == mViewTranslucent.getId()) {
            // 点击空白区域
            dismiss();
        }
    }

    /**
     * 公海筛选数据
     */
    public void setPublicSea(boolean isPublicSea) {
        if (isPublicSea) {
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
     * Checks a newly picked date against the opposite end of its range and returns the text to
     * show, or an empty string after a toast when the order is wrong. Equal start and end dates
     * are accepted in both directions. If the opposite end is still empty, the picked value is
     * returned unchecked; the final else is reached only for a start date with an empty end.
     */
    private String compareTime(boolean isStartTime, String startTime, String endTime) {
        if (isStartTime && !TextUtils.isEmpty(endTime) ) {
            if (DateSelectUtils.timeToStamp(startTime, "yyyy/MM/dd") <= DateSelectUtils.timeToStamp(endTime, "yyyy/MM/dd")) {
                return startTime;
            } else {
                ToastUtils.show("开始时间要小于结束时间");
                return "";
            }
        } else if(!isStartTime ){
            if(TextUtils.isEmpty(startTime)){
                return endTime;
            } else {
                long start = DateSelectUtils.timeToStamp(startTime, "yyyy/MM/dd");
                long end = DateSelectUtils.timeToStamp(endTime, "yyyy/MM/dd");
                if (end >= start) {
                    return endTime;
                } else {
                    ToastUtils.show("结束时间要大于开始时间");
                    return "";
                }
            }
        } else {
            return startTime;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mIndustryAdapter && view.getId() == R.id.img_delete) {
            if (!TextUtils.isEmpty(mIndustryAdapter.getData().get(position).getDictionaryId())) {
                // 删除行业
                mIndustryAdapter.remove(position);
            }
        } else if (adapter == mBelongToAdapter && view.getId() == R.id.img_delete) {
            // 移除归属人
            if (mBelongToAdapter.getData().get(position).getUserId() != null) {
                mBelongToAdapter.remove(position);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mFocusOnAdapter) {
            // 关注/兴趣
            TypeModel typeModel = mFocusOnAdapter.getData().get(position);
            typeModel.setChecked(!typeModel.isChecked());
            mFocusOnAdapter.notifyItemChanged(position);
        } else if (adapter == mDealStatusAdapter) {
            // 成交状态
            TypeModel typeModel = mDealStatusAdapter.getData().get(position);
            typeModel.setChecked(!typeModel.isChecked());
            mDealStatusAdapter.notifyItemChanged(position);
        } else if (adapter == mBelongToAdapter) {
            // 归属人
            if (mBelongToAdapter.getData().get(position).getUserId() == null) {
                // 手动添加
                selectBelongTo();
            }
        } else if (adapter == mStarLevelAdapter) {
            // 星级
            TypeModel typeModel = mStarLevelAdapter.getData().get(position);
            typeModel.setChecked(!typeModel.isChecked());
            mStarLevelAdapter.notifyItemChanged(position);
        } else if (adapter == mIndustryAdapter) {
            // 行业
            List<TypeModel> list = mIndustryAdapter.getData();
            if (TextUtils.isEmpty(list.get(position).getDictionaryId())) {
                // 手动添加
                onFilterSelectListener.onSelectIndustry(list);
            }
        }
    }

    /**
     * 选择归属人
     */
    private void selectBelongTo() {
        // Collects the key indices of the owners already chosen, skipping the placeholder, so the
        // picker can show them as preselected.
        ArrayList<String> memberKeyIndices = new ArrayList<>();
        List<OrganizationMember> currentMemberList = mBelongToAdapter.getData();
        for (OrganizationMember member : currentMemberList) {
            if (member.getUserId() == null) {
                continue;
            }
            memberKeyIndices.add(member.getKeyIndex());
        }
        JumpToOrganizationManage.selectManyTeamManyMember(mActivity, "CRM-M1", memberKeyIndices, organizationMembers -> {
            // The adapter's own list is changed in place: the picker result replaces the contents,
            // then a new placeholder is appended so it stays last.
            List<OrganizationMember> members = mBelongToAdapter.getData();
            members.clear();
            members.addAll(organizationMembers);
            members.add(new OrganizationMember());
            mBelongToAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 重置所有数据
     */
    private void resetAllData() {
        for (TypeModel typeModel : mFocusOnAdapter.getData()) {
            typeModel.setChecked(false);
        }
        mFocusOnAdapter.notifyDataSetChanged();

        for (TypeModel typeModel : mDealStatusAdapter.getData()) {
            typeModel.setChecked(false);
        }
        mDealStatusAdapter.notifyDataSetChanged();

        // The list is cleared and redrawn before the placeholder is added, so afterwards the only
        // item is the blank member.
        mBelongToAdapter.getData().clear();
        mBelongToAdapter.notifyDataSetChanged();
        mBelongToAdapter.addData(new OrganizationMember());

        for (TypeModel typeModel : mStarLevelAdapter.getData()) {
            typeModel.setChecked(false);
        }
        mStarLevelAdapter.notifyDataSetChanged();

        mIndustryAdapter.setNewData(new ArrayList<TypeModel>());
        mIndustryAdapter.addData(new TypeModel());

        mRbEquals.setChecked(false);
        mRbThanEquals.setChecked(false);
        mEtUnFollowDayNum.setText("");

        mTvNextFollowStartTime.setText("");
        mTvNextFollowEndTime.setText("");

        mTvCreateStartTime.setText("");
        mTvCreateEndTime.setText("");

        // 地区置空
        address = null;
        provinceId = null;
        cityId = null;
        areaId = null;
        mTvSelectArea.setText("");
    }

    /**
     * 数据可用性验证
     */
    private boolean validate(){
        String unFollowDays = mEtUnFollowDayNum.getText().toString().trim();
        if(!TextUtils.isEmpty(unFollowDays)){
            int days = Integer.parseInt(unFollowDays);
            if(days > 0 && !mRbEquals.isChecked() && !mRbThanEquals.isChecked()){
                ToastUtils.show("请选择未跟进天数类型");
                return false;
            }
        }

        // 下次跟进时间
        String nextFollowStartTime = mTvNextFollowStartTime.getText().toString();
        String nextFollowEndTime = mTvNextFollowEndTime.getText().toString();
        // 创建时间
        String createStartTime = mTvCreateStartTime.getText().toString();
        String createEndTime = mTvCreateEndTime.getText().toString();
        if(TextUtils.isEmpty(nextFollowStartTime) && !TextUtils.isEmpty(nextFollowEndTime)){
            ToastUtils.show("请选择下次跟进时间开始时间");
            return false;
        } else if(!TextUtils.isEmpty(nextFollowStartTime) && TextUtils.isEmpty(nextFollowEndTime)){
            ToastUtils.show("请选择下次跟进时间结束时间");
            return false;
        }

        if(TextUtils.isEmpty(createStartTime) && !TextUtils.isEmpty(createEndTime)){
            ToastUtils.show("请选择创建时间开始时间");
            return false;
        } else if(!TextUtils.isEmpty(createStartTime) && TextUtils.isEmpty(createEndTime)){
            ToastUtils.show("请选择创建时间结束时间");
            return false;
        }

        return true;
    }

    /**
     * 完成
     */
    private void complete() {
        ConsumerFilterIntentModel intentModel = new ConsumerFilterIntentModel();

        List<TypeModel> focusOnList = mFocusOnAdapter.getData();
        for (int i = 0; i < focusOnList.size(); i++) {
            TypeModel typeModel = focusOnList.get(i);
            if (!TextUtils.isEmpty(typeModel.getDictionaryId())) {
                if (typeModel.isChecked()) {
                    intentModel.setFocusOnList(typeModel.getDictionaryId());
                }
            }
        }

        List<TypeModel> statusList = mDealStatusAdapter.getData();
        for (int j = 0; j < statusList.size(); j++) {
            TypeModel typeModel = statusList.get(j);
            if (!TextUtils.isEmpty(typeModel.getDictionaryId())) {
                if (typeModel.isChecked()) {
                    intentModel.setStatusList(typeModel.getDictionaryId());
                }
            }
        }

        // A copy of the owner list is made and its last item removed, which relies on the
        // placeholder being last. The adapter's own list keeps its add tile.
        List<OrganizationMember> belongToList = new ArrayList<>(mBelongToAdapter.getData());
        belongToList.remove(belongToList.size() - 1);
        intentModel.setBelongToList(belongToList);

        List<TypeModel> starLevelList = mStarLevelAdapter.getData();
        for (int j = 0; j < starLevelList.size(); j++) {
            TypeModel typeModel = starLevelList.get(j);
            if (!TextUtils.isEmpty(typeModel.getDictionaryId())) {
                if (typeModel.isChecked()) {
                    intentModel.setStarLevelList(typeModel.getDictionaryId());
                }
            }
        }

        // The industry list gets the same copy-and-drop-last treatment, so the model holds only
        // real selections.
        List<TypeModel> industryList = new ArrayList<>(mIndustryAdapter.getData());
        industryList.remove(industryList.size() - 1);
        intentModel.setIndustryModelList(industryList);

        // 未跟进天数
        String unFollowDays = mEtUnFollowDayNum.getText().toString().trim();
        // A day count is stored even when neither type button is checked, which validate allows
        // only for zero. Type 1 means the first button and type 2 the second.
        if(!TextUtils.isEmpty(unFollowDays)){
            intentModel.setUnFollowDays(Integer.parseInt(unFollowDays));
            if(mRbEquals.isChecked()){
                intentModel.setUnFollowDayType(1);
            } else if(mRbThanEquals.isChecked()){
                intentModel.setUnFollowDayType(2);
            }
        }

        // 下次跟进时间
        intentModel.setNextFollowStartTime(mTvNextFollowStartTime.getText().toString());
        intentModel.setNextFollowEndTime(mTvNextFollowEndTime.getText().toString());

        // 创建时间
        intentModel.setCreateStartTime(mTvCreateStartTime.getText().toString());
        intentModel.setCreateEndTime(mTvCreateEndTime.getText().toString());

        // 存储筛选的地址
        intentModel.setAddress(address);
        intentModel.setProvinceId(provinceId);
        intentModel.setCityId(cityId);
        intentModel.setAreaId(areaId);

        Intent intent = new Intent();
        intent.putExtra("consumer_filter_model", intentModel);
        // The caller decides what to do after receiving the model, including whether to dismiss
        // the window.
        onFilterSelectListener.onComplete(intentModel);
    }

    /**
     * 填充默认筛选数据
     */
    public void fillDefaultData(ConsumerFilterIntentModel intentModel) {
        List<TypeModel> focusOnList = mFocusOnAdapter.getData();
        for (String focusOnId : intentModel.getFocusOnList()) {
            for (int i = 0; i < focusOnList.size(); i++) {
                TypeModel typeModel = focusOnList.get(i);
                if (TextUtils.equals(focusOnId, typeModel.getDictionaryId())) {
                    typeModel.setChecked(true);
                    mFocusOnAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        List<TypeModel> statusList = mDealStatusAdapter.getData();
        for (String statusId : intentModel.getStatusList()) {
            for (int j = 0; j < statusList.size(); j++) {
                TypeModel typeModel = statusList.get(j);
                if (TextUtils.equals(statusId, typeModel.getDictionaryId())) {
                    typeModel.setChecked(true);
                    mDealStatusAdapter.notifyItemChanged(j);
                    break;
                }
            }
        }

        List<OrganizationMember> belongToList = intentModel.getBelongToList();
        mBelongToAdapter.getData().addAll(0, belongToList);
        mBelongToAdapter.notifyDataSetChanged();

        List<TypeModel> starLevelList = mStarLevelAdapter.getData();
        for (String starLevelId : intentModel.getStarLevelList()) {
            for (int k = 0; k < starLevelList.size(); k++) {
                TypeModel typeModel = starLevelList.get(k);
                if (TextUtils.equals(starLevelId, typeModel.getDictionaryId())) {
                    typeModel.setChecked(true);
                    mStarLevelAdapter.notifyItemChanged(k);
                    break;
                }
            }
        }

        mIndustryAdapter.addData(0, intentModel.getIndustryModelList());

        // A null type clears both buttons, 1 checks the first, and any other value checks the
        // second.
        if(intentModel.getUnFollowDayType() == null){
            mRbEquals.setChecked(false);
            mRbThanEquals.setChecked(false);
        } else if(intentModel.getUnFollowDayType() == 1){
            mRbEquals.setChecked(true);
        } else {
            mRbThanEquals.setChecked(true);
        }
        // 未跟进天数
        Integer unFollowDays = intentModel.getUnFollowDays();
        // A null or zero day count leaves the field empty instead of showing 0.
        if(unFollowDays != null && unFollowDays > 0){
            mEtUnFollowDayNum.setText(String.valueOf(unFollowDays));
        } else {
            mEtUnFollowDayNum.setText("");
        }

        // 下次跟进时间
        mTvNextFollowStartTime.setText(intentModel.getNextFollowStartTime());
        mTvNextFollowEndTime.setText(intentModel.getNextFollowEndTime());

        // 创建时间
        mTvCreateStartTime.setText(intentModel.getCreateStartTime());
        mTvCreateEndTime.setText(intentModel.getCreateEndTime());

        // 地区赋值
        address = intentModel.getAddress();
        provinceId = intentModel.getProvinceId();
        cityId = intentModel.getCityId();
        areaId = intentModel.getAreaId();
        mTvSelectArea.setText(address);
    }

    /**
     * 刷新地区
     */
    public void notifyArea(SelectAreaResultModel model) {
        if (model == null) {
            return;
        }
        provinceId = model.getProvinceId();
        cityId = model.getCityId();
        areaId = model.getAreaId();
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(provinceId)) {
            builder.append(model.getProvinceName());
            builder.append("-");
        }
        if (!TextUtils.isEmpty(cityId)) {
            builder.append(model.getCityName());
            builder.append("-");
        }
        if (!TextUtils.isEmpty(areaId)) {
            builder.append(model.getAreaName());
            builder.append("-");
        }

        address = builder.substring(0, builder.toString().length() - 1);
        mTvSelectArea.setText(address);
    }

    /**
     * 刷新行业
     */
    public void notifyIndustryList(List<TypeModel> industry) {
        mIndustryAdapter.setNewData(industry);
        mIndustryAdapter.addData(new TypeModel());
    }

    /**
     * 选项选择监听
     */
    public interface OnFilterSelectListener {
        /**
         * 完成
         */
        void onComplete(ConsumerFilterIntentModel intentModel);

        /**
         * 选择地区
         */
        void onSelectArea();

        /**
         * 选择行业
         */
        void onSelectIndustry(List<TypeModel> industry);
    }
}
