/*
 * On each rollouts state callback, maps every entry of the state to a new assignment, passes the
 * list to userMetadata, then logs a message.
 */
package app.crashlytics

import N8.e_2
import N8.f_2
import O7.i_2
import O7.n_2

class CrashlyticsRolloutsListener(
    private val userMetadata: n_2
) : f_2 {

    override fun a(rolloutsState: e_2) {
        val createdAssignments = rolloutsState.b()
            .map { i_2.b(it.d(), it.b(), it.c(), it.f(), it.e()) }

        userMetadata.s(createdAssignments)

        g_2.f().b("Updated Crashlytics Rollout State")
    }

}
