package com.thin.downloadmanager;

/**
 * Stand-in for the thin download manager's retry policy: the first timeout in milliseconds, the
 * number of retries after the first try, and how much each retry adds to the timeout (timeout
 * times the multiplier).
 */
public class DefaultRetryPolicy {

    final int initialTimeoutMs;
    final int maxRetries;
    final float backoffMultiplier;

    public DefaultRetryPolicy(int initialTimeoutMs, int maxRetries, float backoffMultiplier) {
        this.initialTimeoutMs = initialTimeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }
}
