/*
 * Edits which parts of the user's business card are shown publicly. It receives the current card
 * as a parcelable "bean", then fills a preview block and an editing block and builds four toggles
 * whose checked states decide which preview fields are visible. The team picker (request code 3)
 * and the avatar screen (request code 4) return their results through onActivityResult, and typing
 * in the address field is mirrored into the preview. The complete button builds an
 * UpdateCardDataRequest from the stored card, the edited fields and the toggles, and the
 * presenter's success callback closes the screen with RESULT_OK.
 */
package com.brarerix.common.business_card.edit_my_business_card;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.business_card.adapter.EditMyBusinessCardTypeAdapter;
import com.brarerix.common.business_card.choose_team.ChooseCompanyActivity;
import com.brarerix.common.business_card.personal_avatar.PersonalAvatarActivity;
import com.brarerix.common.model.EditMyBusinessCardTypeModel;
import com.brarerix.common.model.request.UpdateCardDataRequest;
import com.brarerix.common.model.result.ChooseTeamResult;
import com.brarerix.common.model.result.QueryMyCardListResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EditMyBusinessCardActivity extends BaseMVPActivity<EditMyBusinessCardContract.View, EditMyBusinessCardPresenter> implements EditMyBusinessCardContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, TextWatcher, Comparator<String> {

    /**
     * Holds the card passed in at launch. setData stores it, the team picker overwrites its team
     * fields, and the complete button reads from it, so saving requires that a card was passed.
     */
    private QueryMyCardListResult queryMyCardListResult;
    private TextView mTvName;
    private TextView mTvJob;
    private SimpleDraweeView mIvHead;
    private TextView mTvCompany;
    private TextView mTvPhone;
    private TextView mTvName2;
    private NoDoubleClickTextView mTvPleaseSelectACompany;
    private TextView mTvJob2;
    private EditText mTvAddress;
    private NoDoubleClickButton mBtnComplete;
    private EditMyBusinessCardTypeAdapter typeAdapter;
    /**
     * Avatar URL shown in the head view. It is sent to the avatar screen and replaced by any
     * non-empty URL that screen returns.
     */
    private String headUrl;
    /**
     * Label that is shown and hidden together with the team address preview.
     */
    private TextView mTv2;
    private TextView mTvTeamAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_edit_my_business_card;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.common_edit_business_card);
    }

    @Override
    protected void initView() {
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvJob = (TextView) findViewById(R.id.tv_job);
        mIvHead = (SimpleDraweeView) findViewById(R.id.iv_head);
        mTvCompany = (TextView) findViewById(R.id.tv_company);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        mTvName2 = (TextView) findViewById(R.id.tv_name2);
        mTvPleaseSelectACompany = (NoDoubleClickTextView) findViewById(R.id.tv_please_select_a_company);
        mTvJob2 = (TextView) findViewById(R.id.tv_job2);
        mTvAddress = (EditText) findViewById(R.id.tv_address);
        mBtnComplete = findViewById(R.id.btn_complete);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal row that holds the four visibility toggles.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mTv2 = (TextView) findViewById(R.id.tv_2);
        mTvTeamAddress = (TextView) findViewById(R.id.tv_team_address);

        mRecyclerView.setAdapter(typeAdapter = new EditMyBusinessCardTypeAdapter());
    }

    @Override
    protected void initData() {
        SoftHideKeyBoardUtil.assistActivity(this);
        Intent intent = getIntent();
        // With no intent or no bean the fields stay blank and queryMyCardListResult stays null.
        if (intent == null) {
            return;
        }
        QueryMyCardListResult bean = intent.getParcelableExtra("bean");
        if (bean != null) {
            setData(bean);
        }
    }

    /**
     * Fills both blocks from the card and creates one toggle per public field, in the fixed order
     * company, job, phone, address. Each field's visibility depends on whether publicInformation
     * contains its code: 0 company, 1 job, 2 phone, 4 address. For example, "[0,2,]" shows company
     * and phone and hides job and address.
     */
    private void setData(QueryMyCardListResult queryMyCardListResult) {
        this.queryMyCardListResult = queryMyCardListResult;
        List<EditMyBusinessCardTypeModel> list = new ArrayList<>();

        headUrl = queryMyCardListResult.getUserHead();
        FrescoUtil.loadImage(mIvHead, headUrl);
        String userName = queryMyCardListResult.getUserName();
        String cacheUserName = SharedUtils.getUserName();
        // Falls back to the name cached for the logged-in user when the card has no name.
        if (TextUtils.isEmpty(userName)) {
            mTvName.setText(cacheUserName);
            mTvName2.setText(cacheUserName);
        } else {
            mTvName.setText(userName);
            mTvName2.setText(userName);
        }

        String publicInformation = queryMyCardListResult.getPublicInformation();

        String teamName = queryMyCardListResult.getTeamName();
        // An empty team shows the no-information placeholder in the editing block and leaves the
        // company preview's visibility as it was. The toggle is still built from the code.
        if (TextUtils.isEmpty(teamName)) {
            mTvCompany.setText("");
            mTvPleaseSelectACompany.setText(getString(R.string.common_no_information));
        } else {
            mTvCompany.setText(teamName);
            mTvPleaseSelectACompany.setText(teamName);
            if (publicInformation.contains("0")) {
                mTvCompany.setVisibility(View.VISIBLE);
            } else {
                mTvCompany.setVisibility(View.INVISIBLE);
            }
        }
        // This toggle sits at index 0; onItemClick and the save encoding both depend on that
        // position.
        list.add(new EditMyBusinessCardTypeModel(getString(R.string.common_company), publicInformation.contains("0")));

        String employeeJob = queryMyCardListResult.getEmployeeJob();
        if (TextUtils.isEmpty(employeeJob)) {
            mTvJob.setText("");
            mTvJob2.setText(getString(R.string.common_no_information));
        } else {
            mTvJob.setText(employeeJob);
            mTvJob2.setText(employeeJob);
            if (publicInformation.contains("1")) {
                mTvJob.setVisibility(View.VISIBLE);
            } else {
                mTvJob.setVisibility(View.INVISIBLE);
            }
        }
        list.add(new EditMyBusinessCardTypeModel(getString(R.string.common_address_person_position), publicInformation.contains("1")));

        String userPhone = queryMyCardListResult.getUserPhone();
        // With no phone number the preview text is cleared and its visibility is left unchanged. A
        // non-empty number gets a label prefix.
        if (TextUtils.isEmpty(userPhone)) {
            mTvPhone.setText("");
        } else {
            String phone = "手机：" + userPhone;
            mTvPhone.setText(phone);
            if (publicInformation.contains("2")) {
                mTvPhone.setVisibility(View.VISIBLE);
            } else {
                mTvPhone.setVisibility(View.INVISIBLE);
            }
        }
        list.add(new EditMyBusinessCardTypeModel(getString(R.string.common_phone), publicInformation.contains("2")));

        String teamSite = queryMyCardListResult.getTeamSite();
        // An empty team site hides the address label and clears the address texts but does not
        // hide the address preview itself.
        if (TextUtils.isEmpty(teamSite)) {
            mTv2.setVisibility(View.INVISIBLE);
            mTvTeamAddress.setText("");
            mTvAddress.setText("");
        } else {
            mTvTeamAddress.setText(teamSite);
            mTvAddress.setText(teamSite);
            if (publicInformation.contains("4")) {
                mTvTeamAddress.setVisibility(View.VISIBLE);
                mTv2.setVisibility(View.VISIBLE);
            } else {
                mTvTeamAddress.setVisibility(View.INVISIBLE);
                mTv2.setVisibility(View.INVISIBLE);
            }
        }
        list.add(new EditMyBusinessCardTypeModel(getString(R.string.common_address), publicInformation.contains("4")));
        // The order of this list fixes positions 0 to 3, which onItemClick, the index-3 check in
        // onActivityResult and the save encoding all rely on.
        typeAdapter.setNewData(list);
    }

    @Override
    protected void initListener() {
        mIvHead.setOnClickListener(this);
        mTvPleaseSelectACompany.setOnClickListener(this);
        mBtnComplete.setOnClickListener(this);
        typeAdapter.setOnItemClickListener(this);
        mTvAddress.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mTvPleaseSelectACompany.getId()) {
            // Request code 3 returns a team, which onActivityResult handles.
            startActivityForResult(ChooseCompanyActivity.class, 3);
        } else if (id == mBtnComplete.getId()) {
            // Name, mail, phone and team come from the stored card, where the team may have been
            // replaced by the picker. Site and job come from the on-screen fields, so a typed
            // address is what gets saved. createBy and userId both take the logged-in id, which
            // must parse as a number.
            UpdateCardDataRequest request = new UpdateCardDataRequest();
            request.setId(queryMyCardListResult.getId());
            Long userId = Long.valueOf(SharedUtils.getUserId());
            request.setCreateBy(userId);
            request.setUserId(userId);
            request.setUserName(queryMyCardListResult.getUserName());
            request.setUserMail(queryMyCardListResult.getUserMail());
            request.setUserPhone(queryMyCardListResult.getUserPhone());
            request.setTeamId(queryMyCardListResult.getTeamId());
            request.setTeamName(queryMyCardListResult.getTeamName());

            request.setTeamSite(mTvAddress.getText().toString().trim());
            // Job is read from the preview text, which is filled from the card or from the picked
            // team.
            request.setEmployeeJob(mTvJob.getText().toString());

            // Codes of the fields shown publicly on the card
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("[");

            List<EditMyBusinessCardTypeModel> list = typeAdapter.getData();

            if (list.get(0).isChecked()) {
                stringBuilder.append("0").append(",");
            }
            if (list.get(1).isChecked()) {
                stringBuilder.append("1").append(",");
            }
            if (list.get(2).isChecked()) {
                stringBuilder.append("2").append(",");
            }
            // Position 3 is encoded as 4, not 3, to match the code setData reads for the address.
            // With company and phone checked the result is "[0,2,]", and with nothing checked it
            // is "[]". The contains checks in setData read this back, so the trailing comma does
            // not affect them.
            if (list.get(3).isChecked()) {
                stringBuilder.append("4").append(",");
            }
            stringBuilder.append("]");
            String publicInformation = stringBuilder.toString();
            request.setPublicInformation(publicInformation);
            request.setQrCode("");
            mPresenter.updateCardData(request);
        } else if (id == mIvHead.getId()) {
            Intent intent = new Intent();
            // The current avatar URL is sent under "headUrl", and the avatar screen returns the
            // new one under the same key with request code 4.
            intent.putExtra("headUrl", headUrl);
            startActivityForResult(intent, PersonalAvatarActivity.class, 4);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the screen as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case 3:
                // Copying the picked team's id, name and site into the stored card makes the save
                // request carry the new team.
                ChooseTeamResult scan = (ChooseTeamResult) data.getSerializableExtra("bean");
                String name = scan.getTeamName();
                mTvCompany.setText(name);
                mTvPleaseSelectACompany.setText(name);

                queryMyCardListResult.setTeamId(scan.getTeamId());
                queryMyCardListResult.setTeamName(name);
                queryMyCardListResult.setTeamSite(scan.getTeamSite());

                // The picked team's site replaces both the editable address and its preview.
                // Visibility follows the address toggle at index 3 rather than the card's original
                // codes. With no site, the label is hidden and both texts are cleared.
                String teamSite = scan.getTeamSite();
                if (TextUtils.isEmpty(teamSite)) {
                    mTv2.setVisibility(View.INVISIBLE);
                    mTvAddress.setText("");
                    mTvTeamAddress.setText("");
                } else {
                    boolean addressPublic = typeAdapter.getData().get(3).isChecked();
                    setTextViewState(addressPublic, mTv2);
                    setTextViewState(addressPublic, mTvTeamAddress);
                    mTvAddress.setText(teamSite);
                    mTvTeamAddress.setText(teamSite);
                }
                // A picked team with no job clears the job preview and shows the placeholder in
                // the editing block, so a save after that sends an empty job.
                String employeeJob = "";
                if (!TextUtils.isEmpty(scan.getEmployeeJob())) {
                    employeeJob = scan.getEmployeeJob();
                }
                mTvJob.setText(employeeJob);
                if (TextUtils.isEmpty(employeeJob)) {
                    mTvJob2.setText(getString(R.string.common_no_information));
                } else {
                    mTvJob2.setText(employeeJob);
                }
                break;
            case 4:
                // Only a non-empty URL replaces the avatar. The local variable shadows the field,
                // which is why the field is set through this.headUrl, so a later visit to the
                // avatar screen starts from the new URL.
                String headUrl = data.getStringExtra("headUrl");
                if (!TextUtils.isEmpty(headUrl)) {
                    this.headUrl = headUrl;
                    FrescoUtil.loadImage(mIvHead, headUrl);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        EditMyBusinessCardTypeModel item = typeAdapter.getData().get(position);
        item.setChecked(!item.isChecked());
        typeAdapter.notifyItemChanged(position);
        boolean checked = item.isChecked();
        switch (position) {
            case 0:
                setTextViewState(checked, mTvCompany);
                break;
            case 1:
                setTextViewState(checked, mTvJob);
                break;
            case 2:
                setTextViewState(checked, mTvPhone);
                break;
            case 3:
                setTextViewState(checked, mTvTeamAddress);
                setTextViewState(checked, mTv2);
                break;
            default:
                break;
        }
    }

    /**
     * INVISIBLE is used rather than GONE, so hidden fields keep their space and the preview layout
     * does not shift.
     */
    private void setTextViewState(boolean visible, TextView textView) {
        if (visible) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void updateCardData() {
        ToastUtils.show("编辑完成");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = mTvAddress.getText().toString().trim();
        mTvTeamAddress.setText(text);
    }

    @Override
    public int compare(String o1, String o2) {
        int o1Int = Integer.parseInt(o1.trim());
        int o2Int = Integer.parseInt(o2.trim());
        return Math.max(o1Int, o2Int);
    }
}
