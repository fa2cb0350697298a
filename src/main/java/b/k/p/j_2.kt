@file:JvmName("j_2")

package b.k.p

import android.annotation.SuppressLint
import android.util.Pair

/**
 * F may itself be a nullable type, so no nullability annotation fits the result and the lint check
 * is silenced.
 */
@SuppressLint("UnknownNullness")
public fun <F, S> a(pair: Pair<F, S>): F {
    return pair.first
}

@SuppressLint("UnknownNullness")
public fun <F, S> b(i: androidx.core.util.Pair<F, S>): F {
    return i.first
}

@SuppressLint("UnknownNullness")
public fun <F, S> c(pair: Pair<F, S>): S {
    return pair.second
}

@SuppressLint("UnknownNullness")
public fun <F, S> d(i: androidx.core.util.Pair<F, S>): S {
    return i.second
}

/**
 * Builds a new platform Pair from both members; the argument is left as it is.
 */
public fun <F, S> e(pair: kotlin.Pair<F, S>): Pair<F, S> {
    return Pair(pair.first, pair.second)
}

public fun <F, S> f(pair: kotlin.Pair<F, S>): androidx.core.util.Pair<F, S> {
    return androidx.core.util.Pair(pair.first, pair.second)
}

public fun <F, S> g(pair: Pair<F, S>): kotlin.Pair<F, S> {
    return kotlin.Pair(pair.first, pair.second)
}

public fun <F, S> h(i: androidx.core.util.Pair<F, S>): kotlin.Pair<F, S> {
    return kotlin.Pair(i.first, i.second)
}
