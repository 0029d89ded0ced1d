// Stand-in for the Baidu location SDK (com.baidu.location), written from this app's calls. There is no
// positioning device here: a started client reports, on the main thread, the location that the
// test or run set with setLocation(); with none set it reports a fix of type
// BDLocation.TypeCriteriaException (no location), which the listener takes as a failure. It
// reports once on start()/restart(), again every scan span (from its option, if 1000 ms or more)
// while started, and at once to every started client when setLocation() is called.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

    private static final List<LocationClient> startedClients = new ArrayList<>();
    private static BDLocation runLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Runnable reportTask = this::report;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    /**
     * Sets the location that every client reports from now on (null: no location); started
     * clients report it at once.
     */
    public static void setLocation(BDLocation location) {
        runLocation = location == null ? null : new BDLocation(location);
        for (LocationClient client : new ArrayList<>(startedClients)) {
            client.scheduleReport();
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void startIndoorMode() {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        startedClients.add(this);
        scheduleReport();
    }

    public void restart() {
        if (!started) {
            start();
            return;
        }
        scheduleReport();
    }

    public void stop() {
        started = false;
        startedClients.remove(this);
        handler.removeCallbacks(reportTask);
    }

    public boolean isStarted() {
        return started;
    }

    private void scheduleReport() {
        handler.removeCallbacks(reportTask);
        handler.post(reportTask);
    }

    private void report() {
        if (!started) {
            return;
        }
        BDLocation location;
        if (runLocation != null) {
            location = new BDLocation(runLocation);
        } else {
            location = new BDLocation();
            location.setLocType(BDLocation.TypeCriteriaException);
        }
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
        if (started && option.scanSpan >= 1000) {
            handler.postDelayed(reportTask, option.scanSpan);
        }
    }
}
