/*
 * Wraps consent information fetched once at construction; the companion holds a volatile shared
 * instance, initially null, and a separate lock object.
 */
package app.ads.ui

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class ConsentManager(context: Context)
{
    /**
     * The consent information of the User Messaging Platform.
     */
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    companion object
    {
        @Volatile
        var instance: ConsentManager? = null
        val instanceLock = Any()
    }
}
