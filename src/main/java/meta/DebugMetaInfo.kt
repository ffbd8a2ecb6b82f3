/*
 * Holds three ints and optional bytes read back from a Bundle, with the key each is stored under.
 */
package meta

import bundles.BundleValue

class DebugMetaInfo(val first: Int, val second: Int, val third: Int, val data: ByteArray?) : BundleValue {
    companion object {
        const val KEY_FIRST_VALUE = "first"
        const val KEY_SECOND_VALUE = "second"
        const val KEY_THIRD_VALUE = "third"
        const val KEY_DATA = "data"
    }
}
