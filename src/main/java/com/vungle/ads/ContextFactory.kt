/*
 * A function that builds a new ContextHelper from the stored Context on every call.
 */
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.ContextHelper

private class ContextFactory(private val context: Context) : () -> ContextHelper {

    override fun invoke() = ContextHelper(context)
}
