/*
 * Declares one hook that injects dependencies into an MTChangePasscodeTimeoutActivity.
 */
package app.settings;

import jp.ralralia.setting.MTChangePasscodeTimeoutActivity;

public interface ChangePasscodeTimeoutInjector {

  void injectActivity(MTChangePasscodeTimeoutActivity mtChangePasscodeTimeoutActivity);
}
