/*
 * Searches moments by keyword and shows the results in a paged list. From each row the user can
 * like, follow or unfollow, share, open details or send a friend request. Typing is debounced for
 * 800 ms through mHandler and delayRun. The IME search action, pull-to-refresh and load-more each
 * build a MomentSearchParam from mCurrentPage, mPageSize and mSearchText and call searchMoment;
 * the first argument, true, means the list is replaced. Presenter results return through
 * searchMomentSuccess, addFavorSuccess and addCircleRelationSuccess. These edit the shared mList
 * in place and then refresh the adapter. Relation changes are copied to every row with the same
 * creator, because one author can appear in many rows.
 */
package com.brarerix.esp.circle.searchmoment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.ShareUtil;
import com.brarerix.common.address.address_book_new.myfriend.SimpleAlertDialog;
import com.brarerix.common.bottom_dialog.BottomDialog;
import com.brarerix.common.model.result.QueryMyCardListResult;
import com.brarerix.esp.R;
import com.brarerix.esp.circle.home.AddFavorModel;
import com.brarerix.esp.circle.home.CircleShareDialog;
import com.brarerix.esp.circle.momentdetail.MomentDetailActivity;
import com.brarerix.esp.circle.mymoment.MyMomentActivity;
import com.brarerix.esp.circle.mymoment.MyMomentSupportModel;
import com.brarerix.esp.circle.mymoment.bean.TblCircleVOS;
import com.brarerix.esp.circle.picdetail.PicDetailActivity;
import com.brarerix.esp.message.social_connections.ConstactsRecommendBean;
import com.brarerix.esp.message.social_request.SocialRequestActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SearchMomentActivity extends BaseMVPActivity<SearchMomentConstract.View, SearchMomentPresenter> implements SearchMomentConstract.View, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, OnRefreshLoadMoreListener, TextWatcher {


    /**
     * Tags the friend-request screen launched in applyFriends, so onActivityResult can recognise
     * its result.
     */
    private static final int REQUEST_CODE = 10;
    /**
     * Page numbers start at 1. A new search or a refresh resets the page to 1, and load-more
     * increments it. searchMomentSuccess compares it with the server's page count to decide
     * whether more pages exist.
     */
    private int mCurrentPage;
    private int mPageSize = 10;
    private ImageView mBackImg;
    private EditText mSearchEt;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mSearchResultRv;
    private SearchMomentAdapter mAdapter;
    /**
     * This is the same list the adapter was built with and is handed to setNewData. Adapter
     * callback positions index straight into it, and result handlers mutate its rows in place.
     */
    private List<TblCircleVOS> mList;
    /**
     * Created with no looper argument while the activity is built, so it posts to the main thread
     * and delayRun can touch views and the presenter.
     */
    private Handler mHandler = new Handler();
    /**
     * The last trimmed query. Refresh and load-more reuse it, so paging stays on the same keyword
     * even if the box is edited later.
     */
    private String mSearchText;
    public static final String TAG = SearchMomentActivity.class.getSimpleName();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_search_moment;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        mBackImg = (ImageView) findViewById(R.id.img_back);
        mSearchEt = (EditText) findViewById(R.id.et_search);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mSearchResultRv = (RecyclerView) findViewById(R.id.rv_search_result);
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initData() {
        BaseUtils.initRecyclerView(this, mSearchResultRv, 1);
        mList = new ArrayList<>();
        // A picture tap opens the viewer with every image of that row, starting at the tapped
        // index. This works because getPicList keeps the file order.
        mAdapter = new SearchMomentAdapter(mList, this, (currentPosition, picPosition) -> {
            TblCircleVOS option = mList.get(currentPosition);
            PicDetailActivity.startPicDetailActivity(getContext(), getPicList(option), picPosition);
        });
        mSearchResultRv.setAdapter(mAdapter);
        // Shown before any search has run. searchMomentSuccess swaps it for a no-results view once
        // a search returns an empty list.
        mAdapter.setEmptyView(getEmptyView(R.layout.layout_social_init_empty_view, false, "搜索动态数据"));
        mAdapter.setOnItemChildClickListener(this);


    }

    @Override
    protected void initListener() {
        mBackImg.setOnClickListener(this);
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Other editor actions return false, so the
                // system still handles them normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AppUtils.hideSoftInput(SearchMomentActivity.this);
                    // Searches at once from the field's current text instead of waiting for the
                    // debounce, and restarts at page 1 with a list that will be cleared.
                    mSearchText = mSearchEt.getText().toString().trim();
                    mCurrentPage = 1;
                    MomentSearchParam param = new MomentSearchParam(mCurrentPage, mPageSize, 0, null, mSearchText);
                    mPresenter.searchMoment(true, param, mRefreshLayout);
                    return true;
                }
                return false;
            }
        });

        // Focus and the soft keyboard are requested on entry, so the user can type immediately.
        mSearchEt.setFocusable(true);
        AppUtils.showKeyBoard(mSearchEt);
        mSearchEt.addTextChangedListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

    }

    /**
     * Runs 800 ms after the last edit. It reads mSearchText at run time, which afterTextChanged
     * updates just before posting, and it always loads page 1 with clearing.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            mCurrentPage = 1;
            MomentSearchParam param = new MomentSearchParam(mCurrentPage, mPageSize, 0, null, mSearchText);
            mPresenter.searchMoment(true, param, mRefreshLayout);
        }
    };

    /**
     * Maps each attached file to its absolute path in the same order, so a picture index from the
     * adapter matches the viewer's list.
     */
    private ArrayList<String> getPicList(TblCircleVOS option) {
        List<ImageResultModel> fileInfos = option.getFileInfos();
        ArrayList<String> picList = new ArrayList<>();
        for (int i = 0; i < fileInfos.size(); i++) {
            picList.add(fileInfos.get(i).getAbsolutePath());
        }
        return picList;
    }

    /**
     * Dispatches on the id of the child view that was tapped. position indexes mList directly,
     * since the adapter shares that list.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.layout_comment) {
            //朋友圈评论
            Intent intent = new Intent(getContext(), MomentDetailActivity.class);
            intent.putExtra("circle_detail_id", mList.get(position).getId());
            startActivity(intent);
        } else if (view.getId() == R.id.iv_close) {
            // Removes the row only from the local list; no request is sent, so the row can return
            // on the next search.
            mAdapter.remove(position);
        } else if (view.getId() == R.id.iv_more_new) {
            //更多
            int atRelation = mList.get(position).getAtUserRelationType();
            Log.d(TAG, "atUserRelationType = " + atRelation);
            // Relation codes 3, 4, 8 and 9 offer only unfollow. Codes 2 and 7 also offer adding a
            // contact. Any other code opens no menu.
            if (atRelation == 3
                    || atRelation == 4
                    || atRelation == 8
                    || atRelation == 9) {
                showCancelDialog(position);
            } else if (atRelation == 2 || atRelation == 7) {
                showCancelAndApplyFriend(position);
            }

        } else if (view.getId() == R.id.layout_support) {
            /**
             * 点赞
             */
            long dynamicStateId = mList.get(position).getId();
            // The local like state and count stay unchanged here; addFavorSuccess flips them only
            // after the server confirms.
            int favorType; //未点赞时传1，已点赞时传2
            if (mList.get(position).getFavorType() == 0) {
                favorType = 1;
            } else {
                favorType = 2;
            }
            mPresenter.addFavor(position, new MyMomentSupportModel(dynamicStateId, favorType));
        } else if (view.getId() == R.id.iv_icon || view.getId() == R.id.tv_name) {
            //头像其他用户
            Intent intent = new Intent(getContext(), MyMomentActivity.class);
            // Opens the author's moment page, passing the author's name, creator id and current
            // relation code.
            intent.putExtra("circle_moment_type", mList.get(position).getUserName());
            intent.putExtra("circle_comment_id", mList.get(position).getCreateBy());
            intent.putExtra("circle_comment_relation_type", mList.get(position).getAtUserRelationType());
            startActivity(intent);
        } else if (view.getId() == R.id.tv_apply_attentaion) {
            /**
             * 关注
             */
            mPresenter.addCircleRelation(true, position, new AddFavorModel(mList.get(position).getTeamId(), mList.get(position).getCreateBy()));
        } else if (view.getId() == R.id.tv_delete) {
            //删除：不做处理
        } else if (view.getId() == R.id.tv_content) {
            //朋友圈评论
            Intent intent = new Intent(getContext(), MomentDetailActivity.class);
            intent.putExtra("circle_detail_id", mList.get(position).getId());
            startActivity(intent);
        } else if (view.getId() == R.id.layout_share) {
            /**
             * 分享
             */
            share(mList.get(position).getId(), position);
        }

    }

    /**
     * A single-item menu; picking item 0 closes it and asks for confirmation before unfollowing.
     */
    private void showCancelDialog(int position) {
        String[] menu = new String[]{"取消关注"};
        BottomDialog bottomDialog = new BottomDialog(getContext(), menu, null);
        bottomDialog.setOnListener(new BottomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                if (index == 0) {
                    dismissDialog(bottomDialog);
                    showRemoveFriendAlert(false, position);
                }
            }
        });
        bottomDialog.show();
    }

    /**
     * The isShowing guard keeps dismiss from running on a dialog that is already closed.
     */
    private void dismissDialog(Dialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Item 0 starts a friend request and item 1 starts the unfollow confirmation. Both close the
     * menu first.
     */
    private void showCancelAndApplyFriend(int position) {
        String[] menu = new String[]{"加人脉好友", "取消关注"};
        BottomDialog bottomDialog = new BottomDialog(getContext(), menu, null);
        bottomDialog.setOnListener(new BottomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                if (index == 0) {
                    dismissDialog(bottomDialog);
                    applyFriends(position);
                } else if (index == 1) {
                    dismissDialog(bottomDialog);
                    showRemoveFriendAlert(false, position);
                }
            }
        });
        bottomDialog.show();
    }

    /**
     * The request is built from the row author's ids, name, team and job. The row position travels
     * in the intent, so onActivityResult can update the same author afterwards.
     */
    private void applyFriends(int position) {
        if (CollectionUtils.isNotEmpty(mList)) {
            TblCircleVOS data = mList.get(position);
            ConstactsRecommendBean bean = new SocialRequestActivity.SocialRequestBuilder().setUserId(data.getCreateBy()).
                    setTeamId(data.getTeamId()).setUserName(data.getUserName())
                    .setTeamName(data.getTeamName())
                    .setEmployeeJob(data.getEmployeeJob())
                    .build();
            startActivityForResult(SocialRequestActivity.generateSocialRequestIntent(getContext(), position, bean), REQUEST_CODE);
        }
    }


    /**
     * Every caller in this activity passes false, so confirming sends an unfollow. The position is
     * forwarded, and the success callback updates relation codes for that row's author.
     */
    private void showRemoveFriendAlert(boolean isAttention, int index) {
        SimpleAlertDialog dialog = new SimpleAlertDialog(getContext(), 0).setContent("确定取消关注吗？");
        dialog.setListener(new SimpleAlertDialog.onButtonClickListener() {
            @Override
            public void cancel(View view) {
                dismissDialog(dialog);
            }

            @Override
            public void confirm(View view) {
                dismissDialog(dialog);
                mPresenter.addCircleRelation(isAttention, index, new AddFavorModel(mList.get(index).getTeamId(), mList.get(index).getCreateBy()));
            }
        });
        dialog.show();
    }

    /**
     * A new, empty QueryMyCardListResult is passed along with the moment id and the content text
     * taken from the row.
     */
    private void share(Long circleId, int position) {
        QueryMyCardListResult data = new QueryMyCardListResult();
        String circleContent = mList.get(position).getCircleContent();
        CircleShareDialog shareDialog = new CircleShareDialog(this).setData(data, circleId, circleContent).setShareUtil(new ShareUtil());
        shareDialog.show();
    }


    @Override
    public void addCircleRelationSuccess(int position, boolean isAttention) {
        int relationType = mList.get(position).getRelationType();
        if (!isAttention) {
            ToastUtils.show("取消关注成功");
        } else {
            ToastUtils.show("关注成功");
        }
        changeRelation(isAttention, position, mList.get(position).getCreateBy());
    }

    /**
     * Converts both relation codes of the tapped row through fixed tables. For example, following
     * turns atUserRelationType 5 into 7 and relationType 4 into 1, while unfollowing turns 7 back
     * into 5 and 1 into 4. Codes missing from a table become 0. The computed pair is then written
     * to every row whose creator matches.
     */
    private void changeRelation(boolean isAttention, int position, Long createBy) {
        int atUserRelationType = mList.get(position).getAtUserRelationType();
        //根据关注或取消关注的结果更新关系类型
        if (isAttention) {
            switch (atUserRelationType) {
                case 0:
                case 2:
                    atUserRelationType = 2;
                    break;
                case 1:
                case 3:
                    atUserRelationType = 3;
                    break;
                case 4:
                    atUserRelationType = 4;
                    break;
                case 5:
                case 7:
                    atUserRelationType = 7;
                    break;
                case 6:
                case 8:
                    atUserRelationType = 8;
                    break;
                case 9:
                case 10:
                    atUserRelationType = 9;
                    break;
                default:
                    atUserRelationType = 0;
                    break;
            }
        } else {
            switch (atUserRelationType) {
                case 1:
                case 3:
                case 4:
                    atUserRelationType = 1;
                    break;
                case 5:
                case 7:
                    atUserRelationType = 5;
                    break;
                case 6:
                case 8:
                case 9:
                    atUserRelationType = 6;
                    break;
                case 10:
                    atUserRelationType = 10;
                    break;
                default:
                    atUserRelationType = 0;
                    break;
            }
        }

        int relationType = mList.get(position).getRelationType();
        if (isAttention) {
            switch (relationType) {
                case 1:
                case 4:
                    relationType = 1;
                    break;
                case 3:
                    relationType = 3;
                    break;
                case 5:
                case 7:
                    relationType = 7;
                    break;
                case 6:
                case 8:
                    relationType = 8;
                    break;
                default:
                    relationType = 0;
                    break;
            }
        } else {
            switch (relationType) {
                case 0:
                case 2:
                    relationType = 2;
                    break;
                case 1:
                case 4:
                    relationType = 4;
                    break;
                case 3:
                    relationType = 3;
                    break;
                case 5:
                case 7:
                    relationType = 5;
                    break;
                case 6:
                case 8:
                    relationType = 6;
                    break;
                default:
                    relationType = 0;
                    break;
            }
        }
        for (TblCircleVOS option : mList) {
            if (option.getCreateBy() == createBy) {
                option.setRelationType(relationType);
                option.setAtUserRelationType(atUserRelationType);
            }
        }
        // A full refresh is used because several rows by the same author may have changed.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Only the back image registers this listener, so this is the only click handled here.
        if (view.getId() == mBackImg.getId()) {
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Cancels any pending search, so only the last edit in an 800 ms window sends a request.
        // For example, typing "ab" quickly sends one search for "ab". Clearing the box still
        // schedules a search with an empty keyword.
        if (delayRun != null) {
            mHandler.removeCallbacks(delayRun);
        }
        mSearchText = s.toString().trim();
        mHandler.postDelayed(delayRun, 800);
    }

    private View getEmptyView(int resId, boolean fillParent, String text) {
        // Inflated with no parent, so the root's layout params come from the adapter. The layout
        // must contain a tv_message text view.
        View root = LayoutInflater.from(this).inflate(resId, null);
        if (!fillParent) {
            root.setBackgroundColor(Color.parseColor("#F8F8F8"));
        }
        TextView tvEmpty = (TextView) root.findViewById(R.id.tv_message);
        tvEmpty.setText(text);
        return root;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the request is sent. searchMomentSuccess then uses the new page
        // to decide whether load-more stays enabled.
        mCurrentPage += 1;
        MomentSearchParam param = new MomentSearchParam(mCurrentPage, mPageSize, 0, null, mSearchText);
        mPresenter.searchMoment(false, param, mRefreshLayout);
    }

    @Override
    public void addFavorSuccess(int position, int favorType) {
        // The favorType argument is ignored, and the current row state decides the toggle. A liked
        // row with count 5 becomes unliked with 4, and an unliked row with 0 becomes liked with 1.
        TblCircleVOS vos = mList.get(position);
        if (vos.getFavorType() == 0) {
            /*非点赞*/
            vos.setFavorType(1);
            vos.setFavorCount(vos.getFavorCount() + 1);
        } else {
            /*点赞*/
            vos.setFavorType(0);
            vos.setFavorCount(vos.getFavorCount() - 1);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads page 1 with the stored keyword, not the text currently in the box, and the
        // returned list replaces the current one.
        mCurrentPage = 1;
        MomentSearchParam param = new MomentSearchParam(mCurrentPage, mPageSize, 0, null, mSearchText);
        mPresenter.searchMoment(true, param, mRefreshLayout);
    }

    @Override
    public void searchMomentSuccess(boolean clear, SearchMomentModel model) {
        if (model != null) {
            // Load-more stays enabled only while pages remain. For example, page 2 of 3 keeps it
            // on, and page 3 of 3 turns it off.
            mRefreshLayout.setEnableLoadMore(mCurrentPage < model.getPages());
            List<TblCircleVOS> data = model.getData();
            // true comes from new searches and refreshes, which replace the rows. Load-more passes
            // false, so its rows are appended.
            if (clear) {
                mList.clear();
            }
            mList.addAll(data);
            // Switches to a no-moments message when the whole list is empty after the merge, not
            // merely when this page is empty.
            if (CollectionUtils.isEmpty(mList)) {
                mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无动态"));
            }
            mAdapter.setNewData(mList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results from the friend-request screen are handled. The position extra
        // defaults to -1, which means no row is known.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            int position = data.getIntExtra("request_friend_position", -1);
            if (position != -1) {
                changeSocialRelation(position, mList.get(position).getCreateBy());
            }
        }
    }

    /**
     * Updates only atUserRelationType after a friend request: 2 becomes 4, 7 becomes 9, and any
     * other code becomes 0. relationType stays unchanged, and the new code is applied to every row
     * by the same creator.
     */
    private void changeSocialRelation(int position, Long createBy) {
        int atUserRelationType = mList.get(position).getAtUserRelationType();
        if (atUserRelationType == 2) {
            atUserRelationType = 4;
        } else if (atUserRelationType == 7) {
            atUserRelationType = 9;
        } else {
            atUserRelationType = 0;
        }
        for (TblCircleVOS option : mList) {
            if (option.getCreateBy() == createBy) {
                option.setAtUserRelationType(atUserRelationType);
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
