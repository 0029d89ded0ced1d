/*
 * Creates or edits a single common phrase. An "id" intent extra switches to edit mode and prefills
 * the text from the "content" extra. The top-bar save button checks the trimmed text and hands a
 * DTO to the presenter, and on success the activity returns RESULT_OK and finishes.
 */
package com.belmetec.esp.blow_whistle.common_language.common_language_create;

import android.text.TextUtils;
import android.widget.EditText;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.request.CommonLanguageCreateDTO;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

public class CommonLanguageCreateActivity extends BaseMVPActivity<CommonLanguageCreateContract.View, CommonLanguageCreatePresenter> implements CommonLanguageCreateContract.View {

    private EditText mEtText;

    /**
     * Null or empty when creating a phrase; it is copied unchanged into the DTO so the presenter
     * can tell a create from an edit.
     */
    private String mId;

    @Override
    protected void initView() {
        mEtText = findViewById(R.id.et_text);
    }

    @Override
    protected void initData() {
        mId = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(mId)) {
            getTopbarView().title("编辑常用语");
            mEtText.setText(getIntent().getStringExtra("content"));
        } else {
            getTopbarView().title("新增常用语");
        }
    }

    @Override
    protected void initListener() {
        getTopbarView().rightText("保存", v -> request());
    }

    private void request() {
        // Whitespace-only input counts as empty, and the trimmed text is also what gets saved.
        if (TextUtils.isEmpty(mEtText.getText().toString().trim())) {
            ToastUtils.show("请填写常用语");
            return;
        }

        CommonLanguageCreateDTO dto = new CommonLanguageCreateDTO();
        dto.setId(mId);
        dto.setPhraseName(mEtText.getText().toString().trim());
        mPresenter.request(dto);
    }

    @Override
    protected String setTopBarTitle() {
        return "新增常用语";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_common_language_create;
    }

    @Override
    public void requestSuccess() {
        ToastNewUtils.show("保存成功");
        // RESULT_OK tells the launching screen that a save took place.
        setResult(RESULT_OK);
        finish();
    }
}
