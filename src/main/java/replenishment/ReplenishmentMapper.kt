package replenishment

/**
 * Replenishment mapper handed to AccountRepositoryImpl. The repository maps replenishment data
 * inline, so it declares no members.
 */
class ReplenishmentMapper
