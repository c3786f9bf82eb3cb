package com.melnetec.sandstalk.ui.detail.adapter

import com.chad.library.adapter.base.BaseBinderAdapter

class VideoDetailAdapter(data: MutableList<Any>?):BaseBinderAdapter(data) {

    /**
     * Every position gets its own view type (position 0 is type 1), so a holder is never recycled
     * into a different position.
     */
    override fun getItemViewType(position: Int): Int {
        return position+1
    }
}
