package calculation

/**
 * Deposit calculator handed to DepositsRepositoryImpl. Calculations come from the server
 * (depositCalculate), so it declares no members.
 */
class DepositCalculator
