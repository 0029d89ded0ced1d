/*
 * Binds each moment into a feed row: author, job, team, text, media, location, time, comment and
 * favor counters, a delete button for the user's own posts and, on the user's own page, a
 * visibility badge. Media are chosen by the first file's name. A listed video suffix shows one
 * thumbnail through VideoThumbLoadUtil, and anything else shows a nested CircleHomePicAdapter grid
 * whose taps open a picture viewer. Clicks on delete, favor, comment, share, company card, video
 * and avatar are registered as child clicks for the host to handle.
 */
package com.brarerix.common.user_info.dynamic.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.ModuleSelect;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.user_info.dynamic.CircleConstant;
import com.brarerix.common.user_info.dynamic.VideoThumbLoadUtil;
import com.brarerix.common.user_info.dynamic.bean.TblCircleVOS;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections.CollectionUtils;

public class MyMomentAdapter extends BaseQuickAdapter<TblCircleVOS, BaseViewHolder> {

    private Context mContext;
    private long mUserid;
    private static final String TAG = MyMomentAdapter.class.getSimpleName();
    private String[] mRangeList = {"公开", "仅人脉好友可见", "仅自己可见"};
    private boolean isMyself;
    public MyMomentAdapter(List<TblCircleVOS> data, Context context, boolean isMyself) {
        super(R.layout.layout_circle_my_moment_rv_item, data);
        this.mContext = context;
        this.isMyself = isMyself;
        // Long.parseLong throws NumberFormatException when the stored id is null, empty or not a
        // number, so an id must already be saved when the adapter is built.
        mUserid = Long.parseLong(SharedUtils.getUserId());
    }

    @Override
    protected void convert(BaseViewHolder helper, final TblCircleVOS item) {
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.iv_support);
        helper.addOnClickListener(R.id.rl_operate_comment);
        helper.addOnClickListener(R.id.tv_share);
        helper.addOnClickListener(R.id.iv_share);
        helper.addOnClickListener(R.id.cl_company_content);
        helper.addOnClickListener(R.id.activity_circle_publish_moment_videoLayout);

        SimpleDraweeView sdIcon = helper.getView(R.id.iv_icon);
        FrescoUtil.loadImage(sdIcon, item.getUserHeadUrl());

        helper.setText(R.id.tv_name, item.getUserName());

        String profession = item.getEmployeeJob();
        // setGone shows the view when its second argument is true and hides it otherwise, so an
        // empty job hides its line; rows are recycled, so each such view is set on every bind.
        helper.setGone(R.id.tv_profession, !TextUtils.isEmpty(profession));
        helper.setText(R.id.tv_profession, profession);

        String company = item.getTeamName();
        helper.setGone(R.id.tv_company, !TextUtils.isEmpty(company));
        helper.setText(R.id.tv_company, company);

        String content = item.getCircleContent();
        helper.setGone(R.id.tv_content, !TextUtils.isEmpty(content));
        helper.setText(R.id.tv_content, content);

        final RecyclerView rvPictures = helper.getView(R.id.rv_pictures);

        // Type 2 moments show a card with a cover image and title; every other type hides the
        // card.
        if (item.getCircleType() == 2) {
            helper.setGone(R.id.cl_company_content, true);

            FrescoUtil.loadImage(helper.getView(R.id.sv_cover), item.getPhoto());

            helper.setText(R.id.tv_content_new, item.getTitle());

        } else {
            helper.setGone(R.id.cl_company_content, false);

    }

        if (CollectionUtils.isEmpty(item.getFileInfos())) {
            helper.setGone(R.id.rv_pictures, false);
            helper.setGone(R.id.activity_circle_publish_moment_videoLayout, false);
        } else {
            // The list holds the files' absolute paths in order; its first path is used as the
            // video source only when the first file is a video.
            final ArrayList<String> picList = getPicList(item.getFileInfos());
                    String  videoUrl = picList.get(0);

            String originalFileName = item.getFileInfos().get(0).getOriginalFileName();
            //校验格式
            String mp3Pic = "mp4,mpeg4,webm,ogg,swf,flv,arm,amr";

            //EF07561FF62953F14AB280C006E4CB58.webm
            int videoLastIndexOf = originalFileName.lastIndexOf(".");
            String videoSuffix = "";
            // A suffix is taken only when a dot exists and is not the last character: "clip.WEBM"
            // gives "WEBM", while "clip." or "clip" give an empty suffix.
            if (videoLastIndexOf != -1 && originalFileName.length() > (videoLastIndexOf + 1)) {
                videoSuffix = originalFileName.substring(videoLastIndexOf + 1);
            }
            // The suffix must equal one entry of the list, ignoring case, so "WEBM" is matched
            // while an empty suffix is not.
            boolean isVideo = Arrays.asList(mp3Pic.split(",")).contains(videoSuffix.toLowerCase(Locale.ROOT));

            if (isVideo) {
                helper.setGone(R.id.activity_circle_publish_moment_videoLayout, true);
                helper.setGone(R.id.rv_pictures, false);
                ImageView thumbImg = helper.getView(R.id.activity_circle_publish_moment_videoImg);
                // The tag must be set before loading, since the loader applies a decoded frame
                // only if the view's tag still equals this URL.
                thumbImg.setTag(videoUrl);
                VideoThumbLoadUtil.setVideoThumb(videoUrl, thumbImg);
            } else {
                helper.setGone(R.id.activity_circle_publish_moment_videoLayout, false);
                helper.setGone(R.id.rv_pictures, true);
                // The nested adapter and its three-column layout manager are created once per
                // RecyclerView and reused when the row is rebound; setNewData then swaps in this
                // moment's pictures.
                CircleHomePicAdapter picAdapter = (CircleHomePicAdapter) rvPictures.getAdapter();
                if (null == picAdapter) {
                    picAdapter = new CircleHomePicAdapter(picList, mContext, 16, 10);
                    BaseUtils.initGridLayoutManager(mContext, rvPictures, 3);
                    rvPictures.setAdapter(picAdapter);
                }
                picAdapter.setNewData(picList);
                // The listener is set again on every bind so that it captures this row's list, not
                // one from a moment the row showed earlier.
                picAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Any exception from building or starting the viewer intent is caught and
                        // printed instead of propagating out of the click.
                        try {
                            Intent intent = new Intent(mContext, ModuleSelect.selectPicDetail());
                            intent.putExtra("circle_pic_show", picList);
                            intent.putExtra("circle_pic_show_position", position);
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
        if (TextUtils.isEmpty(item.getRegionName())) {
            helper.setGone(R.id.rl_location, false);
        } else {
            helper.setGone(R.id.rl_location, true);
            helper.setText(R.id.tv_location, item.getRegionName());
        }

        // Every dash in the short date text becomes a slash; a null value shows empty text.
        helper.setText(R.id.tv_timestamp, item.getShortDateTime() != null ? item.getShortDateTime().replaceAll("-","/") : "");

        int commentNumber = item.getCommentNumber();
        String commentNumberText = "评论";
        // A zero or negative count shows the label instead of a number; the favor counter below
        // follows the same rule.
        if (commentNumber > 0) {
            commentNumberText = commentNumber + "";
        }
        helper.setText(R.id.tv_comment, commentNumberText);
        // Favor state 0 shows the gray icon and text; any other value shows the highlighted ones.
        if (item.getFavorType() == 0) {
            helper.setImageResource(R.id.iv_support, R.drawable.ic_circle_home_zan_gray);
            helper.setTextColor(R.id.tv_support,mContext.getResources().getColor(R.color.color_909399));
        } else {
            helper.setImageResource(R.id.iv_support, R.drawable.ic_circle_home_zan_blue);
            helper.setTextColor(R.id.tv_support,mContext.getResources().getColor(R.color.colorPrimary));
        }
        int favorCount = item.getFavorCount();
        helper.setText(R.id.tv_support, favorCount > 0 ? favorCount + "" : "点赞");

        // Delete is shown only when the moment's creator id equals the id read at construction.
        if (item.getCreateBy() == mUserid) {
            helper.setGone(R.id.tv_delete, true);
        } else {
            helper.setGone(R.id.tv_delete, false);
        }

        showHeadStatus(item.getIsOpen(), helper,isMyself);
        helper.addOnClickListener(R.id.iv_icon);
    }

    /**
     * The badge appears only when type, the isMyself flag, is true and status is not 0. Its text
     * is updated only for a status inside CircleConstant.mContentList, so any other status shows
     * the badge with whatever text it held before.
     */
    private void showHeadStatus(int status, BaseViewHolder helper,boolean type) {
        if (type){
            if (0 == status) {
                //全部可见
                helper.setGone(R.id.rl_head, false);
            } else {
                helper.setGone(R.id.rl_head, true);
                if (status >= 0 && status < CircleConstant.mContentList.length) {
                    helper.setText(R.id.tv_show_state, CircleConstant.getRangeByType(status));
                }
            }
        }else {
            helper.setGone(R.id.rl_head, false);
        }

    }

    private void printList(List<String> list) {
        for (String string : list) {
            Log.d(TAG, "string = " + string);
        }
    }

    /**
     * Returns a new list with one absolute path per file, in the same order.
     */
    private ArrayList<String> getPicList(List<ImageResultModel> fileInfos) {
        ArrayList<String> list = new ArrayList<>();
        for (ImageResultModel fileInfo : fileInfos) {
            String cloudId = fileInfo.getAbsolutePath();
            list.add(cloudId);
        }
        return list;
    }
}
