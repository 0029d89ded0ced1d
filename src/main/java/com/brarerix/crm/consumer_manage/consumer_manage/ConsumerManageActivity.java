/*
 * Shows a paged, filterable list of customers for the current team and department, and lets the
 * user open a customer, create one or jump to a search screen. Filter state lives in fields
 * (customer type, sort option and the more-filter model), and requestList reads all of it into one
 * request DTO on every call. The presenter answers through requestListSuccess or
 * requestListFailure, which replace or append rows in consumerList. The chosen customer type is
 * saved per user and team under an MMKV key and restored in initData. Area and industry pickers
 * report back through onNewIntent and onActivityResult and are forwarded to the current
 * more-filter popup.
 */
package com.brarerix.crm.consumer_manage.consumer_manage;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.SelectAreaResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.MMKVUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.common.filter_pop.CrmFilterTypeListPopWindow;
import com.brarerix.crm.common.select_industry_multiple.SelectManyIndustryActivity;
import com.brarerix.crm.consumer_manage.ConsumerFilterSaveMMKVBean;
import com.brarerix.crm.consumer_manage.consumer_detail.ConsumerDetailActivity;
import com.brarerix.crm.consumer_manage.consumer_filter.ConsumerFilterIntentModel;
import com.brarerix.crm.consumer_manage.consumer_filter.CustomCustomerFilterPopWindow;
import com.brarerix.crm.consumer_manage.create_custom_customer.CreateCustomConsumerActivity;
import com.brarerix.crm.consumer_manage.create_custom_customer.CustomFieldVO;
import com.brarerix.crm.consumer_manage.select_area.SelectProvinceActivity;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.request.consumer_manage.ConsumerCreateCustomFieldDTO;
import com.brarerix.crm.model.request.consumer_manage.ConsumerManageListDTO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerManageListBean;
import com.brarerix.crm.model.result.consumer_manage.ConsumerManageVO;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.model.OrganizationMember;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class ConsumerManageActivity extends BaseMVPActivity<ConsumerManageContract.View, ConsumerManagePresenter>
        implements ConsumerManageContract.View, View.OnClickListener{
    private ImageView mImgBack, mImgAdd;
    private TextView mTvTitleTop, mTvCompanyName, mTvFilterTime, mTvFilterCustomerType, mTvFilterMore, mTvResult;
    private EditText mEtSearch;
    private LinearLayout mLlFilterTime, mLlFilterCustomerType, mLlFilterMore;
    private NoDoubleClickTextView mTvRightTop;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    /**
     * Rows shown by the adapter; requestListSuccess clears and refills or appends to this same
     * list before calling notifyDataSetChanged.
     */
    private List<ConsumerManageListBean> consumerList = new ArrayList<>();
    private ConsumerManageAdapter mAdapter;
    /**
     * One-based page number of the last requested page; reset to 1 on every new query, incremented
     * on load-more and rolled back when a request fails.
     */
    private int page = 1;
    private TypeModel mTimeTypeModel, mCustomerTypeModel;
    private CustomCustomerFilterPopWindow mMoreFilterPopWindow;
    private CustomFieldVO mCustomFieldVO;
    /**
     * Starts as an empty model so requestList and hasMoreFilter can read its lists before any
     * filter is chosen; it is replaced by the intent's "bean" extra or by the popup's onComplete
     * result.
     */
    private ConsumerFilterIntentModel mFilterIntentModel = new ConsumerFilterIntentModel();
    /**
     * Together with customIndex, records which area picker was opened so onNewIntent can route the
     * picked area to the right place in the more-filter popup.
     */
    private boolean isCustomField;
    private int customIndex;
    private CrmFilterTypeListPopWindow mTimePopWindow, mCustomerTypePopWindow;
    /**
     * Saved customer-type entry for the current user and team, or null until one is found in
     * mmkvBeanList or created on the first type selection.
     */
    private ConsumerFilterSaveMMKVBean mmkvBean;
    /**
     * Every user's and team's saved entries, stored together as one JSON list; never null after
     * initData, because getCustomerTypeListFromMMKV returns an empty list instead.
     */
    private List<ConsumerFilterSaveMMKVBean> mmkvBeanList;

    @Override
    protected int getLayoutId() {
        return R.layout.consumer_activity_consumer_manage;
    }

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvTitleTop = findViewById(R.id.tv_title_top);
        mTvCompanyName = findViewById(R.id.tv_company_name);

        mTvRightTop = findViewById(R.id.tv_right_top);
        mImgAdd = findViewById(R.id.img_add);
        mEtSearch = findViewById(R.id.et_search);
        mTvFilterCustomerType = findViewById(R.id.tv_filter_customer_type);
        mLlFilterCustomerType = findViewById(R.id.ll_filter_customer_type);
        mTvFilterTime = findViewById(R.id.tv_filter_time);
        mLlFilterTime = findViewById(R.id.ll_filter_time);

        mTvFilterMore = findViewById(R.id.tv_filter_more);
        mLlFilterMore = findViewById(R.id.ll_filter_more);

        mTvResult = findViewById(R.id.tv_result);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        // Registration is needed for getEventBusData to receive the refresh event sent from other
        // screens.
        EventBus.getDefault().register(this);

        getTopbarView().hideTopBar();

        // The getDrawable overload that takes a theme only exists from API 21, so older devices
        // show the title without the help icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawableRight = getResources().getDrawable(R.drawable.ic_payment_manage_top_help, null);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            mTvTitleTop.setCompoundDrawablePadding(5);
            mTvTitleTop.setCompoundDrawables(null, null, drawableRight, null);
        }
        mTvTitleTop.setText("\u5ba2\u6237\u7ba1\u7406");

        BaseUtils.setCompanyNameAndState(mTvCompanyName);

        mTvRightTop.setText("\u627e\u5ba2\u6237");

        // An optional filter model passed in by the caller replaces the empty default before the
        // first request, and the more-filter label is tinted if it holds any condition.
        ConsumerFilterIntentModel intentFilterModel = (ConsumerFilterIntentModel) getIntent().getSerializableExtra("bean");
        if (intentFilterModel != null) {
            mFilterIntentModel = intentFilterModel;
            setFilterTextColor(mTvFilterMore, hasMoreFilter(), false);
        }

        mAdapter = new ConsumerManageAdapter();
        // The empty view and footer are added before the list is bound, so the empty view shows
        // while consumerList is still empty.
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, false, "\u6682\u65e0\u5ba2\u6237"));

        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setNewData(consumerList);

        // The saved list may hold entries for other users or teams; only the one whose user id and
        // company id both match the current session is used, and if several match, the last one
        // wins.
        mmkvBeanList = getCustomerTypeListFromMMKV();
        if (CollectionUtils.isEmpty(mmkvBeanList)) { // 缓存为空
            setDefaultCustomerType(DataUtils.getConsumerFilterTypeList().get(0));
        } else {
            for(ConsumerFilterSaveMMKVBean b : mmkvBeanList){
                if (TextUtils.equals(b.getUserId(), SharedUtils.getUserId()) && TextUtils.equals(b.getTeamId(), SharedUtils.getCompanyId())) {
                    mmkvBean = b;
                    setDefaultCustomerType(b.getCustomerTypeModel());
                }
            }
            // No entry for this user and team, so fall back to the first type in DataUtils' list,
            // which isSelectType treats as the unselected default.
            if (mmkvBean == null) {
                setDefaultCustomerType(DataUtils.getConsumerFilterTypeList().get(0));
            }
        }

        // The first sort option is the default; isSelectSort compares against this same entry to
        // decide the label color.
        mTimeTypeModel = DataUtils.getConsumerFilterSortList().get(0);

        mTvFilterTime.setText(mTimeTypeModel.getDictionaryName());
        setFilterTextColor(mTvFilterTime, false, false);

        if (intentFilterModel == null) {
            setFilterTextColor(mTvFilterMore, false, false);
        }

        // 请求数据
        requestCustomField();
        requestList(true);
    }

    // 设置默认客户类型
    private void setDefaultCustomerType(TypeModel model) {
        mCustomerTypeModel = model;

        mTvFilterCustomerType.setText(mCustomerTypeModel.getDictionaryName());
        setFilterTextColor(mTvFilterCustomerType, isSelectType(),false);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mTvTitleTop.setOnClickListener(this);
        mTvRightTop.setOnClickListener(this);
        mImgAdd.setOnClickListener(this);

        mLlFilterCustomerType.setOnClickListener(this);
        mLlFilterTime.setOnClickListener(this);
        mLlFilterMore.setOnClickListener(this);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                page = 1;
                requestList(false);
            }
        });

        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The IME search action only hides the keyboard, because the text watcher has already
            // started the query.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //软键盘收起
                closeKeyboard();
                return true;
            }
            return false;
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("consumer_id", mAdapter.getData().get(position).getCustomerId());
            // Request code 1 makes onActivityResult reload page 1 when the detail screen returns
            // RESULT_OK.
            startActivityForResult(intent, ConsumerDetailActivity.class, 1);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.img_head) {
                // The owner id is turned into a String by concatenation before the chat profile
                // screen is opened.
                BaseUtils.jump2SingleChatUserInfoActivity(this, "" + mAdapter.getData().get(position).getCustomerBelongto());
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page; requestListFailure steps page back if that
                // request fails, so the next pull asks for the same page again.
                page++;
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(false);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == mImgBack.getId()) {
            finish();

        } else if (view.getId() == mTvTitleTop.getId()) {
            DialogUtils.showWarningDialog(this,
                    "\u5ba2\u6237\u662f\u901a\u8fc7\u8d2d\u4e70\u4ea7\u54c1\u6216\u670d\u52a1\u6ee1\u8db3\u9700\u6c42\u7684\u56e2\u4f53\u6216\u4f01\u4e1a",
                    "\u786e\u5b9a");

        } else if (view.getId() == mTvRightTop.getId()) {
            try {
                // Any exception from building or starting the search screen is printed and
                // ignored, so the button then does nothing.
                startActivity(ModuleSelect.selectSearchFirmActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (view.getId() == mLlFilterCustomerType.getId()) {
            showFilterTypePopWindow();

        } else if (view.getId() == mLlFilterTime.getId()) {
            showFilterTimePopWindow();

        } else if (view.getId() == mLlFilterMore.getId()) {
            showFilterMorePopWindow();

        } else if (view.getId() == mImgAdd.getId()) {
            // 新增客户
            startActivityForResult(CreateCustomConsumerActivity.class, 0);

        }
    }

    /**
     * The popup is built once and reused; tapping the header again while it is open closes it
     * instead of reopening it.
     */
    private void showFilterTypePopWindow() {
        if (mCustomerTypePopWindow == null) {
            mCustomerTypePopWindow = new CrmFilterTypeListPopWindow(this, DataUtils.getConsumerFilterTypeList(), selectModel -> {
                // A selection is stored in this user's and team's entry, creating and appending
                // the entry on first use, and the whole list is written back under
                // "crm_filter_customer" before page 1 is reloaded. The mmkvBeanList set up in
                // initData is required here.
                mCustomerTypeModel = selectModel;
                if (mmkvBean == null) {
                    mmkvBean = new ConsumerFilterSaveMMKVBean();
                    mmkvBean.setTeamId(SharedUtils.getCompanyId());
                    mmkvBean.setUserId(SharedUtils.getUserId());
                    mmkvBeanList.add(mmkvBean);
                }
                mmkvBean.setCustomerTypeModel(selectModel);
                MMKVUtils.saveData("crm_filter_customer", GsonUtils.toString(mmkvBeanList));
                mTvFilterCustomerType.setText(mCustomerTypeModel.getDictionaryName());
                mCustomerTypePopWindow.dismiss();
                page = 1;
                requestList(true);
            });
            // On dismiss the label color is recomputed and the arrow turns back to its closed form
            // (top is false).
            mCustomerTypePopWindow.setOnDismissListener(() -> setFilterTextColor(mTvFilterCustomerType, isSelectType(), false));
        }

        if (mCustomerTypePopWindow.isShowing()) {
            mCustomerTypePopWindow.dismiss();

        } else {
            mCustomerTypePopWindow.showAsDropDown(mLlFilterCustomerType);
            // While the popup is open the arrow uses its open form (top is true); the color still
            // depends on whether a non-default type is chosen.
            setFilterTextColor(mTvFilterCustomerType, isSelectType(), true);
        }
    }

    /**
     * Same toggle pattern as the type popup, but a selection only changes the sort option and is
     * not persisted.
     */
    private void showFilterTimePopWindow() {
        if (mTimePopWindow == null) {
            mTimePopWindow = new CrmFilterTypeListPopWindow(this, DataUtils.getConsumerFilterSortList(), selectModel -> {
                mTimeTypeModel = selectModel;
                mTvFilterTime.setText(mTimeTypeModel.getDictionaryName());
                mTimePopWindow.dismiss();
                page = 1;
                requestList(true);
            });
            mTimePopWindow.setOnDismissListener(() -> setFilterTextColor(mTvFilterTime, isSelectSort(), false));
        }

        if (mTimePopWindow.isShowing()) {
            mTimePopWindow.dismiss();

        } else {
            // The anchor is the customer-type header, so this popup opens at the same position as
            // the other filter popups.
            mTimePopWindow.showAsDropDown(mLlFilterCustomerType);
            setFilterTextColor(mTvFilterTime, isSelectSort(), true);
        }
    }

    /**
     * Unlike the other two popups, this one is rebuilt on every open, so it always starts from
     * mFilterIntentModel and the latest custom-field data; the field keeps the newest instance for
     * onNewIntent and onActivityResult.
     */
    private void showFilterMorePopWindow() {
        mMoreFilterPopWindow = new CustomCustomerFilterPopWindow(this, new CustomCustomerFilterPopWindow.OnFilterSelectListener() {
            @Override
            public void onComplete(ConsumerFilterIntentModel model) {
                // The popup's model replaces the whole filter state, and requestList reads it on
                // the next call.
                mFilterIntentModel = model;

                mMoreFilterPopWindow.dismiss();
                page = 1;
                requestList(true);
            }

            @Override
            public void onSelectArea() {
                isCustomField = false;
                selectArea();
            }

            @Override
            public void onSelectIndustry(List<TypeModel> selectIndustryList) {
                Intent intent = new Intent();
                intent.putExtra("consumer_industry_list", GsonUtils.toString(selectIndustryList));
                // Request code 3 sends the picked industries back through onActivityResult to this
                // popup instance.
                startActivityForResult(intent, SelectManyIndustryActivity.class, 3);
            }
        }, customFieldIndex -> {
            // Custom area fields pass their index so the picked area can be written into that
            // field instead of the standard region filter.
            isCustomField = true;
            customIndex = customFieldIndex;
            selectArea();
        });
        mMoreFilterPopWindow.setOnDismissListener(() -> setFilterTextColor(mTvFilterMore, hasMoreFilter(), false));
        mMoreFilterPopWindow.fillCustomData(mCustomFieldVO);
        mMoreFilterPopWindow.fillDefaultData(mFilterIntentModel);
        mMoreFilterPopWindow.showAsDropDown(mLlFilterCustomerType);
        setFilterTextColor(mTvFilterMore, hasMoreFilter(), true);
    }

    /**
     * The picker is started without a request code, so its result does not come through
     * onActivityResult; onNewIntent handles it instead.
     */
    private void selectArea() {
        Intent intent = new Intent();
        intent.putExtra("consumer_area_source_code", "consumer_pop_filter");
        startActivity(intent, SelectProvinceActivity.class);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents carrying source_code 1 are treated as an area result, and
        // mMoreFilterPopWindow must already have been created by showFilterMorePopWindow.
        int sourceCode = intent.getIntExtra("source_code", 0);
        if (sourceCode == 1) {
            SelectAreaResultModel areaResultModel = (SelectAreaResultModel) intent.getSerializableExtra("consumer_selected_area_model");
            if (isCustomField) {
                mMoreFilterPopWindow.notifyCustomSelectArea(customIndex, areaResultModel);
            } else {
                mMoreFilterPopWindow.notifyArea(areaResultModel);
            }
        }
    }

    private void requestCustomField() {
        mPresenter.queryCustomField();
    }

    /**
     * Builds the full query from the current page, search text, customer type, sort option and
     * more-filter model. showDialog is passed on to the presenter, and requestListSuccess uses it
     * to decide whether the rows are cleared first.
     */
    private void requestList(boolean showDialog) {
        ConsumerManageListDTO dto = new ConsumerManageListDTO();
        dto.setTeamId(SharedUtils.getCompanyId());
        dto.setOrganizationId(SharedUtils.getDepartmentId());
        dto.setSearchType("1");
        if (mCustomerTypeModel != null) {
            // The customer type's dictionary id must be a numeric string, or parseInt throws
            // NumberFormatException.
            dto.setMenuType(Integer.parseInt(mCustomerTypeModel.getDictionaryId()));
        }
        dto.setPage(page);
        dto.setCustomerName(mEtSearch.getText().toString().trim());

        List<Long> belongToIds = new ArrayList<>();
        // Both loops keep only ids: user ids of the chosen owners and dictionary ids of the chosen
        // industries. The model's lists must be non-null for these loops.
        for (OrganizationMember model : mFilterIntentModel.getBelongToList()) belongToIds.add(model.getUserId());
        dto.setCustomerBelongtos(belongToIds); // 归属人
        dto.setCustomerNatures(mFilterIntentModel.getFocusOnList()); // 关注点
        dto.setCustomerMakeState(mFilterIntentModel.getStatusList()); // 状态
        dto.setCustomerStarClassArr(mFilterIntentModel.getStarLevelList()); // 客户星级

        List<String> industryIds = new ArrayList<>();
        for (TypeModel model1 : mFilterIntentModel.getIndustryModelList()) industryIds.add(model1.getDictionaryId());
        dto.setIndustryIdArr(industryIds); // 行业类别

        dto.setUnFollowDay(mFilterIntentModel.getUnFollowDays()); // 未跟进天数
        dto.setUnFollowDayType(mFilterIntentModel.getUnFollowDayType()); // 未跟进天数类型

        if(!TextUtils.isEmpty(mFilterIntentModel.getNextFollowStartTime()) ) {
            // Date strings in yyyy/MM/dd form are padded to a time of day: start dates to 00:00
            // and end dates to 23:59, so a range ending on a given day includes nearly all of that
            // day.
            dto.setNextFollowStartTime(DateSelectUtils.timeToStamp(mFilterIntentModel.getNextFollowStartTime() + " 00:00", "yyyy/MM/dd HH:mm"));
        }
        if(!TextUtils.isEmpty(mFilterIntentModel.getNextFollowEndTime()) ) {
            dto.setNextFollowEndTime(DateSelectUtils.timeToStamp(mFilterIntentModel.getNextFollowEndTime() + " 23:59", "yyyy/MM/dd HH:mm"));
        }

        if(!TextUtils.isEmpty(mFilterIntentModel.getCreateStartTime()) ) {
            dto.setCreateStartTime(DateSelectUtils.timeToStamp(mFilterIntentModel.getCreateStartTime() + " 00:00", "yyyy/MM/dd HH:mm"));
        }
        if(!TextUtils.isEmpty(mFilterIntentModel.getCreateEndTime()) ) {
            dto.setCreateEndTime(DateSelectUtils.timeToStamp(mFilterIntentModel.getCreateEndTime() + " 23:59", "yyyy/MM/dd HH:mm"));
        }

        dto.setCustomerRegionProvinceCode(mFilterIntentModel.getProvinceId());
        dto.setCustomerRegionCityCode(mFilterIntentModel.getCityId());
        dto.setCustomerRegionAreaCode(mFilterIntentModel.getAreaId());

        // The sort field is fixed at "2"; only the direction or type comes from the chosen sort
        // option's dictionary id.
        dto.setSort("2");
        dto.setSortType(mTimeTypeModel.getDictionaryId());

        // 插入自定义字段
        List<CustomFieldVO.CustomFieldListBean> selectBasicFieldList = mFilterIntentModel.getBasicList();
        // Basic and extra custom fields go into two separate DTO lists, and each is set only when
        // the user chose something in that group.
        if (CollectionUtils.isNotEmpty(selectBasicFieldList))
            dto.setAdditionDTOS(getCommitCustomFieldList(selectBasicFieldList));

        List<CustomFieldVO.CustomFieldListBean> selectExtraFieldList = mFilterIntentModel.getExtraList();
        if (CollectionUtils.isNotEmpty(selectExtraFieldList))
            dto.setAdditionToDTOS(getCommitCustomFieldList(selectExtraFieldList));

        // The first argument tells the presenter whether this is the first page.
        mPresenter.requestList(page == 1, showDialog, dto);
    }

    /**
     * 获取加工后的自定义字段
     */
    private List<ConsumerCreateCustomFieldDTO> getCommitCustomFieldList(List<CustomFieldVO.CustomFieldListBean> selectFieldList) {
        // Returns null for an empty input, but both callers in requestList only call it with a
        // non-empty list.
        if (CollectionUtils.isEmpty(selectFieldList)) return null;
        List<ConsumerCreateCustomFieldDTO> list = new ArrayList<>();

        for (CustomFieldVO.CustomFieldListBean bean : selectFieldList) {
            int typeId = bean.getFieldType();

            ConsumerCreateCustomFieldDTO dto = new ConsumerCreateCustomFieldDTO();
            dto.setFieldId(bean.getId());
            dto.setFieldType(typeId);

            // The field type decides which values are copied: 3 copies a low/high amount pair, 10
            // copies an address with province, city and area codes, 7 copies a start/end time, and
            // 5 and 6 copy checked options. Any other type sends only its id and type.
            switch (typeId) {
                case 3:
                    dto.setNumberTypeStart(bean.getLowAmount());
                    dto.setNumberTypeEnd(bean.getHighAmount());
                    break;

                case 10:
                    dto.setCustomerRegion(bean.getSelectAddress());
                    dto.setCustomerRegionProvinceCode(bean.getSelectProvinceCode());
                    dto.setCustomerRegionCityCode(bean.getSelectCityCode());
                    dto.setCustomerRegionAreaCode(bean.getSelectAreaCode());
                    break;

                case 7:
                    dto.setAdditionStartTime(bean.getStartTime());
                    dto.setAdditionEndTime(bean.getEndTime());
                    break;

                case 6:
                case 5:
                    List<CustomFieldVO.MultiFieldContentListBean> contentModelList = bean.getCustomerFieldContentVOS();

                    // A field of type 5 or 6 with no option list is skipped completely (no DTO is
                    // added). With options but none checked, it is sent with an empty list.
                    if (CollectionUtils.isEmpty(contentModelList)) continue;
                    List<String> selectList = new ArrayList<>();
                    for (CustomFieldVO.MultiFieldContentListBean contentModel : contentModelList) {
                        if (contentModel.isChecked()) selectList.add(contentModel.getFieldContent());
                    }

                    dto.setMultiples(selectList);
                    break;
            }

            list.add(dto);
        }

        return list;
    }

    @Override
    public void queryCustomFieldSuccess(CustomFieldVO data) {
        // A null result keeps any earlier custom-field data.
        if (data == null) return;
        mCustomFieldVO = data;
    }

    @Override
    public void requestListSuccess(boolean showDialog, ConsumerManageVO vo) {
        // Both finish calls are made whichever gesture started the request; finishing an idle
        // state is simply a no-op for the layout.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        // A null response shows a zero count but leaves the current rows and the load-more state
        // as they were.
        if (vo == null) {
            // 结果数量
            mTvResult.setText("\u51710\u4e2a\u5ba2\u6237");
            return;
        }

        // 结果数量
        mTvResult.setText(String.format("\u5171%d\u4e2a\u5ba2\u6237", vo.getTotal()));
        // Rows are cleared only when showDialog is true; otherwise new rows are appended, as
        // load-more needs.
        if (showDialog) consumerList.clear();
        if (CollectionUtils.isNotEmpty(vo.getList())) {
            consumerList.addAll(vo.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Load-more is turned off once the current page reaches the reported page count; for
        // example, with 3 pages, reaching page 3 disables it and a refresh back to page 1 turns it
        // on again.
        if (page >= vo.getPages()) {
            mRefreshLayout.setEnableLoadMore(false); // 到最后一页了
        } else mRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void requestListFailure() {
        // Page 1 is never decremented, so a failed first-page query leaves page at 1.
        if (page > 1) page--;
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed child screens change nothing.
        if (RESULT_OK != resultCode) return;
        switch (requestCode) {
            case 0:
            case 1:
                page = 1;
                requestList(true);
                break;

            case 3:
                // The industry list comes back as a JSON string under the same key it was sent
                // with, and it is handed to the popup that started the picker.
                List<TypeModel> industryList = GsonUtils.toList(data.getStringExtra("consumer_industry_list"), TypeModel.class);
                mMoreFilterPopWindow.notifyIndustryList(industryList);
                break;
        }
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        // Other screens can post this event to force a silent reload of page 1.
        if (eventBusMode.getEventBusType() == EventBusType.REFRESH_CONSUMER_MANAGE_LIST) {
            page = 1;
            requestList(false);
        }
    }

    /**
     * selected chooses the accent or grey color; top chooses the arrow form used while a popup is
     * open (true) or closed (false).
     */
    private void setFilterTextColor(TextView textView, boolean selected, boolean top) {
        if (selected) {
            textView.setTextColor(BaseUtils.getColor(this, R.color.colorAccent));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    top ? ContextCompat.getDrawable(this, R.drawable.ic_arrow_up_select) : ContextCompat.getDrawable(this, R.drawable.ic_arrow_up_select_down)
                    , null);
        } else {
            textView.setTextColor(BaseUtils.getColor(this, R.color.color909399));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    top ? ContextCompat.getDrawable(this, R.drawable.ic_arrow_down_unselect_up) : ContextCompat.getDrawable(this, R.drawable.ic_arrow_down_unselect)
                    , null);
        }
    }

    private List<ConsumerFilterSaveMMKVBean> getCustomerTypeListFromMMKV() {
        String data = MMKVUtils.getData("crm_filter_customer");
        // An empty store and an empty or failed parse both return a new mutable list, so callers
        // can add to it safely.
        if (TextUtils.isEmpty(data)) return new ArrayList<>();

        List<ConsumerFilterSaveMMKVBean> list = GsonUtils.toList(data, ConsumerFilterSaveMMKVBean.class);
        if (CollectionUtils.isEmpty(list)) return new ArrayList<>();
        return list;
    }

    private boolean isSelectType() {
        // A type counts as selected when its dictionary id differs from the first type in
        // DataUtils' list, which is the default.
        return !TextUtils.equals(mCustomerTypeModel.getDictionaryId(), DataUtils.getConsumerFilterTypeList().get(0).getDictionaryId());
    }

    private boolean isSelectSort() {
        return !TextUtils.equals(mTimeTypeModel.getDictionaryId(), DataUtils.getConsumerFilterSortList().get(0).getDictionaryId());
    }

    /**
     * Only some conditions tint the more-filter label; owners, end dates, custom fields and region
     * codes do not, while any unfollowed-day value above zero does.
     */
    private boolean hasMoreFilter() {
        return CollectionUtils.isNotEmpty(mFilterIntentModel.getFocusOnList())
                || CollectionUtils.isNotEmpty(mFilterIntentModel.getStatusList())
                || CollectionUtils.isNotEmpty(mFilterIntentModel.getStarLevelList())
                || CollectionUtils.isNotEmpty(mFilterIntentModel.getIndustryModelList())
                || mFilterIntentModel.getUnFollowDays() != null && mFilterIntentModel.getUnFollowDays() > 0
                || !TextUtils.isEmpty(mFilterIntentModel.getNextFollowStartTime())
                || !TextUtils.isEmpty(mFilterIntentModel.getCreateStartTime())
                || !TextUtils.isEmpty(mFilterIntentModel.getAddress());
    }
}
