package com.leaf.component.event;

/**
 * BaseActivity shows the login error dialog when isLoggedIn holds.
 */
public class ReloadEvent {
}
