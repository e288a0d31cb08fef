/*
 * Glide app module whose applyOptions leaves the GlideBuilder untouched, keeping Glide's default
 * options.
 */
package com.landedor.global.utils.glide

import android.content.Context
import com.bumptech.glide.GlideBuilder as d_2
import com.bumptech.glide.module.AppGlideModule as a_2

class SampleAppGlideModule : a_2() {

    override fun applyOptions(
        context: Context,
        builder: d_2
    ) {
    }

}
