package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics crash-report kit. Crash reporting is not rebuilt here: the kit
 * only exists to be handed to Fabric.
 */
public class Crashlytics {
}
