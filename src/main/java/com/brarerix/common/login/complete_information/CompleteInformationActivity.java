/*
 * Collects an avatar, name, gender and birthday after registration and submits them through the
 * presenter. Picking a photo stores its local path in imgFilePath. The Next button runs next(),
 * which validates the form and asks the presenter to upload the image. The presenter then calls
 * back uploadFileSuccess, which sends the profile request with the returned key. Leaving early, by
 * the back key or the top-bar buttons, goes through Utils.checkUserInfo and then starts the
 * activity chosen by ModuleSelect in a cleared task.
 */
package com.brarerix.common.login.complete_information;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brarerix.ModuleSelect;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.login.OnCheckUserInfoListener;
import com.brarerix.common.login.Utils;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class CompleteInformationActivity extends BaseMVPActivity<CompleteInformationContract.View, CompleteInformationPresenter>
        implements CompleteInformationContract.View, View.OnClickListener,
        BaseMVPActivity.OnPicturesSelectListener, DateSelectUtils.OnSelectDateListener {

    private SimpleDraweeView mImgHead;
    private EditText mEtName;
    private RadioButton mRbMan;
    private RadioButton mRbWoman;
    private RadioGroup mRg;
    private NoDoubleClickTextView mTvBirth;
    private NoDoubleClickButton mBtnNext;

    /**
     * Local path of the chosen avatar, set only by onSelect(List); it stays null until a photo is
     * picked, and next() refuses to continue while it is empty.
     */
    private String imgFilePath;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_complete_infomation;
    }

    @Override
    protected String setTopBarTitle() {
        return BaseUtils.getResString(R.string.common_complete_information);
    }

    @Override
    protected void initView() {
        mImgHead = findViewById(R.id.img_head);
        mEtName = findViewById(R.id.et_name);
        mRbMan = findViewById(R.id.rb_man);
        mRbWoman = findViewById(R.id.rb_woman);
        mRg = findViewById(R.id.rg);
        mTvBirth = findViewById(R.id.tv_birth_select);
        mBtnNext = findViewById(R.id.btn_next);
    }

    @Override
    protected void initData() {
        BaseUtils.rxPermissions(this);
        // The birthday text is pre-filled with the current time, so getBirthDay() is never empty
        // at start and typing a name alone is enough to enable Next.
        mTvBirth.setText(DateSelectUtils.getCurrentTime());
    }

    @Override
    protected void initListener() {
        mImgHead.setOnClickListener(this);
        mTvBirth.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);

        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled only when both the name and the birthday text are non-empty;
                // onSelect(String) applies the same rule, so whichever field changes last decides
                // the state.
                if (s.length() > 0 && getBirthDay().length() > 0) {
                    mBtnNext.setEnabled(true);
                } else {
                    mBtnNext.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The top-bar ids are compared by resource id because those views are not fields here; the
        // left one asks for confirmation first, while the right one leaves immediately without a
        // dialog.
        if (v.getId() == R.id.img_top_left) {
            showWarningDialog();
        } else if (v.getId() == mImgHead.getId()) {
            selectSinglePhoto(true, this);
        } else if (v.getId() == mTvBirth.getId()) {
            closeKeyboard();
            // The date pattern must stay the same as the "yyyy-MM-dd" pattern the presenter passes
            // to timeToStamp, or the birthday will not parse.
            DateSelectUtils.selectDate(this, false, "yyyy-MM-dd", this);
        } else if (v.getId() == R.id.tv_top_right) {
            jump2MyInfoActivity();
        } else if (v.getId() == mBtnNext.getId()) {
            next();
        }
    }

    /**
     * The checks run in a fixed order: avatar, then name, then gender, then the name-character
     * check, and each failure shows one toast and stops. Passing them all only starts the upload;
     * the profile itself is sent later, in uploadFileSuccess.
     */
    private void next() {
        if (TextUtils.isEmpty(imgFilePath)) {
            ToastUtils.show("请选择头像");
        } else if (TextUtils.isEmpty(mEtName.getText())) {
            ToastUtils.show("请输入姓名");
            mEtName.requestFocus();
        } else if (mRg.getCheckedRadioButtonId() == mRbMan.getId()
                || mRg.getCheckedRadioButtonId() == mRbWoman.getId()) {
            if (!BaseUtils.isChinese(getName())) {
                ToastUtils.show("姓名允许最多输入6个汉字，除汉字外不可输入其他字符");
            } else {
                mPresenter.uploadHeadFile(imgFilePath);
            }
        } else {
            ToastUtils.show("请选择性别");
        }
    }

    @Override
    public void uploadFileSuccess(String key) {
        mPresenter.requestCompleteInfo(getName(), getSex(), getBirthDay(), key);
    }

    @Override
    public void onSelect(List<LocalMedia> list) {
        // An empty selection keeps the previous photo, and only the first item of a multi-item
        // list is used.
        if (list.size() > 0) {
            String imagePath = BaseUtils.getImgPath(list.get(0));
            imgFilePath = imagePath;
            FrescoUtil.loadLocalImage(mImgHead, imagePath);
        }
    }

    @Override
    public void onSelect(String time) {
        mTvBirth.setText(time);
        // getName() trims the text, so a name made only of spaces still leaves Next disabled.
        if (getName().length() > 0) {
            mBtnNext.setEnabled(true);
        } else {
            mBtnNext.setEnabled(false);
        }
    }

    private String getName() {
        return mEtName.getText().toString().trim();
    }

    private int getSex() {
        // The result is 1 for the man button and 0 otherwise; next() only reaches the upload when
        // one of the two buttons is checked, so 0 then means woman.
        int sex = 0;
        if (mRg.getCheckedRadioButtonId() == mRbMan.getId()) {
            sex = 1;
        }
        return sex;
    }

    private String getBirthDay() {
        return mTvBirth.getText().toString();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity is not finished by default and the
        // user must confirm through the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showWarningDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void showWarningDialog() {
        DialogUtils.showWarningDialog(this, "确定要放弃完善资料?", "返回", new WarnDialog.OnCancelClickListener() {
            @Override
            public void onLeftClick() {
                // Only the left button leaves; the right button's handler is empty, so choosing it
                // keeps the user on this screen.
                jump2MyInfoActivity();
            }
        }, "继续完善", new WarnDialog.OnSureClickListener() {
            @Override
            public void onRightClick() {

            }
        });
    }

    private void jump2MyInfoActivity() {
        // Navigation happens only in onSuccess, so if the check does not succeed the user stays on
        // this screen; the clear-task flag removes this screen from the back stack.
        Utils.checkUserInfo(getNetTag(), new OnCheckUserInfoListener() {
            @Override
            public void onSuccess() {
                try {
                    Intent intent = new Intent(CompleteInformationActivity.this, ModuleSelect.selectMyInfoActivity());
                    intent.putExtra("is_register", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseUtils.deletePic(this);
    }
}
