/*
 * Shows a full-screen pager of picture strings passed in through an Intent, opening at a chosen
 * index. The static starter packs the list and start position under two extra keys, and initView
 * reads them back with the same keys, so both must change together. If the list is null or empty,
 * the activity logs an error and calls finish.
 */
package com.brarerix.esp.circle.picdetail;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.brarerix.base.PhotoPagerAdapter;
import com.brarerix.esp.R;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;

import org.apache.commons.collections.CollectionUtils;

public class PicDetailActivity extends BaseMVPActivity<PicDetailConstract.View, PicDetailPresenter>
        implements PicDetailConstract.View {
    private ArrayList<String> mList;
    private int mPosition;
    private ViewPager mViewPager;
    private PhotoPagerAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_pic_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mList = intent.getStringArrayListExtra("circle_pic_show");
        // Without a position extra, the pager opens on the first picture (index 0).
        mPosition = intent.getIntExtra("circle_pic_show_position", 0);
        if (CollectionUtils.isEmpty(mList)) {
            Log.e(getNetTag(), "圈子图片集合长度为0");
            finish();
        }
        getTopbarView().hideTopBar();
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter receives the same list read from the Intent, so its pages follow the
        // caller's order.
        mAdapter = new PhotoPagerAdapter(this, mList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mPosition);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    //    启动查看图片
    public static void startPicDetailActivity(Context context, ArrayList<String> list, int position) {
        // The keys written here must match the ones read in initView, and position is the index
        // the pager shows first.
        Intent intent = new Intent(context, PicDetailActivity.class);
        intent.putStringArrayListExtra("circle_pic_show", list);
        intent.putExtra("circle_pic_show_position", position);
        context.startActivity(intent);
    }
}
