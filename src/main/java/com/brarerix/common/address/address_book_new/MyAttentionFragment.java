/*
 * Attention page fragment that only supplies its layout; its view, listener and data setup hooks
 * are empty, so it shows the layout as is.
 */
package com.brarerix.common.address.address_book_new;

import android.os.Bundle;
import android.view.View;

import com.brarerix.common.R;
import com.brarerix.mvp.BaseMVPFragment;

/**
 * @describe 我的关注
 */
public class MyAttentionFragment extends BaseMVPFragment{

    @Override
    protected int getLayoutId() {
        return R.layout.common_fragment_my_attention;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
