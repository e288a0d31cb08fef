package com.landedor.repay_landedor.di

import di.Component2
import vellavex.ui.VellaVexFragment

/**
 * Scope of the voucher redeem screen.
 */
internal interface VellaVexComponent : Component2 {
    fun inject(fragment: VellaVexFragment)
}
