/*
 * A TextView that turns existing URLSpans into clickable spans, which report clicks to a
 * caller-supplied listener. The linkColor and linkType styled attributes are read once at
 * construction. applyLinkCallback rebinds the spans only when every bit of the listener's link
 * type is enabled in linkType; otherwise it strips them. The nested ClickSpanMovementMethod is an
 * alternative movement method that fires a span's click only when the finger lifts within a short
 * time of touching down on it.
 */
package com.dalvatra.lib.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.melrovo.peace.R;
import com.dalvatra.lib.log.ILogger;

public class AutoLinkTextView extends AppCompatTextView {
    /**
     * Used only when the styled attribute linkColor is not set.
     */
    private int DEFAULT_LINK_COLOR = 0xff3399ff;
    private int linkColor;
    /**
     * Bit mask from the linkType attribute; the default 0 enables no link type.
     */
    private int linkType;

    public interface OnLinkClickListener {
        /**
         * 返回本次绑定的链接类型(内部使用)
         */
        int getLinkTypes();

        void onLinkClick(String url, View widget);

    }

    /**
     * Each value is a single bit, so several types can be OR'd into one mask.
     */
    public static class LinkTypes {
        /**
         * linkType
         */
        public static final int LINK_TYPE_1 = 1;
        public static final int LINK_TYPE_2 = 2;
        public static final int LINK_TYPE_4 = 4;
        public static final int LINK_TYPE_8 = 8;

    }


    public AutoLinkTextView(Context context) {
        this(context,null);
    }


    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context,attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutoLinkTextView);
        linkColor = array.getColor(R.styleable.AutoLinkTextView_linkColor, DEFAULT_LINK_COLOR);
        linkType = array.getInt(R.styleable.AutoLinkTextView_linkType, 0);
        array.recycle();

    }


    /**
     * Does nothing unless the current text is Spannable, so plain text set without spans is left
     * as is.
     */
    public void applyLinkCallback(final OnLinkClickListener callback) {
        CharSequence text = getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) getText();
            URLSpan[] urls = sp.getSpans(0,
                    end, URLSpan.class);

            if (urls == null) {
                return;
            }
            int type = callback.getLinkTypes();
            // 如果没有绑定
            if ((linkType & (type)) != type) {
                for (URLSpan url : urls) {
                    sp.removeSpan(url);
                }
                return;
            }

            // LinkMovementMethod is what routes touches to ClickableSpan.onClick; without it the
            // new spans would never receive clicks.
            setMovementMethod(LinkMovementMethod.getInstance());
            setFocusable(false);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // The builder copies every span from the text, including other styling; clearing them
            // leaves only the clickable spans added below. Their positions are therefore read from
            // sp, not from style.
            style.clearSpans();// should clear old spans
            for (URLSpan url : urls) {
                UrlClickableSpan mySpan = new UrlClickableSpan(url.getURL(), callback);
                style.setSpan(mySpan, sp.getSpanStart(url),
                        sp.getSpanEnd(url),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setText(style);
        }
    }

    /**
     * Fires a generic VIEW intent for the parsed URI; startActivity throws if no activity can
     * handle it.
     */
    public static void openUrl(Activity context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        Uri content_uri = Uri.parse(url);
        intent.setData(content_uri);

        context.startActivity(intent);
    }

    /**
     * Non-static so that updateDrawState can read the enclosing view's linkColor.
     */
    class UrlClickableSpan extends ClickableSpan {

        private String url;
        private OnLinkClickListener callback;

        public UrlClickableSpan(String url,
                                OnLinkClickListener callback) {
            this.url = url;
            this.callback = callback;
        }

        @Override
        public void updateDrawState(TextPaint ds) {

            // A linkColor of 0 falls back to the link colour already set on the paint by the
            // TextView.
            if (linkColor != 0)
                ds.setColor(linkColor);
            else
                ds.setColor(ds.linkColor);

            // Only these two exact URL strings are drawn underlined; every other link has its
            // underline turned off.
            if (url.equals("clickUpdate") || url.equals("phoneRegister"))
                ds.setUnderlineText(true);
            else
                ds.setUnderlineText(false);

        }

        @Override
        public void onClick(View widget) {
            ILogger.getLogger(4).info("click url--->" + url);

            // A null callback makes the click a no-op apart from the log line.
            if (callback != null) {
                callback.onLinkClick(url,widget);
            }
        }
    }
    /**
     * 对原生点击移动判断的hook
     */
    public static class ClickSpanMovementMethod extends LinkMovementMethod {

        //延时时间
        private static final long CLICK_TIMEOUT = 500;
        /**
         * Shared by all callers of getInstance, so lastDownTime is also shared by every widget
         * that uses this instance.
         */
        private static ClickSpanMovementMethod instance;
        private long lastDownTime;

        /**
         * Only DOWN and UP are examined; moves, cancels and other actions go straight to the
         * superclass.
         */
        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts the touch point to layout coordinates: padding is subtracted and scroll
                // is added, so that a scrolled text still maps to the right character offset.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // Finds the clickable spans covering the character under the finger; if several
                // overlap, only the first one is used.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                if (link.length != 0) {
                    // A click fires only if the finger lifts within CLICK_TIMEOUT of the last DOWN
                    // on a span. A press held for 600 ms, for example, is ignored.
                    if (action == MotionEvent.ACTION_UP) {
                        /*按下到抬起的时间小于点击延时才执行onClick*/

                        if (System.currentTimeMillis() - lastDownTime < CLICK_TIMEOUT) {
                            link[0].onClick(widget);
                        }
                    } else {
                        // Highlights the touched span while it is held down.
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                        //按下的时候记录点击时间
                        lastDownTime = System.currentTimeMillis();
                    }
                    // The event is consumed whenever it lands on a span, so the superclass never
                    // handles it.
                    return true;
                } else {
                    // Touching outside any span drops a selection left over from an earlier press.
                    Selection.removeSelection(buffer);
                }
            }

            return super.onTouchEvent(widget, buffer, event);
        }

        /**
         * Created lazily on the first call with no synchronization, then reused.
         */
        public static ClickSpanMovementMethod getInstance() {
            if (instance == null) {
                instance = new ClickSpanMovementMethod();
            }
            return instance;
        }
    }

}
