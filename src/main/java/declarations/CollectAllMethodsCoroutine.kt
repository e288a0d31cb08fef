/*
 * Collects every method visible on a type, both declared and inherited, and removes those
 * overridden further down the hierarchy. A recursive walk visits the supertypes before the type
 * itself and groups the methods by name in insertion order, so within each name the supertype
 * methods come before subtype methods. The public sequence then yields each name's methods,
 * dropping any that a later one overrides.
 */
package declarations

/**
 * The walk is depth first: super-interfaces, then the superclass chain, then currentType's own
 * methods. The order of entries in each name's set depends on this order.
 */
private fun collectMethods(
    leafElement: TypeDeclaration,
    typeSet: MutableSet<TypeDeclaration>,
    methodMap: MutableMap<String, LinkedHashSet<MemberElement>>,
    currentType: TypeDeclaration
) {
    // typeSet holds only the interfaces already visited, so an interface reached twice (a diamond)
    // is walked once.
    currentType.getSuperInterfaces().forEach { iface ->
        if (typeSet.add(iface)) {
            collectMethods(leafElement, typeSet, methodMap, iface)
        }
    }
    // A superclass without a declaration (getDeclaration null) is skipped, along with everything
    // above it.
    currentType.getSuperType()?.let { superClass ->
        val superEl = superClass.getDeclaration()
        if (superEl != null) {
            collectMethods(leafElement, typeSet, methodMap, superEl)
        }
    }
    // The root's own methods are added unfiltered and uncopied. Inherited ones pass the visibility
    // filter and copyTo(leafElement).
    if (currentType != leafElement) {
        currentType.getDeclaredMethods()
            // keep only the members the leaf type can see
            .filter { member ->
                val pkgName = leafElement.getPackageName()
                (member.isPublic() || member.isProtected()) ||
                    (!member.isPrivate() && pkgName == member.getOwner().getClassName().packageName)
            }
            // static interface methods are not inherited
            .filterNot {
                it.isStatic() && (it.getEnclosingElement() as? TypeDeclaration)?.isInterface() == true
            }
            .map {
                // The stored element is the copy made for the leaf, not the supertype's own
                // member.
                it.copyTo(leafElement)
            }
            .forEach { methodElm ->
                val list = methodMap.getOrPut(methodElm.getName()) {
                    // The LinkedHashSet keeps supertype-first order and ignores an equal member
                    // added twice.
                    LinkedHashSet()
                }
                list.add(methodElm)
            }
    } else {
        currentType.getDeclaredMethods().forEach { methodElm ->
            val list = methodMap.getOrPut(methodElm.getName()) {
                LinkedHashSet()
            }
            list.add(methodElm)
        }
    }
}

/**
 * Lazily yields the surviving methods. The sequence block runs again each time the sequence is
 * iterated.
 */
internal fun collectAllMethods(
    root: TypeDeclaration
): Sequence<MemberElement> = sequence {
    // method name -> methods declared under that name
    val signatureToExecutable = LinkedHashMap<String, LinkedHashSet<MemberElement>>()
    // The root itself is never added here, only the interfaces met during the walk.
    val typeSet = LinkedHashSet<TypeDeclaration>()
    collectMethods(
        leafElement = root,
        methodMap = signatureToExecutable,
        currentType = root,
        typeSet = typeSet
    )

    // Names come out in the order their first method was found.
    for (list in signatureToExecutable.values) {
        if (list.size == 1) {
            yield(list.first())
            continue
        }
        val methods = list.toList()
        // methods overridden by a later one with the same name are dropped
        val toDiscard = LinkedHashSet<MemberElement>()
        // Example: I.foo, then A.foo (A implements I), in that order. A.foo overrides I.foo, so
        // I.foo is discarded and only A.foo is yielded. Overloads stay unless overrides links
        // them.
        methods.forEachIndexed { index, thisMethod ->
            for (otherMethod in methods.subList(index + 1, methods.size)) {
                if (otherMethod.overrides(thisMethod, root)) {
                    toDiscard.add(thisMethod)
                    // One later overrider is enough to drop thisMethod.
                    break
                }
            }
        }
        // The survivors are yielded in their original order.
        methods.filterNot { toDiscard.contains(it) }.forEach {
            yield(it)
        }
    }
}
