package com.brarerix.oa.report.read.detail_new;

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
import com.brarerix.oa.model.result.ReadReportDetailResultBeanNew;
import com.brarerix.oa.model.result.ReceiverBean;
import com.brarerix.oa.report.adapter.ReadAndUnReadAdapter;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class ReadAndUnReadFragmentNew extends BaseMVPFragment implements BaseQuickAdapter.OnItemClickListener {
    private static final String ARG_POSITION = "position";
    private int position;
    private ReadAndUnReadAdapter mAdapter;

    public static ReadAndUnReadFragmentNew newInstance(int type) {
        ReadAndUnReadFragmentNew fragment = new ReadAndUnReadFragmentNew();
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
        EventBus.getDefault().register(this);
        RecyclerView recycle = view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false);
        recycle.setLayoutManager(manager);
        mAdapter = new ReadAndUnReadAdapter();
        recycle.setAdapter(mAdapter);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        try {
            position = getArguments() != null ? getArguments().getInt("position") : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getEventBusData(EventBusMode message) {
        super.getEventBusData(message);
        if (message == null)
            return;
        if (message.getEventBusType() == EventBusType.READ_LIST_REPORT) {
            ReadReportDetailResultBeanNew rrdrb = (ReadReportDetailResultBeanNew) message.getMode();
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
    }


    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ReceiverBean receiverBean = mAdapter.getData().get(position);
        BaseUtils.jump2SingleChatUserInfoActivity(_mActivity, String.valueOf(receiverBean.getReceiverId()));
    }
}
