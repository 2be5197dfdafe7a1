/*
 * Stand-in for the GrowingIO analytics SDK's @Instrumented marker
 * (com.growingio.android.sdk.instrumentation). It only marks methods; nothing reads it.
 */
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}
