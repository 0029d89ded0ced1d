/*
 * Captures a hand-drawn signature as a bitmap the size of the view. Touches build a Path, and
 * onDraw shows it live on top of a cached bitmap; when the finger lifts, the path is drawn into
 * that bitmap and reset. The bitmap exists only after onSizeChanged, so clear and save need the
 * view to have been laid out. A size change starts a fresh white bitmap, which drops earlier
 * strokes.
 */
package com.brarerix.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 类描述: 画笔内容绘制, 最终生成bitmap
 */
public class BaseSignView extends View {

    //手绘笔迹颜色
    private int paintColor = Color.BLACK;
    /**
     * Stroke width in pixels.
     */
    private float paintWidth = 15;
    private Path path;
    private Paint paint;
    //背景色（白色）
    private int mBackColor = Color.WHITE;
    private Bitmap signBitmap;
    private Canvas cacheCanvas;
    //判断是否有签字
    private boolean isSigned;
    /**
     * Last touch point, in view coordinates.
     */
    private float xAlixs, yAlixs;

    /**
     * Notified on every move event of a stroke, not once per stroke.
     */
    private OnHandSignListener mOnHandSignListener;

    public interface OnHandSignListener {
        void onStartSign();
    }

    public void setmOnHandSignListener(OnHandSignListener mOnHandSignListener) {
        this.mOnHandSignListener = mOnHandSignListener;
    }

    public BaseSignView(Context context) {
        this(context, null);
    }

    public BaseSignView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSignView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint = new Paint();
        path = new Path();
        paint.setColor(paintColor);
        // STROKE draws only the line of the path, not a filled shape.
        paint.setStyle(Paint.Style.STROKE);
        //设置是否使用抗锯齿功能，会消耗较大资源，绘制图形速度会变慢
        paint.setAntiAlias(true);
        //设置画笔的线条粗细，越大线条越粗
        paint.setStrokeWidth(paintWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //创建跟控件大小一样的bitmap
        signBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        //初始化bitmap
        cacheCanvas = new Canvas(signBitmap);
        cacheCanvas.drawColor(mBackColor);
        // The new bitmap is blank, so the signed flag is reset along with it.
        isSigned = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //将cacheBitmap绘制到该view上
        canvas.drawBitmap(signBitmap, 0, 0, paint);
        //实时生成签名轨迹
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        xAlixs = event.getX();
        yAlixs = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each stroke starts a new path; earlier strokes are already stored in the bitmap.
                path.reset();
                path.moveTo(xAlixs, yAlixs);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mOnHandSignListener != null) {
                    mOnHandSignListener.onStartSign();
                }
                path.lineTo(xAlixs, yAlixs);
                // Only movement counts as signing; a tap with no move leaves the flag unchanged.
                isSigned = true;
                break;
            case MotionEvent.ACTION_UP:
                // Draws the stroke into the bitmap so it survives the path reset.
                cacheCanvas.drawPath(path, paint);
                path.reset();
                break;
        }
        invalidate();
        // Returning true claims the whole gesture, so move and up events keep arriving.
        return true;
    }

    /**
     * 清空画布
     */
    public void clear() {
        //是否有签字为false
        isSigned = false;
        //清空缓存的path对象
        path.reset();
        paint.setColor(paintColor);
        //清除cacheBitmap中所有的像素
        cacheCanvas.drawColor(mBackColor, PorterDuff.Mode.SRC);

        //刷新签名板，清楚已绘制的签字
        invalidate();
    }

    /**
     * 保存签名的PNG图片
     */
    public void save(String filePath) {
        Bitmap bitmap = signBitmap;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on its output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        byte[] bitmapdata = bos.toByteArray();
        if (bitmapdata != null) {
            File file = new File(filePath);
            // An existing file is removed and written again; a write failure is only printed, so
            // the caller gets no signal of it.
            if (file.exists()) {
                file.delete();
            }
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(bitmapdata);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取是否有签名
     */
    public boolean getHasSigned() {
        return isSigned;
    }
}
