/*
 * Returns an instance each time get is called; the result may be null.
 */
package inject

interface InstanceProvider {
    fun get(): Any?
}
