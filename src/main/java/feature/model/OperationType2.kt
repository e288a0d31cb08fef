/*
 * Plain enum of ten operation kinds, with no fields or parcelling.
 */
package feature.model

enum class OperationType2 {
    REPLENISH,
    EXCHANGE,
    REPAY_LANDEDOR,
    WITHDRAW,
    NEW_ACCOUNT,
    ORDER_CARD,
    TAKE_LOAN,
    OPEN_SAVING_ACCOUNT,
    CREATE_LANDEDOR,
    PURCHASE_CRYPTO_WITH_CARD
}
