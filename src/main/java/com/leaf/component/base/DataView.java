/*
 * Contract for a view that shows a collection of T items and can refresh, clear, append to and
 * count them.
 */
package com.leaf.component.base;

import java.util.Collection;

public interface DataView<T> {

    void refresh();

    void clear();

    void addAll(Collection<? extends T> list);

    boolean isEmpty();

    int getCount();
}
