/*
 * Adapter that draws a found team row: the name with the keyword coloured, the address and
 * industry, a verification badge and the logo. The activity sets the keyword through
 * setSearchContent before each search and listens for clicks on the row's select button.
 */
package com.brarerix.common.relevance_team.search_relevance_team;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.relevance_team.model.result.SearchRelevanceTeamResult;
import com.facebook.drawee.view.SimpleDraweeView;

public class SearchRelevanceTeamAdapter extends BaseQuickAdapter<SearchRelevanceTeamResult, BaseViewHolder> {

    /**
     * Keyword to highlight; null or empty means the name is shown plain.
     */
    private String searchContent;

    public SearchRelevanceTeamAdapter() {
        super(R.layout.item_search_relevance_team);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRelevanceTeamResult item) {
        String teamName = item.getTeamName();
        if (TextUtils.isEmpty(searchContent)) {
            helper.setText(R.id.item_search_relevance_team_name, teamName);
        } else {
            // Only the first, case-sensitive match is coloured. For the name "xabc" and the
            // keyword "ab", startIndex is 1 and the span covers characters 1 up to 3.
            int startIndex = teamName.indexOf(searchContent);
            if (startIndex != -1) {
                SpannableString spannableString = new SpannableString(teamName);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#2AA1E1"));
                spannableString.setSpan(colorSpan, startIndex, startIndex + searchContent.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                helper.setText(R.id.item_search_relevance_team_name, spannableString);
            } else {
                helper.setText(R.id.item_search_relevance_team_name, teamName);
            }
        }

        // Address and industry name are joined with four spaces, and the select button is
        // registered so the activity's child-click listener receives its taps.
        helper.setText(R.id.item_search_relevance_team_address, item.getTeamAddress() + "    " + item.getTeamIndustryName())
                .addOnClickListener(R.id.item_search_relevance_team_select);

        // Status 0 hides the verification badge; any other value shows it.
        if (item.getTeamAuthenticationStatus() == 0) {
            helper.setGone(R.id.item_search_relevance_team_attestationLogo, false);
        } else {
            helper.setGone(R.id.item_search_relevance_team_attestationLogo, true);
        }

        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.item_search_relevance_team_logo), item.getTeamLogo());
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

}
