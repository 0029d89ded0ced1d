/*
 * Shows a paged list of customers held in a shared customer pool and lets the user pick the pool,
 * a time sort and a popup of further criteria. initData hands the shared consumerList to the
 * adapter, then asks the presenter for custom field definitions and for the pool list; when pools
 * arrive the first one is selected and requestList builds a PublicSeaConsumerListDTO from the
 * search text, current pool, sort and mFilterIntentModel. The presenter answers through
 * requestListSuccess or requestListFailure, which merge or clear pages and adjust the page
 * counter. Area and industry pickers answer through onNewIntent and onActivityResult, which
 * forward the choice into mMoreFilterPopWindow, so that popup must already exist when they return.
 */
package com.brarerix.crm.public_sea_manage.public_sea_manage;

import android.app.Activity;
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

import com.brarerix.base.model.SelectAreaResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.common.filter_pop.CrmFilterTypeListPopWindow;
import com.brarerix.crm.common.select_industry_multiple.SelectManyIndustryActivity;
import com.brarerix.crm.consumer_manage.consumer_detail.ConsumerDetailActivity;
import com.brarerix.crm.consumer_manage.consumer_filter.ConsumerFilterIntentModel;
import com.brarerix.crm.consumer_manage.consumer_filter.CustomCustomerFilterPopWindow;
import com.brarerix.crm.consumer_manage.create_custom_customer.CustomFieldVO;
import com.brarerix.crm.consumer_manage.select_area.SelectProvinceActivity;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.request.consumer_manage.ConsumerCreateCustomFieldDTO;
import com.brarerix.crm.model.request.public_sea.PublicSeaConsumerListDTO;
import com.brarerix.crm.model.request.public_sea.PublicSeaListDTO;
import com.brarerix.crm.model.result.public_sea.PublicSeaConsumerListVO;
import com.brarerix.crm.model.result.public_sea.PublicSeaListBean;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class PublicSeaManageActivity extends BaseMVPActivity<PublicSeaManageContract.View, PublicSeaManagePresenter> implements PublicSeaManageContract.View, View.OnClickListener {

    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private TextView mTvCompanyName;
    private ImageView mImgRightTop;
    private EditText mEtSearch;
    private RecyclerView mRvConsumer;
    private SmartRefreshLayout mRefreshLayout;
    private ImageView mImgCheck;
    private TextView mTvRule;
    private TextView mTvFilterCustomerType;
    private TextView mTvFilterTime;
    private TextView mTvFilterMore;
    private LinearLayout mLlFilterCustomerType;
    private LinearLayout mLlFilterTime;
    private LinearLayout mLlFilterMore;
    private TextView mTvResult;

    /**
     * Rows shown by the adapter; the list is handed over once in initData and afterwards changed
     * in place, followed by notifyDataSetChanged, rather than being passed again.
     */
    private List<PublicSeaConsumerListVO.ListBean> consumerList = new ArrayList<>();
    private PublicSeaManageAdapter mAdapter;
    /**
     * 1-based page number sent as pageNum; load more increments it, new queries reset it to 1, and
     * a failed later page rolls it back by one.
     */
    private int page = 1;
    private List<PublicSeaListBean> mPublicSeaList = new ArrayList<>();//公海列表
    private SelectPublicSeaPopWindow mCustomerTypePopWindow;
    private CrmFilterTypeListPopWindow mTimePopWindow;
    private TypeModel mTimeTypeModel;//时间类型
    private CustomCustomerFilterPopWindow mMoreFilterPopWindow;//更多
    private ConsumerFilterIntentModel mFilterIntentModel = new ConsumerFilterIntentModel();//筛选参数
    /**
     * Currently selected pool; stays null until a non-empty pool list arrives, and requestList
     * sends no query while it is null.
     */
    private PublicSeaListBean mSeasBean;//当前公海
    private CustomFieldVO mCustomFieldVO;//自定义字段
    /**
     * Together with isCustomField, says where the next area picker result goes: to the custom
     * region field at this index when isCustomField is true, otherwise to the standard region
     * filter.
     */
    private int customIndex;
    private boolean isCustomField;

    @Override
    protected int getLayoutId() {
        return R.layout.public_sea_manage_activity;
    }

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvTitleTop = findViewById(R.id.tv_title_top);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mImgRightTop = findViewById(R.id.img_right_top);
        mEtSearch = findViewById(R.id.et_search);
        mRvConsumer = findViewById(R.id.rv_consumer);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mImgCheck = findViewById(R.id.img_check);
        mTvRule = findViewById(R.id.tv_rule);
        mTvFilterCustomerType = findViewById(R.id.tv_public_sea);
        mLlFilterCustomerType = findViewById(R.id.ll_public_sea);
        mTvFilterTime = findViewById(R.id.tv_filter_time);
        mLlFilterTime = findViewById(R.id.ll_filter_time);
        mTvFilterMore = findViewById(R.id.tv_filter_more);
        mLlFilterMore = findViewById(R.id.ll_filter_more);
        mTvResult = findViewById(R.id.tv_result);
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        getTopbarView().hideTopBar();
        mTvTitleTop.setText("公海管理");
        // The drawable overload that takes a theme exists only from API 21, so on older devices
        // the help icon beside the title is simply not attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_payment_manage_top_help, null);
            // setCompoundDrawables draws nothing without explicit bounds, so the icon is sized to
            // its minimum width and height here.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvTitleTop.setCompoundDrawablePadding(5);
            mTvTitleTop.setCompoundDrawables(null, null, drawable, null);
        }
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        mAdapter = new PublicSeaManageAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, false, "暂无客户"));
        mAdapter.setFooterView(CRMUtils.getFooterView(getContext(), mRvConsumer, false));
        mRvConsumer.setLayoutManager(new LinearLayoutManager(this));
        mRvConsumer.setAdapter(mAdapter);
        mAdapter.setNewData(consumerList);
        // The pool label starts highlighted because every list query is tied to one selected pool.
        setFilterTextColor(mTvFilterCustomerType, true, false);
        // The first sort entry is the default; isSelectSort compares against the same entry, so
        // the time label stays grey until another sort is chosen.
        mTimeTypeModel = DataUtils.getPublicSeaFilterSortList().get(0);
        mTvFilterTime.setText(mTimeTypeModel.getDictionaryName());
        setFilterTextColor(mTvFilterTime, isSelectSort(), false);
        setFilterTextColor(mTvFilterMore, false, false);
        // Both requests go out together, but the customer list itself is only requested from
        // requestPublicSeaListSuccess, since requestList needs a selected pool.
        requestCustomField();
        requestPublicSeaList();
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mTvTitleTop.setOnClickListener(this);
        mImgRightTop.setOnClickListener(this);
        mImgCheck.setOnClickListener(this);
        mTvRule.setOnClickListener(this);
        mLlFilterCustomerType.setOnClickListener(this);
        mLlFilterTime.setOnClickListener(this);
        mLlFilterMore.setOnClickListener(this);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including each typed character, restarts from page 1 and reloads
                // without a loading dialog.
                page = 1;
                requestList(false);
            }
        });
        // The search key only hides the keyboard and consumes the action; the query was already
        // sent by the text watcher.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                return true;
            }
            return false;
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //判断是不是公海管理员
            boolean flag = mSeasBean != null && CollectionUtils.isNotEmpty(mSeasBean.getSeasAdministratorsArr()) && mSeasBean.getSeasAdministratorsArr().contains(Long.parseLong(SharedUtils.getUserId()));
            Intent intent = new Intent();
            // The detail screen is opened with source code 1 and request code 40002; an OK result
            // comes back to onActivityResult, which reloads from page 1.
            intent.putExtra("source_code", 1);
            intent.putExtra("flag", flag);
            intent.putExtra("public_sea_id", mSeasBean.getSeasId());
            intent.putExtra("consumer_id", mAdapter.getData().get(position).getCustomerId());
            startActivityForResult(intent, ConsumerDetailActivity.class, 40002);
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; requestListFailure steps it back so the
                // next pull asks for the same page again.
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
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Source code 2 carries the area chosen in the province picker launched by selectArea,
        // which is started without a result request, so its answer arrives here as a new intent.
        int sourceCode = intent.getIntExtra("source_code", 0);
        if (sourceCode == 2) {
            SelectAreaResultModel resultModel = (SelectAreaResultModel) intent.getSerializableExtra("consumer_selected_area_model");
            // isCustomField and customIndex were set just before the picker opened, so they decide
            // whether the area fills a custom region field or the standard region filter.
            if (isCustomField) {
                mMoreFilterPopWindow.notifyCustomSelectArea(customIndex, resultModel);
            } else {
                mMoreFilterPopWindow.notifyArea(resultModel);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == mImgBack.getId()) {
            finish();
        } else if (viewId == mTvTitleTop.getId()) {
            DialogUtils.showWarningDialog(this, "每个公海可配置收回规则，限定客户跟进时间，保证销售的积极性，以加速客户流转", "我知道了");
        } else if (viewId == mLlFilterCustomerType.getId()) {
            // The pool selector opens only with at least two pools; with one or none there is
            // nothing to switch to, which matches the arrow being removed in
            // requestPublicSeaListSuccess.
            if (mPublicSeaList.size() > 1)
                showFilterTypePopWindow();
        } else if (viewId == mLlFilterTime.getId()) {
            showFilterTimePopWindow();
        } else if (viewId == mLlFilterMore.getId()) {
            showFilterMorePopWindow();
        } else if (viewId == mTvRule.getId() || viewId == mImgCheck.getId()) {
            if (mSeasBean != null) {
                ToastUtils.show(mSeasBean.getSeasDistributionRuleName());
            }
        }
    }

    /**
     * 请求自定义字段
     */
    private void requestCustomField() {
        // The answer is kept in mCustomFieldVO and fed to the more-filter popup each time it is
        // built; a null answer leaves the previous value in place.
        mPresenter.queryCustomField();
    }

    @Override
    public void queryCustomFieldSuccess(CustomFieldVO customFieldVO) {
        if (customFieldVO == null) return;
        mCustomFieldVO = customFieldVO;
    }

    /**
     * 请求公海列表
     */
    private void requestPublicSeaList() {
        PublicSeaListDTO dto = new PublicSeaListDTO();
        dto.setSeasName("");
        mPresenter.requestSeaList(dto);
    }

    @Override
    public void requestPublicSeaListSuccess(List<PublicSeaListBean> list) {
        // With no pools the label says so and loses its arrow, and mSeasBean stays null, so no
        // customer query is sent and later requests only show a zero count.
        if (CollectionUtils.isEmpty(list)) {
            mTvFilterCustomerType.setText("暂无公海");
            mTvFilterCustomerType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            return;
        }
        this.mPublicSeaList = list;
        // The first pool is selected by default.
        mSeasBean = list.get(0);
        CRMUtils.setText(mTvFilterCustomerType, mSeasBean.getSeasName());
        // A single pool gets no arrow because onClick will not open the selector for it.
        if (list.size() == 1) {
            mTvFilterCustomerType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // page still holds its start value of 1 here, so this loads the first page with a loading
        // dialog.
        requestList(true);
    }

    /**
     * 展示
     */
    private void showFilterTypePopWindow() {
        // The pool popup is built once and reused; its callback switches the pool, resets to page
        // 1 and reloads with a loading dialog.
        if (mCustomerTypePopWindow == null) {
            mCustomerTypePopWindow = new SelectPublicSeaPopWindow(PublicSeaManageActivity.this, mPublicSeaList, bean -> {
                mSeasBean = bean;
                mTvFilterCustomerType.setText(bean.getSeasName());
                mCustomerTypePopWindow.dismiss();
                page = 1;
                requestList(true);
            });
            mCustomerTypePopWindow.setOnDismissListener(() -> setFilterTextColor(mTvFilterCustomerType, true, false));
        }
        // Tapping the filter again while the popup is open closes it instead of reopening it.
        if (mCustomerTypePopWindow.isShowing()) {
            mCustomerTypePopWindow.dismiss();
        } else {
            mCustomerTypePopWindow.showAsDropDown(mLlFilterCustomerType);
            // isUp turns the arrow upward while the popup is open; the dismiss listener puts the
            // downward arrow back.
            setFilterTextColor(mTvFilterCustomerType, true, true);
        }
    }

    private void showFilterTimePopWindow() {
        if (mTimePopWindow == null) {
            // Built once like the pool popup; choosing an entry stores it for the sortType sent by
            // requestList and restarts from page 1.
            mTimePopWindow = new CrmFilterTypeListPopWindow(PublicSeaManageActivity.this, DataUtils.getPublicSeaFilterSortList(), typeModel -> {
                mTimeTypeModel = typeModel;
                mTvFilterTime.setText(typeModel.getDictionaryName());
                mTimePopWindow.dismiss();
                page = 1;
                requestList(true);
            });
            // After closing, the time label is highlighted only when the chosen sort differs from
            // the default first entry.
            mTimePopWindow.setOnDismissListener(() -> setFilterTextColor(mTvFilterTime, isSelectSort(), false));
        }
        if (mTimePopWindow.isShowing()) {
            mTimePopWindow.dismiss();
        } else {
            // All three popups are anchored to the pool filter view, so they drop down at the same
            // place.
            mTimePopWindow.showAsDropDown(mLlFilterCustomerType);
            setFilterTextColor(mTvFilterTime, isSelectSort(), true);
        }
    }

    private void showFilterMorePopWindow() {
        // Unlike the other two popups, this one is created anew on every open and filled from
        // mCustomFieldVO and mFilterIntentModel, and only onComplete replaces the stored filter
        // and reloads from page 1.
        mMoreFilterPopWindow = new CustomCustomerFilterPopWindow(PublicSeaManageActivity.this, new CustomCustomerFilterPopWindow.OnFilterSelectListener() {
            @Override
            public void onComplete(ConsumerFilterIntentModel model) {
                mFilterIntentModel = model;
                mMoreFilterPopWindow.dismiss();
                page = 1;
                requestList(true);
            }

            @Override
            public void onSelectArea() {
                // Marks the next area result as belonging to the standard region filter before the
                // picker opens.
                isCustomField = false;
                selectArea();
            }

            @Override
            public void onSelectIndustry(List<TypeModel> selectIndustryList) {
                // The current industry selection is sent as JSON; request code 3 brings the new
                // selection back through onActivityResult.
                Intent intent = new Intent();
                intent.putExtra("consumer_industry_list", GsonUtils.toString(selectIndustryList));
                startActivityForResult(intent, SelectManyIndustryActivity.class, 3);
            }
        }, index -> {
            // The listener passed as the last argument handles region-type custom fields,
            // remembering which field index asked for an area.
            isCustomField = true;
            customIndex = index;
            selectArea();
        });
        mMoreFilterPopWindow.setOnDismissListener(() -> setFilterTextColor(mTvFilterMore, hasMoreFilter(), false));
        mMoreFilterPopWindow.setPublicSea(true);
        mMoreFilterPopWindow.fillCustomData(mCustomFieldVO);
        mMoreFilterPopWindow.fillDefaultData(mFilterIntentModel);
        mMoreFilterPopWindow.showAsDropDown(mLlFilterCustomerType);
        setFilterTextColor(mTvFilterMore, hasMoreFilter(), true);
    }

    /**
     * 选择省市区
     */
    private void selectArea() {
        Intent intent = new Intent();
        // The picker gets a source code string, and its answer returns through onNewIntent rather
        // than onActivityResult.
        intent.putExtra("consumer_area_source_code", "public_sea_pop_filter");
        startActivity(intent, SelectProvinceActivity.class);
    }

    /**
     * 请求公海客户列表
     *
     * @param isShowLoading 是否显示弹窗
     */
    private void requestList(boolean isShowLoading) {
        // Without a pool the count shows zero and both refresh indicators are stopped, so a pull
        // gesture does not keep spinning.
        if (mSeasBean == null) {
            mTvResult.setText("共0个客户");
            ToastUtils.show("暂无公海");
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            return;
        }
        PublicSeaConsumerListDTO dto = new PublicSeaConsumerListDTO();
        // The organization id is only sent when a department id is stored; the team id is always
        // sent.
        dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            dto.setOrganizationId(Long.parseLong(SharedUtils.getDepartmentId()));
        }
        dto.setPageNum(page);
        // Fixed page size of 10, which is what getPages in requestListSuccess is counted against.
        dto.setPageSize(10);
        dto.setCustomerName(mEtSearch.getText().toString().trim());
        dto.setSeasId(mSeasBean.getSeasId());
        // The sort field is fixed at 2, while the sort type is the chosen time entry's dictionary
        // id parsed as an int.
        dto.setSort(2);
        dto.setSortType(Integer.parseInt(mTimeTypeModel.getDictionaryId()));
        dto.setCustomerStarClassArr(mFilterIntentModel.getStarLevelList());
        List<String> industryArr = new ArrayList<>();
        // Only the dictionary ids of the chosen industries are sent.
        for (TypeModel typeModel : mFilterIntentModel.getIndustryModelList()) {
            industryArr.add(typeModel.getDictionaryId());
        }
        dto.setIndustryIdArr(industryArr);
        dto.setCustomerRegionProvinceCode(mFilterIntentModel.getProvinceId());
        dto.setCustomerRegionCityCode(mFilterIntentModel.getCityId());
        dto.setCustomerRegionAreaCode(mFilterIntentModel.getAreaId());
        // Filter dates are stored as yyyy/MM/dd strings; the start gets 00:00 and the end 23:59,
        // so choosing the same day for both covers that day from its first minute to its last.
        if (!TextUtils.isEmpty(mFilterIntentModel.getCreateStartTime())) {
            dto.setCreateStartTime(DateUtils.time2Stamp(mFilterIntentModel.getCreateStartTime() + " 00:00", "yyyy/MM/dd HH:mm"));
        }
        if (!TextUtils.isEmpty(mFilterIntentModel.getCreateEndTime())) {
            dto.setCreateEndTime(DateUtils.time2Stamp(mFilterIntentModel.getCreateEndTime() + " 23:59", "yyyy/MM/dd HH:mm"));
        }
        //基础字段
        List<CustomFieldVO.CustomFieldListBean> basicList = mFilterIntentModel.getBasicList();
        // Basic and extra custom fields go into two separate DTO lists, and an empty list leaves
        // its field unset.
        if (CollectionUtils.isNotEmpty(basicList)) {
            dto.setAdditionDTOS(getCommitCustomFieldList(basicList));
        }
        //扩展字段
        List<CustomFieldVO.CustomFieldListBean> extraList = mFilterIntentModel.getExtraList();
        if (CollectionUtils.isNotEmpty(extraList)) {
            dto.setAdditionToDTOS(getCommitCustomFieldList(extraList));
        }
        // page == 1 tells the presenter this is a first page, and that flag returns as isFirstPage
        // in requestListSuccess.
        mPresenter.requestList(page == 1, isShowLoading, dto);
    }

    @Override
    public void requestListSuccess(boolean isFirstPage, PublicSeaConsumerListVO consumerListVO) {
        // Refresh and load-more indicators are stopped before anything else, whatever the response
        // holds.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A null response only resets the count label and leaves the rows already shown.
        if (consumerListVO == null) {
            mTvResult.setText("共0个客户");
            return;
        }
        mTvResult.setText(String.format("共%d个客户", consumerListVO.getTotal()));
        // A first page replaces the rows, while later pages are appended.
        if (isFirstPage) {
            consumerList.clear();
        }
        if (CollectionUtils.isNotEmpty(consumerListVO.getList())) {
            consumerList.addAll(consumerListVO.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Load more stays on until the current page reaches the reported page count; for example,
        // with 3 pages it is on after pages 1 and 2 and switched off once page is 3.
        if (page >= consumerListVO.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A failed later page only steps the counter back, keeping the rows and count already
        // shown.
        if (page > 1) {
            page--;
            return;
        }
        mTvResult.setText("共0个客户");
        // A failure on the first page empties the whole list.
        consumerList.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 根据列表选中的字段，取出对应的转换实体
     *
     * @param list 源数据
     */
    private List<ConsumerCreateCustomFieldDTO> getCommitCustomFieldList(List<CustomFieldVO.CustomFieldListBean> list) {
        // Returns null for an empty input; requestList only calls this with a non-empty list.
        if (CollectionUtils.isEmpty(list)) return null;
        List<ConsumerCreateCustomFieldDTO> resultList = new ArrayList<>();
        for (CustomFieldVO.CustomFieldListBean bean : list) {
            // Each field becomes a DTO with its id and type, plus type-specific values: type 3 a
            // number range, 5 and 6 the checked option texts, 7 a date range, 10 a region; any
            // other type carries only id and type.
            int fieldType = bean.getFieldType();
            ConsumerCreateCustomFieldDTO dto = new ConsumerCreateCustomFieldDTO();
            dto.setFieldId(bean.getId());
            dto.setFieldType(fieldType);
            if (fieldType == 3) {//数字
                dto.setNumberTypeStart(bean.getLowAmount());
                dto.setNumberTypeEnd(bean.getHighAmount());
            } else if (fieldType == 5 || fieldType == 6) {//单选，多选
                List<CustomFieldVO.MultiFieldContentListBean> customerFieldContentVOS = bean.getCustomerFieldContentVOS();
                // A choice field with no options is left out entirely, whereas one with options
                // but none checked is still sent with an empty list.
                if (CollectionUtils.isEmpty(customerFieldContentVOS)) continue;
                List<String> contentList = new ArrayList<>();
                for (CustomFieldVO.MultiFieldContentListBean contentBean : customerFieldContentVOS) {
                    if (contentBean.isChecked()) {
                        contentList.add(contentBean.getFieldContent());
                    }
                }
                dto.setMultiples(contentList);
            } else if (fieldType == 7) {//日期
                dto.setAdditionStartTime(bean.getStartTime());
                dto.setAdditionEndTime(bean.getEndTime());
            } else if (fieldType == 10) {//省市区
                dto.setCustomerRegion(bean.getSelectAddress());
                dto.setCustomerRegionProvinceCode(bean.getSelectProvinceCode());
                dto.setCustomerRegionCityCode(bean.getSelectCityCode());
                dto.setCustomerRegionAreaCode(bean.getSelectAreaCode());
            }
            resultList.add(dto);
        }
        return resultList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK is ignored, including a detail screen closed without OK.
        if (Activity.RESULT_OK != resultCode) return;
        switch (requestCode) {
            // Returning from the customer detail screen reloads from page 1 with a loading dialog.
            case 40002:
                page = 1;
                requestList(true);
                break;
            case 3://行业
                // The industry picker returns the selection as JSON, which is parsed and handed to
                // the more-filter popup that launched it.
                String industryListJson = data.getStringExtra("consumer_industry_list");
                List<TypeModel> industryModels = GsonUtils.toList(industryListJson, TypeModel.class);
                mMoreFilterPopWindow.notifyIndustryList(industryModels);
                break;
            default:
                break;
        }
    }

    /**
     * isSelect picks the accent or grey text color, and isUp picks the open or closed arrow,
     * giving four possible arrow drawables.
     */
    private void setFilterTextColor(TextView tv, boolean isSelect, boolean isUp) {
        if (isSelect) {
            tv.setTextColor(BaseUtils.getColor(this, R.color.colorAccent));
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, isUp ? ContextCompat.getDrawable(this, R.drawable.ic_arrow_up_select) : ContextCompat.getDrawable(this, R.drawable.ic_arrow_up_select_down), null);
        } else {
            tv.setTextColor(BaseUtils.getColor(this, R.color.color909399));
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, isUp ? ContextCompat.getDrawable(this, R.drawable.ic_arrow_down_unselect_up) : ContextCompat.getDrawable(this, R.drawable.ic_arrow_down_unselect), null);
        }
    }

    /**
     * 时间筛选是否不是默认的第一个
     */
    private boolean isSelectSort() {
        // Compares dictionary ids with TextUtils.equals, which also handles null ids.
        return !TextUtils.equals(mTimeTypeModel.getDictionaryId(), DataUtils.getPublicSeaFilterSortList().get(0).getDictionaryId());
    }

    /**
     * 其他筛选是否有选中
     */
    private boolean hasMoreFilter() {
        // Only the listed criteria count, so a filter made up only of custom fields, end times or
        // region codes leaves the More label grey.
        return CollectionUtils.isNotEmpty(mFilterIntentModel.getFocusOnList()) ||
                CollectionUtils.isNotEmpty(mFilterIntentModel.getStatusList()) || CollectionUtils.isNotEmpty(mFilterIntentModel.getStarLevelList()) || CollectionUtils.isNotEmpty(mFilterIntentModel.getIndustryModelList()) ||
                !TextUtils.isEmpty(mFilterIntentModel.getNextFollowStartTime()) || !TextUtils.isEmpty(mFilterIntentModel.getCreateStartTime()) || !TextUtils.isEmpty(mFilterIntentModel.getAddress());
    }
}
