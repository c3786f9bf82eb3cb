/*
 * Binds a course-ware detail's comment page into one list row, showing either a comment list or an
 * empty placeholder. A non-empty page shows the list, fills the count and forwards load-more taps
 * to onLoadMoreOnCli. Otherwise the list is hidden and the count is cleared.
 */
package com.melnetec.sandstalk.ui.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.melnetec.sandstalk.bean.response.ResCourseWareDetail
import com.melnetec.sandstalk.databinding.ItemVideoCommentBinding
import com.melnetec.sandstalk.ui.detail.adapter.CommentAdapter
import com.obreno.baselib.utils.setVisible

class VideoCommentItem : QuickDataBindingItemBinder<ResCourseWareDetail, ItemVideoCommentBinding>() {

    /**
     * Called when the load-more row is tapped. The default empty lambda means taps do nothing
     * until the host assigns a handler.
     */
    var onLoadMoreOnCli: () -> Unit = {}

    override fun convert(
        holder: BinderDataBindingHolder<ItemVideoCommentBinding>,
        data: ResCourseWareDetail
    ) {
        val dataBinding = holder.dataBinding
        val commentPage = data.resCommentPage
        when {
            // A null page and an empty page both fail this check and fall to the placeholder
            // branch.
            commentPage?.isNotEmpty() == true -> {
                dataBinding.llNocontent.setVisible(false)
                dataBinding.rvContent.setVisible(true)
                // Shows the number of comments loaded so far, e.g. 10 loaded comments display "(10)".
                dataBinding.tvCommentCount.text = "(${commentPage.size})"
                // A fresh adapter is built on every bind, so the list holds only the current page
                // and nothing from a recycled row.
                val adapter = CommentAdapter().apply {
                    setList(commentPage)
                }
                dataBinding.rvContent.adapter = adapter
                dataBinding.rlLoadMore.setOnClickListener {
                    onLoadMoreOnCli()
                }
            }
            else -> {
                dataBinding.llNocontent.setVisible(true)
                dataBinding.rvContent.setVisible(false)
                dataBinding.tvCommentCount.text = ""
            }
        }
    }

    override fun onCreateDataBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemVideoCommentBinding {
        // Passes false for attach, because the RecyclerView adds the row to its parent itself.
        return ItemVideoCommentBinding.inflate(layoutInflater, parent, false)
    }
}
