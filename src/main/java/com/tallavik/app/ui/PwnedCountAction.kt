/*
 * Passes the password to CyberStore.pwned and returns its count or null unchanged.
 */
package com.tallavik.app.ui

internal class PwnedCountAction(private val password: String) {
    suspend operator fun invoke(): Int? = CyberStore.pwned(password)
}
