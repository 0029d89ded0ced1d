/*
 * Binds policy rows for the list screen, showing the title and reference number, and in the
 * search-content line either the title or the matched content with the keyword highlighted.
 */
package com.belmetec.esp.policy.policy_list_new;

import android.text.SpannableString;
import android.text.TextUtils;

import com.belmetec.esp.R;
import com.belmetec.esp.policy.model.PolicyListChildBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;

public class PolicyNewAdapter extends BaseQuickAdapter<PolicyListChildBean, BaseViewHolder> {

  /**
   * Set by the activity before each notifyDataSetChanged; when it is null or empty, nothing is
   * highlighted.
   */
  private String mKeyword;

  public PolicyNewAdapter() {
    super(R.layout.esp_item_policy_list);
  }

  public void setKeyword(String keyword) {
    mKeyword = keyword;
  }

  @Override
  protected void convert(BaseViewHolder helper, PolicyListChildBean item) {
    if (TextUtils.isEmpty(mKeyword)){
      helper.setText(R.id.tv_search_content, item.getJournalismTitle());
    }else{
      // Passes the accent color, the match content and the keyword to BaseUtils.matcherSearchTitle
      // and shows the span it returns.
      SpannableString spannableString =
        BaseUtils.matcherSearchTitle(BaseUtils.getColor(mContext, R.color.colorAccent),
          item.getMatchContent(), mKeyword);
      helper.setText(R.id.tv_search_content, spannableString);
    }
    helper.setText(R.id.tv_title, item.getJournalismTitle());
    helper.setText(R.id.tv_number, item.getReferenceNumber());
  }
}
