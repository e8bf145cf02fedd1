package app.core

import androidx.activity.result.ActivityResultLauncher
import java.io.File

/** Opens or shares an exported file (FileExportContract's launcher). */
typealias FileLauncher = ActivityResultLauncher<File>
