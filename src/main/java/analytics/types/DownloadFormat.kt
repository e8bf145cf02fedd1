package analytics.types

/** The file format of a claim download, as analytics records it. */
enum class DownloadFormat(val value: String) { CSV("csv"), Excel("excel") }
