/*
 * Wraps a value that may be null. of, wrap, empty and both constructors all just store it, and
 * unlike java.util.Optional, of accepts null.
 */
package com.calbera.app.data.model.calbera;

public class Optional<T> {

    private final T optional;

    public static <T> Optional<T> wrap(T object) {
        return new Optional<>(object);
    }

    public static <T> Optional<T> of(T object) {
        return wrap(object);
    }

    public static <T> Optional<T> empty() {
        return new Optional<>(null);
    }

    public Optional(T optional) {
        this.optional = optional;
    }

    public Optional() {
        this.optional = null;
    }

    public boolean isNull() {
        return optional == null;
    }

    public T get() {
        return optional;
    }

    /**
     * Runs the action only for a non-null value, while get returns null for an empty wrapper.
     */
    public void ifPresent(Action<T> action) {
        if (optional != null) action.apply(optional);
    }

    public interface Action<T> {
        void apply(T obj);
    }
}
