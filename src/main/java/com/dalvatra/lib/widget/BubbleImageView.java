/*
 * An ImageView that draws its bitmap only inside a speech-bubble outline with rounded corners and
 * a triangular arrow on the left or right side. Every image setter converts the drawable to a
 * bitmap and rebuilds a clamped BitmapShader. Its local matrix scales and centres the bitmap to
 * fill the view, much like centre-crop. onDraw rebuilds the path for the current size and fills it
 * with that shader, without calling the ImageView draw. Nothing is drawn until a bitmap has
 * produced a paint.
 */
package com.dalvatra.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.melrovo.peace.R;

public class BubbleImageView extends AppCompatImageView {

    /**
     * Reused by every onDraw call; it is reset each time rather than reallocated.
     */
    private RectF bubbleRect;
    private Path path;
    private BitmapShader shader;
    private Paint paint;
    private Matrix matrix;
    private Rect bounds;
    private Bitmap bitmap;
    private int bitmapWidth;
    private int bitmapHeight;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * Field initializers run after the superclass constructor, so getContext() is already
     * available to dpToPx here.
     */
    private int bubbleRadius = dpToPx(10);
    private int arrowTop = dpToPx(40);
    private int arrowWidth = dpToPx(20);
    private int arrowHeight = dpToPx(20);
    /**
     * How far the arrow tip sits above arrowTop; 0 puts the tip level with the top of the arrow's
     * base.
     */
    private int arrowOffset = 0;

    private static final int ARROW_LOCATION_LEFT = 0;
    private static final int ARROW_LOCATION_RIGHT = 1;

    /**
     * Any value other than ARROW_LOCATION_LEFT draws the arrow on the right.
     */
    private int arrowLocation = 0;

    public BubbleImageView(Context context) {
        super(context);
        initAttributes(null);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public BubbleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    /**
     * Allocates the path and rectangle before any attribute is read; both constructors that take
     * no styled attributes still need them for onDraw.
     */
    private void initAttributes(AttributeSet attrs) {

        path = new Path();
        bubbleRect = new RectF();

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BubbleImageView);
            bubbleRadius = (int) typedArray.getDimension(R.styleable.BubbleImageView_bubble_angle, bubbleRadius);
            arrowHeight = (int) typedArray.getDimension(R.styleable.BubbleImageView_bubble_arrowHeight, arrowHeight);
            arrowOffset = (int) typedArray.getDimension(R.styleable.BubbleImageView_bubble_arrowOffset, arrowOffset);
            arrowTop = (int) typedArray.getDimension(R.styleable.BubbleImageView_bubble_arrowTop, arrowTop);
            // When unset, the arrow width falls back to the bubble radius just read, not to the
            // arrowWidth default.
            arrowWidth = (int) typedArray.getDimension(R.styleable.BubbleImageView_bubble_arrowWidth, bubbleRadius);
            arrowLocation = typedArray.getInt(R.styleable.BubbleImageView_bubble_arrowLocation, arrowLocation);
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // paint stays null until updateShader has received a non-null bitmap.
        if (getDrawable() == null || paint == null) {
            return;
        }

        bubbleRect.setEmpty();
        // Uses view-local coordinates (width and height from the view's bounds) inset by padding.
        bubbleRect.set(getPaddingLeft(), getPaddingTop(), getRight() - getLeft() - getPaddingRight(), getBottom() - getTop() - getPaddingBottom());

        path.reset();

        if (arrowLocation == ARROW_LOCATION_LEFT) {
            buildLeftArrowPath(bubbleRect, path);
        } else {
            buildRightArrowPath(bubbleRect, path);
        }
        canvas.drawPath(path, paint);
    }

    /**
     * Traces the outline clockwise from the top edge. The right-hand corners are shifted left by
     * arrowWidth to leave room for the arrow. At density 1 with the defaults on a 200 x 300 view
     * without padding, the arrow base runs from (180, 40) to (180, 60) and its tip touches (200,
     * 40). The start point uses bubbleRadius alone, without adding rect.left.
     */
    public void buildRightArrowPath(RectF rect, Path path) {
        path.moveTo(bubbleRadius, rect.top);
        path.lineTo(rect.width(), rect.top);
        RectF rectF = new RectF(rect.right - bubbleRadius * 2 - arrowWidth, rect.top, rect.right - arrowWidth, rect.top + bubbleRadius * 2);
        // Start angle 270 with a 90 degree sweep draws the top-right corner; the later arcs use 0,
        // 90 and 180 for the remaining corners in order.
        path.arcTo(rectF, 270, 90);
        path.lineTo(rect.right - arrowWidth, arrowTop);
        path.lineTo(rect.right, arrowTop - arrowOffset);
        path.lineTo(rect.right - arrowWidth, arrowTop + arrowHeight);
        path.lineTo(rect.right - arrowWidth, rect.height() - bubbleRadius);
        rectF = new RectF(rect.right - bubbleRadius * 2 - arrowWidth, rect.bottom - bubbleRadius * 2, rect.right - arrowWidth, rect.bottom);
        path.arcTo(rectF, 0, 90);
        path.lineTo(rect.left, rect.bottom);
        rectF = new RectF(rect.left, rect.bottom - bubbleRadius * 2, rect.left + bubbleRadius * 2, rect.bottom);
        path.arcTo(rectF, 90, 90);
        path.lineTo(rect.left, rect.top);
        rectF = new RectF(rect.left, rect.top, rect.left + bubbleRadius * 2, rect.top + bubbleRadius * 2);
        path.arcTo(rectF, 180, 90);
        path.close();
    }

    /**
     * Mirror of the right-arrow path: the left-hand corners are shifted right by arrowWidth, and
     * the tip sits on rect.left at arrowTop minus arrowOffset.
     */
    public void buildLeftArrowPath(RectF rect, Path path) {
        path.moveTo(bubbleRadius + arrowWidth, rect.top);
        path.lineTo(rect.width(), rect.top);
        RectF rectF = new RectF(rect.right - bubbleRadius * 2, rect.top, rect.right, rect.top + bubbleRadius * 2);
        path.arcTo(rectF, 270, 90);
        path.lineTo(rect.right, rect.top);
        rectF = new RectF(rect.right - bubbleRadius * 2, rect.bottom - bubbleRadius * 2, rect.right, rect.bottom);
        path.arcTo(rectF, 0, 90);
        path.lineTo(rect.left + arrowWidth, rect.bottom);
        rectF = new RectF(rect.left + arrowWidth, rect.bottom - bubbleRadius * 2, rect.left + bubbleRadius * 2 + arrowWidth, rect.bottom);
        path.arcTo(rectF, 90, 90);
        path.lineTo(rect.left + arrowWidth, arrowTop + arrowHeight);
        path.lineTo(rect.left, arrowTop - arrowOffset);
        path.lineTo(rect.left + arrowWidth, arrowTop);
        path.lineTo(rect.left + arrowWidth, rect.top);
        rectF = new RectF(rect.left + arrowWidth, rect.top, rect.left + bubbleRadius * 2 + arrowWidth, rect.top + bubbleRadius * 2);
        path.arcTo(rectF, 180, 90);
        path.close();
    }

    /**
     * The shader matrix depends on the view size, so it is rebuilt whenever the size changes.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        this.bitmap = toBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // The superclass has already resolved the resource, so getDrawable returns the new
        // drawable here.
        bitmap = toBitmap(getDrawable());
        updateShader();
    }

    /**
     * BitmapDrawable reuses its own bitmap. A ColorDrawable becomes 1x1, which the scale stretches
     * over the view, as does a drawable without an intrinsic size. Other drawables render at
     * intrinsic size.
     */
    private Bitmap toBitmap(Drawable drawable) {

        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            Bitmap bitmap;

            // A drawable without a positive intrinsic size cannot be sized, so a 1 x 1 bitmap is
            // drawn instead and stretched by the shader scale.
            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * A null bitmap returns early, leaving any earlier shader in place.
     */
    private void updateShader() {
        if (this.bitmap == null) {
            return;
        }
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();
        updateMatrix();
        invalidate();
    }

    /**
     * Chooses the scale that makes the bitmap cover the whole view on both axes, then centres the
     * overflow. For a 100 x 50 bitmap in a 200 x 200 view, 100 * 200 > 200 * 50, so the scale is
     * 200 / 50 = 4. The scaled width is 400, and dx = (int)((200 - 400) * 0.5 + 0.5) = -99,
     * because the int cast truncates toward zero.
     */
    private void updateMatrix() {
        int dx = 0;
        int dy = 0;
        matrix = new Matrix();
        matrix.set(null);
        // 初始缩放
        float scale;
        // 用于实现centerCrop效果
        bounds = new Rect(0, 0, getRight() - getLeft(), getBottom() - getTop());
        if (bitmapWidth * bounds.height() > bounds.width() * bitmapHeight) {
            scale = (float) bounds.height() / (float) bitmapHeight;
            dx = (int) ((bounds.width() - bitmapWidth * scale) * 0.5F + 0.5F);
        } else {
            scale = (float) bounds.width() / (float) bitmapWidth;
            dy = (int) ((bounds.height() - bitmapHeight * scale) * 0.5F + 0.5F);
        }
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);
        shader.setLocalMatrix(matrix);
    }

    /**
     * Rounds down by casting, so fractional pixel values are truncated.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }
}
