/*
 * Reads a content item's source, flags and optional clip, and gives a platform ContentInfo.
 */
package content

import android.content.ClipData
import android.view.ContentInfo

interface ContentInfoWrapper {
    fun getSource(): Int
    fun getFlags(): Int
    fun getClip(): ClipData?
    fun getContentInfo(): ContentInfo
}
