/*
 * Shows the user's saved business cards as a list grouped by first letter, with search, a badge
 * for new cards, a letter side bar and a swipe-to-delete menu. initView wires the lists and
 * decorations, initData asks the presenter for every card and reads the badge count from the
 * intent, and each result comes back through queryMyCardCase or queryMyCardCaseDataLike into
 * setData, which labels, sorts and hands the rows to the adapter. A delete tap first records the
 * row index with its card id in mPendingDeleteIds, and deleteMyCardCaseAndCardCaseNewData later
 * uses that record to find the card. Event bus messages either update the badge or reload the
 * list.
 */
package com.brarerix.common.business_card.business_card_holder;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.PinyinUtils;
import com.brarerix.base.widget.DragBadgeView;
import com.brarerix.common.R;
import com.brarerix.common.business_card.adapter.BusinessCardHolderAdapter;
import com.brarerix.common.business_card.business_card_holder_new.BusinessCardHolderNewActivity;
import com.brarerix.common.login.countrycode.AZItemEntity;
import com.brarerix.common.login.countrycode.AZTitleDecoration;
import com.brarerix.common.login.countrycode.AZWaveSideBarView;
import com.brarerix.common.model.result.QueryMyCardCaseResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 名片夹
 */
public class BusinessCardHolderActivity extends BaseMVPActivity<BusinessCardHolderContract.View, BusinessCardHolderPresenter>
        implements BusinessCardHolderContract.View, TextWatcher, View.OnKeyListener, View.OnClickListener,
        SwipeMenuCreator, OnItemMenuClickListener, AZWaveSideBarView.OnLetterChangeListener, BusinessCardHolderAdapter.OnSelectListener {

    private EditText mEtSearch;
    /**
     * Badge showing numBusinessCard; it is hidden whenever the count is 0.
     */
    private DragBadgeView mTvDrag;
    private RelativeLayout mRlNewCard;
    private AZWaveSideBarView mSideBar;
    private SwipeRecyclerView mSwipeBusinessCardHolder;
    private BusinessCardHolderAdapter mAdapter;
    /**
     * Rows currently shown; setData replaces this reference with a freshly built list rather than
     * filling the old one, and passes the new list to the adapter.
     */
    private List<AZItemEntity<QueryMyCardCaseResult>> mList = new ArrayList<>();
    /**
     * Maps the row index at tap time to the id of the card being deleted; an entry lives from the
     * delete request until its response is handled.
     */
    private final Map<Integer, Long> mPendingDeleteIds = new HashMap<>();

    /**
     * 记录新的名片
     */
    private long numBusinessCard;
    /**
     * A second list view that gets the same adapter and the same kind of header decoration as the
     * swipe list.
     */
    private RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_business_card_holder;
    }

    @Override
    protected String setTopBarTitle() {
        return "名片夹";
    }


    @Override
    protected void initView() {
        // Posts this activity instance to the default event bus, so any subscriber registered for
        // this type receives it.
        EventBus.getDefault().post(this);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mTvDrag = (DragBadgeView) findViewById(R.id.tv_drag);
        mRlNewCard = (RelativeLayout) findViewById(R.id.rl_new_card);
        mSideBar = (AZWaveSideBarView) findViewById(R.id.sideBar);
        mSwipeBusinessCardHolder = (SwipeRecyclerView) findViewById(R.id.swipe_business_card_holder);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);


        mSwipeBusinessCardHolder.setLayoutManager(new LinearLayoutManager(this));
        // One attribute set styles the letter headers that AZTitleDecoration draws above each
        // group; each list gets its own decoration built from it.
        AZTitleDecoration.TitleAttributes attributes = new AZTitleDecoration.TitleAttributes(this);
        attributes.setItemHeight(30);
        attributes.setTextPadding(16);
        attributes.setTextSize(14);
        attributes.setTextColor(Color.parseColor("#606266"));
        attributes.setBackgroundColor(Color.parseColor("#F8F8F8"));
        mSwipeBusinessCardHolder.addItemDecoration(new AZTitleDecoration(attributes));
        // This activity supplies the row menu through onCreateMenu and handles taps on it through
        // onItemClick.
        mSwipeBusinessCardHolder.setSwipeMenuCreator(this);
        mSwipeBusinessCardHolder.setOnItemMenuClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new AZTitleDecoration(attributes));

        // Both views share one adapter built on mList, with this activity as its row-select
        // listener, so a data change shows in both.
        mAdapter = new BusinessCardHolderAdapter(mList, this);
        mSwipeBusinessCardHolder.setAdapter(mAdapter);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        mPresenter.queryMyCardCase();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing "num" extra reads as 0 and hides the badge; for example, num = 3 shows the
            // badge with "3".
            numBusinessCard = intent.getLongExtra("num", 0);
            if (numBusinessCard != 0) {
                mTvDrag.setVisibility(View.VISIBLE);
                mTvDrag.setText(String.valueOf(numBusinessCard));
            } else {
                mTvDrag.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initListener() {
        mEtSearch.addTextChangedListener(this);
        mEtSearch.setOnKeyListener(this);
        mRlNewCard.setOnClickListener(this);
        mSideBar.setOnLetterChangeListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field rather than s and trims it, so a query of only spaces counts as empty
        // and reloads the full list.
        String input = mEtSearch.getText().toString().trim();
        searchData(input);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The key action is not checked, so each Enter key event that reaches this listener starts
        // a search.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            String input = mEtSearch.getText().toString().trim();
            //根据输入框的内容进行搜索
            searchData(input);
        }
        // Returning false leaves the key event unconsumed, so the EditText still handles it
        // normally.
        return false;
    }

    /**
     * 判断是加载全部名片夹还是搜索
     */
    private void searchData(String input) {
        // An empty query reloads every card; any other text asks the server for matching cards.
        if (TextUtils.isEmpty(input)) {
            //加载全部信息
            mPresenter.queryMyCardCase();
        } else {
            //进行搜索
            mPresenter.queryMyCardCaseDataLike(input);
        }
    }

    @Override
    public void onClick(View v) {
        // 添加新的名片
        if (v.getId() == mRlNewCard.getId()) {
            startActivity(BusinessCardHolderNewActivity.class);

        }
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        // Every row gets the same single delete item, whatever its position.
        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                .setImage(R.drawable.ic_delete)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackground(R.drawable.shape_message_swipe_menu_del_bg);
        rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
        // Index 0 is the delete item, the only one onCreateMenu adds.
        if (menuBridge.getPosition() == 0) {
            AZItemEntity<QueryMyCardCaseResult> azItemEntity = mAdapter.getDataList().get(adapterPosition);
            QueryMyCardCaseResult result = azItemEntity.getValue();
            long cardId = result.getId();
            // The row index goes along with the card id so the callback can find that same card.
            mPendingDeleteIds.put(adapterPosition, cardId);
            mPresenter.deleteMyCardCaseAndCardCaseNewData(cardId,adapterPosition);
        }
        // The menu closes after any tap, whether or not a delete was sent.
        menuBridge.closeMenu();

    }

    @Override
    public void queryMyCardCaseDataLike(List<QueryMyCardCaseResult> data) {
        setData(data);
    }


    @Override
    public void queryMyCardCase(List<QueryMyCardCaseResult> data) {
        setData(data);
    }


    private void setData(List<QueryMyCardCaseResult> data) {
        // The old list is emptied before mList is pointed at the newly built one.
        mList.clear();
        mList = getData(data);
        // Orders rows by their letter label. Collections.sort is stable, and equal labels compare
        // as 0, so cards under the same letter keep the order the server sent.
        Collections.sort(mList, new LettersComparator());
        mAdapter.setDataList(mList);

    }

    @Override
    public void deleteMyCardCaseAndCardCaseNewData(int adapterPosition) {
        // This removes the card whose id was recorded for the tapped index. notifyDataSetChanged
        // then rebinds every row.
        Long cardId = mPendingDeleteIds.remove(adapterPosition);
        List<AZItemEntity<QueryMyCardCaseResult>> dataList = mAdapter.getDataList();
        for (int i = 0; cardId != null && i < dataList.size(); i++) {
            // Matching by id rather than by index finds the card even if the list was reloaded or
            // re-sorted in the meantime. For example, if id 901 was tapped at index 4 and now sits
            // at index 2, the loop removes index 2.
            if (cardId.longValue() == dataList.get(i).getValue().getId()) {
                dataList.remove(i);
                break;
            }
        }
        // The list is refreshed and the toast shown even when no card was removed.
        mAdapter.notifyDataSetChanged();
        ToastUtils.show("删除成功");
    }

    @Override
    public void onLetterChange(String letter) {
        if (mAdapter == null) {
            return;
        }
        // Returns -1 when no row carries that letter, and then nothing scrolls.
        int position = mAdapter.getSortLettersFirstPosition(letter);
        if (position != -1) {
            RecyclerView.LayoutManager layoutManager = mSwipeBusinessCardHolder.getLayoutManager();
            // An offset of 0 puts the group's first row at the top of the list, rather than only
            // scrolling it into view.
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
            } else if (layoutManager != null) {
                layoutManager.scrollToPosition(position);
            }
        }
    }

    @Override
    public void onSelect(int position) {
        // An out-of-range position or a missing value only prints a stack trace instead of
        // crashing the screen.
        try {
            AZItemEntity<QueryMyCardCaseResult> mAzItemEntity = mAdapter.getDataList().get(position);
            QueryMyCardCaseResult entity = mAzItemEntity.getValue();
            // Opens the chat profile screen for the card owner, passing the user id as a string.
            BaseUtils.jump2SingleChatUserInfoActivity(this, String.valueOf(entity.getUserId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<AZItemEntity<QueryMyCardCaseResult>> getData(List<QueryMyCardCaseResult> data) {
        List<AZItemEntity<QueryMyCardCaseResult>> list = new ArrayList<>();
        for (QueryMyCardCaseResult item : data) {
            AZItemEntity<QueryMyCardCaseResult> entity = new AZItemEntity<>();
            entity.setValue(item);
            // The label is the first letter of the name's pinyin, upper-cased; an empty result
            // becomes "#".
            String pinyin = PinyinUtils.getPingYin(item.getUserName());
            String sort = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
            // Only A–Z become labels; a first character such as a digit puts the card under "#".
            if (sort.matches("[A-Z]")) {
                entity.setSortLetters(sort.toUpperCase());
            } else {
                entity.setSortLetters("#");
            }
            list.add(entity);

        }
        return list;
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        // The base class handles the event first, then this screen reacts to its own types.
        super.getEventBusData(eventBusMode);
        if (eventBusMode == null) {
            return;
        }
        if (eventBusMode.getEventBusType() == EventBusType.BUSINESS_CARD_REFRESH_NUM) {
            // The payload is the new-card count; a null payload leaves the badge unchanged.
            Long num = (Long) eventBusMode.getMode();
            if (num == null) {
                return;
            }
            numBusinessCard = num;
            if (numBusinessCard != 0) {
                mTvDrag.setVisibility(View.VISIBLE);
                mTvDrag.setText(String.valueOf(numBusinessCard));
            } else {
                mTvDrag.setVisibility(View.GONE);
            }
        } else if (eventBusMode.getEventBusType() == EventBusType.BUSINESS_CARD_REFRESH_HOLDER) {
            // Reloads the full list, for example after a card was added elsewhere.
            mPresenter.queryMyCardCase();
        }
    }


}
