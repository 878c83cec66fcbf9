/*
 * Stand-in for the maker's utility library, written for this app from its callers: list helpers
 * (map, filter, first match, emptiness). A null list or array counts as an empty one.
 */
package com.playmoweb.android.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class ListUtils {

    /** A mapping function whose argument may be null (lists may hold null items). */
    public interface NullableArgumentFunction<T, R> {
        R apply(T item);
    }

    public interface Predicate<T> {
        boolean test(T item);
    }

    private ListUtils() {
    }

    public static boolean isEmptyOrNull(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** A new list holding function(item) for each item, in order. */
    public static <T, R> List<R> map(List<T> list, NullableArgumentFunction<T, R> function) {
        List<R> result = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                result.add(function.apply(item));
            }
        }
        return result;
    }

    /** Same over the items of an array. */
    public static <T, R> List<R> map(T[] array, NullableArgumentFunction<T, R> function) {
        return map(array == null ? null : Arrays.asList(array), function);
    }

    /** A new list holding the items that match, in order. */
    public static <T> List<T> filter(List<T> list, Predicate<T> predicate) {
        List<T> result = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                if (predicate.test(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /** The first item that matches, or null. */
    public static <T> T getOne(List<T> list, Predicate<T> predicate) {
        if (list != null) {
            for (T item : list) {
                if (predicate.test(item)) {
                    return item;
                }
            }
        }
        return null;
    }
}
