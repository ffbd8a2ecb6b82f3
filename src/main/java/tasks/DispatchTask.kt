package tasks

import app.holder.TaggedHolder
import messaging.CallResult

/** Answers [holder]'s CallResult with the error ([code], [name], [detail]). */
class DispatchTask(
    private val holder: TaggedHolder,
    private val code: Int,
    private val name: String?,
    private val detail: String?
) : Runnable {
    override fun run() = (holder.value as CallResult).error(code.toString(), name, detail)
}
