/*
 * Shows two LawAppraiseFragment pages in a ViewPager linked to a tab bar, built with arguments 0
 * and 1 and titled from a matching two-entry array. Both fragments are created up front and held
 * in the array given to ViewPageAdapter, which serves pages by position.
 */
package com.belmetec.esp.law_filing.company_appraise.company_appraise_list

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.belmetec.esp.R
import com.brarerix.mvp.BaseMVPActivity
import com.brarerix.mvp.BasePresenterImpl
import com.brarerix.mvp.BaseView
import kotlinx.android.synthetic.main.activity_company_advance_appraise_list.*

class CompanyAdvanceAppraiseListActivity : BaseMVPActivity<BaseView, BasePresenterImpl<BaseView>>() {


    override fun getLayoutId(): Int {
        return R.layout.activity_company_advance_appraise_list
    }

    override fun initView() {
        val fragmentTitle = arrayOf<String>("待评价", "已评价")
        // The positions line up with fragmentTitle: index 0 gets newInstance(0) and the first
        // title, and index 1 gets newInstance(1) and the second.
        val fragmentList = arrayOf<Fragment>(
            LawAppraiseFragment.newInstance(0),
            LawAppraiseFragment.newInstance(1))
        appraise_vp.adapter = ViewPageAdapter(supportFragmentManager, fragmentList, fragmentTitle)
        // setupWithViewPager builds the tabs from the adapter's page titles, so it has to come
        // after the adapter is set.
        appraise_tb.setupWithViewPager(appraise_vp)
    }

    override fun initData() {

    }

    override fun initListener() {

    }

    override fun setTopBarTitle(): String {
        return "事前报备"
    }

    // Serves fragments from fixed arrays and takes its count from the fragments array. The titles
    // array must be at least as long, or getPageTitle throws for the extra positions.
    class ViewPageAdapter(fm: FragmentManager, private var fragments: Array<Fragment>, private val titles: Array<String>) : FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }


}
