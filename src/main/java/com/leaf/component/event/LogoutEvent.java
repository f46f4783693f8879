/*
 * Empty marker; each live BaseActivity finishes itself on receiving it.
 */
package com.leaf.component.event;

public class LogoutEvent {

}
