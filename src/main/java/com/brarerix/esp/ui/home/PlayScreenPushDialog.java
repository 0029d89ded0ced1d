/*
 * Dialog listing help articles from a PlayScreenPushVO. The constructor sizes the list by item
 * count, wires the close icon and item taps, then passes the items to the nested adapter. Tapping
 * an item builds a URL from the configured web-view base, a video or text detail path and the item
 * id, then opens that URL in HelpActivity.
 */
package com.brarerix.esp.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belmetec.esp.daily_dynamic.HelpActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.PlayScreenPushVO;

import org.apache.commons.collections.CollectionUtils;

public class PlayScreenPushDialog extends BaseDialog {
    public PlayScreenPushDialog(Context context, PlayScreenPushVO data) {
        super(context, R.layout.app_dialog_play_screen_push);

        ImageView img_delete = findViewById(R.id.img_delete);
        RecyclerView recycler_view = findViewById(R.id.recycler_view);
        setWidth(0.75f);
        setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams layoutParams = recycler_view.getLayoutParams();
        // The cast requires the list's parent in app_dialog_play_screen_push to be a
        // RelativeLayout; any other parent throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;

        // Height rule: no items or one item gives a fixed 95dp, 2 to 4 items wrap their content,
        // and 5 or more get a fixed 275dp so the list scrolls. For example, 7 items give 275dp.
        // data itself must not be null, since it is read without a check.
        if (CollectionUtils.isNotEmpty(data.getHelpList())) {
            if (data.getHelpList().size() == 1) {
                params.height = DensityUtils.dpToPx(context, 95);
            } else if (data.getHelpList().size() < 5) {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                params.height = DensityUtils.dpToPx(context, 275);
            }
        } else {
            params.height = DensityUtils.dpToPx(context, 95);
        }
        recycler_view.setLayoutParams(params);
        img_delete.setOnClickListener(v -> dismiss());
        BaseUtils.initRecyclerView(context, recycler_view);
        PlayScreenPushAdapter adapter = new PlayScreenPushAdapter();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            PlayScreenPushVO.ItemBean item = adapter.getData().get(position);
            if (item == null) {
                return;
            }
            StringBuilder url = new StringBuilder(SystemConfig.CURRENT_URL_WEB_VIEW);
            // isHtml 0 selects the video detail page and any other value selects the text page.
            // For example, id 42 with isHtml 1 yields the base followed by /help-detail?id=42.
            if (item.getIsHtml() == 0) {
                url.append("/help-video-detail?id=");
            } else {
                url.append("/help-detail?id=");
            }
            url.append(item.getId());

            Intent intent = new Intent(context, HelpActivity.class);
            intent.putExtra("url", url.toString());
            context.startActivity(intent);
        });
        recycler_view.setAdapter(adapter);
        // Items are supplied only after the click listener and adapter are attached, so every row
        // is clickable from the first layout.
        adapter.setNewData(data.getHelpList());

    }

    public static class PlayScreenPushAdapter extends BaseQuickAdapter<PlayScreenPushVO.ItemBean, BaseViewHolder> {

        public PlayScreenPushAdapter() {
            super(R.layout.app_item_play_screen_push);
        }

        @Override
        protected void convert(BaseViewHolder helper, PlayScreenPushVO.ItemBean item) {
            helper.setText(R.id.tv_name, item.getTitle());
            // The boolean is the visibility flag, true everywhere except position size-1. So the
            // divider with id view shows between rows and is gone under the last one.
            helper.setGone(R.id.view, helper.getAdapterPosition() != mData.size() - 1);
        }
    }
}
