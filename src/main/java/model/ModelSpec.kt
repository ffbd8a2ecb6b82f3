package model

import java.io.File

/** A model to fetch; [model] and [ruleFile] are set once its rule file is ready. */
class ModelSpec(val useCase: String, val version: Int, val url: String?) {
    var model: Model? = null
    var ruleFile: File? = null
}
