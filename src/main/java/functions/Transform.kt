/*
 * Maps one nullable value to another; the implementer chooses the mapping.
 */
package functions

interface Transform {
    fun apply(t: Any?): Any?
}
