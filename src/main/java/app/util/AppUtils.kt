/*
 * Collects unrelated helpers in one class and its companion. The class itself supplies empty
 * insertion-ordered sets to Gson and bulk-registers type-to-handler pairs on a builder. The
 * companion holds styleable attribute id arrays, lazily created singletons and executors, and pure
 * functions for ASCII case, interpolation, hashing, grid scanning, ellipse tests and channel
 * construction. The only shared state is the `instance` field and the executor fields held in the
 * w classes; each is created on first request under a class lock and reused afterwards.
 * toTypeToken and createTypeAdapter walk java.lang.reflect types recursively, unwrapping
 * wildcards, arrays and parameterized types down to classes.
 */
package app.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.gms.common.api.Status
import com.google.gson.internal.ObjectConstructor
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import landedor.com.R

/**
 * Implements Gson's ObjectConstructor through construct and mb.o2_2 through a. It holds no fields,
 * so instanceOne, instanceTwo and the object from getInstance behave alike.
 */
class AppUtils : ObjectConstructor<Any>, mb.o2_2 {

    /**
     * Each call returns a new, empty LinkedHashSet. A set Gson fills therefore keeps elements in
     * the order they were read, and no two results share storage.
     */
    override fun construct(): Any {
        return LinkedHashSet<Any>()
    }

    /**
     * The value read from mb.q2_2.c goes into a discarded local. The returned value comes only
     * from the chained call on cb.v9_2.b.
     */
    override fun a(): Any? {
        @Suppress("UNUSED_VARIABLE")
        val flag: mb.p2_2 = mb.q2_2.c
        return cb.v9_2.b.a().n()
    }

    /**
     * Makes 78 calls of builder.a, one after another. Each call pairs a gb class literal with the
     * shared `a` object of another gb class. Adding a type means adding one more call with its
     * class and handler object.
     */
    fun registerTypeAdapters(builder: ef.a_2) {
        builder.a(gb.n4_2::class.java, gb.d2_2.a)
        builder.a(gb.r5_2::class.java, gb.h3_2.a)
        builder.a(gb.o4_2::class.java, gb.e2_2.a)
        builder.a(gb.r4_2::class.java, gb.g2_2.a)
        builder.a(gb.p4::class.java, gb.f2_2.a)
        builder.a(gb.q4_2::class.java, gb.h2_2.a)
        builder.a(gb.y3_2::class.java, gb.s1_2.a)
        builder.a(gb.x3_2::class.java, gb.r1_2.a)
        builder.a(gb.e4_2::class.java, gb.y1_2.a)
        builder.a(gb.o5_2::class.java, gb.f3_2.a)
        builder.a(gb.v3_2::class.java, gb.q1_2.a)
        builder.a(gb.u3_2::class.java, gb.p1_2.a)
        builder.a(gb.u4_2::class.java, gb.k2_2.a)
        builder.a(gb.v5_2::class.java, gb.w1_2.a)
        builder.a(gb.d4_2::class.java, gb.x1_2.a)
        builder.a(gb.b4_2::class.java, gb.v1_2.a)
        builder.a(gb.m5_2::class.java, gb.d3_2.a)
        builder.a(gb.t4_2::class.java, gb.j2_2.a)
        builder.a(gb.t5_2::class.java, gb.d1_2.a)
        builder.a(gb.v4_2::class.java, gb.l2_2.a)
        builder.a(gb.y4_2::class.java, gb.o2_2.a)
        builder.a(gb.x4::class.java, gb.n2_2.a)
        builder.a(gb.w4_2::class.java, gb.m2_2.a)
        builder.a(gb.d5_2::class.java, gb.t2_2.a)
        builder.a(gb.e5_2::class.java, gb.u2_2.a)
        builder.a(gb.g5_2::class.java, gb.x2_2.a)
        builder.a(gb.f5_2::class.java, gb.v2_2.a)
        builder.a(gb.s4_2::class.java, gb.i2_2.a)
        builder.a(gb.h5_2::class.java, gb.y2_2.a)
        builder.a(gb.i5_2::class.java, gb.z2_2.a)
        builder.a(gb.j5_2::class.java, gb.a3.a)
        builder.a(gb.l5_2::class.java, gb.b3_2.a)
        builder.a(gb.k5_2::class.java, gb.c3.a)
        builder.a(gb.c5_2::class.java, gb.p2_2.a)
        builder.a(gb.j4_2::class.java, gb.b2_2.a)
        builder.a(gb.a5_2::class.java, gb.r2_2.a)
        builder.a(gb.z4_2::class.java, gb.q2_2.a)
        builder.a(gb.b5_2::class.java, gb.s2_2.a)
        builder.a(gb.n5_2::class.java, gb.e3_2.a)
        builder.a(gb.s5_2::class.java, gb.i3_2.a)
        builder.a(gb.m3_2::class.java, gb.h1_2.a)
        builder.a(gb.k3_2::class.java, gb.f1_2.a)
        builder.a(gb.j3_2::class.java, gb.e1_2.a)
        builder.a(gb.l3_2::class.java, gb.g1_2.a)
        builder.a(gb.o3_2::class.java, gb.j1_2.a)
        builder.a(gb.n3_2::class.java, gb.i1_2.a)
        builder.a(gb.p3_2::class.java, gb.k1_2.a)
        builder.a(gb.q3_2::class.java, gb.l1_2.a)
        builder.a(gb.r3_2::class.java, gb.m1_2.a)
        builder.a(gb.s3_2::class.java, gb.n1_2.a)
        builder.a(gb.t3_2::class.java, gb.o1_2.a)
        builder.a(gb.f0_2::class.java, gb.a1_2.a)
        builder.a(gb.h0_2::class.java, gb.c1_2.a)
        builder.a(gb.g0_2::class.java, gb.b1_2.a)
        builder.a(gb.i4_2::class.java, gb.a2_2.a)
        builder.a(gb.z3_2::class.java, gb.t1_2.a)
        builder.a(gb.o_2::class.java, gb.i0_2.a)
        builder.a(gb.n_2::class.java, gb.j0_2.a)
        builder.a(gb.a4_2::class.java, gb.u1_2.a)
        builder.a(gb.q_2::class.java, gb.k0_2.a)
        builder.a(gb.p_2::class.java, gb.l0_2.a)
        builder.a(gb.u_2::class.java, gb.o0_2.a)
        builder.a(gb.t_2::class.java, gb.p0_2.a)
        builder.a(gb.s_2::class.java, gb.m0_2.a)
        builder.a(gb.r_2::class.java, gb.n0_2.a)
        builder.a(gb.w_2::class.java, gb.q0_2.a)
        builder.a(gb.v_2::class.java, gb.r0_2.a)
        builder.a(gb.y_2::class.java, gb.s0_2.a)
        builder.a(gb.x_2::class.java, gb.t0_2.a)
        builder.a(gb.e0_2::class.java, gb.y0_2.a)
        builder.a(gb.d0_2::class.java, gb.z0_2.a)
        builder.a(gb.a0_2::class.java, gb.u0_2.a)
        builder.a(gb.z_2::class.java, gb.v0_2.a)
        builder.a(gb.c0::class.java, gb.w0_2.a)
        builder.a(gb.b0_2::class.java, gb.x0_2.a)
        builder.a(gb.p5_2::class.java, gb.g3_2.a)
        builder.a(gb.h4::class.java, gb.z1_2.a)
        builder.a(gb.k4_2::class.java, gb.c2_2.a)
    }

    companion object {
        /**
         * Positions in each array follow declaration order, so inserting an entry shifts every
         * later index. This array mixes framework ids from android.R with the app's own R ids for
         * alpha and lStar.
         */
        @JvmField
        val colorAttrs: IntArray = intArrayOf(
            android.R.attr.color,
            android.R.attr.alpha,
            android.R.attr.lStar,
            R.attr.alpha,
            R.attr.lStar
        )

        /**
         * Holds only app ids, listed in the order shown.
         */
        @JvmField
        val fontProviderAttrs: IntArray = intArrayOf(
            R.attr.fontProviderAuthority,
            R.attr.fontProviderCerts,
            R.attr.fontProviderFetchStrategy,
            R.attr.fontProviderFetchTimeout,
            R.attr.fontProviderPackage,
            R.attr.fontProviderQuery,
            R.attr.fontProviderSystemFontFamily
        )

        /**
         * The first five entries are framework ids and the last five are the app's ids for the
         * same attribute names.
         */
        @JvmField
        val fontAttrs: IntArray = intArrayOf(
            android.R.attr.font,
            android.R.attr.fontWeight,
            android.R.attr.fontStyle,
            android.R.attr.ttcIndex,
            android.R.attr.fontVariationSettings,
            R.attr.font,
            R.attr.fontStyle,
            R.attr.fontVariationSettings,
            R.attr.fontWeight,
            R.attr.ttcIndex
        )

        /**
         * Holds twelve framework ids and no app ids.
         */
        @JvmField
        val gradientAttrs: IntArray = intArrayOf(
            android.R.attr.startColor,
            android.R.attr.endColor,
            android.R.attr.type,
            android.R.attr.centerX,
            android.R.attr.centerY,
            android.R.attr.gradientRadius,
            android.R.attr.tileMode,
            android.R.attr.centerColor,
            android.R.attr.startX,
            android.R.attr.startY,
            android.R.attr.endX,
            android.R.attr.endY
        )

        /**
         * Holds two ids, color at index 0 and offset at index 1.
         */
        @JvmField
        val colorOffsetAttrs: IntArray = intArrayOf(
            android.R.attr.color,
            android.R.attr.offset
        )

        /**
         * Created together with the companion. It is separate from instanceTwo and from whatever
         * getInstance returns.
         */
        @JvmField
        val instanceOne: AppUtils = AppUtils()

        @JvmField
        val instanceTwo: AppUtils = AppUtils()

        /**
         * Stays null until getInstance first runs. It is public and mutable, so assigning it
         * changes what later getInstance calls return.
         */
        @JvmField
        var instance: AppUtils? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): AppUtils {
            return instance ?: AppUtils().also { instance = it }
        }

        /**
         * A false expression throws IllegalArgumentException with no message. A true expression
         * returns with no effect.
         */
        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }
        /**
         * Joins the parts with colons, and a null part becomes the text "null". For example,
         * tripleKey("u1", null, "c9") gives "u1:null:c9".
         */
        @JvmStatic
        fun tripleKey(userId: String, postId: String?, communityId: String?): String = "$userId:$postId:$communityId"
        /**
         * Works like tripleKey with two parts, so pairKey("u1", null) gives "u1:null".
         */
        @JvmStatic
        fun pairKey(userId: String, communityId: String?): String = "$userId:$communityId"
        /**
         * If the string has no uppercase ASCII letter, the same String object comes back uncopied.
         * Otherwise the string is copied from the first A–Z onward, and bit 0x20 is flipped on
         * each A–Z, so "aBc-D" becomes "abc-d". Letters outside ASCII are left unchanged.
         */
        @JvmStatic
        fun toLowerAscii(s: String): String {
            for (i in s.indices) {
                val c = s[i]
                if (c < 'A' || c > 'Z') continue
                val sb = s.toCharArray()
                @Suppress("ControlFlowWithEmptyBody")
                for (j in i until s.length) {
                    if (sb[j] < 'A' || sb[j] > 'Z') continue
                    sb[j] = (sb[j].code xor 0x20).toChar()
                }
                return String(sb)
            }
            return s
        }
        /**
         * Mirrors toLowerAscii for a–z, so "aBc-d" becomes "ABC-D". A string with no lowercase
         * ASCII letter is returned as the same object.
         */
        @JvmStatic
        fun toUpperAscii(s: String): String {
            for (i in s.indices) {
                val c = s[i]
                if (c < 'a' || c > 'z') continue
                val sb = s.toCharArray()
                @Suppress("ControlFlowWithEmptyBody")
                for (j in i until s.length) {
                    if (sb[j] < 'a' || sb[j] > 'z') continue
                    sb[j] = (sb[j].code xor 0x20).toChar()
                }
                return String(sb)
            }
            return s
        }
        /**
         * The fraction is not clamped. Fraction 0 gives p0, 1 gives p1, and values outside 0..1
         * extrapolate. For example, p0=10, p1=20 and fraction=0.25 gives 7.5 + 5 = 12.5.
         */
        @JvmStatic
        fun lerp(p0: Float, p1: Float, fraction: Float): Float {
            return p0 * (1 - fraction) + p1 * fraction
        }
        /**
         * Computes in double precision with Math.hypot, then narrows to float. For example, (0,0)
         * to (3,4) gives 5.
         */
        @JvmStatic
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            return Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
        }
        /**
         * Wraps the varargs in a list and hands it to xg.j_2, keeping argument order.
         */
        @JvmStatic
        fun combine(vararg objectFeatures: xg.e): xg.e {
            return xg.j_2(objectFeatures.asList())
        }
        /**
         * Reduces a reflective Type to a token for a class. A parameterized type loses its
         * arguments, so List<String> yields the token of List. A generic array yields its
         * component's token, and a wildcard recurses on ay.q_2.n of its upper bounds. A value that
         * already is sy.c_2 is checked first and returned as is, and any other Type kind throws.
         */
        @JvmStatic
        fun toTypeToken(type: Type): sy.c_2<*> {
            return when (type) {
                is sy.c_2<*> -> type
                is Class<*> -> my.a0_2.a(type)
                is ParameterizedType -> toTypeToken(type.rawType)
                is WildcardType -> toTypeToken(ay.q_2.n(type.upperBounds))
                is GenericArrayType -> toTypeToken(type.genericComponentType)
                else -> throw IllegalArgumentException("typeToken should be an instance of Class<?>, GenericArray, ParametrizedType or WildcardType, " + "but actual type is " + type + " " + my.a0_2.a(type.javaClass))
            }
        }
        /**
         * -2 gives yy.d_2, sized yy.f_2.a_2.b under SUSPEND or 1 otherwise. -1 gives yy.n_2 and
         * accepts only SUSPEND. 0 gives yy.u_2 under SUSPEND and otherwise a yy.d_2 of size 1.
         * Int.MAX_VALUE gives yy.o_2 whatever the overflow mode.
         */
        @JvmStatic
        fun <E> createChannel(capacity: Int = 0, onBufferOverflow: yy.e = yy.e.SUSPEND): yy.f_2<E> {
            return when (capacity) {
                -2 -> {
                    yy.d_2<E>(if (onBufferOverflow == yy.e.SUSPEND) yy.f_2.a_2.b else 1, onBufferOverflow, null)
                }
                -1 -> {
                    if (onBufferOverflow != yy.e.SUSPEND) throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                    yy.n_2<E>(null)
                }
                0 -> {
                    if (onBufferOverflow == yy.e.SUSPEND) yy.u_2<E>(null) else yy.d_2<E>(1, onBufferOverflow, null)
                }
                Int.MAX_VALUE -> yy.o_2<E>(null)
                else -> {
                    // Any other capacity, including other negatives, goes to yy.d_2 unchanged. The
                    // exception is capacity 1 with DROP_OLDEST, which gets the same yy.n_2 as -1.
                    if (capacity == 1 && onBufferOverflow == yy.e.DROP_OLDEST) yy.n_2<E>(null) else yy.d_2<E>(capacity, onBufferOverflow, null)
                }
            }
        }
        /**
         * 1 selects sc.d_2, while 0 and every other value fall back to sc.j_2.
         */
        @JvmStatic
        fun createStrategy(enable: Int): gb.j6_2 {
            return when (enable) {
                0 -> sc.j_2()
                1 -> sc.d_2()
                else -> sc.j_2()
            }
        }
        /**
         * The unlocked read skips locking once the field is set. The second read inside
         * synchronized stops two threads that both saw null from creating two executors.
         */
        @JvmStatic
        fun getSerialExecutor(): Executor {
            return w.a_2.a ?: synchronized(w.a_2::class.java) {
                w.a_2.a ?: w.a_2().apply { w.a_2.a = this }
            }
        }
        /**
         * Uses the same double-checked pattern as getSerialExecutor, stored in w.c_2.b.
         */
        @JvmStatic
        fun getMainExecutor(): Executor {
            return w.c_2.b ?: synchronized(w.c_2::class.java) {
                w.c_2.b ?: w.c_2().apply { w.c_2.b = this }
            }
        }
        /**
         * Uses the same pattern, but the stored w.b_2 is built from a Handler bound to the main
         * Looper.
         */
        @JvmStatic
        fun getMainScheduler(): ScheduledExecutorService {
            return w.d_2.a ?: synchronized(w.d_2::class.java) {
                w.d_2.a ?: w.b_2(Handler(Looper.getMainLooper())).apply { w.d_2.a = this }
            }
        }
        // A tiny square around the point is intersected with the path; a non-empty result means a hit.
        @JvmStatic
        fun isPointInPath(path: j1.g0_2, x: Float, y: Float): Boolean {
            // The square is 0.01 units wide and centered on (x, y), so the test allows 0.005 units
            // on each axis.
            val r = i1.e(x - 0.005f, y - 0.005f, x + 0.005f, y + 0.005f)
            val xor: j1.j_2 = j1.m_2.a() as j1.j_2
            xor.n(r)
            val empty: j1.j_2 = j1.m_2.a() as j1.j_2
            empty.d(path, xor, 1)
            // Emptiness is read before the two reset calls, since those clear the temporary paths.
            val isEmpty: Boolean = empty.isEmpty()
            empty.reset()
            xor.reset()
            return isEmpty.not()
        }
        /**
         * The range is clamped to [0, row.size). The first byte equal to 1 returns false, and
         * other nonzero bytes are ignored. An empty or inverted range, such as start 5 and end 2,
         * returns true.
         */
        @JvmStatic
        fun isRowClear(row: ByteArray, start: Int, end: Int): Boolean {
            for (i in maxOf(start, 0) until minOf(end, row.size)) {
                if(row[i] == 1.toByte()) return false
            }
            return true
        }
        /**
         * Only the row range is clamped here, while col is used as given for every row.
         */
        @JvmStatic
        fun isColumnClear(matrix: Array<ByteArray>, col: Int, start: Int, end: Int): Boolean {
            for (i in maxOf(start, 0) until minOf(end, matrix.size)) {
                if (matrix[i][col] == 1.toByte()) return false
            }
            return true
        }
        /**
         * rect packs both radii into one Long, read back by i1.a_2.b and i1.a_2.c. Boundary points
         * count as inside: rx=2, ry=1 and a point 2 units right of center gives exactly 1, so
         * true. A zero radius with zero offset on that axis gives 0/0 = NaN, so the test returns
         * false.
         */
        @JvmStatic
        fun isInsideEllipse(x: Float, y: Float, rect: Long, cx: Float, cy: Float): Boolean {
            val dx: Float = x - cx
            val dy: Float = y - cy
            val rx: Float = i1.a_2.b(rect)
            val ry: Float = i1.a_2.c(rect)
            return (dx * dx) / (rx * rx) + (dy * dy) / (ry * ry) <= 1f
        }
        /**
         * With nullSafe true, each component or argument adapter comes from qz.k_2.b. With false,
         * recursion continues with false, and a null from any part makes the whole call return
         * null. Wildcards always recurse with nullSafe true, whatever was passed in.
         */
        @JvmStatic
        fun createTypeAdapter(
            context: wz.b_2,
            type: Type,
            nullSafe: Boolean
        ): qz.b_2<*>? {
            return if (type is GenericArrayType) {
                var componentType = type.genericComponentType
                // A wildcard component is replaced by ay.q_2.n of its upper bounds before the
                // adapter lookup.
                if (componentType is WildcardType) {
                    componentType = ay.q_2.n(componentType.upperBounds)
                }
                val typeAdapter = if (nullSafe) {
                    qz.k_2.b(context, componentType)
                } else {
                    createTypeAdapter(context, componentType, false) ?: return null
                }
                // Only a parameterized component, reduced to its raw class, or one already of type
                // sy.c_2 gets a token. Any other component type throws IllegalStateException.
                val typeToken = if (componentType is ParameterizedType) {
                    my.a0_2.a(componentType.rawType as Class<*>)
                } else if (componentType is sy.c_2<*>) {
                    componentType
                } else {
                    throw IllegalStateException("unsupported type in GenericArray: " + my.a0_2.a(componentType.javaClass))
                }
                tz.z0_2(typeToken, typeAdapter)
            } else if (type is Class<*>) {
                // A non-array class goes to qz.k_2.a with ay.c0.a as its argument list. An array
                // class is handled like a generic array built on its component class.
                if (!type.isArray) {
                    qz.k_2.a(context, my.a0_2.a(type), ay.c0.a)
                } else {
                    val componentType = type.componentType
                    val typeAdapter = if (nullSafe) {
                        qz.k_2.b(context, componentType)
                    } else {
                        createTypeAdapter(context, componentType, false) ?: return null
                    }
                    tz.z0_2(my.a0_2.a(componentType), typeAdapter)
                }
            } else if (type is ParameterizedType) {
                // The cast throws ClassCastException if the raw type is not a Class.
                val rawType = type.rawType as Class<*>
                val actualTypeArguments = type.actualTypeArguments
                // The list is presized to the argument count and filled in argument order, because
                // the branches below read it by index.
                val typeAdapters = ArrayList<qz.b_2<*>>(actualTypeArguments.size)
                if (nullSafe) {
                    for (it in actualTypeArguments) {
                        val typeAdapter = qz.k_2.b(context, it)
                        typeAdapters.add(typeAdapter)
                    }
                } else {
                    for (it in actualTypeArguments) {
                        val typeAdapter = createTypeAdapter(context, it, false) ?: return null
                        typeAdapters.add(typeAdapter)
                    }
                }
                // Set is tested before List and Collection, since a Set is also a Collection and
                // would otherwise get tz.f_2. Map and Map.Entry read indexes 0 and 1, and zx.n_2
                // reads 0 to 2. A type with fewer arguments throws IndexOutOfBoundsException here.
                val typeToken = when {
                    Set::class.java.isAssignableFrom(rawType) -> {
                        tz.f0_2(typeAdapters[0])
                    }
                    List::class.java.isAssignableFrom(rawType) || Collection::class.java.isAssignableFrom(rawType) -> {
                        tz.f_2(typeAdapters[0])
                    }
                    Map::class.java.isAssignableFrom(rawType) -> {
                        tz.d0_2(typeAdapters[0], typeAdapters[1])
                    }
                    Map.Entry::class.java.isAssignableFrom(rawType) -> {
                        tz.l0_2(typeAdapters[0], typeAdapters[1])
                    }
                    zx.i_2::class.java.isAssignableFrom(rawType) -> {
                        tz.o0_2(typeAdapters[0], typeAdapters[1])
                    }
                    zx.n_2::class.java.isAssignableFrom(rawType) -> {
                        tz.g1_2(typeAdapters[0], typeAdapters[1], typeAdapters[2])
                    }
                    else -> {
                        // Copies the adapters into a new list whose initial capacity comes from
                        // ay.u_2.h(typeAdapters, 10). The elements and their order stay the same.
                        val copyAdapters = ArrayList<qz.b_2<*>>(ay.u_2.h(typeAdapters, 10)).also {
                            for (item in typeAdapters) {
                                it.add(item)
                            }
                        }
                        val classToken = my.a0_2.a(rawType)
                        val adapterArray = copyAdapters.toTypedArray()
                        // Falls back to a module lookup when no serializer is built from the type arguments.
                        (tz.p0_2.a(classToken, *adapterArray) as? qz.b_2<*>)
                            ?: qz.k_2.a(context, my.a0_2.a(rawType), copyAdapters)
                    }
                }
                typeToken
            } else if (type is WildcardType) {
                createTypeAdapter(
                    context,
                    ay.q_2.n(type.upperBounds),
                    true
                )
            } else {
                throw IllegalArgumentException("typeToken should be an instance of Class<?>, GenericArray, ParametrizedType or WildcardType, but actual type is " + type + " " + my.a0_2.a(type.javaClass))
            }
        }

        /**
         * Only a background of type sc.g_2 receives the elevation through o. Any other background,
         * or none, is left unchanged.
         */
        @JvmStatic
        fun setBackgroundElevation(view: View, elevation: Float) {
            val drawable = view.background
            if (drawable is sc.g_2) {
                drawable.o(elevation)
            }
        }

        /**
         * Applies the same type check, then passes the drawable to updateShadowElevation.
         */
        @JvmStatic
        fun refreshBackground(view: View) {
            val drawable = view.background
            if (drawable is sc.g_2) {
                updateShadowElevation(view, drawable)
            }
        }

        @JvmStatic
        fun updateShadowElevation(view: View, materialShapeDrawable: sc.g_2) {
            val shadowCompatibilityMode = materialShapeDrawable.a.b
            // Returns early when state.b is null or its flag a is false, so the view's elevation
            // is copied only when that flag is set.
            if (shadowCompatibilityMode == null || !shadowCompatibilityMode.a) {
                return
            }
            val elevation = kc.r_2.e(view)
            val materialShapeDrawableState = materialShapeDrawable.a
            // Writes m and calls z only when the value differs, so repeated calls with an
            // unchanged elevation trigger no update.
            if (materialShapeDrawableState.m != elevation) {
                materialShapeDrawableState.m = elevation
                materialShapeDrawable.z()
            }
        }

        @JvmStatic
        fun smearHash(hash: Int): Int {
            // Multiplies by the first constant as a Long, keeps the low 32 bits, rotates left 15
            // bits, then multiplies by the second constant and again keeps the low 32 bits.
            // Overflow therefore wraps instead of failing.
            return (Integer.rotateLeft((hash * -862048943L).toInt(), 15) * 461845907L).toInt()
        }

        /**
         * Horizontal mode scans matrix.c lines of matrix.b cells read as a[i][j], and vertical
         * mode scans the transpose. Each run of 5 or more equal bytes is passed to
         * androidx.appcompat.widget.d_2.a with -5, 3 and the running penalty, and the result
         * becomes the new penalty.
         */
        @JvmStatic
        fun computeRunPenalty(matrix: rg.b_2, isHorizontal: Boolean): Int {
            var penalty = 0
            val size = if (isHorizontal) matrix.c else matrix.b
            val count = if (isHorizontal) matrix.b else matrix.c
            for (i in 0 until size) {
                var run = 0
                // Starting at -1 means the first cell normally opens a new run. Since run is 0 at
                // that point, nothing is scored.
                var last: Byte = -1
                for (j in 0 until count) {
                    val current = if (isHorizontal) matrix.a[i][j] else matrix.a[j][i]
                    if (current == last) {
                        run++
                    } else {
                        if (run >= 5) penalty = androidx.appcompat.widget.d_2.a(run, -5, 3, penalty)
                        run = 1
                        last = current
                    }
                }
                // Scores a run that reaches the end of the line, because no later change would
                // close it.
                if (run >= 5) penalty = androidx.appcompat.widget.d_2.a(run, -5, 3, penalty)
            }
            return penalty
        }

        /**
         * Returns a power of two for a cap of at least 2. The highest one bit is kept when cap is
         * at most 1.2 times it; otherwise it is doubled. Cap 9 gives 8, because 8 × 1.2 truncates
         * to 9, while cap 10 gives 16.
         */
        @JvmStatic
        fun tableSizeFor(cap: Int): Int {
            val c = maxOf(cap, 2)
            val highest = Integer.highestOneBit(c)
            if (c <= (highest * 1.2).toInt()) return highest
            val result = highest shl 1
            // Doubling 1 shl 30 overflows to a negative value, so the result is capped at 1 shl
            // 30.
            return if (result <= 0) 1 shl 30 else result
        }

        // Prepends an empty animator spanning the longest child so the set lasts at least that long.
        @JvmStatic
        fun playTogetherWithDelay(animatorSet: AnimatorSet, animators: MutableList<Animator>) {
            var totalDuration: Long = 0
            var i = 0
            val size = animators.size
            while (i < size) {
                val animator = animators[i]
                // Uses the latest end time, not the longest duration. For example, (delay 100,
                // duration 300) and (delay 0, duration 500) end at 400 and 500, giving 500.
                totalDuration = maxOf(totalDuration, animator.startDelay + animator.duration)
                i++
            }
            val delayAnimator = ValueAnimator.ofInt(0, 0)
            delayAnimator.duration = totalDuration
            // The caller's list is modified and gains the helper at index 0, so it is one element
            // longer afterwards. An empty list leaves only a zero-length helper.
            animators.add(0, delayAnimator)
            animatorSet.playTogether(animators)
        }

        @JvmStatic
        fun createResult(status: Status): la.b_2 = if (status.d != null) la.g_2(status) else la.b_2(status)

    }

}
