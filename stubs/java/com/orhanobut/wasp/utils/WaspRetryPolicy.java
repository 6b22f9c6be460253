// Stand-in for wasp (com.github.orhanobut:wasp) com.orhanobut.wasp.utils.WaspRetryPolicy:
// timeout of the first try, retries after a failed connection, timeout growth per retry.
package com.orhanobut.wasp.utils;

public class WaspRetryPolicy {

    private final int initialTimeoutMs;
    private final int maxNumRetries;
    private final float backoffMultiplier;

    public WaspRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        this.initialTimeoutMs = initialTimeoutMs;
        this.maxNumRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    public int getInitialTimeoutMs() {
        return initialTimeoutMs;
    }

    public int getMaxNumRetries() {
        return maxNumRetries;
    }

    public float getBackoffMultiplier() {
        return backoffMultiplier;
    }
}
