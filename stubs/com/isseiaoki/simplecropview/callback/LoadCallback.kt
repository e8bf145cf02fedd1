// Stand-in for SimpleCropView's LoadCallback (the library is not served by a registry): told
// whether CropImageView loaded its image.
package com.isseiaoki.simplecropview.callback

interface LoadCallback {
    fun onSuccess()

    fun onError(e: Throwable)
}
