/*
 * Exception for an applicant lookup that found nothing; the id may be null.
 */
package app.identity2

class ApplicantNotFoundException(
    applicantId: String? = null
) : Exception("Applicant($applicantId) is not found")
