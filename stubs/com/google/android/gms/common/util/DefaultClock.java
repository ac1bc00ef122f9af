// Stand-in for Google Play services base (com.google.android.gms.common): the wall clock.
package com.google.android.gms.common.util;

public final class DefaultClock {
    private static final DefaultClock INSTANCE = new DefaultClock();

    private DefaultClock() {
    }

    public static DefaultClock getInstance() {
        return INSTANCE;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
