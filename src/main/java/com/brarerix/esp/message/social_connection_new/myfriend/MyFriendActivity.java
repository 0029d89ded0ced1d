/*
 * Hosts MyFriendFragment in frame_layout and configures it from the launching intent before adding
 * it. With flag 0 the search box is hidden. With flag 1 the fragment becomes a share picker: it
 * gets share data from the "bean" extra, its listener closes this activity, and the search box
 * feeds typed text to it. Any other flag value skips both branches.
 */
package com.brarerix.esp.message.social_connection_new.myfriend;

import android.view.View;

import com.brarerix.base.model.WebViewShareBean;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.common.address.address_book_new.myfriend.MyFriendFragment;
import com.brarerix.common.model.firm.FirmChildWebViewShareBean;
import com.brarerix.esp.R;
import com.brarerix.mvp.BaseMVPActivity;

public class MyFriendActivity extends BaseMVPActivity<MyFriendConstract.View, MyFriendPresenter> implements
		MyFriendConstract.View {

	private BaseEditTextCanClear mBaseEditText;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_friend;
	}

	@Override
	protected String setTopBarTitle() {
		return "好友";
	}

	@Override
	protected void initView() {
		mBaseEditText = findViewById(R.id.base_edit_text);
	}

	private MyFriendFragment mFriendFragment;

	@Override
	protected void initData() {
		// Both extras default to 0 when absent, so a plain launch shows the friend list without
		// search.
		int flag = getIntent().getIntExtra("flag",0);
		int type = getIntent().getIntExtra("type",0);
		mFriendFragment = new MyFriendFragment();
		if(flag == 0){
			mBaseEditText.setVisibility(View.GONE);
		}else if(flag == 1){
			mFriendFragment.setIntentFlag(1);
			mFriendFragment.setListener(() -> {
                MyFriendActivity.this.finish();
            });

			// The type extra must match the class stored under "bean", otherwise the cast throws
			// ClassCastException. Type 0 expects FirmChildWebViewShareBean, and any other value
			// expects WebViewShareBean.
			if(type == 0){
				FirmChildWebViewShareBean shareDataBean = (FirmChildWebViewShareBean) getIntent().getSerializableExtra("bean");
				mFriendFragment.setShareData(shareDataBean.getUrl(),
						shareDataBean.getTitle(),
						shareDataBean.getContent(), shareDataBean.getLogo());
			}else {
				WebViewShareBean shareDataBean = (WebViewShareBean) getIntent().getSerializableExtra("bean");
				mFriendFragment.setShareData(shareDataBean.getUrl(),
						shareDataBean.getTitle(),
						shareDataBean.getContent(), shareDataBean.getLogo());
			}


			mBaseEditText.setVisibility(View.VISIBLE);
			mBaseEditText.hintText("输入姓名搜索好友").setOnEtContentListener(content -> {
                // The fragment field is assigned before this listener exists, so the null check
                // only matters if the field is later cleared.
                if (mFriendFragment != null) {
                    mFriendFragment.setSearchContent(content);
                }
            });

		}
		// The fragment is added only after its flag, listener and share data are set, so it starts
		// already configured.
		getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, mFriendFragment).commit();
	}

	@Override
	protected void initListener() {

	}
}
