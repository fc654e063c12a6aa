/*
 * Draws a view into a bitmap for sharing, with an inflated header layout above and a footer layout
 * below, on a white RGB_565 background. captureShareBitmap stacks header, content and footer at
 * full height. captureShareBitmapWithContent can also cut a long TextView to MAX_LINES, move the
 * children below it up and show the QR footer. It can also pad short images to a fixed height with
 * a grey band. Both methods take the content's current width and height, so the content view must
 * already be laid out.
 */
package app.feature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.LayoutShareBottomBinding;

import com.melrovo.peace.R;

public class ShareBitmap {
    /**
     * Text longer than this many lines is cut and ellipsized in the shared image.
     */
    private static final int MAX_LINES = 95;

    public static Bitmap captureShareBitmap(View content, int description) {
        int width = content.getWidth();
        Context context = content.getContext();

        ViewDataBinding topBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.layout_share_top,
                null,
                false);
        View topView = topBinding.getRoot();

        LayoutShareBottomBinding bottomBinding =
                (LayoutShareBottomBinding) DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.layout_share_bottom,
                        null,
                        false);
        bottomBinding.setQrVisible(false);
        View bottomView = bottomBinding.getRoot();


        if (description != 0) {
            bottomBinding.setShareText(context.getString(description));
        }

        // Bindings run now, so the bound text and QR visibility are in the views before they are
        // measured.
        topBinding.executePendingBindings();
        bottomBinding.executePendingBindings();

        // measure(0, 0) passes UNSPECIFIED specs, since 0 is MeasureSpec mode UNSPECIFIED with
        // size 0, so the layout takes its natural height; the width comes from the content view.
        topView.measure(0, 0);
        topView.layout(0, 0, width, topView.getMeasuredHeight());

        bottomView.measure(0, 0);
        bottomView.layout(0, 0, width, bottomView.getMeasuredHeight());

        int topHeight = topView.getMeasuredHeight();
        int contentHeight = content.getHeight();
        int bottomHeight = bottomView.getMeasuredHeight();

        // For example, a header of 200, content of 1500 and footer of 300 pixels give a bitmap
        // 2000 pixels high.
        int bitmapHeight = topHeight + contentHeight + bottomHeight;
        Bitmap bitmap = Bitmap.createBitmap(width, bitmapHeight, Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // RGB_565 has no alpha, so this white fill shows behind any transparent areas.
        canvas.drawRect(0, 0, width, bitmapHeight, paint);

        topView.draw(canvas);
        // Each section is drawn at the origin after moving the canvas down by the heights above
        // it.
        canvas.translate(0, topHeight);
        content.draw(canvas);
        canvas.translate(0, contentHeight);

        bottomView.draw(canvas);

        return bitmap;
    }

    public static Bitmap captureShareBitmapWithContent(View content,
                                                       int description,
                                                       boolean cutOutVisibleOffStatus,
                                                       TextView contentText) {
        int width = content.getWidth();
        Context context = content.getContext();

        ViewDataBinding topBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.layout_share_top,
                null,
                false);
        View topView = topBinding.getRoot();

        LayoutShareBottomBinding bottomBinding =
                (LayoutShareBottomBinding) DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.layout_share_bottom,
                        null,
                        false);
        View bottomView = bottomBinding.getRoot();

        if (description != 0) {
            bottomBinding.setShareText(context.getString(description));
        }

        int offStatus = 0;
        // Only text over MAX_LINES is cut and gets the QR footer; a null text always gets the
        // plain footer.
        if (contentText != null && contentText.getLineCount() > MAX_LINES) {
            bottomBinding.setQrVisible(true);
            contentText.setMaxLines(MAX_LINES);
            contentText.setEllipsize(TextUtils.TruncateAt.END);
            int marginBottom = content.getResources().getDimensionPixelOffset(
                    R.dimen.contentMarginBottom
            );
            // offStatus is the height cut away: the text height minus the bottom margin minus the
            // height of MAX_LINES lines. For example, 4000 − 40 − 40×95 = 160 pixels.
            offStatus = contentText.getHeight()
                    - marginBottom -
                    contentText.getLineHeight() * MAX_LINES;
        }
        else {
            bottomBinding.setQrVisible(false);
        }

        topBinding.executePendingBindings();
        bottomBinding.executePendingBindings();

        topView.measure(0, 0);
        topView.layout(0, 0, width, topView.getMeasuredHeight());

        bottomView.measure(0, 0);
        bottomView.layout(0, 0, width, bottomView.getMeasuredHeight());

        int topHeight = topView.getMeasuredHeight();
        int contentHeight = content.getHeight();
        int bottomHeight = bottomView.getMeasuredHeight();

        // The bitmap is shorter by offStatus, because the text is drawn shorter.
        int bitmapHeight = topHeight + contentHeight + bottomHeight - offStatus;
        int offsetVisible = 0;
        //图片长度太小是进行特殊处理
        if (cutOutVisibleOffStatus) {
            int min = content.getResources().getDimensionPixelOffset(
                    R.dimen.shareContentHeightMin
            );
            int max = content.getResources().getDimensionPixelOffset(
                    R.dimen.shareContentHeightMax
            );
            // Heights strictly between min and max are raised to max, and offsetVisible records
            // the added space. For example, with min 800 and max 1200, a height of 1000 gives
            // offsetVisible 200 and a bitmap 1200 high.
            if (bitmapHeight > min && bitmapHeight < max) {
                offsetVisible = max - bitmapHeight;
                bitmapHeight = max;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, bitmapHeight, Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, width, bitmapHeight, paint);

        topView.draw(canvas);
        canvas.translate(0, topHeight);

        boolean afterDesiredChild = false;
        // When text is cut inside a ViewGroup, children are drawn one by one so that those after
        // contentText move up by offStatus. Otherwise the content is drawn whole and unshifted.
        if (content instanceof ViewGroup && offStatus > 0) {
            ViewGroup group = (ViewGroup) content;
            canvas.translate(group.getLeft(), group.getTop());
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    int top = child.getTop();
                    // Only children after contentText in child order are raised; contentText keeps
                    // its own top.
                    if (afterDesiredChild) {
                        top -= offStatus;
                    }
                    canvas.translate(child.getLeft(), top);
                    child.draw(canvas);
                    // Undoing each child's offset brings the canvas back to the group origin for
                    // the next child.
                    canvas.translate(-child.getLeft(), -top);

                    if (child == contentText) {
                        afterDesiredChild = true;
                    }
                }
            }
            canvas.translate(-group.getLeft(), -group.getTop());
        }
        else {
            content.draw(canvas);
        }
        // Moves past the shortened content height, so the footer sits right below the content.
        canvas.translate(0, contentHeight - offStatus);

        bottomView.draw(canvas);
        //分享长度太小，底部填色的处理
        if (offsetVisible > 0) {
            // The grey band starts below the footer and is offsetVisible high, filling the height
            // added for short images.
            canvas.translate(0, bottomHeight);
            Paint bgPaint = new Paint();
            bgPaint.setColor(0xFFF5F5F5);
            canvas.drawRect(0, 0, width, offsetVisible, bgPaint);
        }
        if (contentText != null) {
            // Restores unlimited lines and no ellipsis after drawing, so the text on screen is not
            // left cut.
            contentText.setMaxLines(Integer.MAX_VALUE);
            contentText.setEllipsize(null);
        }
        return bitmap;
    }
}
