/*
 * Lists feature flags with their string keys. Every entry keeps the default enabled = true.
 */
package feature.model

enum class FeatureFlag(
    val key: String,
    val enabled: Boolean = true,
) {
    LOANS(
        key = "feature_loans",
    ),
    DEPOSITS(
        key = "feature_deposits",
    ),
    PURCHASE_WITH_CARD(
        key = "feature_purchase_with_card",
    );
}
