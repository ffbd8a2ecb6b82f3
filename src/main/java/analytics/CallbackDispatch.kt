package analytics

import download.DownloadCallback
import java.io.File
import model.Model
import model.ModelSpec

/** A rule-file callback picked by [kind]; kind 8 gives [spec] its [model] and its rule file. */
class CallbackDispatch(val kind: Int, val spec: Any?, val model: Any?) : DownloadCallback {
    override fun parseRuleFile(file: File) {
        if (kind == 8) {
            val modelSpec = spec as ModelSpec
            modelSpec.model = model as Model
            modelSpec.ruleFile = file
        }
    }
}
