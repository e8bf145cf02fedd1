/*
 * Captures an upload's id and state kind once, at construction, from the given record.
 */
package app.fragment

import app.account2.UploadRecord
import app.institution.EmptyRoomModel

class UploadRef(upload: UploadRecord) {

    val target: EmptyRoomModel

    val uploadId: Long

    init {
        uploadId = upload.id
        target = upload.getStateKind()
    }

}
