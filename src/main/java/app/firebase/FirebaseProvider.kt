/*
 * Extension on FirebaseEntryPoint that returns the FirebaseApp singleton.
 */
package app.firebase

import app.firebase.FirebaseApp

fun FirebaseEntryPoint.getFirebaseInstance(): FirebaseApp {
    return FirebaseApp.getInstance()
}
