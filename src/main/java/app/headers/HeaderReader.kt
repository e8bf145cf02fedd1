package app.headers

import Bf.g_2
import mf.u_2

/*
 * Reads header lines from a source, counting their length against a limit.
 */
class HeaderReader(
    private val source: g_2
) {
    private var limit = DEFAULT_HEADER_LIMIT

    /**
     * Reads header lines, terminated by a blank line.
     */
    fun readHeaders(): u_2 {
        val headers = u_2.a_2()
        // parse the result headers until the first blank line
        while (true) {
            val line = readLine()
            // A blank line ends the header block.
            if (line.isEmpty()) break

            headers.c(line)
        }

        return headers.f()
    }

    /*
     * Reads a line from this source and subtracts its length from the limit.
     */
    fun readLine(): String {
        val line = source.n0(limit)
        // The limit is shared by all lines and never reset, so it bounds the total header size,
        // not each line.
        limit -= line.length
        return line
    }

    companion object {
        /**
         * Default header limit in bytes.
         */
        private const val DEFAULT_HEADER_LIMIT = 256L * 1024
    }
}
