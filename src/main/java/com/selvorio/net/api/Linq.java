/*
 * Wraps a list with forEach, map and join, using its own single-method interfaces so lambdas work
 * below API 24. A null list or array is treated as empty, and map builds a new eager Linq.
 */
package com.selvorio.net.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A small list wrapper with its own function types (java.util.function needs API 24).
 */
public class Linq<T> {
    public interface Action<T> {
        void run(T t);
    }

    public interface Func<T, R> {
        R apply(T t);
    }

    private final List<T> items;

    private Linq(List<T> items) {
        // Null becomes an empty list, so none of the operations has to check for null.
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public static <T> Linq<T> of(T[] items) {
        // Arrays.asList writes through to the array rather than copying it, so later writes to the
        // array show in the Linq.
        return new Linq<>(items == null ? null : Arrays.asList(items));
    }

    public static <T> Linq<T> of(List<T> items) {
        return new Linq<>(items);
    }

    public void forEach(Action<T> action) {
        for (T t : items) {
            action.run(t);
        }
    }

    public <R> Linq<R> map(Func<T, R> func) {
        // Applies the function to every item right away, in order, and collects the results into a
        // new list.
        List<R> result = new ArrayList<>();
        for (T t : items) {
            result.add(func.apply(t));
        }
        return new Linq<>(result);
    }

    public String join(String separator) {
        StringBuilder sb = new StringBuilder();
        // The separator goes before every item except the first. For example, ["a","b","c"] joined
        // with ", " gives "a, b, c", an empty list gives "", and a null item becomes "null".
        for (int i = 0; i < items.size(); i++) {
            sb.append(i == 0 ? "" : separator).append(items.get(i));
        }
        return sb.toString();
    }
}
