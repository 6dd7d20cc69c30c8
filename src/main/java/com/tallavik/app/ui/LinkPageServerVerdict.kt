/*
 * Adapts Extras.serverVerdict for one link into a suspend block over a CoroutineScope, returning a
 * nullable ServerVerdict for the caller to await.
 */
package com.tallavik.app.ui

import com.tallavik.app.shield.Extras

internal class LinkPageServerVerdict(private val context: android.content.Context, private val link: Extras.Link) : suspend (kotlinx.coroutines.CoroutineScope) -> Extras.ServerVerdict? {
    override suspend operator fun invoke(p1: kotlinx.coroutines.CoroutineScope): Extras.ServerVerdict? {
        return Extras.serverVerdict(context, link)
    }
}
