/*
 * Receives a written file; FileDownloadTask calls it from its worker thread.
 */
package download

import java.io.File

interface DownloadCallback {
    fun parseRuleFile(file: File)
}
