/*
 * Gives the two transaction direction values, DESC and ASC, with no other data attached.
 */
package com.landedor.entity.card

enum class TransactionDirection {
    DESC, ASC
}
