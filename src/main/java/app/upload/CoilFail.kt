package app.upload

import coil3.Extras

/** The request extra that marks an upload image request as the retry after a URL refresh. */
object CoilFail {
    val dbUpdateFlag = Extras.Key(default = false)
}
