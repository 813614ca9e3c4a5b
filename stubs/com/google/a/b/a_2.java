// Stand-in for Guava's Lists (com.google.common.collect.Lists, shrunk to com.google.a.b.a_2).
// Hands the work on to the real Guava.
package com.google.a.b;

import com.google.common.collect.Lists;

import java.util.List;

public class a_2 {

    /** Splits the list into consecutive batches of the given size (the last may be smaller). */
    public static <T> List<List<T>> a(List<T> list, int size) {
        return Lists.partition(list, size);
    }
}
