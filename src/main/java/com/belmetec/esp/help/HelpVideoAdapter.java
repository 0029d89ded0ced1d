/*
 * Binds one help video row: it sets the title text and loads the row's video player from the
 * item's absolute path.
 */
package com.belmetec.esp.help;

import android.text.TextUtils;

import cn.jzvd.JzvdStd;

import com.belmetec.esp.R;
import com.belmetec.esp.model.result.HelpVideoListVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HelpVideoAdapter extends BaseQuickAdapter<HelpVideoListVO.VideoBean.VideoItemBean, BaseViewHolder> {

    public HelpVideoAdapter() {
        super(R.layout.esp_item_help_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpVideoListVO.VideoBean.VideoItemBean item) {
        // The player view is looked up before the null check, so a null item returns without
        // touching it.
        JzvdStd jzvdStd = helper.getView(R.id.detail_player);
        if (item==null){
            return;
        }
        helper.setText(R.id.tv_title,item.getManualTitle());
        // The player is set up only when the path is non-empty. An item without a path still shows
        // its title, but the player keeps whatever it had.
        if (item!=null&&!TextUtils.isEmpty(item.getAbsolutePath())) {
            // 0: normal (non-fullscreen) screen mode
            jzvdStd.setUp(
                    item.getAbsolutePath()
                    , item.getManualTitle(), 0);
        }
    }
}
