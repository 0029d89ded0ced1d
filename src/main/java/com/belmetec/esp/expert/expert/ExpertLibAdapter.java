/*
 * Binds each ExpertListBean to an esp_item_expert row. It loads the head image and sets the name,
 * profession and unit texts, then shows the badge that matches the level. It also registers child
 * clicks, so the activity's child-click listener receives taps on the communicate button.
 */
package com.belmetec.esp.expert.expert;

import android.view.View;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.expert.model.ExpertListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class ExpertLibAdapter extends BaseQuickAdapter<ExpertListBean, BaseViewHolder> {

  public ExpertLibAdapter() {
    super(R.layout.esp_item_expert);
  }

  @Override protected void convert(BaseViewHolder helper, ExpertListBean item) {
    SimpleDraweeView imgHead = helper.getView(R.id.img_head);
    TextView tvName = helper.getView(R.id.tv_name);
    TextView tvPrimaryExpert = helper.getView(R.id.tv_primary_expert);
    TextView tvCenterExpert = helper.getView(R.id.tv_center_expert);
    TextView tvHighExpert = helper.getView(R.id.tv_high_expert);
    TextView tvAddFriends = helper.getView(R.id.tv_add_friends);
    TextView tvCommunicate = helper.getView(R.id.tv_communicate);
    TextView tvProfession = helper.getView(R.id.tv_profession);
    TextView tvUnit = helper.getView(R.id.tv_unit);

    FrescoUtil.loadImage(imgHead, item.getSpecialistHeadUrl());
    tvName.setText(item.getSpecialistName());
    // All three badges are hidden first because rows are recycled. Level 0, 1 or 2 then shows the
    // primary, center or high badge; any other level shows none.
    tvPrimaryExpert.setVisibility(View.GONE);
    tvCenterExpert.setVisibility(View.GONE);
    tvHighExpert.setVisibility(View.GONE);
    int specialistLevel = item.getSpecialistLevel();
    switch (specialistLevel) {
      case 0:
        tvPrimaryExpert.setVisibility(View.VISIBLE);
        break;
      case 1:
        tvCenterExpert.setVisibility(View.VISIBLE);
        break;
      case 2:
        tvHighExpert.setVisibility(View.VISIBLE);
        break;
      default:
        break;
    }
    // Registering these sends their taps to the activity's setOnItemChildClickListener, which acts
    // only on tv_communicate.
    helper.addOnClickListener(R.id.tv_add_friends);
    helper.addOnClickListener(R.id.tv_communicate);
    // The add-friends button is always hidden. The communicate button is set to GONE and then
    // VISIBLE, so it ends visible on every row.
    tvAddFriends.setVisibility(View.GONE);
    tvCommunicate.setVisibility(View.GONE);
    tvCommunicate.setVisibility(View.VISIBLE);

    tvProfession.setText(BaseUtils.getText(item.getSpecialistTypeDesc()));
    tvUnit.setText(BaseUtils.getText(item.getDepartmentName()));
  }
}
