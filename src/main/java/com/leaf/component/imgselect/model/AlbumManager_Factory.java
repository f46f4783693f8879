/*
 * Dagger factory as a single enum constant; each get call builds a new AlbumManager.
 */
package com.leaf.component.imgselect.model;

import dagger.internal.Factory;

public enum AlbumManager_Factory implements Factory<AlbumManager> {
  INSTANCE;

  @Override
  public AlbumManager get() {  
    return new AlbumManager();
  }

  public static Factory<AlbumManager> create() {
    return INSTANCE;
  }
}
