/*
 * Searches contacts by keyword and shows the results in a paged list with pull-to-refresh. Text
 * typed into the search box is stored trimmed and sent to the presenter as page 1, either after
 * 800 ms without further edits or at once when the keyboard's search action fires. Pull-to-refresh
 * asks for page 1 again, and load-more asks for the next page. The presenter answers through
 * searchSuccess or searchFailure, which stop the indicators and keep mCurrentPage in step with the
 * rows shown. A row's add button either opens the request screen or sends an accept call whose
 * success removes the row, and tapping a row opens that user's profile.
 */
package com.brarerix.esp.message.social_search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.user_info.userinfo.UserInfoActivity;
import com.brarerix.esp.R;
import com.brarerix.esp.message.social_connections.ConstactsRecommendBean;
import com.brarerix.esp.message.social_request.SocialRequestActivity;
import com.brarerix.esp.message.social_search.adapter.ContactBean;
import com.brarerix.esp.message.social_search.adapter.SearchContactBean;
import com.brarerix.esp.message.social_search.adapter.SocialSearchResultAdapter;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */

public class SocialSearchActivity extends BaseMVPActivity<SocialSearchConstract.View, SocialSearchPresenter> implements SocialSearchConstract.View, View.OnClickListener , BaseQuickAdapter.OnItemChildClickListener , OnRefreshLoadMoreListener , TextWatcher ,BaseQuickAdapter.OnItemClickListener {

    private RecyclerView mSearchResultRv ;
    private ImageView mBackImg;
    private EditText mSearchEt;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Rows shown by the adapter, which is handed this same list; the click callbacks look rows up
     * here by adapter position.
     */
    private List<ContactBean> mList;
    private SocialSearchResultAdapter mAdapter ;
    /**
     * Page last requested. Every new search or refresh sets it back to 1, load-more raises it, and
     * searchFailure lowers it again when that load fails.
     */
    private int mCurrentPage = 1 ;
    /**
     * Page that was current when a pull-to-refresh began. searchFailure restores it if the refresh
     * fails, so a later load-more continues after the rows still shown.
     */
    private int mPageBeforeRefresh = 1 ;
    /**
     * Page size sent with every request.
     */
    private int mPageCounts = 10 ;
    /**
     * Trimmed query used by every request; it is set by afterTextChanged and by the keyboard
     * search action, and refresh and load-more reuse it unchanged.
     */
    private String mSearchText;
    /**
     * Used with delayRun to wait for a pause in typing before searching.
     */
    private Handler mHandler = new Handler() ;
    /**
     * Request code for the friend-request screen, checked in onActivityResult.
     */
    public static final int REQUEST_CODE = 12 ;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_search;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        mBackImg = (ImageView)findViewById(R.id.img_back);
        mSearchEt = (EditText)findViewById(R.id.et_search);
        mRefreshLayout = (SmartRefreshLayout)findViewById(R.id.refreshLayout);
        mSearchResultRv = (RecyclerView)findViewById(R.id.rv_search_result);
    }

    @Override
    protected void initData() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSearchResultRv.setLayoutManager(manager);
        mList = new ArrayList<>();
        // The adapter receives mList itself, so changes to mList followed by setNewData or
        // notifyDataSetChanged update the rows.
        mAdapter = new SocialSearchResultAdapter(mList) ;
        mSearchResultRv.setAdapter(mAdapter);

        //设置初始化数据
        mAdapter.setEmptyView(getEmptyView(R.layout.layout_social_init_empty_view , false, "搜索人脉数据"));
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Inflates an empty-state layout and puts msg into its tv_message view; unless isTransparent
     * is set, it also gives the view a solid background colour. Both callers pass false.
     */
    private View getEmptyView(int layoutId , boolean isTransparent , String msg) {
        View view = LayoutInflater.from(this).inflate(layoutId, null);
        if(!isTransparent) {
            view.setBackgroundColor(Color.parseColor("#F8F8F8"));
        }
        ((TextView)view.findViewById(R.id.tv_message)).setText(msg);
        return view;
    }
    @Override
    protected void initListener() {

        mBackImg.setOnClickListener(this);

        // The keyboard search action starts a page-1 search immediately instead of waiting for the
        // pause that afterTextChanged waits for.
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软盘
                    AppUtils.hideSoftInput(SocialSearchActivity.this);
                    mSearchText = mSearchEt.getText().toString().trim();
                    mCurrentPage = 1 ;
                    SocialSearchParam param = new SocialSearchParam(mSearchText,mCurrentPage, mPageCounts) ;
                    //显示搜索结果
                    mPresenter.searchContact(true, param);

                    // Returning true consumes the search action; any other action returns false so
                    // default handling goes on.
                    return true;
                }
                return false;
            }
        });

        mSearchEt.setFocusable(true);
        AppUtils.showKeyBoard(mSearchEt);
        // From here on, every edit goes through afterTextChanged.
        mSearchEt.addTextChangedListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // The current page is saved before the reset so that a failed refresh can put it back.
        mPageBeforeRefresh = mCurrentPage ;
        mCurrentPage = 1 ;
        SocialSearchParam param = new SocialSearchParam(mSearchText,mCurrentPage, mPageCounts) ;
        mPresenter.searchContact(true, param);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request and searchFailure undoes it on error; for example,
        // with page 2 loaded, load-more asks for page 3, and a failure returns the page to 2.
        ++ mCurrentPage ;
        SocialSearchParam param = new SocialSearchParam(mSearchText,mCurrentPage, mPageCounts) ;
        mPresenter.searchContact(false, param);
    }

    @Override
    public void onClick(View view) {
        if(mBackImg.getId() == view.getId()) {
            finish();
        }
    }

    @Override
    public void searchSuccess(boolean isRefresh , SearchContactBean bean) {
         // Stops whichever indicator is running before the rows change.
         cancelRefresh();

         // From the first answer on, the initial empty view is replaced by the search-result one,
         // which shows when the result list is empty.
         mAdapter.setEmptyView(getEmptyView(R.layout.layout_social_search_empty_view, false, "搜索人脉数据"));

         if(bean != null) {
             int totalPages = bean.getTotalPages() ;
             // Load-more stays on only while pages remain: with 3 total pages, page 2 enables it
             // and page 3 disables it.
             if(mCurrentPage >= totalPages){
                 mRefreshLayout.setEnableLoadMore(false);
             }else{
                 mRefreshLayout.setEnableLoadMore(true);
             }
             // A refresh or new search replaces the rows and a load-more appends to them. A null
             // bean changes neither the rows nor the load-more switch.
             if(isRefresh){
                 mList.clear();
                 mList.addAll(bean.getList());
                 mAdapter.setNewData(mList);
             }else{
                 mList.addAll(bean.getList());
                 mAdapter.setNewData(mList);
             }
         }
    }

    @Override
    public void searchFailure() {
         // A failed load-more gives its page back, so the next attempt asks for the same page. A
         // failed pull-to-refresh restores the page the shown rows reached.
         if( mRefreshLayout.isLoading() && mCurrentPage > 1 ) {
             -- mCurrentPage ;
         } else if( mRefreshLayout.isRefreshing() ) {
             mCurrentPage = mPageBeforeRefresh ;
         }
         // The indicators are stopped only after the checks above, which read the loading and
         // refreshing states.
         cancelRefresh();
    }

    @Override
    public void acceptSuccess(int position, String requestId) {
        if(mAdapter != null) {
            // Removes the row of the user whose request was accepted.
            for( int i = 0 ; i < mList.size() ; i++ ) {
                // The row is matched by the user id turned into a string, not by the position
                // passed in.
                if( ("" + mList.get(i).getUserId()).equals(requestId) ) {
                    mAdapter.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Ends whichever of the two indicators is active and does nothing when neither is.
     */
    private void cancelRefresh() {
        if( mRefreshLayout.isLoading() ) {
            mRefreshLayout.finishLoadMore();
        }

        if( mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the add-friends button is handled. A null status opens the request screen, status 2
        // sends an accept call, and any other status does nothing.
        if(view.getId() == R.id.tv_add_friends) {
            Integer status = mList.get(position).getFriendsStatus();
            if(status == null) {
                ContactBean bean = mList.get(position) ;
                // The row's data and its position go to the request screen; the position comes
                // back in the result so that onActivityResult can update that row.
                Intent intent = new Intent(this, SocialRequestActivity.class);
                ConstactsRecommendBean contactBean = new ConstactsRecommendBean();
                contactBean.setUserId(Long.parseLong(SharedUtils.getUserId()));
                contactBean.setUserHeadUrl(bean.getUserHeadUrl());
                contactBean.setUserName(bean.getUserName());
                contactBean.setIndustryName(bean.getIndustryName());
                contactBean.setEmployeeJob(bean.getEmployeeJob());
                contactBean.setTeamName(bean.getTeamName());
                contactBean.setUserId(bean.getUserId());
                contactBean.setTeamId(bean.getTeamId());
                intent.putExtra("request_friend", contactBean);
                intent.putExtra("request_friend_position" , position);
                startActivityForResult(intent,REQUEST_CODE);
            } else if(status == 2) {
                //添加好友
                String userId = ""+ mList.get(position).getUserId() ;
                mPresenter.acceptFriend(position, userId);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the request screen is handled, and a missing position (-1)
        // leaves the list as it is.
        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE) {

            int extra = data.getIntExtra("request_friend_position", -1);
            if(extra != -1) {
                // Only a row that still has no status is changed, so any status it has gained
                // meanwhile is kept.
                if(mList.get(extra).getFriendsStatus() == null) {
                    mList.get(extra).setFriendsStatus(1); //  待同意状态
                }
                mAdapter.notifyDataSetChanged();
            }
            ConstactsRecommendBean requestBean = (ConstactsRecommendBean) data.getSerializableExtra("request_friend");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Search run after a pause in typing; it always starts again from page 1 as a refresh.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            mCurrentPage = 1 ;
            SocialSearchParam param = new SocialSearchParam(mSearchText,mCurrentPage, mPageCounts) ;
            mPresenter.searchContact(true, param);
        }
    };
    @Override
    public void afterTextChanged(Editable s) {
        if(delayRun != null) {
            // Each edit cancels the pending search and schedules a new one, so only the last edit
            // before an 800 ms pause sends a request. For example, three letters typed 200 ms
            // apart send one search, 800 ms after the third.
            mHandler.removeCallbacks(delayRun);
        }
        mSearchText = s.toString().trim() ;
        mHandler.postDelayed(delayRun,800);

    }

    @Override
    protected void onDestroy() {
        // Drops a pending search so it cannot run after the screen is destroyed.
        mHandler.removeCallbacks(delayRun);
        super.onDestroy();
    }

    @Override
    protected String setTopBarTitle() {
        // No title is needed because initView hides the top bar.
        return null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the profile with the row's user id as a string and its team id.
        Intent intent = new Intent();
        ContactBean bean = mList.get(position);
        intent.putExtra("user_id", String.valueOf(bean.getUserId()));
        intent.putExtra("teamId", bean.getTeamId());
        startActivity(intent, UserInfoActivity.class);
    }
}
