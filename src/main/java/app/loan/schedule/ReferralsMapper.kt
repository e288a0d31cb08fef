package app.loan.schedule

/**
 * Referral data mapper handed to UserRepositoryImpl. The repository maps referral responses
 * inline, so it declares no members.
 */
class ReferralsMapper
