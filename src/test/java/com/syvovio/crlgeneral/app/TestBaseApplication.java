package com.syvovio.crlgeneral.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.syvovio.crlgeneral.services.BleService;

import org.robolectric.Robolectric;

/**
 * The real application, run by Robolectric (robolectric.properties). Robolectric creates no service
 * on bindService; this hands the app a created BleService when it binds one, as Android does.
 */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        Intent intent = new Intent(this, BleService.class);
        BleService service = Robolectric.buildService(BleService.class, intent).create().get();
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(this, BleService.class), service.onBind(intent));
        super.onCreate();
    }
}
