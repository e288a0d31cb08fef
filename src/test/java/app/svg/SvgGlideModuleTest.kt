package app.svg

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import com.bumptech.glide.Glide
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.onBackground

/** Currency icons are SVG: the app's Glide (its generated module) decodes SVG through app.svg. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SvgGlideModuleTest {

    private val markup = """<svg xmlns="http://www.w3.org/2000/svg" viewBox="0 0 24 24"><circle cx="12" cy="12" r="12" fill="#2E7D32"/></svg>"""

    @Test
    fun anSvgDocumentDecodesToABitmapOfTheRequestedSize() {
        val context = RuntimeEnvironment.getApplication()
        // A plain load() as the app makes (asBitmap() would restrict decoding to Bitmap decoders and
        // skip the SVG transcoders); the stream decoders can't read SVG, so only app.svg answers.
        val drawable = onBackground { Glide.with(context).load(markup).submit(48, 32).get() }
        val bitmap = (drawable as BitmapDrawable).bitmap
        assertEquals(48 to 32, bitmap.width to bitmap.height)
        assertEquals(Bitmap.Config.ARGB_8888, bitmap.config)
        // The circle fills the middle; the corners stay transparent.
        assertEquals(0xFF2E7D32.toInt(), bitmap.getPixel(24, 16))
        assertEquals(0, bitmap.getPixel(0, 0))
    }
}
