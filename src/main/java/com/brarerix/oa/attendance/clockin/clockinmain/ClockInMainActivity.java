/*
 * Runs the daily clock-in screen. It asks the presenter for the clock rule of the date shown in
 * tvToday, and showClockRule uses the response to fill the rule text, flatten the punch history
 * into the adapter and pick the nearest clock site. Location callbacks from BDLocationManager fill
 * the current address, as do rule responses and manual POI picks, and each of these re-runs
 * setClockInButtonState. That method measures the distance from the current or chosen point to the
 * site to set the button state, and it may rewrite the status codes in the shared
 * oaEmployeePunchCardVo into their field-work forms. A tap then sends that record through clockIn,
 * and every clockInResult requests the rule again so the record is replaced by fresh server data.
 */
package com.brarerix.oa.attendance.clockin.clockinmain;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.PoiRegion;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.baidusdk.BDLocationManager;
import com.brarerix.baidusdk.LocationListener;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.model.UserInfo;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DateTimeFormatUtil;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.LogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.TimeUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.reissue_card.ReissueCardActivity;
import com.brarerix.oa.attendance.clockin.clockinhistory.ClockInHistoryActivity;
import com.brarerix.oa.attendance.clockin.dialog.ClockInResultDialog;
import com.brarerix.oa.attendance.clockin.dialog.ReClockInDialog;
import com.brarerix.oa.attendance.clockin.dialog.RemoteClockInDialog;
import com.brarerix.oa.attendance.clockin.model.result.ClockInHistoryDayModel;
import com.brarerix.oa.attendance.clockin.model.result.ClockInWorkTimeModel;
import com.brarerix.oa.attendance.clockin.model.result.ClockRuleModel;
import com.brarerix.oa.attendance.clockin.relocate.ClockInRelocateActivity;
import com.brarerix.oa.widget.ClockInButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.collections.CollectionUtils;

/**
 * The activity is its own listener for clicks, location callbacks, history row buttons and the
 * date picker, so all of these paths end up writing the same fields below.
 */
@SuppressLint("SetTextI18n")
@SuppressWarnings("rawtypes")
public class ClockInMainActivity extends BaseMVPActivity<ClockInMainContract.View, ClockInMainPresenter> implements ClockInMainContract.View, View.OnClickListener,
        LocationListener, BaseQuickAdapter.OnItemChildClickListener, OnTimeSelectListener {
    private SimpleDraweeView ivUserPic;
    private TextView tvUserName;
    private TextView tvClockRule;  //打卡规则
    private LinearLayout llNoRule;  //无打卡规则布局
    private LinearLayout llClock;  //有打卡规则布局
    private RecyclerView rvClockHistory;  //打卡历史记录
    private TextView tvCurAddress;   //当前地址
    private TextView tvAddressComma; //逗号
    private TextView tvRelocate;  //重新定位
    private ClockInButton clockInButton;
    private TextView tvTime;  //当前时间
    private TextView tvState;  //上班规则状态
    private TextView tvClockInNote; //补卡说明
    private NoDoubleClickTextView tvToday;

    private ClockInHistoryAdapter historyAdapter;

    private ClockInResultDialog resultDialog;
    private RemoteClockInDialog remoteClockInDialog;
    private ReClockInDialog reclockInDialog;
    /**
     * Reassigned on every getReClockInDialog call; the dialog's confirm lambda is built only once
     * and reads this field, so it always acts on the most recently tapped row.
     */
    private ClockRuleModel.OaEmployeePunchCardVosBean reClockInItem; //当前重新打卡的记录
    /**
     * Both dates are computed once in initData as yyyy/MM/dd text and are compared as strings
     * against the picked date in onTimeSelect.
     */
    private String todayStr; //当天的时间
    private String yesterday;
    /**
     * When both flags are false (a picked date older than yesterday), setClockInButtonState blocks
     * clocking before any other check.
     */
    private boolean isToday = true;  //是否是当天
    private boolean isYesterday = true;  //是否是昨天
    /**
     * Set by showClockRule when sysCode is 300001 or 300002, and cleared for any other code.
     */
    private boolean isFinish = false;
    /**
     * Set together with clockSiteLatLng only by getClockSite; relocation refuses to start while
     * either is null.
     */
    private ClockRuleModel.AddClockSiteDTOSBean clockSiteDtosBean; //打卡地点
    private LatLng clockSiteLatLng;
    /**
     * The punch record sent to the server; it is replaced on each rule response, then mutated by
     * setClockInButtonState (field-work codes), clockIn (time, site, count) and the re-clock
     * dialog.
     */
    private ClockRuleModel.OaEmployeePunchCardVoBean oaEmployeePunchCardVo;
    /**
     * Only assigned in onActivityResult; once set, its name and location win over GPS in
     * onLocation, clockIn and setClockInButtonState.
     */
    private PoiInfo selectPoi;
    /**
     * Latches so that each location error message is toasted at most once per activity instance.
     */
    private boolean errorResult;
    private boolean errorWifi;
    /**
     * One-shot timer that fires 500 ms after initData to give the button its first state.
     */
    private Timer timer;
    private boolean mAllowOutwork; //允许外勤打卡
    /**
     * Number of PunchCardModel entries in the last history list (not adapter rows), compared with
     * mClockRuleSize, the number of parsed work periods, to derive the punch count.
     */
    private int vosSize = 0;
    private int mClockRuleSize = 0;
    /**
     * True only when the rule's cardCount is non-null and non-zero; it gates the reissue path in
     * onItemChildClick.
     */
    private boolean allowReplacement = false;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_clock_in_main;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_clock_in);
    }

    @Override
    protected void initView() {
        // Location permission is requested at start and again before each relocate, clock-in and
        // history-row action.
        OAUtils.rxLocationPermissions(this);
        // The base top bar is hidden and the layout's own title view is used, falling back to the
        // default title when the intent carries none.
        getTopbarView().hideTopBar();
        TextView tvTitle = findViewById(R.id.tv_title);
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.oa_clock_in) : title);

        BaseUtils.setCompanyNameAndState(findViewById(R.id.tv_company_name));

        ivUserPic = findViewById(R.id.iv_user_pic);
        tvToday = findViewById(R.id.tv_today);
        tvUserName = findViewById(R.id.tv_user_name);
        tvClockRule = findViewById(R.id.tv_clock_rule);
        llNoRule = findViewById(R.id.ll_no_rule);
        llClock = findViewById(R.id.ll_clock);
        rvClockHistory = findViewById(R.id.rv_clock_history);
        tvCurAddress = findViewById(R.id.tv_cur_address);
        tvAddressComma = findViewById(R.id.tv_address_comma);
        tvRelocate = findViewById(R.id.tv_relocate);
        clockInButton = findViewById(R.id.btn_clock_in);
        tvTime = findViewById(R.id.tv_time);
        tvState = findViewById(R.id.tv_state);
        tvClockInNote = findViewById(R.id.tv_clock_in_note);
        rvClockHistory.setLayoutManager(new LinearLayoutManager(this));

        historyAdapter = new ClockInHistoryAdapter();
        rvClockHistory.setAdapter(historyAdapter);
        historyAdapter.setEmptyView(R.layout.oa_layout_no_clockin_history, rvClockHistory);

        // Only the result dialog is created eagerly; the remote and re-clock dialogs are built
        // lazily on first use.
        resultDialog = new ClockInResultDialog(this);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.tv_clock_record).setOnClickListener(this);
        findViewById(R.id.fl_clock_in).setOnClickListener(this);
        findViewById(R.id.tv_relocate).setOnClickListener(this);
        tvToday.setOnClickListener(this);

        ivUserPic.setOnClickListener(this);

        historyAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        // Registered here and again in each onResume, and released in onPause and onDestroy.
        BDLocationManager.getInstance().registerClockInMainListener(this);
        // Both dates use the yyyy/MM/dd pattern the date picker result is formatted with, so the
        // string equality checks in onTimeSelect line up; yesterday is one calendar day before
        // now.
        todayStr = DateTimeFormatUtil.getSimpleDateFormat("yyyy/MM/dd").format(new Date());
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        yesterday = DateSelectUtils.dateToTime("yyyy/MM/dd", calendar.getTime());
        tvToday.setText(todayStr);

        UserInfo userInfo = SharedUtils.getUserInfo();
        if (!TextUtils.isEmpty(userInfo.getUserLogo())) {
            FrescoUtil.loadImage(ivUserPic, userInfo.getUserLogo());
        }
        tvUserName.setText(userInfo.getUserName());
        if (!BDLocationManager.getInstance().isGpsEnable()) {
            ToastUtils.show(R.string.gps_closed_note);
        }
        // The TimerTask runs on the timer's background thread, so the button update is posted back
        // to the UI thread before it touches views.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> setClockInButtonState());
            }
        }, 500);
    }

    @SuppressLint("SimpleDateFormat")
    private void requestClockRule() {
        // now is always sent as the request time; the selected date falls back to now only when
        // tvToday is empty.
        String now = DateTimeFormatUtil.getSimpleDateFormat ("yyyy-MM-dd HH:mm:ss").format(new Date());
        String dateStr = now;
        if (!TextUtils.isEmpty(tvToday.getText().toString())) {
            // Converts the displayed yyyy/MM/dd date into the full date-time pattern the presenter
            // request uses.
            dateStr = DateSelectUtils.format2format(tvToday.getText().toString(), "yyyy/MM/dd", "yyyy-MM-dd HH:mm:ss");
        }
        mPresenter.requestClockRule(dateStr, now);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10010 is the request code passed to startActivityForResult for ClockInRelocateActivity
        // in onClick.
        if (resultCode == RESULT_OK && requestCode == 10010) {
            selectPoi = data.getParcelableExtra("bean");
            if (selectPoi != null) {
                tvCurAddress.setText(selectPoi.getName());
                // The chosen POI changes both the site name and the position used for the distance
                // check, so the button state is recomputed.
                setClockInButtonState();
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (tvToday.getId() == id) {
            // The picked date comes back through onTimeSelect.
            DateSelectUtils.selectDtEndCurrent(this, this);
        } else if (R.id.tv_relocate == id) {  //重新定位
            OAUtils.rxLocationPermissions(this);
            // Both values come from getClockSite; with no configured site there is no centre or
            // radius to relocate around.
            if (clockSiteDtosBean == null || clockSiteLatLng == null) {
                ToastUtils.show(getString(R.string.oa_no_company_latlng));
                return;
            }
            Intent intent = new Intent();
            // Passes the site's scope radius and coordinate so the relocate screen can work
            // against the same circle.
            intent.putExtra("RULE",clockSiteDtosBean.getScope());
            intent.putExtra("LatLng",clockSiteLatLng);
            startActivityForResult(intent, ClockInRelocateActivity.class, 10010);
        } else if (R.id.fl_clock_in == id) {  //打卡
            OAUtils.rxLocationPermissions(this);
            // Checked again at tap time because the address text may have changed since the last
            // state update; the failure text must match this literal exactly.
            String mCurLocation = tvCurAddress.getText().toString();
            if (mCurLocation.isEmpty()) {
                clockInButton.setCurState(0);
                tvState.setText(R.string.oa_can_not_clock);
                return;
            }
            String errorGps = "获取当前位置失败!";
            if (mCurLocation.equals(errorGps)) {
                clockInButton.setCurState(0);
                tvState.setText(R.string.oa_can_not_clock);
                return;
            }
            // State 0 is set by every blocking branch of setClockInButtonState, so a tap on a
            // blocked button does nothing.
            if (clockInButton.getCurState() == 0) {
                // 不能打卡
                return;
            }
            clockIn();
        } else if (R.id.tv_clock_record == id) {
            startActivity(ClockInHistoryActivity.class);
        } else if (id == R.id.img_back) {
            finish();
        } else if (id == ivUserPic.getId()) {
            BaseUtils.jump2SingleChatUserInfoActivity(this, SharedUtils.getUserId());
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void clockIn() {
        // An empty on-duty status is treated as an off-duty punch, so the off time and off site
        // are filled; otherwise the on-duty pair is filled. The site is the chosen POI's name when
        // present, else the displayed address.
        if (oaEmployeePunchCardVo == null) return;
        if (TextUtils.isEmpty(oaEmployeePunchCardVo.getPunchCardStatus())) {
            oaEmployeePunchCardVo.setPunchOffCardTime(DateTimeFormatUtil.getSimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            oaEmployeePunchCardVo.setPuncnOffCardSite(selectPoi == null ? tvCurAddress.getText().toString() : selectPoi.name);
        } else {
            oaEmployeePunchCardVo.setPunchCardTime(DateTimeFormatUtil.getSimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            oaEmployeePunchCardVo.setPuncnCardSite(selectPoi == null ? tvCurAddress.getText().toString() : selectPoi.name);
        }
        // clockSiteDtosBean is not null-checked here; reaching clockIn needs a non-zero button
        // state, which setClockInButtonState only sets after confirming a site exists.
        oaEmployeePunchCardVo.setClockRuleId(String.valueOf(clockSiteDtosBean.getRuleUnionId()));
        // No history gives 1, history matching the rule period count gives vosSize, anything else
        // gives -1, resolved below to vosSize for an off punch or vosSize + 1 for an on punch.
        // Example: 2 rule periods and 1 history entry give 2 for an on punch and 1 for an off
        // punch.
        int size = vosSize == 0 ? 1 : (vosSize == mClockRuleSize ? vosSize : -1);
        int curState = 0;
        // An on-duty code of 0 means the record carries only the off-duty side, so that code
        // decides the path.
        if (oaEmployeePunchCardVo.getPunchCardStatusCode() == 0) {
            curState = oaEmployeePunchCardVo.getPunchCardOffStatusCode();
            size = size == -1 ? vosSize : size;
        } else {
            curState = oaEmployeePunchCardVo.getPunchCardStatusCode();
            size = size == -1 ? vosSize + 1 : size;
        }
        oaEmployeePunchCardVo.setPunchCardCount(size);
        // Only these four normal codes go straight to the server; every other code goes through
        // RemoteClockInDialog, whose confirm sends the images it collected.
        switch (curState) {
            case 100001:  //上班·正常
            case 100005://下班·正常
            case 1000001:  //外勤上班·正常
            case 1000005: //外勤下班·正常
                requestClockIn(null);
                break;
            default:
                RemoteClockInDialog dialog = getRemoteClockInDialog();
                dialog.setPunchCardVoBean(oaEmployeePunchCardVo);
                dialog.show();
                break;
        }
    }

    /**
     * The button animation starts at once and the presenter call follows 500 ms later;
     * clockInResult stops the animation. false marks a regular punch, as opposed to the re-clock
     * dialog's true.
     */
    private void requestClockIn(List<ImageResultModel> imageList) {
        clockInButton.start();
        clockInButton.postDelayed(() -> mPresenter.clockIn(false, oaEmployeePunchCardVo, imageList), 500);
    }

    private RemoteClockInDialog getRemoteClockInDialog() {
        if (remoteClockInDialog == null) {
            // The listener calls the getter rather than using the field, which returns the same
            // cached instance once it has been built.
            remoteClockInDialog = new RemoteClockInDialog(this, view -> {
                if (view.getId() == R.id.btn_confirm) {
                    requestClockIn(getRemoteClockInDialog().getImageList());
                }
            });
        }
        return remoteClockInDialog;
    }

    /**
     * The dialog and its listener are built once, so the tapped row is passed through the
     * reClockInItem field instead of being captured by the lambda.
     */
    private ReClockInDialog getReClockInDialog(ClockRuleModel.OaEmployeePunchCardVosBean item) {
        reClockInItem = item;
        if (reclockInDialog == null) {
            reclockInDialog = new ReClockInDialog(this, view -> {
                if (view.getId() == R.id.btn_confirm) {
                    // Time is the row's scheduled off-duty time, compared with now below to decide
                    // whether early leave becomes normal.
                    String time = reClockInItem.getShouldOffClockRuleTime();
                    // Without a current record, one is built from the row using the same count
                    // formula as clockIn, always resolved the off-duty way (vosSize when -1).
                    if (oaEmployeePunchCardVo == null) {
                        oaEmployeePunchCardVo = new ClockRuleModel.OaEmployeePunchCardVoBean();
                        oaEmployeePunchCardVo.setEmployeeId(Long.valueOf(SharedUtils.getUserId()));
                        oaEmployeePunchCardVo.setCompanyId(Long.valueOf(SharedUtils.getCompanyId()));

                        int size = vosSize == 0 ? 1 : (vosSize == mClockRuleSize ? vosSize : -1);
                        oaEmployeePunchCardVo.setPunchCardOffStatus(reClockInItem.getPunchCardOffStatus());
                        oaEmployeePunchCardVo.setPunchCardOffStatusCode(reClockInItem.getPunchCardOffStatusCode());
                        size = size == -1 ? vosSize : size;
                        oaEmployeePunchCardVo.setPunchCardCount(size);
                    }
                    // The row's id makes the request update that existing record.
                    oaEmployeePunchCardVo.setId(reClockInItem.getId());
                    oaEmployeePunchCardVo.setPunchOffCardTime(DateTimeFormatUtil.getSimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

                    oaEmployeePunchCardVo.setPuncnOffCardSite(selectPoi == null ? tvCurAddress.getText().toString() : selectPoi.name);
                    if (clockSiteDtosBean != null) {
                        Long ruleUnionId = clockSiteDtosBean.getRuleUnionId();
                        if (ruleUnionId != null) {
                            oaEmployeePunchCardVo.setClockRuleId(String.valueOf(ruleUnionId));
                        }
                    }
                    // 与规则下班时间比较，满足条件时早退状态改为正常
                    int compare = TimeUtils.compareDoubleDate(time, DateTimeFormatUtil.getSimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    // Only the two early-leave codes are rewritten; other off-duty codes, and a
                    // code of 0, are sent unchanged.
                    if (compare == 1 && oaEmployeePunchCardVo.getPunchCardOffStatusCode() != 0) {
                        if (oaEmployeePunchCardVo.getPunchCardOffStatusCode() == 100006) { //早退变成正常
                            oaEmployeePunchCardVo.setPunchCardOffStatusCode(100005);
                            oaEmployeePunchCardVo.setPunchCardOffStatus("正常下班");
                        } else if (oaEmployeePunchCardVo.getPunchCardOffStatusCode() == 1000006) {  //早退变成正常
                            oaEmployeePunchCardVo.setPunchCardOffStatusCode(1000005);
                            oaEmployeePunchCardVo.setPunchCardOffStatus("外勤正常下班");
                        }
                    }
                    mPresenter.clockIn(true, oaEmployeePunchCardVo,null);
                }
                // Runs for any click in the dialog, so cancel-type buttons also close it.
                reclockInDialog.dismiss();
            });
        }
        return reclockInDialog;
    }



    @Override
    public void onLocation(String info, BDLocation location) {
        // Non-empty info marks a failed fix: the button is blocked with state 0 but tvState is
        // left as it was. Only the two known messages are toasted, once each.
        if (!TextUtils.isEmpty(info)) {
            if (!errorWifi && TextUtils.equals(info, "定位失败，请打开无线网络开关")) {
                errorWifi = true;
                ToastUtils.show(info);
            }
            if (!errorResult && TextUtils.equals(info, "获取当前位置失败!")) {
                errorResult = true;
                ToastUtils.show(info);
            }
            clockInButton.setCurState(0);
            return;
        }
        // A manually chosen POI keeps its name in the address field, so later GPS fixes do not
        // overwrite it.
        if (selectPoi != null) {  //手动选择了地址
            return;
        }
        // Prefers the POI region name with its direction text, and falls back to the full address
        // string.
        PoiRegion region = location.getPoiRegion();
        if (region != null) {
            tvCurAddress.setText(String.format("%s %s", region.getName(), region.getDerectionDesc()));
        } else {
            tvCurAddress.setText(location.getAddrStr());
        }
        // 当前位置没有信息时隐藏逗号
        if (TextUtils.isEmpty(tvCurAddress.getText())) {
            tvAddressComma.setVisibility(View.GONE);
        } else {
            tvAddressComma.setVisibility(View.VISIBLE);
        }
        setClockInButtonState();
    }

    @Override
    public void showClockRule(ClockRuleModel model) {
        // A null model swaps in the no-rule layout and leaves every other field as it was.
        if (model == null) {
            llNoRule.setVisibility(View.VISIBLE);
            llClock.setVisibility(View.GONE);
            return;
        }
        Integer classResult = model.getSysCode();
        // For 300001 the method returns before the record, site and rule text are replaced, so
        // those keep their values from the previous response. 300002 also marks the day finished
        // but still fills the screen.
        if (classResult != null && classResult == 300001) {
            //下班了
            historyAdapter.setEmptyView(R.layout.oa_layout_clockin_off, rvClockHistory);
            historyAdapter.setNewData(Collections.emptyList());
            isFinish = true;
            setClockInButtonState();
            return;
        } else if (classResult != null && classResult == 300002) {
            isFinish = true;
        } else {
            isFinish = false;
        }
        llNoRule.setVisibility(View.GONE);
        llClock.setVisibility(View.VISIBLE);
        oaEmployeePunchCardVo = model.getOaEmployeePunchCardVo();
        String clockTime = model.getWorkTime();
        if (oaEmployeePunchCardVo != null) {
            // The server record is completed with the local company and user ids, and the rule
            // time is kept as a fallback display time for clockInResult.
            oaEmployeePunchCardVo.setCompanyId(Long.valueOf(SharedUtils.getCompanyId()));
            oaEmployeePunchCardVo.setEmployeeId(Long.valueOf(SharedUtils.getUserId()));
            oaEmployeePunchCardVo.setClockRuleTime(clockTime);
        }
        // setClockRule resets and recomputes mClockRuleSize, and setHistoryList below recomputes
        // vosSize; clockIn's punch count needs both from the same response.
        setClockRule(clockTime, model.getRuleType());

        mAllowOutwork = model.getAllowOutwork() != null && model.getAllowOutwork() == 1;
        ClockInHistoryDayModel dayModel = new ClockInHistoryDayModel();
        dayModel.setOaEmployeePunchCardVoLists(model.getOaEmployeePunchCardVos());
        // A missing sysCode is passed as 0, which selects the ordinary empty view.
        setHistoryList(classResult != null ? classResult : 0, dayModel);

        tvClockInNote.setText(TextUtils.isEmpty(model.getPleaseTimesCard()) ? "" : model.getPleaseTimesCard());
        // setHistoryList has already refreshed the button, so a site picked here takes effect at
        // the next setClockInButtonState call, such as the next location update. An empty site
        // list keeps the earlier site.
        getClockSite(model.getAddClockSiteDTOS());
        // setHistoryList pushed the previous value to the adapter, so the fresh value is set on it
        // again here.
        allowReplacement = model.getCardCount() != null && model.getCardCount() != 0;
        historyAdapter.setAllowReplacement(allowReplacement);
    }

    @Override
    public void setHistoryList(int classResult, ClockInHistoryDayModel dayModels) {
        // Row refresh buttons are enabled only when viewing today.
        historyAdapter.setCanRefresh(isToday);
        historyAdapter.setSearchDate(tvToday.getText().toString());
        historyAdapter.setAllowReplacement(allowReplacement);
        List<ClockRuleModel.PunchCardModel> punchList = dayModels.getOaEmployeePunchCardVoLists();
        // An empty list resets vosSize to 0 so clockIn counts the next punch as 1; sysCode 300001
        // selects the off-work empty view.
        if (punchList == null || punchList.size() == 0) {
            vosSize = 0;
            historyAdapter.setEmptyView(classResult == 300001 ? R.layout.oa_layout_clockin_off : R.layout.oa_layout_no_clockin_history, rvClockHistory);
            historyAdapter.setNewData(Collections.emptyList());
        } else {
            // Each model becomes up to two rows, on-duty first (off = false) and then off-duty
            // (off = true). Example: 2 models with both sides give 4 rows while vosSize stays 2,
            // which onItemChildClick relies on when pairing positions.
            vosSize = punchList.size();
            if (CollectionUtils.isNotEmpty(punchList)) {
                List<ClockRuleModel.OaEmployeePunchCardVosBean> vosBeans = new ArrayList<>();
                for (ClockRuleModel.PunchCardModel data : punchList) {
                    if (data.getPuncardVo() != null) {
                        ClockRuleModel.OaEmployeePunchCardVosBean vo = data.getPuncardVo();
                        vo.setOff(false);
                        vosBeans.add(vo);
                    }
                    if (data.getOffPuncardVo()!=null) {
                        ClockRuleModel.OaEmployeePunchCardVosBean vo = data.getOffPuncardVo();
                        vo.setOff(true);
                        vosBeans.add(vo);
                    }
                }
                historyAdapter.setNewData(vosBeans);
            }
            try {
                // Scrolls to the newest row; the try block guards the call against any exception.
                rvClockHistory.scrollToPosition(historyAdapter.getItemCount() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setClockInButtonState();
    }


    @Override
    public void clockInResult(int result, String msg) {
        // Only a 200 result shows the result dialog; the toast, button stop and rule refresh below
        // run for any result.
        if (result == 200) {
            // Returning here also skips the toast, the button stop and the refresh.
            if (oaEmployeePunchCardVo == null) return;
            int curStatusCode;
            String time, site;
            // The side is chosen from the record's isOff flag; when that side has no time, the
            // rule time set in showClockRule is shown instead.
            if (oaEmployeePunchCardVo.isOff()) {
                curStatusCode = oaEmployeePunchCardVo.getPunchCardOffStatusCode();
                time = oaEmployeePunchCardVo.getPunchOffCardTime();
                site = oaEmployeePunchCardVo.getPuncnOffCardSite();
            } else {
                curStatusCode = oaEmployeePunchCardVo.getPunchCardStatusCode();
                time = oaEmployeePunchCardVo.getPunchCardTime();
                site = oaEmployeePunchCardVo.getPuncnCardSite();
            }
            if (TextUtils.isEmpty(time)) {
                time = oaEmployeePunchCardVo.getClockRuleTime();
            }
            // Only the four normal codes, the same ones clockIn sends directly, are shown as a
            // normal result.
            resultDialog.show(curStatusCode == 100001 || curStatusCode == 100005 || curStatusCode == 1000001 || curStatusCode == 1000005, overrideStatus(curStatusCode), time, site);
        }
        ToastUtils.show(msg);
        clockInButton.stop();
        // Re-requesting the rule replaces the mutated punch record with the server's next one.
        requestClockRule();
    }

    /**
     * Picks the clock site: a site with scope <= 0 is taken immediately and ends the search;
     * otherwise the site nearest to the last known location wins. A site with a null address
     * string aborts the loop and keeps whatever was picked so far.
     */
    private void getClockSite(List<ClockRuleModel.AddClockSiteDTOSBean> dtOS) {
        if (CollectionUtils.isEmpty(dtOS)) {
            // 没有配置打卡地点
            return;
        }
        // Starting at Integer.MAX_VALUE makes the first measurable site win the first comparison.
        int dis = Integer.MAX_VALUE;
        for (ClockRuleModel.AddClockSiteDTOSBean bean : dtOS) {
            String site = bean.getAttendanceSite();
            if (site == null) {
                //对象为空
                return;
            }
            // The site text is comma-separated: the first part is longitude, and latitude is the
            // second part when there are exactly two, the last part when there are more, and 0
            // when there is one. Example: "120.1,30.2" gives longitude 120.1, latitude 30.2. A
            // non-numeric part throws NumberFormatException from BigDecimal.
            String[] split = site.split(",");
            BigDecimal latitude = new BigDecimal("0.0");
            BigDecimal longitude = new BigDecimal(split[0]);
            if (split.length > 2) {
                latitude = new BigDecimal(split[split.length - 1]);
            } else if (split.length == 2) {
                latitude = new BigDecimal(split[1]);
            }
            LatLng latLng = new LatLng(latitude.doubleValue(), longitude.doubleValue());

            if (bean.getScope() <= 0) {
                // 不需要半径计算，直接跳出
                clockSiteLatLng = latLng;
                clockSiteDtosBean = bean;
                break;
            }
            // The distance is truncated to int before comparing, so sites within the same whole
            // unit tie and the earlier one is kept.
            int distance = (int) DistanceUtil.getDistance(latLng, BDLocationManager.getInstance().getLastLatLng());
            if (distance < dis) {
                clockSiteLatLng = latLng;
                clockSiteDtosBean = bean;
                dis = distance;
            }
        }
    }

    /**
     * Each blocking check below, in order, shows its text, sets state 0 and returns. Once all
     * pass, the punch code picks state 1 (normal on-duty and unknown codes) or state 2 (late,
     * absent, early and field-work codes).
     */
    @SuppressLint("SimpleDateFormat")
    private void setClockInButtonState() {
        tvTime.setText(DateTimeFormatUtil.getSimpleDateFormat("HH:mm").format(new Date()));
        tvTime.setVisibility(View.VISIBLE);
        // A picked date older than yesterday only shows the completed text.
        if (!isToday && !isYesterday) {
            //签到已完成
            tvState.setText(R.string.oa_punch_completed);
            tvTime.setVisibility(View.GONE);
            clockInButton.setCurState(0);
            return;
        } else if (isFinish) {
            //下班了
            tvTime.setText(R.string.oa_today_clock_in);
            tvState.setText(R.string.oa_finish);
            clockInButton.setCurState(0);
            return;
        } else if (clockSiteDtosBean == null) {
//            显示不能打卡
            tvState.setText(R.string.oa_can_not_clock);
            clockInButton.setCurState(0);
            return;
        }

        String mCurLocation = tvCurAddress.getText().toString();
        if (mCurLocation.isEmpty()) {
//            显示不能打卡
            tvState.setText(R.string.oa_can_not_clock);
            clockInButton.setCurState(0);
            return;
        }
        String errorGps = "获取当前位置失败!";
        if (mCurLocation.equals(errorGps)) {
//            显示不能打卡
            tvState.setText(R.string.oa_can_not_clock);
            clockInButton.setCurState(0);
            return;
        }
        // A chosen POI's location replaces the last GPS position for the distance checks.
        LatLng curLatLng = BDLocationManager.getInstance().getLastLatLng();
        if (selectPoi != null) {
            curLatLng = selectPoi.location;
        }
        if (oaEmployeePunchCardVo == null) {
            tvState.setText(R.string.oa_can_not_clock);
            clockInButton.setCurState(0);
            return;
        }
        if (curLatLng == null) {
            tvState.setText(R.string.oa_can_not_clock);
            clockInButton.setCurState(0);
            return;
        }
        // With field work disallowed, being beyond a positive scope radius blocks clocking; a
        // scope <= 0 means no radius limit.
        if (!mAllowOutwork) { //不允许外勤打卡
            if (clockSiteDtosBean != null && clockSiteDtosBean.getScope() > 0) {
                if (DistanceUtil.getDistance(curLatLng, clockSiteLatLng) > clockSiteDtosBean.getScope()) {
                    tvState.setText(R.string.oa_can_not_clock);
                    clockInButton.setCurState(0);
                    return;
                }
            }
        }
        int state;
        // Reached beyond the radius only when field work is allowed. The record's codes are
        // rewritten in place, so clockIn sends the field-work form. Example: scope 500, distance
        // 600, on code 100002 becomes 1000002 and state 2. Later evaluations read the rewritten
        // code, even back inside the radius.
        if (clockSiteDtosBean != null && clockSiteDtosBean.getScope() > 0 && DistanceUtil.getDistance(curLatLng, clockSiteLatLng) > clockSiteDtosBean.getScope()) {
            //离打卡位置比较远，变成外勤相应的状态
            if (oaEmployeePunchCardVo.getPunchCardStatusCode() != 0) {
                if (oaEmployeePunchCardVo.getPunchCardStatusCode() == 100001) {  //外勤正常上班
                    oaEmployeePunchCardVo.setPunchCardStatusCode(1000001);
                    oaEmployeePunchCardVo.setPunchCardStatus("外勤正常上班");
                } else if (oaEmployeePunchCardVo.getPunchCardStatusCode() == 100002) { //外勤迟到上班
                    oaEmployeePunchCardVo.setPunchCardStatusCode(1000002);
                    oaEmployeePunchCardVo.setPunchCardStatus("外勤迟到上班");
                } else if (oaEmployeePunchCardVo.getPunchCardStatusCode() == 100003) {   //外勤严重迟到上班
                    oaEmployeePunchCardVo.setPunchCardStatusCode(1000003);
                    oaEmployeePunchCardVo.setPunchCardStatus("外勤严重迟到上班");
                } else if (oaEmployeePunchCardVo.getPunchCardStatusCode() == 1000040) {  //外勤旷工半天上班
                    oaEmployeePunchCardVo.setPunchCardStatusCode(10000040);
                    oaEmployeePunchCardVo.setPunchCardStatus("外勤旷工半天上班");
                } else if (oaEmployeePunchCardVo.getPunchCardStatusCode() == 1000041) {  //外勤旷工1天上班
                    oaEmployeePunchCardVo.setPunchCardStatusCode(10000041);
                    oaEmployeePunchCardVo.setPunchCardStatus("外勤旷工一天上班");
                }
                state = oaEmployeePunchCardVo.getPunchCardStatusCode();
            } else {
                if (oaEmployeePunchCardVo.getPunchCardOffStatusCode() == 100005) {  //外勤正常下班
                    oaEmployeePunchCardVo.setPunchCardOffStatusCode(1000005);
                    oaEmployeePunchCardVo.setPunchCardOffStatus("外勤正常下班");
                } else if (oaEmployeePunchCardVo.getPunchCardOffStatusCode() == 100006) { //外勤早退下班
                    oaEmployeePunchCardVo.setPunchCardOffStatusCode(1000006);
                    oaEmployeePunchCardVo.setPunchCardOffStatus("外勤早退下班");
                }
                state = oaEmployeePunchCardVo.getPunchCardOffStatusCode();
            }
        } else {
            // Inside the radius the on-duty code is used when non-zero, otherwise the off-duty
            // code.
            state = oaEmployeePunchCardVo.getPunchCardStatusCode() != 0 ? oaEmployeePunchCardVo.getPunchCardStatusCode() : oaEmployeePunchCardVo.getPunchCardOffStatusCode();
        }

        switch (state) {
            case 100001:  //上班·正常
                tvState.setText(oaEmployeePunchCardVo.getStatus());
                clockInButton.setCurState(1);
                return;
            case 100002: //上班·迟到
            case 100003: //上班·严重迟到
            case 100004: //上班·旷工
            case 1000040: //上班·旷工半天
            case 1000041: //上班·旷工一天
                //可补卡
                tvState.setText(R.string.oa_punch_clock);
                clockInButton.setCurState(2);
                return;
            case 100006:  //下班·早退
                //可补卡
                tvState.setText(R.string.oa_punch_off_clock);
                clockInButton.setCurState(2);
                return;
            // 300001 here is read as a punch code and blocks clocking with the out-of-date text.
            case 300001:  //假期
                tvTime.setText(R.string.oa_clock_in);
                tvState.setText(R.string.oa_clock_out_date);
                clockInButton.setCurState(0);
                return;
            case 1000001:  //外勤·上班·正常
                tvState.setText(R.string.oa_remote_in);
                clockInButton.setCurState(2);
                return;
            case 1000002:   //外勤·上班·迟到
            case 1000003: //外勤·上班·严重迟到
            case 1000004: //外勤·上班·旷工
            case 10000040: //外勤·上班·旷工半天
            case 10000041: //外勤·上班·旷工一天
                tvState.setText(R.string.oa_remote_in);
                clockInButton.setCurState(2);
                return;
            case 1000005:  //外勤·下班·正常
                tvState.setText(R.string.oa_remote_out);
                clockInButton.setCurState(2);
                return;
            case 1000006: //外勤·下班·早退
                tvState.setText(R.string.oa_remote_out);
                clockInButton.setCurState(2);
                return;
            default:
                tvState.setText(oaEmployeePunchCardVo.getStatus());
                clockInButton.setCurState(1);
        }
    }

    private void setClockRule(String clockTime, Integer ruleType) {
        // mClockRuleSize stays 0 unless periods are parsed, which makes clockIn's count formula
        // compare vosSize against 0.
        mClockRuleSize = 0;
        // ruleType null or 0 shows the no-check text and 3 shows free punch; any other type parses
        // clockTime as a JSON list of work periods.
        if (ruleType == null || ruleType == 0) {
            tvClockRule.setText(R.string.oa_no_need_to_check_in);
        } else if (ruleType == 3) {
            tvClockRule.setText(R.string.oa_free_punch);
        } else {
            if (TextUtils.isEmpty(clockTime)) {
                tvClockRule.setText(R.string.oa_no_clock_time);
            } else {
                List<ClockInWorkTimeModel> list = GsonUtils.toList(clockTime, ClockInWorkTimeModel.class);
                if (CollectionUtils.isEmpty(list)) {
                    tvClockRule.setText(R.string.oa_no_clock_time);
                } else {
                    mClockRuleSize = list.size();
                    StringBuilder sb = new StringBuilder();
                    for (ClockInWorkTimeModel data : list) {
                        sb.append(getString(R.string.oa_clock_time_format, data.getBegin(), data.getEnd()));
                        sb.append("\n");
                    }
                    // Drops the trailing newline added after the last period.
                    if (sb.length() > 0) {
                        sb.setLength(sb.length() - 1);
                    }
                    String ruleText = sb.toString();
                    if (TextUtils.isEmpty(ruleText)) {
                        tvClockRule.setText(R.string.oa_no_clock_time);
                    } else {
                        tvClockRule.setText(ruleText);
                    }
                }
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the row's refresh button is handled. A missing-card code (200001) on either side
        // opens the reissue form when allowed; any other row opens the re-clock dialog.
        if (view.getId() == R.id.tv_refresh) {
            OAUtils.rxLocationPermissions(this);
            ClockRuleModel.OaEmployeePunchCardVosBean item = historyAdapter.getData().get(position);
            // 如果打卡状态是 缺卡 不进行重新打卡，而是进行补卡
            if (item.getPunchCardOffStatusCode() == 200001 || item.getPunchCardStatusCode() == 200001) {
                // With reissue not allowed, tapping a missing-card row does nothing, and the
                // re-clock dialog is not offered instead.
                if (!allowReplacement) return;
                String timeStr;
                Intent intent = new Intent(view.getContext(), ReissueCardActivity.class);
                // Rounds (position + 1) / 2 upward to turn a row into its on/off pair number:
                // positions 0 and 1 give 1, 2 and 3 give 2, which matches the two rows per model
                // built in setHistoryList.
                intent.putExtra("card_count", (((position + 1) / 2) + ( ( position + 1) % 2)));
                // Off-duty rows pass the scheduled off time, on-duty rows the scheduled on time.
                timeStr = item.isOff() ? item.getShouldOffClockRuleTime() : item.getShouldClockRuleTime();
                intent.putExtra("time", timeStr);
                // A missing or zero card id falls back to the row's own id; the row object itself
                // is changed.
                if (item.getCardId() == null || item.getCardId() == 0L) {
                    item.setCardId(item.getId());
                }
                intent.putExtra("id", item.getCardId() + "");
                intent.putExtra("type", String.valueOf(position));
                startActivity(intent);
            } else {
                try {
                    // The current time is shown in the dialog; the try block keeps any failure
                    // while building or showing it from escaping the click handler.
                    String time = DateTimeFormatUtil.getSimpleDateFormat("HH:mm:ss").format(new Date());
                    getReClockInDialog(item).show(time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onTimeSelect(Date date, View v) {
        // Picked and stored dates share the yyyy/MM/dd pattern, so the plain string equality below
        // works.
        String dateToTime = DateSelectUtils.dateToTime("yyyy/MM/dd", date);
        String dateStr = DateTimeFormatUtil.getSimpleDateFormat ("yyyy-MM-dd HH:mm:ss").format(new Date());
        tvToday.setText(dateToTime);
        isToday = todayStr.equals(dateToTime);
        isYesterday = dateToTime.equals(yesterday);
        // Today goes through requestClockRule, which reads the freshly set tvToday. Other dates
        // are sent as the picked day combined with the current time of day, taken from the time
        // part after the space in dateStr, with now as the second argument.
        if (isToday) {
            requestClockRule();
        } else {
            String selectdate = DateSelectUtils.dateToTime("yyyy-MM-dd", date);
            String currentDate = DateTimeFormatUtil.getSimpleDateFormat("HH:mm:ss").format(new Date());
            String[] split = dateStr.split(" ");
            if (split.length > 1) {
                currentDate = split[1];
            }
            mPresenter.requestClockRule(selectdate+" " +currentDate, dateStr);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the one-shot task from posting UI work after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        BDLocationManager.getInstance().unregisterClockInMainListener();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("------>", "onResume");
        // 每次恢复都要重新发起打卡规则请求，为了拿最新的数据
        BDLocationManager.getInstance().registerClockInMainListener(this);
        requestClockRule();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d("------>", "onPause");
        BDLocationManager.getInstance().unregisterClockInMainListener();
    }

    /**
     * Maps a status code to the label shown by the result dialog. The absent variants collapse to
     * one label per side, and an unknown code gives an empty string.
     */
    private String overrideStatus(int statusCode) {
        String status = "";
        switch (statusCode) {
            case 100001:
                status = "上班·正常";
                break;
            case 100002:  //上班·迟到
                status = "上班·迟到";
                break;
            case 100003: //上班·严重迟到
                status = "上班·严重迟到";
                break;
            case 100004: //上班·旷工
            case 1000040: //上班·旷工半天
            case 1000041: //上班·旷工一天
                status = "上班·旷工";
                break;
            case 100006:  //下班·早退
                status = "下班·早退";
                break;
            case 100005:  //下班·正常
                status = "下班·正常";
                break;
            case 300001:
                status = "假期";
                break;
            case 1000001:  //外勤·上班·正常
                status = "外勤上班·正常";
                break;
            case 1000002:   //外勤·上班·迟到
                status = "外勤上班·迟到";
                break;
            case 1000003: //外勤·上班·严重迟到
                status = "外勤上班·严重迟到";
                break;
            case 1000004: //外勤·上班·旷工
            case 10000040: //外勤·上班·旷工半天
            case 10000041: //外勤·上班·旷工一天
                status = "外勤上班·旷工";
                break;
            case 1000005:  //外勤·下班·正常
                status = "外勤下班·正常";
                break;
            case 1000006: //外勤·下班·早退
                status = "外勤下班·早退";
                break;
        }
        return status;
    }
}
