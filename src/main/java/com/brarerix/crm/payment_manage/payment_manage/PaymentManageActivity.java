/*
 * Shows the company's payment records as a paged list that can be searched and filtered. The
 * search box, the type and time drop-downs and the "more" filter pop-up all change shared state:
 * the current page, mTypeModel, mSortModel and mFilterIntentModel. Each change then calls
 * requestList, which builds one request DTO from that state and hands it to the presenter. The
 * presenter answers through requestListSuccess or requestListFailure, which fill or roll back the
 * list. Pay-style options are fetched once at start-up and later handed to the "more" pop-up when
 * it opens.
 */
package com.brarerix.crm.payment_manage.payment_manage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.common.filter_pop.CrmFilterTypeListPopWindow;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.request.payment_manage.PaymentManageListDTO;
import com.brarerix.crm.model.result.payment_manage.PaymentManageListVO;
import com.brarerix.crm.payment_manage.payment_manage_create.PaymentManageCreateActivity;
import com.brarerix.crm.payment_manage.payment_manage_detail.PaymentManageDetailActivity;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class PaymentManageActivity extends BaseMVPActivity<PaymentManageContract.View,PaymentManagePresenter> implements PaymentManageContract.View,View.OnClickListener {
    /**
     * The adapter is given this list in initData, and requestListSuccess mutates it and then calls
     * notifyDataSetChanged to redraw.
     */
    private List<PaymentManageListVO.ListBean> mList=new ArrayList<>();
    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private TextView mTvCompanyName;
    private ImageView mImgAdd;
    private EditText mEtSearch;
    private PaymentManageAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * 1-based page index. Load-more raises it, search, refresh, filter changes and returns from
     * other screens reset it to 1, and a failed request lowers it again.
     */
    private int page=1;
    private int pageSize=10;
    private TextView mTvFilterType;
    private LinearLayout mLlFilterType;
    private TextView mTvFilterTime;
    private LinearLayout mLlFilterTime;
    /**
     * Current type and sort choices; entry 0 of each DataUtils list counts as the default,
     * unselected state in isSelectType and isSelectSort.
     */
    private TypeModel mTypeModel;
    private TypeModel mSortModel;
    private CrmFilterTypeListPopWindow mTypePopWindow;
    private CrmFilterTypeListPopWindow mTimePopWindow;

    /**
     * Holds the applied "more" filter values; the pop-up callback replaces the whole object rather
     * than editing it.
     */
    public PaymentManageFilterIntentModel mFilterIntentModel=new PaymentManageFilterIntentModel();
    private TextView mTvFilterMore;
    private LinearLayout mLlFilterMore;
    private TextView mTvResult;
    private PaymentManageFilterPopWindow mMoreFilterPopWindow;
    /**
     * Starts empty and is filled only when queryPayStyleSuccess arrives, so a "more" pop-up opened
     * before then gets no pay styles.
     */
    private List<TypeModel> mPayStyleList=new ArrayList<>();

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.payment_activity_plan_and_manage;
    }


    @Override
    protected void initView() {
        mImgBack=findViewById(R.id.img_back);
        mTvTitleTop=findViewById(R.id.tv_title_top);
        mTvCompanyName=findViewById(R.id.tv_company_name);
        mImgAdd=findViewById(R.id.img_add);
        mEtSearch=findViewById(R.id.et_search);
        mRecyclerView=findViewById(R.id.recycler_view);
        mRefreshLayout=findViewById(R.id.refreshLayout);
        mTvFilterType=findViewById(R.id.tv_filter_type);
        mLlFilterType=findViewById(R.id.ll_filter_type);
        mTvFilterTime=findViewById(R.id.tv_filter_time);
        mLlFilterTime=findViewById(R.id.ll_filter_time);
        mTvFilterMore=findViewById(R.id.tv_filter_more);
        mLlFilterMore=findViewById(R.id.ll_filter_more);
        mTvResult=findViewById(R.id.tv_result);
    }

    @Override
    protected void initData() {
        //注册EventBus
        EventBus.getDefault().register(this);

        // The layout has its own title row (mTvTitleTop, mImgBack), so the base top bar is hidden.
        getTopbarView().hideTopBar();
        // getDrawable(int, Theme) needs API 21; on older devices the title shows without the help
        // icon.
        if (Build.VERSION.SDK_INT>=21) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_payment_manage_top_help, null);
            // setCompoundDrawables does not size the drawable itself, so its bounds must be set
            // first or it will not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvTitleTop.setCompoundDrawablePadding(5);
            mTvTitleTop.setCompoundDrawables(null, null, drawable, null);
        }
        mTvTitleTop.setText("回款记录");

        mTvCompanyName.setText(SharedUtils.getCompanyName());

        mAdapter=new PaymentManageAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this,false,"暂无数据"));
        mAdapter.addFooterView(CRMUtils.getFooterView(this,mRecyclerView,false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        mTypeModel = DataUtils.getPaymentManageFilterTypeList().get(0);
        mTvFilterType.setText(mTypeModel.getDictionaryName());
        setFilterTextColor(mTvFilterType,isSelectType(),false);

        mSortModel = DataUtils.getPaymentManageTimeList().get(0);
        mTvFilterTime.setText(mSortModel.getDictionaryName());
        setFilterTextColor(mTvFilterTime,isSelectSort(),false);

        setFilterTextColor(mTvFilterMore,false,false);

        // Requests the pay-style options now so they are ready before the "more" pop-up opens; the
        // result lands in queryPayStyleSuccess.
        mPresenter.queryPayStyle("7");

        // Initial first-page load; mList is still empty here, so there is nothing to clear.
        requestList(false);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mTvTitleTop.setOnClickListener(this);
        mImgAdd.setOnClickListener(this);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change, deletions included, starts a new first-page request with the
                // trimmed keyword.
                page=1;
                requestList(false);
            }
        });

        // The query already ran from the text watcher, so the search key only hides the keyboard;
        // returning true consumes the action.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                closeKeyboard();
                return true;
            }
            return false;
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent=new Intent();
            // The detail screen receives the record id under "payment_manage_id"; request code
            // 36002 makes onActivityResult reload the list on RESULT_OK.
            intent.putExtra("payment_manage_id",mAdapter.getData().get(position).getBackPayRecordId());
            startActivityForResult(intent,PaymentManageDetailActivity.class,36002);
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request so that requestList sends the next page;
                // requestListFailure undoes this if the load fails.
                page+=1;
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                requestList(false);
            }
        });

        mLlFilterType.setOnClickListener(this);
        mLlFilterTime.setOnClickListener(this);
        mLlFilterMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==mImgBack.getId()){
            finish();
        }else if (v.getId()==mTvTitleTop.getId()){
            // The title carries the help icon, and tapping it shows a notice that a payment plan
            // must be set up before adding payment records.
            DialogUtils.showWarningDialog(this,"新增回款管理时需先进行回款计划设置","确定");
        }else if (v.getId()==mImgAdd.getId()){
            // Request code 36003 makes onActivityResult reload from page 1 after a record is
            // created.
            startActivityForResult(PaymentManageCreateActivity.class,36003);
        }else if (v.getId()==mLlFilterType.getId()){
            showFilterTypePopWindow();
        }else if (v.getId()==mLlFilterTime.getId()){
            showFilterTimePopWindow();
        }else if (v.getId()==mLlFilterMore.getId()){
            showFilterMorePopWindow();
        }
    }

    /**
     * 过滤方式 筛选
     */
    private void showFilterTypePopWindow(){
        // Built only once and reused, so later opens keep the same list of choices and the same
        // callback.
        if (mTypePopWindow==null) {
            mTypePopWindow = new CrmFilterTypeListPopWindow(getContext(), DataUtils.getPaymentManageFilterTypeList(), typeModel -> {
                // A new type choice clears the list (clearList true), because the old rows no
                // longer match the filter.
                mTypeModel = typeModel;
                mTvFilterType.setText(typeModel.getDictionaryName());
                mTypePopWindow.dismiss();
                page = 1;
                requestList(true);
            });
            // On dismiss, the arrow returns to its collapsed form while keeping the accent colour
            // if a non-default type is chosen.
            mTypePopWindow.setOnDismissListener(() -> setFilterTextColor(mTvFilterType,isSelectType(),false));
        }

        // Tapping the filter again while the pop-up is open closes it instead of opening it a
        // second time.
        if (mTypePopWindow.isShowing()) mTypePopWindow.dismiss();
        else {
            mTypePopWindow.showAsDropDown(mTvFilterType);
            setFilterTextColor(mTvFilterType,isSelectType(),true);
        }
    }


    /**
     * 时间筛选
     */
    private void showFilterTimePopWindow(){
        // Built once and reused, in the same way as the type pop-up.
        if (mTimePopWindow==null) {
            mTimePopWindow = new CrmFilterTypeListPopWindow(getContext(), DataUtils.getPaymentManageTimeList(), sortModel -> {
                mSortModel = sortModel;
                mTvFilterTime.setText(sortModel.getDictionaryName());
                mTimePopWindow.dismiss();
                page = 1;
                requestList(true);
            });
            mTimePopWindow.setOnDismissListener(() -> setFilterTextColor(mTvFilterTime,isSelectSort(),false));
        }

        if (mTimePopWindow.isShowing()) mTimePopWindow.dismiss();
        else {
            // Anchored below the type filter row, the same anchor the "more" pop-up uses, so each
            // drop-down opens at that spot rather than under the time label.
            mTimePopWindow.showAsDropDown(mLlFilterType);
            setFilterTextColor(mTvFilterTime,isSelectSort(),true);
        }

    }

    /**
     * 更多 筛选
     */
    private void showFilterMorePopWindow(){
        // Unlike the other two pop-ups, this one is rebuilt on every open, then given the current
        // pay styles and the applied filter so it shows the last chosen values.
        mMoreFilterPopWindow = new PaymentManageFilterPopWindow(getContext(), data -> {
            mFilterIntentModel = data;
            mMoreFilterPopWindow.dismiss();
            page = 1;
            requestList(true);
        });
        mMoreFilterPopWindow.setOnDismissListener(() -> setFilterTextColor(mTvFilterMore,hasMoreFilter(),false));
        mMoreFilterPopWindow.notifyPayStyle(mPayStyleList);
        mMoreFilterPopWindow.fillDefaultData(mFilterIntentModel);
        mMoreFilterPopWindow.showAsDropDown(mLlFilterType);
        setFilterTextColor(mTvFilterMore,hasMoreFilter(),true);
    }

    @Override
    public void queryPayStyleSuccess(List<TypeModel> data) {
        // Only swaps the reference; a pop-up that is already open keeps the list it was given,
        // because notifyPayStyle is called only when the pop-up opens.
        mPayStyleList=data;
    }

    /**
     * 查询list
     */
    private void requestList(boolean clearList){
        // Builds the request from current state only: page, search text, type, sort and the "more"
        // filter values.
        PaymentManageListDTO dto=new PaymentManageListDTO();
        dto.setPage(page);
        dto.setPageSize(pageSize);
        dto.setKeyword(mEtSearch.getText().toString().trim());
        // The dictionary ids must be numeric strings, or parseInt throws a NumberFormatException.
        dto.setMenuType(Integer.parseInt(mTypeModel.getDictionaryId()));
        dto.setSort(Integer.parseInt(mSortModel.getDictionaryId()));
        dto.setPayType(mFilterIntentModel.getPaymentStyle());
        // Date filters cover whole days: the start date gets " 00:00" and the end date " 23:59"
        // added before parsing, so both must be in yyyy/MM/dd form to match the pattern.
        if (!TextUtils.isEmpty(mFilterIntentModel.getStartDate())){
            dto.setStartTime(DateUtils.time2Stamp(mFilterIntentModel.getStartDate()+" 00:00","yyyy/MM/dd HH:mm"));
        }
        if (!TextUtils.isEmpty(mFilterIntentModel.getEndDate())){
            dto.setEndTime(DateUtils.time2Stamp(mFilterIntentModel.getEndDate()+" 23:59","yyyy/MM/dd HH:mm"));
        }
        dto.setStrStartMoney(mFilterIntentModel.getPaymentLowMoney());
        dto.setStrEndMoney(mFilterIntentModel.getPaymentHighMoney());
        // page==1 is passed as the show-dialog flag, so first-page loads show a dialog and
        // load-more requests do not.
        mPresenter.requestList(page==1,clearList,dto);
    }

    @Override
    public void requestListSuccess(boolean clearList, PaymentManageListVO data) {
        // Both indicators are finished whichever one started the request, so neither keeps
        // spinning.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        // With null data only the count is reset; the rows and the load-more state stay as they
        // were.
        if (data==null){
            mTvResult.setText("共0个记录");
            return;
        }

        mTvResult.setText(String.format("共%d个记录",data.getTotal()));

        // Only filter changes and returns from the detail or create screens pass clearList true;
        // other requests append to the rows already shown.
        if (clearList)mList.clear();

        if (CollectionUtils.isNotEmpty(data.getList()))mList.addAll(data.getList());
        mAdapter.notifyDataSetChanged();
        // Load-more turns off once the current page reaches the page count. For example, page 3
        // with 3 pages disables it, and an empty result with 0 pages also disables it, since 1 >=
        // 0.
        if (page>=data.getPages())mRefreshLayout.setEnableLoadMore(false);
        else mRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void requestListFailure() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Undoes the increment from onLoadMore so the next pull retries the same page; page 1
        // never goes below 1.
        if (page>1) page-=1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave the list as it is.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        if (requestCode==36002 || requestCode==36003){
            page=1;
            requestList(true);
        }
    }

    /**
     * A selected filter gets the accent colour and "select" arrows, and an unselected one gets
     * grey and "unselect" arrows. isExpand picks the arrow shown while the pop-up is open.
     */
    private void setFilterTextColor(TextView textView,boolean isSelect,boolean isExpand){
        if (isSelect){
            textView.setTextColor(BaseUtils.getColor(getContext(), R.color.colorAccent));
            textView.setCompoundDrawablesWithIntrinsicBounds(null,null,isExpand?getResources().getDrawable(R.drawable.ic_arrow_up_select):getResources().getDrawable(R.drawable.ic_arrow_up_select_down),null);
        }else {
            textView.setTextColor(BaseUtils.getColor(getContext(), R.color.color909399));
            textView.setCompoundDrawablesWithIntrinsicBounds(null,null,isExpand?getResources().getDrawable(R.drawable.ic_arrow_down_unselect_up):getResources().getDrawable(R.drawable.ic_arrow_down_unselect),null);
        }
    }

    private boolean isSelectType(){
        // A type counts as selected when its id differs from the first entry of the type list.
        return !TextUtils.equals(mTypeModel.getDictionaryId(),DataUtils.getPaymentManageFilterTypeList().get(0).getDictionaryId());
    }

    private boolean isSelectSort(){
        return !TextUtils.equals(mSortModel.getDictionaryId(),DataUtils.getPaymentManageTimeList().get(0).getDictionaryId());
    }

    private boolean hasMoreFilter(){
        // The "more" label is highlighted only when a pay style, a start date or a low amount is
        // set; an end date or high amount alone does not highlight it.
        return CollectionUtils.isNotEmpty(mFilterIntentModel.getPaymentStyle()) || !TextUtils.isEmpty(mFilterIntentModel.getStartDate()) || !TextUtils.isEmpty(mFilterIntentModel.getPaymentLowMoney());
    }

}
