/*
 * Acts as a start screen: after a two-second timer it routes the user once and closes itself. A
 * stored user id that passes the signed-in test leads to jumpToBusinessCard, which opens a
 * business card when the launch intent carries a userId link, and otherwise to HomeActivity. No
 * valid id, or any exception while reading it, opens the login screen instead.
 */
package com.brarerix.esp;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.common.business_card.business_card.BusinessCardActivity;
import com.brarerix.common.login.loginAndRegister.LoginAndRegisterActivity;
import com.brarerix.esp.ui.home.HomeActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.socks.library.KLog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseMVPActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_main;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        getTopbarView().fullScreen();
        StatusUtils.changeStatusTextColor(this, false);
    }

    @Override
    protected void initData() {
        //延迟启动
        Observable.timer(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(aLong -> {
                    try {
                        String userId = SharedUtils.getUserId();

                        // Empty, the literal text null and 0 all count as signed out.
                        if (!TextUtils.isEmpty(userId) && !"null".equals(userId) && !"0".equals(userId)) {
                            return jumpToBusinessCard();
                        }
                    } catch (Exception e) {
                        // A failure here is handled like being signed out.
                        e.printStackTrace();
                    }
                    // On this path the login screen is started and this screen finished inside map
                    // itself, not in onNext.
                    startActivity(LoginAndRegisterActivity.class);
                    finish();
                    return null;
                }).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // false means signed in without a usable card link, so the home screen opens. true
                // means jumpToBusinessCard already started the card screen. In both cases this
                // screen then finishes.
                if (aBoolean != null && !aBoolean) {
                    startActivity(HomeActivity.class);
                }
                finish();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void initListener() {

    }

    /**
     * Returns true only after it has started BusinessCardActivity. A missing scheme, data, query
     * or userId value, or any exception, gives false so that the caller opens the home screen.
     */
    private boolean jumpToBusinessCard() {
        try {
            Intent intent = getIntent();
            if (intent == null) {
                return false;
            }
            String scheme = intent.getScheme();
            if (TextUtils.isEmpty(scheme)) {
                return false;
            }
            KLog.d(scheme);
            Uri uri = intent.getData();
            if (uri == null) {
                return false;
            }
            KLog.d(uri.toString());
            String query = uri.getQuery();
            // The contains test is a raw substring check, while getQueryParameter below needs the
            // exact key. So "myuserId=5" passes here but yields no value, and the method returns
            // false.
            if (query == null || query.equals("") || !query.contains("userId")) {
                return false;
            }
            KLog.d(query);
            // The id is the value of the userId parameter. "userId=42", "a=1&userId=42" and
            // "userId=42&a=1" all give "42".
            String userId = uri.getQueryParameter("userId");
            KLog.d(userId);
            if (TextUtils.isEmpty(userId)) {
                return false;
            }
            Intent intentMain = new Intent();
            // The card screen receives the id under the key user_id.
            intentMain.putExtra("user_id", userId);
            startActivity(intentMain, BusinessCardActivity.class);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
