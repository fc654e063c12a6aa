/*
 * A text view that reads a link color and an underline flag from its styled attributes and turns
 * the URL spans in its text into clickable spans. linkify copies the current Spanned text and
 * swaps each URLSpan for an IClickSpan over the same range. Each IClickSpan sends taps to the
 * given listener and draws with the view's link style. LinkMovementClickMethod is a separate
 * movement method: a press selects the link under the finger, and the release clicks it only if it
 * comes within clickInterval of that press.
 */
package com.melrovo.peace.widget

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.melrovo.peace.R
import com.dalvatra.lib.log.ILogger

class AutoLinkTextView(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /**
     * A value of 0 means no override, so updateDrawState keeps the paint's current color.
     */
    private val linkColor: Int
    private val underLine: Boolean

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.AutoLinkTextView)
        linkColor = array.getColor(0, 0)
        underLine =
            array.getBoolean(2, true)
        // The array is released only after both values have been read from it.
        array.recycle()
    }

    /**
     * Does nothing unless the current text is Spanned, and it works only on the text set at call
     * time.
     */
    fun linkify(callback: LinkClickListener) {
        (text as? Spanned)?.let {
            // With no URL spans the loop is skipped, but the movement method and the text are
            // still set again.
            val spans = it.getSpans(0, it.length, URLSpan::class.java) ?: return
            movementMethod = LinkMovementMethod.getInstance()
            isFocusable = false
            // The copy is edited, and the ranges are read from the original, so every offset stays
            // valid while spans are removed.
            val spannableStringBuilder = SpannableStringBuilder(
                it
            )
            for (span in spans) {
                spannableStringBuilder.removeSpan(span)
                // For example, a URLSpan over 5..12 becomes an IClickSpan over 5..12, keeping its
                // url.
                spannableStringBuilder.setSpan(
                    IClickSpan(span.url, callback),
                    it.getSpanStart(span),
                    it.getSpanEnd(span),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            text = spannableStringBuilder
        }
    }

    interface LinkClickListener {
        fun onLinkClick(url: String, widget: View)
    }

    inner class IClickSpan(private val url: String, private val callback: LinkClickListener?) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            ILogger.getLogger(4).info("click url--->$url")
            callback?.onLinkClick(url, widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Only a non-zero color from the attributes replaces the paint's color.
            if (linkColor != 0) {
                ds.color = linkColor
            }
            ds.isUnderlineText = underLine
        }
    }

    class LinkMovementClickMethod : LinkMovementMethod() {

        private var lastClickTime: Long = 0L

        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent) =
            when (event.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN -> {
                    var x = event.x.toInt()
                    var y = event.y.toInt()

                    // This maps a touch into layout space: x=50 with totalPaddingLeft 10 and
                    // scrollX 0 gives 40.
                    x -= widget.totalPaddingLeft
                    y -= widget.totalPaddingTop

                    x += widget.scrollX
                    y += widget.scrollY

                    val layout = widget.layout
                    val line = layout.getLineForVertical(y)
                    val off = layout.getOffsetForHorizontal(line, x.toFloat())
                    // A zero-length range returns the spans that cover the touched character.
                    val links = buffer.getSpans(off, off, ClickableSpan::class.java)

                    if (links.isNotEmpty()) {
                        // For example, a release 300 ms after the press clicks, but a release
                        // after 600 ms does not; the event is consumed either way.
                        if (event.action == MotionEvent.ACTION_UP) {
                            // 判断当前触发事件快慢
                            if (System.currentTimeMillis() - lastClickTime < clickInterval) {
                                links[0].onClick(widget)
                            }
                        } else {
                            // 选中按下的链接并记录按下时间
                            Selection.setSelection(
                                buffer,
                                buffer.getSpanStart(links[0]),
                                buffer.getSpanEnd(links[0])
                            )
                            lastClickTime = System.currentTimeMillis()
                        }
                        true
                    } else {
                        // A touch outside any link clears the selection and falls back to the
                        // default handling.
                        Selection.removeSelection(buffer)
                        super.onTouchEvent(widget, buffer, event)
                    }
                }
                else -> {
                    super.onTouchEvent(widget, buffer, event)
                }
            }

        companion object {
            /**
             * Created once, on first access, and shared after that.
             */
            val instance: LinkMovementMethod by lazy { LinkMovementMethod() }
            /**
             * It lives in the companion, so every instance shares this 500 ms limit.
             */
            private var clickInterval = 500L
        }
    }
}
