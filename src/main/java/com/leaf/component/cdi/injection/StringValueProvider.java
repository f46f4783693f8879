/*
 * Holds a fixed string and returns it unchanged from getValue(), null included. The module is
 * stored alongside it.
 */
package com.leaf.component.cdi.injection;

import com.leaf.common.task.StringSource;

class StringValueProvider implements StringSource {

  final FragmentModule module;
  final String value;

  StringValueProvider(FragmentModule module, String value) {
    this.module = module;
    this.value = value;
  }

  @Override
  public String getValue() {
    return value;
  }
}
