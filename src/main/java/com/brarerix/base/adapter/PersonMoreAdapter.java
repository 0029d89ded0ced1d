/*
 * Binds tiles of a grid, each being one of three kinds: a "more" tile showing a count with "人", an
 * empty tile showing an add image, or an entry with a name and a head image or text logo. The
 * canEdit flag moves the head image and allows the delete button on entries. showSize and
 * isShowAdmin are only stored and returned by their getters.
 */
package com.brarerix.base.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.R;
import com.brarerix.base.model.PersonOrDepartmentBean;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class PersonMoreAdapter extends BaseQuickAdapter<PersonOrDepartmentBean, BaseViewHolder> {

    private boolean isCanEdit;
    private int showSize;//已展示的size
    private boolean isShowAdmin;//是否显示超级管理员

    public PersonMoreAdapter(boolean canEdit, int showSize) {
        super(R.layout.item_person_or_department_more);
        isCanEdit = canEdit;
        this.showSize = showSize;
    }

    public PersonMoreAdapter(boolean canEdit, int showSize, boolean isAdmin) {
        super(R.layout.item_person_or_department_more);
        isCanEdit = canEdit;
        this.showSize = showSize;
        this.isShowAdmin = isAdmin;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonOrDepartmentBean item) {
        SimpleDraweeView sdvHead = helper.getView(R.id.img_head);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) sdvHead.getLayoutParams();
        // Editing moves the head image down 9dp (converted to pixels); otherwise the top margin is
        // 0.
        if (isCanEdit) {
            layoutParams.topMargin = DensityUtils.dpToPx(mContext, 9f);
        } else {
            layoutParams.topMargin = 0;
        }
        sdvHead.setLayoutParams(layoutParams);
        ImageView imgDelete = helper.getView(R.id.img_delete);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvLogo = helper.getView(R.id.tv_logo);
        // Delete and logo are hidden first, and each branch turns on only what it needs, so
        // recycled tiles drop earlier state.
        imgDelete.setVisibility(View.GONE);
        tvLogo.setVisibility(View.GONE);
        helper.addOnClickListener(R.id.img_delete);
        // The "more" tile shows the item's size with "人" on the grey logo, for example 12 gives
        // "12人", and uses "更多" as its name.
        if (item.isMore()) {
            tvLogo.setVisibility(View.VISIBLE);
            tvLogo.setText(item.getSize() + "人");
            tvLogo.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_909399_5));
            tvName.setText("更多");
        } else if (item.isEmpty()) {
            sdvHead.setImageResource(R.drawable.base_ic_add_person);
            tvName.setText("");
        } else {
            // Delete is shown only when editing is on and the type is not 4.
            if (isCanEdit && item.getType() != 4) {
                imgDelete.setVisibility(View.VISIBLE);
            }
            tvName.setText(item.getName());
            // Type 1 shows a blue text logo in place of a picture.
            if (item.getType() == 1) {
                tvLogo.setVisibility(View.VISIBLE);
                tvLogo.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_328cff_5));
                if (!TextUtils.isEmpty(item.getName())) {
                    // Names longer than two characters are cut to the first two, so "ABC" shows
                    // "AB", while "AB" or "A" show in full.
                    if (item.getName().length() > 2) {
                        tvLogo.setText(item.getName().substring(0, 2));
                    } else {
                        tvLogo.setText(item.getName());
                    }
                } else {
                    tvLogo.setText("");
                }
            } else if (item.getType() == 4) {
                sdvHead.setImageResource(R.drawable.ic_default_admin_logo);
            } else if (!TextUtils.isEmpty(item.getIconUrl())) {
                FrescoUtil.loadImage(sdvHead, item.getIconUrl());
            } else if (item.getType() == 2) {
                sdvHead.setImageResource(R.drawable.ic_default_user_logo);
            } else if (item.getType() == 3) {
                sdvHead.setImageResource(R.drawable.ic_company_logo);
            }
        }
    }

    public boolean isCanEdit() {
        return isCanEdit;
    }

    public int getShowSize() {
        return showSize;
    }

    public boolean isShowAdmin() {
        return isShowAdmin;
    }
}
