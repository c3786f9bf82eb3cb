/*
 * Fills the summary row of a course-ware detail. It shows the formatted standard duration, the
 * introduction text, and the lecturer's avatar, name and post. When every lecturer field is empty,
 * a placeholder image is shown. Taps on the condition area are forwarded to a listener registered
 * through the chainable setOnClickListener. The row keeps no state between binds except that
 * listener.
 */
package com.melnetec.sandstalk.ui.detail

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.melnetec.sandstalk.R
import com.melnetec.sandstalk.bean.response.ResCourseWareDetail
import com.melnetec.sandstalk.databinding.ItemVideoSummaryBinding
import com.melnetec.sandstalk.ui.util.Utils
import com.obreno.baselib.BaseApplication
import com.obreno.baselib.utils.setVisible

class VideoSummaryItem(context: Context, var itemClickBlock: () -> Unit = {}) :
    QuickDataBindingItemBinder<ResCourseWareDetail, ItemVideoSummaryBinding>() {

    // Stays null until setOnClickListener runs. Taps before that do nothing because of ?.
    private var clickListener: onClickListener? = null

    interface onClickListener {
        fun onClick()
    }

    override fun convert(
        holder: BinderDataBindingHolder<ItemVideoSummaryBinding>,
        data: ResCourseWareDetail
    ) {
        val dataBinding = holder.dataBinding
        // standardDuration is treated as milliseconds and reduced to whole seconds before
        // formatting. For example, 90500 becomes 90, and the remainder is dropped by integer
        // division.
        val formatVideoTime: String? =
            (data.standardDuration?.let { Utils.getCompleteTime((it.toLong() / 1000)) })
        dataBinding.tvCourseTime.text =
            String.format(BaseApplication.baseInstance.getString(R.string.course_time), formatVideoTime)
        dataBinding.tvContent.text =data.introduction

        // TextUtils.isEmpty is true for both null and "". The placeholder appears only when all
        // three lecturer fields are empty, and any one value hides it.
        if(TextUtils.isEmpty(data.lecturerPreviewUrl)&&TextUtils.isEmpty(data.lecturerName)&&TextUtils.isEmpty(data.lecturerPostName)){
            dataBinding.ivEmpty.setVisible(true)
        }else{
            dataBinding.ivEmpty.setVisible(false)
        }

        context.let {
            // Loads the lecturer avatar cropped to a circle into ivHead.
            Glide.with(it)
                .load(data.lecturerPreviewUrl)
                .apply(RequestOptions().circleCrop())
                .into(dataBinding.ivHead)
        }

        dataBinding.tvName.text = data.lecturerName
        dataBinding.tvRole.text = data.lecturerPostName

        dataBinding.llCondition.setOnClickListener {
           clickListener?.onClick()
        }
    }


    // Returns this, so the listener can be set in the same expression that creates the binder.
    fun setOnClickListener(listener: onClickListener):VideoSummaryItem{
        this.clickListener=listener
        return this
    }
    override fun onCreateDataBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemVideoSummaryBinding {
        // Passes false for attach, because the RecyclerView adds the inflated row itself.
        return ItemVideoSummaryBinding.inflate(layoutInflater, parent, false)
    }
}
