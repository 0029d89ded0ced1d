/*
 * Binds member rows for a field sign-in detail: the avatar is loaded with Fresco, and the row
 * shows the member's name, or 我 when the member is the logged-in user.
 */
package com.brarerix.oa.sign_in_field.sign_in_field_detail;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.sign_in_field.SignInFieldDetailVO;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 外勤详情-成员适配器
 */
public class SignInFieldDetailPersonAdapter extends BaseQuickAdapter<SignInFieldDetailVO.LegworkUserVO, BaseViewHolder> {
    public SignInFieldDetailPersonAdapter() {
        super(R.layout.oa_sign_in_field_item_detail_person);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignInFieldDetailVO.LegworkUserVO item) {
        SimpleDraweeView mImgHead = helper.getView(R.id.img_head);
        FrescoUtil.loadImage(mImgHead, item.getUserHeadImg());
        // getUserId() is joined with an empty string to make text, so a numeric id 42 becomes "42"
        // and can be compared with the stored id string.
        if (TextUtils.equals(SharedUtils.getUserId(), item.getUserId() + "")) {
            helper.setText(R.id.tv_name, "我");
        } else {
            helper.setText(R.id.tv_name, item.getUserName());
        }
    }
}
