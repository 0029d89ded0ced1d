/*
 * Adds a CreateFragment into rl_container in initData, under the title for firms the user created.
 * Tapping the add image starts AddFirmActivity for a result, with intent_flag 0 and request code
 * 0. The activity implements the fragment's CallBackDelete interface, but with an empty body.
 */
package com.brarerix.common.firm.firm_created;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brarerix.common.R;
import com.brarerix.common.firm.firm_add.AddFirmActivity;
import com.brarerix.common.firm.firm_my.create_fragment.CreateFragment;
import com.brarerix.mvp.BaseMVPActivity;

/**
 * 我创建的伙伴 界面
 */
public class FirmCreatedActivity extends BaseMVPActivity<FirmCreatedConstract.View, FirmCreatedPresenter>
        implements FirmCreatedConstract.View, CreateFragment.CallBackDelete, View.OnClickListener {

    private RelativeLayout mContainerRl;
    private ImageView mAddImage;

    @Override
    protected int getLayoutId() {
        return R.layout.common_firm_activity_firm_created;
    }

    @Override
    protected void initView() {
        mContainerRl = findViewById(R.id.rl_container);
        mAddImage = findViewById(R.id.include_createImageView);
    }

    @Override
    protected void initData() {
        //1.创建fragment
        CreateFragment createFragment = new CreateFragment();
        //2.获取fragment事务管理并添加fragment
        getSupportFragmentManager().beginTransaction().add(R.id.rl_container, createFragment).commit();
    }

    @Override
    protected void initListener() {
        mAddImage.setOnClickListener(this);
    }


    /**
     * The body is empty, so a delete reported through CreateFragment.CallBackDelete does nothing
     * in this activity.
     */
    @Override
    public void onDeleteClick(String id) {
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == mAddImage.getId()) {
            //新建伙伴
            Intent intent = new Intent();
            intent.putExtra("intent_flag", 0);
            // Uses the base activity's overload that takes the target class together with the
            // extras intent and the request code.
            startActivityForResult(intent, AddFirmActivity.class, 0);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "我创建的";
    }
}
