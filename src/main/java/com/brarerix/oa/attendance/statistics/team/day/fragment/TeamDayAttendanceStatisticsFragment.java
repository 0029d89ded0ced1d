/*
 * Lists the users for one attendance type, and for type 9 adds a switch between two lists. The
 * activity fills the fragment through setType, setLeftList and setRightList before the pager shows
 * it. initData then picks the header mode, and initAdapter shows the left list first. A click on
 * the switch refills the shown list from the left or right list. A click on an avatar opens that
 * user's info screen.
 */
package com.brarerix.oa.attendance.statistics.team.day.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.oa.R;
import com.brarerix.oa.attendance.statistics.team.model.TeamAttendanceModel;

import java.util.ArrayList;
import java.util.List;

public class TeamDayAttendanceStatisticsFragment extends BaseMVPFragment<TeamDayAttendanceStatisticsFragmentContract.View, TeamDayAttendanceStatisticsFragmentPresenter> implements TeamDayAttendanceStatisticsFragmentContract.View,View.OnClickListener,BaseQuickAdapter.OnItemChildClickListener {

    private RecyclerView mRecyclerView;
    private LinearLayout mLayoutAttendance;
    private TextView mTvAttended;
    private TextView mTvUnAttended;
    /**
     * 0 means the left (attended) list is shown and 1 means the right list, and the switch starts
     * on 0.
     */
    private int mAttendedType = 0;
    private TeamDayAttendanceStatisticsAdapter mAdapter;
    private List<TeamAttendanceModel.User> mLeftList = new ArrayList<>();
    private List<TeamAttendanceModel.User> mRightList = new ArrayList<>();
    /**
     * The list currently shown; onClick refills it from the left or right list.
     */
    private  List<TeamAttendanceModel.User> mList = new ArrayList<>();
    private int mType;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_fragment_attendance_statistics_team_day;
    }

    @Override
    protected void initView(View view) {
        mLayoutAttendance = (LinearLayout) view.findViewById(R.id.layout_attendance);
        mTvAttended = (TextView) view.findViewById(R.id.tv_attended);
        mTvUnAttended = (TextView) view.findViewById(R.id.tv_un_attended);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // type 9 shows the attended / not attended switch
        if (mType==9){
            mLayoutAttendance.setVisibility(View.VISIBLE);
            mTvAttended.setText("已出勤("+mLeftList.size()+")");
            mTvUnAttended.setText("未出勤("+mRightList.size()+")");
        }else {
            mLayoutAttendance.setVisibility(View.GONE);
        }
        initAdapter();
    }

    private void initAdapter() {
        // A fresh copy of the left list, so clearing it in onClick never empties mLeftList itself.
        mList=new ArrayList<>();
        mList.addAll(mLeftList);
        mAdapter=new TeamDayAttendanceStatisticsAdapter();
        // The empty view covers a page whose type had no users.
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getActivity(), false, "暂无数据"));
        mAdapter.setFooterView(BaseUtils.getFooterView(getActivity(), mRecyclerView));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
        // mAdapter is created only in initAdapter, so this needs initData to have run first.
        mAdapter.setOnItemChildClickListener(this);
        mTvAttended.setOnClickListener(this);
        mTvUnAttended.setOnClickListener(this);
    }

    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Writes the entry's type onto each User object that is passed in, because the adapter picks
     * the badge and the row layout from User.getType(). A null or empty list leaves an empty left
     * list.
     */
    public void setLeftList(int type,List<TeamAttendanceModel.User> users) {
        mLeftList=new ArrayList<>();
        if(users!=null&&users.size()!=0){
            for (TeamAttendanceModel.User user : users) {
                user.setType(type);
            }
            mLeftList.addAll(users);
        }
    }

    /**
     * Same as setLeftList. The activity passes type 10 here, so these rows hide the time block in
     * the adapter.
     */
    public void setRightList(int type,List<TeamAttendanceModel.User> users) {
        mRightList=new ArrayList<>();
        if(users!=null&&users.size()!=0){
            for (TeamAttendanceModel.User user : users) {
               user.setType(type);
            }
          mRightList.addAll(users);
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_user_header){
            // The position indexes the list that is currently shown, so after a toggle it resolves
            // to a user in the right list.
            BaseUtils.jump2SingleChatUserInfoActivity(getActivity(), mAdapter.getData().get(position).getUserId());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==mTvAttended.getId()){
            // Does nothing when the attended list is already selected, so repeated clicks cause no
            // recolouring or refresh.
            if (mAttendedType!=0){
                mAttendedType=0;
                mTvAttended.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorAccent));
                mTvUnAttended.setTextColor(ContextCompat.getColor(getActivity(),R.color.color909399));
                mList.clear();
                mList.addAll(mLeftList);
                mAdapter.notifyDataSetChanged();
            }
        }else if (v.getId()==mTvUnAttended.getId()){
            // Mirrors the branch above: it swaps the highlight colours and shows the right list
            // only when switching from 0.
            if (1!=mAttendedType){
                mAttendedType=1;
                mTvAttended.setTextColor(ContextCompat.getColor(getActivity(),R.color.color909399));
                mTvUnAttended.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorAccent));
                mList.clear();
                mList.addAll(mRightList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
