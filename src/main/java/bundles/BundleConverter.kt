/*
 * Turns a Bundle back into a BundleValue; each implementer picks the concrete type.
 */
package bundles

import android.os.Bundle

interface BundleConverter {
    fun fromBundle(bundle: Bundle): BundleValue
}
