// Stand-in for Google's User Messaging Platform (a consent service, not rebuilt here): the consent information the
// app reads. It answers that consent is obtained, so ads may be requested.
package com.google.android.ump

import android.content.Context

class FormError

class ConsentInformation internal constructor() {
    val consentStatus: Int = ConsentStatus.OBTAINED

    fun canRequestAds(): Boolean =
        consentStatus == ConsentStatus.OBTAINED || consentStatus == ConsentStatus.NOT_REQUIRED

    object ConsentStatus {
        const val NOT_REQUIRED = 1
        const val OBTAINED = 3
    }
}

object UserMessagingPlatform {
    private val information = ConsentInformation()

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = information
}
