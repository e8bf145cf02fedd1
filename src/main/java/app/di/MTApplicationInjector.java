/*
 * Single-method contract: BaseApplication casts its component to this type and calls it once to
 * fill an MTApplication's fields.
 */
package app.di;

import jp.ralralia.ralralia.common.MTApplication;

public interface MTApplicationInjector {
  void injectMTApplication(MTApplication MTApplication);
}
