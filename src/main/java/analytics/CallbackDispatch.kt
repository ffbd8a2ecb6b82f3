package analytics

import download.DownloadCallback
import java.io.File
import model.Model
import model.ModelSpec

/** A rule-file callback picked by [kind]; kind 8 gives the spec [a] its model [b] and its rule file. */
class CallbackDispatch(val kind: Int, val a: Any?, val b: Any?) : DownloadCallback {
    override fun parseRuleFile(file: File) {
        if (kind == 8) {
            val spec = a as ModelSpec
            spec.model = b as Model
            spec.ruleFile = file
        }
    }
}
