package com.leaf.component.event;

/**
 * BaseActivity shows the login error dialog when isOnTop holds.
 */
public class ReloadEvent {
}
