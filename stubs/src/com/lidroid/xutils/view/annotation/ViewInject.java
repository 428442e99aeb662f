/*
 * Stand-in for the xUtils library (com.lidroid.xutils), written from its callers in this project:
 * the view id that ViewUtils.inject finds and puts in the field.
 */
package com.lidroid.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
	int value();
}
