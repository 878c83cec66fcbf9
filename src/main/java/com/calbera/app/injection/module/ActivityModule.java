package com.calbera.app.injection.module;

/**
 * Module of ActivityComponent. Activities get everything from ApplicationComponent, so it binds
 * nothing of its own.
 */
@dagger.Module
public class ActivityModule {
}
