/*
 * Lists the two kinds of logout, plain logout and guest deletion.
 */
package app.security;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LogoutType {
   Logout,
   GuestDeleted;

   /**
    * Built once from values(); getEntries returns this same list.
    */
   @NotNull
   private static final EnumEntries<LogoutType> entries = EnumEntriesKt.enumEntries(values());

   private LogoutType() {
   }

   @NotNull
   public static EnumEntries<LogoutType> getEntries() {
      return entries;
   }
}
