package app.svg

import java.io.IOException
import java.io.InputStream
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException

class SvgStreamDecoder : ResourceDecoder<InputStream, SVG> {
    
    /**
     * Every stream is accepted; only SVGParseException thrown while reading is wrapped as IOException.
     */
    override fun handles(source: InputStream, options: Options): Boolean = true
    
    @Throws(IOException::class)
    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG> {
        return try {
            val svg = SVG.getFromInputStream(source)
            
            // Without a view box, one is built from the document's width and height, starting at 0,0.
            if (svg.documentViewBox == null) {
                val docWidth = svg.documentWidth
                val docHeight = svg.documentHeight
                
                svg.setDocumentViewBox(0f, 0f, docWidth, docHeight)
            }
            
            // Width and height are overwritten with the requested size on every decode.
            svg.setDocumentWidth(width.toFloat())
            svg.setDocumentHeight(height.toFloat())
            
            SimpleResource(svg)
        } catch (e: SVGParseException) {
            throw IOException("Cannot load SVG from stream", e)
        }
    }
}
