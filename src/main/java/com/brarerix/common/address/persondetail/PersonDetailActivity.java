/*
 * Shows one contact's details and lets the user phone that contact or open a single chat with
 * them. setTopBarTitle reads the user id, the team id and the title from the launching Intent, and
 * falls back to the stored company id when no team id is given. initData then asks the presenter
 * to load the employee with those two ids, so it relies on setTopBarTitle having run first. The
 * presenter's callback fills the views and keeps the name, phone number and head-image URL, which
 * the call dialog and the chat button read later.
 */
package com.brarerix.common.address.persondetail;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.R;
import com.brarerix.common.model.result.QueryMemberBean;
import com.brarerix.common.widget.MessageDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 联系人详情
 */
public class PersonDetailActivity extends BaseMVPActivity<PersonDetailContract.View, PersonDetailPresenter> implements PersonDetailContract.View, View.OnClickListener, MessageDialog.OnConfirmClickListener {

    private ImageView mImgTopLeft;
    private TextView mTvNameTitle;
    private TextView mTvName;
    private TextView mTvPhone;
    private ImageView mIvCall;
    private TextView mTvEmail;
    private TextView mTvHasEmail;
    private TextView mTvBumen;
    private TextView mTvZhiwei;
    private NoDoubleClickButton mBtSendMessage;
    /**
     * userName, heaUrl and callPhoneNumber stay null until queryByEmployeeId gets a non-null bean.
     * Until then, the call dialog and the chat Intent carry nulls.
     */
    private String userId;
    private String userName;
    private String heaUrl;
    private String callPhoneNumber;
    private SimpleDraweeView mIvBg;
    private String companyId;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_address_person_detail;
    }

    /**
     * Besides giving the title, this method also fills userId and companyId, which initData needs.
     */
    @Override
    protected String setTopBarTitle() {

        Intent intent = getIntent();
        userId = intent.getStringExtra("user_id");
        companyId = intent.getStringExtra("teamId");
        // A missing or empty "teamId" extra means the company id saved through SharedUtils is
        // used.
        if (TextUtils.isEmpty(companyId)) {
            companyId = SharedUtils.getCompanyId();
        }
        return intent.getStringExtra("title");
    }

    @Override
    protected void initView() {
        // The layout has its own back image (img_left_back), which onClick handles, so the shared
        // top bar is hidden.
        getTopbarView().hideTopBar();
        mIvBg = (SimpleDraweeView) findViewById(R.id.iv_bg);
        mImgTopLeft = (ImageView) findViewById(R.id.img_left_back);
        mTvNameTitle = (TextView) findViewById(R.id.tv_name_title);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mIvCall = (ImageView) findViewById(R.id.iv_call);
        mTvEmail = (TextView) findViewById(R.id.tv_email);
        mTvHasEmail = (TextView) findViewById(R.id.tv_has_email);
        mTvBumen = (TextView) findViewById(R.id.tv_bumen);
        mTvZhiwei = (TextView) findViewById(R.id.tv_zhiwei);
        mBtSendMessage = (NoDoubleClickButton) findViewById(R.id.bt_sendMessage);
    }

    @Override
    protected void initData() {
        mPresenter.queryByEmployeeId(userId, companyId);
    }

    @Override
    protected void initListener() {
        mIvCall.setOnClickListener(this);
        mImgTopLeft.setOnClickListener(this);
        mBtSendMessage.setOnClickListener(this);
    }

    /**
     * Asks for CALL_PHONE. When it is granted, the one model matched below is called directly with
     * ACTION_CALL. Every other device gets ACTION_DIAL, which opens the dialer with the number
     * filled in. A denial shows a toast and opens the dialer with ACTION_DIAL instead.
     */
    private void requestPermission() {
        new RxPermissions(this).request(Manifest.permission.CALL_PHONE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                // aBoolean is true only when CALL_PHONE is granted. Only then may ACTION_CALL
                // place the call without going through the dialer.
                if (aBoolean) {
                    try {
                        // getModel strips all whitespace before this check, so a model reported as
                        // "HUAWEI TIT-AL00" still matches here.
                        if ("HUAWEITIT-AL00".equals(getModel())) {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + callPhoneNumber));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(String.format("tel:%s", callPhoneNumber)));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        // Exceptions from startActivity, such as when no app handles the Intent,
                        // are only printed, and the screen stays as it is.
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.show("请先授予拨打电话权限");

                    try {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(String.format("tel:%s", callPhoneNumber))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Returns Build.MODEL with every whitespace character removed, or "" when it is null. That way
     * the equals check in requestPermission never gets null and ignores spacing.
     */
    private String getModel() {
        String model = Build.MODEL;
        if (model != null) {
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_call) {
            //打电话
            showCallPhoneDialog();
        } else if (v.getId() == R.id.img_left_back) {
            finish();
        } else if (v.getId() == R.id.bt_sendMessage) {
            // The chat screen gets the contact through the "id", "name" and "path" extras, where
            // path is the head-image URL. A failure to start it is printed rather than thrown.
            try {
                Intent intent = new Intent();
                intent.putExtra("id", userId);
                intent.putExtra("name", userName);
                intent.putExtra("path", heaUrl);
                startActivity(intent, ModuleSelect.selectSingleChatActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The dialog shows the stored number as its message. Confirming it goes to onConfirmClick, so
     * the permission request only starts after the user agrees.
     */
    private void showCallPhoneDialog() {
        new MessageDialog(this)
                .setTitle("拨打电话")
                .setCancelText("取消")
                .setMessage(callPhoneNumber)
                .setConfirmListener(this)
                .show();
    }

    @Override
    public void queryByEmployeeId(QueryMemberBean bean) {
        // A null result leaves every view and stored field as it was.
        if (bean == null) {
            return;
        }
        userName = bean.getUserName();
        mTvName.setText(userName);
        mTvNameTitle.setText(userName);
        mTvPhone.setText(bean.getUserPhone());
        // An empty email shows the placeholder "暂无邮箱", and the same test disables mTvHasEmail.
        mTvEmail.setText(TextUtils.isEmpty(bean.getUserEmail()) ? "暂无邮箱" : bean.getUserEmail());
        mTvHasEmail.setEnabled(!TextUtils.isEmpty(bean.getUserEmail()));
        mTvBumen.setText(bean.getDepartmentMasterName());
        mTvZhiwei.setText(bean.getEmployeeJob());
        // The number shown in mTvPhone is the same one later dialed.
        callPhoneNumber = bean.getUserPhone();
        heaUrl = bean.getUserHeadUrl();
        FrescoUtil.loadImage(mIvBg, heaUrl);

    }


    @Override
    public void onConfirmClick() {
        requestPermission();
    }
}
