package mappers

/**
 * Loan cache mapper handed to LoansRepositoryImpl. The repository builds LoanModel rows inline,
 * so it declares no members.
 */
class LoanModelMapper
