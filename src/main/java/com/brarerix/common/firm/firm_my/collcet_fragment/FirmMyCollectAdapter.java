/*
 * Binds one collected-firm row. It loads the logo with a default fallback, caps the name width,
 * and uses the authentication status to pick which bottom block and prompts are visible. The
 * comma-separated label string becomes short chips in a nested wrapping RecyclerView, and whether
 * chips show sets the top margin of the cl block. Child clicks are registered through
 * addOnClickListener, so the host handles them by view id in the adapter's child-click callback.
 */
package com.brarerix.common.firm.firm_my.collcet_fragment;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.firm.firm_search.FirmLabelAdapter;
import com.brarerix.common.model.result.firm.FirmMyCollectListVO;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class FirmMyCollectAdapter extends BaseQuickAdapter<FirmMyCollectListVO.ListBean, BaseViewHolder> {

    public FirmMyCollectAdapter() {
        super(R.layout.common_firm_my_collect_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirmMyCollectListVO.ListBean item) {
        // An empty logo URL falls back to the bundled default company image, so a recycled row
        // never keeps the previous firm's logo.
        SimpleDraweeView ivLogo = helper.getView(R.id.iv_logo);
        if (!TextUtils.isEmpty(item.getLogo())) {
            FrescoUtil.loadImage(ivLogo, item.getLogo());
        } else {
            ivLogo.setImageResource(R.drawable.base_ic_default_company);
        }

        TextView tvFirmName = helper.getView(R.id.tv_firm_name);
        TextView tvCertificationIng = helper.getView(R.id.tv_certification_ing);
        SimpleDraweeView ivNews = helper.getView(R.id.iv_news);
        TextView tvNewsName = helper.getView(R.id.tv_news_name);
        TextView tvTime = helper.getView(R.id.tv_time);
        ImageView ivAuthentication = helper.getView(R.id.iv_authentication);
        // The name width is capped at 252dp so that a long name does not push the badge beside it
        // out of view.
        tvFirmName.setMaxWidth(DensityUtils.dpToPx(mContext, 252.0F));
        //设置门户名称
        helper.setText(R.id.tv_firm_name, item.getFirmName());

        ConstraintLayout cl = helper.getView(R.id.cl);
        ConstraintLayout clBottom = helper.getView(R.id.cl_bottom);
        TextView tvDescBottom = helper.getView(R.id.tv_desc_bottom);
        TextView tvAuthentication = helper.getView(R.id.tv_authentication);
        TextView tvInviteAuthentication = helper.getView(R.id.tv_invite_authentication);
        ConstraintLayout clBottomNew = helper.getView(R.id.cl_bottom_new);
        TextView tvNewsTitle = helper.getView(R.id.tv_news_title);
        // Rows are recycled, so a visibility set for one item stays until a later binding resets
        // it, which is why each branch sets the blocks it uses explicitly.
        if (item.getIsAttestation() == 2) {
            //认证状态：2.已认证；1.等待审核；其他.未认证
            ivAuthentication.setVisibility(View.VISIBLE);
            tvCertificationIng.setVisibility(View.GONE);


            // If isNews is true and companyInformationId is non-null, the else block below makes
            // the name and time visible again, and only the news image stays hidden.
            if (item.isNews()) {
                ivNews.setVisibility(View.GONE);
                tvNewsName.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);

            } else {
                ivNews.setVisibility(View.VISIBLE);
                tvNewsName.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.VISIBLE);

            }
            //判断是否已有企业动态
            if (item.getCompanyInformationId() == null) {
                clBottomNew.setVisibility(View.GONE);
                cl.setVisibility(View.GONE);
                clBottom.setVisibility(View.VISIBLE);
                tvDescBottom.setText("暂未发布动态");
                tvAuthentication.setVisibility(View.GONE);
                tvInviteAuthentication.setVisibility(View.GONE);
            } else {
                // With news present, the new bottom block shows its title, and the image, name and
                // time are filled from the item.
                clBottomNew.setVisibility(View.VISIBLE);
                tvNewsTitle.setText(item.getTitle());
                cl.setVisibility(View.GONE);
                clBottom.setVisibility(View.GONE);

                FrescoUtil.loadImage(ivNews, item.getAbsolutePath());
                tvNewsName.setVisibility(View.VISIBLE);
                tvNewsName.setText(item.getTitle());
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(item.getCompanyInformationTime());

            }

        } else if (item.getIsAttestation() == 1) {

            clBottomNew.setVisibility(View.GONE);
            ivAuthentication.setVisibility(View.GONE);
            cl.setVisibility(View.GONE);
            clBottom.setVisibility(View.VISIBLE);
            tvDescBottom.setText("未认证无法获取动态");
            tvAuthentication.setVisibility(View.VISIBLE);
            tvAuthentication.setText("等待审核");
            tvAuthentication.setTextColor(Color.parseColor("#F99B3C"));
            tvInviteAuthentication.setVisibility(View.GONE);
        } else {
            // Every other status, 0 included, counts as unauthenticated. It shows the blue "go
            // authenticate" action and the invite button.
            clBottomNew.setVisibility(View.GONE);
            ivAuthentication.setVisibility(View.GONE);
            cl.setVisibility(View.GONE);
            clBottom.setVisibility(View.VISIBLE);
            tvDescBottom.setText("未认证无法获取动态");
            tvAuthentication.setVisibility(View.VISIBLE);
            tvAuthentication.setText("去认证");
            tvAuthentication.setTextColor(Color.parseColor("#328CFF"));
            tvInviteAuthentication.setVisibility(View.VISIBLE);
        }


        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // The cast assumes cl sits inside a ConstraintLayout. Any other parent would throw a
        // ClassCastException here.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cl.getLayoutParams();
        // Touches on the nested label list are passed to the row view, so taps on the chips act
        // like taps on the row.
        recyclerView.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
        if (TextUtils.isEmpty(item.getFirmLabel())) {
            //隐藏
            recyclerView.setVisibility(View.GONE);
            //顶部间距设置成40
            layoutParams.topMargin = DensityUtils.dpToPx(mContext, 40.0F);
        } else {

            // The full-width comma is turned into an ASCII comma first, so both separators split
            // the string. For example, "A，B,,CCCCCCCCCCCCCCC" splits to A, B, an empty string and
            // 15 Cs. The empty string is dropped and the Cs are cut to 12, which leaves three
            // chips.
            String[] split = item.getFirmLabel().replaceAll("，", ",").split(",");

            List<String> mList = new ArrayList<>();
            for (String str : split) {
                if (!TextUtils.isEmpty(str)) {
                    if (str.length() > 12) {
                        str = str.substring(0, 12);
                    }
                    mList.add(str);
                }
            }
            // An input such as ",，" splits to no usable labels, so it falls back to the hidden
            // layout with a 40dp margin, the same as an empty string.
            if (mList.size() == 0) {
                //隐藏
                recyclerView.setVisibility(View.GONE);
                //顶部间距设置成40
                layoutParams.topMargin = DensityUtils.dpToPx(mContext, 40.0F);
            } else {
                //显示
                recyclerView.setVisibility(View.VISIBLE);
                //顶部间距设置成15
                layoutParams.topMargin = DensityUtils.dpToPx(mContext, 15.0F);
                //创建适配器
                FirmLabelAdapter adapter = new FirmLabelAdapter();
                //创建layoutmanager
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(recyclerView.getContext());
                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
                recyclerView.setLayoutManager(flexboxLayoutManager);
                recyclerView.setAdapter(adapter);
                adapter.setNewData(mList);
            }
        }
        // The margin is changed on the params object, and reassigning it is what makes the new
        // margin take effect in layout.
        cl.setLayoutParams(layoutParams);


        helper.addOnClickListener(R.id.rl_more);
        helper.addOnClickListener(R.id.tv_authentication);
        helper.addOnClickListener(R.id.iv_go);
        helper.addOnClickListener(R.id.cl);
        helper.addOnClickListener(R.id.tv_invite_authentication);
        helper.addOnClickListener(R.id.cl_bottom_new);
    }


    /**
     * 判断门户是否有企业动态信息
     */
    private boolean isMomentExist(FirmMyCollectListVO.ListBean item) {
        if (item != null && item.getSecondaryMenuChildDetailVO() != null && item.getSecondaryMenuChildDetailVO().getMenuChild() != null) {
            if (item.getSecondaryMenuChildDetailVO().getMenuChild().getOfficialFile() != null ||
                    item.getSecondaryMenuChildDetailVO().getMenuChild().getProductDetail() != null


            ) {
                return true;
            }
        }
        return false;
    }

}
