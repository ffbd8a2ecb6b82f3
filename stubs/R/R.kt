// Stand-in for the vendor's obfuscated R classes that TaskRunnable calls; not the vendor's code.
package R

class a_2(@JvmField val a: String?)

class c_2

class g_2
