/*
 * Contract for running a text action by id and listing the available actions.
 */
package textprocessing

import results.ChannelResult

interface TextProcessor {
    fun processTextAction(id: String?, text: String?, readOnly: Boolean, result: ChannelResult)
    fun queryTextActions(): Map<String, String>
}
