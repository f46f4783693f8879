/*
 * Event wrapping one User object, stored exactly as passed in.
 */
package com.leaf.component.event;

import com.leaf.app.model.bean.User;

public class UserEvent {
    public User user;

    public UserEvent(User user) {
        this.user = user;
    }
}
