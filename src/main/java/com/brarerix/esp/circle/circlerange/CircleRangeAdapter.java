/*
 * Binds each range option to a row. An option with description text gets a two-line layout (label
 * plus description), and one without gets a single middle label. The checkbox background is drawn
 * from the model's selected flag. The adapter also stores the selected position, which only the
 * activity reads and updates.
 */
package com.brarerix.esp.circle.circlerange;

import android.text.TextUtils;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.esp.R;

import java.util.List;

public class CircleRangeAdapter extends BaseQuickAdapter<CircleRangeModel, BaseViewHolder> {

    private int mSelectedPosition = 0;

    public CircleRangeAdapter(List<CircleRangeModel> data) {
        super(R.layout.layout_circle_range_rv_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleRangeModel item) {
        // An empty or null description picks the single-label layout.
        boolean isSingleContent = TextUtils.isEmpty(item.getmContent());
        showView(helper, isSingleContent);
        if (isSingleContent) {
            helper.setText(R.id.tv_range_middle, item.getmRange());
        } else {
            helper.setText(R.id.tv_range, item.getmRange());
            helper.setText(R.id.tv_range_content, item.getmContent());
        }
        CheckBox checkBox = helper.getView(R.id.cb);
        if (item.isSelected()) {
            // The checkbox's checked state is never set; only its background drawable shows
            // whether the row is selected.
            checkBox.setBackgroundResource(R.drawable.ic_config_model_check);
        } else {
            checkBox.setBackgroundResource(R.drawable.ic_config_model_un_check);
        }
    }

    private void showView(BaseViewHolder helper, boolean isSingleContent) {
        // setGone shows a view when its flag is true and hides it with GONE otherwise. The
        // two-line views and the middle label therefore always end up in opposite states. A
        // recycled row never keeps the previous layout's visibility.
        helper.setGone(R.id.tv_range, !isSingleContent);
        helper.setGone(R.id.tv_range_content, !isSingleContent);
        helper.setGone(R.id.tv_range_middle, isSingleContent);
    }

    public int getmSelectedPosition() {
        return mSelectedPosition;
    }

    public void setmSelectedPosition(int mSelectedPosition) {
        this.mSelectedPosition = mSelectedPosition;
    }
}
