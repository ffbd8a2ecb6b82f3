package content

import android.content.ClipData
import android.view.ContentInfo

interface ContentInfoWrapper {
    fun getSource(): Int
    fun getFlags2(): Int
    fun getClip2(): ClipData?
    fun getContentInfo(): ContentInfo
}
