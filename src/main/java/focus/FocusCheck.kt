/*
 * Says whether a given View is focused; each implementer decides how.
 */
package focus

import android.view.View

interface FocusCheck {
    fun isFocused(view: View): Boolean
}
