/*
 * Shows a paged, searchable list of field sign-in records under two tabs, and keeps each row's
 * read, like and comment state in step with server replies and with results from the detail
 * screen. requestList builds a request from the current tab, the page counter and the search text
 * and hands it to the presenter. The presenter answers through requestListSuccess or
 * requestListFailure, which fill the shared mList that the adapter draws from. The page field is
 * shared by refresh, load-more, search, tab switch, read-all, new-intent and event-bus paths.
 * initListener uses the adapter created in initData, so initData must run first.
 */
package com.brarerix.oa.sign_in_field.sign_in_field;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.sign_in_field.SignInFieldDeleteDTO;
import com.brarerix.oa.model.request.sign_in_field.SignInFieldListDTO;
import com.brarerix.oa.model.result.sign_in_field.SignInFieldListVO;
import com.brarerix.oa.sign_in_field.sign_in_field_detail.SignInFieldDetailActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 外勤签到
 */
public class SignInFieldActivity extends BaseMVPActivity<SignInFieldContract.View, SignInFieldPresenter> implements SignInFieldContract.View, View.OnClickListener, OnTabSelectListener {
    private TextView mTvTitleTop;
    private ImageView mImgBack;
    private TextView mTvCompanyName;
    private EditText mEtSearch;
    private CommonTabLayout mTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities;
    private RecyclerView mRecyclerView;
    private SignInFieldAdapter mAdapter;
    /**
     * Backing list handed to the adapter by setNewData; requestListSuccess clears and appends to
     * this same instance and then notifies, so replacing it with a new list would leave the
     * adapter drawing the old one.
     */
    private List<SignInFieldListVO.DataBean> mList = new ArrayList<>();
    private ImageView mImgLocation;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * 1-based number of the page last requested; every reload path sets it to 1 and load-more adds
     * 1; requestListFailure rolls it back.
     */
    private int page = 1;
    private TextView mTvReadAll;
    /**
     * Adapter position of the row last opened or liked, kept because the like reply and the detail
     * result arrive later; a reload can shrink the list meanwhile, which is why users of it check
     * it against the data size.
     */
    private int mLikePos;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_sign_in_field_activity;
    }

    @Override
    protected void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvTitleTop = (TextView) findViewById(R.id.tv_title_top);
        mTvReadAll = (TextView) findViewById(R.id.tv_right_top);
        mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mImgLocation = (ImageView) findViewById(R.id.img_location);
        mTabLayout = (CommonTabLayout) findViewById(R.id.tabLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    /**
     * Registers for event-bus messages, hides the base top bar in favour of the layout's own title
     * row, builds the tabs and adapter, then loads the first page without a loading overlay.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        getTopbarView().hideTopBar();
        mTvTitleTop.setText("外勤签到");
        mTvReadAll.setText("全部已读");
        mTvReadAll.setVisibility(View.VISIBLE);
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        // Must come before requestList, which reads the current tab to choose the server filter.
        initTabLayout();

        mAdapter = new SignInFieldAdapter();
        mAdapter.setEmptyView(OAUtils.getEmptyView(this, false, "暂无数据"));
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Binds mList as the adapter's data.
        mAdapter.setNewData(mList);
        requestList(false);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mImgLocation.setOnClickListener(this);
        mTvReadAll.setOnClickListener(this);
        mTabLayout.setOnTabSelectListener(this);

        // Marks an unread row as read locally before opening the detail screen, so the row updates
        // without a reload; for example readNumber 3 becomes 4 and readType 1 makes the row show
        // "4人已读".
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mLikePos = position;

            SignInFieldListVO.DataBean dataBean = mAdapter.getData().get(position);
            if (dataBean.getIsRead() == 0) {
                // 若为未读状态，则置为已读，阅读人数+1
                dataBean.setIsRead(1);
                dataBean.setReadType(1);
                dataBean.setReadNumber(dataBean.getReadNumber() + 1);
                mAdapter.notifyItemChanged(position);
            }

            Intent intent = new Intent();
            intent.putExtra("id", mAdapter.getData().get(position).getId());
            // Request code 1 is the one onActivityResult acts on, and mLikePos set above tells it
            // which row to patch.
            startActivityForResult(intent, SignInFieldDetailActivity.class, 1);
        });
        // These child ids are made clickable in convert through addOnClickListener.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_like) {
                mLikePos = position;
                addLike();
            } else if (view.getId() == R.id.img_head) {
                BaseUtils.jump2SingleChatUserInfoActivity(this, mAdapter.getData().get(position).getCreateBy() + "");
            }
        });

        // Load-more asks for the next page and refresh restarts at page 1; neither shows the
        // loading overlay.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(false);
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //在文本改变之前会执行
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //在文本改变时执行
            }

            // Each edit restarts the list from page 1 with the trimmed search text, so typing
            // sends one request per change.
            @Override
            public void afterTextChanged(Editable editable) {
                //在文本改变之后会执行
                page = 1;
                requestList(false);
            }
        });
    }

    /**
     * The same call is used both to like and to unlike; the presenter reports the resulting state
     * to addLikeSuccess. The row id is parsed as a long, so a non-numeric id throws
     * NumberFormatException, and the user id is sent only when one is stored.
     */
    private void addLike() {
        SignInFieldDeleteDTO dto = new SignInFieldDeleteDTO();
        dto.setLegworkId(Long.parseLong(mAdapter.getData().get(mLikePos).getId()));
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            dto.setUserId(Long.parseLong(SharedUtils.getUserId()));
        }
        mPresenter.addLike(dto);
    }

    /**
     * Adjusts the like count locally instead of reloading; for example likeNumber 2 with isLike
     * true becomes 3 with isLaud 1, and with false becomes 1 with isLaud 0.
     */
    @Override
    public void addLikeSuccess(boolean isLike) {
        ToastNewUtils.show(isLike ? "点赞成功" : "已取消点赞");

        // The list may have been reloaded and shortened since the tap, so a position past the end
        // is ignored.
        if (mLikePos > mAdapter.getData().size() - 1) {
            return;
        }

        SignInFieldListVO.DataBean dataBean = mAdapter.getData().get(mLikePos);
        if (isLike) {
            dataBean.setIsLaud(1);
            dataBean.setLikeNumber(dataBean.getLikeNumber() + 1);
        } else {
            dataBean.setIsLaud(0);
            dataBean.setLikeNumber(dataBean.getLikeNumber() - 1);
        }

        mAdapter.notifyItemChanged(mLikePos);
    }

    /**
     * Reloads page 1 with the loading overlay so the read state shown comes from the server.
     */
    @Override
    public void readAllSuccess() {
        page = 1;
        requestList(true);
    }


    /**
     * Back closes the screen, the location icon opens the address picker with source_code 4, and
     * the read-all button asks the presenter to mark everything read. Any exception from opening
     * the picker is printed and otherwise ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == mImgBack.getId()) {
            finish();
        } else if (v.getId() == mImgLocation.getId()) {
            try {
                Intent intent = new Intent();
                intent.putExtra("source_code", 4);
                startActivity(intent, ModuleSelect.selectDetailAddressActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (v.getId() == mTvReadAll.getId()) {
            mPresenter.readAll();
        }
    }

    /**
     * Reloads from page 1 only when the incoming intent carries the creation-success title; any
     * other intent leaves the list as it is.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (null == intent) return;

        String name = intent.getStringExtra("title");
        if (TextUtils.equals("外勤签到新建成功", name)) {
            page = 1;
            requestList(true);
        }
    }

    /**
     * Tab 0 and tab 1 map to the num values 2 and 1 in requestList; tab 0 is selected first.
     */
    private void initTabLayout() {
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("发给我的", 0, 0));
        mTabEntities.add(new TabEntity("我的签到", 0, 0));

        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
    }


    /**
     * Switching tabs restarts at page 1 with the loading overlay; read-all is offered only on tab
     * 0.
     */
    @Override
    public void onTabSelect(int position) {
        page = 1;
        requestList(true);

        if (position == 0) {
            mTvReadAll.setVisibility(View.VISIBLE);
        } else {
            mTvReadAll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * @param needLoading 是否展示loading
     */
    private void requestList(boolean needLoading) {
        int num;
        int position = mTabLayout.getCurrentTab();
        // The filter value comes from the selected tab: tab 0 sends 2 and any other tab sends 1.
        if (position == 0) {
            num = 2;
        } else {
            num = 1;
        }

        SignInFieldListDTO dto = new SignInFieldListDTO();
        dto.setNum(num);
        dto.setPageNum(page);
        // Fixed page size of 10 rows.
        dto.setPageSize(10);
        dto.setConditionContent(mEtSearch.getText().toString().trim());

        // page == 1 marks a result that should replace the list rather than extend it;
        // requestListSuccess receives this as needClearList.
        mPresenter.requestList(page == 1, needLoading, dto);
    }

    /**
     * Both the refresh and the load-more indicator are stopped first, whichever one started the
     * request. A null result leaves the list untouched.
     */
    @Override
    public void requestListSuccess(boolean needClearList, SignInFieldListVO vo) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        if (null == vo) return;

        if (needClearList) {
            mList.clear();
        }

        if (CollectionUtils.isNotEmpty(vo.getData())) {
            mList.addAll(vo.getData());
        }
        mAdapter.notifyDataSetChanged();

        // Load-more turns off once the last page is reached; for example with totalPages 3 it is
        // off at page 3, and with totalPages 0 it is off at page 1.
        if (page >= vo.getTotalPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Undoes the increment made by load-more, so the next load-more asks for the same page again;
     * for example a failed page 3 sets page back to 2. Page 1 is never lowered.
     */
    @Override
    public void requestListFailure() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (page > 1) {
            page--;
        }
    }

    /**
     * Acts only on request code 1 with RESULT_OK. With data, the "name" extra picks a like toggle
     * or a comment count +1, and any other name just redraws the row. With no data, the row at
     * mLikePos is removed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode) {
            return;
        }

        if (requestCode == 1) {
            if (null != data) {
                String name = data.getStringExtra("name");
                if (mLikePos > mAdapter.getData().size() - 1) {
                    return;
                }

                SignInFieldListVO.DataBean dataBean = mAdapter.getData().get(mLikePos);
                if (TextUtils.equals("点赞回调", name)) {
                    if (data.getBooleanExtra("is_like", false)) {
                        dataBean.setIsLaud(1);
                        dataBean.setLikeNumber(dataBean.getLikeNumber() + 1);
                    } else {
                        dataBean.setIsLaud(0);
                        dataBean.setLikeNumber(dataBean.getLikeNumber() - 1);
                    }
                } else if (TextUtils.equals("评论成功", name)) {
                    dataBean.setCommentNumber(dataBean.getCommentNumber() + 1);
                }

                mAdapter.notifyItemChanged(mLikePos);
            } else {
                if (mLikePos > mAdapter.getData().size() - 1) {
                    return;
                }

                mAdapter.remove(mLikePos);
            }
        }
    }

    /**
     * Only the REFRESH_CONSUMER_MANAGE_LIST event reloads the list from page 1; other event types
     * are ignored.
     */
    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        if (null == eventBusMode) return;

        EventBusType eventBusType = eventBusMode.getEventBusType();
        if (eventBusType == EventBusType.REFRESH_CONSUMER_MANAGE_LIST) {
            page = 1;
            requestList(false);
        }
    }

    /**
     * Binds each record to one item view and registers the head image and like area as child
     * clicks handled in initListener.
     */
    private class SignInFieldAdapter extends BaseQuickAdapter<SignInFieldListVO.DataBean, BaseViewHolder> {
        public SignInFieldAdapter() {
            super(R.layout.oa_sign_in_field_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, SignInFieldListVO.DataBean item) {
            TextView tv_time = helper.getView(R.id.tv_time);
            if (!TextUtils.isEmpty(item.getCreateTime())) {
                // Reformats createTime from "yyyy-MM-dd HH:mm:ss" to "MM/dd HH:mm"; an empty value
                // shows "--".
                tv_time.setText(DateSelectUtils.format2format(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "MM/dd HH:mm"));
            } else {
                tv_time.setText("--");
            }

            SimpleDraweeView img_head = helper.getView(R.id.img_head);
            helper.addOnClickListener(R.id.img_head);
            FrescoUtil.loadImage(img_head, item.getCreateHeadUrl());

            if (TextUtils.isEmpty(item.getCreateName())) {
                helper.setText(R.id.tv_title, "--");
            } else {
                helper.setText(R.id.tv_title, item.getCreateName() + "的外勤");
            }
            TextView tv_sign_location = helper.getView(R.id.tv_sign_location);
            if (TextUtils.isEmpty(item.getLegworkSite())) {
                BaseUtils.setTextColor(tv_sign_location, "签到地点:");
            } else {
                BaseUtils.setTextColor(tv_sign_location, "签到地点: " + item.getLegworkSite());
            }

            ImageView img_have_read = helper.getView(R.id.img_have_read);
            TextView tv_have_read = helper.getView(R.id.tv_have_read);
            // readType picks the read icon and text: 0 shows zero readers, 1 shows readNumber, 2
            // shows all read.
            if (item.getReadType() == 0) {
                img_have_read.setImageResource(R.drawable.ic_have_read_0);
                tv_have_read.setText("0人已读");
            } else if (item.getReadType() == 1) {
                img_have_read.setImageResource(R.drawable.ic_have_read_1);
                tv_have_read.setText(item.getReadNumber() + "人已读");
            } else if (item.getReadType() == 2) {
                img_have_read.setImageResource(R.drawable.ic_have_read_all);
                tv_have_read.setText("全部已读");
            }

            TextView tv_comment = helper.getView(R.id.tv_comment);
            if (item.getCommentNumber() == 0) {
                tv_comment.setText("评论");
            } else {
                tv_comment.setText(String.valueOf(item.getCommentNumber()));
            }

            ImageView img_like = helper.getView(R.id.img_like);
            TextView tv_like = helper.getView(R.id.tv_like);
            // A count of zero or less always shows the grey placeholder; otherwise isLaud 1 shows
            // the count in the accent colour and isLaud 0 shows it grey.
            if (item.getLikeNumber() <= 0) {
                img_like.setImageResource(R.drawable.ic_dianzan_hui);
                tv_like.setText("点赞");
                tv_like.setTextColor(getResources().getColor(R.color.color909399));
            } else {
                if (item.getIsLaud() == 1) {
                    img_like.setImageResource(R.drawable.ic_dianzan_lan);
                    tv_like.setText(String.valueOf((item.getLikeNumber())));
                    tv_like.setTextColor(getResources().getColor(R.color.colorAccent));
                } else if (item.getIsLaud() == 0) {
                    img_like.setImageResource(R.drawable.ic_dianzan_hui);
                    tv_like.setText(String.valueOf((item.getLikeNumber())));
                    tv_like.setTextColor(getResources().getColor(R.color.color909399));
                }
            }

            helper.addOnClickListener(R.id.ll_like);

            // The red dot is visible only while isRead is not 1; the second argument of setGone is
            // visibility.
            if (item.getIsRead() == 1) {
                helper.setGone(R.id.iv_read_red, false);
            } else {
                helper.setGone(R.id.iv_read_red, true);
            }
        }
    }

    /**
     * Title for the base top bar, which initData hides; the visible title is set on mTvTitleTop.
     */
    @Override
    protected String setTopBarTitle() {
        return "外勤签到";
    }
}
