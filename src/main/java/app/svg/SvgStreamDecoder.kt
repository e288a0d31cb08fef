package app.svg

import java.io.IOException
import java.io.InputStream

class SvgStreamDecoder : h6.j_2<InputStream, f7.f_2> {
    
    /**
     * Every stream is accepted; only f7.h_2 thrown while reading is wrapped as IOException.
     */
    override fun a(source: InputStream, options: h6.h_2): Boolean = true
    
    @Throws(IOException::class)
    override fun b(source: InputStream, width: Int, height: Int, options: h6.h_2): j6.w_2<f7.f_2> {
        return try {
            val svg = f7.f_2.g(source)
            
            // Without c(), p is built from d() and b(), starting at 0,0.
            if (svg.c() == null) {
                val docWidth = svg.d()
                val docHeight = svg.b()
                
                val element = svg.a ?: throw IllegalArgumentException("SVG document is empty")
                element.p = f7.f_2.a_2(0f, 0f, docWidth, docHeight)
            }
            
            val root = svg.a ?: throw IllegalArgumentException("SVG document is empty")
            // s and t are overwritten with the requested size on every decode.
            root.s = f7.f_2.n_2(width.toFloat())
            root.t = f7.f_2.n_2(height.toFloat())
            
            p6.b_2(svg)
        } catch (e: f7.h_2) {
            throw IOException("Cannot load SVG from stream", e)
        }
    }
}
