package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the Fabric kit loader. Crash reporting is not rebuilt here: starting kits does
 * nothing.
 */
public class Fabric {

    public static void with(Context context, Object... kits) {
    }
}
