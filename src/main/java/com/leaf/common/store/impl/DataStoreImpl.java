/*
 * Implements DataStore, which declares nothing, so the class has no members.
 */
package com.leaf.common.store.impl;

import com.leaf.common.store.DataStore;

public class DataStoreImpl implements DataStore {
}
