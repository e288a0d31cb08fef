/*
 * Groups RequisiteSmall entries into separate entity and individual lists.
 */
package com.landedor.entity.withdrawal

data class SavedRequisites(val entity: List<RequisiteSmall>, val individual: List<RequisiteSmall>)
