/*
 * Owner and name accessors; collectMethods groups methods by getName and checks package access
 * through getOwner.
 */
package declarations

interface NamedElement {
    public fun getOwner(): MemberContainer

    public fun getName(): String
}
