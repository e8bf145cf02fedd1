/*
 * Feature switches; API service guidance reports enabled, always returning true.
 */
package jp.ralralia.vault;

/***
 * FeatureFlag
 */

public abstract class FeatureFlags {

    public static boolean isEnabledForApiServiceGuidance() {
        return true;
    }
}
