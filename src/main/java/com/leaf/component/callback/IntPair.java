package com.leaf.component.callback;

/**
 * Two ints, e.g. (done, total) of a progress report.
 */
public class IntPair {

    public final int first;
    public final int second;

    private IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public static IntPair of(int first, int second) {
        return new IntPair(first, second);
    }
}
