/*
 * An empty class with no fields or methods.
 */
package placeholder

class Placeholder
