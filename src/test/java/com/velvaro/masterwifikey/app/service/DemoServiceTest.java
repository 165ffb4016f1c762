/*
 * Checks that DemoService can be started through the application and goes through a plain
 * BaseService lifecycle: the start request is recorded, the service is created and started, it
 * refuses binding, and it stops itself.
 */
package com.velvaro.masterwifikey.app.service;

import android.content.Intent;

import com.jess.arms.base.BaseService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DemoServiceTest {

    @Test
    public void startsAndStopsAsABaseService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemoService.class);
        // Robolectric's startService records the intent and returns the component it names, here
        // DemoService.
        assertEquals(DemoService.class.getName(), RuntimeEnvironment.getApplication().startService(intent).getClassName());
        assertEquals(intent, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // startCommand(0, 1) delivers the intent with no flags and start id 1 after onCreate.
        ServiceController<DemoService> controller = Robolectric.buildService(DemoService.class, intent).create().startCommand(0, 1);
        DemoService service = controller.get();
        assertTrue(service instanceof BaseService);
        // A null binder means clients cannot bind to this service.
        assertNull(service.onBind(intent));
        service.stopSelf();
        // The shadow records the stopSelf call; destroy() then runs onDestroy so the service does
        // not outlive the test.
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
    }
}
