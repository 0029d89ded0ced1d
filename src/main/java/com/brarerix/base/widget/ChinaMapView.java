/*
 * Draws a grid of province tiles and lets a tap select one. The constructor turns the static TILES
 * table into Province objects once. onMeasure picks a height that gives square cells. tileRect is
 * the only place that maps a province to pixels, and it reads the current view size, so onDraw and
 * onTouchEvent always agree on where each tile sits. A finished tap on a tile stores it in
 * mSelected, which onDraw reads to choose the highlight colour, and then notifies the listener.
 */
package com.brarerix.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The provinces of China as a tile map: one rounded square per province, placed roughly where the
 * province lies, labelled with its short name. Tapping a tile selects it and reports the province
 * to the {@link OnProvinceSelectedListener}.
 */
public class ChinaMapView extends View {

    /**
     * The grid is COLUMNS by ROWS cells, so every column and row in TILES must lie in 0..7 or the
     * tile is placed outside the square area.
     */
    private static final int COLUMNS = 8;
    private static final int ROWS = 8;

    /**
     * Short name, column and row of each tile.
     */
    private static final Object[][] TILES = {
            {"黑龙江", 7, 0},
            {"新疆", 1, 1}, {"内蒙古", 4, 1}, {"北京", 5, 1}, {"辽宁", 6, 1}, {"吉林", 7, 1},
            {"甘肃", 2, 2}, {"宁夏", 3, 2}, {"山西", 4, 2}, {"河北", 5, 2}, {"天津", 6, 2},
            {"西藏", 0, 3}, {"青海", 1, 3}, {"陕西", 3, 3}, {"河南", 4, 3}, {"山东", 5, 3},
            {"四川", 1, 4}, {"重庆", 2, 4}, {"湖北", 3, 4}, {"安徽", 4, 4}, {"江苏", 5, 4}, {"上海", 6, 4},
            {"云南", 1, 5}, {"贵州", 2, 5}, {"湖南", 3, 5}, {"江西", 4, 5}, {"浙江", 5, 5},
            {"广西", 2, 6}, {"广东", 3, 6}, {"福建", 4, 6}, {"台湾", 5, 6},
            {"海南", 2, 7}, {"香港", 3, 7}, {"澳门", 4, 7},
    };

    /**
     * Filled once in TILES order; drawing and hit testing both walk this list in that order.
     */
    private final List<Province> mProvinces = new ArrayList<>();
    private final Paint mTilePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Compared by identity in onDraw, so at most one tile is highlighted; stays null until the
     * first tap on a tile.
     */
    private Province mSelected;
    private OnProvinceSelectedListener mListener;

    public ChinaMapView(Context context) {
        this(context, null);
    }

    public ChinaMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChinaMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (Object[] tile : TILES) {
            // The int literals in TILES are autoboxed into the Object array, so they are cast back
            // to Integer and unboxed here.
            mProvinces.add(new Province((String) tile[0], (Integer) tile[1], (Integer) tile[2]));
        }
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Converts 10 sp to pixels, so the labels follow the user's font-size setting.
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public void setOnProvinceSelectedListener(OnProvinceSelectedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With a width of 800 px and no exact height, the height is 800 * 8 / 8 = 800, which gives
        // square cells; an EXACTLY height is kept as given.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width * ROWS / COLUMNS;
        setMeasuredDimension(width, height);
    }

    private RectF tileRect(Province province) {
        // The cell is the smaller of the two axis sizes, so the grid stays square and is centred
        // on the longer axis. For an 800 x 800 view, cell = 100, so column 7, row 0 gives left
        // 700, top 0, gap 6 and the rect (706, 6, 794, 94).
        float cell = Math.min(getWidth() / (float) COLUMNS, getHeight() / (float) ROWS);
        float left = (getWidth() - cell * COLUMNS) / 2f + province.column * cell;
        float top = (getHeight() - cell * ROWS) / 2f + province.row * cell;
        float gap = cell * 0.06f;
        return new RectF(left + gap, top + gap, left + cell - gap, top + cell - gap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        for (Province province : mProvinces) {
            RectF rect = tileRect(province);
            // A province that was never tapped uses the lighter colour; only mSelected gets the
            // darker one.
            mTilePaint.setColor(province == mSelected ? Color.parseColor("#0369F8") : Color.parseColor("#7FB2FF"));
            float corner = rect.width() * 0.15f;
            canvas.drawRoundRect(rect, corner, corner, mTilePaint);
            // ascent is negative, so this centres the glyphs vertically. For example, ascent -20
            // and descent 5 put the baseline at centerY + 7.5.
            float baseline = rect.centerY() - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(province.name, rect.centerX(), baseline, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming DOWN is what makes the view receive the matching UP.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (Province province : mProvinces) {
                // The gaps keep tiles from overlapping, so at most one tile can contain the point.
                // A release in a gap or an empty cell falls through to super and leaves the
                // selection unchanged.
                if (tileRect(province).contains(event.getX(), event.getY())) {
                    mSelected = province;
                    invalidate();
                    if (mListener != null) {
                        mListener.onProvinceSelected(province);
                    }
                    // Tapping the already selected tile still notifies the listener and fires
                    // performClick again.
                    performClick();
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * A province tile; its name is the short name without 省/市/自治区.
     */
    public static class Province {
        /**
         * The outer class reads these private fields directly; callers outside get only the name.
         */
        private final String name;
        private final int column;
        private final int row;

        Province(String name, int column, int row) {
            this.name = name;
            this.column = column;
            this.row = row;
        }

        public String getName() {
            return name;
        }
    }

    public interface OnProvinceSelectedListener {
        void onProvinceSelected(Province area);
    }
}
