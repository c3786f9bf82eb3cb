/*
 * Builds a stock title bar from layout_stock_title: a back icon, a title, a right-side text and a
 * one-character platform badge. The title and right text come from XML attributes at construction,
 * and the setters later replace text or click listeners on the child views. By default the back
 * icon finishes the host Activity until setBackBtnListener replaces that listener. The
 * "onRightClick" binding adapter lets data-binding layouts attach a handler to the right text.
 */
package com.obreno.basebusinesslib.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.obreno.basebusinesslib.R

/**********************************
 * @desc 库存标题
 ***********************************/
class StockTitleView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private lateinit var ivBack: ImageView
    private lateinit var rlTitle: RelativeLayout
    private lateinit var tvTitle: TextView
    private lateinit var tvRight: TextView
    private lateinit var tvPlatformAbbreviation: TextView

    init {
        LayoutInflater.from(context).inflate(
            R.layout.layout_stock_title,
            this,
            true
        )

        // The attributes are read here and recycled only at the end of init, after the texts are
        // applied. A missing attribute yields null, which leaves the view empty.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StockTitleView)
        val titleText = typedArray.getString(R.styleable.StockTitleView_stockTitleText)
        val rightText = typedArray.getString(R.styleable.StockTitleView_stockTitleRightText)

        rlTitle = findViewById(R.id.rl_title)
        tvTitle = findViewById(R.id.tv_title)
        tvPlatformAbbreviation = findViewById(R.id.tv_platform_abbreviation)
        tvRight = findViewById(R.id.tv_right)
        ivBack = findViewById(R.id.iv_back)

        ivBack.setOnClickListener {
            // If the view was created with a non-Activity context, such as a wrapper, the default
            // back click does nothing.
            if (context is Activity) {
                context.finish()
            }
        }

        tvTitle.text = titleText
        tvRight.text = rightText

        typedArray.recycle()
    }

    fun setText(title: String) {
        tvTitle.text = title
    }

    fun getText(): String {
        return tvTitle.text.toString()
    }

    fun setRightText(right: String) {
        tvRight.text = right
    }

    fun setRightListener(listener: View.OnClickListener) {
        tvRight.setOnClickListener(listener)
    }

    fun setBackBtnListener(listener: View.OnClickListener) {
        ivBack.setOnClickListener(listener)
    }

    fun setTitleClickListener(listener: View.OnClickListener) {
        tvTitle.setOnClickListener(listener)
    }

    fun setPlatformAbbreviation(platformName:String) {
        // Only the first character is shown, so "North" becomes "N". An empty name hides the badge
        // with INVISIBLE, which still keeps its space in the layout.
        val t = if (platformName.isNotEmpty()) platformName.substring(0..0) else ""
        tvPlatformAbbreviation.visibility = if (t.isEmpty()) View.INVISIBLE else View.VISIBLE
        tvPlatformAbbreviation.text = t
    }

    fun getTitleView(): View = tvTitle

    companion object {
        /**
         * This companion function can reach the private tvRight, so binding layouts can set its
         * listener without a public getter.
         */
        @JvmStatic
        @BindingAdapter("onRightClick")
        fun onRightClick(titleView: StockTitleView, onClickListener: OnClickListener) {
            titleView.tvRight.setOnClickListener(onClickListener)
        }
    }
}
