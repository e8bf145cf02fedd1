package app.presenter

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import jp.ralralia.ralralia.R

/** Shows a host activity's screen: the fragment goes into the host's container. */
class HostActivityPresenter(private val hostActivity: AppCompatActivity) {
    fun navigateTo(fragment: Fragment) {
        hostActivity.supportFragmentManager.beginTransaction()
            .replace(R.id.host_container, fragment)
            .commit()
    }
}
