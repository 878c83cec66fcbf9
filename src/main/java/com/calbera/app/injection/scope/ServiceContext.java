package com.calbera.app.injection.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the Context of a service, as provided by ServiceModule.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ServiceContext {
}
