package deposits.status

/**
 * Deposit status mapping handed to DepositsRepositoryImpl. The repository maps statuses inline,
 * so it declares no members.
 */
class DepositStatusMappings
