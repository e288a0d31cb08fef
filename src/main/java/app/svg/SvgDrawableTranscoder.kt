package app.svg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class SvgDrawableTranscoder(private val context: Context): v6.d_2<f7.f_2, Drawable> {

    private val bitmapTranscoder = SvgBitmapTranscoder()

    /**
     * Reuses the bitmap path; passing resources to BitmapDrawable gives the bitmap the display
     * density.
     */
    override fun e(toTranscode: j6.w_2<f7.f_2>, options: h6.h_2): j6.w_2<Drawable> =
        ((bitmapTranscoder.e(toTranscode, options) as p6.b_2<*>).a as Bitmap).let {
            p6.b_2<Drawable>(BitmapDrawable(context.resources, it))
        }
}
