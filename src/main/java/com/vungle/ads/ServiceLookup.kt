/*
 * A function that resolves a ServiceKey through getOrBuild on the context's ServiceRegistry
 * instance on each call.
 */
package com.vungle.ads

import android.content.Context
import app.thread.ServiceKey

class ServiceLookup(private val context: Context) : () -> ServiceKey {

    override fun invoke(): ServiceKey =
        ServiceRegistry.getInstance(context).getOrBuild(ServiceKey::class.java)
}
