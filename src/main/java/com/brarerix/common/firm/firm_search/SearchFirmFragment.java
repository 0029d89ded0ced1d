/*
 * Shows a paged, filterable list of firms and the actions available on each row. Filters are
 * picked in three drop-down popups (location, industry, more); the committed choose* fields,
 * together with the page, are what requestList packs into a FirmListDTO for the presenter. The
 * presenter's callbacks (requestListSuccess, requestTeamSuccess, requestDetailSuccess and the
 * follow and convert callbacks) then update mList and the adapter. The location tree starts with
 * three fixed entries and is completed by a background asset load and by the first location fix,
 * whichever of the two finishes second filling index 2. Row actions store the row index in
 * mClickPos before a request so the later callback can find the row again, and follow or delete
 * changes are also broadcast on EventBus.
 */
package com.brarerix.common.firm.firm_search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import android.view.ViewGroup;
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
import com.brarerix.common.R;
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
import com.brarerix.mvp.BaseMVPFragment;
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
 * Acts as the view of the search screen's presenter, the click target for its header controls, the
 * row and row-child listener of the firm adapter, the listener of the bottom action sheet, and a
 * location listener.
 */
public class SearchFirmFragment extends BaseMVPFragment<SearchFirmContract.View, SearchFirmPresenter> implements
        SearchFirmContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BottomDialog.OnListener, LocationListener, BaseQuickAdapter.OnItemClickListener {

    public static final String TAG = "SearchFirmFragment";

    private RelativeLayout mRlBack, mRlSearchDel;
    private EditText mEtSearch;
    private ConstraintLayout mClLocation;
    private ConstraintLayout mClIndustries;
    private ConstraintLayout mClMore;
    private ConstraintLayout mClSearch;
    private TextView mTvLocation;
    private TextView mTvIndustries;
    private TextView mTvMore;
    private ImageView mIvLocation;
    private ImageView mIvIndustries;
    private ImageView mIvMore;
    private TextView mTvResultNumber;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * The name filter sent with every list request is taken from this public field; the search
     * edit text's content is not copied into it anywhere in this class.
     */
    public String searchText;
    /**
     * Page number of the next list request, starting at 1. Refresh, text changes and any request
     * with loading reset it to 1, and load-more increments it before requesting.
     */
    public int mPage = 1;
    private FirmAdapter mAdapter;
    /**
     * Backing list of the result adapter. initAdapter replaces it with a fresh list and hands that
     * same instance to the adapter, so later clear/addAll calls here are what the adapter
     * displays.
     */
    private List<FirmListVO.ListBean> mList = new ArrayList<>();
    /**
     * Page size sent with each request; with 5 rows per page, a total of 12 firms gives 3 pages.
     */
    private int mPageSize = 5;

    /**
     * Follow state of the firm whose action sheet is open, copied from the team response. 0 makes
     * sheet entry 0 a follow request; any other value makes it an unfollow request.
     */
    private int collectType;
    /**
     * Row index shared between a user action and its asynchronous callback. It is set before
     * requestDetail or requestTeam, then read by the success, delete, follow and convert handlers
     * to reach the same row in mList.
     */
    private int mClickPos;

    /**
     * Kept as a field, unlike the other two popups, so setCurrentLocationChecked can tell whether
     * the location popup is showing and refresh its three columns.
     */
    private PopupWindow popLocation;
    /**
     * Static location tree shared by every instance of this fragment. Index 0 is "all regions" (id
     * 0), index 1 is "nearby" (id 1), index 2 is the current-province slot (id 2), and provinces
     * parsed from the asset file follow from index 3.
     */
    private static List<ProvinceModelBean> provinceList = new ArrayList<>();
    /**
     * Middle column of the location popup. It holds the children of whichever province entry is
     * checked and is refilled in place, because the adapter keeps a reference to this same list.
     */
    private static List<ProvinceModelBean.ChildsBeanX> cityList = new ArrayList<>();
    /**
     * Right column of the location popup, holding the children of the checked city and refilled in
     * place like cityList.
     */
    private static List<ProvinceModelBean.ChildsBeanX.ChildsBean> areaList = new ArrayList<>();
    /**
     * Draft selection inside the location popup. provinceId, cityId and areaId change as the user
     * taps, and are copied into the choose* fields only when a choice is final; the popup's
     * opening code resets them from the committed values.
     */
    private int provinceId = 0;
    private int cityId = 0;
    private int areaId = 0;
    /**
     * Draft ids of the more-filters popup, written on each grid tap. The confirm button reads the
     * selected flags rather than these fields.
     */
    private int sizeId = 0;
    private int moneyId = 0;
    private int timeId = 0;
    /**
     * Committed location filter read by requestList. The default of 2 selects the current-province
     * slot, so the first requests use mThisProvinceId as the province code.
     */
    private int chooseProvinceId = 2;
    private int chooseCityId = 0;
    private int chooseAreaId = 0;
    private int chooseSizeId = 0;
    private int chooseMoneyId = 0;
    private int chooseTimeId = 0;
    /**
     * Display names of the committed more-filters; confirm concatenates the non-zero ones into the
     * tab label.
     */
    private String chooseSizeName = "";
    private String chooseMoneyName = "";
    private String chooseTimeName = "";
    /**
     * Committed industry id; 0 matches the "all industries" entry that requestIndustryListSuccess
     * places first.
     */
    private int chooseIndustryId;
    /**
     * Industry choices shown in the industry popup, filled by requestIndustryListSuccess. Until
     * that response arrives the popup opens empty.
     */
    private List<IndustryModelBean> industryList = new ArrayList<>();
    private FirmProvinceAdapter provinceAdapter;
    private FirmCityAdapter cityAdapter;
    private FirmAreaAdapter areaAdapter;
    private List<SelectionModel> sizeList = new ArrayList<>();
    private List<SelectionModel> moneyList = new ArrayList<>();
    private List<SelectionModel> timeList = new ArrayList<>();
    /**
     * Teams in which the current firm can still be made a customer, rebuilt on each team response
     * and passed to the team picker.
     */
    private List<TeamBean> mCustomerList = new ArrayList<>();
    /**
     * Teams in which the current firm can still be made a clue, rebuilt alongside mCustomerList.
     */
    private List<TeamBean> mClueList = new ArrayList<>();


    /**
     * Coordinates of the first location fix as strings: mLatX holds the longitude and mLatY the
     * latitude. They are sent only when the nearby filter is active.
     */
    private String mLatX, mLatY;
    /**
     * Province and city names from the location fix. Their first two characters are matched
     * against the asset names, and a non-empty provinceStr tells the asset loader that the
     * location has already arrived.
     */
    private String provinceStr, cityStr;
    /**
     * Province id of the province matched for the current location, sent as the province code
     * whenever chooseProvinceId is 2. It stays 0 until a match is found.
     */
    private int mThisProvinceId;

    /**
     * Row click handler in the SwipeRecyclerView listener form. Its positions include the header
     * row, so it shifts them by one before indexing mList.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            //扣除头部的位置
            if (position > 0) {
                // Any position above the header is shifted down by one; for example, adapter
                // position 3 becomes mList index 2. Position 0 is left unchanged.
                position--;
            }
            // A position equal to the list size is the footer row, which has no firm behind it.
            if (!CollectionUtils.isEmpty(mAdapter.getData()) && position != mList.size()) {
                mClickPos = position;
                mPresenter.requestDetail(mList.get(position).getFirmId());
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.common_firm_activity_search_firm;
    }

    /**
     * Binds the views of the search layout and registers this fragment on the default EventBus, so
     * getEventBusData starts receiving events from here on.
     */
    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        mRlBack = view.findViewById(R.id.rl_back);
        mRlSearchDel = view.findViewById(R.id.rl_search_del);
        mEtSearch = view.findViewById(R.id.et_search);
        mClLocation = view.findViewById(R.id.cl_location);
        mClIndustries = view.findViewById(R.id.cl_industries);
        mClMore = view.findViewById(R.id.cl_more);

        mTvLocation = view.findViewById(R.id.tv_location);
        mTvIndustries = view.findViewById(R.id.tv_industries);
        mTvMore = view.findViewById(R.id.tv_more);

        mIvLocation = view.findViewById(R.id.iv_location);
        mIvIndustries = view.findViewById(R.id.iv_industries);
        mIvMore = view.findViewById(R.id.iv_more);

        mTvResultNumber = view.findViewById(R.id.tv_search_result_number);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        mClSearch = view.findViewById(R.id.cl_search);

        //隐藏搜索控件
        mRlBack.setVisibility(View.GONE);
        // The back button and the search bar are hidden in this layout, but their listeners are
        // still attached in initListener.
        mClSearch.setVisibility(View.GONE);

    }

    /**
     * Starts the location request, builds the adapter and issues the first list request before any
     * location is known. Until a location is resolved, mThisProvinceId is 0, so this first request
     * sends province code 0.
     */
    @Override
    protected void initData(Bundle savedStatus) {

        // The registration must come before any fix can arrive; onLocation unregisters after the
        // first successful fix, and onDestroy unregisters again.
        BDLocationManager.getInstance().registerLocationListener(this);
        initAdapter();
        requestList(true);
        mPresenter.requestIndustryList();

        // A new list replaces the shared static one, so entries parsed by an earlier fragment
        // instance are discarded and the fixed three entries are rebuilt.
        provinceList = new ArrayList<>();
        ProvinceModelBean provinceBean = new ProvinceModelBean();
        provinceBean.setChecked(false);
        provinceBean.setId(0);
        provinceBean.setAreaName("全部区域");
        List<ProvinceModelBean.ChildsBeanX> cityBeanList = new ArrayList<>();
        ProvinceModelBean.ChildsBeanX cityBean = new ProvinceModelBean.ChildsBeanX();
        cityBean.setId(0);
        cityBean.setCheck(false);
        cityBean.setName("全部区域");
        cityBeanList.add(cityBean);
        provinceBean.setAreas(cityBeanList);
        // The same "all regions" city is also added to the static cityList. cityList is not
        // cleared here, although opening the location popup clears and rebuilds it.
        cityList.add(cityBean);
        provinceList.add(provinceBean);
        // The "nearby" entry's children are radius choices. Choosing one commits its id (1, 5, 10
        // or 15) as chooseCityId, which requestList sends as the scope together with the
        // coordinates.
        ProvinceModelBean provinceBean2 = new ProvinceModelBean();
        provinceBean2.setId(1);
        provinceBean2.setAreaName("附近");
        List<ProvinceModelBean.ChildsBeanX> cityBeanList2 = new ArrayList<>();
        ProvinceModelBean.ChildsBeanX cityBean2 = new ProvinceModelBean.ChildsBeanX();
        cityBean2.setId(1);
        cityBean2.setName("1km");
        cityBeanList2.add(cityBean2);
        cityBean2 = new ProvinceModelBean.ChildsBeanX();
        cityBean2.setId(5);
        cityBean2.setName("5km");
        cityBeanList2.add(cityBean2);
        cityBean2 = new ProvinceModelBean.ChildsBeanX();
        cityBean2.setId(10);
        cityBean2.setName("10km");
        cityBeanList2.add(cityBean2);
        cityBean2 = new ProvinceModelBean.ChildsBeanX();
        cityBean2.setId(15);
        cityBean2.setName("15km");
        cityBeanList2.add(cityBean2);
        provinceBean2.setAreas(cityBeanList2);
        provinceList.add(provinceBean2);

        // Placeholder for the current province at index 2. It is checked by default to match
        // chooseProvinceId = 2 and has no children until the location and the asset data are both
        // available and it is replaced.
        ProvinceModelBean provinceBean3 = new ProvinceModelBean();
        provinceBean3.setId(2);
        provinceBean3.setAreaName("当前区域(省)");
        provinceBean3.setChecked(true);
        provinceList.add(provinceBean3);

        // The province asset is parsed off the main thread; MyRunnable posts the result back to
        // the UI thread before touching provinceList.
        Thread thread = new Thread(new MyRunnable());
        thread.start();

        // Each SelectionModel is a label, a string id and a selected flag. Id "0" means no
        // restriction, and the ids are parsed to int when sent as firmScale.
        sizeList.add(new SelectionModel("不限", "0", true));
        sizeList.add(new SelectionModel("0-19人", "1", false));
        sizeList.add(new SelectionModel("20-49人", "2", false));
        sizeList.add(new SelectionModel("50-99人", "3", false));
        sizeList.add(new SelectionModel("100-499人", "4", false));
        sizeList.add(new SelectionModel("500-999人", "5", false));
        sizeList.add(new SelectionModel("1000人以上", "6", false));

        // Registered-capital buckets; the string ids are parsed to int and sent as
        // registeredCapital.
        moneyList.add(new SelectionModel("不限", "0", true));
        moneyList.add(new SelectionModel("100万以下", "20001", false));
        moneyList.add(new SelectionModel("100-200万", "20002", false));
        moneyList.add(new SelectionModel("200-500万", "20003", false));
        moneyList.add(new SelectionModel("500-1000万", "20004", false));
        moneyList.add(new SelectionModel("1000-5000万", "20005", false));
        moneyList.add(new SelectionModel("5000万以上", "20006", false));

        // Establishment-time buckets, sent the same way as establishedTime.
        timeList.add(new SelectionModel("不限", "0", true));
        timeList.add(new SelectionModel("1年内", "30001", false));
        timeList.add(new SelectionModel("1-2年", "30002", false));
        timeList.add(new SelectionModel("2-3年", "30003", false));
        timeList.add(new SelectionModel("3-5年", "30004", false));
        timeList.add(new SelectionModel("5-10年", "30005", false));

        // The search still runs with GPS off; only a toast is shown, and the nearby and
        // current-province filters depend on a fix arriving.
        if (!BDLocationManager.getInstance().isGpsEnable()) {
            ToastUtils.show(R.string.gps_closed_note);
        }

    }

    /**
     * Builds the result adapter with an empty view, a footer and one header. The adapter's data
     * and mList become the same list instance.
     */
    private void initAdapter() {
        mAdapter = new FirmAdapter();
        mList = new ArrayList<>();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据"));
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        // The check keeps the header from being added twice if this method runs again on the same
        // adapter.
        if (mAdapter.getHeaderLayout() == null) {
            mAdapter.addHeaderView(getHeaderView());
        }
    }

    private View getHeaderView() {
        return getLayoutInflater().inflate(R.layout.firm_search_rv_header, null);
    }

    /**
     * The total shown in the header is the server-side total, not the number of rows loaded so
     * far.
     */
    private void setHeaderItemCount(FirmListVO firmListVO) {
        LinearLayout headerLayout = mAdapter.getHeaderLayout();
        if (null != headerLayout) {
            TextView mTvResultNumber = headerLayout.findViewById(R.id.tv_search_result_number);
            mTvResultNumber.setText(firmListVO.getTotal() + "");
        }
    }

    /**
     * Wires the header controls, the search field, the row listeners and
     * pull-to-refresh/load-more. Every path ends in requestList, with the page reset to 1 except
     * for load-more.
     */
    @Override
    protected void initListener() {
        mRlBack.setOnClickListener(this);
        mRlSearchDel.setOnClickListener(this);
        mClLocation.setOnClickListener(this);
        mClIndustries.setOnClickListener(this);
        mClMore.setOnClickListener(this);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the field holds text.
                if (TextUtils.isEmpty(s)) {
                    mRlSearchDel.setVisibility(View.GONE);
                } else {
                    mRlSearchDel.setVisibility(View.VISIBLE);
                }
                // Every edit restarts from page 1 without a loading indicator, so each keystroke
                // issues a new request.
                mPage = 1;
                requestList(false);
            }
        });

        // Enter closes the keyboard and requests page 1 with loading. Returning false lets the key
        // event continue to the edit text.
        mEtSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                //隐藏键盘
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
                // Load-more requests the next page; requestListSuccess appends it because mPage is
                // no longer 1.
                mPage++;
                requestList(false);

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                requestList(false);

            }
        });
    }


    /**
     * Builds the FirmListDTO from the committed filters and the current page and hands it to the
     * presenter. hasLoading both forces page 1 and is forwarded to the presenter together with the
     * refresh layout.
     */
    public void requestList(boolean hasLoading) {

        if (hasLoading) {
            mPage = 1;
        }

        FirmListDTO dto = new FirmListDTO();
        dto.setFirmName(searchText);
        dto.setPageNum(mPage);
        dto.setPageSize(mPageSize);
        // Nearby mode (chooseProvinceId 1) drops all region codes and sends the coordinates, with
        // the chosen radius id as the scope. For example, picking "5km" sends scope 5 with codes
        // 0/0/0.
        if (chooseProvinceId == 1) {
            dto.setProvinceCode(0);
            dto.setCityCode(0);
            dto.setAreaCode(0);
            dto.setLatX(mLatX);
            dto.setLatY(mLatY);
            dto.setScope(chooseCityId);
        } else {
            // Otherwise the region codes are sent with scope 0. The current-province slot (2) is
            // translated to mThisProvinceId; any other id, including 0 for all regions, is sent as
            // the province code itself.
            if (chooseProvinceId == 2)
                dto.setProvinceCode(mThisProvinceId);
            else
                dto.setProvinceCode(chooseProvinceId);
            dto.setCityCode(chooseCityId);
            dto.setAreaCode(chooseAreaId);
            dto.setScope(0);
        }
        // Industry and the three more-filters are sent in every mode; 0 means unrestricted for
        // each of them.
        dto.setIndustryId(chooseIndustryId);
        dto.setFirmScale(chooseSizeId);
        dto.setRegisteredCapital(chooseMoneyId);
        dto.setEstablishedTime(chooseTimeId);
        mPresenter.requestList(mRefreshLayout, hasLoading, dto);

    }

    /**
     * Handles one page of results: page 1 replaces the list and later pages append to it. Every
     * row is then normalised for the news display, and load-more is enabled only while pages
     * remain.
     */
    @Override
    public void requestListSuccess(FirmListVO firmListVO) {
        if (firmListVO == null) return;

        // The count is written into the header row here and into the layout's own count view
        // further down.
        setHeaderItemCount(firmListVO);

        // Only the first page clears old rows, so a refresh or a new filter never mixes with stale
        // results.
        if (mPage == 1) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(firmListVO.getList())) {
            mList.addAll(firmListVO.getList());
        }

        //兼容企业动态的显示
        for (FirmListVO.ListBean listBean : mList) {
            // The loop covers all rows, including rows from earlier pages, so they are
            // re-normalised on every page. productId is reset to empty first, so a row without
            // product details ends up with an empty product id.
            listBean.setProductId("");
            FirmListVO.ListBean.SecondaryMenuChildDetailVOBean secondaryMenuChildDetailVO = listBean.getSecondaryMenuChildDetailVO();
            if (secondaryMenuChildDetailVO != null) {
                FirmListVO.ListBean.SecondaryMenuChildDetailVOBean.MenuChildBean menuChild = secondaryMenuChildDetailVO.getMenuChild();
                if (menuChild != null) {
                    // menuId and menuChildId are stored as strings because the news click passes
                    // them as string extras to the detail screen.
                    listBean.setMenuId(menuChild.getMenuId() + "");
                    listBean.setMenuChildId(menuChild.getMenuChildId() + "");
                    // When the menu child has a product, the news line shows the product name;
                    // when it has no product but has an official file, it shows the menu child's
                    // title; otherwise the news text is not set here.
                    if (menuChild.getProductId() != null) {
                        listBean.setProductId(menuChild.getProductId().toString());

                        FirmListVO.ListBean.SecondaryMenuChildDetailVOBean.MenuChildBean.ProductDetail productDetail = menuChild.getProductDetail();
                        if (productDetail != null) {
                            listBean.setShowNews(productDetail.getProductName());
                        }

                    } else {
                        if (menuChild.getOfficialFile() != null) {
                            listBean.setShowNews(menuChild.getMenuChildTitle());
                        }

                    }
                }


            }


        }


        // A full notify is used because the normalisation loop may have changed any row, not only
        // the new ones.
        mAdapter.notifyDataSetChanged();
        mTvResultNumber.setText(firmListVO.getTotal() + "");
        // Load-more stays on only while the current page is below the page count; for example,
        // with 3 pages, after page 3 arrives further load-more is disabled.
        if (mPage >= firmListVO.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }

    }

    /**
     * 分享
     */
    private void share(FirmListVO.ListBean firmBean, String inviteText) {
        // Builds the share payload for inviting someone to certify the firm. The title combines
        // the current user's name with the firm name, and the link points at the web detail page
        // with the firm and team ids as query parameters.
        FirmWebShareInfoBean shareBean = new FirmWebShareInfoBean();
        String firmName = SharedUtils.getUserName() + "邀请你认证" + firmBean.getFirmName();
        shareBean.setFirmName(firmName);
        shareBean.setType(0);
        shareBean.setLogoUrl(firmBean.getLogo());

        String url = SystemConfig.CURRENT_URL_WEB_VIEW +
                "/share/enterprise-detail?" +
                "firmId=" + firmBean.getFirmId() + "&teamId=" + firmBean.getTeamId();
        shareBean.setUrl(url);

        // The share helper is registered with WeChat for this context before being passed to the
        // dialog that performs the share.
        ShareUtil shareUtil = new ShareUtil();
        shareUtil.regToWX(getContext());
        FirmWebShareDialog dialog = new FirmWebShareDialog(getActivity())
                .setData(shareBean, inviteText)
                .setShareUtil(shareUtil);
        dialog.show();
    }

    /**
     * BaseQuickAdapter's row click, used for opening the firm detail. It remembers the row and
     * asks for the detail; requestDetailSuccess then opens the detail screen or removes a deleted
     * firm.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks on an empty list or on a position equal to the list size (beyond the last firm
        // row) are ignored.
        if (CollectionUtils.isEmpty(mAdapter.getData()) || position == mList.size()) {
            return;
        }

        this.mClickPos = position;
        mPresenter.requestDetail(mList.get(position).getFirmId());
    }

    /**
     * Dispatches the header controls. The three filter tabs highlight themselves, re-sync their
     * popup's check marks from the committed filters, and open their popup; the clear button
     * empties the field and reloads page 1.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == mRlBack.getId()) {

        } else if (v.getId() == mRlSearchDel.getId()) {
            mEtSearch.setText("");
            requestList(true);
        } else if (v.getId() == mClLocation.getId()) {
            // The highlight is undone by the popup's dismiss listener through setDefault.
            setSelect(mTvLocation, mIvLocation);
            // Drafts start from the committed values, so a popup closed without a final choice
            // leaves the active filter unchanged the next time it opens.
            provinceId = chooseProvinceId;
            cityId = chooseCityId;
            areaId = chooseAreaId;

            // Fresh empty beans act as "nothing found": if no province id matches, pBean has no
            // children and both columns stay empty.
            ProvinceModelBean pBean = new ProvinceModelBean();
            ProvinceModelBean.ChildsBeanX cBean = new ProvinceModelBean.ChildsBeanX();
            for (ProvinceModelBean provinceBean : provinceList) {
                if (chooseProvinceId == provinceBean.getId()) {
                    provinceBean.setChecked(true);
                    pBean = provinceBean;
                } else {
                    provinceBean.setChecked(false);
                }
            }

            // The columns are rebuilt from the committed province and city, so the popup reopens
            // showing the path that is currently applied.
            cityList.clear();
            areaList.clear();
            if (pBean.getChilds() != null && pBean.getChilds().size() != 0) {
                cityList.addAll(pBean.getChilds());
                for (ProvinceModelBean.ChildsBeanX cityBean : cityList) {
                    if (chooseCityId == cityBean.getId()) {
                        cityBean.setCheck(true);
                        cBean = cityBean;
                    } else {
                        cityBean.setCheck(false);
                    }
                }
            }

            // cBean stays an empty bean when no city matched, leaving the area column empty.
            if (cBean.getChilds() != null && cBean.getChilds().size() != 0) {
                areaList.addAll(cBean.getChilds());
                for (ProvinceModelBean.ChildsBeanX.ChildsBean areaBean : areaList) {
                    if (chooseAreaId == areaBean.getId()) {
                        areaBean.setCheck(true);
                    } else {
                        areaBean.setCheck(false);
                    }
                }
            }

            initPopLocation();
        } else if (v.getId() == mClIndustries.getId()) {

            setSelect(mTvIndustries, mIvIndustries);

            initPopIndustries();
        } else if (v.getId() == mClMore.getId()) {
            setSelect(mTvMore, mIvMore);

            // The selected flags may have been changed by taps in a popup that was dismissed
            // without confirming; they are reset here from the committed ids before the popup is
            // shown again.
            for (SelectionModel m : sizeList) {
                if (Integer.valueOf(m.getId()) == chooseSizeId)
                    m.setSelected(true);
                else
                    m.setSelected(false);
            }
            for (SelectionModel m : moneyList) {
                if (Integer.valueOf(m.getId()) == chooseMoneyId)
                    m.setSelected(true);
                else
                    m.setSelected(false);
            }
            for (SelectionModel m : timeList) {
                if (Integer.valueOf(m.getId()) == chooseTimeId)
                    m.setSelected(true);
                else
                    m.setSelected(false);
            }

            initPopMore();
        }
    }

    /**
     * Builds and shows the three-column location picker under the location tab. A new PopupWindow
     * and adapters are created on each open, all bound to the shared static lists.
     */
    protected void initPopLocation() {
        View popSettingView = getLayoutInflater().inflate(R.layout.common_firm_pop_location, null, false);
        popSettingView.setFocusable(true);
        popSettingView.setFocusableInTouchMode(true);
        // The popup is created focusable so it receives the back key handled below.
        popLocation = new PopupWindow(popSettingView, ViewGroup.LayoutParams.MATCH_PARENT,
                -100, true);
        popLocation.setTouchable(true);
        popLocation.setFocusable(true);
        // A background drawable is set on the popup window together with the touchable and
        // focusable flags.
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#80000000"));
        popLocation.setBackgroundDrawable(dw);

        popSettingView.setOnKeyListener((v, keyCode, event) -> {
            //按下返回键时，取消
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                popLocation.dismiss();
                return true;
            } else {
                return false;
            }
        });

        // Any dismissal, whether by selection, back key or touch, resets the tab to its default
        // look.
        popLocation.setOnDismissListener(() -> {
            setDefault(mTvLocation, mIvLocation);
        });

        //触摸弹窗区域时关闭
        popSettingView.setOnTouchListener((v, event) -> {
            // Touches on the popup's root view close it; returning false still lets the event
            // reach the views underneath.
            if (popLocation != null && popLocation.isShowing()) {
                popLocation.dismiss();
            }
            return false;
        });


        SwipeRecyclerView recyclerView1 = popSettingView.findViewById(R.id.recycler_view_1);
        provinceAdapter = new FirmProvinceAdapter();
        recyclerView1.setLayoutManager(new LinearLayoutManager(getContext()));

        SwipeRecyclerView recyclerView2 = popSettingView.findViewById(R.id.recycler_view_2);
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        cityAdapter = new FirmCityAdapter();

        SwipeRecyclerView recyclerView3 = popSettingView.findViewById(R.id.recycler_view_3);
        recyclerView3.setLayoutManager(new LinearLayoutManager(getContext()));
        areaAdapter = new FirmAreaAdapter();

        // Province column: switches the middle column to the tapped province's children and clears
        // the area column. Nothing is committed here; the filter changes only when a city or area
        // tap finalises it.
        recyclerView1.setOnItemClickListener((view, position) -> {
            ProvinceModelBean bean = provinceList.get(position);
            // Re-tapping the checked province does nothing, which keeps the current city and area
            // check marks.
            if (bean.isChecked()) return;

            provinceId = bean.getId();
            for (ProvinceModelBean provinceBean : provinceList) {
                if (provinceBean.getId() == bean.getId()) {
                    provinceBean.setChecked(true);
                    // Both columns are cleared inside the loop for the matching province only, and
                    // the city column is refilled with that province's children.
                    cityList.clear();
                    areaList.clear();
                    if (provinceBean.getChilds() != null && provinceBean.getChilds().size() != 0) {
                        cityList.addAll(provinceBean.getChilds());
                    }
                } else
                    provinceBean.setChecked(false);
            }
            // The city and area beans belong to the shared tree, so their check flags are cleared
            // to keep stale marks from earlier selections from showing.
            for (ProvinceModelBean.ChildsBeanX cityBean : cityList)
                cityBean.setCheck(false);
            for (ProvinceModelBean.ChildsBeanX.ChildsBean areaBean : areaList)
                areaBean.setCheck(false);

            provinceAdapter.notifyDataSetChanged();
            cityAdapter.notifyDataSetChanged();
            areaAdapter.notifyDataSetChanged();
        });

        // City column. Under "all regions" (0) or "nearby" (1) a city tap is final and commits
        // immediately. Under a real province it opens that city's areas, and commits only if the
        // "all" city (id 0) was chosen.
        recyclerView2.setOnItemClickListener((view, position) -> {
            ProvinceModelBean.ChildsBeanX bean = cityList.get(position);
            // For nearby, the committed city id is the radius (for example 10 for "10km") and the
            // area is forced to 0; for all regions it is 0.
            if (provinceId == 0 || provinceId == 1) {
                for (ProvinceModelBean.ChildsBeanX cityBean : cityList) {
                    if (cityBean.getId() == bean.getId()) {
                        cityBean.setCheck(true);
                        areaList.clear();
                    } else
                        cityBean.setCheck(false);
                }
                cityAdapter.notifyDataSetChanged();
                areaAdapter.notifyDataSetChanged();
                mTvLocation.setText(bean.getName());
                popLocation.dismiss();

                cityId = bean.getId();
                areaId = 0;

                chooseProvinceId = provinceId;
                chooseCityId = cityId;
                chooseAreaId = 0;

                requestList(true);
            } else {
                // Under a real province, tapping the city that is already checked is ignored, so
                // its area column and area checks are kept.
                if (bean.isCheck()) return;

                for (ProvinceModelBean.ChildsBeanX cityBean : cityList) {
                    if (cityBean.getId() == bean.getId()) {
                        cityBean.setCheck(true);
                        areaList.clear();
                        if (cityBean.getChilds() != null && cityBean.getChilds().size() != 0) {
                            areaList.addAll(cityBean.getChilds());
                        }
                    } else
                        cityBean.setCheck(false);
                }
                for (ProvinceModelBean.ChildsBeanX.ChildsBean areaBean : areaList)
                    areaBean.setCheck(false);

                cityAdapter.notifyDataSetChanged();
                areaAdapter.notifyDataSetChanged();

                //至此，需要知道中间选择的是什么
                cityId = bean.getId();

                //如果中间选择全部，那么筛选条件就显示省
                if (cityId == 0) {
                    // Choosing the "all" city (id 0) commits the province with city 0 and area 0
                    // and labels the tab with that entry's name. Any other city waits for an area
                    // tap.
                    chooseProvinceId = provinceId;
                    chooseCityId = cityId;
                    areaId = 0;
                    chooseAreaId = 0;

                    mTvLocation.setText(bean.getName());
                    popLocation.dismiss();

                    //加载结果列表
                    requestList(true);
                }
            }
        });


        // Area column: a tap is always final. It commits the draft province and city together with
        // the tapped area, relabels the tab with the area name and reloads page 1.
        recyclerView3.setOnItemClickListener((view, position) -> {
            ProvinceModelBean.ChildsBeanX.ChildsBean bean = areaList.get(position);
            // Committing copies the drafts, so this relies on provinceId and cityId having been
            // set by earlier taps or reset from the committed values when the popup opened.
            areaId = bean.getId();
            chooseProvinceId = provinceId;
            chooseCityId = cityId;
            chooseAreaId = areaId;
            for (ProvinceModelBean.ChildsBeanX.ChildsBean areaBean : areaList) {
                if (areaBean.getId() == bean.getId()) {
                    areaBean.setCheck(true);
                    areaAdapter.notifyDataSetChanged();
                } else
                    areaBean.setCheck(false);
            }
            mTvLocation.setText(bean.getName());

            popLocation.dismiss();

            //加载结果列表
            requestList(true);
        });

        // The adapters receive the shared list instances themselves, so the clear/addAll calls in
        // the click handlers show up after each notifyDataSetChanged.
        provinceAdapter.setNewData(provinceList);
        recyclerView1.setAdapter(provinceAdapter);

        cityAdapter.setNewData(cityList);
        recyclerView2.setAdapter(cityAdapter);

        areaAdapter.setNewData(areaList);
        recyclerView3.setAdapter(areaAdapter);

        // Shown directly below the location tab with no offset.
        popLocation.showAsDropDown(mClLocation, 0, 0);
    }

    /**
     * Builds the industry popup. A tap there is final: it checks the tapped entry, relabels the
     * tab, commits chooseIndustryId and reloads page 1.
     */
    protected void initPopIndustries() {
        View popSettingView = getLayoutInflater().inflate(R.layout.common_firm_pop_industries, null, false);
        popSettingView.setFocusable(true);
        popSettingView.setFocusableInTouchMode(true);
        PopupWindow popIndustries = new PopupWindow(popSettingView, ViewGroup.LayoutParams.MATCH_PARENT,
                -100, true);
        popIndustries.setTouchable(true);
        popIndustries.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#80000000"));
        popIndustries.setBackgroundDrawable(dw);

        popSettingView.setOnKeyListener((v, keyCode, event) -> {
            //按下返回键时，取消
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                popIndustries.dismiss();
                return true;
            } else {
                return false;
            }
        });

        popIndustries.setOnDismissListener(() -> {
            setDefault(mTvIndustries, mIvIndustries);
        });

        //触摸弹窗区域时关闭
        popSettingView.setOnTouchListener((v, event) -> {
            if (popIndustries != null && popIndustries.isShowing()) {
                popIndustries.dismiss();
            }
            return false;
        });

        SwipeRecyclerView recyclerView = popSettingView.findViewById(R.id.recycler_view_industries);
        FirmIndustriesAdapter industriesAdapter = new FirmIndustriesAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Check flags are compared by id, so only one entry stays checked after a tap.
        recyclerView.setOnItemClickListener((view, position) -> {
            IndustryModelBean bean = industryList.get(position);

            for (IndustryModelBean industryBean : industryList) {
                if (industryBean.getId() == bean.getId())
                    industryBean.setChecked(true);
                else
                    industryBean.setChecked(false);
            }
            mTvIndustries.setText(industryList.get(position).getIndustryName());

            chooseIndustryId = bean.getId();
            requestList(true);

            popIndustries.dismiss();
        });

        industriesAdapter.setNewData(industryList);
        recyclerView.setAdapter(industriesAdapter);

        popIndustries.showAsDropDown(mClIndustries, 0, 0);
    }

    /**
     * Builds the more-filters popup with three grids (size, capital, establishment time). Taps
     * only move the selected flags; nothing is committed until confirm is pressed, and reset only
     * moves the flags back to the id "0" entries.
     */
    protected void initPopMore() {
        View popSettingView = getLayoutInflater().inflate(R.layout.common_firm_pop_more, null, false);
        popSettingView.setFocusable(true);
        popSettingView.setFocusableInTouchMode(true);
        PopupWindow popMore = new PopupWindow(popSettingView, ViewGroup.LayoutParams.MATCH_PARENT,
                -100, true);
        popMore.setTouchable(true);
        popMore.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#80000000"));
        popMore.setBackgroundDrawable(dw);

        popSettingView.setOnKeyListener((v, keyCode, event) -> {
            //按下返回键时，取消
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                popMore.dismiss();
                return true;
            } else {
                return false;
            }
        });

        popMore.setOnDismissListener(() -> {
            setDefault(mTvMore, mIvMore);
        });

        //触摸弹窗区域时关闭
        popSettingView.setOnTouchListener((v, event) -> {
            if (popMore != null && popMore.isShowing()) {
                popMore.dismiss();
            }
            return false;
        });

        TextView tvReset = popSettingView.findViewById(R.id.tv_reset);
        TextView tvConfirm = popSettingView.findViewById(R.id.tv_confirm);

        SwipeRecyclerView recyclerViewSize = popSettingView.findViewById(R.id.recycler_view_size);
        FirmMoreAdapter sizeAdapter = new FirmMoreAdapter();
        // Each grid shows three choices per row.
        recyclerViewSize.setLayoutManager(new GridLayoutManager(getContext(), 3));

        SwipeRecyclerView recyclerViewMoney = popSettingView.findViewById(R.id.recycler_view_money);
        FirmMoreAdapter moneyAdapter = new FirmMoreAdapter();
        recyclerViewMoney.setLayoutManager(new GridLayoutManager(getContext(), 3));

        SwipeRecyclerView recyclerViewTime = popSettingView.findViewById(R.id.recycler_view_time);
        FirmMoreAdapter timeAdapter = new FirmMoreAdapter();
        recyclerViewTime.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // The tapped entry's id is parsed into sizeId and its name stored in chooseSizeName; the
        // other entries are deselected.
        recyclerViewSize.setOnItemClickListener((view, position) -> {
            SelectionModel bean = sizeList.get(position);

            for (SelectionModel m : sizeList) {
                if (m.getId() == bean.getId()) {
                    sizeId = Integer.valueOf(m.getId());
                    chooseSizeName = m.getName();
                    m.setSelected(true);
                } else
                    m.setSelected(false);
            }
            sizeAdapter.notifyDataSetChanged();
        });

        recyclerViewMoney.setOnItemClickListener((view, position) -> {
            SelectionModel bean = moneyList.get(position);

            for (SelectionModel m : moneyList) {
                if (m.getId() == bean.getId()) {
                    moneyId = Integer.valueOf(m.getId());
                    chooseMoneyName = m.getName();
                    m.setSelected(true);
                } else
                    m.setSelected(false);
            }
            moneyAdapter.notifyDataSetChanged();
        });

        recyclerViewTime.setOnItemClickListener((view, position) -> {
            SelectionModel bean = timeList.get(position);

            for (SelectionModel m : timeList) {
                if (m.getId() == bean.getId()) {
                    timeId = Integer.valueOf(m.getId());
                    chooseTimeName = m.getName();
                    m.setSelected(true);
                } else
                    m.setSelected(false);
            }
            timeAdapter.notifyDataSetChanged();
        });

        sizeAdapter.setNewData(sizeList);
        recyclerViewSize.setAdapter(sizeAdapter);
        moneyAdapter.setNewData(moneyList);
        recyclerViewMoney.setAdapter(moneyAdapter);
        timeAdapter.setNewData(timeList);
        recyclerViewTime.setAdapter(timeAdapter);

        // Reset selects the "no restriction" entry of each group but neither commits nor requests;
        // confirm still has to be pressed.
        tvReset.setOnClickListener(v -> {
            for (SelectionModel m : sizeList) {
                if ("0".equals(m.getId()))
                    m.setSelected(true);
                else
                    m.setSelected(false);
            }
            for (SelectionModel m : moneyList) {
                if ("0".equals(m.getId()))
                    m.setSelected(true);
                else
                    m.setSelected(false);
            }
            for (SelectionModel m : timeList) {
                if ("0".equals(m.getId()))
                    m.setSelected(true);
                else
                    m.setSelected(false);
            }

            sizeAdapter.notifyDataSetChanged();
            moneyAdapter.notifyDataSetChanged();
            timeAdapter.notifyDataSetChanged();
        });

        // Confirm commits the first selected entry of each group as an int id and name, closes the
        // popup and reloads page 1. Because reset and taps keep exactly one entry selected per
        // group, the first one found is the chosen one.
        tvConfirm.setOnClickListener(v -> {
            for (SelectionModel m : sizeList) {
                if (m.isSelected()) {
                    chooseSizeId = Integer.parseInt(m.getId());
                    chooseSizeName = m.getName();
                    break;
                }
            }
            for (SelectionModel m : moneyList) {
                if (m.isSelected()) {
                    chooseMoneyId = Integer.parseInt(m.getId());
                    chooseMoneyName = m.getName();
                    break;
                }
            }
            for (SelectionModel m : timeList) {
                if (m.isSelected()) {
                    chooseTimeId = Integer.parseInt(m.getId());
                    chooseTimeName = m.getName();
                    break;
                }
            }

            popMore.dismiss();
            // The tab label joins the names of the non-zero filters in the order size, capital,
            // time with no separator. For example, size id 2 ("20-49人"), capital 0 and time id
            // 30001 ("1年内") give "20-49人1年内".
            String moreTxt = "";
            if (chooseSizeId != 0)
                moreTxt += chooseSizeName;
            if (chooseMoneyId != 0)
                moreTxt += chooseMoneyName;
            if (chooseTimeId != 0)
                moreTxt += chooseTimeName;

            // When all three are 0 the label falls back to the default "more filters" text.
            if (chooseSizeId == 0 && chooseMoneyId == 0 && chooseTimeId == 0) {
                mTvMore.setText("更多筛选");
            } else {
                mTvMore.setText(moreTxt);
            }

            requestList(true);

        });

        popMore.showAsDropDown(mClMore, 0, 0);
    }

    /**
     * Marks a filter tab as active by switching its text colour and arrow icon; setDefault
     * restores the inactive look.
     */
    private void setSelect(TextView textView, ImageView imageView) {
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color328CFF));
        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_firm_search_select));
    }

    private void setDefault(TextView textView, ImageView imageView) {
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color909399));
        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_firm_search_default));
    }

    /**
     * Handles buttons inside a row: the more button loads the firm's team data for the action
     * sheet, the certify button checks team membership before opening the request screen, the
     * invite button shares a link, and the news name opens the detail screen at that news item.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The team request goes through mClickPos, so requestTeamSuccess and the later sheet
        // choices act on this row.
        if (view.getId() == R.id.rl_more) {
            //判断企业多选弹框的数据
            if (mList.size() == 0) return;

            mClickPos = position;
            FirmTeamDTO dto = new FirmTeamDTO();
            dto.setFirmId(mList.get(position).getFirmId());
            mPresenter.requestTeam(dto);
        } else if (view.getId() == R.id.tv_de_certification) {
            //去认证
            KLog.d("去认证");

            FirmListVO.ListBean firmListVO = mList.get(position);
            // Certification is allowed only when validateTeam accepts the firm name; otherwise a
            // toast asks the user to create or join a team and nothing opens.
            ValidateResult validateResult = RequestFirmActivity.validateTeam(firmListVO.getFirmName());
            boolean validate = validateResult.isValidate();
            if (!validate) {
                ToastUtils.show("您目前不在该团队，无法提交认证，请先创建或加入团队");
                return;
            }
            // The search id produced by validation is passed along with the firm's fields;
            // getTeamId is unboxed with longValue, so the row must carry a team id.
            startActivity(RequestFirmActivity.startRequestFirm(getContext(),
                    firmListVO.getFirmId(),
                    firmListVO.getLogo(), firmListVO.getIsAttestation(), firmListVO.getFirmName(), firmListVO.getTeamId().longValue(), validateResult.getmSearchId(), getActivity()));

        } else if (view.getId() == R.id.tv_invite_other_certification) {
            //邀请其他人去认证
            FirmListVO.ListBean firmBean = mList.get(position);
            share(firmBean, "认证后获得更多权限");

        } else if (view.getId() == R.id.tv_news_name) {
            // Detail type 1 plus the product, menu and menu child ids prepared in
            // requestListSuccess open the detail screen at this news entry; request code 0 routes
            // the result to onActivityResult.
            Intent intent = new Intent();
            intent.putExtra("firm_id", mList.get(position).getFirmId() + "");
            intent.putExtra("firm_detail_type", 1);
            intent.putExtra("firm_product_id", mList.get(position).getProductId());
            intent.putExtra("firm_menu_id", mList.get(position).getMenuId());
            intent.putExtra("firm_menu_child_id", mList.get(position).getMenuChildId());
            startActivityForResult(intent, FirmDetailActivity.class, 0);
        }
    }

    /**
     * Either removes a firm that the server reports as deleted, or builds the bottom action sheet.
     * The sheet always starts with follow or unfollow, then adds "set as customer" and "set as
     * clue" only when some team still allows each conversion.
     */
    @Override
    public void requestTeamSuccess(FirmTeamVO firmTeamVO) {
        // A deleted firm is announced on EventBus with its id before the row is removed, so that
        // other screens can drop it too.
        if (firmTeamVO.getIsDeleted() == 1) {
            firmDelete(mList.get(mClickPos).getFirmId());
            mAdapter.remove(mClickPos);

            ToastUtils.show("该公司已不存在");
        } else {

            List<String> firmList = new ArrayList<>();

            // The follow state is kept in collectType so onSelected can choose between follow and
            // unfollow after the sheet closes.
            collectType = firmTeamVO.getIsAttention();
            if (collectType == 0) {
                firmList.add("+关注");
            } else {
                firmList.add("取消关注");
            }

            // New lists are created on each response, so teams from the previous firm never leak
            // into this firm's picker.
            mCustomerList = new ArrayList<>();
            mClueList = new ArrayList<>();

            //区分客户和线索
            if (firmTeamVO != null && firmTeamVO.getStatusList() != null && firmTeamVO.getStatusList().size() != 0) {
                // A team with isConvertCustomer 0 is a customer candidate and one with
                // isConvertClue 0 is a clue candidate; one team can be in both lists.
                for (TeamBean bean : firmTeamVO.getStatusList()) {
                    if (bean.getIsConvertCustomer() == 0) {
                        mCustomerList.add(bean);
                    }
                    if (bean.getIsConvertClue() == 0) {
                        mClueList.add(bean);
                    }
                }
                if (mCustomerList.size() != 0) {
                    firmList.add("设为客户");
                }
                if (mClueList.size() != 0) {
                    firmList.add("设为线索");
                }
            }

            // The sheet's item positions follow this list, which onSelected relies on: 0 is
            // follow, 1 is customer (or clue when there are no customer candidates), 2 is clue.
            String[] firmArray = new String[firmList.size()];
            firmList.toArray(firmArray);
            new BottomDialog.Builder(getActivity(), false).setList(firmArray).setListener(SearchFirmFragment.this).show();
        }
    }

    /**
     * Only the firm-deleted failure code is handled: the row at mClickPos is announced as deleted
     * and removed, as in the team success path.
     */
    @Override
    public void requestFailureDelete(HttpFailure httpFailure) {
        if (httpFailure != null && httpFailure.getCode() == HttpFailure.FIRM_DELETE) {
            firmDelete(mList.get(mClickPos).getFirmId());
            mAdapter.remove(mClickPos);
        }
    }

    /**
     * Opens the detail screen with the whole detail object, or removes the row when the firm is
     * reported deleted. Request code 0 lets the detail screen report deletes and follow changes
     * back.
     */
    @Override
    public void requestDetailSuccess(FirmDetailVO vo) {
        if (vo == null) return;
        if (vo.getIsDeleted() == 1) {
            //删除/不存在

            ToastUtils.show("该公司已不存在");
            mAdapter.remove(mClickPos);
        } else {

            Intent intent = new Intent();
            intent.putExtra("firm_bean", vo);
            startActivityForResult(intent, FirmDetailActivity.class, 0);
        }
    }

    /**
     * Updates the clicked row after a successful follow: the count, stored as a string, goes up by
     * one with an empty value counted as 0, so "" becomes "1" and "7" becomes "8".
     */
    @Override
    public void requestAddCollectSuccess() {
        ToastNewUtils.show("关注成功");
        String attentionNumber = mList.get(mClickPos).getAttentionNumber();
        if (TextUtils.isEmpty(attentionNumber)) {
            mList.get(mClickPos).setAttentionNumber("1");
        } else {
            int number = Integer.parseInt(attentionNumber) + 1;
            mList.get(mClickPos).setAttentionNumber(number + "");
        }
        mList.get(mClickPos).setIsAttention(1);
        mAdapter.notifyDataSetChanged();

        // Two events follow: a follow-list refresh and a general message refresh, each posted on
        // the default EventBus.
        refreshCollect();
        notifyFragmentRefresh();
    }

    /**
     * Mirrors the follow handler: the count goes down by one but never below 0, and empty becomes
     * "0".
     */
    @Override
    public void requestCancelCollectSuccess() {
        ToastNewUtils.show("取消关注成功");
        String attentionNumber = mList.get(mClickPos).getAttentionNumber();
        if (TextUtils.isEmpty(attentionNumber)) {
            mList.get(mClickPos).setAttentionNumber("0");
        } else {
            int number = Integer.parseInt(attentionNumber);
            if (number > 0) {
                number--;
                mList.get(mClickPos).setAttentionNumber(number + "");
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
     * Posts an EventBus event of type MESSAGE with no payload.
     */
    private void notifyFragmentRefresh() {
        EventBusMode<Object> model = new EventBusMode<>(EventBusType.MESSAGE);
        EventBus.getDefault().post(model);
    }

    /**
     * Handles the chosen action sheet entry using the row saved in mClickPos. The dialog is
     * dismissed first in every case.
     */
    @Override
    public void onSelected(Dialog dialog, int position, String text) {
        dialog.dismiss();
        switch (position) {
            case 0:
                //收藏
                FirmAddConcernDTO dto = new FirmAddConcernDTO();
                dto.setFirmId(mList.get(mClickPos).getFirmId());

                if (collectType == 0) {
                    mPresenter.requestAddCollect(dto);
                } else {
                    mPresenter.requestCancelCollect(dto);
                }
                break;
            // Position 1 is the customer action when customer candidates exist; when they do not,
            // that slot holds "set as clue", so it opens the clue picker instead.
            case 1:
                //设为客户
                if (mCustomerList.size() != 0) {
                    setTeamDialog(0, "选择客户所属团队", mCustomerList);
                } else {
                    setTeamDialog(1, "选择联系人所属团队", mClueList);
                }
                break;

            // Position 2 only exists when both candidate lists were non-empty, so it is always the
            // clue action.
            case 2:
                //设为线索
                setTeamDialog(1, "选择联系人所属团队", mClueList);
                break;

            default:
                break;
        }
    }

    /**
     * Opens the team picker for converting the current firm. type 0 converts to customer with
     * scope 2, type 1 converts to clue with scope 1; the firm's name and contact phone are sent as
     * the team name and phone.
     */
    private void setTeamDialog(int type, String text, List<TeamBean> list) {
        FirmTeamSelectDialog dialog = new FirmTeamSelectDialog(getActivity(), text);
        dialog.setList(list);
        dialog.setCallback(result -> {
            FirmListVO.ListBean firmBean = mList.get(mClickPos);
            ConvertFriendToCustomerOrClueDTO dto = new ConvertFriendToCustomerOrClueDTO();
            dto.setFirmId(firmBean.getFirmId());
            dto.setTeamName(firmBean.getFirmName());
            dto.setPhone(firmBean.getContactPhone());

            // Team ids arrive as strings; blank ones are skipped and the rest are parsed to long,
            // so a non-numeric id would throw here.
            List<Long> teamIdList = new ArrayList<>();
            for (TeamBean bean : result) {
                if (!TextUtils.isEmpty(bean.getTeamId())) {
                    teamIdList.add(Long.parseLong(bean.getTeamId()));
                }
            }
            dto.setTeamIdList(teamIdList);

            if (type == 0) {
                dto.setScope(2);
                mPresenter.setAsCustomer(dto);
            } else if (type == 1) {
                dto.setScope(1);
                mPresenter.setAsClue(dto);
            }
        });
        dialog.show();
    }

    @Override
    public void setAsCustomerSuccess() {
        ToastNewUtils.show("设为客户成功");
    }

    @Override
    public void setAsClueSuccess() {
        ToastNewUtils.show("设为线索成功");
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Rebuilds the industry list with a synthetic "all industries" entry (id 0, checked) in front
     * of the server's list, matching the default chooseIndustryId of 0.
     */
    @Override
    public void requestIndustryListSuccess(List<IndustryModelBean> industryBeanList) {
        industryList.clear();

        IndustryModelBean bean = new IndustryModelBean();
        bean.setId(0);
        bean.setChecked(true);
        bean.setIndustryName("全部行业");
        industryList.add(bean);
        industryList.addAll(industryBeanList);
    }

    /**
     * Handles a location result; an empty message means success. The first successful fix stores
     * the coordinates and names, fills the current-province slot if the asset provinces are
     * already loaded, then stops listening and applies the current location as the filter.
     */
    @Override
    public void onLocation(String message, BDLocation location) {

        if (TextUtils.isEmpty(message)) {
            provinceStr = location.getProvince();
            cityStr = location.getCity();

            Log.d(TAG, "provinceStr = " + provinceStr + ",cityStr = " + cityStr);

            // The strings keep the longitude in mLatX and the latitude in mLatY, and requestList
            // sends them in that order.
            mLatX = location.getLongitude() + "";
            mLatY = location.getLatitude() + "";

            ///添加当前区域的选择
            if (provinceList.size() > 3) {
                // Provinces are matched on the first two characters of the located name. The match
                // fills a new bean with id 2 and the matched province's children, and records the
                // matched real id in mThisProvinceId.
                String provinceName = provinceStr.substring(0, 2);
                ProvinceModelBean pBean = new ProvinceModelBean();
                for (ProvinceModelBean provinceBean : provinceList) {
                    if (provinceBean.getName().contains(provinceName)) {
                        pBean.setAreaName("当前区域(省)");
                        pBean.setId(2);
                        mThisProvinceId = provinceBean.getId();
                        pBean.setAreas(provinceBean.getChilds());
                        break;
                    }
                }
                // If no province matches, index 2 is replaced by an empty bean that still has no
                // id set and no children.
                provinceList.set(2, pBean);
            }

            // Listening stops after the first successful fix, so later fixes do not override a
            // filter the user picked.
            BDLocationManager.getInstance().unregisterLocationListener(this);

            setCurrentLocationChecked();
        } else {
            ToastUtils.show(message);
        }
    }

    /**
     * Makes the current-province slot the committed location. Inside it, the first city whose name
     * contains the first two characters of the located city is checked, and that city's first area
     * (or the city alone) becomes the filter before page 1 is reloaded.
     */
    private void setCurrentLocationChecked() {
        for (int i = 0; i < provinceList.size(); i++) {
            ProvinceModelBean bean = provinceList.get(i);
            bean.setChecked(i == 2);
        }
        // The province is committed unconditionally, while the city, area, label and reload below
        // happen only when the slot has children.
        chooseProvinceId = 2;

        provinceId = 2;
        List<ProvinceModelBean.ChildsBeanX> childsBeanX = provinceList.get(2).getChilds();

        // Without children (no matched province) nothing else changes, and no new request is made
        // here.
        if (childsBeanX != null && childsBeanX.size() > 0) {
            cityList.clear();
            cityList.addAll(childsBeanX);
            // Only the first matching city is checked; the flag keeps later cities that also
            // contain the same two characters unchecked.
            String cstr = cityStr.substring(0, 2);
            boolean ischeckd = false;
            ProvinceModelBean.ChildsBeanX childsBeanX1 = null;
            for (ProvinceModelBean.ChildsBeanX bean : cityList) {
                if (bean.getName().contains(cstr) && !ischeckd) {
                    bean.setCheck(true);
                    ischeckd = true;
                    cityId = bean.getId();
                    chooseCityId = cityId;
                    childsBeanX1 = bean;
                } else {
                    bean.setCheck(false);
                }
            }

            // When no city matched, the city ids keep their previous values and the area column is
            // left as it was.
            if (childsBeanX1 != null) {
                List<ProvinceModelBean.ChildsBeanX.ChildsBean> childsBeans = childsBeanX1.getChilds();
                areaList.clear();
                // A matched city with no areas is applied on its own and its name is shown.
                if (childsBeans == null || childsBeans.size() <= 0) {
                    areaId = 0;
                    chooseAreaId = areaId;
                    mTvLocation.setText(childsBeanX1.getName());
                } else {
                    areaList.addAll(childsBeans);
                    for (int i = 0; i < areaList.size(); i++) {
                        ProvinceModelBean.ChildsBeanX.ChildsBean bean = areaList.get(i);
                        bean.setCheck(i == 0);
                    }
                    // With areas present, the first area is preselected and committed, and the tab
                    // shows its name.
                    areaId = areaList.get(0).getId();
                    chooseAreaId = areaId;
                    mTvLocation.setText(areaList.get(0).getName());
                }
            }

            // Reloads page 1 with the location-based filter.
            requestList(true);

            // The column adapters exist only after the popup has been opened once, so they are
            // refreshed only while it is showing.
            if (popLocation != null && popLocation.isShowing()) {
                provinceAdapter.notifyDataSetChanged();
                cityAdapter.notifyDataSetChanged();
                areaAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Posts an event asking listeners to refresh the followed-firms data.
     */
    private void refreshCollect() {
        EventBusMode<Object> model = new EventBusMode<>(EventBusType.REFRESH_FIRM_COLLECT);
        EventBus.getDefault().post(model);
    }

    /**
     * Broadcasts a deleted firm's id on EventBus so that other screens can drop it as well.
     */
    private void firmDelete(String id) {
        EventBusMode<Object> model = new EventBusMode<>(EventBusType.FIRM_DELETE);
        model.setMode(id);
        EventBus.getDefault().post(model);
    }

    /**
     * Applies what the detail screen reports back for request code 0 with RESULT_OK: a firm delete
     * id removes the first row with that id, otherwise a follow id updates that row's count and
     * state.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case Activity.RESULT_OK:

                switch (requestCode) {
                    case 0:
                        // The delete extra is checked first, so a result carrying both extras only
                        // removes the row.
                        if (!TextUtils.isEmpty(data.getStringExtra("firm_delete_id"))) {
                            String firmId = data.getStringExtra("firm_delete_id");
                            for (int j = 0; j < mList.size(); j++) {
                                if (firmId.equals(mList.get(j).getFirmId())) {
                                    mAdapter.remove(j);
                                    break;
                                }
                            }
                        } else if (!TextUtils.isEmpty(data.getStringExtra("firm_collect_id"))) {
                            String firmId = data.getStringExtra("firm_collect_id");
                            // firm_collect defaults to 0 when missing, which is handled as an
                            // unfollow.
                            int isCollect = data.getIntExtra("firm_collect", 0);
                            for (FirmListVO.ListBean bean : mList) {
                                if (firmId.equals(bean.getFirmId())) {
                                    String number = bean.getAttentionNumber();
                                    // The count is adjusted the same way as in the follow
                                    // callbacks: empty counts as 0, it goes up by one on follow
                                    // and down by one on unfollow with a floor of 0.
                                    if (isCollect == 1) {
                                        if (TextUtils.isEmpty(number)) {
                                            bean.setAttentionNumber("1");
                                        } else {
                                            bean.setAttentionNumber((Integer.parseInt(number) + 1) + "");
                                        }
                                    } else {
                                        if (TextUtils.isEmpty(number)) {
                                            bean.setAttentionNumber("0");
                                        } else {
                                            int numberInt = Integer.parseInt(number);
                                            if (numberInt > 0) {
                                                bean.setAttentionNumber((numberInt - 1) + "");
                                            } else {
                                                bean.setAttentionNumber("0");
                                            }
                                        }
                                    }
                                    bean.setIsAttention(isCollect);
                                    break;
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }

                break;
            default:
                break;
        }
    }

    /**
     * Only REFRESH_FIRM_COMPANY events are handled; their payload is cast to FirmEventBusBean and
     * applied to the matching row.
     */
    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        if (eventBusMode == null) {
            return;
        }
        switch (eventBusMode.getEventBusType()) {
            case REFRESH_FIRM_COMPANY:
                FirmEventBusBean eventBusBean = (FirmEventBusBean) eventBusMode.getMode();
                refreshData(eventBusBean);
                break;
            default:
                break;
        }
    }

    /**
     * Copies the new certification status onto the first row whose firm id matches. Row ids are
     * strings parsed to long for the comparison, so a non-numeric id would throw.
     */
    private void refreshData(FirmEventBusBean busBean) {
        KLog.d("busBean = " + busBean);
        if (CollectionUtils.isEmpty(mList)) return;
        for (FirmListVO.ListBean bean : mList) {
            if (Long.parseLong(bean.getFirmId()) == busBean.getFirmId()) {
                bean.setIsAttestation(busBean.getStatus());
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * The location listener is unregistered again in case no successful fix arrived before the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        BDLocationManager.getInstance().unregisterLocationListener(this);
        super.onDestroy();
    }

    private void attentionNumberCut() {

    }


    /**
     * Background task that loads the province tree from the assets and appends it after the three
     * fixed entries on the UI thread. If the location arrived first, it also fills the
     * current-province slot and applies it.
     */
    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            try {
                String fileName = "firm_search_area.json";
                // Reading and parsing run on the worker thread, and the lists are only touched
                // inside the posted block.
                String inputString = AppUtils.getAssetsJson(BaseApplication.getApp(), fileName);
                final List<ProvinceModelBean> parsed = GsonUtils.getGson().fromJson(inputString, new TypeToken<List<ProvinceModelBean>>() {
                }.getType());

                // Posting through the result list view runs the merge on the main thread, where
                // onLocation and the click handlers also change provinceList.
                mRecyclerView.post(() -> {
                    try {
                        // Appended after index 2, so the parsed provinces start at index 3;
                        // onLocation checks for a size above 3 to know this has happened.
                        provinceList.addAll(parsed);
                        // A non-empty provinceStr means onLocation already ran; that call skipped
                        // the slot fill because the list held only three entries, so the same
                        // matching is done here.
                        if (!TextUtils.isEmpty(provinceStr)) {
                            ProvinceModelBean pBean = new ProvinceModelBean();
                            String provinceName = provinceStr.substring(0, 2);
                            for (ProvinceModelBean bean : provinceList) {
                                if (bean.getName().contains(provinceName)) {
                                    pBean.setAreaName("当前区域(省)");
                                    pBean.setId(2);
                                    mThisProvinceId = bean.getId();
                                    pBean.setAreas(bean.getChilds());
                                    break;
                                }
                            }
                            // Replaces the placeholder at index 2 and then applies it, just as
                            // onLocation does when it runs second.
                            provinceList.set(2, pBean);
                            setCurrentLocationChecked();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
