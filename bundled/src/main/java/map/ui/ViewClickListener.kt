/*
 * Runs one of several click actions chosen by the integer state, treating obj as MapControls for
 * states 0 to 5 and as CompassHost for any other value. The cast happens inside onClick, so a
 * mismatched obj fails with ClassCastException only when the view is clicked.
 */
package map.ui

import animation.AnimationOptions
import compass.CompassHost
import menu.MenuAdapter
import menu.ResourceTracker

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mapbox.maps.CameraOptions

class ViewClickListener(val state: Int, val obj: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (state) {
            0 -> {
                // Expanded map controls
                obj as MapControls
                // Toggles first, so the layout below follows the new value: expanded fills the
                // parent, and collapsed keeps full width but wraps its height.
                obj.expanded = !obj.expanded

                // Change container size
                val params = obj.container.layoutParams
                if (obj.expanded) {
                    params.width = MATCH_PARENT
                    params.height = MATCH_PARENT
                    obj.container.layoutParams = params
                } else if (!obj.expanded) {
                    params.width = MATCH_PARENT
                    params.height = WRAP_CONTENT
                    obj.container.layoutParams = params
                }

            }
            1 -> {
                // Displays the menu
                obj as MapControls

                val res = obj.resources

                val anchor = obj.anchorView

                val mContext = res.context

                val layoutInflater =
                    mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // With a null parent, the root's own layout params are ignored, so the popup's
                // size comes from the window's WRAP_CONTENT values.
                val popUpView = layoutInflater.inflate(R.layout.menu_popup_layout, null)

                val content: RecyclerView = popUpView.findViewById(R.id.menuList)
                content.layoutManager = LinearLayoutManager(mContext)
                content.adapter = MenuAdapter(mContext, res.items)
                content.setHasFixedSize(true)

                // Init popup window
                val popupWindow = PopupWindow(popUpView, WRAP_CONTENT, WRAP_CONTENT)
                popupWindow.contentView = popUpView
                popupWindow.isFocusable = true
                popupWindow.width = WRAP_CONTENT
                popupWindow.height = WRAP_CONTENT

                // Displays the popup
                popupWindow.showAsDropDown(
                    anchor,
                    -mContext.resources.getDimensionPixelSize(R.dimen.padding1) * 12,
                    -mContext.resources.getDimensionPixelSize(R.dimen.padding1) * 12
                )

                // Warn caller if the menu is empty
                if (res.items.size == 0) {
                    // This check runs after the popup is shown, so an empty list still opens an
                    // empty popup.
                    Log.e(ResourceTracker::class.java.name, "The menu is empty")
                }
            }
            2 -> {
                // Set transparency
                obj as MapControls
                // Passes 0f when faded is set and 1f otherwise; this branch never changes faded
                // itself.
                obj.opacity.setOpacity(
                    if (obj.opacity.faded) {
                        0f
                    } else {
                        1f
                    }
                )
            }
            3 -> {
                // Play/Pause
                obj as MapControls
                // The choice follows the current playing flag, and this listener never assigns it.
                if (obj.playing) {
                    obj.playback.pause()
                } else {
                    obj.playback.play()
                }
            }
            4 -> {
                obj as MapControls
                obj.firstClickListener.onClick(obj.firstView)
            }
            5 -> {
                obj as MapControls
                // The second listener receives anchorView, not the view that was clicked.
                obj.secondClickListener.onClick(obj.anchorView)
            }
            else -> {
                // Compass
                obj as CompassHost
                // Nothing happens, and no listener is notified, when mapState is null or the
                // compass is disabled.
                obj.mapState?.let {
                    if (it.compassSettings.enabled) {
                        val cameraAnimator = it.cameraAnimator
                        if (cameraAnimator != null) {
                            // Turns the camera back to bearing 0 over 300 ms when an animator
                            // exists.
                            var cameraOptions =
                                CameraOptions.Builder().bearing(0.0).build()
                            cameraAnimator.animateTo(
                                cameraOptions,
                                AnimationOptions(
                                    "Maps-Compass",
                                    300L,
                                    null
                                ),
                                null
                            )
                        } else {
                            // Without an animator, the bearing is set at once; listeners are
                            // notified in both cases, right after the camera call returns.
                            it.mapCameraManager.setCamera(
                                CameraOptions.Builder().bearing(0.0).build()
                            )
                        }

                        // Notify the compass click listeners
                        it.listeners.forEach { listener -> listener.onCompassClick() }
                    }
                }
            }
        }
    }
}
