/*
 * Service-scoped Dagger component depending on ApplicationComponent and ServiceModule; it declares
 * no injection or provision methods.
 */
package com.calbera.app.injection.component;

import com.calbera.app.injection.module.ServiceModule;
import com.calbera.app.injection.scope.ServiceScope;

import dagger.Component;

@ServiceScope
@Component(dependencies = ApplicationComponent.class, modules = ServiceModule.class)
public interface ServiceComponent {

}
