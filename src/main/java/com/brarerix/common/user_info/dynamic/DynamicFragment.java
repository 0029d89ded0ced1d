/*
 * Lists one user's circle moments in a pull-to-refresh RecyclerView and routes taps inside each
 * row to delete, favour, detail, share, profile, link and video actions. The "user_id" argument
 * decides isSelf, which the adapter receives. Favour and delete go through the presenter, whose
 * callbacks update mList by position. Paging state lives in mCurrentPage. requestMyMoment here
 * only ends the refresh and load-more animations, so new rows are added only in
 * requestMyMomentSuccess.
 */
package com.brarerix.common.user_info.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.ModuleSelect;
import com.brarerix.WebViewActivity;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.ShareUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.QueryMyCardListResult;
import com.brarerix.common.user_info.dynamic.adapter.MyMomentAdapter;
import com.brarerix.common.user_info.dynamic.bean.MyMomentBeanNew;
import com.brarerix.common.user_info.dynamic.bean.MyMomentSupportModel;
import com.brarerix.common.user_info.dynamic.bean.TblCircleVOS;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：某个人的我的动态首页
 */

public class DynamicFragment extends BaseMVPFragment<DynamicContract.View, DynamicPresenter>
		implements DynamicContract.View, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
	public static final String TAG = "DynamicFragment";
	public static final int mPageSize = 10;
	private RecyclerView mMomentRecycler;
	private MyMomentAdapter mAdapter;
	/**
	 * Backing list handed to the adapter. Row taps and the presenter callbacks index into it by
	 * adapter position, so it must keep the adapter's order.
	 */
	private List<TblCircleVOS> mList = new ArrayList<>();
	/**
	 * Page number starting at 1: reset to 1 on refresh and incremented on each load-more.
	 */
	private int mCurrentPage = 1;
	private SmartRefreshLayout mRefreshLayout;
	private boolean isSelf;
	private String mUserId = "";
	private MyMomentBeanNew myMomentBeanNew;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_dynamic;
	}

	@Override
	protected void initView(View view) {
		mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_my_moment);
		mMomentRecycler = (RecyclerView) view.findViewById(R.id.rv_my_moment);
	}

	@Override
	public void initBundle() {
		super.initBundle();
		Bundle arguments = getArguments();
		if (arguments != null) {
			// A missing "user_id" leaves mUserId null, and without arguments isSelf is never
			// assigned. In both cases isSelf is false, and the list is treated as someone else's.
			mUserId = arguments.getString("user_id");
			isSelf=SharedUtils.getUserId().equals(mUserId);
		}

	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// isSelf is read once here and passed by value, so it must already be set by initBundle;
		// later changes do not reach the adapter.
		mAdapter = new MyMomentAdapter(mList, getContext(),isSelf);
		BaseUtils.initRecyclerView(getContext(), mMomentRecycler, 1);
		mMomentRecycler.setAdapter(mAdapter);
		mCurrentPage = 1;
		requestMyMoment(true);
		mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂未发现动态"));
	}

	private void requestMyMoment(boolean isRefurbish) {
		//不请求数据，只结束刷新和加载状态
		mRefreshLayout.finishRefresh();
		mRefreshLayout.finishLoadMore();
	}

	@Override
	protected void initListener() {
		mRefreshLayout.setOnRefreshLoadMoreListener(this);
		mAdapter.setOnItemChildClickListener(this);
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		if (view.getId() == R.id.tv_delete) {
			showWarnDialog(position);
		} else if (view.getId() == R.id.iv_support) {
			int operationType;
			// A row with favorType 0 is not yet favoured, so the request asks for operation 1; any
			// other value asks for operation 2.
			if (mList.get(position).getFavorType() == 0) {
				operationType = 1;
			} else {
				operationType = 2;
			}
			Log.d(TAG, "operationType = "+ operationType);
			MyMomentSupportModel model =
					new MyMomentSupportModel(mList.get(position).getId(), operationType);
			mPresenter.addFavor(position, model);
		} else if (view.getId() == R.id.rl_operate_comment) {
			//进入朋友圈详情页面
			try {
				Intent intent = new Intent(getContext(), ModuleSelect.selectMomentDetail());
				intent.putExtra("circle_detail_id", mList.get(position).getId());
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (view.getId() == R.id.tv_share || view.getId() == R.id.iv_share) {
			share(mList.get(position).getId(),position);
		} else if (view.getId() == R.id.iv_icon) {
			//进入我的朋友圈页面
			try {
				Intent intent = new Intent(getContext(), ModuleSelect.selectMyMoment());
				// The profile jump uses the page-level data of the last delivered response, not
				// the tapped row. It is skipped until a response has arrived.
				if (myMomentBeanNew == null) return;
				intent.putExtra("circle_moment_type", myMomentBeanNew.getData().getToUserName());
				intent.putExtra("circle_comment_id", myMomentBeanNew.getData().getToUserId());
				intent.putExtra("circle_comment_relation_type", myMomentBeanNew.getData().getAtUserRelationType());
				getContext().startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (view.getId() == R.id.cl_company_content) {
			String link=mList.get(position).getLink();
			Intent intent = new Intent(getContext(), WebViewActivity.class);
			intent.putExtra("url",link);
			startActivity(intent );

		} else if (view.getId() == R.id.activity_circle_publish_moment_videoLayout) {
			Intent intent=new Intent() ;
			// Only the first attached file's path is sent. The video screen is resolved by class
			// name at runtime, and if that class is absent the ClassNotFoundException is only
			// printed.
			intent.putExtra("path",mList.get(position).getFileInfos().get(0).getAbsolutePath());
			intent.putExtra("title","视频");
			try {
				startActivity(intent, Class.forName("com.brarerix.oa.chat.activity.startvideo.StartVideoActivity"));  //聊天-开始视频聊天
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

		}

	}

	private void share(Long id, int position) {
		// A fresh result object only carries the link that setData writes into it; the post
		// content becomes the share title.
		QueryMyCardListResult result = new QueryMyCardListResult();
		String shareTitle = mList.get(position).getCircleContent();
		new CircleShareDialog((BaseMVPActivity) getActivity())
				.setData(result,id, shareTitle)
				.setShareUtil(new ShareUtil())
				.show();
	}

	private void showWarnDialog(int position) {
		WarnDialog dialog = new WarnDialog(getContext());
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentText("确定要删除这条动态吗？").leftText("取消", () -> {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}).rightText("确认", () -> {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// The position is fixed when the dialog opens, and the row id is read from that index
			// only when the user confirms.
			mPresenter.deleteMyMoment(position, mList.get(position).getId());
		});
		dialog.show();
	}

	@Override
	public void addFavorSuccess(int position, int favorType) {
		// Updates the row locally instead of reloading. With a count of 5, favorType 1 gives a
		// favoured row with 6; any other value gives an unfavoured row with 4.
		int thumbsUpCount = mList.get(position).getFavorCount();
		if (favorType == 1) {
			mList.get(position).setFavorType(1);
			mList.get(position).setFavorCount(thumbsUpCount + 1);
		} else {
			mList.get(position).setFavorType(0);
			mList.get(position).setFavorCount(thumbsUpCount - 1);
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void addFavorFailure() {

	}

	@Override
	public void requestMyMomentSuccess(boolean isRefurbish, MyMomentBeanNew myMomentBean) {
		// The field is overwritten even with null, which disables the profile jump again. A null
		// response otherwise leaves the list and the load-more state untouched.
		this.myMomentBeanNew = myMomentBean;
		if (myMomentBean == null){
			return;
		}
		// Load-more stays enabled while the current page is below the total: page 2 of 3 allows
		// it, and page 3 of 3 turns it off.
		mRefreshLayout.setEnableLoadMore(mCurrentPage < myMomentBeanNew.getPages());
		if (isRefurbish) {
			// A refresh replaces the list, and a load-more appends the new page to the rows
			// already shown. A response without data still clears the list on refresh and adds
			// nothing.
			mList.clear();
		}
		if (myMomentBeanNew.getData() != null){
			mList.addAll(myMomentBeanNew.getData().getTblCircleVOS());
		}
		mAdapter.setNewData(mList);
	}

	@Override
	public void deleteMyMomentSuccess(int position, long circleId) {
		if (mAdapter == null) {
			return;
		}
		// Removes the row at the position captured in showWarnDialog through the adapter, which
		// also refreshes the display.
		mAdapter.remove(position);
		ToastUtils.show("动态删除成功");
	}

	@Override
	public void deleteMyMomentFailure() {
		ToastUtils.show("删除动态失败，请稍后重试");
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		// The page advances even though requestMyMoment fetches nothing here; it only closes the
		// load-more spinner.
		mCurrentPage++;
		requestMyMoment(false);
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		mCurrentPage = 1;
		requestMyMoment(true);
	}
}
