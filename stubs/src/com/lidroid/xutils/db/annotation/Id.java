/*
 * Stand-in for the xUtils library (com.lidroid.xutils), written from its callers in this project:
 * marks the key field of an entity (an int or long key is auto-increment) and names its column.
 */
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {
	String column() default "";
}
