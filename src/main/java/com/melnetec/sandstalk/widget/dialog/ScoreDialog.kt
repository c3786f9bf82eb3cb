/*
 * Shows a centred rating dialog built like CommonDialog: a Content holder filled through
 * buildContent is copied into the dialog_score views by initView, so it must be filled first. Its
 * star bar is either editable or a read-only display of a given rating. Pressing confirm hands the
 * bar's current value, cut to a whole number, to onConfirm. showCountDownBt can count down on the
 * confirm label and call back when time runs out.
 */
package com.melnetec.sandstalk.widget.dialog

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ScreenUtils
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.melnetec.sandstalk.R
import com.obreno.baselib.ext.isShow
import com.obreno.pudo.ext.onDestroy

//评分弹窗
class ScoreDialog(context: Context) : BaseDialog(context) {
    private val buildContent: Content = Content()

    open class Content {
        var title: String = ""

        var content: String = ""

        var cancel: String = ""

        var confirm: String = ""

        var onCancel: ((View) -> Unit)? = null

        // Gets the star count as an Int; initView never passes null.
        var onConfirm: ((Int?) -> Unit)? = null

        var isCancelable: Boolean = true

        // Applied to the bar only when ifEdit is false; an editable bar ignores it.
        var rating: Float = 0f

        var ifEdit: Boolean = true

        // When true, initView passes false to isShow for the confirm button and the v_line2
        // divider.
        var isSingeBottom: Boolean = false

    }

    override fun initWindowStyle(): WindowStyle {
        super.initWindowStyle().apply {
            //宽 比例
            width = (ScreenUtils.getScreenWidth() * 0.9).toInt()
            backgroundColor =
                context.resources?.getColor(R.color.pop_bg) ?: Color.TRANSPARENT
            gravity = Gravity.CENTER
            return this
        }

    }

    override fun initView() {
        setCancelable(buildContent.isCancelable)
        (rootView as ViewGroup).apply {
            findViewById<TextView>(R.id.v_title).text = buildContent.title
            findViewById<TextView>(R.id.v_cancel).text = buildContent.cancel
            findViewById<TextView>(R.id.v_content).text = buildContent.content
            findViewById<TextView>(R.id.v_confirm).isShow(buildContent.isSingeBottom.not())
            findViewById<TextView>(R.id.v_line2).isShow(buildContent.isSingeBottom.not())
            findViewById<TextView>(R.id.v_confirm).text = buildContent.confirm
            findViewById<TextView>(R.id.v_cancel).setOnClickListener(buildContent.onCancel)

            val v_rating_bar = findViewById<SimpleRatingBar>(R.id.v_rating_bar)
            // Indicator mode makes the bar read-only, so it is on exactly when ifEdit is false.
            v_rating_bar.setIndicator(buildContent.ifEdit.not())
            if (buildContent.ifEdit) {
                v_rating_bar.setOnRatingBarChangeListener { _, rating, _ ->
                    if (rating == 0.0f) {
                        // Keeps at least one star selected in edit mode: clearing the bar to 0
                        // snaps it back to 1.
                        v_rating_bar.rating = 1f
                    }

                }
            } else {
                v_rating_bar.rating = buildContent.rating
            }

            findViewById<TextView>(R.id.v_confirm).setOnClickListener {
                // Truncates the rating, so 3.5 stars sends 3. If onConfirm is null, the click does
                // nothing.
                val currentRateStar = v_rating_bar.rating.toInt()
                buildContent.onConfirm?.invoke(currentRateStar)
            }
        }

    }


    override fun layoutId(): Int {

        return R.layout.dialog_score
    }

    fun buildContent(option: Content.(ScoreDialog) -> Unit): ScoreDialog {
        // Applies option to the holder with this dialog as argument and returns the dialog for
        // chaining.
        option(buildContent, this)
        return this
    }

    /**
     * 显示倒计时按钮
     *  "ok(${secondTime}s)"
     */
    fun showCountDownBt(text: String, secondTime: Long, onFinish: () -> Unit) {
        val group = rootView as ViewGroup
        val v_confirm = group.findViewById<TextView>(R.id.v_confirm)
        v_confirm.text = String.format(text, secondTime)
        val countDownTimer = object : CountDownTimer(secondTime * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds left, truncated: 2500 ms shows 2. text must hold one integer
                // placeholder such as %d.
                v_confirm.text = String.format(text, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                onFinish.invoke()
            }
        }.start()

        //页面销毁
        (group.context as? LifecycleOwner)?.lifecycle?.onDestroy {
            // The timer is cancelled only if the context is a LifecycleOwner. The label is not
            // reset when the timer finishes.
            countDownTimer.cancel()
        }
    }
}
