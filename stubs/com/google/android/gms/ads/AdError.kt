// Stand-in for Google Mobile Ads (not served by the registries here): the errors its callbacks report.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String)

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

/** The error a load reports for an empty ad unit id. */
internal fun invalidAdUnitId() = LoadAdError(1, "Invalid ad unit id", "com.google.android.gms.ads")
