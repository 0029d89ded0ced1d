/*
 * Lists photo material slots, each with a title, a pick button that hands the slot's model to a
 * SelectPhotoListener, and a photo container shown when the model's show flag is set. Paths
 * containing "/storage/" load as local files; all others go through FrescoUtil. Deleting a photo
 * clears the model and rebinds all rows.
 */
package com.brarerix.hrm.staff_manager.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.StaffPhotoMateriaModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

public class StaffPhotoMateriaAdapter extends BaseQuickAdapter<StaffPhotoMateriaModel, BaseViewHolder> {

    /**
     * Must be set through setOnSelectPhotoListener before any pick button is tapped, because the
     * click calls it directly.
     */
    SelectPhotoListener selectPhotoListener;

    public StaffPhotoMateriaAdapter() {
        super(R.layout.hrm_item_person_photo_materia_layout);

    }

    @Override
    protected void convert(BaseViewHolder helper, StaffPhotoMateriaModel item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.getView(R.id.iv_in_picture).setOnClickListener(v -> selectPhotoListener.onSelectPhoto(item));
        FrameLayout llContainer = helper.getView(R.id.fl_container);
        llContainer.setVisibility(item.isShow() ? View.VISIBLE : View.GONE);
        SimpleDraweeView sdvPhoto = helper.getView(R.id.sdv_photo);
        if (TextUtils.isEmpty(item.getPicPath()) || !item.getPicPath().contains("/storage/")) {
            FrescoUtil.loadImage(sdvPhoto, item.getPicPath());
        } else {
            // A hidden slot gets a null URI so a recycled view drops its old image.
            sdvPhoto.setImageURI(item.isShow() ? Uri.fromFile(new File(item.getPicPath())) : null);
        }

        helper.getView(R.id.iv_delete).setOnClickListener(v -> {
            llContainer.setVisibility(View.GONE);
            sdvPhoto.setImageURI("");
            item.setPicPath("");
            item.setShow(false);
            // Rebinding every row applies the cleared path and the hidden container from the
            // model.
            notifyDataSetChanged();
        });
    }

    public void setOnSelectPhotoListener(SelectPhotoListener selectPhotoListener) {
        this.selectPhotoListener = selectPhotoListener;
    }

    public interface SelectPhotoListener {
        void onSelectPhoto(StaffPhotoMateriaModel model);
    }
}
