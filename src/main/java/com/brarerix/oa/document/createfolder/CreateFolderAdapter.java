/*
 * Binds CreateFolderPermission entries to rows of a folder-permission list. An entry with neither
 * a department id nor a user id is shown as the alternate "hide" layout. Every other entry shows a
 * name, an avatar or a two-character department badge, and either a creator label (row 0) or a
 * permission spinner. Spinner picks go to the listener set by setOnSpinnerItemClickListener,
 * together with the row's adapter position, so that listener must be set before any spinner is
 * clicked.
 */
package com.brarerix.oa.document.createfolder;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.documents.CreateFolderPermission;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CreateFolderAdapter extends BaseQuickAdapter<CreateFolderPermission, BaseViewHolder> {
    private OnSpinnerItemClickListener onSpinnerItemClickListener;

    public CreateFolderAdapter(int layoutResId, List<CreateFolderPermission> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreateFolderPermission item) {
        ConstraintLayout showLayout = helper.getView(R.id.item_create_folder_layout_show);
        ConstraintLayout hideLayout = helper.getView(R.id.item_create_folder_layout_hide);
        // Rows are recycled, so every branch sets visibility explicitly instead of relying on the
        // layout's defaults.
        if (TextUtils.isEmpty(item.getDeptId()) && TextUtils.isEmpty(item.getUserId())) {
            showOrHideLayout(false, showLayout, hideLayout);
        } else {
            showOrHideLayout(true, showLayout, hideLayout);
            TextView creator = helper.getView(R.id.item_create_folder_layout_creator);
            MySpinner spinner = helper.getView(R.id.item_create_folder_layout_spinner);
            // The spinner index uses the same priority as regroupSubmitData in the presenter: edit
            // gives 0, download gives 1 and preview gives 2. An entry with no flag set falls back
            // to 0. For example, isEdit 0, isDownload 1 and isPreview 1 selects 1.
            if(item.getIsEdit() != 0){
                spinner.setSelection(0);
            }else if(item.getIsDownload() != 0){
                spinner.setSelection(1);
            }else if(item.getIsPreview() != 0){
                spinner.setSelection(2);
            }else{
                spinner.setSelection(0);
            }
            // getAdapterPosition is read when the click happens, not when the row is bound, so the
            // reported index stays correct after inserts or removals shift the rows.
            spinner.setOnItemClick(position -> onSpinnerItemClickListener.onItemClickListener(helper.getAdapterPosition(), position));
            // showOrHideLayout shows its second argument and hides its third. Row 0 therefore
            // shows the creator label with no spinner, and every other row shows the spinner
            // instead.
            if (helper.getLayoutPosition() == 0) {
                showOrHideLayout(true, creator, spinner);
            } else {
                showOrHideLayout(false, creator, spinner);
            }
            String name = item.getName();
            helper.setText(R.id.item_create_folder_layout_userName, name);
            SimpleDraweeView logo = helper.getView(R.id.item_create_folder_layout_userLogo);
            TextView deptUserLogo = helper.getView(R.id.item_create_folder_layout_deptUserLogo);
            if (item.isDept()) {
                showOrHideDeptLogo(true, deptUserLogo, logo);
                // The department badge shows the first two characters, so a name "Finance" shows
                // "Fi". Names of two characters or fewer are shown whole.
                if(name.length() > 2 ) {
                    deptUserLogo.setText(name.substring(0, 2));
                } else {
                    deptUserLogo.setText(name);
                }

            }else{
                showOrHideDeptLogo(false, deptUserLogo, logo);
                FrescoUtil.loadImage(logo, item.getUserLogoPath());
            }
        }
        // This is registered on every row, placeholder rows included, so avatar clicks reach the
        // adapter's child click listener.
        helper.addOnClickListener(R.id.item_create_folder_layout_userLogo);
    }

    /**
     * Leaves exactly one of the two views VISIBLE and sets the other GONE. The other view is only
     * changed when it is currently VISIBLE, so an INVISIBLE view stays INVISIBLE.
     */
    private void showOrHideLayout(boolean show, View showLayout, View hideLayout) {
        if (show) {
            showLayout.setVisibility(View.VISIBLE);
            if (hideLayout.getVisibility() == View.VISIBLE) {
                hideLayout.setVisibility(View.GONE);
            }
        } else {
            hideLayout.setVisibility(View.VISIBLE);
            if (showLayout.getVisibility() == View.VISIBLE) {
                showLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * For departments the avatar is set INVISIBLE rather than GONE, so it keeps its layout space
     * while the badge is shown. Each visibility call is skipped when the view is already in that
     * state.
     */
    private void showOrHideDeptLogo(boolean show, TextView deptUserLogo, SimpleDraweeView logo) {
        if(show){
            if(deptUserLogo.getVisibility() != View.VISIBLE){
                deptUserLogo.setVisibility(View.VISIBLE);
            }
            if(logo.getVisibility() != View.INVISIBLE){
                logo.setVisibility(View.INVISIBLE);
            }
        }else{
            if(deptUserLogo.getVisibility() != View.GONE){
                deptUserLogo.setVisibility(View.GONE);
            }
            if(logo.getVisibility() != View.VISIBLE){
                logo.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface OnSpinnerItemClickListener{
        void onItemClickListener(int index, int position);
    }

    public void setOnSpinnerItemClickListener(OnSpinnerItemClickListener onSpinnerItemClickListener) {
        this.onSpinnerItemClickListener = onSpinnerItemClickListener;
    }
}
