/*
 * StringSource returning the name captured at construction; a null name passes through, since
 * ActivityIdentifierFactory checks only the tag itself.
 */
package com.leaf.component.cdi.injection;

import com.leaf.common.task.StringSource;

class ActivityTag implements StringSource {

    final String name;
    final ActivityModule module;

    ActivityTag(ActivityModule module, String name) {
        this.module = module;
        this.name = name;
    }

    @Override
    public String getValue() {
        return name;
    }
}
