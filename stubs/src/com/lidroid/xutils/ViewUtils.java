/*
 * Stand-in for the xUtils library (com.lidroid.xutils), written from its callers in this project:
 * view injection by reflection. @ContentView sets the activity's layout; each @ViewInject field
 * gets the view with its id; each @OnClick method becomes the click listener of the views with its
 * ids and is called with the clicked View. Ids with no view in the layout are passed over.
 */
package com.lidroid.xutils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class ViewUtils {

	public static void inject(Activity activity) {
		ContentView contentView = activity.getClass().getAnnotation(ContentView.class);
		if (contentView != null) {
			activity.setContentView(contentView.value());
		}
		inject(activity, activity.getWindow().getDecorView());
	}

	public static void inject(final Object handler, View view) {
		Class<?> handlerType = handler.getClass();
		try {
			for (Field field : handlerType.getDeclaredFields()) {
				ViewInject viewInject = field.getAnnotation(ViewInject.class);
				if (viewInject != null) {
					View found = view.findViewById(viewInject.value());
					if (found != null) {
						field.setAccessible(true);
						field.set(handler, found);
					}
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		for (final Method method : handlerType.getDeclaredMethods()) {
			OnClick onClick = method.getAnnotation(OnClick.class);
			if (onClick == null) {
				continue;
			}
			method.setAccessible(true);
			for (int id : onClick.value()) {
				View found = view.findViewById(id);
				if (found == null) {
					continue;
				}
				found.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							method.invoke(handler, v);
						} catch (IllegalAccessException e) {
							throw new RuntimeException(e);
						} catch (InvocationTargetException e) {
							if (e.getCause() instanceof RuntimeException) {
								throw (RuntimeException) e.getCause();
							}
							throw new RuntimeException(e.getCause());
						}
					}
				});
			}
		}
	}
}
