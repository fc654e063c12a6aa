/*
 * Draws outlined text by pairing this view with a second TextView built from the same attributes.
 * The helper paints the text with a stroke-style paint in the outline color, and this view then
 * draws its normal fill on top. Size, padding, gravity, layout params, text and bounds are
 * mirrored onto the helper, and onMeasure resyncs its text before measuring it. The helper is
 * still null while the superclass constructor runs, which is why each mirror checks for null.
 * Foreground color spans are stripped so the fill stays one color.
 */
package com.dalvatra.lib.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.melrovo.peace.R;

/**
 * 带边框的文字
 */
public class StrokeTextView extends AppCompatTextView {
    /**
     * The outline helper is not attached as a child, so it is measured, laid out and drawn by hand
     * below.
     */
    private TextView textView;
    // 画笔边框大小
    private static final int DEFAULT_STROKE_WIDTH = 6;
    // 文字主体颜色
    private int mainTextColor;
    // 画笔默认颜色
    private final int defaultStrokeColor = getResources().getColor(R.color.giftNumColor);
    // 画笔宽度
    private int strokeWidth = DEFAULT_STROKE_WIDTH;
    // 画笔颜色
    private int strokeColor = defaultStrokeColor;

    /**
     * Both shorter constructors chain to the three-argument one, which already calls initAttrs.
     * initAttrs therefore runs three times on this path and twice on the two-argument path;
     * repeated calls reapply the same values.
     */
    public StrokeTextView(Context context) {
        this(context, null);
        initAttrs(null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
        initAttrs(attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        // Built from the same attrs and style so its text size and padding start equal to this
        // view's.
        textView = new TextView(context, attrs, defStyle);
        initAttrs(attrs);
    }

    /**
     * 设置描边画笔宽度
     */
    public void setStrokeWidth(int strokeWidth) {
        // Changes the helper's paint directly; the strokeWidth field is not updated and no redraw
        // is requested.
        this.textView.getPaint().setStrokeWidth(strokeWidth);
    }

    /**
     * 设置描边颜色
     */
    public void setBorderColor(int borderColor) {
        // The outline color is the helper's text color, because its paint is in STROKE style.
        this.textView.setTextColor(borderColor);
    }

    /**
     * 设置自定属性
     *
     * @param attrs 属性集
     */
    public void initAttrs(AttributeSet attrs) {
        if (attrs != null) {

            TypedArray a = this.getContext().obtainStyledAttributes(attrs,
                    R.styleable.StrokeTextView);

            // Truncated to whole pixels; the default of 6 is in raw pixels, not dp.
            strokeWidth = (int) a
                    .getDimension(R.styleable.StrokeTextView_strokeTextViewStrokeWidth,
                            DEFAULT_STROKE_WIDTH);
            strokeColor = a.getColor(
                    R.styleable.StrokeTextView_strokeTextViewStrokeColor,
                    defaultStrokeColor);
            mainTextColor = a.getColor(R.styleable.StrokeTextView_mainTextColor,
                    this.getContext().getResources().getColor(R.color.white));

            this.setMainTextColor(mainTextColor);
            a.recycle();
        } else {
            mainTextColor = this.getContext().getResources().getColor(R.color.white);
            this.setMainTextColor(mainTextColor);
        }

        // Runs on both branches: the helper paint becomes an outline-only stroke in strokeColor,
        // and its gravity copies this view's.
        final TextPaint tp1 = this.textView.getPaint();
        tp1.setStrokeWidth(strokeWidth);
        tp1.setStyle(Paint.Style.STROKE);
        this.textView.setTextColor(strokeColor);
        this.textView.setGravity(this.getGravity());
    }

    @Override
    public void setLayoutParams(android.view.ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        TextView outlineTextView = this.textView;
        if (outlineTextView != null) {
            outlineTextView.setLayoutParams(params);
        }
    }

    @Override
    public void setGravity(int gravity) {
        super.setGravity(gravity);
        if (this.textView != null) {
            this.textView.setGravity(gravity);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.textView != null) {
            CharSequence text1 = this.textView.getText();
            // Text set before the helper existed, during super's constructor, is copied over here,
            // and any later mismatch is resynced.
            if (text1 == null || !text1.equals(this.getText())) {
                this.textView.setText(this.getText());
                this.postInvalidate();
            }
            // Measured with the same specs so the helper's size matches this view's.
            this.textView.measure(widthMeasureSpec, heightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.textView != null) {
            // Only the resulting size matters for drawing, because draw(canvas) in onDraw paints
            // from the canvas origin, which is already this view's top-left.
            this.textView.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.textView != null) {
            // The typeface is copied at draw time so font changes reach the outline. The outline
            // is drawn first, so the fill from super.onDraw covers its inner half.
            this.textView.setTypeface(this.getTypeface());
            this.textView.draw(canvas);
        }
        super.onDraw(canvas);
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        if (this.textView != null) {
            this.textView.setTextSize(size);
        }
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (this.textView != null) {
            this.textView.setTextSize(unit, size);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Color spans are removed from the caller's Spannable in place. The helper receives that
        // same span-stripped object.
        if (text instanceof Spannable) {
            final Spannable s = (Spannable) text;
            final ForegroundColorSpan[] spans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
            for (ForegroundColorSpan span : spans) {
                s.removeSpan(span);
            }

            super.setText(s, type);
        } else {
            super.setText(text, type);
        }
        if (this.textView != null) {
            this.textView.setText(text);
        }
    }

    @Override
    public void setTextColor(int color) {
        // The argument does not change the fill: the stored mainTextColor is reapplied and the
        // given color goes to the outline helper. Use setMainTextColor to change the fill.
        setMainTextColor(mainTextColor);
        if (this.textView != null) {
            this.textView.setTextColor(color);
        }
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        setMainTextColor(mainTextColor);
        if (this.textView != null) {
            this.textView.setTextColor(colors);
        }
    }

    /**
     * 设置文字主体颜色[注意:仅对当前view生效,跟随样式无作用]
     *
     * @param color 颜色
     */
    public void setMainTextColor(int color) {
        // Bypasses the overridden setTextColor so only the fill changes. It does not update
        // mainTextColor, so a later setTextColor call restores the stored value.
        super.setTextColor(color);
    }

    /**
     * 设置文字主体颜色[注意:仅对当前view生效,跟随样式无作用]
     *
     * @param color 颜色
     */
    public void setMainTextColor(ColorStateList color) {
        super.setTextColor(color);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Mirrored so the outline glyphs sit at the same offset as the fill.
        super.setPadding(left, top, right, bottom);
        if (this.textView != null) {
            this.textView.setPadding(left, top, right, bottom);
        }
    }

}
