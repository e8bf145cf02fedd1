/*
 * Chained setters for a recent-access row's status text, date and key.
 */
package jp.ralralia.vault;

import java.util.Date;

public interface RecentAccessRowBuilder {
    RecentAccessRowBuilder status(String status);
    RecentAccessRowBuilder key(CharSequence key);
    RecentAccessRowBuilder date(Date date);
}
