/*
 * Logs warnings under the tag "CXCP". k appends the string form of obj to msg.
 */
package n2

import android.util.Log

/** Warnings on "CXCP". */
object y_2 {
    fun c() = Log.w("CXCP", "Unexpected attached object")

    fun k(msg: String, obj: Any?) = Log.w("CXCP", msg + obj)
}
