package app.identity2

/**
 * Why a verification flow that ended normally ended (TerminationResult.SuccessTermination). No
 * caller reads one yet, so it carries no data.
 */
interface TerminationReason
