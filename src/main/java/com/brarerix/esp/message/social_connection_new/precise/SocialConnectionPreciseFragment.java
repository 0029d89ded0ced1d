/*
 * Shows recommended contacts with a filter panel for gender, distance, industry, job title and
 * city, and pages through results fetched by a presenter. Filter choices live in two layers:
 * editable lists bound to the panel's adapters, and committed values that are saved through
 * SharedUtils, restored on start and turned into a search request. Committing or refreshing with a
 * distance filter first waits for a location callback, which stores coordinates and then issues
 * the page-1 request. Presenter callbacks then replace or extend the rows, switch load-more on or
 * off, or roll back the page counter on failure.
 */
package com.brarerix.esp.message.social_connection_new.precise;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.baidusdk.BDLocationManager;
import com.brarerix.baidusdk.LocationListener;
import com.brarerix.base.dialog.YCProvinceAndCityUtils;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.address.select_single_industry.IndustryModel;
import com.brarerix.esp.R;
import com.brarerix.esp.message.social_connection_new.model.SocialConnectionSearchDTO;
import com.brarerix.esp.message.social_connection_new.precise.adapter.IndustryAdapter;
import com.brarerix.esp.message.social_connection_new.precise.adapter.LocationAdapter;
import com.brarerix.esp.message.social_connection_new.precise.adapter.NearAdapter;
import com.brarerix.esp.message.social_connection_new.precise.adapter.PositionAdapter;
import com.brarerix.esp.message.social_connection_new.precise.adapter.SexAdapter;
import com.brarerix.esp.message.social_connections.ConstactsRecommendBean;
import com.brarerix.esp.message.social_connections.ContactRecommendPageBean;
import com.brarerix.esp.message.social_connections.adapter.SocialConnectionAdapter;
import com.brarerix.esp.message.social_request.SocialRequestActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the listener for clicks, adapter child clicks,
 * pull-to-refresh, load-more and location updates, so all these events meet in one instance and
 * share its page and filter state.
 */
public class SocialConnectionPreciseFragment extends
		BaseMVPFragment<SocialConnectionPreciseContract.View, SocialConnectionPrecisePresenter>
		implements SocialConnectionPreciseContract.View, View.OnClickListener,
		BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadMoreListener, LocationListener {

	/**
	 * Request code used when opening the friend-request screen; onActivityResult matches it to
	 * mark the row as requested.
	 */
	public static final int APPLY_FRIEND_REQUEST_CODE = 11;

	private RecyclerView mRecommendRv;
	private SmartRefreshLayout mRefreshLayout;

	private SocialConnectionAdapter mAdapter;
	/**
	 * Rows of the result list; querySuccess replaces or extends them, and acceptSuccess and
	 * onActivityResult edit single rows.
	 */
	private List<ConstactsRecommendBean> mDataList = new ArrayList<>();
	/**
	 * Page number of the latest request; load-more raises it before asking and a failure lowers it
	 * again.
	 */
	private int mCurrentPage = 1;
	/**
	 * Page held just before a refresh reset the counter to 1, so a failed refresh can put it back.
	 */
	private int mPageBeforeRefresh = 1;
	/**
	 * Rows asked for per page.
	 */
	private int mPageCount = 10;

	// 搜索
	private ConstraintLayout mClSearch;
	private RecyclerView mRvSex, mRvIndustry, mRvPosition, mRvLocation, mRvNear;
	private Button mBtnCommit;
	private SexAdapter mAdapterSex;
	private IndustryAdapter mAdapterIndustry;
	private PositionAdapter mAdapterPosition;
	private LocationAdapter mAdapterLocation;
	private NearAdapter mAdapterNear;
	private List<TypeModel> mSexList = new ArrayList<>();
	private List<TypeModel> mNearList = new ArrayList<>();
	/**
	 * Editable industry slots shown in the panel, ending in an empty placeholder slot while fewer
	 * than six are chosen; mSearchIndustryList holds the committed choices with no placeholder.
	 */
	private List<TypeModel> mChooseIndustryList = new ArrayList<>();
	/**
	 * Industry options for the picker dialog, filled when the presenter returns the industry list
	 * and empty until then.
	 */
	private List<TypeModel> mIndustryList = new ArrayList<>();
	private List<TypeModel> mSearchIndustryList = new ArrayList<>();
	/**
	 * Editable job-title slots with "" as the placeholder slot; mSearchPositionList holds the
	 * committed titles.
	 */
	private List<String> mPositionList = new ArrayList<>();
	private List<String> mSearchPositionList = new ArrayList<>();
	/**
	 * Editable city slots built like the industry slots; mSearchLocationList holds the committed
	 * cities whose ids are sent as city ids.
	 */
	private List<TypeModel> mChooseLocationList = new ArrayList<>();
	private List<TypeModel> mSearchLocationList = new ArrayList<>();
	/**
	 * Committed gender and distance ids; an empty string means that filter is off.
	 */
	private String mChooseGender, mChooseCity, mChooseNearRange;
	/**
	 * Coordinates from the last location callback, kept as text and sent only when a distance
	 * filter is set.
	 */
	private String mLatitude;
	private String mLongitude;

	@Override
	protected int getLayoutId() {
		return R.layout.app_fragment_social_connections_precise;
	}

	@Override
	protected void initView(View view) {
		mRecommendRv = view.findViewById(R.id.rv_social_connection_recommend);
		mRefreshLayout = view.findViewById(R.id.social_connection_refreshLayout);

		mClSearch = view.findViewById(R.id.cl_search);
		mRvSex = view.findViewById(R.id.recycler_view_sex);
		mRvIndustry = view.findViewById(R.id.recycler_view_industry);
		mRvPosition = view.findViewById(R.id.recycler_view_position);
		mRvLocation = view.findViewById(R.id.recycler_view_location);
		mRvNear = view.findViewById(R.id.recycler_view_near);
		mBtnCommit = view.findViewById(R.id.btn_commit);
	}

	/**
	 * Restores the committed filters saved by commit, builds the panel lists from them and sets up
	 * the result list before deciding what to show.
	 */
	@Override
	protected void initData(Bundle savedInstanceState) {
		// 获取缓存数据
		mChooseGender = (String) SharedUtils.getData("connection_search_sex", "");
		mChooseNearRange = (String) SharedUtils.getData("connection_search_near", "");
		mSearchIndustryList = SharedUtils.getListData("connection_search_industry_id", TypeModel.class);
		mSearchPositionList = SharedUtils.getListData("connection_search_position", String.class);
		mSearchLocationList = SharedUtils.getListData("connection_search_location", TypeModel.class);


		initSex();
		initNear();
		initIndustry();
		initPosition();
		initLocation();

		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		mRecommendRv.setLayoutManager(layoutManager);
		mAdapter = new SocialConnectionAdapter(mDataList, getContext());
		mRecommendRv.setAdapter(mAdapter);

		// Fetches the picker's industry options ahead of time; the dialog offers whatever
		// mIndustryList holds when it opens.
		mPresenter.requestIndustryList();

		setEmpty(mChooseNearRange);

		// With no saved gender, distance, industry or title the filter panel opens first;
		// otherwise results load straight away with the saved filters.
		if (TextUtils.isEmpty(mChooseGender) && TextUtils.isEmpty(mChooseNearRange) &&
				mSearchIndustryList.size() == 0 && mSearchPositionList.size() == 0) {
			mClSearch.setVisibility(View.VISIBLE);
			mRefreshLayout.setVisibility(View.GONE);
		} else {
			mClSearch.setVisibility(View.GONE);
			mRefreshLayout.setVisibility(View.VISIBLE);
			mCurrentPage = 1;
			// Without a distance filter the request goes out now; with one it waits for onLocation
			// to supply coordinates.
			if (TextUtils.isEmpty(mChooseNearRange)) {
				// 没有附近
				requestList(true);
			} else {
				// 有附近
				if (BDLocationManager.getInstance().isGpsEnable()) {
					BDLocationManager.getInstance().registerConnectionsPreciseLocationListener(this);
				} else {
					// Distance filter with GPS off: rows are cleared and load-more stopped, so the
					// near-specific empty view chosen by setEmpty shows.
					mDataList.clear();
					mAdapter.notifyDataSetChanged();
					mRefreshLayout.setEnableLoadMore(false);
				}
			}
		}
	}

	/**
	 * Picks the empty view: a distance filter with GPS off gets the near-specific layout, every
	 * other case the generic one. It is called on each path that starts a query, so the view
	 * matches the current filter if no rows come back.
	 */
	private void setEmpty(String nearRange) {
		View emptyView;
		if (!TextUtils.isEmpty(nearRange)) {
			if (BDLocationManager.getInstance().isGpsEnable()) {
				emptyView = getLayoutInflater().inflate(R.layout.layout_empty_social_connection, (ViewGroup) mRecommendRv.getParent(), false);
			} else {
				emptyView = getLayoutInflater().inflate(R.layout.layout_empty_social_connection_near, (ViewGroup) mRecommendRv.getParent(), false);
			}
		} else {
			emptyView = getLayoutInflater().inflate(R.layout.layout_empty_social_connection, (ViewGroup) mRecommendRv.getParent(), false);
		}
		mAdapter.setEmptyView(emptyView);
	}

	/**
	 * Builds the two gender options and checks the saved one; taps go through checkedOnClick with
	 * flag 0.
	 */
	private void initSex() {
		mSexList = new ArrayList<>();
		TypeModel sexModel = new TypeModel("1", "男");
		TypeModel otherModel = new TypeModel("0", "女");
		mSexList.add(sexModel);
		mSexList.add(otherModel);
		if (!TextUtils.isEmpty(mChooseGender)) {
			for (TypeModel typeModel : mSexList) {
				if (mChooseGender.equals(typeModel.getDictionaryId())) {
					typeModel.setChecked(true);
				} else {
					typeModel.setChecked(false);
				}
			}
		}
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(RecyclerView.HORIZONTAL);
		mRvSex.setLayoutManager(layoutManager);
		mAdapterSex = new SexAdapter();
		mAdapterSex.setOnItemClickListener((adapter, view, position) -> {
			checkedOnClick(mSexList, position, 0);
		});
		mRvSex.setAdapter(mAdapterSex);
		mAdapterSex.setNewData(mSexList);
	}

	/**
	 * Distance options in km whose ids are compared with the saved range; five grid columns place
	 * all five in one row.
	 */
	private void initNear() {
		mNearList = new ArrayList<>();
		TypeModel _1KM = new TypeModel("1", "1km");
		TypeModel _5KM = new TypeModel("5", "5km");
		TypeModel _10KM = new TypeModel("10", "10km");
		TypeModel _30KM = new TypeModel("30", "30km");
		TypeModel _50KM = new TypeModel("50", "50km");
		mNearList.add(_1KM);
		mNearList.add(_5KM);
		mNearList.add(_10KM);
		mNearList.add(_30KM);
		mNearList.add(_50KM);
		if (!TextUtils.isEmpty(mChooseNearRange)) {
			for (TypeModel typeModel : mNearList) {
				if (mChooseNearRange.equals(typeModel.getDictionaryId())) {
					typeModel.setChecked(true);
				} else {
					typeModel.setChecked(false);
				}
			}
		}
		mRvNear.setLayoutManager(new GridLayoutManager(getContext(), 5));
		mAdapterNear = new NearAdapter();
		mAdapterNear.setOnItemClickListener((adapter, view, position) -> {
			checkedOnClick(mNearList, position, 1);
		});
		mRvNear.setAdapter(mAdapterNear);
		mAdapterNear.setNewData(mNearList);
	}

	/**
	 * Shows the saved industries plus one empty TypeModel as the add slot, capped at six slots:
	 * three saved give four slots, six saved give six with no add slot.
	 */
	private void initIndustry() {
		mChooseIndustryList.clear();
		if (!(mSearchIndustryList.size() == 0)) {
			mChooseIndustryList.addAll(mSearchIndustryList);
			if (mSearchIndustryList.size() < 6) {
				mChooseIndustryList.add(new TypeModel());
			}
		} else {
			mChooseIndustryList.add(new TypeModel());
		}

		mRvIndustry.setLayoutManager(new GridLayoutManager(getContext(), 3));
		mAdapterIndustry = new IndustryAdapter();
		mRvIndustry.setAdapter(mAdapterIndustry);
		mAdapterIndustry.setNewData(mChooseIndustryList);
	}

	/**
	 * Same slot scheme as industries, with "" as the add slot.
	 */
	private void initPosition() {
		mPositionList = new ArrayList<>();
		if (!(mSearchPositionList.size() == 0)) {
			mPositionList.addAll(mSearchPositionList);
			if (mSearchPositionList.size() < 6) {
				mPositionList.add("");
			}
		} else {
			mPositionList.add("");
		}
		mRvPosition.setLayoutManager(new GridLayoutManager(getContext(), 3));
		mAdapterPosition = new PositionAdapter();
		mRvPosition.setAdapter(mAdapterPosition);
		mAdapterPosition.setNewData(mPositionList);
	}

	/**
	 * Same slot scheme for cities, with an empty TypeModel as the add slot.
	 */
	private void initLocation() {
		mChooseLocationList = new ArrayList<>();
		if(!(mSearchLocationList.size() == 0)){
			mChooseLocationList.addAll(mSearchLocationList);
			if(mSearchLocationList.size() < 6){
				mChooseLocationList.add(new TypeModel());
			}
		}else {
			mChooseLocationList.add(new TypeModel());
		}
		mRvLocation.setLayoutManager(new GridLayoutManager(getContext(), 3));
		mAdapterLocation = new LocationAdapter();
		mRvLocation.setAdapter(mAdapterLocation);
		mAdapterLocation.setNewData(mChooseLocationList);
	}

	/**
	 * Single-choice toggle: tapping the checked item unchecks it and leaves nothing chosen;
	 * tapping another checks each item with its id and unchecks the rest. With 5km checked,
	 * tapping 10km leaves only 10km checked, and tapping 10km again leaves none. flag picks the
	 * adapter to redraw, 0 for gender and 1 for distance.
	 */
	private void checkedOnClick(List<TypeModel> list, int position, int flag) {
		TypeModel typeModel = list.get(position);
		if (typeModel.isChecked()) {
			list.get(position).setChecked(false);
		} else {
			for (TypeModel data : list) {
				if (!typeModel.getDictionaryId().equals(data.getDictionaryId())) {
					data.setChecked(false);
				} else {
					data.setChecked(true);
				}
			}
		}
		if (flag == 0) {
			mAdapterSex.notifyDataSetChanged();
		} else if (flag == 1) {
			mAdapterNear.notifyDataSetChanged();
		}
	}

	/**
	 * mAdapter and the panel adapters are created in initData, which has to have run before these
	 * listeners are attached.
	 */
	@Override
	protected void initListener() {
		mAdapter.setOnItemChildClickListener(this);
		// 搜索
		mAdapterIndustry.setOnItemChildClickListener(this);
		mAdapterPosition.setOnItemChildClickListener(this);
		mAdapterLocation.setOnItemChildClickListener(this);
		mRefreshLayout.setOnRefreshListener(this);
		mRefreshLayout.setOnLoadMoreListener(this);
		mBtnCommit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == mBtnCommit.getId()) {
			commit();
		}
	}

	/**
	 * 提交
	 */
	private void commit() {
		// Copies the panel state into the committed filters, dropping placeholder slots (empty id
		// or ""), then stops a search that has no filter at all.
		mChooseGender = "";
		for (TypeModel typeModel : mSexList) {
			if (typeModel.isChecked()) {
				mChooseGender = typeModel.getDictionaryId();
				break;
			}
		}
		mSearchIndustryList = new ArrayList<>();
		for (TypeModel typeModel : mChooseIndustryList) {
			if (!TextUtils.isEmpty(typeModel.getDictionaryId())) {
				mSearchIndustryList.add(typeModel);
			}
		}
		mSearchPositionList = new ArrayList<>();
		for (String str : mPositionList) {
			if (!("".equals(str))) {
				mSearchPositionList.add(str);
			}
		}
		mSearchLocationList = new ArrayList<>();
		for (TypeModel typeModel : mChooseLocationList) {
			if (!TextUtils.isEmpty(typeModel.getDictionaryId())) {
				mSearchLocationList.add(typeModel);
			}
		}
		mChooseNearRange = "";
		for (TypeModel typeModel : mNearList) {
			if (typeModel.isChecked()) {
				mChooseNearRange = typeModel.getDictionaryId();
				break;
			}
		}

		// With nothing chosen, a toast is shown, nothing is saved and the panel stays open.
		if (TextUtils.isEmpty(mChooseGender) && mSearchIndustryList.size() == 0 &&
				mSearchPositionList.size() == 0 && mSearchLocationList.size() == 0 && TextUtils.isEmpty(mChooseNearRange)) {
			ToastUtils.show("请选择搜索条件");
			return;
		}

		setEmpty(mChooseNearRange);

		// 缓存
		SharedUtils.putData("connection_search_sex", mChooseGender);
		SharedUtils.putData("connection_search_near", mChooseNearRange);
		SharedUtils.putListData("connection_search_industry_id", mSearchIndustryList);
		SharedUtils.putListData("connection_search_position", mSearchPositionList);
		SharedUtils.putListData("connection_search_location", mSearchLocationList);

		mClSearch.setVisibility(View.GONE);
		mRefreshLayout.setVisibility(View.VISIBLE);

		// The distance filter picks the path: none sends page 1 now; otherwise the request waits
		// for onLocation, or with GPS off the rows are cleared and load-more disabled.
		if (TextUtils.isEmpty(mChooseNearRange)) {
			mCurrentPage = 1;
			requestList(true);
		} else {
			if (BDLocationManager.getInstance().isGpsEnable()) {
				BDLocationManager.getInstance().registerConnectionsPreciseLocationListener(this);
			} else {
				mDataList.clear();
				mAdapter.notifyDataSetChanged();
				mRefreshLayout.setEnableLoadMore(false);
			}
		}
	}

	/**
	 * 查询
	 *
	 * @param isRef 是否刷新
	 */
	private void requestList(boolean isRef) {
		// Builds the request from committed filters only; each list is set only when it keeps at
		// least one non-blank entry, so an unused filter leaves its field unset.
		SocialConnectionSearchDTO param = new SocialConnectionSearchDTO();
		// 行业数据
		if(!(mSearchIndustryList.size()==0)){
			List<String> industryIdList= new ArrayList<>();
			for (TypeModel typeModel : mSearchIndustryList) {
				if (!TextUtils.isEmpty(typeModel.getDictionaryId())) {
					industryIdList.add(typeModel.getDictionaryId());
				}
			}
			if(!(industryIdList.size()==0)){
				param.setTeamIndustryList(industryIdList);
			}
		}
		// 职务
		if(!(mSearchPositionList.size()==0)){
			List<String> positionList= new ArrayList<>();
			for (String str : mSearchPositionList) {
				if (!("".equals(str))) {
					positionList.add(str);
				}
			}
			if(!(positionList.size()==0)){
				param.setEmployeeJobList(positionList);
			}
		}
		// 城市
		if(!(mSearchLocationList.size()==0)){
			List<String> cityList= new ArrayList<>();
			for (TypeModel typeModel : mSearchLocationList) {
				if(!TextUtils.isEmpty(typeModel.getDictionaryId())){
					cityList.add(typeModel.getDictionaryId());
				}
			}
			if(!(cityList.size()==0)){
				param.setCityIdList(cityList);
			}
		}
		if (!TextUtils.isEmpty(mChooseGender)) {
			param.setGender(mChooseGender);
		}
		// Coordinates are sent only with a distance filter; otherwise both are set to null.
		if (!TextUtils.isEmpty(mChooseNearRange)) {
			param.setUserLatitude("" + mLatitude);
			param.setUserLongitude("" + mLongitude);
		}else {
			param.setUserLatitude(null);
			param.setUserLongitude(null);
		}

		// Callers set mCurrentPage before calling: 1 for a refresh or new search, one higher for
		// load-more.
		param.setPageNo(mCurrentPage);
		param.setPageSize(mPageCount);

		// isRef comes back in querySuccess or queryFailure to choose between replacing and
		// appending, or between the two kinds of page rollback.
		mPresenter.queryContactsRecommend(isRef, param);
	}

	/**
	 * Handles taps inside rows of the four adapters, told apart by identity.
	 */
	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		if (adapter == mAdapter) {
			// A null friendsStatus opens the request screen with the row and its position; status
			// 2 calls acceptFriendRequest with that user's id; any other status does nothing.
			if (view.getId() == R.id.tv_apply_friends) {
				Integer status = mDataList.get(position).getFriendsStatus();
				if (status == null) {
					Intent intent = new Intent(getContext(), SocialRequestActivity.class);
					intent.putExtra("request_friend_position", position);
					intent.putExtra("request_friend", mDataList.get(position));
					startActivityForResult(intent, APPLY_FRIEND_REQUEST_CODE);
				} else if (status == 2) {
					mPresenter.acceptFriendRequest(position, "" + mDataList.get(position).getUserId());
				}
			}
		} else if (adapter == mAdapterIndustry) {
			// Only the last slot with an empty name, the add slot, opens the picker.
			if (view.getId() == R.id.tv_content
					&& position == (mChooseIndustryList.size() - 1)
					&& TextUtils.isEmpty(mChooseIndustryList.get(position).getDictionaryName())) {
				CommonUtils.showTypeDialog(getActivity(), mIndustryList, (position1, id, text, view1) -> {
					TypeModel pickedIndustry = mIndustryList.get(position1);
					boolean isExist = false;
					for (TypeModel typeModel : mChooseIndustryList) {
						// An industry whose id is already among the chosen slots is ignored; the
						// placeholder slot is skipped in this check.
						if (!TextUtils.isEmpty(typeModel.getDictionaryId()) && pickedIndustry.getDictionaryId().equals(typeModel.getDictionaryId())) {
							isExist = true;
							break;
						}
					}
					if (!isExist) {
						int size = mAdapterIndustry.getData().size();
						// Size 6 means five chosen plus the add slot, so the pick replaces the
						// slot and the list ends full; below that it goes in just before the slot,
						// e.g. chosen, chosen, slot becomes chosen, chosen, new, slot.
						if (size == 6) {
							mAdapterIndustry.setData(size - 1, pickedIndustry);
						} else {
							mAdapterIndustry.addData(size - 1, pickedIndustry);
						}
					}
				});
			} else if (view.getId() == R.id.img_delete) {
				// After a delete from six slots, index sizeOld-2 is the new last item: if it has a
				// name the list had no add slot, so an empty one is appended; if it is already the
				// slot (five chosen plus slot), nothing is added. The check reads
				// mChooseIndustryList as the adapter's data.
				int sizeOld = mAdapterIndustry.getData().size();
				mAdapterIndustry.remove(position);
				if (sizeOld == 6) {
					TypeModel typeModel = mChooseIndustryList.get(sizeOld - 2);
					if (typeModel != null && !TextUtils.isEmpty(typeModel.getDictionaryName())) {
						mAdapterIndustry.addData(sizeOld - 1, new TypeModel());
					}
				}
			}
		} else if (adapter == mAdapterPosition) {
			// Same add-slot rule for titles, which are typed into an input dialog instead of
			// picked.
			if (view.getId() == R.id.tv_content
					&& position == (mPositionList.size() - 1)
					&& TextUtils.isEmpty(mPositionList.get(position))) {
				DialogUtils.showInputDialog(getActivity(), "新建职务", "职务名称", "请输入职务名称", "确定", "取消", 8, position1 -> {
					boolean isExist = false;
					// A title already in the list is ignored by exact string match.
					for (String position2 : mPositionList) {
						if (!(TextUtils.isEmpty(position2))) {
							if (position1.equals(position2)) {
								isExist = true;
								break;
							}
						}
					}
					if (!isExist) {
						int size = mAdapterPosition.getData().size();
						if (size == 6) {
							mAdapterPosition.setData(size - 1, position1);
						} else {
							mAdapterPosition.addData(size - 1, position1);
						}
					}
				});

			} else if (view.getId() == R.id.img_delete) {
				// Same refill rule as for industries, with "" as the add slot.
				int sizeOld = mAdapterPosition.getData().size();
				mAdapterPosition.remove(position);
				if (sizeOld == 6) {
					if (!("".equals(mPositionList.get(sizeOld - 2)))) {
						mAdapterPosition.addData(sizeOld - 1, "");
					}
				}
			}
		} else if (adapter == mAdapterLocation) {
			// The city add slot is found by an empty id rather than an empty name.
			if (view.getId() == R.id.tv_content
					&& position == (mChooseLocationList.size() - 1)
					&& TextUtils.isEmpty(mChooseLocationList.get(position).getDictionaryId())) {
				YCProvinceAndCityUtils.showProvincePicker(getActivity(), (province, city, cityCode) -> {
					boolean isExist = false;
					for (TypeModel typeModel : mChooseLocationList) {
						if (!TextUtils.isEmpty(typeModel.getDictionaryId())) {
							if (cityCode.equals(typeModel.getDictionaryId())) {
								isExist = true;
								break;
							}
						}
					}
					if (!isExist) {
						// A picked city is stored with the city code as id and the province value
						// as name; a code already chosen is skipped.
						TypeModel typeModel = new TypeModel(cityCode, province);
						int size = mAdapterLocation.getData().size();
						if (size == 6) {
							mAdapterLocation.setData(size - 1, typeModel);
						} else {
							mAdapterLocation.addData(size - 1, typeModel);
						}
					}
				});
			} else if (view.getId() == R.id.img_delete) {
				// Same refill rule as for industries; the slot test reads the name.
				int sizeOld = mAdapterLocation.getData().size();
				mAdapterLocation.remove(position);
				if (sizeOld == 6) {
					TypeModel model = mChooseLocationList.get(sizeOld-2);
					if (model != null && !TextUtils.isEmpty(model.getDictionaryName())) {
						mAdapterLocation.addData(sizeOld-1, new TypeModel());
					}
				}
			}
		}
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		// The page is advanced before asking; queryFailure steps it back if this page fails.
		mCurrentPage++;
		requestList(false);
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		// Keeps the current page in mPageBeforeRefresh so a failed refresh can restore it, then
		// restarts at page 1. With a distance filter the request waits for a location fix; with
		// GPS off the spinner is stopped and the rows cleared.
		setEmpty(mChooseNearRange);
		mPageBeforeRefresh = mCurrentPage;
		mCurrentPage = 1;
		if(!TextUtils.isEmpty(mChooseNearRange)){
			if (BDLocationManager.getInstance().isGpsEnable()) {
				BDLocationManager.getInstance().registerConnectionsPreciseLocationListener(this);
			}else {
				stopLoading();
				mRefreshLayout.setEnableLoadMore(false);
				mDataList.clear();
				mAdapter.notifyDataSetChanged();
			}
		}else {
			requestList(true);
		}
	}

	@Override
	public void querySuccess(boolean isRef, ContactRecommendPageBean data) {
		// Null data only stops the spinners. Load-more stays on while pages remain: with 3 pages,
		// page 2 keeps it on and page 3 turns it off. A refresh replaces rows, a load-more appends
		// them, then the adapter is handed mDataList again.
		stopLoading();
		if (data != null) {
			int totalPage = data.getPages();
			if (mCurrentPage >= totalPage) {
				mRefreshLayout.setEnableLoadMore(false);
			} else {
				mRefreshLayout.setEnableLoadMore(true);
			}
			if (isRef) {
				mDataList.clear();
				mDataList.addAll(data.getList());
			} else {
				mDataList.addAll(data.getList());
			}
			mAdapter.setNewData(mDataList);
		}
	}

	private void stopLoading() {
		// Ends whichever spinner is running; the two checks are separate so either one can be
		// closed alone.
		if (mRefreshLayout.isRefreshing()) {
			mRefreshLayout.finishRefresh();
		}
		if (mRefreshLayout.isLoading()) {
			mRefreshLayout.finishLoadMore();
		}
	}

	@Override
	public void queryFailure(boolean isRef) {
		// Undoes the page change of the failed call: load-more steps back one page and a refresh
		// restores the page saved in onRefresh. A load-more from 2 to 3 that fails leaves 2.
		stopLoading();
		if (!isRef) {
			mCurrentPage--;
		} else {
			mCurrentPage = mPageBeforeRefresh;
		}
	}

	@Override
	public void acceptSuccess(int position, String id) {
		// Once a request is accepted, the row of that user leaves the recommendation list.
		if (mAdapter != null) {
			// The row is found by comparing its user id as text with id, not by the position
			// argument; only the first match is removed.
			for (int i = 0; i < mDataList.size(); i++) {
				if (TextUtils.equals("" + mDataList.get(i).getUserId(), id)) {
					mAdapter.remove(i);
					break;
				}
			}
		}
	}

	@Override
	public void requestIndustryListSuccess(List<IndustryModel> list) {
		// Rebuilds the picker options from the server list, turning each numeric id into text so
		// it compares with the string ids used elsewhere.
		mIndustryList = new ArrayList<>();
		for (IndustryModel industryModel : list) {
			TypeModel typeModel = new TypeModel(industryModel.getId().toString(), industryModel.getIndustryName());
			mIndustryList.add(typeModel);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When the request screen returns OK, the row at the returned position gets friendsStatus
		// 1 and the list redraws; a missing position (-1) changes nothing.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == APPLY_FRIEND_REQUEST_CODE) {
				int position = data.getIntExtra("request_friend_position", -1);
				ConstactsRecommendBean bean = (ConstactsRecommendBean) data.getSerializableExtra("request_friend");
				if (position != -1) {
					mDataList.get(position).setFriendsStatus(1);
					if (mAdapter != null) {
						mAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	/**
	 * With no committed filter, reselecting the tab does nothing. Otherwise it flips between
	 * results and filter panel, and on opening the panel reloads the committed choices into the
	 * editable lists, replacing uncommitted edits only for filters that have a committed value.
	 */
	public void tabReselect() {
		if (TextUtils.isEmpty(mChooseGender) && TextUtils.isEmpty(mChooseNearRange) &&
				mSearchIndustryList.size() == 0 && mSearchPositionList.size() == 0 && mSearchLocationList.size() == 0) {
			return;
		}
		if (mClSearch != null) {
			if (mClSearch.getVisibility() == View.VISIBLE) {
				mClSearch.setVisibility(View.GONE);
				mRefreshLayout.setVisibility(View.VISIBLE);
			} else {
				// option缓存结果添加到选择条件中
				mClSearch.setVisibility(View.VISIBLE);
				mRefreshLayout.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(mChooseGender)) {
					for (TypeModel typeModel : mSexList) {
						typeModel.setChecked(mChooseGender.equals(typeModel.getDictionaryId()));
					}
					mAdapterSex.notifyDataSetChanged();
				}
				if (!TextUtils.isEmpty(mChooseNearRange)) {
					for (TypeModel typeModel : mNearList) {
						typeModel.setChecked(mChooseNearRange.equals(typeModel.getDictionaryId()));
					}
					mAdapterNear.notifyDataSetChanged();
				}
				if (!(mSearchIndustryList.size() == 0)) {
					mChooseIndustryList.clear();
					mChooseIndustryList.addAll(mSearchIndustryList);
					if (mSearchIndustryList.size() < 6) {
						mChooseIndustryList.add(new TypeModel());
					}
					mAdapterIndustry.notifyDataSetChanged();
				}
				if (!(mSearchPositionList.size() == 0)) {
					mPositionList.clear();
					mPositionList.addAll(mSearchPositionList);
					if (mSearchPositionList.size() < 6) {
						mPositionList.add("");
					}
					mAdapterPosition.notifyDataSetChanged();
				}
				if (!(mSearchLocationList.size() == 0)) {
					mChooseLocationList.clear();
					mChooseLocationList.addAll(mSearchLocationList);
					if (mSearchLocationList.size() < 6) {
						mChooseLocationList.add(new TypeModel());
					}
					mAdapterLocation.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onLocation(String currCountry, BDLocation location) {
		// Only a callback with an empty country string is used; it stores the coordinates,
		// unregisters so later fixes trigger no more requests, and loads page 1 with them.
		if(TextUtils.isEmpty(currCountry)){
			mLatitude = "" + location.getLatitude();
			mLongitude = "" + location.getLongitude();
			BDLocationManager.getInstance().unregisterConnectionsPreciseLocationListener(this);
			mCurrentPage = 1;
			requestList(true);
		}
	}

	@Override
	public void onDestroyView() {
		// Unregisters so the location manager stops calling back into this fragment once its views
		// are gone.
		BDLocationManager.getInstance().unregisterConnectionsPreciseLocationListener(this);
		super.onDestroyView();
	}
}
