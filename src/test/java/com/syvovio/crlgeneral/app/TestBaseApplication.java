package com.syvovio.crlgeneral.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.syvovio.crlgeneral.TestApp;
import com.syvovio.crlgeneral.services.BleService;

import org.robolectric.Robolectric;

/**
 * The real application, run by Robolectric (robolectric.properties). Robolectric creates no service
 * on bindService; this hands the app a created BleService when it binds one, as Android does,
 * after ending the screens an earlier test left.
 */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        TestApp.closeAll();
        Intent intent = new Intent(this, BleService.class);
        BleService service = Robolectric.buildService(BleService.class, intent).create().get();
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(this, BleService.class), service.onBind(intent));
        super.onCreate();
    }
}
