package com.syvovio.crlgeneral.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.arialyy.aria.core.scheduler.TaskSchedulers;
import com.clj.fastble.BleManager;
import com.syvovio.crlgeneral.TestApp;
import com.syvovio.crlgeneral.services.BleService;
import com.syvovio.crlgeneral.utils.WifiUtil;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The real application, run by Robolectric (robolectric.properties). Each test starts it as a new
 * process would: Robolectric keeps the static state of libraries and of the app between tests, so
 * the screens, BLE links, Aria receivers, FileProvider roots, the Wi-Fi helper's screen and
 * ButterKnife's click lock of the previous test are let go first. Robolectric also creates no service on bindService; this hands
 * the app a created BleService when it binds one, as Android does.
 */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        TestApp.closeAll();
        try {
            set(BleManager.class, "bleManager", null, null);
            set(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", null, true);
            ((Map<?, ?>) get(FileProvider.class, "sCache", null)).clear();
            WifiUtil.getInstance().setContext(null);
            Object schedulers = get(TaskSchedulers.class, "INSTANCE", null);
            if (schedulers != null) {
                ((Map<?, ?>) get(TaskSchedulers.class, "mObservers", schedulers)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = new Intent(this, BleService.class);
        BleService service = Robolectric.buildService(BleService.class, intent).create().get();
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(this, BleService.class), service.onBind(intent));
        super.onCreate();
    }

    private static Object get(Class<?> owner, String name, Object target) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static void set(Class<?> owner, String name, Object target, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
