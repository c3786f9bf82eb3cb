/*
 * Wraps an inflated layout holding one EditText and exposes its text to callers. The keyboard's
 * search action passes the current text to onSearch. A tap on the field sends its text through
 * EventEmitter.sendEventToRn under the name "PlayerViewEventEmitter".
 */
package com.melnetec.sandstalk.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RelativeLayout
import com.melnetec.sandstalk.R
import com.melnetec.sandstalk.util.EventEmitter

class SelectEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private val etInput: EditText

    /**
     * Receives the field's text when the keyboard's search action fires.
     */
    var onSearch: ((etText: String) -> Unit) = {}

    init {
        //通过layout方法，将xml布局转换为View对象
        val view = LayoutInflater.from(context).inflate(R.layout.layout_select_edit_text, this, true)
        etInput = view.findViewById(R.id.et_input)
        // Listeners are attached here, so they are active as soon as the view is built.
        initData(attrs)

    }

    private fun initData(attrs: AttributeSet?) {
        etInput.setOnEditorActionListener { _, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                onSearch.invoke(etInput.text.toString())
            }
           // Returning false leaves the action unconsumed, so the editor's default handling still
           // runs after onSearch.
           false
        }
        etInput.setOnClickListener {
            EventEmitter.sendEventToRn("PlayerViewEventEmitter",etInput.text.toString())
        }
    }

    fun setText(text: String) {
        etInput.setText(text)
    }

    fun requestInputFocus() {
        etInput.requestFocus()
    }

    fun getText(): String {
        return etInput.text.toString()
    }

    fun isEmpty(): Boolean {
        // True only for zero length; spaces count as content.
        return TextUtils.isEmpty(etInput.text.toString())
    }
}
