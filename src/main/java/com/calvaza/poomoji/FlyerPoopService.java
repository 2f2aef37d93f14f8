/*
 * Keeps a floating overlay view on screen and shows it only while the foreground app's package is
 * in Constants.FLYER_POOP_APPS. onCreate adds the hidden view to the WindowManager and starts a
 * Timer. Every CHECK_INTERVAL ms the timer finds the foreground app on its own thread and posts a
 * visibility change to the view's UI thread. The touch listener lets the user drag the overlay,
 * and a tap opens MainActivity with the foreground package as the "poomoji_target" extra.
 * onDestroy cancels the timer and removes the view, while onTaskRemoved stops the service and sets
 * an alarm to restart it from the last start intent.
 */
package com.calvaza.poomoji;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FlyerPoopService extends Service {

    private static final String TAG = FlyerPoopService.class.getCanonicalName();
    /**
     * Milliseconds; used both as the timer period and as the restart delay in onTaskRemoved.
     */
    private static final int CHECK_INTERVAL = 1000;

    private WindowManager windowManager;
    private List<String> flyerPoopApps;
    private Timer checkForegroundTimer;
    /**
     * Written on the main thread and read from the timer thread, so it is volatile.
     */
    private volatile View flyerPoopView;
    /**
     * Kept from onStartCommand so onTaskRemoved can rebuild the same start request; it stays null
     * if the system delivered a null intent.
     */
    private Intent startIntent;

    public synchronized static void startService(Context context) {
        context.startService(getServiceIntent(context));
    }

    public synchronized static void stopService(Context context) {
        context.stopService(getServiceIntent(context));
    }

    public static Intent getServiceIntent(Context context) {
        return new Intent(context, FlyerPoopService.class);
    }

    /**
     * Scans every running service and compares class names; it returns true on the first match and
     * false when none matches.
     */
    public static boolean isServiceRunning(Context context) {
        boolean isRunning = false;
        ActivityManager manager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service :
                manager.getRunningServices(Integer.MAX_VALUE)) {
            if (FlyerPoopService.class.getName().equals(service.service.getClassName())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "Service on create");
        windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);

        // A fixed-size list view over the array, used only for contains lookups by package name.
        flyerPoopApps = Arrays.asList(Constants.FLYER_POOP_APPS);

        // The view is created before the timer starts because the first tick runs with no delay
        // and must find it.
        createView();

        checkForegroundTimer = new Timer();
        checkForegroundTimer.schedule(new CheckForegroundAppTask(), 0, CHECK_INTERVAL);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startIntent = intent;
        return START_STICKY_COMPATIBILITY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "Service on destroy");

        if (checkForegroundTimer != null) {
            checkForegroundTimer.cancel();
            checkForegroundTimer = null;
        }

        if (flyerPoopView != null) {
            windowManager.removeView(flyerPoopView);
            flyerPoopView = null;
        }
    }

    /**
     * This will be called when the user swipe the task from recent list.
     */
    @Override
    public void onTaskRemoved(Intent intent) {
        //reactivate service on remove by swipe
        super.onTaskRemoved(intent);
        // Stops this instance first. The alarm below starts a new one about CHECK_INTERVAL (1000
        // ms) later, measured in elapsed time since boot, and FLAG_ONE_SHOT lets the pending
        // intent fire only once.
        stopSelf();

        Context context = this.getBaseContext();
        // Without a stored start intent, no restart is scheduled.
        if (context != null && startIntent != null) {
            PendingIntent restartServicePI = PendingIntent.getService(
                    context, 0, startIntent,
                    PendingIntent.FLAG_ONE_SHOT);

            AlarmManager alarmService =
                    (AlarmManager) getSystemService(Context.ALARM_SERVICE);

            if (alarmService != null) {
                alarmService.set(
                        AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() +
                        CHECK_INTERVAL, restartServicePI);
            }
        }

    }

    private class CheckForegroundAppTask extends TimerTask {

        @Override
        public void run() {
            String foregroundApp = getForegroundApp();
            // Computed on the timer thread; only the visibility change below runs on the UI
            // thread.
            final boolean visible = flyerPoopApps.contains(foregroundApp);
            // onDestroy may null the field while a tick runs or its runnable waits, so both use
            // this copy.
            final View view = flyerPoopView;
            if (view == null) {
                return;
            }

            // A view must be changed on its UI thread, so the update is posted there rather than
            // applied from the timer thread.
            view.post(new Runnable() {

                @Override
                public void run() {
                    view.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            });

        }
    }

    private void createView() {
        // The window wraps the view's size and never takes focus, so keys keep going to the app
        // underneath; the system-alert type lets it draw over other apps.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );

        // With top-left gravity, x and y are offsets from the screen's top-left corner, and the
        // drag code adds to them directly.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = getCenterX();
        params.y = 0;

        LayoutInflater inflater = LayoutInflater.from(this);
        flyerPoopView = inflater.inflate(R.layout.flyer_poop, null, true);
        windowManager.addView(flyerPoopView, params);
        // Starts hidden; the timer shows it only when a listed app is in front.
        flyerPoopView.setVisibility(View.GONE);

        // One listener handles both drag and tap so that both share the moved flag.
        FlyerPoopTouchListener listener = new FlyerPoopTouchListener(params);
        flyerPoopView.setOnTouchListener(listener);
        flyerPoopView.setOnClickListener(listener);

    }

    private class FlyerPoopTouchListener implements View.OnTouchListener,
            View.OnClickListener {
        /**
         * A count of move events, not pixels, after which a gesture counts as a drag.
         */
        private static final int MOVE_THRESHOLD = 10;
        private final WindowManager.LayoutParams params;
        /**
         * Move events since the last ACTION_DOWN.
         */
        private int counter;
        private int initialX;
        private int initialY;
        private float initialTouchX;
        private float initialTouchY;
        private boolean moved = false;

        public FlyerPoopTouchListener(WindowManager.LayoutParams params) {
            this.params = params;
        }

        /**
         * Records where the window and the finger started, so each later move can apply the
         * finger's total offset.
         */
        private void handleDown(MotionEvent event) {
            counter = 0;
            initialX = params.x;
            initialY = params.y;
            initialTouchX = event.getRawX();
            initialTouchY = event.getRawY();
        }

        private void handleMove(MotionEvent event) {
            counter += 1;
            // Example: the window started at x 480 and the finger went down at raw x 300 and is
            // now at 350, so x becomes 530.
            params.x = initialX + (int) (event.getRawX() - initialTouchX);
            params.y = initialY + (int) (event.getRawY() - initialTouchY);
            // params is the same object passed to addView, so changing it and calling
            // updateViewLayout moves the window.
            windowManager.updateViewLayout(flyerPoopView, params);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    moved = false;
                    handleDown(event);
                    // Returning false lets the view's own touch handling see the gesture as well.
                    return false;
                case MotionEvent.ACTION_UP:
                    // A tap triggers performClick explicitly. Both a tap and a drag return true,
                    // which consumes ACTION_UP, so the view does not click a second time.
                    if (!moved) {
                        v.performClick();
                    }
                    //consume touch event
                    return true;
                case MotionEvent.ACTION_MOVE:
                    handleMove(event);
                    // The counter only grows until the next ACTION_DOWN, so once true this stays
                    // true. For example, 5 moves and then a release is a tap, while 11 moves is a
                    // drag.
                    moved = counter > MOVE_THRESHOLD;
                    return false;
            }
            return false;
        }


        @Override
        public void onClick(View v) {
            // Checked again at tap time, so if the listed app has left the foreground the tap does
            // nothing.
            String foregroundApp = getForegroundApp();
            boolean poopForegroundApp = flyerPoopApps.contains(foregroundApp);
            if (poopForegroundApp) {
                //start activity
                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                // NEW_TASK is needed to start an activity from a service context. CLEAR_TASK
                // replaces any existing task for it, and NO_HISTORY keeps it off the back stack
                // once the user leaves.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("poomoji_target", foregroundApp);

                startActivity(intent);
            }
        }
    }

    /**
     * Returns the x that centers a 60 dp wide item. It converts 60 dp to pixels with rounding,
     * then subtracts half of that from half the screen width. Example at density 2.0 on a 1080 px
     * display: 120 px, so 540 - 60 = 480.
     */
    private int getCenterX() {
        Point size = getDisplaySize();

        final float scale = getResources().getDisplayMetrics().density;
        int poomojiWidth = (int) (60 * scale + 0.5f);

        return (size.x / 2) - poomojiWidth / 2;
    }


    private Point getDisplaySize() {
        Point size = new Point();
        Display display = windowManager.getDefaultDisplay();
        display.getSize(size);

        return size;
    }

    private String getForegroundApp() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return getForegroundAppNormal();
        } else {
            return getForegroundAppLollipop();
        }
    }

    /**
     * Uses the package of the top activity in the most recent task, and returns an empty string
     * when the manager or the task list is missing.
     */
    private String getForegroundAppNormal() {
        String currentApp = "";
        ActivityManager activityManager =
                (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
            if (taskInfo != null && !taskInfo.isEmpty()) {
                ComponentName componentInfo = taskInfo.get(0).topActivity;
                currentApp = componentInfo.getPackageName();
            }
        }
        return currentApp;
    }

    /**
     * Reads the processState field by reflection. It checks each process that has foreground
     * importance and importanceReasonCode 0, and keeps the process name when that field equals 2;
     * if several match, the last one wins. Any exception, including a missing field, is printed,
     * and whatever was found so far, possibly empty, is returned.
     */
    private String getForegroundAppLollipop() {
        String currentApp = "";
        ActivityManager activityManager =
                (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes =
                    activityManager.getRunningAppProcesses();
            if (processes != null && !processes.isEmpty()) {
                try {
                    Field field = RunningAppProcessInfo.class.getDeclaredField("processState");
                    for (ActivityManager.RunningAppProcessInfo proc : processes) {
                        if (proc.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                && proc.importanceReasonCode == 0) {
                            int state = field.getInt(proc);
                            if (state == 2) {
                                currentApp = proc.processName;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return currentApp;
    }
}
