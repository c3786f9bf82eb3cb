/*
 * Adds fixed spacing around RecyclerView items through getItemOffsets only, and draws nothing.
 * orientation picks which sides get space: HORIZONTAL puts space to the right of each item,
 * VERTICAL below each item, and null or any other value pads left, right and bottom. In every
 * mode, isSpaceTop adds the leading space before the item at layout position 0.
 */
package com.obreno.basebusinesslib.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpaceDividerDecoration(
    var spaceVertical: Int = 20,
    var spaceHorizontal: Int = 20,
    val orientation: Int? = null,
    val isSpaceTop: Boolean = true
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            //设置间隙
            outRect.top = 0
            outRect.right = spaceHorizontal
            outRect.bottom = 0
            if (isSpaceTop && parent.getChildLayoutPosition(view) == 0) {
                outRect.left = spaceHorizontal
            } else {
                outRect.left = 0
            }
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.left = 0
            outRect.right = 0
            outRect.bottom = spaceVertical
            if (isSpaceTop && parent.getChildLayoutPosition(view) == 0) {
                outRect.top = spaceVertical
            } else {
                outRect.top = 0
            }
        } else {
            outRect.left = spaceHorizontal
            outRect.right = spaceHorizontal
            outRect.bottom = spaceVertical
            // Example with the defaults and null orientation: position 0 gets left 20, top 20,
            // right 20 and bottom 20; later items get the same except top 0.
            if (isSpaceTop && parent.getChildLayoutPosition(view) == 0) {
                outRect.top = spaceVertical
            } else {
                outRect.top = 0
            }
        }
    }
}
