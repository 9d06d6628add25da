package com.priritia.farmtimer.client;

/** Latest remaining-seconds value received from the server. Client-side singleton. */
public final class ClientTimerState {
    /**
     * Both fields are volatile because the network handler writes them and the render thread reads
     * them; they are two separate writes, so a reader may briefly see a new value with an old
     * timestamp.
     */
    private static volatile int lastSeconds = 0;
    private static volatile long lastReceivedMillis = 0L;
    /** Latest farm XP received from the server. */
    private static volatile int lastFarmXp = 0;

    private ClientTimerState() {}

    /**
     * Negative values from the server are stored as 0.
     */
    public static void setSeconds(int s) {
        lastSeconds = Math.max(0, s);
        lastReceivedMillis = System.currentTimeMillis();
    }

    public static int getSeconds() {
        return lastSeconds;
    }

    /** Seconds adjusted for time elapsed since the last sync, so the display
     *  ticks down smoothly between server updates. Clamped at 0. */
    public static int getDisplaySeconds() {
        if (lastSeconds <= 0) return 0;
        // Integer division floors, so a sync 1.9 s ago still subtracts only 1 s.
        long elapsed = (System.currentTimeMillis() - lastReceivedMillis) / 1000L;
        // A backwards wall-clock jump would otherwise add time to the countdown.
        if (elapsed < 0) elapsed = 0;
        long predicted = lastSeconds - elapsed;
        return predicted <= 0 ? 0 : (int) predicted;
    }

    public static void setFarmXp(int x) {
        lastFarmXp = Math.max(0, x);
    }

    public static int getFarmXp() {
        return lastFarmXp;
    }
}
