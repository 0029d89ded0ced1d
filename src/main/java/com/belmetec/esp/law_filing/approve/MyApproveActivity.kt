/*
 * Shows two ApproveFragment pages, created with arguments 0 and 1, in a ViewPager whose tabs come
 * from a linked TabLayout. The adapter maps each position to the same index in both the fragment
 * array and the title array, so the two arrays must keep the same length and order.
 */
package com.belmetec.esp.law_filing.approve

import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import com.belmetec.esp.R
import com.brarerix.mvp.BaseMVPActivity

/**
 * @Description: 我的审批
 */
class MyApproveActivity : BaseMVPActivity<MyApproveContract.View, MyApprovePresenter>() {
    override fun getLayoutId(): Int =  R.layout.activity_my_approve

    override fun  initView() {
        val  titles = arrayOf("待审批", "已审批")

        val pendingFragment = ApproveFragment.newInstance(0)
        val processedFragment = ApproveFragment.newInstance(1)
        val fs = arrayOf<Fragment>(pendingFragment, processedFragment)

        findViewById<ViewPager>(R.id.approve_vp).adapter = ViewPageAdapter(this.supportFragmentManager, fs, titles)
        // setupWithViewPager builds one tab per page from the adapter's getPageTitle, so titles[0]
        // labels fragment 0 and titles[1] labels fragment 1.
        findViewById<TabLayout>(R.id.approve_tb).setupWithViewPager(findViewById<ViewPager>(R.id.approve_vp))
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun setTopBarTitle() = "我的审批"


    class ViewPageAdapter(fm: FragmentManager, private var fragments: Array<out Fragment>,
                          private val titles: Array<String>) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment? {
            return fragments[position]
        }

        override fun getCount(): Int = fragments.size

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }
}
