/*
 * Its only behaviour is dependency injection through the component it is given; because onBind
 * returns null, bindService calls get no binder.
 */
package com.leaf.component.storage.service;

import android.content.Intent;
import android.os.IBinder;

import com.leaf.component.base.BaseService;
import com.leaf.component.cdi.injection.ServiceComponent;

/**
 * Upload service; injected through the ServiceComponent, not bindable.
 */
public class UploadService extends BaseService {

    @Override
    public void inject(ServiceComponent component) {
        component.inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
