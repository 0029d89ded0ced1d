package com.brarerix;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

/**
 * The home and sign-in screens start Bugly, whose crash handler ends the process on an uncaught exception. The
 * tests share one process, so after each test the handler that was there at the start comes back.
 */
public class CrashHandlerReset extends RunListener {

    private Thread.UncaughtExceptionHandler initial;

    @Override
    public void testRunStarted(Description description) {
        initial = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void testFinished(Description description) {
        Thread.setDefaultUncaughtExceptionHandler(initial);
    }

    @Override
    public void testRunFinished(Result result) {
        Thread.setDefaultUncaughtExceptionHandler(initial);
    }
}
