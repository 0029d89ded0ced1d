/*
 * A custom View that draws a filled pie slice with a circular outline, both in the same colour.
 * The slice starts at the top (-90 degrees) and sweeps clockwise by sweepAngle degrees, so 90
 * fills the top-right quarter. The outline is a ring with radius half the measured width minus the
 * stroke width, drawn with a 2-pixel stroke by default. The sweep starts at 0, which leaves only
 * the ring visible.
 */
package com.brarerix.crm.chance.chance_manager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 *@description：机会等级进度view
 */

public class ChanceLevelProgressView extends View {

    private float strokeWidthBg = 2;
    private float sweepAngle = 0;
    private int color = Color.GREEN;

    public ChanceLevelProgressView(Context context) {
        super(context);
    }

    public ChanceLevelProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChanceLevelProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint sectorPaint = new Paint();
        sectorPaint.setStyle(Paint.Style.FILL);//充满
        sectorPaint.setColor(color);
        sectorPaint.setAntiAlias(true);// 设置画笔的锯齿效果
        // The slice fills the whole view bounds and uses the centre, so with a non-square view it
        // becomes part of an ellipse while the ring stays circular.
        canvas.drawArc(new RectF(0, 0, getWidth(), getHeight()), -90, sweepAngle, true, sectorPaint);

        Paint ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);//空心
        ringPaint.setColor(color);
        ringPaint.setStrokeWidth(strokeWidthBg);
        ringPaint.setAntiAlias(true);// 设置画笔的锯齿效果
        // The radius is reduced by the full stroke width, so a 2-pixel stroke on a 40-pixel view
        // gives radius 18, and the stroke stays inside the edge.
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2,
                getMeasuredWidth() / 2 - strokeWidthBg, ringPaint);

    }

}
