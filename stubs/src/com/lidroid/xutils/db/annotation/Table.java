/*
 * Stand-in for the xUtils library (com.lidroid.xutils), written from its callers in this project:
 * names the table of an entity class (default: the class name with '.' turned into '_').
 */
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
	String name() default "";
}
