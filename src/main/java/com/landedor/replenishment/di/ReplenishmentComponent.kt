package com.landedor.replenishment.di

import app.replenishment.ReplenishmentFragment2
import di.Component2

/**
 * Scoped component of the top-up screen.
 */
interface ReplenishmentComponent : Component2 {
    fun inject(fragment: ReplenishmentFragment2)
}
