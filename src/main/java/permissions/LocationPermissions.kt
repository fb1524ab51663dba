/*
 * The fine and coarse location permissions, requested together as one array.
 */
package permissions

import android.Manifest

object LocationPermissions {
    val all = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
}
