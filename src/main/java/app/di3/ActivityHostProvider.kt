/*
 * Casts the activity to AppCompatActivity, throwing ClassCastException otherwise.
 */
package app.di3

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

object ActivityHostProvider {
    fun toHostActivity(activity: Activity): AppCompatActivity {
        return activity as AppCompatActivity
    }
}
