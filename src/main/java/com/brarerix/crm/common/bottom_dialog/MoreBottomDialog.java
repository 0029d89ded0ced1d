/*
 * Shows a dialog pinned to the bottom of the screen, with a grid of module entries that each show
 * an icon and a title from a ModuleAdapterBean. The constructor inflates the layout through the
 * base class and sets up the window. It then binds the views, fills a four-column grid with the
 * given list, and wires the listeners. Item taps go straight to the caller's listener. The dialog
 * closes itself only from the close icon or a tap outside.
 */
package com.brarerix.crm.common.bottom_dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.crm.R;

import java.util.List;

public class MoreBottomDialog extends BaseDialog{

    private ImageView mImgDismiss;
    private TextView mTvTitle;
    private RecyclerView mRv;

    private ModuleAdapter mAdapter;
    private BaseQuickAdapter.OnItemClickListener listener;

    public MoreBottomDialog(Context context, List<ModuleAdapterBean> data, BaseQuickAdapter.OnItemClickListener listener) {
        super(context, R.layout.crm_common_dialog_detail_bottom);

        this.listener = listener;

        setCanceledOnTouchOutside(true);
        setWidth(1.0F);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);

        // Must run before the grid setup below, because mRv stays null until the views are looked
        // up here.
        initView();
        mAdapter = new ModuleAdapter();
        mRv.setLayoutManager(new GridLayoutManager(context, 4));
        mRv.setAdapter(mAdapter);
        mAdapter.setNewData(data);

        // Has to come after the adapter is created, since it hands the caller's listener to
        // mAdapter; the close icon simply dismisses.
        initListener();
    }

    public void initView() {
        mImgDismiss = (ImageView) findViewById(R.id.img_dismiss);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRv = (RecyclerView) findViewById(R.id.rv);
    }

    private void initListener() {
        mImgDismiss.setOnClickListener(view -> dismiss());
        mAdapter.setOnItemClickListener(listener);
    }

    private class ModuleAdapter extends BaseQuickAdapter<ModuleAdapterBean, BaseViewHolder> {
        public ModuleAdapter() {
            super(R.layout.crm_common_item_dialog_detail_bottom);
        }

        @Override
        protected void convert(BaseViewHolder helper, ModuleAdapterBean item) {
            helper.setImageResource(R.id.img_module, item.getDrawable());
            helper.setText(R.id.tv_module_title, item.getTitle());
        }
    }
}
