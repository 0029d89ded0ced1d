/*
 * Binds stored UserInfo records into the login screen's list of past accounts, showing only each
 * record's phone number. Taps are handled by the listener that LoginActivity attaches.
 */
package com.brarerix.common.login.login;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.UserInfo;
import com.brarerix.common.R;

import java.util.List;

public class UserRecordAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public UserRecordAdapter(int layoutResId, List<UserInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        helper.setText(R.id.common_item_user_record_phoneNum, item.getPhoneNum());
    }
}
