/*
 * Names the two presentation groups, active and archive, with no attached data.
 */
package com.landedor.entity.services.loans

enum class LoanStatusPresentation {
    ACTIVE,
    ARCHIVE
}
