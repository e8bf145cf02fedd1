/*
 * Assigns the given LockStateStore to the activity's package-private lockStateStore field.
 */
package jp.ralralia.setting;

import app.prefs.LockStateStore;

public abstract class ChangePasscodeTimeoutInjector {
   public static void injectViewModel(MTChangePasscodeTimeoutActivity activity, LockStateStore store) {
      activity.lockStateStore = store;
   }
}
