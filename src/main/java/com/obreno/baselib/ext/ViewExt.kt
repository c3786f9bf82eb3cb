/*
 * Extension helpers for Android views cover layout inflation, visibility, password masking, clear
 * buttons, Enter-to-search, recursive enabling, input-length counters and linking a TabLayout with
 * a RecyclerView. Most helpers attach a listener that keeps a view in step with an EditText's
 * text. linkageTab creates two listeners that refer to each other and detaches one while the other
 * acts, so a tab tap and the scroll it causes do not keep triggering each other.
 */
package com.obreno.baselib.ext

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.tabs.TabLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 加载布局视图
 */
fun Context.inflateView(@LayoutRes layoutId: Int, parent: ViewGroup? = null): View {
    // Passing false for attachToRoot means the parent only supplies layout params; the returned
    // view is not added to it.
    return LayoutInflater.from(this).inflate(layoutId, parent, false)
}

/**
 * 点击冲突时间间隔
 */
const val clickInterval = 500

/**
 * 密码可见不可见
 */
fun EditText.togglePasswordVisible(isShow: Boolean? = null) {
    // An empty field returns here, so its masking state is left unchanged.
    if (this.text.isNullOrEmpty()) {
        return
    }
    // An explicit isShow wins. With null, the current method is compared with the shared
    // PasswordTransformationMethod instance, so any other method, including none, switches to
    // masked.
    transformationMethod = if (isShow != null) {
        if (isShow) HideReturnsTransformationMethod.getInstance()
        else PasswordTransformationMethod.getInstance()
    } else {
        //根据当前状态，动态判断状态改变
        if (transformationMethod == PasswordTransformationMethod.getInstance()) {
            HideReturnsTransformationMethod.getInstance()
        } else {
            PasswordTransformationMethod.getInstance()
        }
    }
    //切换后将EditText光标置于末尾
    this.setSelection(this.text.toString().length)
}

/**
 * 绑定删除按钮
 * @param delView 删除按钮
 * @param onClear 清空后的回调
 */
fun EditText.bindDelView(delView: View, onClear: () -> Unit) {
    delView.setOnClickListener {
        // Clearing the text fires onTextChanged below, which hides delView before onClear runs.
        setText("")
        onClear()
    }
    // The initial visibility is set here because the watcher only reacts to later edits.
    delView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            delView.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        override fun afterTextChanged(s: Editable?) {
        }
    })
}

/**
 * 改变childview可用
 * @param isEnab 改变状态
 */
fun ViewGroup.changeChildEnable(isEnab: Boolean) {
    // Only descendants at every depth are changed; this ViewGroup's own enabled state is not.
    if (childCount <= 0) return
    for (index in 0 until childCount) {
        getChildAt(index).apply {
            isEnabled = isEnab
            // Inside apply the child is smart-cast, so childCount and the recursive call both
            // refer to the child, not the outer group.
            if (this is ViewGroup && childCount > 0) {
                changeChildEnable(isEnab)
            }
        }
    }
}

/**
 * 搜索
 * @param block 执行函数
 */
fun EditText.onSearch(block: (String) -> Unit) {
    imeOptions = EditorInfo.IME_ACTION_SEARCH
    setSingleLine()
    setLines(1)
    // Only the Enter key's ACTION_DOWN is consumed. The matching ACTION_UP and all other keys
    // return false and pass through.
    setOnKeyListener { v, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            //隐藏键盘
            KeyboardUtils.hideSoftInput(this)
            //执行操作
            block(text.toString())
            true
        } else {
            false
        }
    }
}


/**
 * tablayout和RecycleView 联动显示处理
 */
fun RecyclerView.linkageTab(tabLayout: TabLayout) {
    //滚动监听（item滚动tab改变）
    var scrollListener: RecyclerView.OnScrollListener? = null
    //tab选中事件监听
    var tabSelectListener: TabLayout.OnTabSelectedListener? = null
    tabSelectListener = tabSelectListener ?: object : TabLayout.OnTabSelectedListener {
        // The scroll listener is detached first so that the scroll started here does not select
        // tabs while it runs.
        override fun onTabSelected(tab: TabLayout.Tab) {
            //移除滚动监听
            setOnScrollListener(null)
            //选中移动到tab对应位置
            (layoutManager as? LinearLayoutManager)?.run {
                // If the target item is already on screen, scrolling by its top offset lines it up
                // with the top edge. Otherwise smoothScrollToPosition brings it into view.
                if (findFirstVisibleItemPosition() <= tab.position && tab.position <= findLastVisibleItemPosition()) {
                    findViewByPosition(tab.position)?.let { smoothScrollBy(0, it.top) }
                } else {
                    smoothScrollToPosition(tab.position)
                }
            }

            //0.4秒后恢复滚动监听
            MainScope().launch {
                // Waits 400 ms off the main thread, then resumes on the main scope to reattach.
                // scrollListener is assigned before any listener is registered, so it is non-null
                // here.
                withContext(Dispatchers.IO) {
                    delay(400)
                }
                setOnScrollListener(scrollListener!!)
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }
    }

    scrollListener = scrollListener ?: object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            (recyclerView.layoutManager as? LinearLayoutManager)?.run {
                tabLayout.run {
                    removeOnTabSelectedListener(tabSelectListener)
                    // Tab index is taken to equal the adapter position of the first visible item;
                    // if no tab exists there, nothing is selected. The tab listener is removed
                    // around select() so that this selection does not scroll the list back.
                    getTabAt(findFirstVisibleItemPosition())?.select()
                    addOnTabSelectedListener(tabSelectListener)
                }
            }
        }
    }

    //添加监听
    tabLayout.addOnTabSelectedListener(tabSelectListener)
    setOnScrollListener(scrollListener)
}

/**
 * View显示
 */
fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * 隐藏view
 */
fun View.hide() {
    // INVISIBLE keeps the view's layout space, unlike gone().
    visibility = View.INVISIBLE
}

/**
 * 隐藏view
 */
fun View.gone() {
    visibility = View.GONE
}

/**
 * Editext或子类去除首尾空白后是否为空
 */
fun EditText.isEmpty(): Boolean {
    // Whitespace-only text counts as empty.
    return text.toString().trim().isEmpty()
}

/**
 * View是否显示，不显示时为GONE
 * @param isShow 是否显示
 */
fun View.isShow(isShow: Boolean) {
    visibility = if (isShow) View.VISIBLE else View.GONE
}

/**
 * 将EditText的LengthFilter最大长度自动同步到关联TextView显示
 */
fun EditText.syncMaxLengthByTextView(textView: TextView) {
    // 只找出 LengthFilter
    val maxLength = this.filters
        ?.firstOrNull { it is InputFilter.LengthFilter }
        ?.let { (it as InputFilter.LengthFilter).max }

    // 初始化显示
    maxLength?.let { textView.text = "0/$it" }

    // 监听输入变化
    this.addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Example: with a LengthFilter of 20 and 3 characters typed, the TextView shows
            // "3/20". Without a LengthFilter, maxLength is null and the TextView is never written.
            maxLength?.let { textView.text = "${s.length}/$it" }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    })
}
