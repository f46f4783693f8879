/*
 * Runtime-retained javax.inject scope annotation, separate from the @Singleton scope that
 * AppComponent declares.
 */
package com.leaf.component.cdi.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationScope {
}
