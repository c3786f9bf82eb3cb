/*
 * Holds image-display entry points: one for a single URL, one for a URL list with a starting
 * index.
 */
package com.obreno.basebusinesslib.utils

import android.content.Context

import java.util.ArrayList

object RouterHelper {
    //图片浏览
    fun toImageDisplay(context: Context, url: String) {
    }

    //图片浏览
    fun toImagesDisplay(
        context: Context, images: ArrayList<String>, index: Int = 0
    ) {
    }
}
