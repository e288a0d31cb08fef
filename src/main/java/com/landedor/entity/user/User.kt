/*
 * Describes a user account and derives admin status by checking the email against a fixed set.
 */
package com.landedor.entity.user

data class User(val id: Int,
                val name: String,
                val email: String,
                val lang: String,
                val lang_v: Int,
                val verified: Int,
                val phone: String?,
                val verified_level: Int,
                val updatedAtMillis: Long? = null) {

    /**
     * The match is exact and case-sensitive, so an email that differs only in letter case yields
     * false.
     */
    val isAdmin : Boolean
        get() = admins.contains(email)
    companion object {
        @Deprecated("")
        val admins = setOf(
                "admin.one@mail.example",
                "test@company.example",
                "admin.two@mail.example")
    }
}
