/*
 * Binds each ResCommentPage to an item_comment row: the creator name, content and time go into the
 * three text views, and Glide loads createByFileId as a circle-cropped image into the head picture
 * view, tied to the adapter's context.
 */
package com.melnetec.sandstalk.ui.detail.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melnetec.sandstalk.R
import com.melnetec.sandstalk.bean.response.ResCommentPage

class CommentAdapter : BaseQuickAdapter<ResCommentPage, BaseViewHolder>(R.layout.item_comment) {
    override fun convert(holder: BaseViewHolder, item: ResCommentPage) {
        holder.setText(R.id.tv_name,item.createByName)
        holder.setText(R.id.tv_content,item.content)
        holder.setText(R.id.tv_time,item.createTime)
        Glide.with(context)
            .load(item.createByFileId)
            .apply(RequestOptions().circleCrop())
            .into(holder.getView<ImageView>(R.id.iv_head_picture))
    }

}
