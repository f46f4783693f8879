/*
 * Empty interface extending CommonStore; DataStoreImpl implements it with no members.
 */
package com.leaf.common.store;

public interface DataStore extends CommonStore {
}
