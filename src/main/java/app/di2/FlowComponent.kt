/*
 * Merges many feature dependency interfaces into one Component2, so a single component instance
 * can act as the dependency source for all of those features. The only member it adds is the
 * injection call for ProfileFlowFragment.
 */
package app.di2

import app.feature2.FeatureComponent
import app.inject.survey.SurveyContext
import app.helpsupport.HelpAndSupportParent
import app.loans.di.ChangeLanguageDependencies
import paymentui.PaymentScreenComponent
import app.profile.feature.FeatureDependencies
import app.profile.security.SecuritySettingsDependencies
import app.screen.contracts.PreferencesHost
import app.screen.contracts.SessionHost
import app.settings.WithdrawalBaseDeps
import app.suggest.SuggestImprovementDependencies
import app.texts.contract.TextsComponent
import cyvinix.CyviNixDependencies
import purchase.api.PurchaseDependencies
import di.Component2
import dependencies.VerifyDependencies
import settings.SettingsDependencies

interface FlowComponent : Component2 , FeatureDependencies, FeatureComponent,
    SettingsDependencies, SessionHost, PaymentScreenComponent, TextsComponent,
    ChangeLanguageDependencies, HelpAndSupportParent, SuggestImprovementDependencies, PreferencesHost,
    SecuritySettingsDependencies, SurveyContext, WithdrawalBaseDeps, CyviNixDependencies,
    PurchaseDependencies, VerifyDependencies {
    /**
     * Called from ProfileFlowFragment.injectDependencies, after ServiceRegistry returns this
     * scope's component and the caller casts it to FlowComponent.
     */
    fun inject(fragment: ProfileFlowFragment)
}
