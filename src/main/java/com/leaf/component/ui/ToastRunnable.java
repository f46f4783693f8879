package com.leaf.component.ui;

import android.widget.Toast;

/**
 * Run on the main thread by ToastManager.showToast to show a toast built on another thread.
 */
class ToastRunnable implements Runnable {
  final ToastManager manager;
  final Toast toast;
  ToastRunnable(ToastManager manager, Toast toast) {
    this.manager = manager;
    this.toast = toast;
  }

  @Override
  public void run() {
      toast.show();
  }
}
