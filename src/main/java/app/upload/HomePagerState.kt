package app.upload

/** The receipt library's add button (HomePagerBinding). */
interface HomePagerState {
    fun showUploadOptions()
}
