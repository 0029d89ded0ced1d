/*
 * Shows a full-width popup for filtering the thread list by status, belong-to members, creation
 * date range and last-follow date range, and hands the chosen values to a listener as a
 * ThreadFilterIntentModel. The constructor inflates the layout and then runs view lookup, adapter
 * setup and listener wiring in that order. The caller then supplies status options through
 * notifyThreadStatus and may restore an earlier filter with fillDefaultData, which only marks
 * statuses already loaded. The belong-to list keeps a blank OrganizationMember as its last entry,
 * acting as the tile that opens the member picker. Each date pair is checked for order when a day
 * is picked and for completeness when the user taps complete.
 */
package com.brarerix.crm.thread.thread_manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.base.BasePopWindow;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.crm.R;
import com.brarerix.crm.common.filter_pop.CrmFilterBelongToAdapter;
import com.brarerix.crm.common.filter_pop.CrmFilterTypeAdapter;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.thread.thread_filter.ThreadFilterIntentModel;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 线索列表筛选PopWindow
 */
public class ThreadFilterPopWindow extends BasePopWindow implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.OnItemChildClickListener{

    private RecyclerView mRvThreadStatus;
    private RecyclerView mRvBelongTo;
    private TextView mTvCreateStartTime;
    private TextView mTvCreateEndTime;
    private TextView mTvLastFollowStartTime;
    private TextView mTvLastFollowEndTime;
    private NoDoubleClickTextView mTvReset;
    private NoDoubleClickTextView mTvComplete;
    private View mViewTranslucent;

    /**
     * Status options are empty until notifyThreadStatus supplies them; their checked flags hold
     * the current status selection.
     */
    private CrmFilterTypeAdapter mStatusAdapter;
    /**
     * Holds picked members followed by one trailing blank member; complete and the item handlers
     * rely on that trailing entry being present.
     */
    private CrmFilterBelongToAdapter mBelongToAdapter;

    /**
     * Needed by the organization picker in selectBelongTo; the constructor's cast throws if the
     * given context is not a BaseMVPActivity.
     */
    private BaseMVPActivity mActivity;
    private Context mContext;
    private OnFilterSelectListener onFilterSelectListener;

    /**
     * Receives the assembled filter when validation passes; this class does not dismiss the window
     * after calling it.
     */
    public interface OnFilterSelectListener{
        void onComplete(ThreadFilterIntentModel filterIntentModel);
    }

    public ThreadFilterPopWindow(Context context, OnFilterSelectListener onFilterSelectListener) {
        super(context, R.layout.thread_pop_window_filter);
        mContext = context;
        mActivity  = (BaseMVPActivity)context;
        this.onFilterSelectListener = onFilterSelectListener;

        // -1 is the platform's MATCH_PARENT value, so the popup spans the full width.
        setWidth(-1);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);

        // Order matters: initListener registers on the views and adapters that the two earlier
        // calls create.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mRvThreadStatus = contentView.findViewById(R.id.rv_thread_status);
        mRvBelongTo = contentView.findViewById(R.id.rv_belong_to);
        mTvCreateStartTime = contentView.findViewById(R.id.tv_create_start_time);
        mTvCreateEndTime = contentView.findViewById(R.id.tv_create_end_time);
        mTvLastFollowStartTime = contentView.findViewById(R.id.tv_last_follow_start_time);
        mTvLastFollowEndTime = contentView.findViewById(R.id.tv_last_follow_end_time);
        mTvReset = contentView.findViewById(R.id.tv_reset);
        mTvComplete = contentView.findViewById(R.id.tv_complete);
        mViewTranslucent = contentView.findViewById(R.id.view_translucent);

    }

    private void initData() {
        mBelongToAdapter = new CrmFilterBelongToAdapter();
        mRvBelongTo.setLayoutManager(new GridLayoutManager(mContext,3));
        mRvBelongTo.setAdapter(mBelongToAdapter);
        // Seeding an empty list and then adding one blank member makes the add tile the only entry
        // until members are picked.
        mBelongToAdapter.setNewData(new ArrayList<>());
        mBelongToAdapter.addData(new OrganizationMember());

        mStatusAdapter = new CrmFilterTypeAdapter();
        mRvThreadStatus.setLayoutManager(new GridLayoutManager(mContext,3));
        mRvThreadStatus.setAdapter(mStatusAdapter);

    }

    private void initListener() {
        mTvCreateStartTime.setOnClickListener(this);
        mTvCreateEndTime.setOnClickListener(this);
        mTvLastFollowStartTime.setOnClickListener(this);
        mTvLastFollowEndTime.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mViewTranslucent.setOnClickListener(this);

        mBelongToAdapter.setOnItemClickListener(this);
        mBelongToAdapter.setOnItemChildClickListener(this);
        mStatusAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == mTvCreateStartTime.getId()){
            // Each picker passes the chosen day through compareTime, which returns either that day
            // or an empty string, so an out-of-order pick clears this field instead of storing a
            // bad range.
            DateUtils.selectDateOnPopupWindow(context,true,"yyyy/MM/dd",(date)->{
                date = compareTime(true,date,mTvCreateEndTime.getText().toString());
                mTvCreateStartTime.setText(date);
            });

        }else if(v.getId() == mTvCreateEndTime.getId()){
            DateUtils.selectDateOnPopupWindow(context,true,"yyyy/MM/dd",(date)->{
                date = compareTime(false,mTvCreateStartTime.getText().toString(),date);
                mTvCreateEndTime.setText(date);
            });

        }else if(v.getId() == mTvLastFollowStartTime.getId()){
            DateUtils.selectDateOnPopupWindow(context,true,"yyyy/MM/dd",(date)->{
                date = compareTime(true,date,mTvLastFollowEndTime.getText().toString());
                mTvLastFollowStartTime.setText(date);
            });

        }else if(v.getId() == mTvLastFollowEndTime.getId()){
            DateUtils.selectDateOnPopupWindow(context,true,"yyyy/MM/dd",(date)->{
                date = compareTime(false,mTvLastFollowStartTime.getText().toString(),date);
                mTvLastFollowEndTime.setText(date);
            });

        }else if(v.getId() == mTvReset.getId()){
            resetAllData();

        }else if(v.getId() == mTvComplete.getId()){
            // The filter is only built and delivered when every date pair is either fully filled
            // or fully empty.
            boolean validate = validate();
            if(validate)
                complete();

        }else if(v.getId() == mViewTranslucent.getId()){
            // The translucent area outside the panel closes the popup without applying anything.
            dismiss();
        }
    }

    //比较时间大小。type:type=true,代表传入的时间是开始时间，type=false代表传入的时间是结束时间。
    // startTime:表示开始时间，endTime:结束时间
    private String compareTime(boolean type, String startTime, String endTime) {
        boolean result;
        //比较开始时间
        if(type && !TextUtils.isEmpty(endTime)){
            // Both strings use the same pattern the pickers format with, so the millisecond stamps
            // compare day against day.
            long start = DateSelectUtils.timeToStamp(startTime,"yyyy/MM/dd");
            long end = DateSelectUtils.timeToStamp(endTime,"yyyy/MM/dd");
            result = start <= end;
            if(result){
                return startTime;
            }else{
                ToastUtils.show("开始时间要小于结束时间");
                return "";
            }
            //比较结束时间
        }else{
            if(type){
                return startTime;
            }

            if(TextUtils.isEmpty(startTime)){
                return endTime;
            }

            long start = DateSelectUtils.timeToStamp(startTime,"yyyy/MM/dd");
            long end = DateSelectUtils.timeToStamp(endTime,"yyyy/MM/dd");
            result = end >= start;
            if(result){
                return endTime;
            }else{
                ToastUtils.show("结束时间要大于开始时间");
                return "";
            }
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap on a status tile flips its checked flag, making the status grid multi-select; only
        // that one row is redrawn.
        if(adapter == mStatusAdapter){
            List<TypeModel> data = mStatusAdapter.getData();
            TypeModel typeModel = data.get(position);
            typeModel.setChecked(!typeModel.isChecked());
            mStatusAdapter.notifyItemChanged(position);
            return;
        }

        if(adapter == mBelongToAdapter){
            List<OrganizationMember> data = mBelongToAdapter.getData();
            OrganizationMember organizationMember = data.get(position);
            Long userId = organizationMember.getUserId();
            // Only the blank trailing member opens the picker; taps on already picked members do
            // nothing.
            if(userId == null){
                selectBelongTo();
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(adapter == mBelongToAdapter){
            if(view.getId() == R.id.img_delete){
                List<OrganizationMember> data = mBelongToAdapter.getData();
                OrganizationMember organizationMember = data.get(position);
                Long userId = organizationMember.getUserId();
                // The blank add tile has no delete action, so the trailing placeholder can never
                // be removed this way.
                if(userId != null){
                    mBelongToAdapter.remove(position);
                }
            }
        }
    }

    //选择归属人
    private void selectBelongTo() {
        // Collects the key indexes of the members already picked so the picker can show them as
        // preselected; the placeholder is skipped.
        ArrayList<String> selectedKeys = new ArrayList<>();
        List<OrganizationMember> data = mBelongToAdapter.getData();
        Iterator<OrganizationMember> iterator = data.iterator();
        while (iterator.hasNext()){
            OrganizationMember next = iterator.next();
            if(next.getUserId() == null)
                continue;

            selectedKeys.add(next.getKeyIndex());
        }

        JumpToOrganizationManage.selectManyTeamManyMember(mActivity, "CRM-M3", selectedKeys, (list)->{
            // The result replaces the whole list in place, and a fresh blank member is appended so
            // the add tile stays last.
            List<OrganizationMember> data2 = mBelongToAdapter.getData();
            data2.clear();
            data2.addAll(list);
            data2.add(new OrganizationMember());
            mBelongToAdapter.notifyDataSetChanged();
        });
    }

    private void resetAllData() {
        // The list is cleared and redrawn first, then a new placeholder is added, leaving only the
        // add tile.
        mBelongToAdapter.getData().clear();
        mBelongToAdapter.notifyDataSetChanged();
        mBelongToAdapter.addData(new OrganizationMember());

        List<TypeModel> data = mStatusAdapter.getData();
        // Status options are kept and only unchecked, so the grid does not need reloading after a
        // reset.
        for (TypeModel model : data) {
            model.setChecked(false);
        }
        mStatusAdapter.notifyDataSetChanged();

        mTvCreateStartTime.setText("");
        mTvCreateEndTime.setText("");
        mTvLastFollowStartTime.setText("");
        mTvLastFollowEndTime.setText("");
    }

    /**
     * Each date range must have both ends or neither. For example, a creation start with an empty
     * creation end fails with the second toast. The day order itself was already enforced when
     * each day was picked.
     */
    private boolean validate() {
        String startTime = mTvCreateStartTime.getText().toString();
        String endTime = mTvCreateEndTime.getText().toString();
        String lastFollowStartTime = mTvLastFollowStartTime.getText().toString();
        String lastFollowEndTime = mTvLastFollowEndTime.getText().toString();

        if(TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)){
            ToastUtils.show("请选择创建时间开始时间");
            return false;
        }

        if(!TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)){
            ToastUtils.show("请选择创建时间结束时间");
            return false;
        }

        if(TextUtils.isEmpty(lastFollowStartTime) && !TextUtils.isEmpty(lastFollowEndTime)){
            ToastUtils.show("请选择最后跟进时间开始时间");
            return false;
        }

        if(!TextUtils.isEmpty(lastFollowStartTime) && TextUtils.isEmpty(lastFollowEndTime)){
            ToastUtils.show("请选择最后跟进时间结束时间");
            return false;
        }

        return true;
    }

    /**
     * Builds the filter result from the current controls. The last belong-to entry is taken to be
     * the null-userId placeholder and is removed from a copy of the adapter's list before the copy
     * is handed on, so only picked members are passed.
     */
    private void complete() {
        ThreadFilterIntentModel filterModel = new ThreadFilterIntentModel();
        List<OrganizationMember> data = new ArrayList<>(mBelongToAdapter.getData());
        //删除最后一个空的OrganizationMember
        int lastIndex = data.size() - 1;
        // With the placeholder present the copy is never empty here, so lastIndex is at least 0.
        data.remove(lastIndex);
        filterModel.setBelongToList(data);

        List<TypeModel> statusList = mStatusAdapter.getData();
        // Options without a dictionary id are skipped, and setStatusList is called once for each
        // checked option that remains.
        for(int index = 0;index < statusList.size();index++){
            TypeModel model = statusList.get(index);
            if(TextUtils.isEmpty(model.getDictionaryId())){
                continue;
            }

            if(model.isChecked()){
                filterModel.setStatusList(model.getDictionaryId());
            }
        }
        // Empty strings are passed on for unused ranges, since validate allows a pair to be left
        // blank.
        filterModel.setCreateStartTime(mTvCreateStartTime.getText().toString());
        filterModel.setCreateEndTime(mTvCreateEndTime.getText().toString());
        filterModel.setLastFollowStartTime(mTvLastFollowStartTime.getText().toString());
        filterModel.setLastFollowEndTime(mTvLastFollowEndTime.getText().toString());

        onFilterSelectListener.onComplete(filterModel);
    }


    /**
     * Replaces every status option; call this before fillDefaultData, or there will be nothing for
     * it to mark as checked.
     */
    public void notifyThreadStatus(List<TypeModel> list){
        mStatusAdapter.setNewData(list);
    }

    public void fillDefaultData(ThreadFilterIntentModel filterIntentModel){
        List<OrganizationMember> belongToList = filterIntentModel.getBelongToList();
        // Restored members are inserted at the front, so the blank placeholder from initData or a
        // reset stays last.
        mBelongToAdapter.getData().addAll(0,belongToList);
        mBelongToAdapter.notifyDataSetChanged();

        List<String> statusList = filterIntentModel.getStatusList();
        List<TypeModel> statusListData = mStatusAdapter.getData();
        // Each saved status id marks the first option with a matching dictionary id; ids with no
        // match are ignored.
        for (String status : statusList){
            for(int index = 0; index < statusListData.size();index++){
                TypeModel model = statusListData.get(index);
                if(TextUtils.equals(status,model.getDictionaryId())){
                    model.setChecked(true);
                    mStatusAdapter.notifyItemChanged(index);
                    break;
                }
            }
        }

        // The restored strings go straight into the fields without passing through compareTime
        // again.
        mTvCreateStartTime.setText(filterIntentModel.getCreateStartTime());
        mTvCreateEndTime.setText(filterIntentModel.getCreateEndTime());
        mTvLastFollowStartTime.setText(filterIntentModel.getLastFollowStartTime());
        mTvLastFollowEndTime.setText(filterIntentModel.getLastFollowEndTime());
    }

}
