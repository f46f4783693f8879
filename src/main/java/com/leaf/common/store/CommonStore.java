/*
 * Empty interface that DataStore extends; it declares no methods.
 */
package com.leaf.common.store;

public interface CommonStore {
}
