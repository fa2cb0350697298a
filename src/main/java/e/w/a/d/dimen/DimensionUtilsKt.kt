/*
 * Kotlin extensions on Float and Int that convert between dp, sp and pixels by delegating to
 * SizeUtils, always returning Int.
 */
package e.w.a.d.dimen

import com.blankj.utilcode.util.SizeUtils

fun Float.dp2px(): Int = SizeUtils.dp2px(this)

/**
 * Int variants widen to Float first, then share the Float conversion.
 */
fun Int.dp2px(): Int = SizeUtils.dp2px(this.toFloat())

fun Float.px2dp(): Int = SizeUtils.px2dp(this)

fun Int.px2dp(): Int = SizeUtils.px2dp(this.toFloat())

fun Float.px2sp(): Int = SizeUtils.px2sp(this)

fun Int.px2sp(): Int = SizeUtils.px2sp(this.toFloat())

fun Float.sp2px(): Int = SizeUtils.sp2px(this)

fun Int.sp2px(): Int = SizeUtils.sp2px(this.toFloat())
