/*
 * Extension helpers for Android UI code. They show snackbars on a base screen's binding root,
 * switch and create fragments, and convert dp and sp. They also format zh-CN prices and numbers,
 * style price text with spans, and handle popup dismissal, the status bar, input filters and click
 * throttling. Most helpers stand alone, but the three price setters depend on formatPrice giving
 * exactly one decimal point. The two throttled-click setters share the R.id.v_fast_click view tag,
 * which holds the last accepted click time.
 */
package com.obreno.baselib.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.blankj.utilcode.util.SpanUtils
import com.google.android.material.snackbar.Snackbar
import com.obreno.baselib.AbstractBaseActivity
import com.obreno.baselib.AbstractBaseFragment
import com.obreno.baselib.R
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Date
import java.util.Locale

/**
 * 判断字符串是否为空
 * 一个空格也算非空
 */
inline fun String?.isEmpty(): Boolean {
    // Null also counts as empty.
    return TextUtils.isEmpty(this)
}

fun showSnackBar(
    rootView: View,
    msg: String,
    length: Int,
    dismissAction: (() -> Unit) = {}
) {
    // dismissAction runs from onDismissed for any dismissal event, such as timeout, swipe or
    // replacement by another snackbar.
    Snackbar.make(
        rootView,
        msg,
        length
    ).addCallback(object : Snackbar.Callback() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            super.onDismissed(transientBottomBar, event)
            dismissAction()
        }
    }).show()
}

/**
 * The default is Snackbar.LENGTH_SHORT. A null msg shows nothing, so dismissAction never runs.
 */
fun AbstractBaseActivity<*,*>.snack(msg: String?, length: Int = Snackbar.LENGTH_SHORT, dismissAction: (() -> Unit) = {}) {
    // A null binding returns before anything is shown, so dismissAction is never called.
    if (mBinding == null) return
    msg?.let { showSnackBar(mBinding.root, msg, length, dismissAction) }
}
fun AbstractBaseFragment<*,*>.snack(msg: String?, length: Int = Snackbar.LENGTH_SHORT, dismissAction: (() -> Unit) = {}) {
    if (mBinding == null) return
    msg?.let { showSnackBar(mBinding.root, msg, length, dismissAction) }
}

/**
 * Adds frag to containerId only on its first use, then hides cur and shows frag in one
 * transaction; commit() schedules the change rather than applying it immediately.
 */
fun AppCompatActivity.showFragment(frag: Fragment, containerId: Int, cur: Fragment?): Fragment {
    val transaction = supportFragmentManager.beginTransaction()
    if (!frag.isAdded)
        transaction.add(containerId, frag)
    if (null != cur)
        transaction.hide(cur)
    transaction.show(frag).commit()
    return frag
}

/**
 * Both this and formatToTime only call format, so the receiver's pattern alone decides whether a
 * day or a time comes out.
 */
inline fun SimpleDateFormat.formatToDay(date: Date): String = format(date)

inline fun SimpleDateFormat.formatToTime(date: Date): String = format(date)

/**
 * Uses the system display metrics, not a Context's; at density 2.0, 8.dp() gives 16f.
 */
inline fun Int.dp(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
}

/**
 * The result is truncated toward zero: at a scaled density of 1.5, 15.sp() is 22.5 and returns 22.
 */
inline fun Int.sp(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
}

/**
 * A non-numeric string is returned unchanged, while "1234.5" becomes "¥1,234.50", because the
 * locale's currency symbol is replaced with "¥".
 */
fun String.formatPrice(): String {
    val numberFormat: NumberFormat = NumberFormat.getCurrencyInstance(Locale.SIMPLIFIED_CHINESE)
    val string: String = numberFormat.format(toDoubleOrNull() ?: return this)
    return string.replace(Currency.getInstance(Locale.SIMPLIFIED_CHINESE).symbol, "¥")
}

/**
 * The integer format rounds half-even, so "1234.5" gives "1,234" and "1235.5" gives "1,236".
 */
fun String.formatNumber(): String {
    val numberFormat: NumberFormat = NumberFormat.getIntegerInstance(Locale.SIMPLIFIED_CHINESE)
    return numberFormat.format(toDoubleOrNull() ?: return this)
}

fun TextView.setCurrencyString(
    priceString: String,
    size1: Int,
    size2: Int,
    boldPrefix: Boolean = false
) {
    // "12.5" splits into "¥12" and "50"; any input without exactly one dot after formatting leaves
    // the text view untouched.
    val list = priceString.formatPrice().split(".")
    if (list.size != 2) return
    SpanUtils.with(this).apply {
        // The symbol and integer part use size1, while the dot and decimals use size2; true marks
        // the sizes as dp.
        append(list[0]).setFontSize(size1, true).apply {
            if (boldPrefix) setFontFamily("sans-serif-medium")
        }.append(".").setFontSize(size2, true)
            .append(list[1]).setFontSize(size2, true)
    }.create().let(::setText)
}

/**
 * Uses the same split as setCurrencyString, then appends " /" and unit when unit is non-null, so
 * "12" with "kg" reads "¥12.00 /kg".
 */
fun TextView.setPriceString(
    priceString: String,
    unit: String?,
    size1: Int,
    size2: Int,
    boldPrefix: Boolean = false
) {
    val list = priceString.formatPrice().split(".")
    if (list.size != 2) return
    SpanUtils.with(this)
        .append(list[0])
        .setFontSize(size1, true)
        .apply {
            if (boldPrefix) {
                setFontFamily("sans-serif-medium")
            }
        }
        .append(".")
        .setFontSize(size2, true)
        .append(list[1])
        .setFontSize(size2, true)
        .apply {
            unit?.let {
                append(" /").append(unit).setFontSize(size1, true)
            }
        }
        .create().let(::setText)
}

/**
 * The proportions scale the view's own text size, so 1.5f makes the integer part half again as
 * large.
 */
fun TextView.setCurrencyString(
    priceString: String,
    proportion1: Float,
    proportion2: Float,
    boldPrefix: Boolean = false
) {
    val list = priceString.formatPrice().split(".")
    if (list.size != 2) return
    SpanUtils.with(this).apply {
        append(list[0]).setFontProportion(proportion1).apply {
            if (boldPrefix) setFontFamily("sans-serif-medium")
        }.append(".").setFontProportion(proportion2)
            .append(list[1]).setFontProportion(proportion2)
    }.create().let(::setText)
}

/**
 * tag of the ViewPager's fragment
 */
fun makeFragmentName(viewId: Int, position: Int): String {
    // Matches the tag FragmentPagerAdapter gives its fragments, which lets getFragment find a page
    // that is already attached.
    return "android:switcher:$viewId:$position"
}

/**
 * get the ViewPager's fragment, or a new instance of [c]
 * @return Fragment in ViewPager, a new one or null
 */
fun AppCompatActivity.getFragment(c: Class<*>, position: Int): Fragment? {
    // The lookup is always under R.id.container. On a miss, c is created through reflection with
    // its no-arg constructor, and a failed creation or cast prints the trace and returns null.
    supportFragmentManager.findFragmentByTag(makeFragmentName(R.id.container, position))?.also {
        return it
    } ?: try {
        return c.newInstance() as Fragment
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

fun View.setVisible(visible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes no layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * 设置弹出窗口点击其他区域消失
 */
fun PopupWindow.setTouchOutsideDismiss() {
    isOutsideTouchable = true
    isTouchable = true
    isFocusable = true
    // Because isOutsideTouchable is set, touches outside the window arrive as ACTION_OUTSIDE and
    // dismiss the popup; every other event returns false and is handled normally.
    setTouchInterceptor { v, event ->
        if (event.actionMasked == MotionEvent.ACTION_OUTSIDE) {
            dismiss()
            return@setTouchInterceptor true
        }
        return@setTouchInterceptor false
    }
}

/**
 * Each pair becomes a String argument, and a repeated key keeps its last value. The fragment needs
 * a public no-arg constructor, and the bundle's class loader is set to the fragment's own.
 */
inline fun <reified T : Fragment> Context.newInstanceFragment(vararg pair: Pair<String, String>): T {
    val bundle = Bundle()
    pair.forEach {
        bundle.putString(it.first, it.second)
    }
    val fragment = FragmentFactory.loadFragmentClass(classLoader, T::class.java.name)
        .getConstructor().newInstance()
    bundle.classLoader = fragment.javaClass.classLoader
    fragment.arguments = bundle
    return fragment as T
}
/**
 * Attaches an empty bundle, so arguments is non-null for the new fragment.
 */
inline fun<reified T : Fragment>Context.newInstanceFragment(): T {
    val bundle = Bundle()
    val fragment = FragmentFactory.loadFragmentClass(classLoader, T::class.java.name)
        .getConstructor().newInstance()
    bundle.classLoader = fragment.javaClass.classLoader
    fragment.arguments = bundle
    return fragment as T
}
/**
 * Null args leaves arguments unset on the new fragment.
 */
inline fun<reified T : Fragment>Context.newInstanceFragment(args:Bundle?): T {
    val fragment = FragmentFactory.loadFragmentClass(classLoader, T::class.java.name)
        .getConstructor().newInstance()
    args?.let {
        it.classLoader = fragment.javaClass.classLoader
        fragment.arguments = it
    }
    return fragment as T
}

/**
 * 获取颜色
 */
fun Context.color(colorResId: Int) = ContextCompat.getColor(this, colorResId)

/**
 * 使状态栏透明
 */
fun Activity.configureStatusBar() {
    // From API 21 the status bar is transparent and the layout extends beneath it; older versions
    // are left unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}

/**
 * Integer formatting drops fractions by half-even rounding, so 1234567.6 gives "1,234,568".
 */
fun Number.formatWithComma(): String {
    val numberFormat: NumberFormat = NumberFormat.getIntegerInstance(Locale.SIMPLIFIED_CHINESE)
    return numberFormat.format(this)
}

/**
 * 切换控件是否可用
 */
fun View.toggleEnabled() {
    isEnabled = !isEnabled
}


// 补“0”到两位，非正数返回“00”
fun Int.supplementZero() = if (this > 9) "$this" else if (this in 1..9) "0$this" else "00"

/**
 * Copies the current filters and appends inputFilter last, so earlier filters see each edit first;
 * adding the same filter twice gives two entries.
 */
fun EditText.addInputFilter(inputFilter: InputFilter) {
    val oldFilterCount = filters.size
    val newFilters = arrayOfNulls<InputFilter>(oldFilterCount + 1)
    var index = 0
    while (index < oldFilterCount) {
        newFilters[index] = filters[index]
        index++
    }
    newFilters[index] = inputFilter
    filters = newFilters
}

/**
 * A click reaches the listener only when it comes more than 1000 ms after the last accepted one.
 * The first click sees 0L and always passes, and rejected clicks do not reset the timer.
 */
fun View.setNoFastClick(onClickListener: View.OnClickListener) {
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = getTag(R.id.v_fast_click)?:0L

        if (currentTime - (lastClickTime as Long) > 1000L) {
            setTag(R.id.v_fast_click, currentTime)
            onClickListener.onClick(it)
        }
    }
}

/**
 * Data binding calls this for the setNoFastClick attribute, using the same 1000 ms rule and tag as
 * setNoFastClick.
 */
@BindingAdapter("setNoFastClick", requireAll = false)
fun View.setBindingNoFastClick(onClickListener: View.OnClickListener) {
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = getTag(R.id.v_fast_click)?:0L

        if (currentTime - (lastClickTime as Long) > 1000L) {
            setTag(R.id.v_fast_click, currentTime)
            onClickListener.onClick(it)
        }
    }
}
