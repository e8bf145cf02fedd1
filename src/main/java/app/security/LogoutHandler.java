package app.security;

import kotlin.jvm.functions.Function0;

/**
 * Ends a session; onComplete may be null, which SessionDefaults passes when defaulted.
 */
public interface LogoutHandler {
   void logout(LogoutType type, Function0<kotlin.Unit> onComplete);

   // The call without onComplete, which Kotlin callers make.
   default void logout(LogoutType type) {
      logout(type, null);
   }

   public static abstract class SessionDefaults {
      // Applies the default value of onComplete when bit 2 of the mask is set.
      public static void logout(LogoutHandler handler, LogoutType type, Function0 onComplete, int mask, Object superCall) {
         // A non-null superCall always throws UnsupportedOperationException, so callers pass null.
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logout");
         } else {
            // Any mask with value 2 set, such as 2 or 3, drops the passed callback; 0 or 1 keeps
            // it.
            if ((mask & 2) != 0) {
               onComplete = null;
            }

            handler.logout(type, onComplete);
         }
      }
   }
}
