/*
 * Shows a help screen with two tabs, one for videos and one for an operation manual, each backed
 * by a fragment that stays added to the screen. On initData it builds the tabs and fragments first
 * and then asks the presenter for the help list. The success callback hands the video part to the
 * first fragment and the html part to the second. The list indices, the tab positions and the
 * casts in the callback must all keep the same order.
 */
package com.belmetec.esp.help;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.belmetec.esp.R;
import com.belmetec.esp.model.request.HelpVideoListDTO;
import com.belmetec.esp.model.result.HelpVideoListVO;
import com.brarerix.base.model.TabEntity;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseMVPActivity<HelpVideoContract.View, HelpVideoPresenter> implements HelpVideoContract.View {

    private CommonTabLayout mTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities;
    private FragmentManager mFragmentManager;
    private List<Fragment> fragmentList;
    private String mUrl;


    @Override
    public void getBundle() {
        super.getBundle();
        // Reads the "url" extra from the launching Intent.
        mUrl = getIntent().getStringExtra("url");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_help_new;
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.tabLayout);
    }


    @Override
    protected void initData() {
        // Builds the tabs before requesting, so fragmentList already exists when
        // requestListSuccess dereferences it.
        initTabLayout();
        requestList();


    }

    private void initTabLayout() {
        mFragmentManager = getSupportFragmentManager();
        fragmentList = new ArrayList<>();
        fragmentList.add(new HelpVideoFragment());
        fragmentList.add(new OperationManualFragment());
        // Adds both fragments, hides both, then shows the first in a single transaction. Both stay
        // attached, so switching tabs only toggles visibility and keeps each fragment's state
        // instead of recreating it.
        mFragmentManager.beginTransaction()
                .add(R.id.fl_content, fragmentList.get(0))
                .add(R.id.fl_content, fragmentList.get(1))
                .hide(fragmentList.get(0))
                .hide(fragmentList.get(1))
                .show(fragmentList.get(0))
                .commit();


        // Two tab entries, matching fragmentList index 0 (video) and index 1 (manual).
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("视频", 0, 0));
        mTabEntities.add(new TabEntity("操作手册", 0, 0));


        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Hides both fragments, then shows the one at the tapped position, 0 or 1. A third
                // tab without a third fragment would throw IndexOutOfBoundsException here.
                mFragmentManager.beginTransaction()
                        .hide(fragmentList.get(0))
                        .hide(fragmentList.get(1))
                        .show(fragmentList.get(position))
                        .commit();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void requestList() {
        // Sends a new DTO with no fields set, so the request uses whatever defaults the DTO
        // carries.
        HelpVideoListDTO dto = new HelpVideoListDTO();
        mPresenter.requestList(dto);
    }

    @Override
    public void requestListFailure() {

    }

    @Override
    public void requestListSuccess(HelpVideoListVO vo) {
        // Returns early when vo is null, or when it carries neither videos nor html.
        if (vo==null){
            return;
        }
        if (vo.getVideos()==null && vo.getHtml()==null){
            return;
        }
        // This cast depends on index 0 holding the HelpVideoFragment added in initTabLayout.
        HelpVideoFragment fragment1 = (HelpVideoFragment) fragmentList.get(0);
        // Each part is delivered on its own, so a response carrying only html still reaches the
        // manual tab.
        if (vo.getVideos() != null) {
            fragment1.setData(vo.getVideos());
        }

        OperationManualFragment fragment2 = (OperationManualFragment) fragmentList.get(1);
        if (vo.getHtml() != null) {
            fragment2.setData(vo.getHtml());
        }


    }

    @Override
    protected void initListener() {

    }


    @Override
    protected String setTopBarTitle() {
        return "帮助";
    }


}
