/*
 * Shows the signed-in user's business card screen and routes its actions. Setup binds the views,
 * registers for EventBus and the share targets, then asks the presenter for the card. The
 * presenter answers with queryMyCardList and then createQRCodeWithLogo, or with
 * queryMyCardListError when no card comes back. The loaded card is kept in queryMyCardListResult,
 * and the edit, save and share actions return early while it is null. The badge count comes first
 * from the launching intent and later from refresh events.
 */
package com.brarerix.common.business_card.my_business_card;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.UserInfo;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.ShareUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.DragBadgeView;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.business_card.SaveBusinessCardView;
import com.brarerix.common.business_card.ShareDialog;
import com.brarerix.common.business_card.business_card_holder.BusinessCardHolderActivityNew;
import com.brarerix.common.business_card.capture.CaptureActivity;
import com.brarerix.common.business_card.edit_my_business_card.EditMyBusinessCardActivity;
import com.brarerix.common.model.result.QueryMyCardListResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

/**
 * Description :  我的名片
 */
public class MyBusinessCardActivity extends BaseMVPActivity<MyBusinessCardContract.View, MyBusinessCardPresenter>
        implements MyBusinessCardContract.View, View.OnClickListener {

    /**
     * 头像
     */
    private SimpleDraweeView mIvHead;
    /**
     * 姓名
     */
    private TextView mTvName;
    /**
     * 职务
     */
    private TextView mTvJob;
    /**
     * 公司
     */
    private TextView mTvCompany;
    /**
     * 手机号
     */
    private TextView mTvPhone;
    /**
     * 二维码
     */
    private SimpleDraweeView mIvQrCode;
    /**
     * 保存我的名片
     */
    private NoDoubleClickTextView mTvSaveMyBusinessCard;
    /**
     * Last card received from the presenter. It is null until the first successful query and is
     * replaced when the card is reloaded after editing.
     */
    private QueryMyCardListResult queryMyCardListResult;

    /**
     * 名片夹
     */
    private NoDoubleClickTextView mTvBusinessCardHolder;
    /**
     * 扫CARD
     */
    private NoDoubleClickTextView mTvBusinessCardScanIt;
    /**
     * This is an off-screen card view and is not part of the inflated layout. The presenter
     * attaches it to mRlParent only while a save renders it into an image.
     */
    private SaveBusinessCardView saveBusinessCardView;
    /**
     * 地址
     */
    private TextView mTvAddress;
    /**
     * 修改
     */
    private ImageView mIvUpdate;
    /**
     * 根layout
     */
    private RelativeLayout mRlParent;
    /**
     * One instance is created per screen and handed to every share dialog, so the registrations
     * done in initView apply to all shares.
     */
    private ShareUtil shareUtil;
    /**
     * 名片夹数字
     */
    private long numBusinessCard;
    /**
     * 当前个人地址
     */
    private ConstraintLayout mLayoutAddress;
    /**
     * 未读条数
     */
    private DragBadgeView mTvDrag;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_my_business_card;
    }

    @Override
    protected void initView() {
        // The same permission request is repeated in onClick before the save and scan actions.
        CommonUtils.rxPermissions(this);
        //注册
        EventBus.getDefault().register(this);
        mIvHead = findViewById(R.id.iv_head);
        mTvName = findViewById(R.id.tv_name);
        mTvJob = findViewById(R.id.tv_job);
        mTvCompany = findViewById(R.id.tv_company);
        mTvPhone = findViewById(R.id.tv_phone);
        mIvQrCode = findViewById(R.id.iv_qr_code);
        mTvSaveMyBusinessCard = findViewById(R.id.tv_save_my_business_card);
        mTvBusinessCardHolder = findViewById(R.id.tv_business_card_holder);
        mTvBusinessCardScanIt = findViewById(R.id.tv_business_card_scan_it);
        // Built here but not added to the layout.
        saveBusinessCardView = new SaveBusinessCardView(this);

        mTvAddress = findViewById(R.id.tv_address);
        mIvUpdate = findViewById(R.id.iv_update);
        mLayoutAddress = findViewById(R.id.layout_address);
        mRlParent = findViewById(R.id.rl_parent);

        shareUtil = new ShareUtil();
        shareUtil.regToQQ(this);
        shareUtil.regToWX(this);

        mTvDrag = findViewById(R.id.tv_drag);
    }

    @Override
    protected void initData() {
        // The result arrives asynchronously through queryMyCardList or queryMyCardListError.
        // Meanwhile the badge is set from the intent.
        mPresenter.queryMyCardList();
        //获取数字
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields 0, which hides the badge. For example, num=3 shows "3".
            numBusinessCard = intent.getLongExtra("num", 0);
            if (numBusinessCard != 0) {
                mTvDrag.setVisibility(View.VISIBLE);
                mTvDrag.setText(String.valueOf(numBusinessCard));
            } else {
                mTvDrag.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initListener() {
        mIvUpdate.setOnClickListener(this);
        mTvSaveMyBusinessCard.setOnClickListener(this);
        getTopbarView()
                .setTopbarViewBgColor(ContextCompat.getColor(this, R.color.colorF4F5F6))
                .rightIcon(R.drawable.ic_share)
                .rightIcon(v -> {
                    // Sharing needs the loaded card, so taps before a successful query are
                    // ignored.
                    if (queryMyCardListResult == null) {
                        return;
                    }
                    new ShareDialog(this)
                            .setData(queryMyCardListResult)
                            .setShareUtil(this.shareUtil)
                            .show();
                });
        mTvBusinessCardHolder.setOnClickListener(this);
        mTvBusinessCardScanIt.setOnClickListener(this);
    }

    @Override
    protected String setTopBarTitle() {
        return "名片";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mIvUpdate.getId()) {
            if (queryMyCardListResult == null) {
                return;
            }
            Intent intent = new Intent();
            // The editor receives the whole card. Request code 8 is what onActivityResult checks
            // before reloading.
            intent.putExtra("bean", (Parcelable) queryMyCardListResult);
            startActivityForResult(intent, EditMyBusinessCardActivity.class, 8);
        } else if (id == mTvSaveMyBusinessCard.getId()) {
            CommonUtils.rxPermissions(this);
            if (queryMyCardListResult == null) {
                return;
            }
            // mRlParent is the container that the presenter temporarily attaches
            // saveBusinessCardView to while rendering it.
            mPresenter.saveMyBusinessCard(saveBusinessCardView, mRlParent);
        } else if (id == mTvBusinessCardHolder.getId()) {
            Intent intent = new Intent();
            //把数字也带过去 即表明从其它页面进入
            intent.putExtra("num", numBusinessCard);
            startActivity(intent, BusinessCardHolderActivityNew.class);
        } else if (id == mTvBusinessCardScanIt.getId()) {
            CommonUtils.rxPermissions(this);
            startActivity(CaptureActivity.class);
        }
    }

    @Override
    public void createQRCodeWithLogo(Bitmap bitmap) {
        mIvQrCode.setImageBitmap(bitmap);
        // The save view gets the same bitmap together with the card currently held, so a saved
        // image matches what is on screen. The presenter calls this only after queryMyCardList has
        // stored the card.
        saveBusinessCardView.setData(bitmap, queryMyCardListResult);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void queryMyCardList(QueryMyCardListResult result) {
        this.queryMyCardListResult = result;

        //头像
        FrescoUtil.loadImage(mIvHead, result.getUserHead());
        String userName = result.getUserName();
        String userNameShare = SharedUtils.getUserName();
        // Falls back to the locally stored user name when the card has none.
        mTvName.setText(TextUtils.isEmpty(userName) ? userNameShare : userName);

        //公开的内容（0:公司 1:职务 2:手机号 4:当前地址）
        String publicInformation = result.getPublicInformation();
        // publicInformation is a set of digit flags tested with contains. For "0,2" the company
        // and phone show and the job is hidden. INVISIBLE keeps each row's space, so the layout
        // does not shift.
        String teamName = result.getTeamName();

        teamName = TextUtils.isEmpty(teamName) ? "" : result.getTeamName();
        mTvCompany.setText(teamName);
        //只要包含0 就可以
        if (publicInformation.contains("0")) {
            mTvCompany.setVisibility(View.VISIBLE);
        } else {
            mTvCompany.setVisibility(View.INVISIBLE);
        }
        //职位信息
        String employeeJob = result.getEmployeeJob();
        employeeJob = TextUtils.isEmpty(employeeJob) ? "" : result.getEmployeeJob();
        mTvJob.setText(employeeJob);
        //能包含1 就显示
        if (publicInformation.contains("1")) {
            mTvJob.setVisibility(View.VISIBLE);
        } else {
            mTvJob.setVisibility(View.INVISIBLE);
        }
        //手机号
        String userPhone = result.getUserPhone();
        // With an empty phone the text is cleared and the visibility stays as it was. Flag "2" is
        // consulted only when a phone exists.
        if (TextUtils.isEmpty(userPhone)) {
            mTvPhone.setText("");
        } else {
            mTvPhone.setText(userPhone);
            if (publicInformation.contains("2")) {
                mTvPhone.setVisibility(View.VISIBLE);
            } else {
                mTvPhone.setVisibility(View.INVISIBLE);
            }
        }

        //个人当前地址
        String teamSite = result.getTeamSite();

        // An empty address hides the whole address row regardless of flag "4".
        if (TextUtils.isEmpty(teamSite)) {
            mLayoutAddress.setVisibility(View.INVISIBLE);
            //设置一下默认数据
            mTvAddress.setText("");
        } else {
            mTvAddress.setText(teamSite);
            //地址
            if (publicInformation.contains("4")) {
                mLayoutAddress.setVisibility(View.VISIBLE);
            } else {
                mLayoutAddress.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 查询名片失败时，显示本地保存的用户信息
     */
    @Override
    public void queryMyCardListError() {

        // This path reads the locally saved profile and company name, and no publicInformation
        // flags are applied. queryMyCardListResult is not touched, so after a first failure the
        // edit, save and share actions stay inert.
        UserInfo userInfo = SharedUtils.getUserInfo();
        //头像
        FrescoUtil.loadImage(mIvHead, userInfo.getUserLogo());
        //姓名
        mTvName.setText(userInfo.getUserName());
        //职位
        String userJob = userInfo.getUserJob();
        // An empty job hides the row. A non-empty job only sets the text and leaves the visibility
        // unchanged.
        if (TextUtils.isEmpty(userJob)) {
            mTvJob.setVisibility(View.INVISIBLE);
        } else {
            mTvJob.setText(userJob);
        }
        //公司名称
        mTvCompany.setText(SharedUtils.getCompanyName());
        //手机号
        String phoneText = "手机：" + userInfo.getPhoneNum();
        mTvPhone.setText(phoneText);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the editor (code 8) reloads the card, and reloading also
        // regenerates the QR code.
        if (requestCode == 8) {
            if (resultCode == RESULT_OK) {
                //重新请求一次数据
                mPresenter.queryMyCardList();
            }
        }
    }

    /**
     * 描述：获取EventBus传来的数据
     *
     * @param eventBusMode
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        // Events other than BUSINESS_CARD_REFRESH_NUM are ignored, and a null payload leaves the
        // badge unchanged.
        if (eventBusMode == null) {
            return;
        }
        //接收到EventBus发出来的消息
        if (eventBusMode.getEventBusType() == EventBusType.BUSINESS_CARD_REFRESH_NUM) {
            // The payload is cast to Long, so this event type must carry a Long. The value updates
            // the badge by the same rule as initData and is passed on to the holder screen on the
            // next tap.
            Long aBoolean = (Long) eventBusMode.getMode();
            if (aBoolean == null) {
                return;
            }
            numBusinessCard = aBoolean;
            if (numBusinessCard != 0) {
                mTvDrag.setVisibility(View.VISIBLE);
                mTvDrag.setText(String.valueOf(numBusinessCard));
            } else {
                mTvDrag.setVisibility(View.GONE);
            }
        }
    }
}
