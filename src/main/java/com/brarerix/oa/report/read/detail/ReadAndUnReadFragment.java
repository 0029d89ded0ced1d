/*
 * Fragment that shows one receiver group of a template report in a horizontal list. The page index
 * is read from the arguments in initData. The list stays empty until an event with a matching
 * detail bean arrives. Tapping a person opens that receiver's chat user info, looked up by
 * receiver id.
 */
package com.brarerix.oa.report.read.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.ReadReportDetailResultBean;
import com.brarerix.oa.model.result.ReceiverBean;
import com.brarerix.oa.report.adapter.ReadAndUnReadAdapter;

import org.apache.commons.collections.CollectionUtils;

/**
 * 汇报详情（模板汇报）的已读（position 0）或未读（position 1）人员，
 * 数据由详情页加载后以 READ_LIST_REPORT 事件发来。
 */
public class ReadAndUnReadFragment extends BaseMVPFragment implements BaseQuickAdapter.OnItemClickListener {
    private static final String ARG_POSITION = "position";
    private int position;
    private ReadAndUnReadAdapter mAdapter;

    /**
     * Stores type in the arguments so the value is kept when the fragment is recreated; 0 selects
     * the read list and any other value selects the unread list.
     */
    public static ReadAndUnReadFragment newInstance(int type) {
        ReadAndUnReadFragment fragment = new ReadAndUnReadFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_fragment_read_and_un_read;
    }

    @Override
    protected void initView(View view) {
        RecyclerView recycle = view.findViewById(R.id.recyclerView);
        // Horizontal orientation, so receivers line up in a single row.
        recycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new ReadAndUnReadAdapter();
        recycle.setAdapter(mAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Missing arguments default to 0, the read list.
        position = getArguments() != null ? getArguments().getInt(ARG_POSITION) : 0;
    }

    @Override
    public void getEventBusData(EventBusMode message) {
        super.getEventBusData(message);
        if (message == null || message.getEventBusType() != EventBusType.READ_LIST_REPORT) {
            return;
        }
        // 新版详情页发出的是另一种详情对象，这里只处理本页的
        if (!(message.getMode() instanceof ReadReportDetailResultBean)) {
            return;
        }
        ReadReportDetailResultBean rrdrb = (ReadReportDetailResultBean) message.getMode();
        // The two branches handle an empty list differently: an empty read list keeps whatever is
        // already shown, while an empty unread list clears the adapter through setNewData(null).
        if (position == 0) {
            if (CollectionUtils.isNotEmpty(rrdrb.getReadList())) {
                mAdapter.setNewData(rrdrb.getReadList());
            }
        } else {
            if (CollectionUtils.isNotEmpty(rrdrb.getUnReadList())) {
                mAdapter.setNewData(rrdrb.getUnReadList());
            } else {
                mAdapter.setNewData(null);
            }
        }
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This position is the tapped adapter row and shadows the field of the same name.
        ReceiverBean receiverBean = mAdapter.getData().get(position);
        BaseUtils.jump2SingleChatUserInfoActivity(getContext(), String.valueOf(receiverBean.getReceiverId()));
    }
}
