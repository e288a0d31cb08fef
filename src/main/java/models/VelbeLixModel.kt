package models

/**
 * Amount is a Double here, unlike the string amounts in the other models.
 */
data class VelbeLixModel(
    val currency: String,
    val amount: Double
)
