/*
 * Lists the user's teams with logo and name, and adds a checkbox and a sub-level link depending on
 * the page mode fixed at construction. In mode 3, the checked state lives in a separate list of
 * tree results supplied through setResultList and matched to rows by adapter position. Each toggle
 * updates the matching entry and then notifies the listener. Mode 2 hides both controls.
 */
package com.brarerix.common.address.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.address.address_book_new.model.result.MyTeamListBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import org.apache.commons.collections.CollectionUtils;

/**
 * 多个公司选择
 */
public class MultiTeamSelectionAdapter extends BaseQuickAdapter<MyTeamListBean, BaseViewHolder> {

    private int pageMode;
    private OnAllSelectChangedListener onAllSelectChangedListener;
    /**
     * Meant to line up index by index with the adapter's data, so entry i holds the checked state
     * for row i.
     */
    private ArrayList<QueryTeamOrgEmpTreeResult> resultList;

    public MultiTeamSelectionAdapter(int pageMode) {
        super(R.layout.common_address_item_multi_team_selection, new ArrayList<>());
        this.pageMode = pageMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamListBean item) {
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.img_company), item.getAvatar());
        helper.setText(R.id.tv_company_name, item.getName());
        CheckBox checkBox = helper.getView(R.id.checkbox);

        NoDoubleClickTextView tvXiaji = helper.getView(R.id.tv_xiaji);
        if (pageMode == 2) {
            checkBox.setVisibility(View.GONE);
            tvXiaji.setVisibility(View.GONE);
        } else if (pageMode == 3) {
            tvXiaji.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.VISIBLE);

            // The sub-level link is a child click, handled by the host's item-child-click
            // listener.
            helper.addOnClickListener(R.id.tv_xiaji);

            // The old listener is removed before setChecked, so restoring a reused row's state
            // does not fire a change for the item that row showed before.
            checkBox.setOnCheckedChangeListener(null);
            int boundPosition = helper.getAdapterPosition();
            // A missing list, a negative position or a position past the end binds as unchecked.
            // For example, with three teams and a two-entry list, row 2 shows unchecked.
            QueryTeamOrgEmpTreeResult bound = CollectionUtils.isEmpty(resultList) || boundPosition < 0
                    || boundPosition >= resultList.size() ? null : resultList.get(boundPosition);
            checkBox.setChecked(bound != null && bound.isChecked());

            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (CollectionUtils.isEmpty(resultList)) {
                    return;
                }
                // The position is read when the toggle happens rather than captured at bind time,
                // so it follows the row if items have moved.
                int adapterPosition = helper.getAdapterPosition();
                QueryTeamOrgEmpTreeResult model = resultList.get(adapterPosition);
                if (model == null) {
                    return;
                }
                model.setChecked(isChecked);
                boolean checked = model.isChecked();
                // The listener receives the value stored after the update, so it has to be set
                // before the user can toggle.
                onAllSelectChangedListener.onSelectChanged(checked, model);
            });
        }
    }

    public void setOnAllSelectChangedListener(OnAllSelectChangedListener onAllSelectChangedListener) {
        this.onAllSelectChangedListener = onAllSelectChangedListener;
    }

    public interface OnAllSelectChangedListener {
        void onSelectChanged(boolean isChecked, QueryTeamOrgEmpTreeResult model);

        void onNotifyChanged();
    }

    public ArrayList<QueryTeamOrgEmpTreeResult> getResultList() {
        return resultList;
    }

    public void setResultList(ArrayList<QueryTeamOrgEmpTreeResult> resultList) {
        this.resultList = resultList;
    }
}
