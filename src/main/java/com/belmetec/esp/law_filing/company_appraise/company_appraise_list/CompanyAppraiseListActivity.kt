/*
 * Hosts two tabbed pages in a ViewPager: FeedBackFragment under "执法评价" and SpecialAppraiseFragment
 * under "企业投诉". If the intent carries a "type" extra, both fragments receive 1 instead of 0.
 * initData then selects the tab whose index equals that extra's int value. This depends on
 * initView having already attached the tabs through setupWithViewPager.
 */
package com.belmetec.esp.law_filing.company_appraise.company_appraise_list

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.belmetec.esp.R
import com.brarerix.mvp.BaseMVPActivity
import com.brarerix.mvp.BasePresenterImpl
import com.brarerix.mvp.BaseView
import kotlinx.android.synthetic.main.activity_company_appraise_list.*

/**
 * 企业评价列表（执法评价、企业投诉）
 */
class CompanyAppraiseListActivity : BaseMVPActivity<BaseView, BasePresenterImpl<BaseView>>() {
    // Only the presence of the "type" extra matters here, not its value. It is passed to both
    // fragments.
    private var type = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_company_appraise_list
    }

    override fun initView() {
        if (intent.hasExtra("type")) {
            type = 1
        }
        val mTitles = arrayOf("执法评价", "企业投诉")
        val mFragments = arrayOf<Fragment>(FeedBackFragment.newInstance(type), SpecialAppraiseFragment.newInstance(type))
        appraise_vp.adapter = ViewPageAdapter(supportFragmentManager, mFragments, mTitles)
        appraise_tb.setupWithViewPager(appraise_vp)
    }

    override fun initData() {
        if (intent.hasExtra("type")) {
            // The extra is used directly as a tab index. An out-of-range value makes getTabAt
            // return null, so no tab is selected.
            val position = intent.getIntExtra("type", 0)
            appraise_tb.getTabAt(position)?.select()
        }
    }

    override fun initListener() {
    }

    override fun setTopBarTitle(): String {
        return "企业评价"
    }

    // Pages and titles are matched by index, and the page count comes from fragments alone, so
    // titles must have at least as many entries.
    class ViewPageAdapter(fm: FragmentManager,//适配viewPager
                          private var fragments: Array<Fragment>,
                          private val titles: Array<String>) :
            FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
        override fun getPageTitle(position: Int): CharSequence { //设置tab标题
            return titles[position]
        }

    }
}
