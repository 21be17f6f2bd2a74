/*
 * Two process-wide mutable flags, both true by default, that any code can read or change.
 */
package org.jy.driving.util

object AppSettings {
    var isEnabled = true
    var isNotifyEnabled = true
}
