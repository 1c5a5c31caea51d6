package com.syvovio.crlgeneral.utils.bleupgrade;

import android.app.Activity;

import com.syvovio.crlgeneral.views.activities.BleUpgradeActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * Nordic DFU服务，由BleUpgradeActivity通过DfuServiceInitiator启动。
 * A tap on the upgrade notification opens BleUpgradeActivity again.
 */
public class DfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return BleUpgradeActivity.class;
    }
}
