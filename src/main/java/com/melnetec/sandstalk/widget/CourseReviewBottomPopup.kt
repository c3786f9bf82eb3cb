/*
 * Shows a bottom popup where the user writes a course review of at most maxLength characters, with
 * a live "count/max" hint under the field. onCreate wires the close button, the length filter, the
 * counter watcher and the release button. The typed text reaches the caller only through onSubmit,
 * and only when the field is non-empty.
 */
package com.melnetec.sandstalk.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.melnetec.sandstalk.R
import com.lxj.xpopup.core.BottomPopupView

class CourseReviewBottomPopup(context: Context, private val maxLength: Int): BottomPopupView(context) {
    /**
     * Defaults to a no-op, so tapping release before a handler is assigned does nothing.
     */
    var onSubmit: ((comment: String) -> Unit) = {}

    override fun getImplLayoutId(): Int {
        return R.layout.course_review_bottom_popup
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_close).setOnClickListener { dismiss() }
        // 输入框提示
        val tvHint = findViewById<TextView>(R.id.tv_hint)
        // Starting hint, e.g. maxLength 200 gives "0/200": the "0" gets the yellow_bg colour and
        // "200" (indices 2 to 5) gets the grey colour.
        val hintBuilder = SpannableStringBuilder("0/$maxLength")
        hintBuilder.setSpan(ForegroundColorSpan(context.getColor(R.color.yellow_bg)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) // 输入0的高亮
        hintBuilder.setSpan(ForegroundColorSpan(context.getColor(R.color.color_B7B7B7)), "0/".length, "0/".length + maxLength.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvHint.text = hintBuilder
        // 输入框
        val etComment = findViewById<EditText>(R.id.et_comment)
        // The length filter caps the text, so the counter never shows more than maxLength.
        etComment.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        etComment.addTextChangedListener(object: SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                // This is the digit count of the current length, not the length itself: 15
                // characters gives 2.
                val inputLength = etComment.text.toString().length.toString().length
                val hintBuilder = SpannableStringBuilder("${etComment.text.toString().length}/$maxLength")
                hintBuilder.setSpan(ForegroundColorSpan(context.getColor(R.color.yellow_bg)), 0, inputLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The grey span starts after the slash. For "15/200" the yellow span covers 0 to 2
                // and the grey span covers 3 to 6.
                hintBuilder.setSpan(ForegroundColorSpan(context.getColor(R.color.color_B7B7B7)), (inputLength + 1), inputLength + 1 + maxLength.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvHint.text = hintBuilder
            }
        })
        // 发布评论
        findViewById<View>(R.id.btn_release).setOnClickListener {
            val comment = etComment.text.toString()
            // Only an empty string is rejected, so whitespace-only text is still submitted. The
            // popup stays open unless onSubmit closes it.
            if (!TextUtils.isEmpty(comment)) {
                onSubmit.invoke(comment)
            }
        }
    }
}
