package com.landedor.global.enums

/**
 * Which info texts TextsFragment shows ("arg_type"): the same enum its openers pass
 * (DefaultNavigator.loadOrders: LimitsSection.CARD_LIMITS, the card's tariffs and limits).
 */
typealias TextsType = feature.model.LimitsSection
