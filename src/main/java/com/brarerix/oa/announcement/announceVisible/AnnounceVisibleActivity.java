/*
 * Shows the members who can see an announcement in a five-column grid, with nested scrolling
 * turned off. The adapter is built in initView. initData takes the member list from the
 * SelectMemberTon singleton, nulls it there so it is consumed once, and loads it. Tapping a member
 * opens that user's single-chat info page.
 */
package com.brarerix.oa.announcement.announceVisible;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.announcement.adapter.ReceiverAdapter;
import com.brarerix.oa.announcement.announcementDetail.SelectMemberTon;
import com.brarerix.oa.announcement.model.result.ReceiverModelResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * @desc 查看可见人
 */
public class AnnounceVisibleActivity extends BaseMVPActivity<AnnouncementVisibleContract.View, AnnouncementVisiblePresenter> implements AnnouncementVisibleContract.View, BaseQuickAdapter.OnItemClickListener {

    private ReceiverAdapter receiverAdapter;
    public static final String ACTIVITY = "announce_visible_activity";

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_announce_visible;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_visible_list);
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.oa_activity_announce_visible_recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setNestedScrollingEnabled(false);
        receiverAdapter = new ReceiverAdapter();
        recyclerView.setAdapter(receiverAdapter);
    }

    @Override
    protected void initData() {
        // Any exception while reading the singleton or loading the adapter is printed and
        // swallowed, and the grid keeps its previous contents.
        try {
            List<ReceiverModelResult> results = new ArrayList<>();
            SelectMemberTon selectMemberTon = SelectMemberTon.getInstance();
            if (CollectionUtils.isNotEmpty(selectMemberTon.getMemberList())) {
                results.addAll(selectMemberTon.getMemberList());
                selectMemberTon.setMemberList(null);
            }
            // A missing or empty member list still reaches this line, so the grid is set to an
            // empty list.
            receiverAdapter.setNewData(results);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        // Uses the adapter created in initView.
        receiverAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, so the tapped member's user id is
        // looked up there.
        BaseUtils.jump2SingleChatUserInfoActivity(this, receiverAdapter.getData().get(position).getUserId());
    }
}
