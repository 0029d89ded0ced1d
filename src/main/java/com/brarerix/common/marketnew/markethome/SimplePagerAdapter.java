/*
 * Pages a list of ViewHelper views in a ViewPager, using each view itself as the page key. Page
 * taps are reported with their position to an optional listener.
 */
package com.brarerix.common.marketnew.markethome;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.brarerix.common.marketnew.markethome.viewhelper.ViewHelper;

import java.util.List;

public class SimplePagerAdapter extends PagerAdapter  {

    private List<ViewHelper> mList;

    public void setItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(View v,int position);
    }

    public SimplePagerAdapter(List<ViewHelper> list){
        this.mList = list;
    }


    @Override
    public int getCount() {
        return mList.size();
    }

 @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = mList.get(position).getView();
        // The view must not already have a parent, because ViewGroup.addView rejects a child that
        // is attached elsewhere.
        container.addView(v);
        // 通过设置外层的点击事件给Viewpager的子Item设置点击事件
        v.setOnClickListener(v1 -> {
            if (mListener != null){
                mListener.onItemClick(v,position);
            }
        });
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
