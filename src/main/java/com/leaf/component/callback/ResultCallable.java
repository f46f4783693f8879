/*
 * A Callable under its own name; it adds no methods.
 */
package com.leaf.component.callback;

import java.util.concurrent.Callable;

public interface ResultCallable<T> extends Callable<T> {
}
