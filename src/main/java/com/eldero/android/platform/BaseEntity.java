package com.eldero.android.platform;

import java.io.Serializable;

/**
 * Common base of the stored entities; each subclass declares its own table and id.
 */
public class BaseEntity implements Serializable {
}
