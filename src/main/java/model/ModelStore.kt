package model

import java.io.File

object ModelStore {
    var root = File(System.getProperty("java.io.tmpdir"))

    /** The models folder under [root], made if missing. */
    fun directory(): File = File(root, "models").apply { mkdirs() }
}
