/*
 * A full-width dialog that slides up from the bottom and lists teams by name. A tap passes the
 * row's position to OnItemSelectListener and then closes the dialog; the close icon or a tap
 * outside also dismisses it. The position indexes the dataList given to the constructor, so the
 * caller maps it back to that same list.
 */
package com.brarerix.common.join_team.join_team;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.widget.NoDoubleClickImageView;
import com.brarerix.common.R;
import com.brarerix.common.address.address_book_new.model.result.MyTeamListBean;

import java.util.List;

public class SelectSingleTeamDialog extends BaseDialog {

    private RecyclerView mRvTeam;
    private NoDoubleClickImageView mImgClose;

    public SelectSingleTeamDialog(Context context, List<MyTeamListBean> dataList, OnItemSelectListener onItemSelectListener) {
        super(context, R.layout.dialog_select_team);
        setCanceledOnTouchOutside(true);
        // Full screen width, set through the BaseDialog helper.
        setWidth(1.0f);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);

        mRvTeam = findViewById(R.id.rv_team);
        mImgClose = findViewById(R.id.img_close);
        mImgClose.setOnClickListener(v -> dismiss());

        TeamAdapter adapter = new TeamAdapter(dataList);
        mRvTeam.setLayoutManager(new LinearLayoutManager(context));
        mRvTeam.setAdapter(adapter);
        // The listener runs before dismiss, so it can start a new screen while the dialog is still
        // open.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            onItemSelectListener.onItemSelect(position);
            dismiss();
        });
    }

    private class TeamAdapter extends BaseQuickAdapter<MyTeamListBean, BaseViewHolder> {

        private TeamAdapter(List<MyTeamListBean> data) {
            super(R.layout.item_select_single_team, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyTeamListBean item) {
            helper.setText(R.id.tv_team_name, item.getName());
        }
    }

    /**
     * Receives the index of the tapped team in the constructor's dataList.
     */
    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }
}
