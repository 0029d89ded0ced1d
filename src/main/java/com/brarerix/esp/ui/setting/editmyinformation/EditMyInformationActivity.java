/*
 * Edits one field of the current user's profile, chosen by the "title" extra: name, email or phone
 * through a text box, or gender through two tappable options. title is assigned only in
 * setTopBarTitle, and initView and initData both read it. Confirming builds a UserBaseInfoBean
 * holding the user id and that one field, and the presenter posts it. The callback copies the new
 * value into the stored UserInfo, posts an EDIT_MY_INFORMATION event and closes the screen. The
 * type field connects the two steps by telling the callback which field changed.
 */
package com.brarerix.esp.ui.setting.editmyinformation;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.UserBaseInfoBean;
import com.brarerix.base.model.UserInfo;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.ClearEditText;
import com.brarerix.common.join_team.SpaceFilter;
import com.brarerix.esp.R;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改信息
 * <pre>
 * 1.姓名
 * 2.性别
 * 3.电话
 * 4.邮箱
 * </pre>
 */
public class EditMyInformationActivity
    extends BaseMVPActivity<EditMyInformationContract.View, EditMyInformationPresenter>
    implements EditMyInformationContract.View, View.OnClickListener {

  private TextView  mTvTitle;
  private ClearEditText mEtContent;
  private String               title;
  private String               content;
  private LinearLayout         mLayoutEdit;
  private ImageView            mImgNan;
  private ImageView            mImgNv;
  private LinearLayout         mLlNan;
  private LinearLayout         mLlNv;
  private LinearLayout         mLayoutGender;
  private Integer              gender   = null; //0为女 1为男
  /**
   * upDateInfo sets this for the text fields, and the gender taps in onClick set it for gender.
   * updateUserInfoFeign reads it, and the starting value 0 matches none of its cases.
   */
  private int                  type     = 0; //1为编辑名称 2为编辑电话 3为编辑email 4为修改性别




  @Override protected String setTopBarTitle() {
    Intent intent = getIntent();
    title = intent.getStringExtra("title");
    content = intent.getStringExtra("content");
    if (TextUtils.isEmpty(title)) {
      // An empty or missing title becomes "". That matches no case in initData, and in upDateInfo
      // it falls to the default branch, which sets only gender.
      title = "";
    }
    return title;
  }

  @Override protected int getLayoutId() {
    return R.layout.app_activity_edit_my_informaiton;
  }

  @Override protected void initView() {
    // The confirm text is wired to this activity, and onClick handles it under the id
    // tv_top_right.
    getTopbarView().rightText("确定", this);
    mTvTitle = (TextView) findViewById(R.id.tv_title_c);
    mEtContent = (ClearEditText) findViewById(R.id.et_content);
    mLayoutEdit = (LinearLayout) findViewById(R.id.layout_edit);
    mImgNan = (ImageView) findViewById(R.id.img_nan);
    mLlNan = (LinearLayout) findViewById(R.id.ll_nan);
    mImgNv = (ImageView) findViewById(R.id.img_nv);
    mLlNv = (LinearLayout) findViewById(R.id.ll_nv);
    mLayoutGender = (LinearLayout) findViewById(R.id.layout_gender);
    // Only the name is held to Chinese characters; an email or a phone number could not be typed.
    if ("姓名".equals(title)) {
      mEtContent.setFilters(new InputFilter[] { new SpaceFilter(6) });
    }
  }

  /**
   * 修改信息
   */
  private void upDateInfo(String title, String text) {
    UserBaseInfoBean userBaseInfoBean = new UserBaseInfoBean();
    userBaseInfoBean.setId(SharedUtils.getUserId());

    switch (title) {
      case "姓名":
        // A name shorter than two characters is refused before any request is sent. For example,
        // "王" shows the toast and sends nothing.
        if (text.length() < 2) {
          ToastUtils.show("用户姓名格式不正确");
          return;
        }
        userBaseInfoBean.setUserName(text);
        type = 1;
        break;
      case "邮箱":
        userBaseInfoBean.setUserEmail(text);
        type = 3;
        break;
      case "电话":
        userBaseInfoBean.setUserPhone(text);
        type = 2;
        break;
      default:
        // Gender and any unmatched title send only the gender. type is not set here because it
        // comes from the taps in onClick.
        userBaseInfoBean.setUserGender(gender);
        break;
    }
    // The bean carries the user id plus one field, and its other fields are left unset.
    mPresenter.updateUserInfoFeign(title, userBaseInfoBean);
  }

  @Override protected void initData() {
    switch (title) {
      case "姓名":
      case "邮箱":
        mLayoutEdit.setVisibility(View.VISIBLE);
        mLayoutGender.setVisibility(View.GONE);
        // A null content extra shows an empty box.
        mEtContent.setText(content != null ? content : "");
        break;
      case "性别":
        mLayoutGender.setVisibility(View.VISIBLE);
        mLayoutEdit.setVisibility(View.GONE);
        if ("男".equals(content)) {
          mImgNan.setImageResource(R.drawable.ic_selector_sex_checked);
          mImgNv.setImageResource(R.drawable.ic_selector_sex_uncheck);
          gender = 1;
        } else {
          mImgNv.setImageResource(R.drawable.ic_selector_sex_checked);
          mImgNan.setImageResource(R.drawable.ic_selector_sex_uncheck);
          gender = 0;
        }
        break;
      case "电话":
        mLayoutEdit.setVisibility(View.VISIBLE);
        mLayoutGender.setVisibility(View.GONE);
        // The phone box is filled from the stored UserInfo, not from the content extra.
        String phoneNum = SharedUtils.getUserInfo().getPhoneNum();
        mEtContent.setText(phoneNum != null ? phoneNum : "");
        break;
      default:
          break;
    }
    mTvTitle.setText(title);
    // Puts the cursor after the prefilled text. A five-character name, for example, places it at
    // index 5.
    mEtContent.setSelection(mEtContent.getText().toString().length());
  }

  @Override protected void initListener() {
      mLlNan.setOnClickListener(this);
      mLlNv.setOnClickListener(this);
  }

  @Override
  public void updateUserInfoFeign(String title, Object object) {
    // The value is read again from the box, so what gets stored is the trimmed text at the time of
    // the callback.
    String s = mEtContent.getText().toString().trim();

    UserInfo userInfo = SharedUtils.getUserInfo();
    EventBusMode<String> eventBusMode =
        new EventBusMode<>(EventBusType.EDIT_MY_INFORMATION);
    // The event carries the screen title as tempStr and the new value as mode, so a receiver can
    // tell which field changed.
    eventBusMode.setTempStr(this.title);
    // Each case matches a type set by upDateInfo or onClick. Gender is written only after a tap
    // has set type to 4.
    switch (type) {
      case 1:
        userInfo.setUserName(s);
        eventBusMode.setMode(s);
        break;
      case 2:
        userInfo.setPhoneNum(s);
        eventBusMode.setMode(s);
        break;
      case 3:
        userInfo.setUserEmail(s);
        eventBusMode.setMode(s);
        break;
      case 4:
        userInfo.setUserGender(gender);
        // gender is unboxed here. Every tap sets it to 0 or 1 before type becomes 4.
        if (gender == 1) {
          eventBusMode.setMode("男");
        }else if (gender == 0){
          eventBusMode.setMode("女");
        }

        break;
    }

    // The info is saved before the event is posted, so a receiver that reads SharedUtils sees the
    // new value.
    SharedUtils.saveUserInfo(userInfo);

    EventBus.getDefault().post(eventBusMode);

    finish();
  }

  @Override public void onClick(View v) {
    switch ( v.getId()){
      case R.id.tv_top_right:
        // Text fields need non-empty trimmed input, so "   " is refused with a toast. Gender
        // always submits.
        if (!"性别".equals(title)){
          String s = mEtContent.getText().toString().trim();
          if (TextUtils.isEmpty(s)){
            ToastUtils.show("请填写内容");
          }else {
            upDateInfo(title,s);
          }
        }else {
          upDateInfo("性别", null);
        }
        break;
      case R.id.ll_nan:
        // Both taps set type to 4 so that the callback stores the gender. They also swap the icons
        // so that exactly one option shows as checked.
        type = 4;
        mImgNan.setImageResource(R.drawable.ic_selector_sex_checked);
        mImgNv.setImageResource(R.drawable.ic_selector_sex_uncheck);
        gender = 1;
        break;
      case R.id.ll_nv:
        mImgNv.setImageResource(R.drawable.ic_selector_sex_checked);
        mImgNan.setImageResource(R.drawable.ic_selector_sex_uncheck);
        gender = 0;
        type = 4;
        break;
        default:
            break;

    }
  }
}
