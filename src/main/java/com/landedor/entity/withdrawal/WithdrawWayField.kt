/*
 * One field of a withdrawal form, with nested condition fields of the same type forming a tree.
 */
package com.landedor.entity.withdrawal

import com.landedor.entity.CodeName

data class WithdrawWayField(
    val title: String,
    val name: String,
    val type: FieldTypes?,
    val pattern: String,
    val notice: String,
    val array: String,
    val countries: List<WithdrawCountry>?,
    val isKeyboardOnlyDigits: Boolean?,
    val isCrypto: Boolean?,
    val condition: List<WithdrawWayField>?,
    val required: Int,
    val list: List<CodeName>?
) {
    /**
     * Null only for the exact form-address title key, so that title is hidden.
     */
    val fieldTitle: String?
        get() = if (title != "settings.form_address") title else null
}
