/*
 * Exposes a DiskLruCache through the Cache interface. Every caller key passes through keyOf before
 * any disk lookup. Disk snapshots and editors are wrapped in the private Snapshot and Editor
 * classes, so callers only see Cache types. A snapshot can reopen an editor, and an editor's
 * commitAndGet yields a new snapshot.
 */
package app.cache

import Bf.C_2
import Bf.h_2
import Bf.l_2
import Qe.H_2

class FileCache(maxSize: Long, directory: C_2, fileSystem: l_2, dispatcher: H_2) : Cache {
    /**
     * valueCount = 2 gives each entry two files: index 0 is read as metadata and index 1 as data.
     */
    private val diskCache = DiskLruCache(fileSystem, directory, dispatcher, maxSize, appVersion = 3, valueCount = 2)
    override val fileSystem: l_2 = fileSystem
    val directory: C_2 = directory
    val maxSize: Long = maxSize

    override fun edit(key: String): Cache.CacheEditor? {
        // Returns null when the disk cache gives no editor for the transformed key; otherwise the
        // editor is wrapped.
        return diskCache.edit(keyOf(key))?.let(::Editor)
    }

    override fun get(key: String): Cache.CacheSnapshot? {
        return diskCache.get(keyOf(key))?.let(::Snapshot)
    }

    // Hashed hex form of the key, used as the disk entry name
    private fun keyOf(key: String): String {
        return h_2.s.d(key).H().p()
    }

    private class Snapshot(private val diskSnapshot: DiskLruCache.DiskSnapshot): Cache.CacheSnapshot {
        override val metadata: C_2 get() = diskSnapshot.file(0)
        override val data: C_2 get() = diskSnapshot.file(1)
        override fun edit(): Cache.CacheEditor? = diskSnapshot.edit()?.let(::Editor)
        override fun close() = diskSnapshot.close()
    }

    private class Editor(private val diskEditor: DiskLruCache.DiskEditor): Cache.CacheEditor {
        override val metadata: C_2 get() = diskEditor.file(0)
        override val data: C_2 get() = diskEditor.file(1)
        override fun commit() = diskEditor.commit()
        /**
         * A null disk snapshot after commit is returned as null instead of being wrapped.
         */
        override fun commitAndGet(): Cache.CacheSnapshot? = diskEditor.commitAndGet()?.let(::Snapshot)
    }

    companion object;
}
