package com.obreno.basebusinesslib.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.obreno.basebusinesslib.R

/**
 * Builds a general title bar from layout_title. It reads XML attributes for the title text and
 * color, the back-arrow tint, the right text with its color, size and leading icon, and two
 * right-side images, then applies them to the child views. The title's layout params are replaced
 * so it stays centered in the bar. By default the arrow finishes the host Activity;
 * setOnBackListener and setLeftListener both replace that listener. The other methods set text,
 * images or listeners on single child views, and the "onRightClick" binding adapter attaches a
 * data-binding handler to the right text.
 */
class TitleView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    lateinit var textView: TextView
    lateinit var ivArrow: ImageView
    private lateinit var tvRight: TextView
    lateinit var ivRightImg: ImageView

    lateinit var ivRightImg2: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_title, this, true)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleView)
        val right_img = typedArray.getDrawable(R.styleable.TitleView_rightImg)
        val right_img2 = typedArray.getDrawable(R.styleable.TitleView_rightImg2)
        val title = typedArray.getString(R.styleable.TitleView_titleText)
        val rightText = typedArray.getString(R.styleable.TitleView_rightText)
        // Without the attribute, the arrow is tinted a fixed dark gray.
        val arrowColor =
            typedArray.getColor(R.styleable.TitleView_arrowColor, Color.parseColor("#3c3c3c"))
        val titleColor = typedArray.getColor(
            R.styleable.TitleView_titleColor,
            ContextCompat.getColor(context, R.color.textTitle)
        )
        val rightColor = typedArray.getColor(
            R.styleable.TitleView_rightColor,
            ContextCompat.getColor(context, R.color.colorAccent)
        )
        val rightIcon = typedArray.getDrawable(R.styleable.TitleView_drawableLeft)

        // getDimension returns pixels, so the size is applied below with COMPLEX_UNIT_PX to avoid
        // scaling it twice.
        val rightTextSize = typedArray.getDimension(
            R.styleable.TitleView_rightTextSize,
            context.resources.getDimension(R.dimen.dp_16)
        )
        textView = findViewById(R.id.tv_title)
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // New params discard any rules tv_title had in layout_title. The title is centered in the
        // whole bar, whatever sits on either side.
        params.addRule(CENTER_IN_PARENT)

        textView.layoutParams = params

        textView.setTextColor(titleColor)


        tvRight = findViewById(R.id.tv_right)
        tvRight.setTextColor(rightColor)
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize)

        ivRightImg = findViewById(R.id.iv_right_img)
        ivRightImg2 = findViewById(R.id.iv_right_img2)

        // A missing attribute gives null, which clears any image the layout set.
        ivRightImg.setImageDrawable(right_img)
        ivRightImg2.setImageDrawable(right_img2)

        // The drawableLeft attribute puts the icon on the left of the right-side text.
        rightIcon?.let {
            rightIcon.setBounds(0, 0, it.getMinimumWidth(), it.getMinimumHeight())//必须设置图片大小，否则不显示
            tvRight.setCompoundDrawables(it, null, null, null)
        }

        ivArrow = findViewById(R.id.iv_back)
        ivArrow.setColorFilter(arrowColor)
        // If the context is not an Activity itself, such as a wrapper, the default arrow click
        // does nothing.
        ivArrow.setOnClickListener {
            if (context is Activity) {
                context.finish()
            }
        }

        textView.text = title
        tvRight.text = rightText

        typedArray.recycle()
    }

    fun setText(title: String) {
        textView.text = title
    }

    fun getText(): String {
        return textView.text.toString()
    }

    fun setRightText(right: String) {
        tvRight.text = right
    }

    /**
     * The argument is a drawable resource id.
     */
    fun setRightImg(res: Int) {
        ivRightImg.setImageDrawable(ContextCompat.getDrawable(context, res))
    }

    fun setRightImg2(res: Int) {
        ivRightImg2.setImageDrawable(ContextCompat.getDrawable(context, res))
    }

    fun setOnBackListener(listener: View.OnClickListener) {
        ivArrow.setOnClickListener(listener)
    }

    fun setRightImgListener(listener: View.OnClickListener) {
        ivRightImg.setOnClickListener(listener)
    }

    fun setRightImg2Listener(listener: View.OnClickListener) {
        ivRightImg2.setOnClickListener(listener)
    }

    /**
     * The argument is a color resource id, not a color value; ContextCompat.getColor throws if it
     * does not resolve.
     */
    fun setRightTextColor(colorRes: Int) {
        tvRight.setTextColor(ContextCompat.getColor(context, colorRes))
    }


    /**
     * Same effect as setOnBackListener: both replace the arrow's single click listener.
     */
    fun setLeftListener(listener: View.OnClickListener) {
        ivArrow.setOnClickListener(listener)
    }

    fun setRightListener(listener: View.OnClickListener) {
        tvRight.setOnClickListener(listener)
    }

    fun getRightImg(): ImageView {
        return ivRightImg
    }

    fun getRightTextView() = tvRight

    companion object {
        /**
         * Lets data-binding layouts set the private right text's listener through the
         * "onRightClick" attribute.
         */
        @JvmStatic
        @BindingAdapter("onRightClick")
        fun onRightClick(titleView: TitleView, onClickListener: OnClickListener) {
            titleView.tvRight.setOnClickListener(onClickListener)
        }
    }
}
