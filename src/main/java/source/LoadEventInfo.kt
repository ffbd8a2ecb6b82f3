/*
 * An empty class with no members, so it holds no load details.
 */
package source

class LoadEventInfo
