/*
 * Acts as a member predicate that is true only for descriptors of kind DECLARATION. For those, it
 * asks the customizer's b mapper whether the containing class is mutable.
 */
package app.mutability

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

class MutableClassPredicate(
    private val customizer: JvmBuiltInsCustomizer
) : Function1<CallableMemberDescriptor, Boolean> {
    override fun invoke(descriptor: CallableMemberDescriptor): Boolean {
        if (descriptor.kind == CallableMemberDescriptor.Kind.DECLARATION) {
            val mapper = customizer.b
            // A containing declaration that is not a ClassDescriptor throws ClassCastException.
            return mapper.isMutable(descriptor.containingDeclaration as ClassDescriptor)
        }

        return false
    }
}
