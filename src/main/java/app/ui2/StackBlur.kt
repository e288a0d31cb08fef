/*
 * Blurs a bitmap with a stack blur of radius 20, where each channel becomes a triangle-weighted
 * average of 41 neighbours. A horizontal pass unpacks each row into the r, g and b arrays, and a
 * vertical pass blurs those arrays column by column back into pix, keeping alpha. Both passes
 * slide running sums through a 41-entry ring buffer, so each step costs the same work, and pixels
 * at the edges are repeated for neighbours outside the image.
 */
@file:JvmName("StackBlur")

package app.ui2

import android.graphics.Bitmap

/** Blurs [original] in place with a stack blur of radius 20, keeping its alpha, and returns it. */
fun blur(original: Bitmap): Bitmap? {
    val w = original.width
    val h = original.height
    val pix = IntArray(w * h)
    original.getPixels(pix, 0, w, 0, 0, w, h)
    val wm = w - 1
    val hm = h - 1
    val wh = w * h
    // Window width 41, which is the radius 20 on each side plus the centre; it must agree with
    // radius below.
    val div = 20 * 2 + 1
    val r = IntArray(wh)
    val g = IntArray(wh)
    val b = IntArray(wh)
    var rsum: Int
    var gsum: Int
    var bsum: Int
    var x: Int
    var y: Int
    var i: Int
    var p: Int
    var yp: Int
    var yi = 0
    var yw = 0
    val vmin = IntArray(Math.max(w, h))
    // divsum becomes 21*21 = 441, the sum of all weights (21 at the centre down to 1 at each end),
    // so dv[sum] = sum / 441 is the weighted average; the largest sum, 255*441, stays below the
    // table size of 256*441.
    var divsum = div + 1 shr 1
    divsum *= divsum
    val dv = IntArray(256 * divsum)
    i = 0
    while (i < 256 * divsum) {
        dv[i] = i / divsum
        i++
    }
    // Ring buffer of the 41 RGB samples currently in the window.
    val stack = Array(div) { IntArray(3) }
    val radius = 20
    var r1: Int
    var rOutSum: Int
    var gOutSum: Int
    var bOutSum: Int
    var rInSum: Int
    var gInSum: Int
    var bInSum: Int
    var stackpointer: Int
    var stackstart: Int
    var sir: IntArray
    var rbs: Int
    r1 = radius + 1
    y = 0
    while (y < h) {
        bInSum = 0
        gInSum = bInSum
        rInSum = gInSum
        bOutSum = rInSum
        gOutSum = bOutSum
        rOutSum = gOutSum
        bsum = rOutSum
        gsum = bsum
        rsum = gsum
        i = -radius
        while (i <= radius) {
            // Clamps the index to 0..wm, so an edge pixel fills the positions outside the row.
            p = pix[yi + Math.min(wm, Math.max(i, 0))]
            sir = stack[i + radius]
            sir[0] = (p and 0xff0000) shr 16
            sir[1] = (p and 0x00ff00) shr 8
            sir[2] = p and 0x0000ff
            rbs = r1 - Math.abs(i)
            rsum += sir[0] * rbs
            gsum += sir[1] * rbs
            bsum += sir[2] * rbs
            // The out sums hold the centre and the left half, and the in sums hold the right half;
            // together they drive the sliding update.
            if (i > 0) {
                rInSum += sir[0]
                gInSum += sir[1]
                bInSum += sir[2]
            } else {
                rOutSum += sir[0]
                gOutSum += sir[1]
                bOutSum += sir[2]
            }
            i++
        }
        stackpointer = radius
        x = 0
        while (x < w) {
            r[yi] = dv[rsum]
            g[yi] = dv[gsum]
            b[yi] = dv[bsum]
            // One step of sliding: the left half loses weight, the oldest sample leaves and the
            // pixel at x+21, clamped to wm, enters.
            rsum -= rOutSum
            gsum -= gOutSum
            bsum -= bOutSum
            stackstart = stackpointer - radius + div
            sir = stack[stackstart % div]
            rOutSum -= sir[0]
            gOutSum -= sir[1]
            bOutSum -= sir[2]
            // vmin depends only on x, so it is filled on the first row and reused for every later
            // row.
            if (y == 0) {
                vmin[x] = Math.min(x + radius + 1, wm)
            }
            p = pix[yw + vmin[x]]
            sir[0] = (p and 0xff0000) shr 16
            sir[1] = (p and 0x00ff00) shr 8
            sir[2] = p and 0x0000ff
            rInSum += sir[0]
            gInSum += sir[1]
            bInSum += sir[2]
            rsum += rInSum
            gsum += gInSum
            bsum += bInSum
            stackpointer = (stackpointer + 1) % div
            sir = stack[stackpointer % div]
            rOutSum += sir[0]
            gOutSum += sir[1]
            bOutSum += sir[2]
            rInSum -= sir[0]
            gInSum -= sir[1]
            bInSum -= sir[2]
            yi++
            x++
        }
        yw += w
        y++
    }
    x = 0
    while (x < w) {
        bInSum = 0
        gInSum = bInSum
        rInSum = gInSum
        bOutSum = rInSum
        gOutSum = bOutSum
        rOutSum = gOutSum
        bsum = rOutSum
        gsum = bsum
        rsum = gsum
        // yp starts 20 rows above the top, and Math.max(0, yp) repeats row 0 for those rows; on
        // short images yp stops at row hm.
        yp = -radius * w
        i = -radius
        while (i <= radius) {
            yi = Math.max(0, yp) + x
            sir = stack[i + radius]
            sir[0] = r[yi]
            sir[1] = g[yi]
            sir[2] = b[yi]
            rbs = r1 - Math.abs(i)
            rsum += r[yi] * rbs
            gsum += g[yi] * rbs
            bsum += b[yi] * rbs
            if (i > 0) {
                rInSum += sir[0]
                gInSum += sir[1]
                bInSum += sir[2]
            } else {
                rOutSum += sir[0]
                gOutSum += sir[1]
                bOutSum += sir[2]
            }
            if (i < hm) {
                yp += w
            }
            i++
        }
        yi = x
        stackpointer = radius
        y = 0
        while (y < h) {
            // Keeps the original alpha byte and packs the blurred RGB values into the rest of the
            // pixel.
            pix[yi] = -0x1000000 and pix[yi] or (dv[rsum] shl 16) or (dv[gsum] shl 8) or
                    dv[bsum]
            rsum -= rOutSum
            gsum -= gOutSum
            bsum -= bOutSum
            stackstart = stackpointer - radius + div
            sir = stack[stackstart % div]
            rOutSum -= sir[0]
            gOutSum -= sir[1]
            bOutSum -= sir[2]
            if (x == 0) {
                // Here vmin holds row offsets (y+21 clamped to hm, times w), which reuses the
                // array sized max(w, h).
                vmin[y] = Math.min(y + r1, hm) * w
            }
            p = x + vmin[y]
            sir[0] = r[p]
            sir[1] = g[p]
            sir[2] = b[p]
            rInSum += sir[0]
            gInSum += sir[1]
            bInSum += sir[2]
            rsum += rInSum
            gsum += gInSum
            bsum += bInSum
            stackpointer = (stackpointer + 1) % div
            sir = stack[stackpointer]
            rOutSum += sir[0]
            gOutSum += sir[1]
            bOutSum += sir[2]
            rInSum -= sir[0]
            gInSum -= sir[1]
            bInSum -= sir[2]
            yi += w
            y++
        }
        x++
    }
    // Writes back into the input bitmap, which setPixels requires to be mutable.
    original.setPixels(pix, 0, w, 0, 0, w, h)
    return original
}
