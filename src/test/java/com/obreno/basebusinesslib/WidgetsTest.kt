/*
 * Builds the library's custom views on a set-up AppCompatActivity, feeding them attribute sets
 * made in code. It checks that each view shows the texts it was given, that the title back arrow
 * finishes the activity, and that the search field searches and clears. It also checks that step
 * and star views show their state and draw at a fixed size. Further tests cover a self-closing
 * dialog fragment and a small set of text helpers.
 */
package com.obreno.basebusinesslib

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.view.View.MeasureSpec
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.obreno.basebusinesslib.widget.SearchView
import com.obreno.basebusinesslib.widget.ShowDialogFragment
import com.obreno.basebusinesslib.widget.StarfixTextView
import com.obreno.basebusinesslib.widget.StepItemView
import com.obreno.basebusinesslib.widget.StockTitleView
import com.obreno.basebusinesslib.widget.TitleView
import com.obreno.baselib.ext.togglePasswordVisible
import com.obreno.baselib.utils.formatNumber
import com.obreno.baselib.utils.formatPrice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Turns attribute-to-value pairs into an AttributeSet, so view constructors read them as if
     * from XML.
     */
    private fun attrs(vararg values: Pair<Int, String>): AttributeSet =
        Robolectric.buildAttributeSet().apply { values.forEach { addAttribute(it.first, it.second) } }.build()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Measures and lays out at exactly 300 by 200 and draws onto a bitmap, so onDraw runs at a
     * non-zero size. The check is only that nothing throws.
     */
    private fun View.draw() {
        measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY))
        layout(0, 0, 300, 200)
        draw(Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun titleBarsShowTheirTextsAndBackFinishesTheActivity() {
        val stock = StockTitleView(activity, attrs(R.attr.stockTitleText to "Stock", R.attr.stockTitleRightText to "Edit"))
        assertEquals("Stock" to "Edit", stock.getText() to stock.text(R.id.tv_right))

        val title = TitleView(activity, attrs(R.attr.titleText to "Title", R.attr.rightText to "More"))
        assertEquals("Title" to "More", title.getText() to title.getRightTextView().text.toString())
        // The title's back arrow finishes the hosting activity.
        title.ivArrow.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun searchViewSearchesAndClears() {
        val search = SearchView(activity, attrs(R.attr.hint to "Find"))
        val input = search.findViewById<EditText>(R.id.et_search)
        val clear = search.findViewById<View>(R.id.iv_close)
        assertEquals("Find", input.hint.toString())
        var searched: String? = null
        search.setSearchListener { searched = it }
        // Any text makes the clear icon visible; the search action then passes the current text to
        // the listener.
        input.setText("tea")
        assertEquals(View.VISIBLE, clear.visibility)
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("tea", searched)
        // Clearing empties the field and hides the icon again.
        clear.performClick()
        assertEquals("" to View.GONE, input.text.toString() to clear.visibility)
    }

    @Test
    fun stepAndStarViewsShowTheirStateAndDraw() {
        val step = StepItemView(activity, null)
        step.setStepData("2", "Pay")
        // The finished state shows "√" in tv_time in place of the step number, and the
        // half-checked state shows the number again.
        step.setStatus(StepItemView.CheckStatusCheckedDone)
        assertEquals("√" to "Pay", step.text(R.id.tv_time) to step.text(R.id.tv_desc))
        step.setStatus(StepItemView.CheckStatusHalfChecked)
        assertEquals("2", step.text(R.id.tv_time))
        step.draw()

        // The star view also reads the framework's text attribute.
        val star = StarfixTextView(activity, attrs(android.R.attr.text to "Name"))
        assertEquals("Name", star.text.toString())
        star.draw()
    }

    @Test
    fun timedDialogFragmentClosesOnTheMainThreadAndSurvivesRecreation() {
        val manager = activity.supportFragmentManager
        // With true, the fragment closes by itself: its dialog still shows after 1900 ms and the
        // fragment is gone after 2100 ms in all.
        val timed = ShowDialogFragment.newInstance(object : ShowDialogFragment.OnCallDialog {
            override fun getDialog(fragmentActivity: Context?) = Dialog(fragmentActivity!!)
        }, true)
        timed.show(manager, "timed")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertTrue(timed.dialog!!.isShowing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertNull(manager.findFragmentByTag("timed"))

        // As the system restores it: no callback.
        val restored = ShowDialogFragment()
        // A fragment made without a callback must still show a dialog.
        restored.show(manager, "restored")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(restored.dialog!!.isShowing)
    }

    @Test
    fun textHelpersKeepBadNumbersAndShowThePasswordWhenAsked() {
        // An empty price and a non-numeric string come back unchanged.
        assertEquals("" to "abc", "".formatPrice() to "abc".formatNumber())
        val input = EditText(activity).apply { setText("secret") }
        // true shows the text through HideReturnsTransformationMethod; false masks it again.
        input.togglePasswordVisible(true)
        assertSame(HideReturnsTransformationMethod.getInstance(), input.transformationMethod)
        input.togglePasswordVisible(false)
        assertSame(PasswordTransformationMethod.getInstance(), input.transformationMethod)
    }
}
