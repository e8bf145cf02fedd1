/*
 * Static helpers that each write one supplied object into a field of the given activity: the
 * repository into accessValidator, the preferences, and the intent factory into router.
 */
package jp.ralralia.vault;

import app.config2.SyreRoRepository;

import app.config2.NavigationIntentFactory;

import android.content.SharedPreferences;

public abstract class MTVaultActivityFieldBinder {
    public static void injectService(MTVaultActivity target, SyreRoRepository service) {
        target.accessValidator = service;
    }

    public static void injectPreferences(MTVaultActivity target, SharedPreferences preferences) {
        target.preferences = preferences;
    }

    public static void injectHelper(MTVaultActivity target, NavigationIntentFactory helper) {
        target.router = helper;
    }
}
