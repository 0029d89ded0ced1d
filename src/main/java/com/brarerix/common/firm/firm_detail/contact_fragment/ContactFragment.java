/*
 * Shows a firm's phone, website, email and address from a FirmDetailVO, each row paired with an
 * icon that becomes a blue, clickable action only when its value is non-empty. newInstance stores
 * the object in the arguments under "bean", initData reads it back and calls fillData to render
 * it, and setDetailVO can swap the object later. Icon clicks dial the phone, open the website,
 * copy the email to the clipboard, or open a location screen with the address and coordinates.
 * fillData needs the views found in initView, so it must not run before them.
 */
package com.brarerix.common.firm.firm_detail.contact_fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.firm.FirmDetailVO;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;

/**
 * 描述: 公司详情的联系方式。
 */
public class ContactFragment extends BaseMVPFragment implements View.OnClickListener {

    /**
     * Null until initData or setDetailVO runs. fillData replaces null with an empty FirmDetailVO,
     * so onClick and later getters never dereference null.
     */
    private FirmDetailVO mDetailVO;

    private ImageView mImgPhone;
    private TextView mTvPhone;
    private ImageView mImgNetUrl;
    private TextView mTvNetUrl;
    private ImageView mImgEmail;
    private TextView mTvEmail;
    private ImageView mImgAddress;
    private TextView mTvAddress;

    /**
     * Passes the object as a Serializable under "bean", the same key initData reads back.
     */
    public static ContactFragment newInstance(FirmDetailVO detailVO) {
        Bundle args = new Bundle();
        args.putSerializable("bean", detailVO);
        ContactFragment contactFragment = new ContactFragment();
        contactFragment.setArguments(args);
        return contactFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_firm_fragment_firm_detail_contact;
    }

    @Override
    protected void initView(View rootView) {
        mImgPhone = rootView.findViewById(R.id.img_phone);
        mTvPhone = rootView.findViewById(R.id.tv_phone);
        mImgNetUrl = rootView.findViewById(R.id.img_net_url);
        mTvNetUrl = rootView.findViewById(R.id.tv_net_url);
        mImgEmail = rootView.findViewById(R.id.img_email);
        mTvEmail = rootView.findViewById(R.id.tv_email);
        mImgAddress = rootView.findViewById(R.id.img_address);
        mTvAddress = rootView.findViewById(R.id.tv_address);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Missing arguments or a missing "bean" entry leave this null, and fillData then
        // substitutes an empty object.
        mDetailVO = (FirmDetailVO) (arguments != null ? arguments.getSerializable("bean") : null);
        fillData();
    }

    @Override
    protected void initListener() {
        // Only the icons take clicks, not the text views. fillData disables an icon whose value is
        // empty, so onClick only fires for rows that hold data.
        mImgPhone.setOnClickListener(this);
        mImgNetUrl.setOnClickListener(this);
        mImgEmail.setOnClickListener(this);
        mImgAddress.setOnClickListener(this);
    }

    /**
     * If isInit is not yet set, only the field is stored. Note that initData later overwrites it
     * with the value from the arguments.
     */
    public void setDetailVO(FirmDetailVO detailVO) {
        mDetailVO = detailVO;
        if (isInit) {
            fillData();
        }
    }

    /**
     * All four rows follow one rule. Non-empty text shows the value, the blue icon and an enabled
     * button. Null or "" (TextUtils.isEmpty treats both alike) clears the text, shows the plain
     * icon and disables the button.
     */
    private void fillData() {
        if (mDetailVO == null) mDetailVO = new FirmDetailVO();

        if (!TextUtils.isEmpty(mDetailVO.getContactPhone())) {
            mTvPhone.setText(mDetailVO.getContactPhone());
            mImgPhone.setImageResource(R.drawable.common_firm_ic_detail_contact_phone_blue);
            mImgPhone.setEnabled(true);
        } else {
            mTvPhone.setText("");
            mImgPhone.setImageResource(R.drawable.common_firm_ic_detail_contact_phone);
            mImgPhone.setEnabled(false);
        }

        // getOfficialAddress feeds the website row, and onClick parses this same value as a URI.
        if (!TextUtils.isEmpty(mDetailVO.getOfficialAddress())) {
            mTvNetUrl.setText(mDetailVO.getOfficialAddress());
            mImgNetUrl.setImageResource(R.drawable.common_firm_ic_detail_contact_net_url_blue);
            mImgNetUrl.setEnabled(true);
        } else {
            mTvNetUrl.setText("");
            mImgNetUrl.setImageResource(R.drawable.common_firm_ic_detail_contact_net_url);
            mImgNetUrl.setEnabled(false);
        }

        if (!TextUtils.isEmpty(mDetailVO.getEmail())) {
            mTvEmail.setText(mDetailVO.getEmail());
            mImgEmail.setImageResource(R.drawable.common_firm_ic_detail_contact_email_blue);
            mImgEmail.setEnabled(true);
        } else {
            mTvEmail.setText("");
            mImgEmail.setImageResource(R.drawable.common_firm_ic_detail_contact_email);
            mImgEmail.setEnabled(false);
        }

        if (!TextUtils.isEmpty(mDetailVO.getDetailedAddress())) {
            mTvAddress.setText(mDetailVO.getDetailedAddress());
            mImgAddress.setImageResource(R.drawable.common_firm_ic_detail_contact_address_blue);
            mImgAddress.setEnabled(true);
        } else {
            mTvAddress.setText("");
            mImgAddress.setImageResource(R.drawable.common_firm_ic_detail_contact_address);
            mImgAddress.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by comparing the clicked id with the ids of the four bound icons.
        int vId = v.getId();
        if (vId == mImgPhone.getId()) {
            AppUtils.callPhone(getContext(), mDetailVO.getContactPhone());
        } else if (vId == mImgNetUrl.getId()) {
            try {
                Intent intent = new Intent();
                // Uri.parse does no validation. A value without a scheme gives an intent that no
                // app may handle, and the ActivityNotFoundException this raises lands in the catch
                // and shows the URL-error toast.
                intent.setData(Uri.parse(mDetailVO.getOfficialAddress()));
                intent.setAction("android.intent.action.VIEW");
                startActivity(intent);
            } catch (Exception e) {
                ToastUtils.show("网址错误");
            }
        } else if (vId == mImgEmail.getId()) {
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip has a null label and holds only the email text. It replaces whatever was on
            // the primary clipboard.
            ClipData mClipData = ClipData.newPlainText(null, mDetailVO.getEmail());
            cm.setPrimaryClip(mClipData);
            ToastUtils.show("复制成功");
        } else if (vId == mImgAddress.getId()) {
            try {
                Intent intent = new Intent();
                intent.putExtra("flag", false);
                intent.putExtra("address", mDetailVO.getDetailedAddress());
                // Lat is read from getLatY and Lng from getLatX. A null or non-numeric value makes
                // parseDouble throw, and the catch then skips navigation and shows a toast.
                intent.putExtra("Lat", Double.parseDouble(mDetailVO.getLatY()));
                intent.putExtra("Lng", Double.parseDouble(mDetailVO.getLatX()));
                // Uses the base class's two-argument startActivity, with the target supplied by
                // ModuleSelect.toLocationActivity().
                startActivity(intent, ModuleSelect.toLocationActivity());
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show("地址错误");
            }
        }
    }
}
