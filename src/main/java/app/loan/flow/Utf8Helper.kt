/*
 * Groups unrelated shared helpers in one class that has no fields. Its overrides are trivial or
 * pass-through, and the companion holds three interchangeable instances, reusable zero-length
 * arrays and shimmer attribute ids. The static routines check a byte range for UTF-8
 * well-formedness. When the range ends inside a multi-byte sequence, malformedIndex returns what
 * partialCodePoint or encodeTwoBytes makes of the pending bytes.
 */
package app.loan.flow

import cb.v9_2
import le.u_2
import mb.o2_2
import mb.p2_2
import mb.q2_2
import landedor.com.R

class Utf8Helper : le.f_2, p7.e, j5.d_2, o2_2 {

    override fun shutdown() { }

    override fun b(input: le.c_2): Any? {
        return dg.c_2.a_2((input as u_2).c(cg.a_2::class.java))
    }

    override fun a(): Any? {
        val supplier: p2_2 = q2_2.c
        return v9_2.b.a().c()
    }

    /**
     * A null passes through as null, and a non-null value that is not a ByteArray throws
     * ClassCastException.
     */
    override fun apply(value: Any?): ByteArray? {
        return value as ByteArray?
    }

    override fun c(): Boolean {
        return true
    }

    /**
     * The three instances share one class with no fields, so they behave identically.
     */
    companion object {
        @JvmField
        val COMPONENT_FACTORY: Utf8Helper = Utf8Helper()
        @JvmField
        val BYTES_FUNCTION: Utf8Helper = Utf8Helper()
        @JvmField
        val VALUE_SUPPLIER: Utf8Helper = Utf8Helper()
        /**
         * Zero-length arrays can hold nothing, so one shared copy of each can be handed out to
         * every caller.
         */
        @JvmField
        val EMPTY_INTS: IntArray = IntArray(0)
        @JvmField
        val EMPTY_LONGS: LongArray = LongArray(0)
        @JvmField
        val EMPTY_STRINGS: Array<String?> = arrayOfNulls(0)
        @JvmField
        val EMPTY_BYTE_ARRAYS: Array<ByteArray?> = arrayOfNulls(0)
        @JvmField
        val EMPTY_BYTES: ByteArray = ByteArray(0)
        @JvmField
        val SHIMMER_ATTRS = intArrayOf(
            R.attr.shimmer_angle,
            R.attr.shimmer_animation_duration,
            R.attr.shimmer_auto_start,
            R.attr.shimmer_color,
            R.attr.shimmer_gradient_center_color_width,
            R.attr.shimmer_mask_width,
            R.attr.shimmer_reverse_animation
        )

        // Copies the first ten elements of src into dst when mask is 1 and leaves dst unchanged when it is 0.
        @JvmStatic
        fun maskedXor(dst: LongArray, src: LongArray, mask: Int) {
            // With mask 1, complement is -1 with all bits set, so ((d xor s) and -1) xor d gives
            // s. With mask 0, the and gives 0 and the result is d.
            val complement = -mask
            for (i in 0..9) {
                dst[i] = ((dst[i].toInt() xor src[i].toInt() and complement) xor dst[i].toInt()).toLong()
            }
        }

        @JvmStatic
        fun bitsForIndex(idx: Int): Int {
            // Maps 0 to 4 onto idx + 1, so 3 gives 4. Any other index, including negatives and 5,
            // gives 0.
            return when (idx) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                else -> 0
            }
        }

        @JvmStatic
        fun checkNotNull(obj: Any?) {
            if (obj == null) {
                throw IllegalArgumentException("Object must not be null")
            }
        }

        @JvmStatic
        fun partialCodePoint(bytes: ByteArray, start: Int, end: Int): Int {
            // start is the index just after the lead byte, so end - start counts how many trailing
            // bytes are present, from 0 to 2.
            val b0 = bytes[start - 1]
            when (end - start) {
                0 -> {
                    if (b0 > -12) {
                        return -1
                    }
                    return b0.toInt()
                }
                1 -> return encodeTwoBytes(b0.toInt(), bytes[start].toInt())
                2 -> {
                    val b1 = bytes[start]
                    val b2 = bytes[start + 1]
                    if (b0 <= -12 && b1 <= -65 && b2 <= -65) {
                        return b0.toInt() xor (b1.toInt() shl 8) xor (b2.toInt() shl 16)
                    }
                    return -1
                }
                else -> throw AssertionError()
            }
        }

        @JvmStatic
        fun encodeTwoBytes(b0: Int, b1: Int): Int {
            if (b0 <= -12 && b1 <= -65) {
                return b0 xor (b1 shl 8)
            }
            return -1
        }

        // Returns 0 for well-formed UTF-8, -1 for malformed input, or the state of a sequence cut off at the end.
        @JvmStatic
        fun malformedIndex(bytes: ByteArray, start: Int, end: Int): Int {
            var pos = start
            // Skips the leading run of bytes that are zero or positive as signed values. If the
            // whole range is such bytes, the answer is 0 at once.
            while (pos < end && bytes[pos] >= 0) {
                pos++
            }
            if (pos >= end) {
                return 0
            }
            var index = pos

            while (index < end) {
                val b0 = bytes[index++]

                if (b0 < 0) {
                    // The signed value of the lead byte picks the sequence length. Below -32 needs
                    // one more byte, below -16 needs two, and otherwise three are needed. A lead
                    // byte below -62 is rejected, and every following byte must be -65 or lower.
                    if (b0 < -32) {
                        if (index >= end) {
                            return b0.toInt()
                        }
                        if (b0 < -62 || bytes[index++] > -65) {
                            return -1
                        }
                    } else if (b0 < -16) {
                        // If fewer than the needed bytes remain before end, the pending bytes go
                        // to partialCodePoint and its result is returned.
                        if (index >= end - 1) {
                            return partialCodePoint(bytes, index, end)
                        }
                        val b1 = bytes[index++]
                        if (b1 > -65 || (b0.toInt() == -32 && b1 < -96) || (b0.toInt() == -19 && b1 >= -96) || bytes[index++] > -65) {
                            return -1
                        }
                    } else {
                        if (index >= end - 2) {
                            return partialCodePoint(bytes, index, end)
                        }
                        val b1 = bytes[index++]
                        if (b1 > -65 || (b0.toInt() shl 28) + (b1 + 112) shr 30 != 0 || bytes[index++] > -65 || bytes[index++] > -65) {
                            return -1
                        }
                    }
                }
            }

            return 0
        }
    }
}
