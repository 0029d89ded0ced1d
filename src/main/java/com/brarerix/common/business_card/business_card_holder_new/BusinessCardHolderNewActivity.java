/*
 * Shows the current user's card holder as a swipeable list and lets the user search it, open a
 * card, and swipe-delete entries. The activity asks the presenter for data, and the presenter
 * calls back into the View methods here, which either replace the adapter's list or remove one
 * row. Typing, the Enter key and a refresh event each trigger a reload, and blank search text
 * reloads the full list. Deletes are tracked in a map from row index to card id, so the row
 * removed on reply is found by its id rather than by its index.
 */
package com.brarerix.common.business_card.business_card_holder_new;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.business_card.adapter.BusinessCardHolderNewAdapter;
import com.brarerix.common.business_card.business_card.BusinessCardActivity;
import com.brarerix.common.model.result.QueryMyCardCaseResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 新版名片夹界面
 */
public class BusinessCardHolderNewActivity extends BaseMVPActivity<BusinessCardHolderNewContract.View,
        BusinessCardHolderNewPresenter> implements BusinessCardHolderNewContract.View, SwipeMenuCreator,
        OnItemMenuClickListener, TextWatcher, View.OnKeyListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {

    private BusinessCardHolderNewAdapter mAdapter;
    /**
     * Filled when a delete is requested and drained when its reply arrives. It is keyed by the
     * adapter index at request time, because that index is all the presenter passes back.
     */
    private final Map<Integer, Long> mPendingDeleteIds = new HashMap<>();

    private EditText mEtSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_business_card_holder_new;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.common_new_business_card);
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mEtSearch = findViewById(R.id.et_search);
        SwipeRecyclerView swipeRecyclerHolder = findViewById(R.id.swipe_business_card_holder);
        swipeRecyclerHolder.setLayoutManager(new LinearLayoutManager(this));
        // This activity supplies the single delete item for every row's right swipe menu and also
        // handles clicks on it.
        swipeRecyclerHolder.setSwipeMenuCreator(this);
        swipeRecyclerHolder.setOnItemMenuClickListener(this);

        mAdapter = new BusinessCardHolderNewAdapter();
        swipeRecyclerHolder.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Loads the full, unfiltered list on start.
        mPresenter.queryMyNewCardCase();
    }

    @Override
    protected void initListener() {
        mEtSearch.addTextChangedListener(this);
        mEtSearch.setOnKeyListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                .setImage(R.drawable.ic_delete)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackground(R.drawable.shape_message_swipe_menu_del_bg);
        // Since it is the only item added, the delete item always sits at menu index 0, which is
        // the index the click handler checks.
        swipeRightMenu.addMenuItem(deleteItem);
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int position) {
        if (menuBridge.getPosition() == 0) {
            QueryMyCardCaseResult cardCaseResult = mAdapter.getData().get(position);
            long cardId = cardCaseResult.getId();
            // The row is not removed here. It is removed only when the server call succeeds and
            // the presenter calls back with this same position, which finds the card by its id.
            mPendingDeleteIds.put(position, cardId);
            mPresenter.deleteMyCardCaseAndCardCaseNewData(cardId, position);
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
        // Runs after every edit. Because of the trim, "  Li " searches for "Li", and text made
        // only of spaces reloads the whole list.
        String key = mEtSearch.getText().toString().trim();
        searchData(key);
    }

    private void searchData(String key) {
        // A blank key falls back to the full list rather than running a fuzzy query with an empty
        // term.
        if (TextUtils.isEmpty(key)) {
            mPresenter.queryMyNewCardCase();
        } else {
            mPresenter.queryMyCardCaseDataLike(key);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            String key = mEtSearch.getText().toString().trim();
            searchData(key);
        }
        // Returning false leaves the key event unconsumed, so the EditText still handles Enter
        // itself.
        return false;
    }

    /**
     * Called only after the server accepts the delete. It removes the row of the card whose id was
     * recorded for the index captured when the delete was requested.
     */
    @Override
    public void deleteMyCardCaseAndCardCaseNewData(int position) {
        // remove returns null when no delete was recorded for this index; the loop's null check
        // then skips the search, but the toast still shows. Example: a delete is asked at index 2
        // for card 57, then a refresh moves card 57 to index 0; the reply carrying 2 finds 57 and
        // removes index 0.
        Long cardId = mPendingDeleteIds.remove(position);
        for (int i = 0; cardId != null && i < mAdapter.getData().size(); i++) {
            if (cardId.longValue() == mAdapter.getData().get(i).getId()) {
                mAdapter.remove(i);
                break;
            }
        }
        ToastUtils.show("删除成功");
    }

    @Override
    public void queryMyNewCardCase(List<QueryMyCardCaseResult> newCardCaseResultList) {
        // This replaces the whole list, so a swipe-delete still waiting for its reply keeps only
        // its id in the map.
        mAdapter.setNewData(newCardCaseResultList);
    }

    @Override
    public void queryMyCardCaseDataLike(List<QueryMyCardCaseResult> resultList) {
        mAdapter.setNewData(resultList);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_look) {
            QueryMyCardCaseResult cardCaseResult = mAdapter.getData().get(position);
            // The user id is passed as a string extra, together with flag true, to open that
            // user's card page.
            String userId = String.valueOf((cardCaseResult.getUserId()));
            Intent intent = new Intent();
            intent.putExtra("user_id", userId);
            intent.putExtra("flag", true);
            startActivity(intent, BusinessCardActivity.class);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        QueryMyCardCaseResult cardCaseResult = mAdapter.getData().get(position);
        Integer isReceive = cardCaseResult.getIsReceive();
        String userId = String.valueOf((cardCaseResult.getUserId()));
        // A received card (isReceive 1) or the user's own card opens the chat user-info screen.
        // Any other card, including one with a null isReceive, opens the card page, just as the
        // look button does.
        if ((isReceive != null && isReceive == 1) || userId.equals(SharedUtils.getUserId())) {
            BaseUtils.jump2SingleChatUserInfoActivity(this, userId);
        } else {
            Intent intent = new Intent();
            intent.putExtra("user_id", userId);
            intent.putExtra("flag", true);
            startActivity(intent, BusinessCardActivity.class);
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        if (eventBusMode == null) {
            return;
        }
        EventBusType eventBusType = eventBusMode.getEventBusType();
        // Only the holder-refresh event is handled here, and it reloads the unfiltered list
        // whatever the search box holds.
        if (eventBusType == EventBusType.BUSINESS_CARD_REFRESH_HOLDER) {
            mPresenter.queryMyNewCardCase();
        }
    }
}
