/*
 * Binds each moment from a search result into a list row: author avatar, name, job, team, text, a
 * nested picture grid, time, a follow or more control, and like and comment counters. convert runs
 * on every bind of a recycled row, so each branch sets both outcomes of a view's state rather than
 * relying on what the row showed before. Taps on the registered child views go through the base
 * adapter's item-child click mechanism. Taps on a picture go to the listener given in the
 * constructor or in setmListener, with the row position and the picture position.
 */
package com.brarerix.esp.circle.searchmoment;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.circle.home.adapter.CircleHomeAdapter;
import com.brarerix.esp.circle.home.adapter.CircleHomePicAdapter;
import com.brarerix.esp.circle.mymoment.bean.TblCircleVOS;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SearchMomentAdapter extends BaseQuickAdapter<TblCircleVOS, BaseViewHolder> {

    private Context mContext;
    /**
     * Parsed once when the adapter is created, so a stored id that is not a decimal long makes
     * Long.parseLong throw and construction fails. Each item's creator is compared with it to
     * decide whether the delete control shows.
     */
    private long mUserId = Long.parseLong(SharedUtils.getUserId());
    /**
     * These child views are registered as clickable on every bind. Their taps reach whatever
     * item-child click listener the caller sets on this adapter, not mListener.
     */
    private int[] clickIds = {R.id.iv_icon, R.id.tv_name, R.id.tv_delete, R.id.layout_comment, R.id.layout_support, R.id.tv_apply_attentaion, R.id.iv_more_new, R.id.tv_content, R.id.layout_share};
    private CircleHomeAdapter.OnChildRecyclerViewItemClickListener mListener;
    private String[] mRelationShip = {"关注" + " | " + "好友", "关注", "好友", "我创建的数据", "猜你喜欢", "同事", "同事" + " | " + "好友", "关注" + " | " + "同事", "关注" + " | " + "同事" + " | " + "好友"};

    public SearchMomentAdapter(List<TblCircleVOS> data, Context context, CircleHomeAdapter.OnChildRecyclerViewItemClickListener listener) {
        super(R.layout.app_circle_moment_search_item, data);
        mContext = context;
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TblCircleVOS item) {
        for (int i = 0; i < clickIds.length; i++) {
            helper.addOnClickListener(clickIds[i]);
        }
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_icon), item.getUserHeadUrl());
        helper.setText(R.id.tv_name, item.getUserName());
        // showText makes the view gone when the value is empty, so a missing job, team or text
        // takes no space in the row.
        showText(helper, R.id.tv_profession, item.getEmployeeJob());
        showText(helper, R.id.tv_company, item.getTeamName());
        showText(helper, R.id.tv_content, item.getCircleContent());

        RecyclerView picRecycleView = helper.getView(R.id.rv_pictures);
        List<String> picKeys = getPicStringList(item);
        // The nested grid keeps its adapter when the row is recycled. The first bind therefore
        // creates the picture adapter, and later binds only replace its data list.
        CircleHomePicAdapter picAdapter = (CircleHomePicAdapter) picRecycleView.getAdapter();
        if (picAdapter == null) {
            picAdapter = new CircleHomePicAdapter(picKeys,
                    mContext, 16, 10);
            picRecycleView.setAdapter(picAdapter);
        } else {
            picAdapter.setNewData(picKeys);
        }
        // This is set again on each bind because the nested adapter is reused across items.
        // helper.getAdapterPosition() is read at tap time, so the reported row index follows the
        // row's current place in the list rather than its position at bind.
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mListener != null) {
                    mListener.ChildRecyclerViewItemClicked(helper.getAdapterPosition(), position);
                }
            }
        });

        // In this adapter library, setGone with true makes a view visible and false makes it gone,
        // so the delete control shows only on moments the current user created.
        helper.setGone(R.id.tv_delete, item.getCreateBy() == mUserId);
        showText(helper, R.id.tv_time, item.getShortDateTime());
        showAddButton(item.getRelationType(), helper);

        // Only favorType 0 gets the gray icon and text colour; any other value, including a
        // negative one, gets the blue pair.
        if (item.getFavorType() == 0) {
            helper.setImageResource(R.id.iv_support, R.drawable.ic_circle_home_zan_gray);
            helper.setTextColor(R.id.tv_support, Color.parseColor("#909399"));
        } else {
            helper.setImageResource(R.id.iv_support, R.drawable.ic_circle_home_zan_blue);
            helper.setTextColor(R.id.tv_support, Color.parseColor("#328CFF"));
        }

        // A zero count shows a fixed label instead of the number; for example, a count of 3 shows
        // "3", built by string concatenation.
        if (item.getFavorCount() == 0) {
            helper.setText(R.id.tv_support, "点赞");
        } else {
            helper.setText(R.id.tv_support, item.getFavorCount() + "");
        }

        if (item.getCommentNumber() == 0) {
            helper.setText(R.id.tv_comment, "评论");
        } else {
            helper.setText(R.id.tv_comment, item.getCommentNumber() + "");
        }
    }

    public void setmListener(CircleHomeAdapter.OnChildRecyclerViewItemClickListener listener) {
        mListener = listener;
    }

    public void removemListener() {
        mListener = null;
    }

    /**
     * Non-empty content sets the text and shows the view. Null or empty content only hides the
     * view, leaving the old text behind the gone view.
     */
    private void showText(BaseViewHolder baseViewHolder, int textViewId, String content) {
        if (!TextUtils.isEmpty(content)) {
            baseViewHolder.setText(textViewId, content);
            baseViewHolder.setGone(textViewId, true);
        } else {
            baseViewHolder.setGone(textViewId, false);
        }
    }

    /**
     * Collects each attached file's absolute path in order. CollectionUtils.isEmpty treats null as
     * empty, so a moment without files yields an empty list, never null.
     */
    private List<String> getPicStringList(TblCircleVOS circleVO) {
        List<String> picList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(circleVO.getFileInfos())) {
            for (int i = 0; i < circleVO.getFileInfos().size(); i++) {
                picList.add(circleVO.getFileInfos().get(i).getAbsolutePath());
            }
            return picList;
        }
        return picList;
    }

    // Shows the follow button or the "more" icon depending on the relation type
    private void showAddButton(int type, BaseViewHolder helper) {
        // Each case sets both views so that a reused row is fully reset; for example, type 5 shows
        // the follow button and hides the more icon, while type 3 hides both.
        switch (type) {
            case 0:
            case 1:
            case 7:
            case 8:
                helper.setGone(R.id.tv_apply_attentaion, false);
                helper.setGone(R.id.iv_more_new, true);
                break;
            case 2:
            case 4:
            case 5:
            case 6:
                helper.setGone(R.id.tv_apply_attentaion, true);
                helper.setGone(R.id.iv_more_new, false);
                break;
            case 3:
                helper.setGone(R.id.tv_apply_attentaion, false);
                helper.setGone(R.id.iv_more_new, false);
                break;
            // Unknown types hide both views, so a recycled row never keeps the previous item's
            // visibility.
            default:
                helper.setGone(R.id.tv_apply_attentaion, false);
                helper.setGone(R.id.iv_more_new, false);
                break;
        }
    }

    private void showRelationShip(int position, BaseViewHolder baseViewHolder) {
        if (position >= mRelationShip.length) {
            position = mRelationShip.length - 1;
        }
        switch (position) {
            case 0:
            case 1:
            case 7:
            case 8:
                baseViewHolder.setGone(R.id.iv_close, false);
                baseViewHolder.setGone(R.id.iv_more, true);
                baseViewHolder.setGone(R.id.rl_head, true);
                break;
            case 2:
            case 4:
            case 5:
            case 6:
                baseViewHolder.setGone(R.id.iv_close, true);
                baseViewHolder.setGone(R.id.iv_more, false);
                baseViewHolder.setGone(R.id.rl_head, true);
                break;
            case 3:
                baseViewHolder.setGone(R.id.rl_head, false);
                break;
            default:
                break;
        }
        baseViewHolder.setText(R.id.tv_relationship, mRelationShip[position]);
    }

    public interface OnChildRecyclerViewItemClickListener {
        void ChildRecyclerViewItemClicked(int position, int picPosition);
    }

}
