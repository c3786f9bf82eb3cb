package com.melnetec.sandstalk.ui.detail.adapter

import com.chad.library.adapter.base.BaseBinderAdapter

class VideoDetailAdapter(data: MutableList<Any>?):BaseBinderAdapter(data) {

    /**
     * Every position gets its own view type (position 0 is type 1), so a holder is never recycled
     * into a different position. The last item, the comments, is type 3 (the third binder) also when
     * the material item has been removed.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == data.lastIndex) 3 else position+1
    }
}
