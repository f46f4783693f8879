/*
 * Event wrapping one VersionInfo object, stored exactly as passed in.
 */
package com.leaf.component.event;

import com.leaf.app.model.bean.VersionInfo;

public class ModelEvent {
    public VersionInfo data;

    public ModelEvent(VersionInfo data) {
        this.data = data;
    }
}
