/*
 * Draws a circular progress indicator in layers: a track ring, an optional background disc, a bold
 * percentage label and a caption laid out with StaticLayout. The progress itself is drawn last, as
 * a stroked arc or a filled pie slice. Colors, sizes, max, style, direction and start angle come
 * from XML attributes in the constructor. setProgress and setMax are synchronized, and setProgress
 * uses postInvalidate so it may be called off the UI thread. The other setters store values
 * without requesting a redraw. Touches go to a ViewTouchHandler while clickable is true.
 */
package com.dalvatra.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.melrovo.peace.R;
import com.dalvatra.lib.widget.base.TouchHandler;
import com.dalvatra.lib.widget.impl.ViewTouchHandler;

/**
 * 带百分比的圆形进度条
 */
public class RoundProgressBar extends View {
    /**
     * 进环的颜色
     */
    private int roundColor;

    /**
     * 进环进度的颜色
     */
    private int roundProgressColor;

    /**
     * 百分比进度文字颜色
     */
    private int textColor;

    //中间文字大小
    private float contentTextSize = 11;

    /**
     * 百分比进度文字大小
     */
    private float textSize;

    //进环的宽度
    private float roundWidth;

    //最大进步
    private int max;

    //当前进度
    private int progress;

    /**
     * 是否显示百分比进度数值
     */
    private boolean textIsDisplayable;

    /**
     * Fill color for the inner disc; Color.TRANSPARENT, the default, makes onDraw skip the disc
     * entirely.
     */
    private int backColor;

    /**
     * 显示中间的进度
     */
    private boolean showPercent;
    /**
     * 中间内容文字
     */
    private String content;

    //圆圈的点击事件
    private boolean clickable = true;

    //画笔 分别为圆圈画笔、文字画笔
    private Paint paint;
    /**
     * Shared by the percentage label and the caption; onDraw resets its color, size and typeface
     * before each use.
     */
    private TextPaint textPaint;

    //空心、实心样式
    private int style;

    //进度条方向 横向、纵向
    private int orientationStyle;

    //进度条开始角度
    private int startAngle;

    //基准角度，横向时使用
    private int baseAngle;

    //矩形
    private RectF circleBounds;

    //传递上下文 为了格式化文字的大小使用
    private Context context;

    //点击事件
    private TouchHandler touchHandler;

    /**
     * Forwards the event to the handler only while clickable, but always returns the superclass
     * result, so View itself decides whether the event is consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickable)
            touchHandler.handleTouch(event);
        return super.onTouchEvent(event);
    }

    /**
     * Toggles only the forwarding to the touch handler; View's own clickable state is untouched.
     */
    public void setClick(boolean click) {
        clickable = click;
    }

    /**
     * These values match the style and orientationStyle XML attributes read in the constructor.
     */
    public static final int STYLE_STROKE = 0;
    public static final int STYLE_FILL = 1;
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here. When attrs is null, every attribute takes the default
     * shown.
     */
    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        touchHandler = new ViewTouchHandler(RoundProgressBar.this);
        //初始化变量
        paint = new Paint();
        textPaint = new TextPaint();

        //布局赋值 样式赋值
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        roundColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor, 0xFFFF0000);
        roundProgressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundProgressColor, 0xFF00FF00);
        textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textColor, 0xFF00FF00);
        textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textSize, 15);
        roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
        max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
        textIsDisplayable = mTypedArray.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
        style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, STYLE_STROKE);

        //取进度条方向，默认为横向
        orientationStyle = mTypedArray.getInt(R.styleable.RoundProgressBar_orientationStyle, ORIENTATION_HORIZONTAL);

        //取开始角度，默认为-90°
        startAngle = mTypedArray.getInt(R.styleable.RoundProgressBar_startAngle, -90);

        //设置基准角度为-90°，进度条从顶部凸起
        baseAngle = -90;

        backColor = mTypedArray.getColor(R.styleable.RoundProgressBar_backColor, Color.TRANSPARENT);

        //是否显示进度百分比
        showPercent = mTypedArray.getBoolean(R.styleable.RoundProgressBar_showPercent, true);

        //内容文字
        content = mTypedArray.getString(R.styleable.RoundProgressBar_bar_content);

        mTypedArray.recycle();

        //初始化圆形
        circleBounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //绘制空心进环
        int centre = getWidth() / 2;

        // The radius is pulled in by half the stroke width so the ring's outer edge touches the
        // view's edge, e.g. width 200 and roundWidth 10 give centre 100 and radius 95. Height is
        // not consulted, so the circle is sized from width alone.
        int radius = (int) ((centre) - roundWidth / 2);

        paint.setColor(roundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(centre, centre, radius, paint);

        //绘制背景色
        if (backColor != Color.TRANSPARENT) {
            paint.setAntiAlias(true);
            paint.setColor(backColor);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(roundWidth);
            // Inset by another half stroke so the disc fills exactly to the ring's inner edge:
            // radius 95 and width 10 give a disc radius of 90.
            canvas.drawCircle(centre, centre, radius - roundWidth / 2, paint);
        }

        textPaint.setStrokeWidth(0);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        //需要格式化的文字
        int percent = (int) ((progress * 100.0f) / max);
        String percentText = percent + "%";
        if (percent < 0) {
            percentText = "-/-";
        }
        float textWidth = textPaint.measureText(percentText);

        //绘制文字
        //空心或者百分比不显示百分比文字
        if (textIsDisplayable && style == STYLE_STROKE && showPercent) {

            // The baseline sits 10 px above centre, leaving room for the caption below it.
            canvas.drawText(percentText, centre - textWidth / 2, centre - 10, textPaint);
        }

        textPaint.setStrokeWidth(0);
        textPaint.setColor(Color.parseColor("#9bacc1"));
        // Recomputed from 11sp on every frame. It only feeds the caption's vertical offset; the
        // caption itself is drawn at textSize, set below.
        contentTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                context.getResources().getDisplayMetrics());
        textPaint.setTypeface(Typeface.DEFAULT);
        //需要格式化的文字
        if (content == null) {
            // A null caption is replaced with a resource string and kept, so a later
            // setContent(null) gets the same default on the next draw.
            content = getContext().getString(R.string.victories);
        }
        float contextWidth = textPaint.measureText(content);
        float contextOffset = 0f;
        // With the percentage shown, the caption starts just under centre (centre minus an eighth
        // of 11sp). Without it, the caption is raised by 4/3 of textSize, e.g. 40 px for textSize
        // 30, and is drawn in textColor.
        if (showPercent) {
            contextOffset = centre - contentTextSize / 8;
        } else {
            contentTextSize = textSize;
            contextOffset = centre - contentTextSize * 4 / 3;
            textPaint.setColor(textColor);
        }
        textPaint.setTextSize(textSize);
        // The layout width is the caption's measured single-line width, so together with the
        // translate below the text is centred horizontally.
        StaticLayout layout = new StaticLayout(content, textPaint, (int) contextWidth,
                Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
        canvas.save();
        canvas.translate(
                centre - contextWidth / 2,
                contextOffset);
        layout.draw(canvas);
        canvas.restore();

        // A progress below 1% of max also stops here, because percent is truncated to 0.
        if (percent <= 0)
            return;

        //绘制进度条，即饼图
        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundProgressColor);
        // The bounds use the same radius as the track so the arc lies exactly over it.
        circleBounds.setEmpty();
        circleBounds.set(centre - radius, centre - radius,
                centre + radius,
                centre + radius);

        // Integer arithmetic runs before the float conversion: progress 37 and max 120 give
        // 13320/120 = 111 degrees, with the fraction dropped.
        float sweepAngle = (progress * 360) / max;

        // In horizontal mode both styles run the arc from baseAngle - sweep to baseAngle, so it
        // ends at the top and grows counter-clockwise; 90° spans -180° to -90°, the upper-left
        // quarter. Vertical mode starts at startAngle and grows clockwise.
        switch (style) {
            case STYLE_STROKE:
                paint.setStyle(Paint.Style.STROKE);

                //横向
                if (orientationStyle == ORIENTATION_HORIZONTAL)
                    canvas.drawArc(circleBounds, baseAngle - sweepAngle, sweepAngle, false, paint);
                else
                    canvas.drawArc(circleBounds, startAngle, sweepAngle, false, paint);

                break;
            case STYLE_FILL:
                // FILL_AND_STROKE with useCenter true draws a pie slice from the centre, with the
                // stroke width added around its edge.
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0) {
                    //横向
                    if (orientationStyle == ORIENTATION_HORIZONTAL)
                        canvas.drawArc(circleBounds, baseAngle - sweepAngle, sweepAngle, true, paint);
                    else
                        canvas.drawArc(circleBounds, startAngle, sweepAngle, true, paint);
                }
                break;
        }
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * Clamps the current progress down to the new max but does not redraw.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
        if (progress > max) {
            progress = max;
        }
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public synchronized void setProgress(int progress) {
        // After clamping, progress is at most max, so every call stores the value and schedules a
        // redraw. Negative values are kept and appear as the placeholder label.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }


    public int getCircleColor() {
        return roundColor;
    }

    /**
     * Takes effect on the next redraw; like the other style setters, it issues no invalidate.
     */
    public void setCircleColor(int CircleColor) {
        this.roundColor = CircleColor;
    }

    public int getCircleProgressColor() {
        return roundProgressColor;
    }

    public void setCircleProgressColor(int CircleProgressColor) {
        this.roundProgressColor = CircleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setOrientationStyle(int orientationStyle) {
        this.orientationStyle = orientationStyle;
    }

    /**
     * Passing null makes onDraw fall back to the default caption string.
     */
    public void setContent(String content) {
        this.content = content;
    }
}
