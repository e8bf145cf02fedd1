/*
 * Static helpers that each write one supplied object into a field of the given fragment: the
 * tab-launcher factory into browserTab, the loader, the tracking holder and the intent factory
 * into router.
 */
package jp.ralralia.vault;

import customtabs.CustomTabLauncher;

import app.config.DataAvailabilityLoader;

import app.config2.NavigationIntentFactory;

import app.security.ForegroundTracking;

import dagger.Lazy;

public abstract class UpdateIntervalFragmentFieldBinder {
    public static void injectSelector(UpdateIntervalFragment target, CustomTabLauncher.Factory selector) {
        target.browserTab = selector;
    }

    public static void injectTracker(UpdateIntervalFragment target, DataAvailabilityLoader tracker) {
        target.dataAvailabilityLoader = tracker;
    }

    /**
     * Stored as a Lazy, so the tracking object is made only on its first get().
     */
    public static void injectRepository(UpdateIntervalFragment target, Lazy<ForegroundTracking> repository) {
        target.foregroundTracking = repository;
    }

    public static void injectHelper(UpdateIntervalFragment target, NavigationIntentFactory helper) {
        target.router = helper;
    }
}
