package app.upload

/** The camera screen's action: the capture button of the camera layout takes a photo. */
interface CameraViewModel {
    fun takePhoto()
}
