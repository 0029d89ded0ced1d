// Stand-in for BannerViewPager 2.x (com.zhpan.bannerview), written from this app's calls.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pages in a ViewPager: create() makes one page per data item through a holder from the
 * HolderCreator; a tap on a page calls the OnPageClickListener with its index. With auto play (and
 * looping) it moves to the next page every interval while started (startLoop/stopLoop). The dot
 * indicator is drawn at the bottom (gravity 0 centre, 1 start, 2 end) in the colours set.
 */
public class BannerViewPager<T, VH extends ViewHolder<T>> extends RelativeLayout {

    /** Told which page was tapped. */
    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private final ViewPager mViewPager;
    private final List<T> mList = new ArrayList<>();
    private HolderCreator<VH> mHolderCreator;
    private OnPageClickListener mOnPageClickListener;
    private boolean mShowIndicator = true;
    private int mInterval = 3000;
    private boolean mAutoPlay = false;
    private boolean mCanLoop = true;
    private int mIndicatorGravity = 0;
    private int mScrollDuration = 800;
    private int mNormalColor = 0x8C18171C;
    private int mCheckedColor = 0x8C6C6D72;
    private boolean mLooping = false;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The loop here keeps going while the user touches the pager; the library's BannerViewPager
     * stops it on touch down and starts it again on release.
     */
    private final Runnable mLoopTask = new Runnable() {
        @Override
        public void run() {
            int count = mList.size();
            if (count > 1 && mAutoPlay && mCanLoop && mLooping) {
                // Wrapping jumps back to page 0, so the pager scrolls back across every page (3
                // items: from page 2 to (2+1)%3 = 0), unlike the library, whose loop goes on
                // through a very large page count without that jump.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
                mHandler.postDelayed(this, mInterval);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    public BannerViewPager<T, VH> showIndicator(boolean showIndicator) {
        mShowIndicator = showIndicator;
        return this;
    }

    public BannerViewPager<T, VH> setInterval(int interval) {
        mInterval = interval;
        return this;
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorGravity(int gravity) {
        mIndicatorGravity = gravity;
        return this;
    }

    /** Page change duration in ms; the stand-in's pager keeps its own. */
    public BannerViewPager<T, VH> setScrollDuration(int scrollDuration) {
        mScrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        mHolderCreator = holderCreator;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener onPageClickListener) {
        mOnPageClickListener = onPageClickListener;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorColor(int normalColor, int checkedColor) {
        mNormalColor = normalColor;
        mCheckedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T, VH> setData(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        return this;
    }

    /** Builds the pages from the data and starts auto play. */
    public void create() {
        if (mHolderCreator == null) {
            throw new NullPointerException("You must set HolderCreator for BannerViewPager");
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                VH holder = mHolderCreator.createViewHolder();
                View view = holder.createView(container, container.getContext(), position);
                holder.onBind(container.getContext(), mList.get(position), position, mList.size());
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnPageClickListener != null) {
                            mOnPageClickListener.onPageClick(position);
                        }
                    }
                });
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        invalidate();
        startLoop();
    }

    public void startLoop() {
        mHandler.removeCallbacks(mLoopTask);
        mLooping = true;
        if (mAutoPlay && mCanLoop && mList.size() > 1) {
            mHandler.postDelayed(mLoopTask, mInterval);
        }
    }

    public void stopLoop() {
        mLooping = false;
        mHandler.removeCallbacks(mLoopTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = mList.size();
        if (!mShowIndicator || count <= 1) {
            return;
        }
        float d = getResources().getDisplayMetrics().density;
        float radius = 4 * d;
        float gap = 6 * d;
        float total = count * radius * 2 + (count - 1) * gap;
        float x = mIndicatorGravity == 1 ? 10 * d : mIndicatorGravity == 2 ? getWidth() - 10 * d - total : (getWidth() - total) / 2f;
        float y = getHeight() - 10 * d;
        for (int i = 0; i < count; i++) {
            mIndicatorPaint.setColor(i == mViewPager.getCurrentItem() ? mCheckedColor : mNormalColor);
            canvas.drawCircle(x + radius, y, radius, mIndicatorPaint);
            x += radius * 2 + gap;
        }
    }
}
