package declarations

import fi.c_2
import fi.m_2
import javax.lang.model.type.TypeKind
import javax.lang.model.type.TypeMirror

object DeclarationTypes {
    val NOT_A_TYPE_ERROR = c_2.z("dagger.spi.shaded.androidx.room.compiler.processing.error", "NotAType")

    /**
     * Kind NONE maps to the shared NOT_A_TYPE_ERROR instead of going through m_2.t.
     */
    fun toXType(mirror: TypeMirror): m_2 {
        return when {
            mirror.kind == TypeKind.NONE -> {
                // a NONE type has no name of its own, so the placeholder stands in
                NOT_A_TYPE_ERROR
            }
            else -> {
                m_2.t(mirror)
            }
        }
    }
}
