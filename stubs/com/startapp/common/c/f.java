/*
 * Stand-in for the field annotation of the maker's common library (outside this one), which the
 * value classes import: it names a list field's collection type (b) and element type (c).
 */
package com.startapp.common.c;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface f {
    Class<?> b();

    Class<?> c();
}
