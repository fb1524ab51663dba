/*
 * Mutable holder of compass options whose public fields start at their defaults and can be set
 * directly. build() snapshots the current values into a new U5.b_2.
 */
package app.map.options;

import android.view.Gravity;

import com.mapbox.maps.ImageHolder;

/**
 * Builder for the compass settings.
 */
public final class CompassSettingsBuilder {

  public boolean enabled = true;
  /**
   * Joins the top and end flags with a bitwise OR; end follows layout direction, so it means right
   * in left-to-right layouts.
   */
  public int gravity = Gravity.TOP | Gravity.END;
  public float marginLeft = 4f;
  public float marginTop = 4f;
  public float marginRight = 4f;
  public float marginBottom = 4f;
  public float scale = 1f;
  public float rotation;
  public boolean keepInView = true;
  public boolean fadeOnZoom = true;
  public boolean hasShadow = true;
  public ImageHolder image;

  /**
   * Create the compass settings defined by this
   * {@link CompassSettingsBuilder}.
   *
   * @return the built compass settings
   */
  public final U5.b_2 build() {
    // The arguments are positional, so their order must match the U5.b_2 constructor; the four
    // margins are all float, so a swap would still compile.
    return new U5.b_2(
            enabled,
            gravity,
            marginLeft,
            marginTop,
            marginRight,
            marginBottom,
            scale,
            rotation,
            keepInView,
            fadeOnZoom,
            hasShadow,
            image
    );
  }

}
