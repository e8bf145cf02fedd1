package app.core

/** A fragment that may take the back press before its activity does. */
interface BackInterceptingFragment {
    /** True when the fragment took the back press, so the activity does nothing more. */
    fun onBackPressed(): Boolean
}
