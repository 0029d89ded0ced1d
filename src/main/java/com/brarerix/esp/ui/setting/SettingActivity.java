/*
 * Settings screen that builds a fixed list of SettingModel rows, shows them through SettingAdapter
 * and dispatches each tap by the row's title text. Logging out takes a confirm dialog, then
 * presenter.requestLogout, then requestLogoutSuccess, which signs out of RongIM, clears stored
 * data and restarts the task at the login screen. Opened with "is_register" set, both back actions
 * replace the task with HomeActivity instead of finishing. The team-switch screen returns a team
 * name that updates the matching row.
 */
package com.brarerix.esp.ui.setting;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FileUtils;
import com.brarerix.base.utils.SettingBottomDialog;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.accountsecurity.AccountSecurityActivity;
import com.brarerix.common.address.address_book_new.AddressBookActivity;
import com.brarerix.common.help_center.HelpCenterActivity;
import com.brarerix.common.login.passwordloginfirst.PassWordLoginFirstActivity;
import com.brarerix.common.quit_team.myteamlist.MyTeamListActivity;
import com.brarerix.esp.R;
import com.brarerix.esp.adapter.SettingAdapter;
import com.brarerix.esp.message.social_recommend.SocialSettingActivity;
import com.brarerix.esp.model.SettingModel;
import com.brarerix.esp.ui.home.HomeActivity;
import com.brarerix.esp.ui.setting.check_team.CheckTeamActivity;
import com.brarerix.esp.ui.setting.feedback.FeedBackActivity;
import com.brarerix.esp.ui.setting.myinformation.MyInformationActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe：设置
 */
public class SettingActivity extends BaseMVPActivity<SettingContract.View, SettingPresenter>
        implements SettingContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private RecyclerView mRvSetting;
    private TextView mTvLogout;
    private List<SettingModel> models = new ArrayList<>();
    private SettingAdapter adapter;
    /**
     * True when started with "is_register"; both the top bar back icon and the back key then go to
     * HomeActivity on a cleared task.
     */
    private boolean isRegister;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_setting;
    }

    @Override
    protected String setTopBarTitle() {
        return "设置";
    }

    @Override
    protected void initView() {
        mRvSetting = findViewById(R.id.rv_setting);
        mTvLogout = findViewById(R.id.tv_logout);

    }

    @Override
    protected void initData() {
        isRegister = getIntent().getBooleanExtra("is_register", false);
        getTopbarView().leftIcon(v -> {
            if (isRegister) {
                jump2HomeActivity();
            } else {
                finish();
            }
        });
        mRvSetting.setLayoutManager(new LinearLayoutManager(this));
        // The rows must be filled before the adapter is built from models. Later changes go
        // through setContent and a notify call.
        getModelList();
        adapter = new SettingAdapter(models);
        mRvSetting.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mTvLogout.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_logout) {
            showExitDialog();
        }
    }

    /**
     * 显示退出的弹窗
     */
    public void showExitDialog() {
        SettingBottomDialog settingBottomDialog = new SettingBottomDialog(this);

        // On confirm, the dialog closes before the logout request; the result comes back through
        // requestLogoutSuccess.
        settingBottomDialog.setData(1, "退出登录后，您将不再收到系统消息", "确认", "取消", new SettingBottomDialog.OnDialogSelect() {
            @Override
            public void onSure() {
                settingBottomDialog.dismiss();
                mPresenter.requestLogout();
            }

            @Override
            public void onCancel() {
                settingBottomDialog.dismiss();
            }
        });
        settingBottomDialog.show();
    }

    @Override
    public void requestLogoutSuccess() {
        // Any exception is printed and the rest of the block is skipped. For example, if the
        // RongIM logout throws, stored data is not cleared and the login screen is not opened.
        try {
            RongIMClient.getInstance().logout();

            Intent intent = new Intent();
            // Clear-task together with new-task leaves the login screen as the only activity, so
            // back cannot return to the signed-in screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            SharedUtils.clearInfoWithoutUserInfoList();
            SharedUtils.saveFirstLogin(true);
            startActivity(intent, PassWordLoginFirstActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取列表数据
     */
    private void getModelList() {
        // Row titles double as the keys that onItemClick switches on, so a title changed here must
        // be changed in that switch too.
        models.add(new SettingModel("", "我的信息", R.drawable.ic_approval_select_right, "", false, true));
        models.add(new SettingModel("", "账户与安全", R.drawable.ic_approval_select_right, "", false, true));

        models.add(new SettingModel("", "我的企业/组织/团队", R.drawable.ic_approval_select_right, "", false, false));

        models.add(new SettingModel("", "软件版本", R.drawable.ic_approval_select_right, "版本V"+ AppUtils.getAppVersionName(), true, true));
        // Stays "0KB" if reading the cache size throws.
        String size = "0KB";
        try {
            size = FileUtils.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        models.add(new SettingModel("", "清空缓存数据", R.drawable.ic_approval_select_right, size, true, false));

        models.add(new SettingModel("", "意见反馈", R.drawable.ic_approval_select_right, "", false, true));
        // The content is both the displayed number and the number dialed from the confirm dialog.
        models.add(new SettingModel("", "服务支持电话", R.drawable.ic_approval_select_right, "400-000-0000", true, false));
        // Shows the current company name; onActivityResult replaces it after a switch.
        models.add(new SettingModel("", "切换团队", R.drawable.ic_approval_select_right, SharedUtils.getCompanyName(), true, true));

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            SettingModel model = models.get(position);
            // Dispatch goes by title string rather than by position. Titles that match no case
            // fall through to default and do nothing.
            switch (model.getTitle()) {
                case "我的信息":
                    startActivity(MyInformationActivity.class);
                    break;
                case "账户与安全":
                    startActivity(AccountSecurityActivity.class);
                    break;
                case "我的企业/组织/团队":
                    startActivity(MyTeamListActivity.class);
                    break;
                case "新消息通知":
                    startActivity(MessageNotificationActivity.class);
                    break;
                case "人脉推荐设置":
                    startActivity(SocialSettingActivity.class);
                    break;
                case "意见反馈":
                    startActivity(FeedBackActivity.class);
                    break;
                case "帮助中心":
                    startActivity(HelpCenterActivity.class);
                    break;
                case "服务支持电话":
                    // Asks for confirmation with the number as the message; confirming calls that
                    // number.
                    DialogUtils.showWarningDialog(
                            getContext(),
                            model.getContent(),
                            getContext().getString(R.string.common_confirm),
                            getContext().getString(R.string.cancel), () -> {
                                AppUtils.callPhone(getContext(), model.getContent());
                            });
                    break;
                case "清空缓存数据":
                    SettingBottomDialog settingBottomDialog = new SettingBottomDialog(SettingActivity.this);
                    settingBottomDialog.setData(0, "确认清空本地缓存数据？包含个人和群聊中的文件和图片的缓存数据将全部清空", "清空缓存数据", "取消", new SettingBottomDialog.OnDialogSelect() {
                        @Override
                        public void onSure() {
                            try {
                                // On success, the row's content resets to "0KB", the whole list is
                                // redrawn and the dialog closes. If clearing throws, the toast,
                                // the reset and the dismiss are all skipped, and the dialog stays
                                // open.
                                FileUtils.clearAllCache(SettingActivity.this);
                                ToastUtils.show("缓存清除成功");
                                model.setContent("0KB");
                                adapter.notifyDataSetChanged();
                                settingBottomDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancel() {
                            settingBottomDialog.dismiss();
                        }
                    });
                    settingBottomDialog.show();
                    break;
                case "软件版本":
                    // 打开页面
                    startActivity(VersionsActivity.class);
                    break;

                case "切换团队":
                    // 打开页面
                    startActivityForResult(CheckTeamActivity.class, 0);
                    break;

                case "帮助与反馈":
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String name = intent.getStringExtra("name");
            // An intent carrying the name "退出团队" sends the user to the address book and closes
            // this screen.
            if (!TextUtils.isEmpty(name) && name.equals("退出团队")) {
                try {
                    startActivity(AddressBookActivity.class);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && isRegister) {
            jump2HomeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 跳转到首页
     */
    private void jump2HomeActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent, HomeActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. For request 0, every row titled "切换团队" gets
        // the returned "team_name" and is redrawn at its index.
        if (resultCode != RESULT_OK) return;

        if (requestCode == 0) {
            String team_name = data.getStringExtra("team_name");

            for (int i = 0; i < models.size(); i++) {
                SettingModel model = models.get(i);
                if (TextUtils.equals(model.getTitle(), "切换团队")) {
                    model.setContent(team_name);
                    adapter.notifyItemChanged(i);
                }
            }
        }

    }

}
