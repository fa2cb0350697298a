/*
 * Gives component1/component2 accessors for both the platform android.util.Pair and the AndroidX
 * Pair, and converts either one to or from kotlin.Pair. These are plain top-level functions called
 * with the pair as an argument, not operator extensions, so they work for Java callers through the
 * j_2 class name.
 */
@file:JvmName("j_2")

package b.k.p

import android.annotation.SuppressLint
import android.util.Pair

@SuppressLint("UnknownNullness")
public fun <F, S> component1(pair: Pair<F, S>): F {
    return pair.first
}

@SuppressLint("UnknownNullness")
public fun <F, S> component1(pair: androidx.core.util.Pair<F, S>): F {
    return pair.first
}

@SuppressLint("UnknownNullness")
public fun <F, S> component2(pair: Pair<F, S>): S {
    return pair.second
}

@SuppressLint("UnknownNullness")
public fun <F, S> component2(pair: androidx.core.util.Pair<F, S>): S {
    return pair.second
}

/**
 * Each conversion builds a new pair from the source's first and second references, so null
 * elements pass through unchanged.
 */
public fun <F, S> toAndroidPair(pair: kotlin.Pair<F, S>): Pair<F, S> {
    return Pair(pair.first, pair.second)
}

public fun <F, S> toAndroidXPair(pair: kotlin.Pair<F, S>): androidx.core.util.Pair<F, S> {
    return androidx.core.util.Pair(pair.first, pair.second)
}

public fun <F, S> toKotlinPair(pair: Pair<F, S>): kotlin.Pair<F, S> {
    return kotlin.Pair(pair.first, pair.second)
}

public fun <F, S> toKotlinPair(pair: androidx.core.util.Pair<F, S>): kotlin.Pair<F, S> {
    return kotlin.Pair(pair.first, pair.second)
}
