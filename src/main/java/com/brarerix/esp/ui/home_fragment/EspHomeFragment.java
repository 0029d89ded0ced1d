/*
 * Home tab host that shows one child page in fl_content, either a government or a company home
 * page chosen by SharedUtils.isEspGov. addFragment hides and detaches every page in fragmentList,
 * replaces the list with one new page and commits. setTitle forwards to the first listed page's
 * own setTitle and runs on resume and whenever the tab becomes visible to the user. refreshTopView
 * sets the header text from a team id and name.
 */
package com.brarerix.esp.ui.home_fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.ui.home_fragment.home_company_fragment.HomeCompanyNewFragment;
import com.brarerix.esp.ui.home_fragment.home_gov_fragment.HomeGovNewFragment;
import com.brarerix.mvp.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class EspHomeFragment extends BaseMVPFragment {
    private FragmentManager mFragmentManager;
    /**
     * Holds the child pages this fragment manages; setTitle uses only the first entry.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private TextView mTvHomeTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_fragment_home;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setTitle();
        }
    }

    @Override
    protected void initView(View mRootView) {
        mTvHomeTitle = mRootView.findViewById(R.id.tv_home_title);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The list is rebuilt from the children the child fragment manager still holds, so they are detached here.
        mFragmentManager = getChildFragmentManager();
        fragmentList = new ArrayList<>(mFragmentManager.getFragments());
        addFragment();
    }

    /**
     * Synchronized on this fragment, so two calls cannot interleave their changes to fragmentList.
     */
    public synchronized void addFragment() {
        setTitle();
        // Covers calls that arrive before initData has set the manager.
        if (mFragmentManager == null) {
            mFragmentManager = getChildFragmentManager();
        }
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();


        // Detach rather than remove keeps old pages in the child manager, which is why initData
        // can collect them with getFragments. All changes share one transaction, so the swap
        // applies at once.
        for (Fragment fragment : fragmentList) {
            fragmentTransaction.hide(fragment);
            fragmentTransaction.detach(fragment);
        }

        fragmentList.clear();
        // Exactly one page is added: government when isEspGov is true, company otherwise.
        if (SharedUtils.isEspGov()) {
            fragmentList.add(new HomeGovNewFragment());
        } else {
            fragmentList.add(new HomeCompanyNewFragment());
        }
        for (Fragment fragment : fragmentList) {
            // commitAllowingStateLoss lets the swap go through even after the host has saved its
            // state; such a change is not kept if that saved state is later restored.
            fragmentTransaction.add(R.id.fl_content, fragment).show(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle();
    }

    private void setTitle() {
        // Returns quietly before any page has been listed.
        if (CollectionUtils.isEmpty(fragmentList)) {
            return;
        }
        Fragment fragment = fragmentList.get(0);
        if (fragment == null) {
            return;
        }
        if (fragment instanceof HomeGovNewFragment) {
            ((HomeGovNewFragment) fragment).setTitle();
        } else if (fragment instanceof HomeCompanyNewFragment) {
            ((HomeCompanyNewFragment) fragment).setTitle();
        }
    }

    @Override
    protected void initListener() {
        mTvHomeTitle.setOnClickListener(v -> {

        });
    }

    public void refreshTopView(int currentTeamId,String teamName) {
        // Team id 0 means no team and shows the app_work_no_team string. Any other id shows
        // teamName as given, so id 12 with Sales shows Sales.
        if (currentTeamId == 0) {
            mTvHomeTitle.setText(getString(R.string.app_work_no_team));
        } else {
            mTvHomeTitle.setText(teamName);
        }
    }
}
