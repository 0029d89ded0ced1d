/*
 * Runs a company search screen: a search box and four filter popups (region, industry, more, sort)
 * feed requestList, which builds a FirmListDTO and asks SearchFirmPresenter for one page of
 * results that requestListSuccess merges into mList. Each popup keeps working values while it is
 * open, and only writes the choose* fields that requestList reads when a pick or confirm ends the
 * selection. The region tree is three fixed entries (all, nearby by radius, current province) plus
 * a bundled asset parsed on a worker thread, and a location fix fills the current-province slot
 * and preselects the user's city. Row buttons fetch team data to offer follow or unfollow and
 * conversion to customer or clue, and the presenter callbacks patch rows in place and post
 * EventBus events so other screens refresh.
 */
package com.brarerix.common.firm.firm_search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.baidusdk.BDLocationManager;
import com.brarerix.baidusdk.LocationListener;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.ShareUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.common.CommonUrl;
import com.brarerix.common.R;
import com.brarerix.common.firm.firm_child_web_view.FirmChildWebViewActivity;
import com.brarerix.common.firm.firm_detail.FirmDetailActivity;
import com.brarerix.common.firm.firm_detail.FirmWebShareDialog;
import com.brarerix.common.firm.firm_my.create_fragment.ValidateResult;
import com.brarerix.common.firm.firm_request.RequestFirmActivity;
import com.brarerix.common.firm.firm_result.bean.FirmEventBusBean;
import com.brarerix.common.model.SelectionModel;
import com.brarerix.common.model.firm.FirmWebShareInfoBean;
import com.brarerix.common.model.request.firm.ConvertFriendToCustomerOrClueDTO;
import com.brarerix.common.model.request.firm.FirmAddConcernDTO;
import com.brarerix.common.model.request.firm.FirmListDTO;
import com.brarerix.common.model.request.firm.FirmTeamDTO;
import com.brarerix.common.model.result.firm.FirmDetailVO;
import com.brarerix.common.model.result.firm.FirmListVO;
import com.brarerix.common.model.result.firm.FirmTeamVO;
import com.brarerix.common.model.result.firm.TeamBean;
import com.brarerix.common.widget.FirmTeamSelectDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.socks.library.KLog;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the MVP view for SearchFirmPresenter and also as the listener for clicks, row and
 * row-child taps, bottom-dialog choices and location fixes. Presenter results come back through
 * the *Success callbacks and requestFailureDelete.
 */
public class SearchFirmActivity extends BaseMVPActivity<SearchFirmContract.View, SearchFirmPresenter> implements SearchFirmContract.View,
        View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BottomDialog.OnListener, LocationListener, BaseQuickAdapter.OnItemClickListener {

    public static final String TAG = "SearchFirmActivity";

    private FirmAdapter mAdapter;
    private List<FirmListVO.ListBean> mList = new ArrayList<>();
    /**
     * Row index saved when a row or its more button is tapped. The team, detail, follow and
     * conversion callbacks that arrive later all read mList at this index, so it has to stay valid
     * until they finish.
     */
    private int mClickPos;

    /**
     * Teams from the last team response that can still convert the firm to a customer
     * (isConvertCustomer 0). mClueList holds those that can still make it a clue (isConvertClue
     * 0). onSelected uses whether the customer list is empty to map dialog positions.
     */
    private List<TeamBean> mCustomerList = new ArrayList<>();
    private List<TeamBean> mClueList = new ArrayList<>();
    /**
     * Set back to 1 by new searches and pull-to-refresh, and raised by load-more. A response that
     * arrives while this is 1 replaces the list instead of adding to it.
     */
    private int mPage = 1;          //当前页码
    private int mPageSize = 10;        //分页

    //查询条件
    private int provinceId = 0;         //省id
    /**
     * With provinceId above, these are the working region values for the open popup. They are
     * copied from the choose* values when the popup opens, and copied back only when a pick ends
     * the selection, so closing the popup without a pick leaves the query unchanged.
     */
    private int cityId = 0;             //市id
    private int areaId = 0;             //区id
    /**
     * Working values that taps in the More popup set. Confirm does not read them; it reads the
     * options' selected flags.
     */
    private int sizeId = 0;             //企业规模
    private int moneyId = 0;            //注册资金
    private int timeId = 0;             //成立时间
    /**
     * Committed filters that requestList reads. chooseProvinceId is 0 for all regions, 1 for
     * nearby, 2 for the located province, and otherwise a province id from the asset tree. When it
     * is 1, chooseCityId holds the radius id (1, 5, 10 or 15) that is sent as scope.
     */
    private int chooseProvinceId = 0;
    private int chooseCityId = 0;
    private int chooseSizeId = 0;
    private int chooseMoneyId = 0;
    private int chooseTimeId = 0;
    /**
     * Names of the committed More options. The confirm handler joins them into the More label.
     */
    private String chooseSizeName = "";
    private String chooseMoneyName = "";
    private String chooseTimeName = "";
    private int chooseIndustryId = 0;
    private int starRating = 0;    //星级评分
    private int distance = 0;   //附近距离
    /**
     * isAttention from the last team response. 0 means the firm is not followed, so dialog option
     * 0 adds a follow; any other value makes it cancel the follow.
     */
    private int collectType;    // 新增或取消关注类型
    /**
     * 0 is comprehensive order, 1 is by star rating, 2 is by distance. It defaults to 0 until the
     * sort popup commits a choice.
     */
    private int chooseSortId;
    private int chooseAreaId;
    /**
     * Set from the first usable location fix. A non-empty provinceStr also tells MyRunnable that a
     * fix came in before the province tree loaded.
     */
    private String provinceStr;
    private String cityStr;
    /**
     * Longitude goes in mLatX and latitude in mLatY, both as strings. They are only sent when the
     * nearby region is committed.
     */
    private String mLatX;
    private String mLatY;

    private EditText mEtSearch;
    private RelativeLayout mRlBack;
    private RelativeLayout mRlSearchDel;
    private ImageView mIvLocation;
    private ImageView mIvIndustries;
    private ImageView mIvMore;
    private ImageView mIvSort;
    private TextView mTvLocation;
    private TextView mTvIndustries;
    private TextView mTvMore;
    private TextView mTvSort;
    private TextView mTvResultNumber;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private ConstraintLayout mClLocation;
    private ConstraintLayout mClIndustries;
    private ConstraintLayout mClMore;
    private ConstraintLayout mClSort;

    /**
     * Kept as a field because the region item listeners and setCurrentLocationChecked need to
     * check and dismiss the current region popup.
     */
    private PopupWindow popLocation;
    private FirmProvinceAdapter provinceAdapter;
    private FirmCityAdapter cityAdapter;
    private FirmAreaAdapter areaAdapter;
    /**
     * Static, so every instance of this screen shares the lists. The region adapters are given
     * these same list objects, so clearing, refilling and then notifying the adapters redraws the
     * three columns.
     */
    private static List<ProvinceModelBean> provinceList = new ArrayList<>();//省
    private static List<ProvinceModelBean.ChildsBeanX> cityList = new ArrayList<>();//市
    private static List<ProvinceModelBean.ChildsBeanX.ChildsBean> areaList = new ArrayList<>();//县


    /**
     * Filled by requestIndustryListSuccess with an "all industries" entry (id 0) first, followed
     * by the server's entries.
     */
    private List<IndustryModelBean> industryList = new ArrayList<>();

    /**
     * Option ids are strings, and "0" means no limit in each list. The More handlers parse them to
     * ints before storing them.
     */
    private List<SelectionModel> sizeList = new ArrayList<>();
    private List<SelectionModel> moneyList = new ArrayList<>();
    private List<SelectionModel> timeList = new ArrayList<>();

    private String mThisCityId;
    /**
     * Asset-tree id of the located province. requestList sends it as the province code when
     * chooseProvinceId is 2, because the slot-2 entry's own id is 2.
     */
    private int mThisProvinceId;

    /**
     * Supplied by the presenter in initData. The sort popup checks and unchecks these entries in
     * place, so the checked state lasts across openings.
     */
    private List<FirmSortBean> mFirmSortList;

    @Override
    protected int getLayoutId() {
        return R.layout.common_firm_activity_search_firm;
    }

    @Override
    protected void initView() {
        // Registers for EventBus so that getEventBusData receives REFRESH_FIRM_COMPANY events.
        EventBus.getDefault().register(this);

        // Hides the base class's top bar, because the layout supplies its own back button and
        // search box.
        getTopbarView().hideTopBar();
        mRlBack = (RelativeLayout) findViewById(R.id.rl_back);
        mRlSearchDel = (RelativeLayout) findViewById(R.id.rl_search_del);
        mEtSearch = (EditText) findViewById(R.id.et_search);

        mClLocation = (ConstraintLayout) findViewById(R.id.cl_location); // 区域筛选布局
        mClIndustries = (ConstraintLayout) findViewById(R.id.cl_industries); // 行业筛选布局
        mClMore = (ConstraintLayout) findViewById(R.id.cl_more); // 更多筛选布局
        mClSort = (ConstraintLayout) findViewById(R.id.cl_sort); // 推荐筛选布局

        mTvSort = (TextView) findViewById(R.id.tv_sort);
        mIvSort = (ImageView) findViewById(R.id.iv_sort);

        mTvLocation = (TextView) findViewById(R.id.tv_location);
        mTvIndustries = (TextView) findViewById(R.id.tv_industries);
        mTvMore = (TextView) findViewById(R.id.tv_more);
        mIvLocation = (ImageView) findViewById(R.id.iv_location);
        mIvIndustries = (ImageView) findViewById(R.id.iv_industries);
        mIvMore = (ImageView) findViewById(R.id.iv_more);
        mTvResultNumber = (TextView) findViewById(R.id.tv_search_result_number);

        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        // Registers before anything else, so a fix can arrive at any time after this. onLocation
        // can then start a second list request for the located region.
        BDLocationManager.getInstance().registerLocationListener(this);
        // Sets up the adapter before the first request so that the response has an adapter and
        // list to land in.
        initAdapter();
        // First load: empty search text, all filters at 0, page 1.
        requestList(true);
        mPresenter.requestIndustryList(); // 请求行业接口

        // Replaces the static list so that a new screen starts from the fixed entries only. The
        // asset thread appends the tree after them.
        provinceList = new ArrayList<>();
        //设置当前区域首个
        ProvinceModelBean bean = new ProvinceModelBean();
        bean.setChecked(true);
        bean.setId(0);
        bean.setAreaName("全部区域");
        List<ProvinceModelBean.ChildsBeanX> list = new ArrayList<>();
        ProvinceModelBean.ChildsBeanX b = new ProvinceModelBean.ChildsBeanX();
        b.setId(0);
        b.setCheck(true);
        b.setName("全部区域");
        list.add(b);
        bean.setAreas(list);
        cityList.add(b);
        provinceList.add(bean);
        //设置附近首个
        ProvinceModelBean bean1 = new ProvinceModelBean();
        bean1.setId(1);
        bean1.setAreaName("附近");
        List<ProvinceModelBean.ChildsBeanX> list1 = new ArrayList<>();
        ProvinceModelBean.ChildsBeanX b1 = new ProvinceModelBean.ChildsBeanX();
        b1.setId(1);
        b1.setName("1km");
        list1.add(b1);
        ProvinceModelBean.ChildsBeanX b2 = new ProvinceModelBean.ChildsBeanX();
        b2.setId(5);
        b2.setName("5km");
        list1.add(b2);
        ProvinceModelBean.ChildsBeanX b3 = new ProvinceModelBean.ChildsBeanX();
        b3.setId(10);
        b3.setName("10km");
        list1.add(b3);
        ProvinceModelBean.ChildsBeanX b4 = new ProvinceModelBean.ChildsBeanX();
        b4.setId(15);
        b4.setName("15km");
        list1.add(b4);
        bean1.setAreas(list1);
        provinceList.add(bean1);
        //当前区域
        ProvinceModelBean bean2 = new ProvinceModelBean();
        bean2.setId(2);
        bean2.setAreaName("当前区域(省)");
        provinceList.add(bean2);
        // Reads and parses the region asset off the main thread. The result is appended after the
        // three fixed entries, so indices 0 to 2 always keep their fixed meaning.
        Thread t = new Thread(new MyRunnable());
        t.start();

        //设置规模数据
        sizeList.add(new SelectionModel("不限", "0", true));
        sizeList.add(new SelectionModel("0-19人", "1", false));
        sizeList.add(new SelectionModel("20-49人", "2", false));
        sizeList.add(new SelectionModel("50-99人", "3", false));
        sizeList.add(new SelectionModel("100-499人", "4", false));
        sizeList.add(new SelectionModel("500-999人", "5", false));
        sizeList.add(new SelectionModel("1000人以上", "6", false));
        //设置资金数据
        moneyList.add(new SelectionModel("不限", "0", true));
        moneyList.add(new SelectionModel("100万以下", "20001", false));
        moneyList.add(new SelectionModel("100-200万", "20002", false));
        moneyList.add(new SelectionModel("200-500万", "20003", false));
        moneyList.add(new SelectionModel("500-1000万", "20004", false));
        moneyList.add(new SelectionModel("1000-5000万", "20005", false));
        moneyList.add(new SelectionModel("5000万以上", "20006", false));
        //设置时间成立数据
        timeList.add(new SelectionModel("不限", "0", true));
        timeList.add(new SelectionModel("1年内", "30001", false));
        timeList.add(new SelectionModel("1-2年", "30002", false));
        timeList.add(new SelectionModel("2-3年", "30003", false));
        timeList.add(new SelectionModel("3-5年", "30004", false));
        timeList.add(new SelectionModel("5-10年", "30005", false));

        // 当GPS没有开启时才给予提示
        if (!BDLocationManager.getInstance().isGpsEnable()) {
            ToastUtils.show(R.string.gps_closed_note);
        }
        // Reads the sort options straight from the presenter. They are used when the sort popup
        // opens.
        mFirmSortList = mPresenter.requestSortList();
    }

    /**
     * Sets an empty view and a footer, then hands mList to the adapter. Later changes go into
     * mList and are followed by notifyDataSetChanged.
     */
    private void initAdapter() {
        mAdapter = new FirmAdapter();
        mList = new ArrayList<>();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false,"暂无数据"));
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
        mRlBack.setOnClickListener(this);
        mRlSearchDel.setOnClickListener(this);
        mClLocation.setOnClickListener(this);
        mClIndustries.setOnClickListener(this);
        mClMore.setOnClickListener(this);
        mClSort.setOnClickListener(this);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the box holds text.
                if (TextUtils.isEmpty(s)) {
                    mRlSearchDel.setVisibility(View.GONE);
                } else {
                    mRlSearchDel.setVisibility(View.VISIBLE);
                }
                // Every edit restarts paging and reruns the search, so the results follow the
                // typing without the user pressing enter.
                mPage = 1;
                requestList(false);
            }
        });
        // The enter key hides the keyboard and searches from page 1. Returning false leaves the
        // key event unconsumed.
        mEtSearch.setOnKeyListener((view, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_ENTER) {
                closeKeyboard();
                requestList(true);
            }
            return false;
        });
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page. requestListSuccess adds to the list instead of replacing
                // it because mPage is no longer 1.
                mPage++;
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 1 with the current text and committed filters.
                mPage = 1;
                requestList(false);
            }
        });
    }

    /**
     * Builds the query from the trimmed search text and the committed choose* fields only, never
     * the popups' working values. Passing load=true also resets to page 1, and load is passed on
     * to the presenter together with the refresh layout.
     */
    private void requestList(boolean load) {
        if (load) {
            mPage = 1;
        }
        String firmName = mEtSearch.getText().toString().trim();
        FirmListDTO firmListDTO = new FirmListDTO();
        firmListDTO.setFirmName(firmName);
        firmListDTO.setPageNum(mPage);
        firmListDTO.setPageSize(mPageSize);
        // Nearby mode: region codes are zeroed and the search goes by coordinates and radius. For
        // example, after picking 5km the DTO gets codes 0/0/0, the stored longitude and latitude,
        // and scope 5.
        if (chooseProvinceId == 1) {

            firmListDTO.setProvinceCode(0);
            firmListDTO.setCityCode(0);
            firmListDTO.setAreaCode(0);

            firmListDTO.setLatX(mLatX);
            firmListDTO.setLatY(mLatY);

            firmListDTO.setScope(chooseCityId);
        } else {

            // Slot 2 stands for the located province, so its real tree id is sent instead. Any
            // other value is sent as it is, so "all regions" sends province code 0.
            if (chooseProvinceId == 2) {
                firmListDTO.setProvinceCode(mThisProvinceId);
            } else {
                firmListDTO.setProvinceCode(chooseProvinceId);
            }

            firmListDTO.setCityCode(chooseCityId);
            firmListDTO.setAreaCode(chooseAreaId);
            firmListDTO.setScope(0);
        }

        firmListDTO.setIndustryId(chooseIndustryId);
        firmListDTO.setFirmScale(chooseSizeId);

        firmListDTO.setRegisteredCapital(chooseMoneyId);
        firmListDTO.setEstablishedTime(chooseTimeId);
        // Only ids 0, 1 and 2 are mapped here. Each sort sets one flag and nulls the other, and
        // comprehensive order nulls both.
        if (chooseSortId == 0) { // 综合排序
            firmListDTO.setStarRating(null);
            firmListDTO.setDistance(null);
        } else if (chooseSortId == 1) { // 星级排序
            firmListDTO.setStarRating(1);
            firmListDTO.setDistance(null);
        } else if (chooseSortId == 2) { // 距离排序
            firmListDTO.setStarRating(null);
            firmListDTO.setDistance(1);
        }
        mPresenter.requestList(mRefreshLayout, load, firmListDTO);
    }



    /**
     * Inflates the header that shows the result count. It has no parent, so the adapter attaches
     * it.
     */
    private View getHeaderView() {
        return getLayoutInflater().inflate(R.layout.firm_search_rv_header, null);
    }
    /**
     * Writes the response's total into the header. It does nothing until a header has been added.
     */
    private void setHeaderItemCount(FirmListVO mFirmInfo) {
        LinearLayout headerLayout = mAdapter.getHeaderLayout();
        if (headerLayout != null) {
            TextView tv_search_result_number = headerLayout.findViewById(R.id.tv_search_result_number);
            tv_search_result_number.setText(""+mFirmInfo.getTotal());
        }
    }

    @Override
    public void requestListSuccess(FirmListVO data) {
        // A null response returns early and leaves the list and load-more state as they were.
        if (data == null) {
            return;
        }
        // Page 1 replaces the rows and later pages add to them.
        if (mPage == 1) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(data.getList())) {
            mList.addAll(data.getList());
        }


        // Adds the header only once, on the first response. Later responses just update its count.
        if (mAdapter.getHeaderLayout() == null) {
            View headerView = getHeaderView();
            mAdapter.addHeaderView(headerView);
        }

        // Re-derives the news fields for every row, including rows from earlier pages. productId
        // is reset to "" first, so a row without a product id ends with an empty one.
        for(FirmListVO.ListBean newsBean:mList){
            newsBean.setProductId("");

            FirmListVO.ListBean.SecondaryMenuChildDetailVOBean secondaryMenuChildDetailVO = newsBean.getSecondaryMenuChildDetailVO();
            if(secondaryMenuChildDetailVO!=null){
                FirmListVO.ListBean.SecondaryMenuChildDetailVOBean.MenuChildBean menuChild = secondaryMenuChildDetailVO.getMenuChild();
                if(menuChild!=null){
                    // The menu ids are copied as strings whenever a menu child exists, whichever
                    // of the branches below applies.
                    newsBean.setMenuId(menuChild.getMenuId()+"");
                    newsBean.setMenuChildId(menuChild.getMenuChildId()+"");

                    Object productId = menuChild.getProductId();
                    if(productId!=null){//有商品id时显示商品名，否则有官方文件时显示标题
                        newsBean.setProductId(productId.toString());
                        FirmListVO.ListBean.SecondaryMenuChildDetailVOBean.MenuChildBean.ProductDetail productDetail = menuChild.getProductDetail();
                        if(productDetail!=null){
                            newsBean.setShowNews(productDetail.getProductName());
                        }
                    }else {
                        Object officialFile = menuChild.getOfficialFile();
                        if(officialFile!=null){
                            newsBean.setShowNews(menuChild.getMenuChildTitle());
                        }
                    }
                }
            }
        }

        mAdapter.notifyDataSetChanged();
        // Sets the header count from this response's total, not from the number of rows loaded.
        setHeaderItemCount(data);

        // Load-more stays on while pages remain. For example, if the response reports 3 pages,
        // loading page 3 turns it off, and any refresh back to page 1 turns it on again.
        if (mPage >= data.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == mRlBack.getId()) {
            finish();
        } else if (view.getId() == mRlSearchDel.getId()) {
            mEtSearch.setText("");
            requestList(true);
        } else if (view.getId() == mClLocation.getId()) {
            setSelect(mTvLocation, mIvLocation);
            provinceId = chooseProvinceId;
            cityId = chooseCityId;
            areaId = chooseAreaId;
            //重置弹窗显示
            ProvinceModelBean bean = new ProvinceModelBean();
            ProvinceModelBean.ChildsBeanX xBean = new ProvinceModelBean.ChildsBeanX();
            for (ProvinceModelBean mBean : provinceList) {
                if (chooseProvinceId == mBean.getId()) {
                    mBean.setChecked(true);
                    bean = mBean;
                } else {
                    mBean.setChecked(false);
                }
            }
            cityList.clear();
            areaList.clear();

            // Loads the committed province's children into the city column and checks the
            // committed city.
            if (bean.getChilds() != null && bean.getChilds().size() != 0) {
                cityList.addAll(bean.getChilds());
                for (ProvinceModelBean.ChildsBeanX bean1 : cityList) {
                    if (chooseCityId == bean1.getId()) {
                        bean1.setCheck(true);
                        xBean = bean1;
                    } else {
                        bean1.setCheck(false);
                    }
                }
            }

            // Loads the committed city's areas, if it has any, and checks the committed area.
            if (xBean.getChilds() != null && xBean.getChilds().size() != 0) {
                areaList.addAll(xBean.getChilds());
                for (ProvinceModelBean.ChildsBeanX.ChildsBean bean2 : areaList) {
                    if (chooseAreaId == bean2.getId()) {
                        bean2.setCheck(true);
                    } else {
                        bean2.setCheck(false);
                    }
                }
            }
            initPopLocation();
        } else if (view.getId() == mClIndustries.getId()) {
            setSelect(mTvIndustries, mIvIndustries);
            initPopIndustries();
        } else if (view.getId() == mClMore.getId()) {
            setSelect(mTvMore, mIvMore);
            for (SelectionModel model : sizeList) {
                if (Integer.valueOf(model.getId()) == chooseSizeId) {
                    model.setSelected(true);
                } else {
                    model.setSelected(false);
                }
            }
            for (SelectionModel model1 : moneyList) {
                if (Integer.valueOf(model1.getId()) == chooseMoneyId) {
                    model1.setSelected(true);
                } else {
                    model1.setSelected(false);
                }
            }
            for (SelectionModel model2 : timeList) {
                if (Integer.valueOf(model2.getId()) == chooseTimeId) {
                    model2.setSelected(true);
                } else {
                    model2.setSelected(false);
                }
            }
            initPopMore();
        } else if (view.getId() == mClSort.getId()) { // 排序
            // Sort: highlights the tab and opens the sort popup. The list keeps its checked flags
            // from the last commit.
            setSelect(mTvSort, mIvSort);
            initPopSort();
        }
    }

    /**
     * 显示推荐筛选
     */
    private void initPopSort() {
        View view = getLayoutInflater().inflate(R.layout.common_firm_pop_sort, null, false);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        PopupWindow window = new PopupWindow(view, ConstraintLayout.LayoutParams.MATCH_PARENT, -100, true);
        window.setTouchable(true);
        window.setFocusable(true);
        ColorDrawable drawable = new ColorDrawable(Color.parseColor("#80000000"));
        window.setBackgroundDrawable(drawable);
        // The content view is focusable, so it receives the back key. Back dismisses the popup and
        // consumes the event.
        view.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                window.dismiss();
                return true;
            }
            return false;
        });

        //window关闭时恢复筛选项默认样式
        window.setOnDismissListener(() -> setDefault(mTvSort, mIvSort));

        //点击弹窗区域时关闭
        view.setOnTouchListener((v, event) -> {
            // This runs only for touches that no child consumed, such as empty space around the
            // list. It dismisses the popup and returns false.
            if (window != null && window.isShowing()) {
                window.dismiss();
            }
            return false;
        });

        SwipeRecyclerView mSortRv = view.findViewById(R.id.recycler_view_sort);
        FirmSortAdapter firmSortAdapter = new FirmSortAdapter();
        mSortRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mSortRv.setOnItemClickListener((view1, position) -> {
            // Checks only the tapped entry, matched by id, shows its text on the tab, commits it
            // as chooseSortId and reloads from page 1, then closes the popup.
            FirmSortBean sortBean = mFirmSortList.get(position);
            for (FirmSortBean sortModel : mFirmSortList) {
                if (sortModel.getId() == sortBean.getId()) {
                    sortModel.setChecked(true);
                } else {
                    sortModel.setChecked(false);
                }
            }
            mTvSort.setText(mFirmSortList.get(position).getText());
            chooseSortId = sortBean.getId();
            requestList(true);
            window.dismiss();
        });
        firmSortAdapter.setNewData(mFirmSortList);
        mSortRv.setAdapter(firmSortAdapter);
        // Dismissing the popup also runs the listener above, which restores the tab's default
        // look.
        window.showAsDropDown(mClIndustries, 0, 0);
    }

    /**
     * 区域弹窗
     */
    protected void initPopLocation() {
        View view = getLayoutInflater().inflate(R.layout.common_firm_pop_location, null, false);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // A new PopupWindow is created on every opening and replaces the field, so the listeners
        // always point at the window that is showing.
        popLocation = new PopupWindow(view, ConstraintLayout.LayoutParams.MATCH_PARENT, -100, true);
        popLocation.setTouchable(true);
        popLocation.setFocusable(true);
        ColorDrawable drawable = new ColorDrawable(Color.parseColor("#80000000"));
        popLocation.setBackgroundDrawable(drawable);
        view.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                popLocation.dismiss();
                return true;
            }
            return false;
        });

        //window关闭时恢复筛选项默认样式
        popLocation.setOnDismissListener(() -> setDefault(mTvLocation, mIvLocation));

        //点击弹窗区域时关闭
        view.setOnTouchListener((v, event) -> {
            if (popLocation != null && popLocation.isShowing()) {
                popLocation.dismiss();
            }
            return false;
        });

        // Three columns for province, city and area. Their adapters are bound to the static lists
        // below, so the handlers change those lists and then notify.
        SwipeRecyclerView recyclerView = view.findViewById(R.id.recycler_view_1);
        provinceAdapter = new FirmProvinceAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        SwipeRecyclerView recyclerView1 = view.findViewById(R.id.recycler_view_2);
        recyclerView1.setLayoutManager(new LinearLayoutManager(getContext()));
        cityAdapter = new FirmCityAdapter();
        SwipeRecyclerView recyclerView2 = view.findViewById(R.id.recycler_view_3);
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        areaAdapter = new FirmAreaAdapter();
        recyclerView.setOnItemClickListener((view01, position) -> {
            ProvinceModelBean proviceModel = provinceList.get(position);
            //每次点击时，判断当前是否已经被选择，选择的话不执行下面的操作
            if (proviceModel.isChecked()) {
                return;
            }
            // A province tap only changes the working provinceId and the check marks; nothing is
            // committed yet. The city column is refilled with that province's children and the
            // area column is emptied.
            provinceId = proviceModel.getId();
            for (ProvinceModelBean mModel : provinceList) {
                if (mModel.getId() == proviceModel.getId()) {
                    mModel.setChecked(true);
                    cityList.clear();
                    areaList.clear();
                    if (mModel.getChilds() != null && mModel.getChilds().size() != 0) {
                        cityList.addAll(mModel.getChilds());
                    }
                } else {
                    mModel.setChecked(false);
                }
            }
            // City and area objects come from the shared tree and keep check flags from earlier
            // openings, so all of them are cleared here.
            for (ProvinceModelBean.ChildsBeanX bBean : cityList) {
                bBean.setCheck(false);
            }
            for (ProvinceModelBean.ChildsBeanX.ChildsBean cBean : areaList) {
                cBean.setCheck(false);
            }
            provinceAdapter.notifyDataSetChanged();
            cityAdapter.notifyDataSetChanged();
            areaAdapter.notifyDataSetChanged();
        });
        recyclerView1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ProvinceModelBean.ChildsBeanX cityBean = cityList.get(position);
                // Under "all regions" and "nearby" a city tap commits at once, with area 0, and
                // reloads. For example, nearby then 10km commits province 1, city 10, area 0, and
                // requestList sends scope 10.
                if (provinceId == 0 || provinceId == 1) { // 附近或全部区域，直接按距离查询，或全部查询
                    for (ProvinceModelBean.ChildsBeanX bBean : cityList) {
                        if (bBean.getId() == cityBean.getId()) {
                            bBean.setCheck(true);
                            // Neither fixed entry has a third level, so the area column is just
                            // emptied.
                            areaList.clear();
                        } else {
                            bBean.setCheck(false);
                        }
                    }
                    cityAdapter.notifyDataSetChanged();
                    areaAdapter.notifyDataSetChanged();
                    mTvLocation.setText(cityBean.getName());
                    popLocation.dismiss();
                    cityId = cityBean.getId();
                    areaId = 0;
                    chooseProvinceId = provinceId;
                    chooseCityId = cityId;
                    chooseAreaId = areaId;
                    requestList(true);
                } else { // 如果选择的是当前区域或者省份以及更多省份
                    // For the located province and tree provinces, tapping the city that is
                    // already checked does nothing. Otherwise the city's areas fill the third
                    // column and are all unchecked.
                    if (cityBean.isCheck()) {
                        return;
                    }
                    for (ProvinceModelBean.ChildsBeanX bBean : cityList) {
                        if (bBean.getId() == cityBean.getId()) {
                            bBean.setCheck(true);
                            areaList.clear();
                            if (bBean.getChilds() != null && bBean.getChilds().size() != 0) {
                                areaList.addAll(bBean.getChilds());
                            }
                        } else {
                            bBean.setCheck(false);
                        }
                    }
                    for (ProvinceModelBean.ChildsBeanX.ChildsBean abean : areaList) {
                        abean.setCheck(false);
                    }
                    cityAdapter.notifyDataSetChanged();
                    areaAdapter.notifyDataSetChanged();
                    cityId = cityBean.getId();
                    // Only a city with id 0 commits here and closes the popup. Any other city
                    // waits for an area pick in the third column.
                    if (cityId == 0) {
                        chooseProvinceId = provinceId;
                        chooseCityId = cityId;
                        areaId = 0;
                        chooseAreaId = areaId;

                        mTvLocation.setText(cityBean.getName());
                        popLocation.dismiss();
                        requestList(true);
                    }
                }
            }
        });
        recyclerView2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ProvinceModelBean.ChildsBeanX.ChildsBean mModel = areaList.get(position);
                // An area tap commits all three working ids together, so the province and city
                // browsed in this popup become the committed region, and then reloads page 1.
                areaId = mModel.getId();
                chooseProvinceId = provinceId;
                chooseCityId = cityId;
                chooseAreaId = areaId;
                for (ProvinceModelBean.ChildsBeanX.ChildsBean cBean : areaList) {
                    if (cBean.getId() == mModel.getId()) {
                        cBean.setCheck(true);
                        // Notifies when it reaches the tapped entry, after the earlier entries
                        // have been unchecked. Entries after it are unchecked as the loop goes on,
                        // and those flags show the next time the list is drawn.
                        areaAdapter.notifyDataSetChanged();
                    } else {
                        cBean.setCheck(false);
                    }
                }
                mTvLocation.setText(mModel.getName());
                popLocation.dismiss();
                requestList(true);
            }
        });
        // Binds the adapters to the static lists only after all listeners are set, then anchors
        // the popup under the region tab.
        provinceAdapter.setNewData(provinceList);
        recyclerView.setAdapter(provinceAdapter);
        cityAdapter.setNewData(cityList);
        recyclerView1.setAdapter(cityAdapter);
        areaAdapter.setNewData(areaList);
        recyclerView2.setAdapter(areaAdapter);
        popLocation.showAsDropDown(mClLocation, 0, 0);
    }

    /**
     * 行业弹窗
     */
    protected void initPopIndustries() {
        View view = getLayoutInflater().inflate(R.layout.common_firm_pop_industries, null, false);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        PopupWindow window = new PopupWindow(view, ConstraintLayout.LayoutParams.MATCH_PARENT, -100, true);
        window.setTouchable(true);
        window.setFocusable(true);
        ColorDrawable drawable = new ColorDrawable(Color.parseColor("#80000000"));
        window.setBackgroundDrawable(drawable);
        view.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                window.dismiss();
                return true;
            }
            return false;
        });

        //window关闭时恢复筛选项默认样式
        window.setOnDismissListener(() -> setDefault(mTvIndustries, mIvIndustries));

        //点击弹窗区域时关闭
        view.setOnTouchListener((v, event) -> {
            if (window != null && window.isShowing()) {
                window.dismiss();
            }
            return false;
        });

        SwipeRecyclerView mIndustriesRv = view.findViewById(R.id.recycler_view_industries);
        FirmIndustriesAdapter industriesAdapter = new FirmIndustriesAdapter();
        mIndustriesRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Same pattern as the sort popup: checks the tapped industry by id, shows its name,
        // commits its id, reloads page 1 and closes the popup.
        mIndustriesRv.setOnItemClickListener((view1, position) -> {
            IndustryModelBean industryModelBean = industryList.get(position);
            for (IndustryModelBean mModel : industryList) {
                if (mModel.getId() == industryModelBean.getId()) {
                    mModel.setChecked(true);
                } else {
                    mModel.setChecked(false);
                }
            }
            mTvIndustries.setText(industryList.get(position).getIndustryName());
            chooseIndustryId = industryModelBean.getId();
            requestList(true);
            window.dismiss();
        });
        // The industry list is empty until the presenter's industry response arrives, so an early
        // opening shows no rows.
        industriesAdapter.setNewData(industryList);
        mIndustriesRv.setAdapter(industriesAdapter);
        window.showAsDropDown(mClIndustries, 0, 0);
    }

    /**
     * 更多弹窗
     */
    protected void initPopMore() {
        View view = getLayoutInflater().inflate(R.layout.common_firm_pop_more, null, false);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        PopupWindow window = new PopupWindow(view, ConstraintLayout.LayoutParams.MATCH_PARENT, -100, true);
        window.setTouchable(true);
        window.setFocusable(true);
        ColorDrawable drawable = new ColorDrawable(Color.parseColor("#80000000"));
        window.setBackgroundDrawable(drawable);
        view.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                window.dismiss();
                return true;
            }
            return false;
        });

        //window关闭时恢复筛选项默认样式
        window.setOnDismissListener(() -> setDefault(mTvMore, mIvMore));

        //点击弹窗区域时关闭
        view.setOnTouchListener((v, event) -> {
            if (window != null && window.isShowing()) {
                window.dismiss();
            }
            return false;
        });

        TextView reset = view.findViewById(R.id.tv_reset);
        TextView confirm = view.findViewById(R.id.tv_confirm);
        SwipeRecyclerView recyclerView = view.findViewById(R.id.recycler_view_size);
        FirmMoreAdapter adapter = new FirmMoreAdapter();
        // Each option group is a three-column grid backed by its own adapter instance.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        SwipeRecyclerView recyclerView1 = view.findViewById(R.id.recycler_view_money);
        FirmMoreAdapter adapter1 = new FirmMoreAdapter();
        recyclerView1.setLayoutManager(new GridLayoutManager(getContext(), 3));
        SwipeRecyclerView recyclerView2 = view.findViewById(R.id.recycler_view_time);
        FirmMoreAdapter adapter2 = new FirmMoreAdapter();
        recyclerView2.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setOnItemClickListener((view1, position) -> {
            // Taps only move the selected flag and the working id and name. Nothing reaches the
            // query until confirm.
            SelectionModel mModel = sizeList.get(position);
            for (SelectionModel model : sizeList) {
                if (model.getId() == mModel.getId()) {
                    sizeId = Integer.valueOf(model.getId());
                    chooseSizeName = model.getName();
                    model.setSelected(true);
                } else {
                    model.setSelected(false);
                }
            }
            adapter.notifyDataSetChanged();
        });
        recyclerView1.setOnItemClickListener((view12, position) -> {
            SelectionModel mModel = moneyList.get(position);
            for (SelectionModel model : moneyList) {
                if (model.getId() == mModel.getId()) {
                    moneyId = Integer.valueOf(model.getId());
                    chooseMoneyName = model.getName();
                    model.setSelected(true);
                } else {
                    model.setSelected(false);
                }
            }
            adapter1.notifyDataSetChanged();
        });
        recyclerView2.setOnItemClickListener((view13, position) -> {
            SelectionModel mModel = timeList.get(position);
            for (SelectionModel model : timeList) {
                if (model.getId() == mModel.getId()) {
                    timeId = Integer.valueOf(model.getId());
                    chooseTimeName = model.getName();
                    model.setSelected(true);
                } else {
                    model.setSelected(false);
                }
            }
            adapter2.notifyDataSetChanged();
        });
        adapter.setNewData(sizeList);
        recyclerView.setAdapter(adapter);
        adapter1.setNewData(moneyList);
        recyclerView1.setAdapter(adapter1);
        adapter2.setNewData(timeList);
        recyclerView2.setAdapter(adapter2);
        // Reset selects the "0" option in all three groups but commits nothing and does not
        // request; the user still has to press confirm.
        reset.setOnClickListener((v) -> {
            for (SelectionModel model : sizeList) {
                if ("0".equals(model.getId())) {
                    model.setSelected(true);
                } else {
                    model.setSelected(false);
                }
            }
            for (SelectionModel model1 : moneyList) {
                if ("0".equals(model1.getId())) {
                    model1.setSelected(true);
                } else {
                    model1.setSelected(false);
                }
            }
            for (SelectionModel model2 : timeList) {
                if ("0".equals(model2.getId())) {
                    model2.setSelected(true);
                } else {
                    model2.setSelected(false);
                }
            }
            adapter.notifyDataSetChanged();
            adapter1.notifyDataSetChanged();
            adapter2.notifyDataSetChanged();
        });
        confirm.setOnClickListener((v) -> {
            //设置选择提交状态
            for (SelectionModel model : sizeList) {
                if (model.isSelected()) {
                    chooseSizeId = Integer.parseInt(model.getId());
                    chooseSizeName = model.getName();
                    break;
                }
            }
            for (SelectionModel model : moneyList) {
                if (model.isSelected()) {
                    chooseMoneyId = Integer.parseInt(model.getId());
                    chooseMoneyName = model.getName();
                    break;
                }
            }
            for (SelectionModel model : timeList) {
                if (model.isSelected()) {
                    chooseTimeId = Integer.parseInt(model.getId());
                    chooseTimeName = model.getName();
                    break;
                }
            }
            window.dismiss();
            //设置tvName显示的文字
            String tvText = "";
            if (chooseSizeId != 0) {
                tvText = tvText + chooseSizeName;
            }
            if (chooseMoneyId != 0) {
                tvText = tvText + chooseMoneyName;
            }
            if (chooseTimeId != 0) {
                tvText = tvText + chooseTimeName;
            }
            if (chooseSizeId == 0 && chooseMoneyId == 0 && chooseTimeId == 0) {
                mTvMore.setText("更多筛选");
            } else {
                mTvMore.setText(tvText);
            }
            // Closes the popup and reloads page 1 with the committed More filters.
            requestList(true);
        });
        window.showAsDropDown(mClMore, 0, 0);
    }

    /**
     * Highlight style for the tab whose popup is open. setDefault below restores the normal style
     * and runs from each popup's dismiss listener.
     */
    private void setSelect(TextView mTv, ImageView mIv) {
        mTv.setTextColor(ContextCompat.getColor(this, R.color.color328CFF));
        mIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_firm_search_select));
    }

    private void setDefault(TextView mTv, ImageView mIv) {
        mTv.setTextColor(ContextCompat.getColor(this, R.color.color909399));
        mIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_firm_search_default));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The more button saves the row index and asks for the firm's team data.
        // requestTeamSuccess then builds the action dialog for that row.
        if (view.getId() == R.id.rl_more) {
            if (mList.size() == 0) {
                return;
            }
            mClickPos = position;
            FirmTeamDTO firmTeamDTO = new FirmTeamDTO();
            firmTeamDTO.setFirmId(mList.get(position).getFirmId());
            mPresenter.requestTeam(firmTeamDTO);
        } else if (view.getId() == R.id.tv_de_certification) { // 去认证
            KLog.d("去认证");
            FirmListVO.ListBean listBean = mList.get(position);
            // Certification is allowed only when validateTeam accepts the firm name. Its search id
            // is passed on to the request screen.
            ValidateResult validateResult = RequestFirmActivity.validateTeam(listBean.getFirmName());
            boolean validate = validateResult.isValidate();
            if (!validate) {
                ToastUtils.show("您目前不在该团队，无法提交认证，请先创建或加入团队");
                return ;
            }
            Intent intent = RequestFirmActivity.startRequestFirm(getContext(), listBean.getFirmId(), listBean.getLogo(),
                    listBean.getIsAttestation(), listBean.getFirmName(), listBean.getTeamId(), validateResult.getmSearchId(), SearchFirmActivity.this);
            startActivity(intent);
        }else if (view.getId() == R.id.tv_news_name) {

            // Opens the firm's news page in the child web view. The URL carries the row's
            // information id and the current user id.
            Intent intent = new Intent();
            intent.putExtra("type",1);
            intent.putExtra("title","新闻详情");
            String url = SystemConfig.CURRENT_URL_WEB_VIEW + CommonUrl.FIRM_CHILD_WEB_VIEW + "?id=" + mList.get(position).getCompanyInformationId()
                    + "&userId="+ SharedUtils.getUserId()+CommonUrl.FIRM_CHILD_WEB_VIEW_IS_APP;
            intent.putExtra("url",url);
            startActivity(intent, FirmChildWebViewActivity.class);
        } else if (view.getId() == R.id.tv_invite_other_certification) {
            FirmListVO.ListBean listBean = mList.get(position);
            // Invites others to certify the firm. The text passed in is the dialog's second
            // argument.
            share(listBean, "认证后获得更多权限");
        }
    }

    /**
     * Builds the invite card from the current user's name, the firm name and its logo. The share
     * URL carries the row's firm id and team id.
     */
    private void share(FirmListVO.ListBean listBean, String num) {
        //分享给微信好友
        FirmWebShareInfoBean bean = new FirmWebShareInfoBean();
        bean.setFirmName(SharedUtils.getUserName() + "邀请你认证" + listBean.getFirmName());
        bean.setType(0);
        bean.setLogoUrl(listBean.getLogo());

        String shareUrl = SystemConfig.CURRENT_URL_WEB_VIEW + "/share/enterprise-detail?firmId=" + listBean.getFirmId() + "&teamId=" + listBean.getTeamId();
        bean.setUrl(shareUrl);
        ShareUtil shareUtil = new ShareUtil();
        // Registers the share helper with the context before the dialog is given it to share with.
        shareUtil.regToWX(getContext());
        new FirmWebShareDialog(this).setData(bean, num).setShareUtil(shareUtil).show();
    }

    @Override
    public void requestTeamSuccess(FirmTeamVO data) {
        // Posts the delete event before removing the row, because firmDelete reads mList at
        // mClickPos and removing first would make that index point at another row.
        if (data.getIsDeleted() == 1) {
            //平台内已经不存在该公司
            firmDelete(mList.get(mClickPos).getFirmId());
            mAdapter.remove(mClickPos);
            ToastUtils.show("该公司已不存在");
        } else {
            List<String> stringList = new ArrayList<>();
            // Option 0 is always follow or unfollow, depending on the team's isAttention.
            collectType = data.getIsAttention();
            if (collectType == 0) {
                stringList.add("+关注");
            } else {
                stringList.add("取消关注");
            }
            mCustomerList = new ArrayList<>();
            mClueList = new ArrayList<>();
            if (data != null && data.getStatusList() != null && data.getStatusList().size() != 0) {
                // A team can land in both lists. Each list adds its own option only when it is
                // non-empty.
                for (TeamBean bean : data.getStatusList()) {
                    if (bean.getIsConvertCustomer() == 0) {
                        mCustomerList.add(bean);
                    }
                    if (bean.getIsConvertClue() == 0) {
                        mClueList.add(bean);
                    }
                }
                if (mCustomerList.size() != 0) {
                    stringList.add("设为客户");
                }
                if (mClueList.size() != 0) {
                    stringList.add("设为线索");
                }
            }

            // The options are, in order: follow or unfollow, then "set as customer" if any team
            // allows it, then "set as clue" if any team allows it.
            String[] deStrings = new String[stringList.size()];
            stringList.toArray(deStrings);
            new BottomDialog.Builder(this, false)
                    .setList(deStrings)
                    .setListener(this)
                    .show();
        }
    }

    @Override
    public void onSelected(Dialog dialog, int position, String text) {
        dialog.dismiss();
        // Positions follow the option order built in requestTeamSuccess. If the customer list is
        // empty, the clue option moves to position 1. For example, with no customer teams and two
        // clue teams the options are follow and clue, and position 1 opens the clue dialog.
        switch (position) {
            case 0:
                //新增或取消关注
                FirmAddConcernDTO firmAddConcernDTO = new FirmAddConcernDTO();
                firmAddConcernDTO.setFirmId(mList.get(mClickPos).getFirmId());
                if (collectType == 0) {
                    mPresenter.requestAddCollect(firmAddConcernDTO);
                } else {
                    mPresenter.requestCancelCollect(firmAddConcernDTO);
                }
                break;
            case 1:
                //设为客户或者线索
                if (mCustomerList.size() != 0) {
                    setTeamDialog(0, "选择客户所属团队", mCustomerList);
                } else {
                    setTeamDialog(1, "选择联系人所属团队", mClueList);
                }
                break;
            case 2:
                setTeamDialog(1, "选择联系人所属团队", mClueList);
                break;
            default:
                break;
        }
    }

    /**
     * mask 0 converts the firm to a customer and mask 1 converts it to a clue. The callback gets
     * the teams the user picked in the dialog.
     */
    private void setTeamDialog(int mask, String title, List<TeamBean> teamList) {
        FirmTeamSelectDialog dialog = new FirmTeamSelectDialog(this, title);
        dialog.setList(teamList);
        dialog.setCallback(dataList -> {
            FirmListVO.ListBean listBean = mList.get(mClickPos);
            ConvertFriendToCustomerOrClueDTO dto = new ConvertFriendToCustomerOrClueDTO();
            dto.setFirmId(listBean.getFirmId());
            dto.setTeamName(listBean.getFirmName());

            //手机号
            dto.setPhone(listBean.getContactPhone());

            // Team ids are parsed to Long, and teams with an empty id are skipped.
            List<Long> idList = new ArrayList<>();
            for (TeamBean bean : dataList) {
                if (!TextUtils.isEmpty(bean.getTeamId())) {
                    idList.add(Long.parseLong(bean.getTeamId()));
                }
            }
            dto.setTeamIdList(idList);
            // Customer requests send scope 2 and clue requests send scope 1.
            if (mask == 0) {
                dto.setScope(2);
                mPresenter.setAsCustomer(dto);
            } else if (mask == 1) {
                dto.setScope(1);
                mPresenter.setAsClue(dto);
            }
        });
        dialog.show();
    }

    @Override
    public void setAsCustomerSuccess() {
        // Only confirms the result; the row is not changed.
        ToastNewUtils.show("设为客户成功");
    }

    @Override
    public void setAsClueSuccess() {
        ToastNewUtils.show("设为线索成功");
    }

    @Override
    public void requestFailureDelete(HttpFailure failure) {
        if (failure != null) {
            // Only the firm-deleted failure code is handled here. It posts the delete event and
            // then removes the row, in the same order and for the same reason as in
            // requestTeamSuccess.
            if (failure.getCode() == HttpFailure.FIRM_DELETE) {
                firmDelete(mList.get(mClickPos).getFirmId());
                mAdapter.remove(mClickPos);
            }
        }
    }

    @Override
    public void requestDetailSuccess(FirmDetailVO bean) {
        if (bean != null) {
            // If the firm is gone, the row is removed. Otherwise the detail screen opens with
            // request code 0, which onActivityResult handles.
            if (bean.getIsDeleted() == 1) {
                //平台内已经不存在该公司
                ToastUtils.show("该公司已不存在");
                mAdapter.remove(mClickPos);
            } else {
                Intent intent = new Intent();
                intent.putExtra("firm_bean", bean);
                startActivityForResult(intent, FirmDetailActivity.class, 0);
            }
        }
    }

    @Override
    public void requestAddCollectSuccess() {
        ToastNewUtils.show("关注成功");
        // The follower count is stored as a string. An empty count becomes "1" and any other count
        // goes up by one, so "7" becomes "8".
        String mNum = mList.get(mClickPos).getAttentionNumber();
        if (TextUtils.isEmpty(mNum)) {
            mList.get(mClickPos).setAttentionNumber("1");
        } else {
            int num = Integer.parseInt(mNum);
            num++;
            mList.get(mClickPos).setAttentionNumber("" + num);
        }
        mList.get(mClickPos).setIsAttention(1);
        mAdapter.notifyDataSetChanged();
        // Posts events so that the followed-firms page and other screens refresh.
        refreshCollect();
        notifyFragmentRefresh();
    }

    @Override
    public void requestCancelCollectSuccess() {
        ToastNewUtils.show("取消关注成功");
        // Decreases the count, but never below "0"; an empty count also becomes "0".
        String mNum = mList.get(mClickPos).getAttentionNumber();
        if (TextUtils.isEmpty(mNum)) {
            mList.get(mClickPos).setAttentionNumber("0");
        } else {
            int num = Integer.parseInt(mNum);
            if (num > 0) {
                num--;
                mList.get(mClickPos).setAttentionNumber("" + num);
            } else {
                mList.get(mClickPos).setAttentionNumber("0");
            }
        }
        mList.get(mClickPos).setIsAttention(0);
        mAdapter.notifyDataSetChanged();
        refreshCollect();
        notifyFragmentRefresh();
    }

    /**
     * 通知其他页面刷新
     */
    private void notifyFragmentRefresh() {
        // Posts a MESSAGE event with no payload.
        EventBusMode birdEggMode = new EventBusMode<>(EventBusType.MESSAGE);
        EventBus.getDefault().post(birdEggMode);
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }


    @Override
    public void requestIndustryListSuccess(List<IndustryModelBean> data) {
        industryList.clear();
        IndustryModelBean bean = new IndustryModelBean();
        bean.setId(0);
        bean.setChecked(true);
        bean.setIndustryName("全部行业");
        industryList.add(bean);
        industryList.addAll(data);
    }


    @Override
    public void onLocation(String errorMsg, BDLocation bdLocationInfo) {
        // An empty error message means the fix succeeded.
        if (TextUtils.isEmpty(errorMsg)) { //定位成功
            // A fix without a province name returns before the listener is unregistered, so a
            // later fix can still be used.
            if (TextUtils.isEmpty(bdLocationInfo.getProvince()))
                return;
            provinceStr = bdLocationInfo.getProvince();
            cityStr = bdLocationInfo.getCity();
            Log.d(TAG, "provinceStr = " + provinceStr + ",cityStr = " + cityStr);
            mLatX = bdLocationInfo.getLongitude() + "";
            mLatY = bdLocationInfo.getLatitude() + "";

            // More than three entries means the asset tree has loaded. If it has not, MyRunnable
            // fills slot 2 later, using provinceStr.
            if (provinceList.size() > 3) {
                // Matches by the first two characters of the located province name, taking the
                // first entry whose name contains them. Its children go into a new slot-2 entry
                // with id 2, and its real id goes into mThisProvinceId.
                String province = provinceStr.substring(0, 2);
                ProvinceModelBean bean = new ProvinceModelBean();
                for (ProvinceModelBean areaBean : provinceList) {
                    if (!areaBean.getName().contains(province)) {
                        continue;
                    }
                    bean.setAreaName("当前区域(省)");
                    bean.setId(2);

                    mThisProvinceId = areaBean.getId();
                    bean.setAreas(areaBean.getChilds());
                    break;
                }
                provinceList.set(2, bean);
            }
            // Stops listening after the first usable fix, so later fixes do not reset the user's
            // region.
            BDLocationManager.getInstance().unregisterLocationListener(this);
            // Does nothing unless the tree has loaded. Otherwise MyRunnable calls it once the tree
            // arrives.
            setCurrentLocationChecked();
        } else {
            ToastUtils.show(errorMsg);
        }
    }

    /**
     * 获取定位成功后，设置选中位置
     */
    private void setCurrentLocationChecked() {
        // Commits the located province as both the working and the committed choice, checking only
        // slot 2.
        if (provinceList.size() > 3) {
            for (int i = 0; i < provinceList.size(); i++) {
                ProvinceModelBean mBean = provinceList.get(i);
                if (i == 2) {
                    mBean.setChecked(true);
                } else {
                    mBean.setChecked(false);
                }
            }
            chooseProvinceId = 2;
            provinceId = 2;
            List<ProvinceModelBean.ChildsBeanX> cityModelList = provinceList.get(2).getChilds();
            if (cityModelList != null && cityModelList.size() > 0) {

                cityList.clear();
                cityList.addAll(cityModelList);

                if (!TextUtils.isEmpty(cityStr)) {
                    // 去掉城市名末尾的"市"等后缀再匹配
                    String city = cityStr.substring(0, cityStr.length() - 1);
                    if (!TextUtils.isEmpty(city)) {
                        ProvinceModelBean.ChildsBeanX bean1 = null;
                        boolean hasChecked = false;
                        for (ProvinceModelBean.ChildsBeanX childsBeanX : cityList) {
                            String cityStrTmp = childsBeanX.getName();
                            // Only the first city whose name contains the shortened name is
                            // checked and committed; the rest are unchecked.
                            if (cityStrTmp.contains(city) && !hasChecked) {
                                childsBeanX.setCheck(true);
                                cityId = childsBeanX.getId();
                                chooseCityId = cityId;
                                bean1 = childsBeanX;
                                hasChecked = true;
                            } else {
                                childsBeanX.setCheck(false);
                            }
                        }
                        if (bean1 != null) {
                            List<ProvinceModelBean.ChildsBeanX.ChildsBean> list = bean1.getChilds();
                            areaList.clear();
                            // A city with no areas is applied on its own and its name is shown.
                            if (list == null || list.size() <= 0) {
                                areaId = 0;
                                chooseAreaId = areaId;
                                mTvLocation.setText(bean1.getName());
                            } else {
                                // A city with areas gets its first area checked and committed, and
                                // that area's name goes on the region tab.
                                areaList.addAll(list);
                                for (int i = 0; i < areaList.size(); i++) {
                                    areaList.get(i).setCheck(i == 0);
                                }
                                areaId = areaList.get(0).getId();
                                chooseAreaId = areaId;
                                mTvLocation.setText(areaList.get(0).getName());
                            }
                        }
                    }
                }

                // Reloads page 1 for the located region. This happens only when slot 2 has cities.
                requestList(true);
                // If the region popup is open, its columns are redrawn because their lists changed
                // underneath it.
                if (popLocation != null && popLocation.isShowing()) {

                    provinceAdapter.notifyDataSetChanged();
                    cityAdapter.notifyDataSetChanged();
                    areaAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps on an empty list are ignored. A position equal to the list size is also ignored, so
        // no index past the last row is read.
        if (!CollectionUtils.isEmpty(mAdapter.getData())) {
            if (position == mList.size()) {
                return;
            }
            mClickPos = position;
            // Saves the row and asks for its detail. requestDetailSuccess opens the detail screen.
            mPresenter.requestDetail(mList.get(mClickPos).getFirmId());
        }
    }

    /**
     * 刷新我的界面关注数据
     */
    private void refreshCollect() {
        // Posts REFRESH_FIRM_COLLECT with no payload.
        EventBusMode birdEggMode = new EventBusMode<>(EventBusType.REFRESH_FIRM_COLLECT);
        EventBus.getDefault().post(birdEggMode);
    }

    private void firmDelete(String firmId) {
        // Posts FIRM_DELETE with the firm id as payload.
        EventBusMode birdEggMode = new EventBusMode<>(EventBusType.FIRM_DELETE);
        birdEggMode.setMode(firmId);
        EventBus.getDefault().post(birdEggMode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Only request code 0, from the detail screen, is handled
        // below.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0:
                // A deletion id takes precedence over a follow change. The first row with that
                // firm id is removed.
                if (!TextUtils.isEmpty(data.getStringExtra("firm_delete_id"))) {
                    String id = data.getStringExtra("firm_delete_id");
                    for (int i = 0; i < mList.size(); i++) {
                        if (id.equals(mList.get(i).getFirmId())) {
                            mAdapter.remove(i);
                            break;
                        }
                    }
                } else if (!TextUtils.isEmpty(data.getStringExtra("firm_collect_id"))) {
                    String id = data.getStringExtra("firm_collect_id");
                    // A missing follow flag defaults to 0, which is treated as an unfollow.
                    int isCollect = data.getIntExtra("firm_collect", 0);
                    for (FirmListVO.ListBean bean : mList) {
                        if (!id.equals(bean.getFirmId())) {
                            continue;
                        }
                        // Updates the count the same way as the follow callbacks: an empty count
                        // becomes "1" or "0", a follow adds one, and an unfollow subtracts one but
                        // never goes below zero.
                        String mNum = bean.getAttentionNumber();
                        if (isCollect == 1) {
                            if (TextUtils.isEmpty(mNum)) {
                                bean.setAttentionNumber("1");
                            } else {
                                int num = Integer.parseInt(mNum);
                                num = num + 1;
                                bean.setAttentionNumber("" + num);
                            }
                        } else {
                            if (TextUtils.isEmpty(mNum)) {
                                bean.setAttentionNumber("0");
                            } else {
                                int num = Integer.parseInt(mNum);
                                if (num > 0) {
                                    num = num - 1;
                                    bean.setAttentionNumber("" + num);
                                } else {
                                    bean.setAttentionNumber("0");
                                }
                            }
                        }
                        bean.setIsAttention(isCollect);
                        break;
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**************************************************** EventBus *********************************************/

    @Override
    public void getEventBusData(EventBusMode mode) {
        // Null events are ignored. Only REFRESH_FIRM_COMPANY is handled; other event types fall
        // through.
        if (mode == null) {
            return;
        }
        switch (mode.getEventBusType()) {
            case REFRESH_FIRM_COMPANY:
                // The payload is cast to FirmEventBusBean without a check.
                FirmEventBusBean bean = (FirmEventBusBean) mode.getMode();
                refreshData(bean);
                break;
        }
    }

    private void refreshData(FirmEventBusBean bean) {
        // The row's firm id string is parsed to a long and compared with the event's id. Only the
        // first matching row gets the new certification status.
        if (CollectionUtils.isNotEmpty(mList)) {
            for (FirmListVO.ListBean listBean : mList) {
                if (Long.parseLong(listBean.getFirmId()) == bean.getFirmId()) {
                    listBean.setIsAttestation(bean.getStatus());
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /*************************************************** EventBus **********************************************/

    @Override
    protected String setTopBarTitle() {
        return "查找公司";
    }

    @Override
    protected void onDestroy() {
        // Unregisters again here in case no usable fix ever arrived.
        BDLocationManager.getInstance().unregisterLocationListener(this);
        super.onDestroy();
    }

    /**
     * Parses the bundled province tree on a worker thread and appends it on the main thread after
     * the three fixed entries, so provinceList.size() > 3 means the file has loaded. If a location
     * fix came first, slot 2 is filled here; otherwise onLocation fills it. Whichever of the two
     * finishes second selects the located province.
     */
    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            try {
                // Reads the region tree from the app's bundled assets and parses it with Gson into
                // province beans.
                String data = AppUtils.getAssetsJson(BaseApplication.getApp(), "firm_search_area.json");
                List<ProvinceModelBean> list = GsonUtils.getGson().fromJson(data,
                        new TypeToken<List<ProvinceModelBean>>() {
                        }.getType());
                // Merges on the main thread because the static lists are also read by the region
                // adapters and by onLocation there.
                runOnUiThread(() -> {
                    provinceList.addAll(list);
                    // A province name that is already set means the fix came first. onLocation
                    // skipped slot 2 then, so it is filled here with the same two-character match.
                    if (!TextUtils.isEmpty(provinceStr)) {
                        ProvinceModelBean bean = new ProvinceModelBean();
                        String province = provinceStr.substring(0, 2);
                        for (ProvinceModelBean areaBean : provinceList) {
                            if (!areaBean.getName().contains(province)) {
                                continue;
                            }
                            bean.setAreaName("当前区域(省)");
                            bean.setId(2);

                            mThisProvinceId = areaBean.getId();
                            bean.setAreas(areaBean.getChilds());
                            break;
                        }
                        provinceList.set(2, bean);

                        setCurrentLocationChecked();
                    }
                });

            } catch (Exception e) {
                // If reading or parsing fails, only the three fixed entries remain, and
                // setCurrentLocationChecked never selects a location.
                e.printStackTrace();
            }
        }
    }
}
