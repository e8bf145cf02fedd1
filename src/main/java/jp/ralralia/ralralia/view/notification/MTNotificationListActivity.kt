package jp.ralralia.ralralia.view.notification

import android.os.Bundle
import app.resources3.ResourceIds2
import notification.NotificationListFragment
import res.LayoutIds
import res.ViewIds

class MTNotificationListActivity : BaseNotificationListActivity(LayoutIds.activityNotificationList) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(ResourceIds2.notificationListTitle)
        // A new NotificationListFragment is created only on first creation; when the activity is
        // recreated with saved state, the restored fragment is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(ViewIds.fragmentContainer, NotificationListFragment()).commitNowAllowingStateLoss()
        }
    }
}
