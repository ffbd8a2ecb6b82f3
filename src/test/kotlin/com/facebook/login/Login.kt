// A kit class that TaskRunnable id 26 probes for, present on the test class path only.
package com.facebook.login

class Login
