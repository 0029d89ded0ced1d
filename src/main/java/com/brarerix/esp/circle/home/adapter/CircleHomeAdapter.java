/*
 * Binds each circle post into one RecyclerView row, with author, optional job, company and text,
 * media, company card, delete button, relationship header, follow button, location, and like and
 * comment counters. Rows are recycled, so almost every binding step sets a view's visibility in
 * both directions and a row does not keep state from its previous item. The first attachment's
 * file suffix decides whether the row shows a video thumbnail or a nested CircleHomePicAdapter
 * grid. Taps in that grid are forwarded to OnChildRecyclerViewItemClickListener with the row
 * position and the image index. recommendType, set by the caller before binding, switches the row
 * between the recommend layout and the relationship header.
 */
package com.brarerix.esp.circle.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.circle.circlerange.CircleConstant;
import com.brarerix.esp.circle.mymoment.bean.TblCircleVOS;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class CircleHomeAdapter extends BaseQuickAdapter<TblCircleVOS, BaseViewHolder> {

    /**
     * Starts at zero. A value above zero hides the whole header and lets showAddButton control
     * iv_more_new.
     */
    private int recommendType;
    /**
     * Each id is registered as a child click target on every bind, so taps on these views reach
     * BaseQuickAdapter's child click listener.
     */
    private int[] clickIds = {
            R.id.iv_icon, R.id.tv_name, R.id.iv_close, R.id.tv_delete, R.id.iv_share,
            R.id.iv_comment, R.id.tv_comment, R.id.iv_support,
            R.id.tv_apply_attentaion,R.id.iv_more,R.id.tv_content,R.id.iv_share,R.id.tv_share,R.id.iv_more_new
            ,R.id.rl_location,R.id.tv_company,R.id.tv_profession,R.id.cl_company_content,R.id.activity_circle_publish_moment_videoLayout
    };

    /**
     * Parsed once in the constructor and compared with each post's createBy to decide whether the
     * delete button shows. Long.parseLong throws NumberFormatException if the stored id is not
     * numeric.
     */
    private long mUserId;
    /**
     * Indexed by relation type in showRelationShip. Index 8 is the last entry, and types above 8
     * are clamped to it.
     */
    private String[] mRelationShip = new String[]{"关注 | 好友", "关注", "好友", "我创建的数据", "猜你喜欢", "同事", "同事 | 好友", "关注 | 同事", "关注 | 同事 | 好友"};
    private Context mContext;
    private OnChildRecyclerViewItemClickListener mListener;

    public CircleHomeAdapter(List<TblCircleVOS> mData, Context context, OnChildRecyclerViewItemClickListener listener) {
        super(R.layout.layout_circle_home_rv_item, mData);
        this.mUserId = Long.parseLong(SharedUtils.getUserId());
        this.mContext = context;
        this.mListener = listener;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    @Override
    protected void convert(final BaseViewHolder helper, TblCircleVOS item) {

        for (int i = 0; i < clickIds.length; i++) {
            helper.addOnClickListener(clickIds[i]);
        }

        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_icon), item.getUserHeadUrl());
        helper.setText(R.id.tv_name, item.getUserName());

        showText(helper, R.id.tv_profession, item.getEmployeeJob());
        showText(helper, R.id.tv_company, item.getTeamName());
        showText(helper, R.id.tv_content, item.getCircleContent());

        RecyclerView recyclerPictures = (RecyclerView) helper.getView(R.id.rv_pictures);
        // One absolute path per file info, in order. The list is empty, never null, when the post
        // has no files.
        List<String> listPictures = getPicStringList(item);

        if (listPictures != null && listPictures.size() > 0) {
            String fileUrl = listPictures.get(0);
            // Only the first attachment's original name is checked. For "clip.mp4" the last dot is
            // at 4 and the length 8 exceeds 5, so the suffix is "mp4". For "photo." the suffix
            // stays empty and the grid is used. The match is case-sensitive, so "MP4" is treated
            // as a picture.
            String fileRealName = item.getFileInfos().get(0).getOriginalFileName();
            int lastDotIndex = fileRealName.lastIndexOf(".");
            String fileSuffix = "";
            if (lastDotIndex != -1 && fileRealName.length() > (lastDotIndex + 1)) {
                fileSuffix = fileRealName.substring(lastDotIndex + 1);
            }
            // Known video extensions: show a thumbnail instead of the picture grid
            if (!fileSuffix.isEmpty() && ",mp4,mpeg4,webm,ogg,swf,flv,arm,amr,".contains("," + fileSuffix + ",")) {
                // The picture grid is hidden and the video layout shown, so a recycled row that
                // showed pictures before does not keep its grid.
                recyclerPictures.setVisibility(View.GONE);
                helper.setGone(R.id.activity_circle_publish_moment_videoLayout, true);
                ImageView imageView = helper.getView(R.id.activity_circle_publish_moment_videoImg);
                imageView.setTag(fileUrl);
                VideoThumbLoadUtil.setVideoThumb(fileUrl, imageView);
            } else {
                recyclerPictures.setVisibility(View.VISIBLE);
                helper.setGone(R.id.activity_circle_publish_moment_videoLayout, false);
                // The nested adapter is created only the first time this row's RecyclerView is
                // bound and reused afterwards with the new paths.
                CircleHomePicAdapter adapter = (CircleHomePicAdapter) recyclerPictures.getAdapter();
                if (adapter == null) {
                    adapter = new CircleHomePicAdapter(listPictures, mContext, 16, 10);
                    recyclerPictures.setAdapter(adapter);
                } else {
                    adapter.setNewData(listPictures);
                }
                // The listener is reset on every bind. The row position is read at tap time
                // through getAdapterPosition, so it reflects the row's current position rather
                // than the one at bind time.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (mListener != null) {
                            mListener.ChildRecyclerViewItemClicked(helper.getAdapterPosition(), position);
                        }
                    }
                });
            }
        }else {
            // With no files, both the video layout and the picture grid are hidden.
            helper.setGone(R.id.activity_circle_publish_moment_videoLayout, false);
            recyclerPictures.setVisibility(View.GONE);
        }
        // Circle type 2 shows the company card with its cover image and title. Any other type
        // hides it.
        if (item.getCircleType() == 2 ){
            helper.setGone(R.id.cl_company_content,true);
            FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.sv_cover), item.getPhoto());
            helper.setText(R.id.tv_content_new,item.getTitle());
        }else {
            helper.setGone(R.id.cl_company_content,false);
        }
        // The delete button is visible only on posts created by the current user.
        helper.setGone(R.id.tv_delete, item.getCreateBy() == mUserId);
        // Every "-" in the short date becomes "/". A null date becomes an empty string, which
        // showText hides.
        showText(helper, R.id.tv_time, item.getShortDateTime() != null ? item.getShortDateTime().replaceAll("-", "/") : "");

        // In recommend mode the header is hidden. Otherwise iv_more_new is hidden here, and
        // showRelationShip decides the header and its label.
        if (recommendType > 0) {
            helper.setGone(R.id.rl_head, false);
        } else {
            helper.setGone(R.id.iv_more_new, false);
            showRelationShip(item.getRelationType(), helper, item);
        }
        // This runs in both modes. When recommendType is 0 it leaves iv_more_new alone, so it
        // stays hidden from the step above.
        showAddButton(item.getRelationType(), helper, recommendType);

        // An empty or null region hides the location row. The cover and title are loaded again
        // here exactly as in the company card branch.
        if(TextUtils.isEmpty(item.getRegionName())){
            helper.setGone(R.id.rl_location,false);
            FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.sv_cover), item.getPhoto());
            helper.setText(R.id.tv_content_new,item.getTitle());
        }else {
            helper.setGone(R.id.rl_location,true);
            helper.setText(R.id.tv_location,item.getRegionName());
        }

        // A favorType of 0 gives the gray icon and text. Any other value gives blue.
        if (item.getFavorType() == 0) {
            helper.setImageResource(R.id.iv_support, R.drawable.ic_circle_home_zan_gray);
            helper.setTextColor(R.id.tv_support, Color.parseColor("#909399"));
        } else {
            helper.setImageResource(R.id.iv_support, R.drawable.ic_circle_home_zan_blue);
            helper.setTextColor(R.id.tv_support, Color.parseColor("#328CFF"));
        }
        // A zero count shows the label text instead of the number. The same applies to comments
        // below.
        if (item.getFavorCount() == 0) {
            helper.setText(R.id.tv_support, "点赞");
        } else {
            helper.setText(R.id.tv_support, "" + item.getFavorCount());
        }

        if (item.getCommentNumber() == 0) {
            helper.setText(R.id.tv_comment, "评论");
        } else {
            helper.setText(R.id.tv_comment, "" + item.getCommentNumber());
        }

    }

    /**
     * Replaces the listener that receives taps on nested pictures.
     */
    public void setmListener(OnChildRecyclerViewItemClickListener listener) {
        mListener = listener;
    }

    /**
     * After this, nested picture taps are ignored because of the null check in the click handler.
     */
    public void removemListener() {
        mListener = null;
    }

    /**
     * Null or empty text hides the view. Otherwise the text is set and the view is made visible,
     * since setGone with true means visible.
     */
    private void showText(BaseViewHolder helper, int viewId, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            helper.setText(viewId, msg);
            helper.setGone(viewId, true);
        } else {
            helper.setGone(viewId, false);
        }
    }


    private List<String> getPicStringList(TblCircleVOS data) {
        List<String> picList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(data.getFileInfos())) {
            for (int i = 0; i < data.getFileInfos().size(); i++) {
                picList.add(data.getFileInfos().get(i).getAbsolutePath());
            }
        }
        return picList;
    }

    /**
     * circleType receives recommendType here, and iv_more_new is only changed when it is non-zero.
     * Relation types outside 0–8 are shown as type 3, so a recycled row never keeps the state left
     * from its previous item.
     */
    private void showAddButton(int relationType, BaseViewHolder helper, int circleType) {
        // tv_attentioned is hidden in every case. The follow button shows only for types 2, 4, 5
        // and 6.
        switch (relationType) {
            case 0:
            case 1:
            case 7:
            case 8:
                helper.setGone(R.id.tv_apply_attentaion, false);
                helper.setGone(R.id.tv_attentioned, false);
                if (circleType != 0) {
                    helper.setGone(R.id.iv_more_new, true);
                }
                break;
            case 2:
            case 4:
            case 5:
            case 6:
                helper.setGone(R.id.tv_apply_attentaion, true);
                helper.setGone(R.id.tv_attentioned, false);
                if (circleType != 0) {
                    helper.setGone(R.id.iv_more_new, false);
                }
                break;
            case 3:
            default:
                helper.setGone(R.id.tv_apply_attentaion, false);
                helper.setGone(R.id.tv_attentioned, false);
                if (circleType != 0) {
                    helper.setGone(R.id.iv_more_new, false);
                }
                break;
        }

    }

    private void showRelationShip(int relationType, BaseViewHolder helper, TblCircleVOS item) {
        // Clamps large values. For example, a type of 12 becomes 8, and the row shows
        // mRelationShip[8].
        if (relationType >= mRelationShip.length) {
            relationType = mRelationShip.length - 1;
        }
        // Types 0, 1, 7 and 8 show the more icon and hide close. Types 2, 4, 5 and 6 do the
        // reverse. Both groups show the header with the array label.
        switch (relationType) {
            case 0:
            case 1:
            case 7:
            case 8:
                helper.setGone(R.id.iv_close, false);
                helper.setGone(R.id.iv_more, true);
                helper.setGone(R.id.rl_head, true);
                break;
            case 2:
            case 4:
            case 5:
            case 6:
                helper.setGone(R.id.iv_close, true);
                helper.setGone(R.id.iv_more, false);
                helper.setGone(R.id.rl_head, true);
                break;
            case 3:
                // Type 3 shows the post's open range instead of a relationship label. An isOpen of
                // 0, or a value outside the range table, hides the header.
                int openRangeType = item.getIsOpen();
                if (openRangeType >= 0 && openRangeType < CircleConstant.mCircleRnageType.length) {
                    if (openRangeType == 0) {
                        helper.setGone(R.id.rl_head, false);
                    } else {
                        helper.setGone(R.id.rl_head, true);
                        helper.setText(R.id.tv_relationship, CircleConstant.getRangeByType(openRangeType));
                    }
                } else {
                    helper.setGone(R.id.rl_head, false);
                }

                helper.setGone(R.id.iv_close, false);
                helper.setGone(R.id.iv_more, false);
                // Returns early so the range label set above is not overwritten by the array
                // label.
                return;
        }
        helper.setText(R.id.tv_relationship, mRelationShip[relationType]);
    }

    /**
     * Implemented by the caller to learn which image in which row was tapped.
     */
    public interface OnChildRecyclerViewItemClickListener {
        /**
         * @param recyclerViewPosition recycler view position
         * @param position             image position
         */
        void ChildRecyclerViewItemClicked(int recyclerViewPosition, int position);
    }
}
