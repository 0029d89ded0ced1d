/*
 * Shows one user's business card and lets the viewer accept it or save it to the phone contacts.
 * initData takes the card from a serialized intent extra, or asks the presenter to fetch it by a
 * user id from an extra or from a link's query. The presenter answers through
 * queryCardMessageAndByUserId, which stores the card and fills the views. The accept button sends
 * the stored card back through the presenter, whose success callback restyles the button and posts
 * a refresh event. The save button requests contacts permissions, opens a two-row bottom dialog,
 * and onSelected opens the contacts app with the copied fields; close and back both jump to the
 * home activity.
 */
package com.brarerix.common.business_card.business_card;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Contacts;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.model.result.QueryCardMessageAndByUserIdResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.permissions.RxPermissions;
import com.socks.library.KLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class BusinessCardActivity extends BaseMVPActivity<BusinessCardContract.View, BusinessCardPresenter>
        implements BusinessCardContract.View, View.OnClickListener, BottomDialog.OnListener {

    /**
     * Both contacts permissions are requested together before the save dialog opens.
     */
    private static final String[] PERMISSION = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};

    /**
     * Row order matters: index 0 and 1 map to the create and add-to-existing cases in onSelected.
     */
    private static final String[] DATA_LIST = {"创建新联系人", "添加到现有联系人"};

    private ImageView mIvClose;
    private SimpleDraweeView mIvHead;
    private TextView mTv2;
    private TextView mTvName;
    private TextView mTvCompany;
    private TextView mTvJob;
    private TextView mTvPhone;
    private TextView mTvTeamAddress;
    private NoDoubleClickTextView mTvAcceptAndReturnBusinessCards;
    private NoDoubleClickTextView mTvSaveInAddressBook;


    /**
     * Card last received from the intent or the presenter; null until then, and both buttons
     * return early while it is null.
     */
    private QueryCardMessageAndByUserIdResult result;
    /**
     * These fields start empty and take the card's values when it arrives, which may be null; the
     * contact intents in onSelected reuse them.
     */
    private String name = "";
    private String phone = "";
    private String company = "";
    private String job = "";
    /**
     * Decides the state sent with the accept request: true sends 1, false sends 0.
     */
    private boolean flag = false;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_business_card;
    }

    @Override
    protected void initView() {
        this.getTopbarView().hideTopBar();
        mIvClose = this.findViewById(R.id.iv_close);
        mTvName = this.findViewById(R.id.tv_name);
        mTvJob = this.findViewById(R.id.tv_job);
        mIvHead = this.findViewById(R.id.iv_head);
        mTvCompany = this.findViewById(R.id.tv_company);
        mTvPhone = this.findViewById(R.id.tv_phone);
        mTv2 = this.findViewById(R.id.tv_2);
        mTvTeamAddress = this.findViewById(R.id.tv_team_address);
        mTvAcceptAndReturnBusinessCards = this.findViewById(R.id.tv_accept_and_return_business_cards);
        mTvSaveInAddressBook = this.findViewById(R.id.tv_save_in_address_book);

        // A missing extra reads as false.
        flag = getIntent().getBooleanExtra("flag",false);
    }

    private void rxPermission(BaseMVPActivity activity) {
        new RxPermissions(activity).request(PERMISSION).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                // False shows a toast that contacts permission was not granted, and nothing else
                // happens.
                if (!aBoolean) {
                    ToastUtils.show("未授予通讯录权限");
                } else {
                    // Choices from this dialog come back to onSelected on this activity, and
                    // cancelling comes back to onCancel.
                    BottomDialog.Builder builder = new BottomDialog.Builder(activity, false)
                            .setList(DATA_LIST)
                            .setListener(BusinessCardActivity.this);
                    builder.show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only printed; no dialog or toast follows.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initData() {
        // Sources are tried in order: a serialized bean extra shown without a network call, then a
        // user_id extra fetched through the presenter, then a userId query parameter on the
        // intent's data URI.
        Intent intent = getIntent();
        if (intent != null) {
            QueryCardMessageAndByUserIdResult bean = (QueryCardMessageAndByUserIdResult) intent.getSerializableExtra("bean");
            if (bean != null) {
                queryCardMessageAndByUserId(bean);
            } else {
                String userId = intent.getStringExtra("user_id");
                if (!TextUtils.isEmpty(userId)) {
                    mPresenter.queryCardMessageAndByUserId(userId);
                } else {
                    try {
                        KLog.d(intent.getScheme());
                        Uri uri = intent.getData();
                        // Without a data URI or query string no card is requested, and the views
                        // keep their layout contents.
                        if (uri == null) {
                            return;
                        }
                        KLog.d(uri.toString());
                        String urlEncodingStr = uri.getQuery();
                        if (urlEncodingStr == null || urlEncodingStr.equals("")) {
                            return;
                        }
                        // This only checks the raw query text; for "userId=42&x=1" it passes and
                        // getQueryParameter then returns "42".
                        if (urlEncodingStr.contains("userId")) {
                            KLog.d(urlEncodingStr);
                            // The value of the userId query parameter is used as the id. A missing
                            // or empty value stops here.
                            String userId2 = uri.getQueryParameter("userId");
                            KLog.d(userId2);
                            if (TextUtils.isEmpty(userId2)) {
                                return;
                            }
                            mPresenter.queryCardMessageAndByUserId(userId2);
                        }
                    } catch (Exception e) {
                        // Any failure while reading the URI is printed and loading stops.
                        e.printStackTrace();
                        return;
                    }
                }
            }

        }

    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initListener() {
        mIvClose.setOnClickListener(this);
        mTvAcceptAndReturnBusinessCards.setOnClickListener(this);
        mTvSaveInAddressBook.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Closing goes to the home activity rather than only finishing this screen.
        if (id == mIvClose.getId()) {
            jump2HomeActivity();
        } else if (id == mTvAcceptAndReturnBusinessCards.getId()) {
            if (result == null) {
                return;
            }
            // The stored card object itself is changed and posted, carrying the createBy value set
            // when it loaded.
            result.setState(flag?1:0);
            mPresenter.updateMyNewCardCaseData(result);
        } else if (id == mTvSaveInAddressBook.getId()) {
            if (result == null) {
                return;
            }
            // Saving to contacts starts only once a card has loaded, since the intents use the
            // copied fields.
            rxPermission(this);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true and takes the same home jump as the close button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            jump2HomeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void jump2HomeActivity() {
        try {
            // If the home intent cannot be started, the exception is printed and finish is
            // skipped, so this screen stays open.
            startActivity(ModuleSelect.selectHomeActivity());
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateMyNewCardCaseData() {
        ToastUtils.show("操作成功");
        mTvAcceptAndReturnBusinessCards.setBackgroundResource(R.drawable.bg_return_business_card);
        mTvAcceptAndReturnBusinessCards.setTextColor(getResources().getColor(R.color.colorAccent));
        mTvAcceptAndReturnBusinessCards.setText("已收下并回递");
        EventBusMode<String> bean = new EventBusMode<>(EventBusType.BUSINESS_CARD_REFRESH_HOLDER);
        EventBus.getDefault().post(bean);
    }

    @Override
    public void queryCardMessageAndByUserId(QueryCardMessageAndByUserIdResult bean) {
        // The card is stored even when null; a null card leaves the views unchanged and keeps both
        // buttons inert.
        result = bean;
        if (result != null) {
            try {
                // createBy becomes the logged-in user id, so a later accept request posts it.
                result.setCreateBy(SharedUtils.getUserId());
                phone = result.getUserPhone();
                name = result.getUserName();
                company = result.getTeamName();
                job = result.getEmployeeJob();
                mTvName.setText(name);

                // Holds flag characters for the visible fields: 0 company, 1 job, 2 phone, 4
                // address. For "0,2" the company and phone show while the job and address are
                // INVISIBLE. Checks are substring tests, so "10" counts as both 0 and 1, and null
                // is treated as empty, hiding all four.
                String publicInformation = result.getPublicInformation();
                if (publicInformation == null) {
                    publicInformation = "";
                }
                //公司
                mTvCompany.setText(TextUtils.isEmpty(company) ? "" : company);
                if (publicInformation.contains("0")) {
                    mTvCompany.setVisibility(View.VISIBLE);
                } else {
                    mTvCompany.setVisibility(View.INVISIBLE);
                }
                //职位
                mTvJob.setText(TextUtils.isEmpty(job) ? "" : job);
                if (publicInformation.contains("1")) {
                    // The job also stays hidden when it is empty, even if its flag is present.
                    if (TextUtils.isEmpty(job)) {
                        mTvJob.setVisibility(View.INVISIBLE);
                    } else {
                        mTvJob.setVisibility(View.VISIBLE);
                    }
                } else {
                    mTvJob.setVisibility(View.INVISIBLE);
                }
                //手机号
                mTvPhone.setText(TextUtils.isEmpty(phone) ? "" : phone);
                if (publicInformation.contains("2")) {
                    mTvPhone.setVisibility(View.VISIBLE);
                } else {
                    mTvPhone.setVisibility(View.INVISIBLE);
                }
                //地址
                mTvTeamAddress.setText(TextUtils.isEmpty(result.getTeamSite()) ? "" : result.getTeamSite());
                if (publicInformation.contains("4")) {
                    // mTv2 is shown and hidden together with the address text.
                    mTv2.setVisibility(View.VISIBLE);
                    mTvTeamAddress.setVisibility(View.VISIBLE);
                } else {
                    mTv2.setVisibility(View.INVISIBLE);
                    mTvTeamAddress.setVisibility(View.INVISIBLE);
                }

                FrescoUtil.loadImage(mIvHead, result.getUserHead());

                // A value of 1 starts the button in the accepted look from the start.
                if (result.getIsMyCardData() == 1){
                    mTvAcceptAndReturnBusinessCards.setBackgroundResource(R.drawable.bg_return_business_card);
                    mTvAcceptAndReturnBusinessCards.setTextColor(getResources().getColor(R.color.colorAccent));
                    mTvAcceptAndReturnBusinessCards.setText("已收下并回递");
                }

            } catch (Exception e) {
                // Any exception stops the remaining updates; views set before it keep their new
                // values.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onSelected(Dialog dialog, int position, String content) {
        // The dialog is closed and the chosen row's text is shown as a toast before the contacts
        // screen opens.
        dialog.dismiss();
        ToastUtils.show(content);
        switch (position) {
            case 0:
                //创建新联系人
                try {
                    // Each setType call replaces the previous type, so the intent carries only the
                    // raw_contact directory type.
                    Intent intent = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
                    intent.setType("vnd.android.cursor.dir/person");
                    intent.setType("vnd.android.cursor.dir/contact");
                    intent.setType("vnd.android.cursor.dir/raw_contact");
                    // The name falls back to the phone number when the card has no name.
                    intent.putExtra(Contacts.Intents.Insert.NAME, TextUtils.isEmpty(name) ? phone : name);
                    intent.putExtra(Contacts.Intents.Insert.COMPANY, company);
                    intent.putExtra(Contacts.Intents.Insert.JOB_TITLE, job);
                    intent.putExtra(Contacts.Intents.Insert.PHONE, phone);
                    startActivity(intent);
                } catch (Exception e) {
                    // If no app handles the intent, startActivity throws
                    // ActivityNotFoundException, which is printed here.
                    e.printStackTrace();
                }
                break;
            case 1:
                //添加到现有联系人
                try {
                    // ACTION_INSERT_OR_EDIT lets the user pick an existing contact or create one;
                    // only the phone, marked as a work number, is passed.
                    Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
                    intent.setType("vnd.android.cursor.item/person");
                    intent.setType("vnd.android.cursor.item/contact");
                    intent.setType("vnd.android.cursor.item/raw_contact");
                    intent.putExtra(Contacts.Intents.Insert.PHONE, phone);
                    intent.putExtra(Contacts.Intents.Insert.PHONE_TYPE, Contacts.PhonesColumns.TYPE_WORK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel(Dialog dialog) {
        // Cancelling only closes the dialog; no contact screen opens.
        dialog.dismiss();
    }
}
