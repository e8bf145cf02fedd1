/*
 * Holds a list's upload records; as a plain class it compares by reference.
 */
package app.fragment

import app.account2.UploadRecord

class UploadListState(val uploads: List<UploadRecord>)
