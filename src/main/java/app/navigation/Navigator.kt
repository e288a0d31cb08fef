package app.navigation

/**
 * Where the Services tab's tiles lead: the jets, loans and deposits flows.
 */
interface Navigator {

    fun openRentAJet()

    fun openLoans()

    fun openDeposits()
}
