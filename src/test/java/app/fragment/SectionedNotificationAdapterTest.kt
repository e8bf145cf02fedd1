/*
 * Drives SectionedNotificationAdapter by hand. The list comes from SectionedNotification.from, and
 * rows are inflated from LayoutIds.layoutFourth and wrapped in ItemViewHolder without
 * onCreateViewHolder. Each row is then bound with onBindViewHolder and clicked. Taps reach the
 * test through clickRelay as pairs of a SyncAction and a list of ids. The second test binds two
 * rows and checks that their frames do not share one foreground drawable.
 */
package app.fragment

import android.view.LayoutInflater
import android.widget.FrameLayout
import app.account2.NotificationRecord
import app.account2.SyncAction
import app.binding.DetailInfoBindingImpl
import jp.ralralia.queries.query.SectionedNotification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The notification list: a matched-receipt notification sits under the new section, and tapping it
// hands on its receipt ids (which NotificationListFragment opens in the matched-receipt screen).
@RunWith(RobolectricTestRunner::class)
class SectionedNotificationAdapterTest {

    @Test
    fun tappingAMatchedReceiptNotificationEmitsItsReceiptIds() {
        val context = RuntimeEnvironment.getApplication()
        // isNew puts the row under the new section. The ids in relatedObject are JSON numbers
        // written as 11.0 and 12.0, and they must come out as the longs 11 and 12.
        val record = NotificationRecord(
            id = 7, isNew = true, color = "primary_text", entityKey = "ocr-matched",
            relatedObject = """{"guest_uploads":[11.0,12.0]}""",
        )
        val adapter = SectionedNotificationAdapter(context)
        adapter.submitList(SectionedNotification.from(listOf(record)))
        // Inflated with a parent so it gets layout params, but not attached to it.
        val row = LayoutInflater.from(context).inflate(LayoutIds.layoutFourth, FrameLayout(context), false)
        val holder = SectionedNotificationAdapter.ViewHolder.ItemViewHolder(DetailInfoBindingImpl(null, row))
        // Subscribed before the click so the emitted tap is recorded.
        val taps = adapter.clickRelay.test()

        // Position 1 is the item, since position 0 holds the section header, as the view types 0
        // and 1 checked below show.
        adapter.onBindViewHolder(holder, 1)
        holder.itemView.performClick()

        assertEquals(listOf(0, 1), (0..1).map { adapter.getItemViewType(it) })
        // single fails if the click emitted no tap or more than one.
        val tap = taps.values().single()
        assertTrue(tap.first is SyncAction.SyncReceiptIds)
        assertEquals(listOf(11L, 12L), tap.second)
    }

    @Test
    fun eachActionableRowGetsItsOwnTouchHighlight() {
        val context = RuntimeEnvironment.getApplication()
        val records = listOf(7L, 8L).map {
            NotificationRecord(id = it, isNew = true, color = "primary_text", entityKey = "ocr-matched", relatedObject = """{"guest_uploads":[11.0]}""")
        }
        val adapter = SectionedNotificationAdapter(context)
        adapter.submitList(SectionedNotification.from(records))
        // Positions 1 and 2 are the two items below the one header.
        val holders = (1..2).map { position ->
            val row = LayoutInflater.from(context).inflate(LayoutIds.layoutFourth, FrameLayout(context), false)
            SectionedNotificationAdapter.ViewHolder.ItemViewHolder(DetailInfoBindingImpl(null, row)).also { adapter.onBindViewHolder(it, position) }
        }

        // One drawable shared by two views would move its callback and pressed state between rows.
        assertNotSame(holders[0].binding.frame.foreground, holders[1].binding.frame.foreground)
    }
}
