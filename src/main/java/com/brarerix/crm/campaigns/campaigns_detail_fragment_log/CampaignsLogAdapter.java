/*
 * Shows a timeline of campaign logs grouped by day. Each outer row shows a date and builds its own
 * nested CampaignsDayLogAdapter for that day's entries. Tapping delete on an entry builds a delete
 * request from the campaign id and the entry id, then asks for confirmation. On confirmation the
 * request is posted, and on success the OnDeleteCompleteListener is told to reload, so this
 * adapter never removes rows itself.
 */
package com.brarerix.crm.campaigns.campaigns_detail_fragment_log;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.campaigns.model.CampaignsDetailBean;
import com.brarerix.crm.campaigns.model.CampaignsLogDeleteRequest;
import com.brarerix.crm.campaigns.model.CampaignsLogListBean;
import com.brarerix.crm.campaigns.model.CampaignsLogListVO;
import com.brarerix.crm.utils.DateUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CampaignsLogAdapter extends BaseQuickAdapter<CampaignsLogListBean, BaseViewHolder> {
    
    /**
     * This is the list the constructor receives, which in the fragment is the same list it fills.
     * It is read only to tell which row is last.
     */
    private List<CampaignsLogListBean> list = new ArrayList<>();
    private Context context;
    private String activityId;
    private OnDeleteCompleteListener onDeleteCompleteListener;
    
    public CampaignsLogAdapter(Context context, List<CampaignsLogListBean> datas, String activityId, OnDeleteCompleteListener onDeleteCompleteListener) {
        super(R.layout.campaigns_log_list_item);
        this.context = context;
        this.list = datas;
        this.activityId = activityId;
        this.onDeleteCompleteListener = onDeleteCompleteListener;
    }
    
    
    @Override
    protected void convert(BaseViewHolder helper, CampaignsLogListBean item) {
        // The bottom view is hidden on every row except the last. For example, with 3 items only
        // position 2 keeps view_bottom visible.
        helper.setGone(R.id.view_bottom, helper.getAdapterPosition() != list.size() - 1);
        // The date is rewritten only when present, from yyyy-MM-dd to MM-dd. An empty date leaves
        // whatever text the recycled row already had.
        if (!TextUtils.isEmpty(item.getActivityTimeShaft())) {
            helper.setText(R.id.month_day, DateUtils.format2format(item.getActivityTimeShaft(), "yyyy-MM-dd", "MM-dd"));
        }
        
        RecyclerView recyclerView = helper.getView(R.id.trends);
        // The inner list asks its parent not to intercept the gesture, so its touches are not
        // taken by the outer list. Returning false lets the event carry on to the inner list.
        recyclerView.setOnTouchListener((v, event) -> {
            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A new inner adapter is created on every bind, so its child-click listener captures this
        // row's adapter. The position it gets is an index into that day's entries only.
        CampaignsDayLogAdapter adapter = new CampaignsDayLogAdapter();
        adapter.setOnItemChildClickListener((a, v, position) -> {
            if (v.getId() == R.id.delete) {
                deleteDialog(adapter.getData().get(position), position);
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setNewData(item.getQueryActivityLogListVOList());
    }
    
    /**
     * 删除确认弹窗
     *
     * @param item     点击的条目
     * @param position 条目的position
     */
    private void deleteDialog(CampaignsLogListVO item, int position) {
        // The request is built before the dialog is shown, so confirming only sends it. Cancelling
        // drops it without any network call.
        CampaignsLogDeleteRequest request = new CampaignsLogDeleteRequest();
        request.setActivityId(activityId);
        request.setActivityLogId(item.getActivityLogId());
        DialogUtils.showWarningDialog(context, "\u786e\u5b9a\u5220\u9664\u6b64\u65e5\u5fd7\u5417?", context.getString(R.string.crm_cancel), () -> {
        }, context.getString(R.string.crm_sure), () -> {
            HttpClient.request(getNetTag(), new TypeToken<Response<CampaignsDetailBean>>() {
            }.getType(), (url, response) -> {
                // The response body is ignored. Any success simply hands control back to the
                // listener so it can reload the list.
                onDeleteCompleteListener.onDeleteComplete();
            }).url("https://crm-api.example/api-crm-activity/v1/crm/activity/realDeleteActivityLog").showProgress(context).post(request);
        });
    }
    
    /**
     * This field is initialised from the object's toString() when the adapter is constructed.
     */
    private String netTag = toString();
    private int netRequestCount = 0;
    
    /**
     * Each call gives a distinct tag by appending a pre-incremented counter: the first delete gets
     * netTag plus 1, the second netTag plus 2.
     */
    private String getNetTag() {
        return netTag + (++netRequestCount);
    }
    
    // 删除日志回调
    
    public interface OnDeleteCompleteListener {
        void onDeleteComplete();
    }
}
