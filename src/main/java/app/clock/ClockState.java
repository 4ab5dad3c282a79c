/*
 * Process-wide clock state kept in static fields, with two lock objects; readTime returns
 * System.currentTimeMillis even though it declares IOException.
 */
package app.clock;

import java.io.IOException;

/**
 * The clock reading that StartupTask.refreshClock records once.
 */
public final class ClockState {
    public static final Object lock = new Object();
    public static final Object stateLock = new Object();
    /**
     * Neither field is volatile, so another thread sees initialized and time only when both the
     * writer and the reader hold the same lock.
     */
    public static boolean initialized;
    public static long time;

    public static long readTime() throws IOException {
        return System.currentTimeMillis();
    }
}
