/*
 * A named, staticable element that reports its enclosing member container.
 */
package declarations

interface MethodElement : Staticable, NamedElement {
    public fun getEnclosingElement(): MemberContainer
}
