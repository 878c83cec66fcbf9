package com.calbera.app.injection;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.calbera.app.AppTestCase;
import com.calbera.app.injection.component.ApplicationComponent;

import java.lang.reflect.Method;

import javax.inject.Singleton;

import org.junit.Test;

public class ApplicationComponentTest extends AppTestCase {

    /**
     * The app's component (DaggerApplicationComponent over ApplicationModule) builds every service the
     * screens fetch, MqttService's casts of its named cloud DAOs included, and a singleton only once.
     */
    @Test
    public void everyServiceResolves() throws Exception {
        ApplicationComponent component = app();
        for (Method method : ApplicationComponent.class.getMethods()) {
            if (method.getParameterCount() > 0) continue;
            Object service = method.invoke(component);
            assertNotNull(method.getName(), service);
            if (method.getReturnType().isAnnotationPresent(Singleton.class)) {
                assertSame(method.getName(), service, method.invoke(component));
            }
        }
    }
}
