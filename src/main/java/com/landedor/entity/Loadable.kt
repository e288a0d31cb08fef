/*
 * Wraps any item with a loading flag that defaults to false.
 */
package com.landedor.entity

data class Loadable<T>(
    val item: T,
    val isLoading: Boolean = false
)
