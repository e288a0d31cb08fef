/*
 * Wraps Parcelables in Stateful and rebuilds or queries selection across lists, each change
 * returning a new list of copies; Java sees these as static methods on StatefulKt.
 */
@file:JvmName("StatefulKt")

package com.landedor.entity

import android.os.Parcelable

fun <T : Parcelable> T.toStateful(
    isSelected: Boolean = false,
    isBlocked: Boolean = false
) = Stateful(this, isSelected, isBlocked)

/**
 * Selection can depend on position: selectedAt = { i, _ -> i == 0 } marks only the first element.
 */
fun <T : Parcelable> List<T>.toStateful(
    selectedAt: (Int, T) -> Boolean = { _, _ -> false },
    blocked: (T) -> Boolean = { false }
) = mapIndexed { index, item -> Stateful(item, selectedAt(index, item), blocked(item)) }

/**
 * Matching uses equals, so [a, b, c].setSelected(b) yields false, true, false; with no arguments
 * every item is cleared.
 */
fun <T : Parcelable> List<Stateful<T>>.setSelected(vararg items: T) =
    map { it.copy(isSelected = items.contains(it.item)) }

fun <T : Parcelable> List<Stateful<T>>.select(predicate: (T) -> Boolean) =
    map { it.copy(isSelected = predicate(it.item)) }

fun <T : Parcelable> List<Stateful<T>>.clearSelectables() =
    map { it.copy(isSelected = false) }

val <T : Parcelable> List<Stateful<T>>.anySelected: Boolean
    get() = any { it.isSelected }

val <T : Parcelable> List<Stateful<T>>.selected: List<Stateful<T>>
    get() = filter { it.isSelected }

val <T : Parcelable> List<Stateful<T>>.firstSelected: T?
    get() = firstOrNull { it.isSelected }?.item

val <T : Parcelable> List<Stateful<T>>.items: List<T>
    get() = map { it.item }
