package com.landedor.global.utils.glide

import android.content.Context
import com.bumptech.glide.d_2
import x6.a_2

class SampleAppGlideModule : a_2() {

    /**
     * Empty body: nothing is applied to the builder passed in.
     */
    override fun a(
        context: Context,
        builder: d_2
    ) {
    }

}
