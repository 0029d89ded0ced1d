/*
 * Searches the user's collects by keyword, optionally limited to one collect type, and lists the
 * matches with paging and a swipe menu for deleting. Each text change resets to page 1 and asks
 * the presenter for a page. success fills or extends the list and toggles load-more, and load-more
 * raises pageNun before asking again. pageNun is shared state: initCollectParams reads it, and a
 * delayed page append checks it again. A delete stores the item under its adapter position in
 * pendingDeletes until delSuccess removes that item by identity.
 */
package com.brarerix.esp.ui.mine.collects.collect_search;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.evlelor.model.Result.BasePageResult;
import com.brarerix.CollectType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.CollectResult;
import com.brarerix.esp.model.request.QueryCollectParams;
import com.brarerix.esp.ui.mine.collects.CollectUtils;
import com.brarerix.esp.ui.mine.collects.FileDetailsActivity;
import com.brarerix.esp.ui.mine.collects.collect.CollectAdapter;
import com.brarerix.esp.ui.mine.collects.img_details.ImgDetailsActivity;
import com.brarerix.esp.ui.mine.collects.text_details.TextDetailsActivity;
import com.brarerix.esp.ui.mine.collects.video_details.VideoDetailsActivity;
import com.brarerix.esp.ui.mine.collects.voice_details.VoiceDetailsActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class CollectSearchActivity extends BaseMVPActivity<CollectSearchContract.View, CollectSearchPresenter>
        implements CollectSearchContract.View, TextWatcher {

    private SmartRefreshLayout smartRefreshLayout;
    private EditText search;
    private ImageView delIcon;
    /**
     * Holds the page 1 results. It is cleared and refilled on each first page and handed to the
     * adapter as its data.
     */
    private List<CollectResult> collectResultList = new ArrayList<>();
    /**
     * Items waiting for a delete response, keyed by the adapter position they had when delete was
     * tapped.
     */
    private Map<Integer, CollectResult> pendingDeletes = new HashMap<>();
    private CollectAdapter collectAdapter;
    /**
     * The current page, counted from 1. It must be set before initCollectParams is called, because
     * that method reads it.
     */
    private int pageNun = 1;
    /**
     * The collect type filter from the launching intent, or null for no filter.
     */
    private Integer collectType;

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        if (null != intent) {
            // A missing extra and an explicit 0 both read as 0 and become null, which leaves the
            // query's type unset.
            collectType = intent.getIntExtra("type", 0);
            if (0 == collectType) {
                collectType = null;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_search;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.search);
    }

    @Override
    protected void initView() {
        search = findViewById(R.id.include_input_searchContent);
        delIcon = findViewById(R.id.include_input_searchDelIcon);
        NoDoubleClickTextView cancel = findViewById(R.id.include_input_searchCancel);
        cancel.setVisibility(View.GONE);
        search.setHint(getString(R.string.search));

        SwipeRecyclerView recyclerView = findViewById(R.id.activity_collect_search_swipeRecyclerView);
        smartRefreshLayout = findViewById(R.id.activity_collect_search_smartRefreshLayout);

        BaseUtils.initRecyclerView(
                getContext(),
                recyclerView
        );
        // The adapter starts with no data; rows arrive through setNewData in success.
        collectAdapter = new CollectAdapter(null);

        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        // The empty view appears whenever the adapter holds no rows, including after the search
        // text is cleared.
        collectAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        recyclerView.setAdapter(collectAdapter);
    }

    @Override
    protected void initData() {
        pageNun = 1;
        // The first load uses the search box's current text as the keyword.
        mPresenter.getCollectList(initCollectParams(), smartRefreshLayout);
    }

    @Override
    protected void initListener() {
        search.addTextChangedListener(this);
        delIcon.setOnClickListener(v -> search.getText().clear());
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // pageNun is raised before the request, so initCollectParams asks for the next page.
            pageNun++;
            mPresenter.getCollectList(initCollectParams(), smartRefreshLayout);
        });
    }

    @Override
    public void success(BasePageResult<CollectResult> data) {
        // A null result shows an error toast and leaves the list and the load-more state
        // unchanged.
        if (null == data) {
            ToastUtils.show(getString(R.string.system_error));
            return;
        }
        List<CollectResult> collectList = data.getList();
        // An empty first page empties the shown rows. Any empty result disables load-more.
        if (CollectionUtils.isEmpty(collectList)) {
            if (pageNun == 1) {
                collectAdapter.setNewData(new ArrayList<>());
            }
            smartRefreshLayout.setEnableLoadMore(false);
            return;
        }
        if (pageNun == 1) {
            collectResultList.clear();
            collectResultList.addAll(collectList);
            collectAdapter.setNewData(collectResultList);

            // With a single page there is nothing more to load, so load-more is turned off.
            // Otherwise it is turned on for the following pages.
            if (data.getPages() == 1) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            // Pages from 2 onward are appended after 500 ms. The page number is captured so that
            // an overtaken result is dropped instead of appended to the new list, for example when
            // typing resets pageNun to 1 before the delay ends.
            final int page = pageNun;
            new Handler().postDelayed(() -> {
                if (pageNun != page) {
                    return;
                }
                collectAdapter.addData(collectList);
                // Reaching the last page stops load-more. With 3 pages, the append for page 3
                // turns it off.
                if (page == data.getPages()) {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }, 500);
        }
    }

    @Override
    public void delSuccess(int position) {
        // Removes the item that was at the position captured when delete was requested, if it is
        // still shown. If nothing is left, page 1 is fetched again.
        CollectResult deleted = pendingDeletes.remove(position);
        // The lookup is by object, so a row that shifted after an earlier removal is still found
        // at its new index.
        int index = collectAdapter.getData().indexOf(deleted);
        if (deleted != null && index >= 0) {
            collectAdapter.remove(index);
        }
        // When the last shown row is removed, page 1 is fetched again with the same keyword and
        // type.
        if (CollectionUtils.isEmpty(collectAdapter.getData())) {
            pageNun = 1;
            mPresenter.getCollectList(initCollectParams(), smartRefreshLayout);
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
        // Clearing the text hides the clear icon and empties the list without sending any request.
        if (TextUtils.isEmpty(s)) {
            delIcon.setVisibility(View.GONE);

            collectAdapter.setNewData(new ArrayList<>());
        } else {
            if (delIcon.getVisibility() != View.VISIBLE) {
                delIcon.setVisibility(View.VISIBLE);
            }

            // Every non-empty change starts a new search from page 1, so each keystroke sends a
            // request.
            pageNun = 1;
            mPresenter.getCollectList(initCollectParams(), smartRefreshLayout);
        }
    }

    /**
     * Builds the query from current state: page size 10, pageNun, collectType and the search text,
     * all read when the method is called.
     */
    private QueryCollectParams initCollectParams() {
        QueryCollectParams params = new QueryCollectParams();
        params.setPageSize(10);
        params.setPage(pageNun);
        params.setCollectType(collectType);
        params.setKeyword(getSearch());
        return params;
    }

    public String getSearch() {
        return search.getText().toString();
    }


    private SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        // When the list is empty no items are added, so no swipe menu appears.
        if (CollectionUtils.isEmpty(collectAdapter.getData())) {
            return;
        }
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 1.MATCH_PARENT 自适应高度，保持和Item一样高;
        // 2.指定具体的高，比如80;
        // 3.WRAP_CONTENT，自身高度，不推荐;

        // 添加右侧的，如果不添加，则右侧不会出现菜单。
        {
            // Menu index 0 shows the transmit icon. The click handler only closes the menu for
            // this index.
            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                    .setImage(R.drawable.ic_collect_transmit)
                    .setHeight(height)
                    .setWidth(width)
                    .setBackground(R.drawable.shape_collect_swipe_transmit_bg);
            rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。

            // Menu index 1 shows the delete icon; it is the only index the click handler turns
            // into a delete request.
            SwipeMenuItem addItem = new SwipeMenuItem(getContext())
                    .setImage(R.drawable.ic_collect_del)
                    .setHeight(height)
                    .setWidth(width)
                    .setBackground(R.drawable.shape_collect_swipe_del_bg);
            rightMenu.addMenuItem(addItem);// 添加一个按钮到右侧侧菜单。
        }
    };

    private OnItemMenuClickListener onItemMenuClickListener = (menuBridge, adapterPosition) -> {
        if (CollectionUtils.isEmpty(collectAdapter.getData())) {
            return;
        }
        CollectResult data = collectAdapter.getData().get(adapterPosition);
        if (data == null) {
            return;
        }
        // Only index 1 deletes. The item is stored under its position before the request, so
        // delSuccess can find it by identity later.
        if (menuBridge.getPosition() == 1) {
            pendingDeletes.put(adapterPosition, data);
            mPresenter.delCollect(String.valueOf(data.getCollectId()), adapterPosition);
        }
        // The menu closes for either index once the row has been found.
        menuBridge.closeMenu();
    };

    private OnItemClickListener onItemClickListener = (view, position) -> {
        if (CollectionUtils.isEmpty(collectAdapter.getData())) {
            return;
        }

        CollectResult data = collectAdapter.getData().get(position);

        if (data == null) {
            ToastUtils.show(getString(R.string.system_error));
            return;
        }
        Intent intent = new Intent();
        // Every detail screen gets the whole item under "bean". File items also get their link
        // under "url".
        intent.putExtra("bean", data);

        // The view type chooses the destination. Locations open through
        // CollectUtils.jumpToLocation instead of this intent, and a view type with no branch does
        // nothing.
        int viewType = collectAdapter.getItemViewType(position);

        if (viewType == CollectType.CHATTING_RECORDS.intValue()) {
            startActivity(intent, TextDetailsActivity.class);
        } else if (viewType == CollectType.IMG.intValue()) {
            startActivity(intent, ImgDetailsActivity.class);
        } else if (viewType == CollectType.FILE.intValue()) {
            intent.putExtra("url", data.getCollectLink());
            startActivity(intent, FileDetailsActivity.class);
        } else if (viewType == CollectType.VOICE.intValue()) {
            startActivity(intent, VoiceDetailsActivity.class);
        } else if (viewType == CollectType.LOCATION.intValue()) {
            CollectUtils.jumpToLocation(this, data);
        } else if (viewType == CollectType.VIDEO.intValue()) {
            startActivity(intent, VideoDetailsActivity.class);
        }
    };
}
