/*
 * Binds each punch-card record of a day to one timeline row, and the item's isOff flag picks
 * whether the on-duty or off-duty fields are used. Status codes in the normal set show a grey
 * time. Any other status shows red text made of the status and the time. For those rows the
 * tv_refresh button becomes a reissue or re-punch entry, depending on allowReplacement and the
 * item's update code. While binding, empty or 缺卡 statuses are written back onto the item as code
 * 200001, and clicks on tv_refresh reach the owner through the adapter's child-click listener.
 */
package com.brarerix.oa.attendance.clockin.clockinmain;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.oa.R;
import com.brarerix.oa.attendance.clockin.model.result.ClockRuleModel;
import com.socks.library.KLog;

public class ClockInHistoryAdapter extends BaseQuickAdapter<ClockRuleModel.OaEmployeePunchCardVosBean, BaseViewHolder> {

    /**
     * Read only for rows whose status code is 200001. Its setter does not rebind rows, so set it
     * before data is bound or refresh afterwards.
     */
    private boolean allowReplacement = false;
    /**
     * Day being viewed, in yyyy/MM/dd form. When set, an off-duty time on that same day is
     * shortened to the time of day only.
     */
    private String searchDate;

    private boolean canRefresh;

    public ClockInHistoryAdapter() {
        super(R.layout.oa_item_clock_history);
    }

    /**
     * Stores the flag and then rebinds every visible row.
     */
    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
        notifyDataSetChanged();
    }

    /**
     * 允许补卡
     */
    public void setAllowReplacement(boolean allowReplacement) {
        this.allowReplacement = allowReplacement;
    }

    public void setSearchDate(String searchDate) {
        this.searchDate = searchDate;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClockRuleModel.OaEmployeePunchCardVosBean item) {
        // Registers the button as a child-click target, so taps reach the owner's
        // OnItemChildClickListener with this row's position.
        helper.addOnClickListener(R.id.tv_refresh);
        Resources resources = helper.itemView.getResources();
        NoDoubleClickTextView tvRefresh = helper.getView(R.id.tv_refresh);
        TextView tvClockTime = helper.getView(R.id.tv_clock_time);
        int adapterPosition = helper.getAdapterPosition();
        // Hides the connector line above the first row and below the last row. A single-item list
        // shows neither.
        boolean isLast = adapterPosition == getItemCount() - 1;
        helper.setVisible(R.id.v_above_line, adapterPosition != 0);
        helper.setVisible(R.id.v_below_line, !isLast);
        // Null-safe check. Only an update code of exactly 400001 marks the row as updatable.
        boolean needRefresh = item.getIfUpdateCode() != null && item.getIfUpdateCode() == 400001;
        // INVISIBLE rather than GONE keeps the button's space, so rows stay aligned whether or not
        // it shows.
        tvRefresh.setVisibility(needRefresh ? View.VISIBLE : View.INVISIBLE);
        if (item.isOff()) {
            helper.setText(R.id.tv_clock_type, R.string.oa_punch_off_clock);
            helper.setText(R.id.tv_clock_address, item.getPuncnOffCardSite());
            int punchCardOffStatusCode = item.getPunchCardOffStatusCode();
            // Either of these two codes counts as a normal off-duty punch, which gets a grey time
            // and no reissue offer.
            if (punchCardOffStatusCode == 100005 || punchCardOffStatusCode == 1000005) {
                if (needRefresh) {
                    KLog.d("可更新补卡");
                    tvRefresh.setText(R.string.oa_re_clock_in);
                }
                // Without a search date or a stored off-duty time, the item's own short time
                // string is shown.
                if (TextUtils.isEmpty(searchDate) || TextUtils.isEmpty(item.getPunchOffCardTime())) {
                    tvClockTime.setText(item.getSimplePunchOffCardTime());
                } else {
                    // Converts the search date to the dash form so it can be compared with the
                    // date part of the punch time.
                    String afterDate = DateSelectUtils.format2format(searchDate, "yyyy/MM/dd", "yyyy-MM-dd");
                    String date;
                    String realTime;
                    // A full yyyy-MM-dd HH:mm:ss stamp is 19 characters. Anything shorter is
                    // parsed as yyyy-MM-dd HH:mm (16 characters), and then only hours and minutes
                    // are kept.
                    if(item.getPunchOffCardTime().length() < 19) {
                        date  = DateSelectUtils.format2format(item.getPunchOffCardTime(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
                        realTime = DateSelectUtils.format2format(item.getPunchOffCardTime(), "yyyy-MM-dd HH:mm", "HH:mm");
                    }else{
                        date  = DateSelectUtils.format2format(item.getPunchOffCardTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                        realTime = DateSelectUtils.format2format(item.getPunchOffCardTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm:ss");

                    }
                    // Same day shows only the time. A punch stored under another day keeps its
                    // full stamp, so the date stays visible.
                    if(TextUtils.equals(afterDate,date)) {
                        tvClockTime.setText(realTime);
                    }else{
                        tvClockTime.setText(item.getPunchOffCardTime());
                    }
                }
                tvClockTime.setTextColor(resources.getColor(R.color.color909399));
            } else {
                // An empty status or the text 缺卡 is forced to code 200001 on the item itself. That
                // is the code the reissue button logic below tests for.
                if (TextUtils.isEmpty(item.getPunchCardOffStatus())
                        || item.getPunchCardOffStatus().equals("缺卡")) {
                    item.setPunchCardOffStatusCode(200001);
                    KLog.d("空数据默认缺卡");
                    if (item.getPunchCardOffStatusCode() == 200001) {
                        if (allowReplacement) {
                            tvRefresh.setVisibility(View.VISIBLE);
                            if (!needRefresh) {
                                KLog.d("可申请补卡");
                                tvRefresh.setText(R.string.oa_bu_ka);
                            } else {
                                KLog.d("更新打卡");
                                tvRefresh.setText(R.string.oa_re_clock_in);
                            }
                        }
                    } else {
                        KLog.d("更新打卡");
                        tvRefresh.setText(R.string.oa_re_clock_in);
                    }
                }
                // Renders "status time". An empty status falls back to the oa_que_ka string, and
                // an empty punch time leaves only the status followed by a space.
                tvClockTime.setText(String.format("%s %s",
                        TextUtils.isEmpty(item.getPunchCardOffStatus()) ? resources.getString(R.string.oa_que_ka) : item.getPunchCardOffStatus(),
                        TextUtils.isEmpty(item.getPunchOffCardTime()) ? "" : item.getSimplePunchOffCardTime()));

                tvClockTime.setTextColor(resources.getColor(R.color.colorFF6565));
            }
        } else {
            helper.setText(R.id.tv_clock_type, R.string.oa_punch_clock);
            helper.setText(R.id.tv_clock_address, item.getPuncnCardSite());
            // The same rule as the off-duty branch: an empty or 缺卡 status is stored on the item as
            // 200001 before the code is read.
            if (TextUtils.isEmpty(item.getPunchCardStatus())
                    || item.getPunchCardStatus().equals("缺卡")) {
                item.setPunchCardStatusCode(200001);
            }
            int punchCardStatusCode = item.getPunchCardStatusCode();
            // Either code counts as a normal on-duty punch. Its time is shown grey, cut to HH:mm
            // or HH:mm:ss by the stored length.
            if (punchCardStatusCode == 100001 || punchCardStatusCode == 1000001) {
                // An empty punch time leaves the time text blank.
                tvClockTime.setText("");
                if (!TextUtils.isEmpty(item.getPunchCardTime())) {
                    if(item.getPunchCardTime().length() < 19) {
                        tvClockTime.setText(DateSelectUtils.format2format(item.getPunchCardTime(), "yyyy-MM-dd HH:mm", "HH:mm"));
                    }else{
                        tvClockTime .setText(DateSelectUtils.format2format(item.getPunchCardTime(),"yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
                    }
                }
                tvClockTime.setTextColor(resources.getColor(R.color.color909399));
            } else {
                // A row with code 200001 offers the reissue text only when replacement is allowed.
                // On-duty rows never switch to the re-punch text.
                if (item.getPunchCardStatusCode() == 200001) {
                    if (allowReplacement) {
                        tvRefresh.setVisibility(View.VISIBLE);
                        tvRefresh.setText(R.string.oa_bu_ka);
                    }
                }
                tvClockTime.setText(String.format("%s %s",
                        TextUtils.isEmpty(item.getPunchCardStatus()) ? resources.getString(R.string.oa_que_ka) : item.getPunchCardStatus(),
                        TextUtils.isEmpty(item.getPunchCardTime()) ? "" : item.getSimplePunchCardTime()));

                tvClockTime.setTextColor(resources.getColor(R.color.colorFF6565));
            }
        }
    }
}
