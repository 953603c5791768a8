/*
 * Answers custom-attribute queries for metadata members by reading Java annotations through
 * reflection. Each lookup builds an optional filter that keeps only annotations of the requested
 * type, gathers matches into a deduplicated list, then copies them into an array whose component
 * type is the requested type. Inherited lookups walk the superclass chain, for types or for
 * same-signature methods, keeping an ancestor's annotation only when isInheritable allows it. The
 * isDefined overloads reuse these lookups and test for a non-empty result.
 */
package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.AbstractPredicate;
import com.aspose.nodejs.barcode.internal.math.Options;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;

class AttributeSupport {
    private AttributeSupport() {
    }

    /**
     * An attribute with an owner yields the empty typed array at once; otherwise its own
     * annotations are gathered first, then those along its type chain when inherit is true.
     */
    static Object[] getCustomAttributes(Attribute attribute, final TypeBase attributeType, boolean inherit) {
        final Object[] result = (Object[]) Array.newInstance(attributeType.getNativeType(), 0);
        if (attribute.getOwner() != null) {
            return result;
        }

        ObjectList<Object> tmp = new ObjectList();
        AbstractPredicate<Annotation> filter = null;
        // Asking for Object means no filter, so every annotation matches.
        if (attributeType != null && !attributeType.isSameType(TypeUtil.fromClass(Object.class))) {
            filter = new AbstractPredicate<Annotation>() {
                @Override
                public boolean test(Annotation obj) {
                    return TypeUtils.areEqual(obj.annotationType(), attributeType.getNativeType());
                }
            };
        }

        collectAnnotations(attribute.getAnnotations(), tmp, filter);

        if (inherit) {
            // This call passes the attribute itself as the start of the chain, so its own
            // annotations are visited a second time; contains2 stops them from being added twice.
            collectTypeAnnotations(attribute, tmp, filter);
        }

        // Passing the zero-length array typed by attributeType makes the returned array carry that
        // component type, not Object.
        return tmp.toArray(result);
    }

    static Object[] getCustomAttributes(RuntimeMetadata module, TypeBase attributeType) {
        return new Object[]{};
    }

    static Object[] getCustomAttributes(AttributeProvider element, TypeBase attributeType) {
        throw new NotImplementedException();
    }

    static Object[] getCustomAttributes(ParameterMetadata parameter, final TypeBase attributeType) {
        final Object[] result = (Object[]) Array.newInstance(attributeType.getNativeType(), 0);
        ObjectList<Object> tmp = new ObjectList();

        AbstractPredicate<Annotation> filter = null;
        if (attributeType != null && !attributeType.isSameType(TypeUtil.fromClass(Object.class))) {
            filter = new AbstractPredicate<Annotation>() {
                @Override
                public boolean test(Annotation obj) {
                    return TypeUtils.areEqual(obj.annotationType(), attributeType.getNativeType());
                }
            };
        }
        // Used only when the owning member is neither a MethodInfo nor a ConstructorBase; for
        // those two the raw reflection table replaces it.
        Annotation[] annotations = parameter.getParameterAnnotations2();
        if (parameter.getMember() instanceof MethodInfo) {
            MethodInfo methodInfo = (MethodInfo) parameter.getMember();
            Annotation[][] allAnnotations = methodInfo.getRawMethod().getParameterAnnotations();
            // getPosition must be a valid index into the per-parameter table, e.g. 0 for the first
            // parameter; the table has one row per declared parameter.
            annotations = allAnnotations[parameter.getPosition()];
        } else if (parameter.getMember() instanceof ConstructorBase) {
            ConstructorBase constructorInfo = (ConstructorBase) parameter.getMember();
            Annotation[][] allAnnotations = constructorInfo.getConstructor().getParameterAnnotations();
            annotations = allAnnotations[parameter.getPosition()];
        }

        collectAnnotations(annotations, tmp, filter);
        return tmp.toArray(result);
    }

    static Object[] getCustomAttributes(ConstructorMember constructor, final TypeBase attributeType) {
        final Object[] result = (Object[]) Array.newInstance(attributeType.getNativeType(), 0);

        ObjectList<Object> tmp = new ObjectList();
        AbstractPredicate<Annotation> filter = null;
        if (attributeType != null && !attributeType.isSameType(TypeUtil.fromClass(Object.class))) {
            filter = new AbstractPredicate<Annotation>() {
                @Override
                public boolean test(Annotation obj) {
                    return TypeUtils.areEqual(obj.annotationType(), attributeType.getNativeType());
                }
            };
        }

        collectAnnotations(constructor.getAnnotations(), tmp, filter);
        return tmp.toArray(result);
    }

    static Object[] getCustomAttributes(PropertyMember property, TypeBase attributeType) {
        return new Object[] {};
    }

    static Object[] getCustomAttributes(FieldMember field, final TypeBase attributeType) {
        final Object[] result = (Object[]) Array.newInstance(attributeType.getNativeType(), 0);

        ObjectList<Object> tmp = new ObjectList();
        AbstractPredicate<Annotation> filter = null;
        if (attributeType != null && !attributeType.isSameType(TypeUtil.fromClass(Object.class))) {
            filter = new AbstractPredicate<Annotation>() {
                @Override
                public boolean test(Annotation obj) {
                    return TypeUtils.areEqual(obj.annotationType(), attributeType.getNativeType());
                }
            };
        }

        collectAnnotations(field.getAnnotations(), tmp, filter);
        return tmp.toArray(result);
    }

    static Object[] getCustomAttributes(ReflectedProperty property, TypeBase attributeType) {
        final Object[] result = (Object[]) Array.newInstance(attributeType.getNativeType(), 0);

        ObjectList<Object> tmp = new ObjectList();
        AbstractPredicate<Annotation> filter = null;
        if (attributeType != null && !attributeType.isSameType(TypeUtil.fromClass(Object.class))) {
            filter = new AbstractPredicate<Annotation>() {
                @Override
                public boolean test(Annotation obj) {
                    return TypeUtils.areEqual(obj.annotationType(), attributeType.getNativeType());
                }
            };
        }

        collectAnnotations(property.getAnnotations(), tmp, filter);
        return tmp.toArray(result);
    }

    static Object[] getCustomAttributes(ReflectedMethod method, final TypeBase attributeType, boolean inherit) {
        final Object[] result = (Object[]) Array.newInstance(attributeType.getNativeType(), 0);

        if (method.containsGenericParameters() && !method.isGenericMethodDefinition()) {
            // A method that still has generic parameters but is not itself a definition is swapped
            // for its definition, so annotations are read from the declared method.
            method = TypeUtil.cast(method.getMethodDefinition(), ReflectedMethod.class);
        }

        ObjectList<Object> tmp = new ObjectList();
        AbstractPredicate<Annotation> filter = null;
        if (attributeType != null && !attributeType.isSameType(TypeUtil.fromClass(Object.class))) {
            filter = new AbstractPredicate<Annotation>() {
                @Override
                public boolean test(Annotation obj) {
                    return TypeUtils.areEqual(obj.annotationType(), attributeType.getNativeType());
                }
            };
        }

        collectAnnotations(method.getAnnotations(), tmp, filter);

        if (inherit) {
            // Parameter types are converted once and reused at every level of the walk, so a super
            // method matches only on the same name and the same parameter types.
            Class<?>[] parameterTypes = method.method.getParameterTypes();

            TypeBase[] parameters = new TypeBase[parameterTypes.length];
            for (int i = 0; i < parameterTypes.length; i++) {
                parameters[i] = TypeUtil.fromClass(parameterTypes[i]);
            }

            collectInheritedMethodAnnotations(method, parameters, tmp, filter);
        }

        return tmp.toArray(result);
    }

    static boolean isDefined(Attribute attribute, TypeBase attributeType, boolean inherit) {
        // True when at least one matching annotation is found; the inherit flag widens the search
        // as in the matching lookup.
        return getCustomAttributes(attribute, attributeType, inherit).length > 0;
    }

    static boolean isDefined(ParameterMetadata parameter, TypeBase attributeType) {
        return getCustomAttributes(parameter, attributeType).length > 0;
    }

    static boolean isDefined(ConstructorMember constructor, TypeBase attributeType) {
        return getCustomAttributes(constructor, attributeType).length > 0;
    }

    static boolean isDefined(PropertyMember property, TypeBase attributeType) {
        return getCustomAttributes(property, attributeType).length > 0;
    }

    static boolean isDefined(FieldMember field, TypeBase attributeType) {
        return getCustomAttributes(field, attributeType).length > 0;
    }

    static boolean isDefined(ReflectedMethod method, TypeBase attributeType, boolean inherit) {
        return getCustomAttributes(method, attributeType, inherit).length > 0;
    }

    static boolean isDefined(ReflectedProperty property, TypeBase attributeType) {
        return getCustomAttributes(property, attributeType).length > 0;
    }

    /**
     * Null-safe; keeps input order and skips any annotation already in the collection, so repeated
     * calls over overlapping arrays add each annotation once.
     */
    static void collectAnnotations(Annotation[] annotations, ObjectList<Object> collection, AbstractPredicate<Annotation> filter) {
        if (annotations == null) return;

        for (Annotation annotation : annotations) {
            if (filter == null || filter.test(annotation)) {
                if (!collection.contains2(annotation)) {
                    collection.add3(annotation);
                }
            }
        }
    }

    /**
     * Unlike the overload above, this one does not accept a null array; its callers check for null
     * first. With inherited false it behaves like that overload.
     */
    static void collectAnnotations(Annotation[] annotations, ObjectList<Object> collection, AbstractPredicate<Annotation> filter, boolean inherited) {
        for (Annotation annotation : annotations) {
            if (filter == null || filter.test(annotation)) {
                if (!collection.contains2(annotation)) {
                    if (!inherited || isInheritable(annotation)) {
                        collection.add3(annotation);
                    }
                }
            }
        }
    }

    /**
     * Starts with the method itself, so its own annotations are seen again with inherited set to
     * true, which drops none that are already present and adds no new ones. The recursion ends
     * when a declaring type has no supertype or no method with this name and these parameters.
     */
    private static void collectInheritedMethodAnnotations(MethodInfo method, TypeBase[] parameters, ObjectList<Object> collection, AbstractPredicate<Annotation> filter) {
        Annotation[] annotations = method.getAnnotations();
        if (annotations != null && annotations.length > 0) {
            collectAnnotations(annotations, collection, filter, true);
        }

        TypeBase superType = method.getDeclaringType().getSuperType();
        if (superType != null) {
            MethodInfo superMethod = superType.findMethod(method.getName(), parameters);
            if (superMethod != null) {
                collectInheritedMethodAnnotations(superMethod, parameters, collection, filter);
            }
        }
    }

    /**
     * Recurses up getSuperType until it returns null, collecting each level's inheritable
     * annotations; nearer types are visited first, so their entries come earlier in the list.
     */
    private static void collectTypeAnnotations(final TypeBase type, ObjectList<Object> collection, AbstractPredicate<Annotation> filter) {
        Annotation[] annotations = type.getAnnotations();
        if (annotations != null && annotations.length > 0) {
            collectAnnotations(annotations, collection, filter, true);
        }

        TypeBase superType = type.getSuperType();
        if (superType != null) {
            collectTypeAnnotations(superType, collection, filter);
        }
    }

    /**
     * Defaults to true; if the annotation's type carries an Options meta-annotation, its enabled()
     * value decides, and with several Options the last one read wins.
     */
    private static boolean isInheritable(Annotation annotation) {
        boolean result = true;
        for (Annotation metaAnnotation : annotation.annotationType().getAnnotations()) {
            if (metaAnnotation.annotationType().equals(Options.class)) {
                result = ((Options) metaAnnotation).enabled();
            }
        }
        return result;
    }
}
