/*
 * Robolectric tests for FlyerPoopService's overlay window. Each test starts from create(), which
 * builds and creates the service and captures the one view it adds through the window manager;
 * destroy() tears the service down afterwards. Foreground apps are faked through the shadow
 * ActivityManager's process list. Because the overlay reacts in later main-looper work, the tests
 * sleep and idle the looper before they assert visibility, started intents or window contents.
 */
package com.calvaza.poomoji;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FlyerPoopServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<FlyerPoopService> controller;
    private View overlay;

    private List<View> windowViews() {
        // The shadow tracks the views added and removed through this service's window manager.
        ShadowWindowManagerImpl windowManager =
                Shadow.extract(controller.get().getSystemService(Context.WINDOW_SERVICE));
        return windowManager.getViews();
    }

    @Before
    public void create() {
        controller = Robolectric.buildService(FlyerPoopService.class,
                FlyerPoopService.getServiceIntent(app)).create();
        // create() must have added exactly one window view, and that view is the overlay every
        // test touches.
        assertEquals(1, windowViews().size());
        overlay = windowViews().get(0);
    }

    @After
    public void destroy() {
        controller.destroy();
    }

    /**
     * Puts the package in front as getForegroundApp reads it on this SDK.
     */
    private void setForeground(String packageName) throws Exception {
        ActivityManager.RunningAppProcessInfo process =
                new ActivityManager.RunningAppProcessInfo(packageName, 1, new String[]{packageName});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // processState is written by reflection; importance is set directly on the line above.
        ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState").setInt(process, 2);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    private void awaitVisibility(int visibility) throws InterruptedException {
        // Waits at most 50 × 100 ms = 5 s and runs pending main-looper tasks after each sleep,
        // then asserts, so a timeout fails showing the last visibility.
        for (int i = 0; i < 50 && overlay.getVisibility() != visibility; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(visibility, overlay.getVisibility());
    }

    private void touch(int action, float x, float y) {
        // Down time, event time and meta state are all 0; only the action and the coordinates vary
        // between calls.
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void overlayShowsOnlyWhileAListedAppIsInFront() throws Exception {
        // The overlay stays hidden until a foreground app is seen.
        assertEquals(View.GONE, overlay.getVisibility());
        setForeground("com.whatsapp");
        awaitVisibility(View.VISIBLE);
        // A package not on the service's list hides the overlay again.
        setForeground("com.example.notes");
        awaitVisibility(View.GONE);
    }

    @Test
    public void aTapOpensPoomojiForTheAppInFrontAndADragOnlyMovesTheOverlay() throws Exception {
        setForeground("com.viber.voip");
        // A down and an up at the same point count as a tap.
        touch(MotionEvent.ACTION_DOWN, 30, 30);
        touch(MotionEvent.ACTION_UP, 30, 30);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("com.viber.voip", open.getStringExtra("poomoji_target"));
        // Runs pending work, then checks that the tap started only one activity.
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay.getLayoutParams();
        int x = params.x;
        int y = params.y;
        touch(MotionEvent.ACTION_DOWN, 30, 30);
        // Eleven moves of (4, 2) end at (74, 52), which is 44 and 22 px from the down point; the
        // overlay must move by exactly that amount and start nothing.
        for (int i = 1; i <= 11; i++) {
            touch(MotionEvent.ACTION_MOVE, 30 + 4 * i, 30 + 2 * i);
        }
        touch(MotionEvent.ACTION_UP, 74, 52);
        shadowOf(getMainLooper()).idle();
        assertEquals(x + 44, params.x);
        assertEquals(y + 22, params.y);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void removingTheTaskStopsTheServiceAndSetsARestartAlarm() {
        // Start id 1 makes this a started service before its task is removed.
        controller.startCommand(0, 1);
        controller.get().onTaskRemoved(new Intent());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        ShadowAlarmManager alarms =
                shadowOf((AlarmManager) controller.get().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The restart alarm uses elapsed time and a service PendingIntent aimed at
        // FlyerPoopService.
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.type);
        assertTrue(shadowOf(alarm.operation).isServiceIntent());
        assertEquals(FlyerPoopService.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void destroyingRemovesTheOverlayEvenWithATickQueued() throws InterruptedException {
        shadowOf(getMainLooper()).idle();
        // Waits up to 3 s for the service to post new main-looper work, so that destroy runs with
        // a tick still queued.
        for (int i = 0; i < 30 && shadowOf(getMainLooper()).isIdle(); i++) {
            Thread.sleep(100);
        }
        controller.destroy();
        // Running that queued tick after destroy must not add the overlay back.
        shadowOf(getMainLooper()).idle();
        assertTrue(windowViews().isEmpty());
    }

    @Test
    public void bootStartsTheOverlayUnlessTheSettingIsOff() {
        // With the setting never written, a boot starts the service.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(getMainLooper()).idle();
        assertEquals(FlyerPoopService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.pref_checkbox_show_flyer), false).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(getMainLooper()).idle();
        // getNextStartedService already took the first start, so null means the second boot
        // started nothing.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
