package messaging

import com.google.android.gms.tasks.TaskCompletionSource

/** A pending bind; [completion] completes once it is done. */
class BindRequest {
    val completion = TaskCompletionSource<Void?>()
}
