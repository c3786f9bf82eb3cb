/*
 * Keeps a TabLayout and a RecyclerView in step, with tab i matching list position i. Selecting a
 * tab jumps the list to that position, and a user scroll selects the tab of the first visible
 * item, or of the last visible item when dy is positive. Flags shared by both listeners tell a
 * tab-driven jump from a user scroll, so neither listener sets off the other. The list needs a
 * LinearLayoutManager, because both listeners cast to it.
 */
package com.melnetec.sandstalk.ui.util

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.obreno.basebusinesslib.base.BizActivity
import com.obreno.basebusinesslib.base.BizViewModel

abstract class BaseScrollActivity<VM: BizViewModel, DB: ViewDataBinding>:BizActivity<VM,DB>() {

    fun initScroll(tabLayout: TabLayout, rvContent: RecyclerView){
        //点击结果,当前Tab切换
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                //1.为了区分点击Tab列表项引起的列表滚动、列表滚动引起的Tab切换,设置标志位
                if (!isClickTab){
                    return
                }
                rvContent.scrollToPosition(tab.position)
                val layoutManager = rvContent.layoutManager as LinearLayoutManager
                // scrollToPosition only brings the item into view; the offset call puts it flush
                // at the top, so it becomes the first visible item.
                layoutManager.scrollToPositionWithOffset(tab.position,0)
                // Set so scroll events caused by this jump do not select another tab; cleared when
                // scrolling goes idle or the user drags the list.
                isAutoScroll = true
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })
        //监听列表滑动,切换对应TAB
        rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //2.为了区分点击Tab列表项引起的列表滚动、列表滚动引起的Tab切换,设置标志位
                    isAutoScroll = false
                    isScrolling = false
                } else {
                    // A user drag during a tab jump clears the flag at once, so the drag selects
                    // tabs again.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) isAutoScroll = false
                    isScrolling = true
                }
            }
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = rvContent.layoutManager as LinearLayoutManager
                //首先要拿到屏幕可见的第一项及最后一项,这样才知道滑动时,需要选中Tab改为哪个
                var firstVisiableListItem =
                    layoutManager.findFirstVisibleItemPosition()
                val lastVisiableListItem = layoutManager.findLastVisibleItemPosition()
                // With the initial -1, the first callback only records the real last position (for
                // example, items 0 to 2 visible sets it to 2), so no tab changes yet.
                if (firstVisibleItemPosition == 0 && lastVisibleItemPosition == -1) {
                    //初始化时,默认当前选中第一项
                    lastVisibleItemPosition = lastVisiableListItem
                }
                //只有当列表滚动真正显示上看到的项改变,才需要切换TAB
                if (firstVisiableListItem != firstVisibleItemPosition || lastVisiableListItem != lastVisibleItemPosition) {
                    firstVisibleItemPosition = firstVisiableListItem
                    lastVisibleItemPosition = lastVisiableListItem
                    // For example, with items 3 to 5 visible and dy positive, tab 5 is selected;
                    // otherwise tab 3 is.
                    if (dy > 0) {
                        //列表向上滚动，选中最后一项
                        firstVisiableListItem = lastVisiableListItem
                    }
                    //3.不是主动点击tab列表项引发的滚动事件,则表示由列表滚动引起Tab切换
                    if (!isAutoScroll && isScrolling) {
                        // Stops the selectTab below from jumping the list back through
                        // onTabSelected; it is reset to true right after.
                        isClickTab=false
                        //4.当前选中项改变时才切换Tab
                        if (currentSmallTypeIndex != firstVisiableListItem) {
                            currentSmallTypeIndex = firstVisiableListItem
                            tabLayout.selectTab(tabLayout.getTabAt(firstVisiableListItem))
                        }
                    }
                    //5.主动选中当前Tab,恢复点击Tab时,列表恢复为可以监听状态
                    isClickTab=true
                }
            }
        })
    }

    private var currentSmallTypeIndex = 0
    private var firstVisibleItemPosition = 0
    private var lastVisibleItemPosition = -1
    private var isClickTab=true
    private var isAutoScroll = false //为了区分点击Tab列表项引起的列表滚动、列表滚动引起的Tab切换
    private var isScrolling = false //为了区分点击Tab列表项引起的列表滚动、列表滚动引起的Tab切换
}
