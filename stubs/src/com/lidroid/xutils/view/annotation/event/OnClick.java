/*
 * Stand-in for the xUtils library (com.lidroid.xutils), written from its callers in this project:
 * the view ids whose clicks ViewUtils.inject routes to the method, which takes the clicked View.
 */
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnClick {
	int[] value();
}
