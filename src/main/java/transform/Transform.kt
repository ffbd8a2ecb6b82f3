/*
 * A single-method contract that maps any nullable value to another nullable value.
 */
package transform

interface Transform {
    fun apply(o: Any?): Any?
}
