/*
 * Keys only android.resource data, appending a value derived from the resources configuration to
 * its string form; other data gets null.
 */
package app.resources

import D4.H_2
import S4.o_2
import X4.E_2

class ResourceUriKeyer : c_2<H_2> {

    override fun a(data: H_2, options: o_2): String? {
        return if(data.c() != "android.resource") {
            null
        } else {
            val cacheKey = "${data}:${E_2.d(options.c().resources.configuration)}"

            cacheKey
        }
    }

}
