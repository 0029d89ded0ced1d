/*
 * Binds one moment per list row: convert fills the author header, text, a company card for dynamic
 * items, either a video thumbnail or a nested three-column picture grid, then location, time,
 * counts and the delete and visibility controls. The constructor reads the current user id once,
 * and convert compares each item's creator against it; the isMyself flag gates showHeadStatus.
 * Rows are recycled, so each conditional view gets an explicit state on every bind.
 */
package com.brarerix.esp.circle.mymoment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.circle.circlerange.CircleConstant;
import com.brarerix.esp.circle.home.adapter.CircleHomePicAdapter;
import com.brarerix.esp.circle.home.adapter.VideoThumbLoadUtil;
import com.brarerix.esp.circle.mymoment.bean.TblCircleVOS;
import com.brarerix.esp.circle.picdetail.PicDetailActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MyMomentAdapter extends BaseQuickAdapter<TblCircleVOS, BaseViewHolder> {
    private static final String TAG = MyMomentAdapter.class.getSimpleName();
    private Context mContext;
    private String[] mRangeList = {"公开", "仅人脉好友可见", "仅自己可见"};
    /**
     * When false, showHeadStatus hides the visibility header on every row, whatever the item's
     * isOpen holds.
     */
    private boolean isMyself;
    private long mUserid;//当前用户id

    public MyMomentAdapter(List<TblCircleVOS> data, Context context, boolean isMyself) {
        super(R.layout.layout_circle_my_moment_rv_item, data);
        mContext = context;
        this.isMyself = isMyself;
        // The stored id must be a decimal numeric string, or Long.parseLong throws
        // NumberFormatException and construction fails; it is read only once, here.
        mUserid = Long.parseLong(SharedUtils.getUserId());
    }

    @Override
    protected void convert(BaseViewHolder helper, TblCircleVOS item) {
        // These child clicks are not handled here; BaseQuickAdapter passes them to the adapter's
        // item-child click listener with the clicked view and row position.
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.layout_support);
        helper.addOnClickListener(R.id.layout_comment);
        helper.addOnClickListener(R.id.layout_share);
        helper.addOnClickListener(R.id.rl_location);
        helper.addOnClickListener(R.id.cl_company_content);
        helper.addOnClickListener(R.id.activity_circle_publish_moment_videoLayout);


        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_icon), item.getUserHeadUrl());
        helper.setText(R.id.tv_name, item.getUserName());

        String employeeJob = item.getEmployeeJob();
        // setGone takes a visibility flag, so a null or empty job hides the label; the text is set
        // either way.
        helper.setGone(R.id.tv_profession, !TextUtils.isEmpty(employeeJob));
        helper.setText(R.id.tv_profession, employeeJob);

        String teamName = item.getTeamName();
        helper.setGone(R.id.tv_company, !TextUtils.isEmpty(teamName));
        helper.setText(R.id.tv_company, teamName);

        String circleContent = item.getCircleContent();
        helper.setGone(R.id.tv_content, !TextUtils.isEmpty(circleContent));
        helper.setText(R.id.tv_content, circleContent);
        //动态类型
        RecyclerView picturesView = helper.getView(R.id.rv_pictures);
        // Only circleType 2 shows the company card; 0 and any other value take the else branch and
        // hide it.
        if (item.getCircleType() == TblCircleVOS.DYNAMIC) {
            helper.setGone(R.id.cl_company_content, true);
            SimpleDraweeView sdvCover = helper.getView(R.id.sv_cover);
            FrescoUtil.loadImage(sdvCover, item.getPhoto());
            helper.setText(R.id.tv_content_new, item.getTitle());

            //公司链接
            if (item.getLink().contains("strategy-target") || item.getLink().contains("ycwisdom")) {
                //显示：策略标题，隐藏：来源描述
                helper.setGone(R.id.tv_strategy_name, true);
                // Each branch sets both labels because rows are recycled; dropping either call
                // would keep the visibility left by the previous item bound to this row.
                helper.setGone(R.id.tv_source, false);
                helper.setText(R.id.tv_strategy_name, TextUtils.isEmpty(item.getStrategyName()) ? "" : item.getStrategyName());
            } else if (item.getLink().contains("/share/specialDetail")) {
                helper.setGone(R.id.tv_strategy_name, true);
                helper.setGone(R.id.tv_source, false);
                helper.setText(R.id.tv_strategy_name, "[链接]点击查看专题内容");
                // This second load on the same view replaces the cover requested from
                // item.getPhoto() above.
                FrescoUtil.loadImage(sdvCover, "http://images.example/file/2021-01-23/847b15feb0e94b00bca1b31de77d662a-luntan.png");
            } else if (item.getLink().contains("/share/forumDetail")) {
                helper.setGone(R.id.tv_strategy_name, true);
                helper.setGone(R.id.tv_source, false);
                helper.setText(R.id.tv_strategy_name, "[链接]点击查看贴子内容");
                FrescoUtil.loadImage(sdvCover, "http://images.example/file/2021-01-23/847b15feb0e94b00bca1b31de77d662a-luntan.png");
            } else {
                //显示：来源描述，隐藏：策略标题
                helper.setGone(R.id.tv_strategy_name, false);
                helper.setGone(R.id.tv_source, true);
            }

        } else {
            helper.setGone(R.id.cl_company_content, false);
        }

        //图片+视频 附件 实体类
        if (CollectionUtils.isEmpty(item.getFileInfos())) {
            // CollectionUtils.isEmpty is true for null as well as for an empty list, so both hide
            // the grid and the video layout.
            helper.setGone(R.id.rv_pictures, false);
            //视频布局
            helper.setGone(R.id.activity_circle_publish_moment_videoLayout, false);
        } else {
            //判断图片 还是 视频 现在 只写了一个
            ArrayList<String> picList = getPicList(item.getFileInfos());
            // Only the first attachment decides the branch. For example, clip.v2.mp4 has its last
            // dot before mp4, so suffixString is mp4 and the video branch is taken; a name with no
            // dot or ending in a dot keeps the suffix empty and shows pictures.
            String videoString = picList.get(0);
            ImageResultModel lastImageResult = item.getFileInfos().get(0);
            String oFileName = lastImageResult.getOriginalFileName();
            int pointIndex = oFileName.lastIndexOf(".");
            String suffixString = "";
            if (pointIndex != -1 && oFileName.length() > pointIndex + 1) {
                suffixString = oFileName.substring(pointIndex + 1);
            }
            // This is a case-sensitive test against the entries of the list. Only a suffix equal
            // to one of them takes the video branch, so an empty or partial one and "MP4" do not.
            if (!suffixString.isEmpty() && ",mp4,mpeg4,webm,ogg,swf,flv,arm,amr,".contains("," + suffixString + ",")) {
                helper.setGone(R.id.activity_circle_publish_moment_videoLayout, true);
                helper.setGone(R.id.rv_pictures, false);
                ImageView videoImg = helper.getView(R.id.activity_circle_publish_moment_videoImg);
                videoImg.setTag(videoString);
                VideoThumbLoadUtil.setVideoThumb(videoString, videoImg);
            } else {
                helper.setGone(R.id.activity_circle_publish_moment_videoLayout, false);
                helper.setGone(R.id.rv_pictures, true);
                // The nested adapter and three-column grid are created only on this RecyclerView's
                // first bind; recycled rows reuse them and swap data through setNewData.
                CircleHomePicAdapter picturesAdapter = (CircleHomePicAdapter) picturesView.getAdapter();
                if (picturesAdapter == null) {
                    picturesAdapter = new CircleHomePicAdapter(picList, mContext, 16, 10);
                    BaseUtils.initGridLayoutManager(mContext, picturesView, 3);
                    picturesView.setAdapter(picturesAdapter);
                }
                picturesAdapter.setNewData(picList);
                //点击跳转到图片详情
                picturesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        PicDetailActivity.startPicDetailActivity(mContext, picList, position);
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

        helper.setText(R.id.tv_timestamp, item.getShortDateTime() != null ? item.getShortDateTime().replaceAll("-", "/") : "");
        int commentNumber = item.getCommentNumber();
        // Zero or a negative count shows the placeholder label instead of a number; the like count
        // below follows the same rule.
        helper.setText(R.id.tv_comment, commentNumber > 0 ? commentNumber + "" : "评论");
        //点赞样式与数据
        if (item.getFavorType() == 0) {
            helper.setImageResource(R.id.iv_support, R.drawable.ic_circle_home_zan_gray);
            helper.setTextColor(R.id.tv_support, mContext.getResources().getColor(R.color.color_909399));
        } else {
            helper.setImageResource(R.id.iv_support, R.drawable.ic_circle_home_zan_blue);
            helper.setTextColor(R.id.tv_support, mContext.getResources().getColor(R.color.colorPrimary));
        }
        int favorCount = item.getFavorCount();
        helper.setText(R.id.tv_support, favorCount > 0 ? favorCount + "" : "点赞");

        // The delete button appears only on items whose creator equals the id read in the
        // constructor.
        if (item.getCreateBy() == mUserid) {
            helper.setGone(R.id.tv_delete, true);
        } else {
            helper.setGone(R.id.tv_delete, false);
        }
        showHeadStatus(item.getIsOpen(), helper, isMyself);

        //跳转个人信息
        helper.addOnClickListener(R.id.iv_icon);
    }

    /**
     * Hides the header unless isMyself is true and type is nonzero. Text is set only when type is
     * a valid index into CircleConstant.mContentList, so with three entries type 1 sets text while
     * type 5 shows the header with the recycled row's old text.
     */
    private void showHeadStatus(int type, BaseViewHolder viewHelper, boolean isMyself) {
        if (isMyself) {
            if (type == 0) {
                viewHelper.setGone(R.id.rl_head, false);
            } else {
                viewHelper.setGone(R.id.rl_head, true);
                if (type >= 0 && type < CircleConstant.mContentList.length) {
                    viewHelper.setText(R.id.tv_show_state, CircleConstant.getRangeByType(type));
                }
            }
        } else {
            viewHelper.setGone(R.id.rl_head, false);
        }
    }


    private void printList(List<String> stringList) {
        for (String string : stringList) {
            Log.d(TAG, "string = " + string);
        }
    }

    /**
     * Keeps attachment order, so index 0 and every grid position map straight back to the same
     * entry of fileInfos.
     */
    private ArrayList<String> getPicList(List<ImageResultModel> imageResultModels) {
        ArrayList<String> datasssList = new ArrayList<>();
        for (ImageResultModel i : imageResultModels) {
            datasssList.add(i.getAbsolutePath());
        }
        return datasssList;
    }


}
