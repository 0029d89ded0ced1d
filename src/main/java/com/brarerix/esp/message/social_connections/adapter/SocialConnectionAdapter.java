/*
 * Fills each recommended-contact row from a ConstactsRecommendBean: the avatar through FrescoUtil,
 * the name, a shortened job title, the company, a nested horizontal list of labels plus industry,
 * and a friend button that follows the bean's friend status. Clicks on the apply button and the
 * avatar are registered with the base adapter, so whoever owns this adapter receives them through
 * its item-child click listener.
 */
package com.brarerix.esp.message.social_connections.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.esp.R;
import com.brarerix.esp.message.social_connections.ConstactsRecommendBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SocialConnectionAdapter extends BaseQuickAdapter<ConstactsRecommendBean, BaseViewHolder> {

    private Context mContext;

    public SocialConnectionAdapter(List<ConstactsRecommendBean> list, Context context) {
        super(R.layout.app_social_connection_recommend_item, list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ConstactsRecommendBean bean) {
        // Registering here makes taps on the apply button reach the adapter's item-child click
        // listener; the waiting-state text view is not registered.
        holder.addOnClickListener(R.id.tv_apply_friends);
        //头像
        FrescoUtil.loadImage((SimpleDraweeView) holder.getView(R.id.iv_icon),bean.getUserHeadUrl());
        //姓名
        holder.setText(R.id.tv_name, bean.getUserName());
        //岗位
        String profession = bean.getEmployeeJob();
        if(!TextUtils.isEmpty(profession)){
            // Titles longer than ten characters are cut: a 12-character title becomes its first 10
            // characters plus "...", 13 characters shown.
            if(profession.length()>10){
                profession = profession.substring(0, 10)+"...";
            }
            holder.setVisible(R.id.tv_profession, true);
            holder.setText(R.id.tv_profession, profession);
        }else{
            // Rows are recycled, so the job view must be hidden explicitly for a bean without a
            // job, or the previous row's title would remain; setVisible false keeps its space.
            holder.setVisible(R.id.tv_profession, false);
        }
        //公司
        holder.setText(R.id.tv_company, bean.getTeamName());
        //标签和行业
        List<String> labelsList = new ArrayList<>();
        // Labels come first and the industry is appended last, e.g. labels [a, b] with industry
        // "IT" give [a, b, IT].
        if(CollectionUtils.isNotEmpty(bean.getLabelList())){
            labelsList.addAll(bean.getLabelList());
        }
        if(!TextUtils.isEmpty(bean.getIndustryName())){
            labelsList.add(bean.getIndustryName());
        }
        //gone  visible
        holder.setGone(R.id.tv_tabs, labelsList.size()>0);
        // The line above shows tv_tabs only when there is at least one entry; with none it is gone
        // and its old adapter is left untouched.
        if(labelsList.size()>0){
            final RecyclerView tabs = holder.getView(R.id.tv_tabs);
            final SimpleAdapter adapter = (SimpleAdapter) tabs.getAdapter();
            // A recycled row view already carries its SimpleAdapter, so the layout manager and
            // adapter are created once per row view and later binds only swap in the new list.
            if (adapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                tabs.setLayoutManager(layoutManager);
                tabs.setAdapter(new SimpleAdapter(labelsList));
            } else {
                adapter.setNewData(labelsList);
            }
        }

        //按钮状态
        Integer recommendState = bean.getFriendsStatus();
        // A missing status is treated as 0, the not-yet-applied state.
        if(recommendState==null){
            setButtonStatus(0, holder);
        }else {
            setButtonStatus(recommendState, holder);
        }

        // The avatar is also registered, so the owner can tell avatar taps from apply taps by view
        // id.
        holder.addOnClickListener(R.id.iv_icon);
    }

    /**
     * 0未申请，1申请中，2收到申请
     */
    private void setButtonStatus(int state, BaseViewHolder holder){
        TextView tvAddFriends = holder.getView(R.id.tv_apply_friends);
        TextView tvSedendFriends = holder.getView(R.id.tv_sended_friends);
        // For states 0 to 2 exactly one of the two views is visible; any other value leaves both
        // as the recycled row had them.
        switch (state){
            case 0:
                tvAddFriends.setText("+ 好友");
                tvAddFriends.setVisibility(View.VISIBLE);
                tvSedendFriends.setVisibility(View.GONE);
                break;
            case 1:
                tvSedendFriends.setText("等待对方接受");
                tvAddFriends.setVisibility(View.GONE);
                tvSedendFriends.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvAddFriends.setText("接受");
                tvAddFriends.setVisibility(View.VISIBLE);
                tvSedendFriends.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

}
