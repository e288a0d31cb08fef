/*
 * ClassElement is a TypeDeclaration that adds no members of its own.
 */
package declarations

interface ClassElement : TypeDeclaration
