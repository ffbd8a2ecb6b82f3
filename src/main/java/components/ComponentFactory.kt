/*
 * Makes a component for a ComponentQuery; the result may be null.
 */
package components

interface ComponentFactory {
    fun createComponent(q: ComponentQuery): Any?
}
