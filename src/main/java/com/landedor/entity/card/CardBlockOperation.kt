/*
 * Names the two directions of a card block state change.
 */
package com.landedor.entity.card

enum class CardBlockOperation {
    BLOCK, UNBLOCK
}
