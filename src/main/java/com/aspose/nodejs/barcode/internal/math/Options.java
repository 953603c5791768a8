package com.aspose.nodejs.barcode.internal.math;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention lets reflection read these options, and the target limits this annotation to
 * marking other annotation types.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE})
public @interface Options {

    /**
     * Denotes option is optional.
     *
     * @return Value indicating whether option is optional.
     */
    boolean optional() default false;

    /**
     * Denotes option is enabled.
     *
     * @return Value indicating whether option is enabled.
     */
    boolean enabled() default true;

    /**
     * Denotes option value maximum length.
     *
     * @return Maximum length.
     */
    int maxLength() default Short.MAX_VALUE;

    /**
     * Class implements default behavior for Options annotation.
     */
    class DefaultOptions implements Options {

        /**
         * Denotes option is optional.
         *
         * @return Value indicating whether option is optional.
         */
        @Override
        public boolean optional() {
            // These three return values must stay equal to the defaults declared on the annotation
            // members, so a default instance and an annotation with no members set agree.
            return false;
        }

        /**
         * Denotes option is enabled
         *
         * @return Value indicating whether option is enabled.
         */
        @Override
        public boolean enabled() {
            return true;
        }

        /**
         * Denotes option value maximum length.
         *
         * @return <see cref="Short.MAX_VALUE"/>.
         */
        @Override
        public int maxLength() {
            return Short.MAX_VALUE;
        }

        /**
         * Indicates the type of the annotation type this is an instance of.
         *
         * @return Options class.
         */
        @Override
        public Class<? extends Annotation> annotationType() {
            // Returning Options.class makes this plain object report itself as an Options
            // annotation.
            return Options.class;
        }
    }
}
