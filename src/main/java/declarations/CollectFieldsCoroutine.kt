/*
 * Lazily yields the fields of a type and its superclass chain, nearest type first. A name already
 * yielded hides any later field of that name, and inherited fields come out as copyTo(root)
 * copies. Private super fields are kept and interfaces are not walked.
 */
package declarations

private suspend fun SequenceScope<FieldElement>.yieldAllFields(
    visitedNames: MutableSet<String>,
    root: TypeDeclaration,
    current: TypeDeclaration
) {
    current.getDeclaredFields().forEach { f ->
        if (visitedNames.add(f.getName())) {
            if (current == root) {
                yield(f)
            } else {
                yield(f.copyTo(root))
            }
        }
    }
    current.getSuperType()?.let { superClass ->
        superClass.getDeclaration()?.let { superClassElement ->
            yieldAllFields(visitedNames, root, superClassElement)
        }
    }
}

internal fun collectFieldsIncludingPrivateSupers(
    root: TypeDeclaration
): Sequence<FieldElement> = sequence {
    yieldAllFields(mutableSetOf(), root, root)
}
