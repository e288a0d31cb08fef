/*
 * Combines the component and the loan-related dependency interfaces into one contract, and adds a
 * hook that receives a LoansFlowFragment.
 */
package app.di.screen

import app.jets.feature.JetsFeatureDeps
import app.loans.ui.LoansDependencies
import app.rates.contract.RatesComponent
import app.settings3.LoanScheduleDependencies
import di.Component
import loan.confirm.ConfirmLoanDeps
import loans.flow.LoansFlowFragment

interface LoanScreen : Component, LoansDependencies, JetsFeatureDeps, ConfirmLoanDeps, LoanScheduleDependencies, RatesComponent {
    fun showLoanState(fragment: LoansFlowFragment)
}
