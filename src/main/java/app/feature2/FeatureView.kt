package app.feature2

import app.referral.ui.ReferralProgramFragment
import di.Component2

internal interface FeatureView : Component2 {
    /**
     * Callers supply the fragment to fill.
     */
    fun inject(referral: ReferralProgramFragment)
}
