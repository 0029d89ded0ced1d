/*
 * Binds a mixed feed to two row layouts: view type 2 is a firm information card with a 16:9
 * picture, and every other type is a circle post. For a post, convert registers the tappable child
 * views and fills in the author and text. The first attachment decides between a video thumbnail
 * (through VideoThumbLoadUtil) and a picture grid backed by a nested, reused CircleHomePicAdapter.
 * It then applies the shared-link card, delete button, relationship header, follow button,
 * location, likes and comments. The recommendType set through its setter switches the header
 * between recommend mode and relationship labels. The listener receives the row position and the
 * picture index, and the context must be an Activity because the constructor reads the screen
 * width from it.
 */
package com.brarerix.esp.circle.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.circle.circlerange.CircleConstant;
import com.brarerix.esp.circle.mymoment.bean.TblCircleVOS;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class CircleHomeMultiItemAdapter extends BaseMultiItemQuickAdapter<TblCircleVOS, BaseViewHolder> {
    private Context mContext;
    private OnChildRecyclerViewItemClickListener mListener;
    /**
     * Each id here is registered as a child click target on every post row, so a new tappable
     * element in the post layout has to be added to this array before the base adapter's
     * child-click listener sees it.
     */
    private int[] clickIds = new int[]{
            R.id.iv_icon,
            R.id.tv_name,
            R.id.iv_close,
            R.id.tv_delete,
            R.id.layout_share,
            R.id.layout_comment,
            R.id.layout_support,
            R.id.tv_apply_attentaion,
            R.id.iv_more,
            R.id.tv_content,
            R.id.iv_more_new,
            R.id.rl_location,
            R.id.tv_company,
            R.id.tv_profession,
            R.id.cl_company_content,
            R.id.activity_circle_publish_moment_videoLayout};
    /**
     * Read once when the adapter is built; the stored user id must be a decimal number or
     * construction fails with NumberFormatException. It is compared with each post's creator to
     * decide whether the delete button is shown.
     */
    private long mUserId = Long.parseLong(SharedUtils.getUserId());
    /**
     * Set by initInfoPicSize in the constructor and read by setPicSize, so a screen rotation is
     * not reflected until a new adapter is created.
     */
    private int widthPixels;

    /**
     * convert treats any value above 0 as recommend mode, while showAddButton treats any nonzero
     * value that way.
     */
    private int recommendType;//0 不是推荐  1推荐

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    /**
     * Indexed by relation type in showRelationShip. Entry 3 is never shown because that case
     * returns early, and the last entry also labels every type past the end of the array.
     */
    private String[] mRelationShip = new String[]{"关注 | 好友", "关注", "好友", "我创建的数据", "猜你喜欢", "同事", "同事 | 好友", "关注 | 同事", "关注 | 同事 | 好友"};

    /**
     * The screen width is measured before the layouts are registered, so passing a context that is
     * not an Activity fails here with ClassCastException.
     */
    public CircleHomeMultiItemAdapter(List<TblCircleVOS> data, Context mContext, OnChildRecyclerViewItemClickListener mListener) {
        super(data);
        this.mContext = mContext;
        this.mListener = mListener;
        initInfoPicSize();
        addItemType(0, R.layout.layout_circle_home_rv_item);
        addItemType(2, R.layout.lauout_cicle_home_rv_infor_item);
    }

    private void initInfoPicSize() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        widthPixels = outMetrics.widthPixels; // 屏幕宽度（像素）
    }

    @Override
    protected void convert(BaseViewHolder helper, TblCircleVOS item) {
        // These four ids are registered for every row, whatever its type.
        helper.addOnClickListener(R.id.iv_close);
        helper.addOnClickListener(R.id.rl_more);
        helper.addOnClickListener(R.id.tv_firm_name);
        helper.addOnClickListener(R.id.iv_info_firm);

        // The view type comes from the item's own type; only 2 selects the firm card, and any
        // other value is bound as a post.
        int type = helper.getItemViewType();
        if (type == 2) {//资讯
            helper.setText(R.id.tv_relation, item.getIsAttention() == 1 ? "我关注的" : "推荐");
            FrescoUtil.loadImage(helper.getView(R.id.iv_logo), item.getLogo());
            helper.setText(R.id.tv_firm_name, item.getFirmName());
            helper.setText(R.id.tv_attentions_num, item.getAttentionNumber() + "人关注");
            helper.setText(R.id.tv_title, item.getTitle());
            SimpleDraweeView picView = helper.getView(R.id.iv_info_firm);
            // The view is resized before the image is requested so that the picture loads at the
            // final 16:9 size.
            setPicSize(picView);
            FrescoUtil.loadImage(picView, item.getPhoto());
            helper.setText(R.id.tv_time, item.getCreateTime());

            helper.addOnClickListener(R.id.iv_close);
            helper.addOnClickListener(R.id.rl_more);
            helper.addOnClickListener(R.id.tv_firm_name);
            helper.addOnClickListener(R.id.iv_info_firm);
        } else {
            for (int i = 0; i < clickIds.length; i++) {
                helper.addOnClickListener(clickIds[i]);
            }
            SimpleDraweeView iv_icon = (SimpleDraweeView) helper.getView(R.id.iv_icon);
            FrescoUtil.loadImage(iv_icon, item.getUserHeadUrl());

            helper.setText(R.id.tv_name, item.getUserName());
            showText(helper, R.id.tv_profession, item.getEmployeeJob());
            showText(helper, R.id.tv_company, item.getTeamName());

            showText(helper, R.id.tv_content, item.getCircleContent());
            final RecyclerView pictureRv = helper.getView(R.id.rv_pictures);
            // Rows are recycled, so the grid starts hidden on every bind and is shown again only
            // in the picture branch; otherwise a previous row's grid could remain visible.
            helper.setGone(R.id.rv_pictures, false);

            // getPicStringList never returns null and gives an empty list when there are no file
            // infos, so only the size test decides the branch.
            List<String> picList = getPicStringList(item);
            if (picList != null && picList.size() > 0) {
                // The absolute path of the first attachment serves as the video source, the cache
                // key and the view tag.
                String picOrVideo = picList.get(0);
                // Whether the post is a video depends only on the first attachment's original file
                // name. The test is a case-sensitive match against the list's entries, so
                // "clip.mp4" yields "mp4" and counts as video.
                ImageResultModel imageResultModel = item.getFileInfos().get(0);
                String fileName = imageResultModel.getOriginalFileName();
                int flag = fileName.lastIndexOf(".");
                String extension = "";
                if (flag != -1 && fileName.length() > flag + 1) {
                    extension = fileName.substring(flag + 1);
                }
                boolean isVideo = !extension.isEmpty() && ",mp4,mpeg4,webm,ogg,swf,flv,arm,amr,".contains("," + extension + ",");
                if (isVideo) {//是视频
                    helper.setGone(R.id.activity_circle_publish_moment_videoLayout, true);
                    ImageView imageView = helper.getView(R.id.activity_circle_publish_moment_videoImg);
                    // The tag is set before loading so that VideoThumbLoadUtil can drop a frame
                    // that arrives after this view has been rebound to a different path.
                    imageView.setTag(picOrVideo);
                    VideoThumbLoadUtil.setVideoThumb(picOrVideo, imageView);
                } else {
                    helper.setGone(R.id.activity_circle_publish_moment_videoLayout, false);
                    helper.setGone(R.id.rv_pictures, true);

                    // The nested adapter is kept on the recycled RecyclerView and only given new
                    // data. Only the first bind creates it, with margin 16 and interval 10, which
                    // fixes the thumbnail size.
                    CircleHomePicAdapter picAdapter = (CircleHomePicAdapter) pictureRv.getAdapter();
                    if (picAdapter == null) {
                        picAdapter = new CircleHomePicAdapter(picList, mContext, 16, 10);
                        pictureRv.setAdapter(picAdapter);
                    } else {
                        picAdapter.setNewData(picList);
                    }
                    // The listener is replaced on each bind. helper.getAdapterPosition is read
                    // when the click happens, so the row index stays current after items move, and
                    // position is the index within picList.
                    picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (mListener != null) {
                                mListener.ChildRecyclerViewItemClicked(helper.getAdapterPosition(), position);
                            }
                        }
                    });
                }
            } else {
                // With no attachments only the video layout needs hiding, because the grid was
                // already hidden above.
                helper.setGone(R.id.activity_circle_publish_moment_videoLayout, false);
            }
            // 区分文章类型
            if (item.getCircleType() == 2) {
                helper.setGone(R.id.cl_company_content, true);
                SimpleDraweeView sdv_cover = helper.getView(R.id.sv_cover);
                FrescoUtil.loadImage(sdv_cover, item.getPhoto());
                helper.setText(R.id.tv_content_new, item.getTitle());

                if ((item.getLink()).contains("strategy-target") || (item.getLink().contains("ycwisdom"))) {//战略见解
                    helper.setGone(R.id.tv_strategy_name, true);
                    helper.setGone(R.id.tv_source, false);
                    helper.setText(R.id.tv_strategy_name, TextUtils.isEmpty(item.getStrategyName()) ? "" : item.getStrategyName());
                } else if (item.getLink().contains("/share/specialDetail")) {//论坛专题分享
                    helper.setGone(R.id.tv_strategy_name, true);
                    helper.setGone(R.id.tv_source, false);
                    helper.setText(R.id.tv_strategy_name, "[链接]点击查看专题内容");
                    // This fixed cover replaces the photo loaded a few lines above for the same
                    // view.
                    FrescoUtil.loadImage(sdv_cover, "http://files.example/file/forum-cover.png");
                } else if (item.getLink().contains("/share/forumDetail")) {//论坛贴子分享
                    helper.setGone(R.id.tv_strategy_name, true);
                    helper.setGone(R.id.tv_source, false);
                    helper.setText(R.id.tv_strategy_name, "[链接]点击查看贴子内容");
                    FrescoUtil.loadImage(sdv_cover, "http://files.example/file/forum-cover.png");
                } else {
                    helper.setGone(R.id.tv_strategy_name, false);
                    helper.setGone(R.id.tv_source, true);
                }
            } else {
                helper.setGone(R.id.cl_company_content, false);
            }

            helper.setGone(R.id.tv_delete, item.getCreateBy() == mUserId);
            // Each dash is replaced by a slash, and a null value becomes an empty string, which
            // showText hides.
            showText(helper, R.id.tv_time, item.getShortDateTime() != null ? item.getShortDateTime().replaceAll("-", "/") : "");

            // In recommend mode the whole header is hidden. Otherwise iv_more_new is hidden here
            // and showRelationShip decides the header, while showAddButton runs in both modes.
            if (recommendType > 0) {//圈子推荐
                helper.setGone(R.id.rl_head, false);
            } else {
                helper.setGone(R.id.iv_more_new, false);
                showRelationShip(item.getRelationType(), helper, item);
            }
            showAddButton(item.getRelationType(), helper, recommendType);

            if (TextUtils.isEmpty(item.getRegionName())) {
                helper.setGone(R.id.rl_location, false);
            } else {
                helper.setGone(R.id.rl_location, true);
                helper.setText(R.id.tv_location, item.getRegionName());
            }


            // Only 0 counts as not liked; any other value gives the blue icon and text.
            if (item.getFavorType() == 0) {
                helper.setImageResource(R.id.iv_support, R.drawable.ic_circle_home_zan_gray);
                helper.setTextColor(R.id.tv_support, Color.parseColor("#909399"));
            } else {
                helper.setImageResource(R.id.iv_support, R.drawable.ic_circle_home_zan_blue);
                helper.setTextColor(R.id.tv_support, Color.parseColor("#328CFF"));
            }

            // A zero count shows the label text in place of the number; comments work the same way
            // below.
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
    }

    /**
     * Needs the view's parent to be a ConstraintLayout. For example, with a 1080 px screen and 32
     * dp equal to 96 px, the width is 984 and the height is 984 * 9 / 16 = 553 after integer
     * division.
     */
    private void setPicSize(SimpleDraweeView picView) {
        ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) picView.getLayoutParams(); //取控件当前的布局参数
        linearParams.width = widthPixels - DensityUtils.dpToPx(mContext, 32);
        linearParams.height = linearParams.width * 9 / 16;
        picView.setLayoutParams(linearParams);
    }

    /**
     * The picture click callback reads this field at click time, so a replacement or removal also
     * applies to rows that are already bound. After removemListener, clicks are ignored through
     * the null check.
     */
    public void setmListener(OnChildRecyclerViewItemClickListener weakReference) {
        this.mListener = weakReference;
    }

    public void removemListener() {
        this.mListener = null;
    }

    /**
     * A null or empty text hides the view; any other text is set and the view is made visible, so
     * recycled rows never keep stale text.
     */
    private void showText(BaseViewHolder helper, int id, String trim) {
        if (TextUtils.isEmpty(trim)) {
            helper.setGone(id, false);
        } else {
            helper.setText(id, trim);
            helper.setGone(id, true);
        }
    }

    /**
     * Keeps the order of the file infos and collects their absolute paths.
     */
    private List<String> getPicStringList(TblCircleVOS item) {
        List<String> picList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(item.getFileInfos())) {
            for (int i = 0; i < item.getFileInfos().size(); i++) {
                picList.add(item.getFileInfos().get(i).getAbsolutePath());
            }
        }
        return picList;
    }

    /**
     * Relation types are grouped the same way as in showRelationShip. Unknown types are shown as
     * type 3. iv_more_new is touched only in recommend mode.
     */
    private void showAddButton(int relationType, BaseViewHolder helper, int recommendType) {
        switch (relationType) {
            case 0://关注 | 好友
            case 1://关注
            case 7://关注 | 同事
            case 8://关注 | 同事 | 好友
                helper.setGone(R.id.tv_apply_attentaion, false);
                helper.setGone(R.id.tv_attentioned, false);
                // In recommend mode the more button is shown only for relations that include
                // following; in every other case it is hidden.
                if (recommendType != 0) {
                    helper.setGone(R.id.iv_more_new, true);
                }

                break;
            case 2://好友
            case 4://猜你喜欢
            case 5://同事
            case 6://同事 | 好友
                helper.setGone(R.id.tv_apply_attentaion, true);
                helper.setGone(R.id.tv_attentioned, false);
                if (recommendType != 0) {
                    helper.setGone(R.id.iv_more_new, false);
                }
                break;
            case 3://我创建的数据
            default:
                helper.setGone(R.id.tv_apply_attentaion, false);
                helper.setGone(R.id.tv_attentioned, false);
                if (recommendType != 0) {
                    helper.setGone(R.id.iv_more_new, false);
                }
                break;
        }
    }

    /**
     * Types at or past the array length are clamped to the last index, so for example 12 is
     * treated as 8.
     */
    private void showRelationShip(int relationType, BaseViewHolder helper, TblCircleVOS item) {
        int position = relationType;
        if (position >= mRelationShip.length) {
            position = mRelationShip.length - 1;
        }
        switch (position) {
            case 0://关注 | 好友
            case 1://关注
            case 7://关注 | 同事
            case 8://关注 | 同事 | 好友
                helper.setGone(R.id.iv_close, false);
                helper.setGone(R.id.iv_more, true);
                helper.setGone(R.id.rl_head, true);
                break;
            case 2://好友
            case 4://猜你喜欢
            case 5://同事
            case 6://同事 | 好友
                helper.setGone(R.id.iv_close, true);
                helper.setGone(R.id.iv_more, false);
                helper.setGone(R.id.rl_head, true);
                break;
            case 3://我创建的数据
                // 显示圈子可见范围
                int isOpen = item.getIsOpen();
                // Open types 1 and up, within the range table, show the range text in the header.
                // A value of 0, or any value outside the table, hides the header.
                if (isOpen >= 0 && isOpen < CircleConstant.mCircleRnageType.length) {
                    if (isOpen == 0) {
                        helper.setGone(R.id.rl_head, false);
                    } else {
                        helper.setGone(R.id.rl_head, true);
                        helper.setText(R.id.tv_relationship, CircleConstant.getRangeByType(isOpen));
                    }

                } else {
                    helper.setGone(R.id.rl_head, false);
                }
                helper.setGone(R.id.iv_close, false);
                helper.setGone(R.id.iv_more, false);
                // The early return skips the label assignment below, so the range text set above
                // stays in tv_relationship.
                return;
            default:
                break;
        }
        helper.setText(R.id.tv_relationship, mRelationShip[position]);

    }

    /**
     * fatherPostion is the adapter position of the post row, and childPostion is the index of the
     * tapped picture within that post.
     */
    public static interface OnChildRecyclerViewItemClickListener {
        public void ChildRecyclerViewItemClicked(int fatherPostion, int childPostion);
    }

}
