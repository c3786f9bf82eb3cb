/*
 * Wraps an inflated search layout. The edit text takes its hint from the BaseStyleView attributes,
 * and a close icon shows only while the text is non-empty and clears the text on tap. Pressing the
 * keyboard's search action hands the current text to listener, which may be set directly or
 * through setSearchListener; both store the same field.
 */
package com.obreno.basebusinesslib.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import com.obreno.basebusinesslib.R

class SearchView constructor(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {


    private val etSearch: EditText
    private val ivClose: ImageView
    var listener: ((search: String) -> Unit)? = null

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.BaseStyleView)
        val hint = typeArray.getString(R.styleable.BaseStyleView_hint)
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_search, this, true)
        etSearch = rootView.findViewById(R.id.et_search)
        ivClose = rootView.findViewById(R.id.iv_close)
        etSearch.hint = hint
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, including the clear done by ivClose, so clearing also
                // hides the icon.
                if (!TextUtils.isEmpty(etSearch.text.toString())) {
                    ivClose.visibility = View.VISIBLE
                } else {
                    ivClose.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Only IME_ACTION_SEARCH reaches the listener. Returning false leaves the action
        // unconsumed, so the default editor handling still runs.
        etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                listener?.invoke(etSearch.text.toString())
            }
            false
        }

        ivClose.setOnClickListener {
            etSearch.setText("")
        }

        // Recycled last, after the hint has been read and applied.
        typeArray.recycle()
    }

    fun setSearchListener(l: (search: String) -> Unit) {
        this.listener = l
    }

}
