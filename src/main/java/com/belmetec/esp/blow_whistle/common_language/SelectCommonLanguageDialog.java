/*
 * Shows a full-width list of saved phrases anchored to the bottom of the screen. Tapping a row
 * passes its phrase name to the listener and closes the dialog, while the manage icon calls
 * onClickManage and leaves the dialog open. Callers fill the list through setNewData. Each row
 * starts on a single line, and after a delayed layout check it shows an expand control only when
 * the text is ellipsized.
 */
package com.belmetec.esp.blow_whistle.common_language;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.CommonLanguageListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.base.BaseDialog;

import java.util.List;

public class SelectCommonLanguageDialog extends BaseDialog {

    private SelectAdapter mAdapter;

    public SelectCommonLanguageDialog(Context context, OnItemSelectListener listener) {
        super(context, R.layout.esp_dialog_select_common_language);

        setCanceledOnTouchOutside(true);
        setWidth(1.0f);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);

        findViewById(R.id.img_manage).setOnClickListener(view -> listener.onClickManage());

        RecyclerView rvRelationList = (RecyclerView) findViewById(R.id.rv_list);
        mAdapter = new SelectAdapter();
        rvRelationList.setLayoutManager(new LinearLayoutManager(context));
        rvRelationList.setAdapter(mAdapter);
        // The position indexes into the adapter's current data, so the listener gets the phrase
        // from whatever list setNewData supplied last.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            listener.onSelect(mAdapter.getData().get(position).getPhraseName());
            dismiss();
        });
    }

    public void setNewData(List<CommonLanguageListBean> data) {
        mAdapter.setNewData(data);
    }

    public interface OnItemSelectListener {
        void onSelect(String content);

        void onClickManage();
    }


    private class SelectAdapter extends BaseQuickAdapter<CommonLanguageListBean, BaseViewHolder> {

        private SelectAdapter() {
            super(R.layout.esp_item_common_language_list_in_dialog);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommonLanguageListBean item) {
            TextView tvContent = helper.getView(R.id.tv_content);
            TextView tvShow = helper.getView(R.id.tv_show);

            // Rows are recycled, so each bind resets the text to a single line and hides the
            // expand control before deciding again. Without this reset, a row expanded earlier
            // would carry that state over to a new item.
            tvContent.setSingleLine(true);
            tvShow.setVisibility(View.INVISIBLE);

            tvContent.setText(item.getPhraseName());
            // An empty phrase cannot be ellipsized, so the control is removed from layout (GONE)
            // at once, with no delayed check.
            if (TextUtils.isEmpty(tvContent.getText())) {
                tvContent.setSingleLine(true);
                tvShow.setVisibility(View.GONE);
            } else {
                // Wait for layout, then show the expand button only if the text is ellipsized
                tvContent.postDelayed(() -> {
                    // getLayout() is read only after the 500 ms delay because it can be null
                    // before the TextView is laid out. In single-line mode the last line index
                    // (line count minus 1) is 0, and a positive ellipsis count on that line means
                    // the text was cut.
                    int ellipsisCount = tvContent.getLayout().getEllipsisCount(tvContent.getLineCount() - 1);
                    tvContent.getLayout().getEllipsisCount(tvContent.getLineCount() - 1);
                    if (ellipsisCount > 0) {
                        tvShow.setVisibility(View.VISIBLE);
                        // Tapping the control lets the text wrap to its full length and hides the
                        // control, so the row cannot be collapsed again until it is rebound.
                        tvShow.setOnClickListener(view -> {
                            tvContent.setSingleLine(false);
                            tvShow.setVisibility(View.GONE);
                        });
                    } else {
                        tvShow.setVisibility(View.GONE);
                    }
                }, 500);
            }
        }
    }
}
