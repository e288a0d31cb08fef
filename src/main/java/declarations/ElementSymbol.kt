/*
 * ElementSymbol2 is a TypeReference subtype that adds no members.
 */
package declarations

interface ElementSymbol2 : TypeReference
