/*
 * Binds one followed-firm list row from a FirmMessageListVO.ListBean. The row has the firm logo,
 * its name, its follow state and certification badge, and an optional latest-news block. That
 * block shows either a news item with its own image or a product item whose first file supplies
 * the image. Clicks on the more button, the delete button and the news block are registered so the
 * owning screen can react through the adapter's child click callback. Rows are recycled, so every
 * visibility and text is set on both branches.
 */
package com.brarerix.common.firm.firm_message;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.model.result.firm.FirmMessageListVO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class FirmMessageAdapter extends BaseQuickAdapter<FirmMessageListVO.ListBean, BaseViewHolder> {

    public FirmMessageAdapter() {
        super(R.layout.common_firm_message_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirmMessageListVO.ListBean item) {
        //公司logo
        SimpleDraweeView ivLogo = helper.getView(R.id.iv_logo);
        // An empty or null logo falls back to the default company icon, so a recycled row never
        // keeps another firm's logo.
        if (!TextUtils.isEmpty(item.getLogo())) {
            FrescoUtil.loadImage(ivLogo, item.getLogo());
        } else {
            ivLogo.setImageResource(R.drawable.base_ic_default_company);
        }
        //关注键
        TextView tvTitle = helper.getView(R.id.tv_title);
        //删除键
        RelativeLayout rlDelete = helper.getView(R.id.rl_delete);
        //公司名
        TextView tvFirmName = helper.getView(R.id.tv_firm_name);
        //关注文字
        TextView tvCollect = helper.getView(R.id.tv_collect);
        //新闻图片
        SimpleDraweeView ivNews = helper.getView(R.id.iv_news);
        //新闻名字
        TextView tvNewsName = helper.getView(R.id.tv_news_name);
        //新闻更新时间
        TextView tvTime = helper.getView(R.id.tv_time);
        //认证标识
        ImageView ivAuthentication = helper.getView(R.id.iv_authentication);

        //新闻资讯布局
        ConstraintLayout cl = helper.getView(R.id.cl);

        //显示新闻资讯布局
        if (item.getSecondaryMenuChildDetailVO() == null) {
            // The news block is hidden whenever the detail object is absent. The fields inside it
            // are then left as they were, because only the visibility changes.
            cl.setVisibility(View.GONE);
        } else {
            cl.setVisibility(View.VISIBLE);
        }

        // Caps the name at 252dp, converted to pixels for the current screen density, so a long
        // name cannot push the follow text out of the row.
        tvFirmName.setMaxWidth(DensityUtils.dpToPx(mContext, 252.0F));
        tvFirmName.setText(item.getFirmName());
        // A value of 1 means followed: the follow text reads followed and the title and delete
        // controls are hidden. Any other value, for example 0, shows both controls with the
        // not-followed text.
        if (item.getIsAttention() == 1) {
            tvCollect.setText("已关注");
            tvTitle.setVisibility(View.GONE);
            rlDelete.setVisibility(View.GONE);
        } else {
            tvCollect.setText("未关注");
            tvTitle.setVisibility(View.VISIBLE);
            rlDelete.setVisibility(View.VISIBLE);
        }

        // Only the value 2 shows the certification badge. Every other value, including 0 and 1,
        // hides it.
        if (item.getIsAttestation() == 2) {
            ivAuthentication.setVisibility(View.VISIBLE);
        } else {
            ivAuthentication.setVisibility(View.GONE);
        }

        // The news fields below are read from the adapter's data list at the holder's adapter
        // position, while the fields above come from item.
        FirmMessageListVO.ListBean listBean = mData.get(helper.getAdapterPosition());

        // 显示新闻资讯内容
        if (listBean.getSecondaryMenuChildDetailVO() != null) {
            FirmMessageListVO.ListBean.SecondaryMenuChildDetailVOBean.MenuChildBean menuChild = listBean.getSecondaryMenuChildDetailVO().getMenuChild();
            if (menuChild != null) {
                String createTime = menuChild.getCreateTime();
                // Empty or null times and titles are written as empty text so that a recycled row
                // clears old values.
                if (TextUtils.isEmpty(createTime)) {
                    tvTime.setText("");
                } else {
                    tvTime.setText(createTime);
                }
                String menuChildTitle = menuChild.getMenuChildTitle();
                if (!TextUtils.isEmpty(menuChildTitle)) {
                    tvNewsName.setText(menuChildTitle);
                } else {
                    tvNewsName.setText("");
                }

                //判断是新闻资讯还是产品资讯
                if (menuChild.getProductId() == null) {
                    // A null product id marks a plain news item, whose image comes from its single
                    // official file. An empty path is loaded when that file is missing.
                    FirmMessageListVO.ListBean.SecondaryMenuChildDetailVOBean.MenuChildBean.OfficialFileBean officialFile = menuChild.getOfficialFile();
                    if (officialFile != null) {
                        FrescoUtil.loadImage(ivNews, officialFile.getAbsolutePath());
                    } else {
                        FrescoUtil.loadImage(ivNews, "");
                    }
                } else {
                    //产品资讯
                    FirmMessageListVO.ListBean.SecondaryMenuChildDetailVOBean.MenuChildBean.ProductDetail productDetail = menuChild.getProductDetail();
                    if (productDetail != null) {
                        // For a product item, the product's time and name overwrite the news time
                        // and title written just above. A null product name becomes empty text.
                        tvTime.setText(productDetail.getCreateTime());
                        tvNewsName.setText(productDetail.getProductName() == null ? "" : productDetail.getProductName());

                        List<FirmMessageListVO.ListBean.SecondaryMenuChildDetailVOBean.MenuChildBean.OfficialFile> officialFileList = productDetail.getOfficialFileList();
                        if (!CollectionUtils.isEmpty(officialFileList)) {
                            // Only the first file in the product's list is shown. An empty or null
                            // list loads an empty path instead.
                            FrescoUtil.loadImage(ivNews, officialFileList.get(0).getAbsolutePath());
                        } else {
                            FrescoUtil.loadImage(ivNews, "");
                        }
                    }
                }
            }

        }
        // These ids are reported to the adapter's item child click listener. rl_delete is
        // registered even when the follow state has hidden it.
        helper.addOnClickListener(R.id.rl_more);
        helper.addOnClickListener(R.id.rl_delete);
        helper.addOnClickListener(R.id.cl);

    }
}
