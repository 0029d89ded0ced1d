/*
 * Shows one schedule. initData reads the schedule id and a flag from the launching intent and asks
 * the presenter for the detail. setDetail then fills the text rows, the participant grid and the
 * more-menu labels from the result. The more menu offers edit and delete depending on the schedule
 * type and on whether the current user created it. Edit opens the create screen for a result and
 * reloads on success; delete asks for confirmation first, then has the presenter remove the
 * schedule. The back key, the top-left icon and a successful delete all return RESULT_OK with the
 * begin time under "delete_time".
 */
package com.brarerix.oa.schedule.detail;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.WarnDialog;
import com.brarerix.base.adapter.PersonMoreAdapter;
import com.brarerix.base.model.PersonOrDepartmentBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseDialog;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.schedule.create.ScheduleCreateActivity;
import com.brarerix.oa.schedule.home.ScheduleActivity;
import com.brarerix.oa.schedule.modle.result.ScheduleDetailModel;
import com.brarerix.oa.schedule.util.DateUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ScheduleDetailActivity extends BaseMVPActivity<ScheduleDetailContract.View, ScheduleDetailPresenter> implements ScheduleDetailContract.View, View.OnClickListener {
    /**
     * Key of the Bundle extra the launching intent must carry; initData reads the schedule id and
     * the participant flag from it.
     */
    public static final String ACTIVITY = "schedule_detail_activity";
    private TextView title;
    private TextView time;
    private TextView tv_place;
    private TextView place;
    private TextView remind;
    private TextView tv_describe;
    private TextView describe;
    /**
     * Starts as the id from the launch bundle. It is then replaced by the id in each loaded
     * detail, or by the id the edit screen returns.
     */
    private String scheduleDetailId;
    private TextView mTvPerson;
    private RecyclerView mRvPerson;
    /**
     * More-menu labels, rebuilt by setMore after each detail load. Their order decides which
     * position onSelected treats as edit or delete.
     */
    private List<String> data = new ArrayList<>();
    private ScheduleDetailModel scheduleDetailModels;
    /**
     * Copied from the loaded detail; the values 0, 1 and 12 pick different menu and participant
     * handling. It stays 0 until the first detail arrives.
     */
    private int scheduleType;
    private String userId;
    /**
     * The string DateUtil.dateToStamp makes from the detail's show time. It is null until a detail
     * with a parsable show time arrives, and is sent back to the caller under "delete_time".
     */
    private String beginTime;
    /**
     * Participants of a multi-person schedule. The list is replaced rather than cleared on each
     * load, so the item listener always reads the latest one.
     */
    private List<PersonOrDepartmentBean> mPersonData=new ArrayList<>();
    private PersonMoreAdapter mPersonAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_schedule_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_schedule_detail);
    }

    @Override
    protected void initView() {
        title = ((TextView) findViewById(R.id.oa_activity_schedule_detail_title));
        time = ((TextView) findViewById(R.id.oa_activity_schedule_detail_time));
        tv_place = ((TextView) findViewById(R.id.oa_activity_schedule_detail_tv_place));
        place = ((TextView) findViewById(R.id.oa_activity_schedule_detail_place));
        remind = ((TextView) findViewById(R.id.oa_activity_schedule_detail_remind));
        tv_describe = ((TextView) findViewById(R.id.oa_activity_schedule_detail_tv_describe));
        describe = ((TextView) findViewById(R.id.oa_activity_schedule_detail_describe));
        mTvPerson = findViewById(R.id.tv_person_title);
        mRvPerson = findViewById(R.id.recycler_view_person);

    }

    @Override
    protected void initData() {
        // getBundleExtra returns null when the bundle was not attached under ACTIVITY, so the next
        // line needs the caller to always supply it.
        Bundle scheduleDetailInfo = getIntent().getBundleExtra(ACTIVITY);
        scheduleDetailId = scheduleDetailInfo.getString("scheduleDetailId");
        userId = SharedUtils.getUserId();

        // Bundle.getInt returns 0 for a missing key, so an absent flag hides the participant row
        // just as an explicit 0 does.
        int flag = scheduleDetailInfo.getInt("flag");
        if (flag==0) {
            mTvPerson.setVisibility(View.GONE);
            mRvPerson.setVisibility(View.GONE);
        } else {
            mTvPerson.setVisibility(View.VISIBLE);
            mRvPerson.setVisibility(View.VISIBLE);

        }
        // The adapter must exist before the detail request goes out, because setDetail writes
        // participants into it.
        initPersonAdapter();

        mPresenter.getDetail(scheduleDetailId, userId);
    }

    /**
     * Lays the participant list out in a five-column grid.
     */
    private void initPersonAdapter(){
        mPersonData=new ArrayList<>();
        mPersonAdapter=new PersonMoreAdapter(false,4);
        BaseUtils.initGridLayoutManager(this,mRvPerson,5);
        mRvPerson.setAdapter(mPersonAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves the current detail untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request code 1 comes only from the edit launches in onClick. The id returned under
            // "scheduleId" is reloaded from the server rather than read from the result.
            case 1:
                scheduleDetailId = data.getStringExtra("scheduleId");
                mPresenter.getDetail(scheduleDetailId, userId);
                break;
        }

    }

    @Override
    protected void initListener() {
        // Both the back icon and the first right icon route to onClick, which tells them apart by
        // view id.
        getTopbarView().leftIcon(this)
                .rightFirstIcon(R.drawable.ic_check_more)
                .rightFirstIcon(this);
        mPersonAdapter.setOnItemClickListener((adapter, view, position) -> {
            PersonOrDepartmentBean model = mPersonAdapter.getData().get(position);
            if (model == null) {
                return;
            }
            // An item flagged as more opens the full participant list built in setDetail; any
            // other item opens that person's chat profile by id.
            if (model.isMore()) {
                BaseUtils.jumpToAllPersonOrDepartmentActivity(ScheduleDetailActivity.this,"参与人",false,mPersonData);
            } else {
                BaseUtils.jump2SingleChatUserInfoActivity(ScheduleDetailActivity.this, model.getId());
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets the same result as the top-left icon and goMain, so the caller receives
        // beginTime however the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(getContext(), ScheduleActivity.class);
            intent.putExtra("delete_time",beginTime);
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_top_left) {
                    Intent intent = new Intent(getContext(), ScheduleActivity.class);
                    intent.putExtra("delete_time",beginTime);
                    setResult(RESULT_OK, intent);
                    finish();
        } else if (id == R.id.img_top_first_right) {
                // The sheet shows the labels setMore built. Before any detail loads the list is
                // empty, and onSelected ignores picks anyway.
                new BottomDialog.Builder(this, true)
                        .setCancel(getString(R.string.cancel))
                        .setList(data)
                        .setListener(new BottomDialog.OnListener() {

                            @Override
                            public void onSelected(Dialog dialog, int position, String str) {
                                if(scheduleDetailModels==null) {
                                    return;
                                }
                                // Personal schedule: position 0 is edit and 1 is delete, the order
                                // in which setMore adds them.
                                if(scheduleType==0){
                                    switch (position) {
                                        case 0:
                                            // Opens the create screen in edit mode with the loaded
                                            // detail under the bundle key
                                            // "schedule_create_activity". Request code 1 makes
                                            // onActivityResult reload the detail when it returns
                                            // RESULT_OK.
                                            Intent intent = new Intent(getContext(), ScheduleCreateActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("tag", "edit");
                                            bundle.putSerializable("scheduleDetailModel", scheduleDetailModels);
                                            intent.putExtra("schedule_create_activity", bundle);
                                            startActivityForResult(intent, 1);
                                            break;
                                        case 1:
                                            // Deletion always passes through a confirm dialog.
                                            // Cancel does nothing, and confirm sends the current
                                            // id, user id and begin time to the presenter.
                                            DialogUtils.showWarningDialog(ScheduleDetailActivity.this,
                                                    getString(R.string.oa_schedule_delete_schedule),
                                                    getString(R.string.cancel),
                                                    () -> {
                                                    },
                                                    getString(R.string.sure),
                                                    (WarnDialog.OnSureClickListener) () -> {
                                                        mPresenter.delete(scheduleDetailId, userId, beginTime);
                                                    });
                                            break;
                                    }
                                } else if(scheduleType==12){
                                    // Multi-person schedule. The creator gets edit and delete as
                                    // for a personal one, with flag 1 added to the edit bundle.
                                    // Anyone else sees only delete, so any position leads to the
                                    // delete confirmation.
                                    if(TextUtils.equals(SharedUtils.getUserId(),scheduleDetailModels.getCreateBy())){
                                        switch (position) {
                                            case 0:
                                                Intent intent = new Intent(getContext(), ScheduleCreateActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("tag", "edit");
                                                bundle.putSerializable("scheduleDetailModel", scheduleDetailModels);
                                                bundle.putInt("flag",1);

                                                intent.putExtra("schedule_create_activity", bundle);
                                                startActivityForResult(intent, 1);
                                                break;
                                            case 1:
                                                DialogUtils.showWarningDialog(ScheduleDetailActivity.this,
                                                        getString(R.string.oa_schedule_delete_schedule),
                                                        getString(R.string.cancel),
                                                        () -> {
                                                        },
                                                        getString(R.string.sure),
                                                        (WarnDialog.OnSureClickListener) () -> {
                                                            mPresenter.delete(scheduleDetailId, userId, beginTime);
                                                        });
                                                break;
                                        }
                                    }else{
                                        DialogUtils.showWarningDialog(ScheduleDetailActivity.this,
                                                getString(R.string.oa_schedule_delete_schedule),
                                                getString(R.string.cancel),
                                                () -> {
                                                },
                                                getString(R.string.sure),
                                                (WarnDialog.OnSureClickListener) () -> {
                                                    mPresenter.delete(scheduleDetailId, userId, beginTime);
                                                });
                                    }
                                } else if(scheduleType==1){
                                    // Type 1 lists only delete, at position 0.
                                    switch (position) {
                                        case 0:
                                            DialogUtils.showWarningDialog(ScheduleDetailActivity.this,
                                                    getString(R.string.oa_schedule_delete_schedule),
                                                    getString(R.string.cancel),
                                                    () -> {
                                                    },
                                                    getString(R.string.sure),
                                                    (WarnDialog.OnSureClickListener) () -> {
                                                        mPresenter.delete(scheduleDetailId, userId, beginTime);
                                                    });
                                            break;
                                    }
                                }
                            }
                            @Override
                            public void onCancel(Dialog dialog) {
                                // Cancel only dismisses the sheet; nothing else changes.
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        })
                        .setGravity(Gravity.BOTTOM)
                        .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                        .show();
        }
    }

    @Override
    public void setDetail(ScheduleDetailModel scheduleDetailModels) {
        // Each load replaces the cached model, type and id, so later menu actions work on the
        // latest server copy.
        this.scheduleDetailModels=scheduleDetailModels;
        scheduleType = scheduleDetailModels.getScheduleType();
        scheduleDetailId=scheduleDetailModels.getId();
        title.setText(scheduleDetailModels.getScheduleTitle());
        time.setText(scheduleDetailModels.getBeginEndTime());
        remind.setText(scheduleDetailModels.getStrRemind());
        // The address and description rows, labels included, are hidden when the value is null or
        // empty.
        if (!TextUtils.isEmpty(scheduleDetailModels.getScheduleAddress())) {
            tv_place.setVisibility(View.VISIBLE);
            place.setVisibility(View.VISIBLE);
            place.setText(scheduleDetailModels.getScheduleAddress());
        } else {
            tv_place.setVisibility(View.GONE);
            place.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(scheduleDetailModels.getScheduleDescribe())) {
            tv_describe.setVisibility(View.VISIBLE);
            describe.setVisibility(View.VISIBLE);
            describe.setText(scheduleDetailModels.getScheduleDescribe());
        } else {
            tv_describe.setVisibility(View.GONE);
            describe.setVisibility(View.GONE);
        }
       String scheduleShowTime= scheduleDetailModels.getScheduleShowTime() ;
        if (!TextUtils.isEmpty(scheduleShowTime)){
           // Only the first 16 characters are parsed, with pattern "yyyy-MM-dd HH:mm". On an empty
           // show time or a parse error, beginTime keeps its previous value.
           String  substring = scheduleShowTime.substring(0, Math.min(16, scheduleShowTime.length()));
         try {
             beginTime = DateUtil.dateToStamp(substring, "yyyy-MM-dd HH:mm");
         } catch (ParseException e) {
             e.printStackTrace();
         }
        }
        if (scheduleDetailModels == null) {
            return;
        }
        // Only multi-person schedules rebuild the participant grid. A missing or empty user list
        // still gives an empty grid, replacing anyone shown before.
        if (scheduleDetailModels.getScheduleType() == 12) {
            mPersonData = new ArrayList<>();
            List<ScheduleDetailModel.UserInfoModel> userInfos = scheduleDetailModels.getUserInfos();
            if (CollectionUtils.isNotEmpty(userInfos)) {
                for (ScheduleDetailModel.UserInfoModel model : userInfos) {
                    PersonOrDepartmentBean bean = new PersonOrDepartmentBean(model.getUserId(), model.getUserName(), model.getUserHeadUrl());
                    mPersonData.add(bean);
                }
            }
            BaseUtils.setPersonMoreAdapter(mPersonAdapter, mPersonData);
        }
        // The menu is rebuilt last, after scheduleType and the model are set, because setMore
        // reads both.
        setMore();
    }

    private void setMore() {
        // Cleared first so that repeated loads do not append duplicate labels.
        data.clear();
        if(scheduleType==0) {
            data.add(getString(R.string.oa_schedule_edit));
            data.add(getString(R.string.oa_schedule_delete));
        }else if(scheduleType==12){  //多人
           if (scheduleDetailModels==null) {
               return;
           }
           // Compares createBy with the signed-in user id from SharedUtils. For example, a type-12
           // schedule created by someone else gets the single label delete at position 0.
           if(TextUtils.equals(scheduleDetailModels.getCreateBy(),SharedUtils.getUserId())){
               data.add(getString(R.string.oa_schedule_edit));
               data.add(getString(R.string.oa_schedule_delete));
           }else{
               data.add(getString(R.string.oa_schedule_delete));
           }
        } else {
           // Type 1 and every other type get delete only.
           data.add(getString(R.string.oa_schedule_delete));
        }
    }

    @Override
    public void goMain(String beginTime) {
        // Called by the presenter after a successful delete. It returns the same result as leaving
        // by back, with the begin time captured at load.
        Intent intent = new Intent(getContext(), ScheduleActivity.class);
        intent.putExtra("delete_time",beginTime);
        setResult(RESULT_OK, intent);
        finish();
    }
}
