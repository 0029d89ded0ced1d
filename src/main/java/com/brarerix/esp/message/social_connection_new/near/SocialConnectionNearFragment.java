/*
 * Shows a paged list of nearby contacts whose queries depend on a location fix. With GPS enabled,
 * initData and refresh register this fragment for location updates. The first untagged update in
 * onLocation stores the coordinates, unregisters the fragment and requests page 1. Load-more
 * increments mCurrentPage and queries directly. querySuccess and queryFailure adjust paging from
 * mCurrentPage and mPageBeforeRefresh. The apply button either opens SocialRequestActivity for a
 * result or accepts a pending request through the presenter.
 */
package com.brarerix.esp.message.social_connection_new.near;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.baidusdk.BDLocationManager;
import com.brarerix.baidusdk.LocationListener;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.message.social_connection_new.model.SocialConnectionSearchDTO;
import com.brarerix.esp.message.social_connections.ConstactsRecommendBean;
import com.brarerix.esp.message.social_connections.ContactRecommendPageBean;
import com.brarerix.esp.message.social_connections.adapter.SocialConnectionAdapter;
import com.brarerix.esp.message.social_request.SocialRequestActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SocialConnectionNearFragment
		extends BaseMVPFragment<SocialConnectionNearContract.View, SocialConnectionNearPresenter>
		implements SocialConnectionNearContract.View,
		View.OnClickListener,
		BaseQuickAdapter.OnItemChildClickListener,
		OnRefreshListener,
		OnLoadMoreListener, LocationListener, BaseQuickAdapter.OnItemClickListener {

	/**
	 * The same code is used to start SocialRequestActivity and to recognise its result in
	 * onActivityResult.
	 */
	public final static int APPLY_FRIEND_REQUEST_CODE = 11;
	private RecyclerView mRecommendRv;
	private SmartRefreshLayout mRefreshLayout;
	private List<ConstactsRecommendBean> mDataList = new ArrayList<>();
	private SocialConnectionAdapter mAdapter;

	/**
	 * This is the last page requested, starting at 1.
	 */
	private int mCurrentPage = 1;
	/**
	 * refresh saves the page here so a failed refresh can restore it.
	 */
	private int mPageBeforeRefresh = 1;

	private int mPageCount = 10;

	private View mEmptyView;

	/**
	 * These coordinates stay 0.0 until onLocation receives a fix.
	 */
	private double mLatitude;
	private double mLongitude;

	@Override
	protected int getLayoutId() {
		return R.layout.app_fragment_social_connections_near;
	}

	@Override
	protected void initView(android.view.View rootView) {
		mRecommendRv = rootView.findViewById(R.id.rv_social_connection_recommend);
		mRefreshLayout = rootView.findViewById(R.id.social_connection_refreshLayout);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// With GPS enabled, the data arrives later through onLocation. Without GPS, no query is
		// made and the empty view for that case is shown instead.
		if (BDLocationManager.getInstance().isGpsEnable()) {
			BDLocationManager.getInstance().registerConnectionsNearLocationListener(this);
			// The view is inflated against the list's parent so its layout params resolve, but it
			// is not attached. The adapter shows it when the list is empty.
			mEmptyView = getLayoutInflater().inflate(R.layout.layout_empty_social_connection, (ViewGroup) mRecommendRv.getParent(), false);
			TextView messageView = mEmptyView.findViewById(R.id.tv_message);
			messageView.setText("未搜索到附近人脉数据");
		} else {
			mEmptyView = getLayoutInflater().inflate(R.layout.layout_empty_social_connection_near, (ViewGroup) mRecommendRv.getParent(), false);
		}


		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
		mRecommendRv.setLayoutManager(linearLayoutManager);

		mAdapter = new SocialConnectionAdapter(mDataList, getContext());
		mAdapter.setEmptyView(mEmptyView);
		mRecommendRv.setAdapter(mAdapter);
	}

	@Override
	protected void initListener() {
		mAdapter.setOnItemChildClickListener(this);
		mRefreshLayout.setOnRefreshListener(this);
		mRefreshLayout.setOnLoadMoreListener(this);
		mAdapter.setOnItemClickListener(this);
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {

		if (view.getId() == R.id.tv_apply_friends) {
			/*申请好友*/
			Integer isFriend = mDataList.get(position).getFriendsStatus();
			// A null status starts a new request. Status 2 accepts an incoming request. Any other
			// status, such as the 1 set after applying, does nothing on tap.
			if (isFriend == null) {
				Intent intent = new Intent(getContext(), SocialRequestActivity.class);
				intent.putExtra("request_friend_position", position);
				intent.putExtra("request_friend", mDataList.get(position));
				startActivityForResult(intent, APPLY_FRIEND_REQUEST_CODE);
			} else if (isFriend == 2) {
				mPresenter.acceptFriendRequest(position, mDataList.get(position).getId() + "");
			}


		} else if (view.getId() == R.id.iv_icon) {
            /*打开个人主页*/
			BaseUtils.jump2SingleChatUserInfoActivity(getActivity(), mDataList.get(position).getUserId() + "");


		}
	}

	@Override
	public void onClick(android.view.View v) {

	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		// The page is advanced before the request; queryFailure steps it back if the request
		// fails.
		mCurrentPage++;
		requestList(false);
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		// This does not query directly. With GPS enabled the list reloads only after the next
		// location fix.
		refresh();
	}

	@Override
	public void querySuccess(boolean isRefresh, ContactRecommendPageBean bean) {


		stopLoading();
		if (bean != null) {

			int pages = bean.getPages();
			// Load-more stays on only while pages remain. With 3 pages, after page 3 loads, 3 >= 3
			// disables it.
			if (mCurrentPage >= pages) {
				mRefreshLayout.setEnableLoadMore(false);
			} else {
				mRefreshLayout.setEnableLoadMore(true);
			}

			if (isRefresh) {
				mDataList.clear();
				mDataList.addAll(bean.getList());
			} else {
				mDataList.addAll(bean.getList());
			}

			// The adapter gets the same list instance it already holds, so this mainly triggers a
			// redraw.
			mAdapter.setNewData(mDataList);
		}
	}

	/**
	 * Ends whichever animation is running; it is used on success, on failure and when GPS is off.
	 */
	private void stopLoading() {
		if (mRefreshLayout.isRefreshing()) {
			mRefreshLayout.finishRefresh();
		}
		if (mRefreshLayout.isLoading()) {
			mRefreshLayout.finishLoadMore();
		}
	}


	@Override
	public void queryFailure(boolean isRefresh) {
		stopLoading();

		// Undoes the increment from onLoadMore. If page 2 fails, the counter goes back to 1 and
		// the next load-more asks for page 2 again. A failed refresh restores the page the shown
		// rows reached.
		if (!isRefresh) {
			mCurrentPage--;
		} else {
			mCurrentPage = mPageBeforeRefresh;
		}
	}

	@Override
	public void acceptSuccess(int position, String id) {
		if (mAdapter != null) {
			// The row whose id matches the accepted request is removed.
			for (int i = 0; i < mDataList.size(); i++) {
				// Ids are compared as strings, built the same way as in the accept call. Only the
				// first match is removed; the passed position is not used.
				if (TextUtils.equals(mDataList.get(i).getId() + "", id)) {
					mAdapter.remove(i);
					break;
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == APPLY_FRIEND_REQUEST_CODE) {

				// -1 stands for a missing position extra, in which case nothing changes.
				int position = data.getIntExtra("request_friend_position", -1);
				ConstactsRecommendBean bean = (ConstactsRecommendBean) data.getSerializableExtra("request_friend");
				if (position != -1) {
					// Status 1 makes later taps on the apply button do nothing.
					mDataList.get(position).setFriendsStatus(1);
					if (mAdapter != null) {
						mAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	/**
	 * Builds the query from the current page, the fixed page size of 10 and the last stored
	 * coordinates, always marked as a nearby search.
	 */
	public void requestList(boolean isRefresh) {

		SocialConnectionSearchDTO searchDTO = new SocialConnectionSearchDTO();
		searchDTO.setPageNo(mCurrentPage);
		searchDTO.setPageSize(mPageCount);
		searchDTO.setUserLatitude(mLatitude + "");
		searchDTO.setUserLongitude(mLongitude + "");
		searchDTO.setNearPeople(true);
		mPresenter.queryContactsRecommend(isRefresh, searchDTO);
	}

	public void refresh() {
		// The page shown so far is saved before resetting to 1, so queryFailure can restore it.
		mPageBeforeRefresh = mCurrentPage;
		mCurrentPage = 1;
		if (BDLocationManager.getInstance().isGpsEnable()) {
			BDLocationManager.getInstance().registerConnectionsNearLocationListener(this);
			mEmptyView = getLayoutInflater().inflate(R.layout.layout_empty_social_connection, (ViewGroup) mRecommendRv.getParent(), false);
			TextView messageView = mEmptyView.findViewById(R.id.tv_message);
			messageView.setText("未搜索到附近人脉数据");
		} else {
			// Without GPS, the old rows are cleared and load-more is turned off, because no query
			// will follow.
			mDataList.clear();
			mAdapter.notifyDataSetChanged();
			stopLoading();
			mRefreshLayout.setEnableLoadMore(false);
			mEmptyView = getLayoutInflater().inflate(R.layout.layout_empty_social_connection_near,
					(ViewGroup) mRecommendRv.getParent(), false);
		}
		// The empty view is re-set because both branches inflate a new one.
		mAdapter.setEmptyView(mEmptyView);
	}

	@Override
	public void onLocation(String tag, BDLocation bdLocation) {
		// Only updates with an empty tag are handled. Unregistering after the first one means each
		// registration triggers a single query.
		if (TextUtils.isEmpty(tag)) {
			this.mLatitude = bdLocation.getLatitude();
			this.mLongitude = bdLocation.getLongitude();
			BDLocationManager.getInstance().unregisterConnectionsNearLocationListener(this);
			// The page is reset here too because onLocation can run after a load-more has advanced
			// it.
			mCurrentPage = 1;

			requestList(true);
		}
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int i) {

		// The click is handled only when it comes from this fragment's own adapter.
		if (adapter == mAdapter) {
			BaseUtils.jump2SingleChatUserInfoActivity(getActivity(), mDataList.get(i).getUserId() + "");
		}
	}

	@Override
	public void onDestroyView() {
		// Unregistering before the view goes away stops onLocation from querying after the view is
		// destroyed.
		BDLocationManager.getInstance().unregisterConnectionsNearLocationListener(this);
		super.onDestroyView();
	}
}
