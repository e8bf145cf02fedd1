package jp.ralralia.ralralia.view.quaneLix

import dj.f_2
import hs.a_2

internal object ErrorLogger : f_2<Throwable> {
    override fun accept(e: Throwable) {
        // Passes only the throwable, with no message text, unlike the other loggers.
        a_2.a.e(e)
    }
}
