/*
 * Session failures, each mapped to a title and a message resource id from ResourceIds2 for
 * display.
 */
package app.security;

import app.resources3.ResourceIds2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SessionError {
   FailedSSLPinningVerification,
   RequiredUpgrade;

   /**
    * Built once from values(), so getEntries returns one shared list.
    */
   @NotNull
   private static final EnumEntries<SessionError> entries = EnumEntriesKt.enumEntries(values());

   private SessionError() {
   }

   @NotNull
   public static EnumEntries<SessionError> getEntries() {
      return entries;
   }

   public final int getMessage() {
      int message;
      // Each constant maps to its own message id; the default branch is reached only by a constant
      // with no case here and throws NoWhenBranchMatchedException.
      switch (this) {
         case FailedSSLPinningVerification:
            message = ResourceIds2.ID_SSL_PINNING_MESSAGE;
            break;
         case RequiredUpgrade:
            message = ResourceIds2.ID_UPGRADE_MESSAGE;
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      return message;
   }

   public final int getTitle() {
      int title;
      // Uses the same mapping as getMessage, but with title ids.
      switch (this) {
         case FailedSSLPinningVerification:
            title = ResourceIds2.ID_SSL_PINNING_TITLE;
            break;
         case RequiredUpgrade:
            title = ResourceIds2.ID_UPGRADE_TITLE;
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      return title;
   }
}
