/*
 * Describes one app entry: identifier, display label, packages, user id, system flag and category.
 */
package com.tallavik.app.rules

data class AppEntry(
    val id: String,
    val label: String,
    val packages: List<String>,
    val uid: Int,
    val system: Boolean,
    val category: Int
)
