package app.ads.ui

import android.content.Context
import androidx.lifecycle.Z_2
import p4.L_2
import p4.P_2

class ConsentManager(context: Context)
{
    /**
     * The casts throw if the returned objects are not L_2 and P_2.
     */
    val consentInformation: P_2 = (p4.c_2.o(context).w as L_2).a() as P_2

    companion object
    {
        // Volatile so a write on one thread is seen by readers on others.
        @Volatile
        var instance: ConsentManager? = null
        val instanceLock = Z_2(5)
    }
}
