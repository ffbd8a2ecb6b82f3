/*
 * PriorityMapping reads ordinals (DEFAULT 0, VERY_LOW 1, HIGHEST 2), so entry order matters.
 */
package priority

enum class Priority { DEFAULT, VERY_LOW, HIGHEST }
