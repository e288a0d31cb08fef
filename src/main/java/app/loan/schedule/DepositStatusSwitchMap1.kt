package app.loan.schedule

/**
 * Deposit status lookup handed to DepositsRepositoryImpl. The repository collapses statuses
 * inline, so it declares no members.
 */
class DepositStatusSwitchMap1
