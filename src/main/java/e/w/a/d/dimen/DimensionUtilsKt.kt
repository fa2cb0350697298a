package e.w.a.d.dimen

import e.g.a.c.c1

fun Float.dp2px(): Int = c1.b(this)

/**
 * Int receivers widen to Float first, so 3 and 3f give the same result.
 */
fun Int.dp2px(): Int = c1.b(this.toFloat())

fun Float.px2dp(): Int = c1.g(this)

fun Int.px2dp(): Int = c1.g(this.toFloat())

fun Float.px2sp(): Int = c1.h(this)

fun Int.px2sp(): Int = c1.h(this.toFloat())

fun Float.sp2px(): Int = c1.i(this)

fun Int.sp2px(): Int = c1.i(this.toFloat())
