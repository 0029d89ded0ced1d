/*
 * Shows the users who liked a moment in a list, with a light grey placeholder message when there
 * are none. The fragment loads nothing itself. The list stays empty until a caller passes one in
 * through setData, which swaps the adapter's data. Tapping a row opens the chat user-info screen
 * for that row's user id.
 */
package com.brarerix.esp.circle.momentdetail.fragment.favor;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.circle.momentdetail.TblCircleFavorUserVOS;
import com.brarerix.mvp.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

public class FavorFragment extends BaseMVPFragment<FavorConstract.View, FavorPresenter> implements FavorConstract.View, BaseQuickAdapter.OnItemClickListener{

    private FavorAdapter mAdapter;

    private List<TblCircleFavorUserVOS> mList = new ArrayList<>();

    private RecyclerView mFavorRv;

    @Override
    protected void initView(View rootView) {
        mFavorRv = (RecyclerView) rootView.findViewById(R.id.rv_favor);

        BaseUtils.initRecyclerView(getContext(),mFavorRv,1);

        mAdapter = new FavorAdapter(mList);
        mFavorRv.setFocusableInTouchMode(false);
        mFavorRv.setAdapter(mAdapter);
        // The adapter shows this empty view while its data is empty, and the data stays empty
        // until setData runs.
        mAdapter.setEmptyView(getEmptyView(R.layout.layout_social_init_empty_view,false,"还没有人点赞"));
    }

    private View getEmptyView(int layoutId, boolean isHasBg, String message) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, null);
        if (!isHasBg) {
            view.setBackgroundColor(Color.parseColor("#F8F8F8"));
        }
        TextView messageTv = (TextView) view.findViewById(R.id.tv_message);
        messageTv.setText(message);
        return view;
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    public void setData(List<TblCircleFavorUserVOS> list) {
        // The field is pointed at the caller's list instead of being refilled, so later reads of
        // mList see that list.
        this.mList = list;
        mAdapter.setNewData(mList);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The numeric user id is turned into a string by concatenation before it is passed on.
        BaseUtils.jump2SingleChatUserInfoActivity(getActivity(),mAdapter.getData().get(position).getUserId()+"");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_circle_moment_detail_favor;
    }
}
