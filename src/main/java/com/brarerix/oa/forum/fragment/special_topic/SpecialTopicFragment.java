/*
 * Shows a paged, searchable and filterable list of topics or posts for one plate, chosen by the
 * flag argument. Each load builds a request DTO from the page, search text, plate id, post type
 * and filter, and hands it to the presenter. The presenter calls back into requestDataSuccess,
 * which replaces or appends rows in a list shared with the adapter. Like taps and item taps record
 * the row in mPosition, and the later success callbacks or activity results act on that row.
 * Returns from the detail or create screens trigger a reload.
 */
package com.brarerix.oa.forum.fragment.special_topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.base.web_view.BaseWebViewActivity;
import com.brarerix.base.model.SpecialTopicDataVO;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.oa.R;
import com.brarerix.oa.forum.create.ForumCreateActivity;
import com.brarerix.oa.forum.filter.ForumFilterBean;
import com.brarerix.oa.model.request.SpecialTopicAddLikeDTO;
import com.brarerix.oa.model.request.SpecialTopicDTO;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 文件描述：专题和帖子的Fragment
 */
public class SpecialTopicFragment extends BaseMVPFragment<SpecialTopicContract.View, SpecialTopicPresenter> implements SpecialTopicContract.View {

    private BaseEditTextCanClear mEtSearch;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvData;
    private SpecialTopicAdapter mAdapter;
    private ImageView mIvCreate;//创建

    /**
     * Handed to the adapter by setNewData in initAdapter, so editing this list and then calling
     * notifyDataSetChanged is what changes the screen; initAdapter replaces this initial list
     * before handing it over.
     */
    private List<SpecialTopicDataVO.ListData> mData = new ArrayList<>();
    /**
     * Holds the page of the last request sent, not of the last success: requestData changes it
     * before sending, and requestDataSuccess reads it to decide between replacing and appending.
     */
    private int mPage = 1;//默认从第一页开始

    private int mFlagType;//3：帖子；其他：专题
    private String mPlateId;
    private String mPostType;//0.普通贴 1系统贴

    private String mPlateName;

    /**
     * Row of the last item or like tap. The like and unlike success callbacks and the
     * withdrawn-post result all act on this row, because they carry no position themselves.
     */
    private int mPosition;//点击的位置
    private String mSearchContent;//输入的搜索内容

    private ForumFilterBean mFilterBean;

    /**
     * 创建Fragment
     */
    public static SpecialTopicFragment newInstance(int flagType, String plateId, String plateName, String postType) {
        // These keys must match the ones read back in initData.
        Bundle args = new Bundle();
        args.putInt("flag", flagType);
        args.putString("id", plateId);
        args.putString("type", postType);
        args.putString("name", plateName);
        SpecialTopicFragment fragment = new SpecialTopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_fragment_special_topic;
    }

    @Override
    protected void initView(View view) {
        mEtSearch = view.findViewById(R.id.et_search);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRvData = view.findViewById(R.id.recycler_view);
        mIvCreate = view.findViewById(R.id.include_createImageView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            mFlagType = args.getInt("flag", 0);
            mPlateId = args.getString("id");
            mPostType = args.getString("type");
            mPlateName = args.getString("name");
        }

        if (!TextUtils.isEmpty(mPostType) && TextUtils.equals(mPostType, "1")) {
            //系统贴隐藏搜索和创建
            mIvCreate.setVisibility(View.GONE);
            mEtSearch.setVisibility(View.GONE);
        }

        // The adapter and list must exist before the first request, because its results are
        // written into them.
        initAdapter();

        requestData(true);
    }

    private void initAdapter() {
        mData = new ArrayList<>();
        BaseUtils.initRecyclerView(getContext(), mRvData);
        mAdapter = new SpecialTopicAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRvData));
        mRvData.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
    }

    @Override
    protected void initListener() {
        if (mFlagType == 3) {//帖子
            mEtSearch.hintText("搜索帖子标题");
        } else {//专题
            mEtSearch.hintText("搜索专题标题");
        }
        // A new search term restarts from page 1; an empty term leaves the keywords unset in
        // requestData.
        mEtSearch.setOnEtContentListener(words -> {
            mSearchContent = words;
            requestData(true);
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false);
            }
        });

        //Item点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (CollectionUtils.isEmpty(mData)) return;

            // Returns when the position equals the list size, one past the last data row.
            if (position == mData.size()) return;

            SpecialTopicDataVO.ListData data = mData.get(position);
            if (data == null) return;
            mPosition = position;
            Intent intent = new Intent();
            intent.putExtra("forum_id", data.getId());
            intent.putExtra("type", mFlagType);
            startActivityForResult(intent, BaseWebViewActivity.class, 0);
        });

        //点赞事件
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Runs for child views registered in the adapter, which here is the like text.
            // mPosition is stored before the request so that the success callback updates this
            // row.
            SpecialTopicDataVO.ListData data = mData.get(position);
            if (data == null) return;

            if (view.getId() == R.id.tv_like) {
                mPosition = position;
                // The current like id decides the action: an empty id sends a like, and any other
                // value sends a cancel, matching the icon choice in the adapter.
                if (TextUtils.isEmpty(data.getLikeId())) {
                    //点赞
                    SpecialTopicAddLikeDTO dto = new SpecialTopicAddLikeDTO();
                    dto.setPostId(data.getId());
                    dto.setTeamId(SharedUtils.getCompanyId());
                    dto.setUserId(SharedUtils.getUserId());
                    mPresenter.requestAddLike(dto, mFlagType);
                } else {
                    //取消点赞
                    mPresenter.requestCancelLike(data.getId(), SharedUtils.getUserId(), mFlagType);
                }
            }
        });

        //创建
        mIvCreate.setOnClickListener(v -> {
            // The create screen gets the same flag, plate id and name. It shares request code 0
            // with the item tap, so onActivityResult handles both returns the same way.
            Intent intent = new Intent();
            intent.putExtra("flag", mFlagType);
            intent.putExtra("id", mPlateId);
            intent.putExtra("name", mPlateName);
            startActivityForResult(intent, ForumCreateActivity.class, 0);
        });
    }

    /**
     * 搜索过滤后的数据
     */
    public void filterData(ForumFilterBean forumFilterBean) {
        // Keeps the filter, so later refreshes and load-more pages keep applying it, then reloads
        // from page 1.
        mFilterBean = forumFilterBean;
        requestData(true);
    }

    /**
     * 请求数据
     *
     * @param isRefresh 是否刷新;true 刷新；false：加载更多
     */
    private void requestData(boolean isRefresh) {
        // Example: after two pages mPage is 2; load more makes it 3, while pull-to-refresh, a
        // search or a filter resets it to 1.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage += 1;
        }

        SpecialTopicDTO dto = new SpecialTopicDTO();
        dto.setPageNum(mPage);
        dto.setPageSize(10);
        if (!TextUtils.isEmpty(mSearchContent)) {
            dto.setKeyWords(mSearchContent);
        }
        if (!TextUtils.isEmpty(mPlateId)) {
            dto.setSectionId(mPlateId);
        }
        if (!TextUtils.isEmpty(mPostType)) {
            dto.setPostType(mPostType);//0.普通贴 1系统贴
        }

        //过滤
        if (mFilterBean != null) {
            if (CollectionUtils.isNotEmpty(mFilterBean.getStateList())) {
                // Walks the states in order. A checked entry with an empty dictionary id stops the
                // loop, leaving isClose as it stands. Otherwise each checked entry writes its id
                // as isClose, so the last checked one wins. Those ids must parse as integers.
                for (TypeModel stateBean : mFilterBean.getStateList()) {
                    if (TextUtils.isEmpty(stateBean.getDictionaryId()) && stateBean.isChecked()) {
                        //"不限"被选中
                        break;
                    }
                    if (!stateBean.isChecked()) continue;//只取被选中的状态

                    dto.setIsClose(Integer.parseInt(stateBean.getDictionaryId()));
                }
            }

            dto.setBeginTime(mFilterBean.getStartDate());
            dto.setEndTime(mFilterBean.getEndDate());

        } else {
            //默认查询开启的
            dto.setIsClose(0);
        }

        mPresenter.requestData(dto, mFlagType, mRefreshLayout);
    }

    @Override
    public void requestDataSuccess(SpecialTopicDataVO response) {
        // mPage is 1 for a refresh or new query, so old rows are dropped; later pages are
        // appended.
        if (mPage == 1) {
            mData.clear();
        }
        // Load more is turned off first and turned back on only when pages remain. Example: pages
        // 3 with mPage 2 enables it, while mPage 3 leaves it off, as does a null response.
        mRefreshLayout.setEnableLoadMore(false);

        if (response != null) {
            if (CollectionUtils.isNotEmpty(response.getList())) {
                mData.addAll(response.getList());
            }
            if (mPage < response.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestAddLikeSuccess() {
        // A non-empty like id is what the adapter and the like handler read as liked; the count is
        // adjusted locally rather than by reloading.
        mData.get(mPosition).setLikeId("123");//随便赋值
        int likes = mData.get(mPosition).getLikes();
        mData.get(mPosition).setLikes(likes + 1);//数量加1
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestCancelLikeSuccess() {
        mData.get(mPosition).setLikeId(null);
        int likes = mData.get(mPosition).getLikes();
        // Keeps the displayed count from going below zero.
        if (likes > 0) {
            mData.get(mPosition).setLikes(--likes);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the detail or create screen reloads page 1 and posts a plate refresh
        // event for other listeners. Code 1002 removes the row at mPosition, the last item tapped.
        if (resultCode == Activity.RESULT_OK) {
            //数据有变化，重新刷新
            requestData(true);
            EventBus.getDefault().post(new EventBusMode<>(EventBusType.FORUM_PLATE_REFRESH));//发送刷新消息
        } else if (resultCode == 1002) {
            //帖子被撤回了
            mAdapter.remove(mPosition);
        }
    }
}
