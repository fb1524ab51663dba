/*
 * Holds one place as nine final fields set once by the constructor: id, name, image, description,
 * code, link and key strings, a category and an int rank. The category parameter is typed y_2 but
 * is stored in a z_2 field.
 */
package app.location2;

import O4.y_2;
import O4.z_2;

public final class PlaceSummary {
    public final String id;
    public final String name;
    public final String imageUrl;
    public final String description;
    public final z_2 category;
    public final String code;
    public final String link;
    public final String key;
    public final int rank;
    public PlaceSummary(String id, String name, String imageUrl, String description, y_2 category, String code, String link, String key, int rank) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.description = description;
        this.category = category;
        this.code = code;
        this.link = link;
        this.key = key;
        this.rank = rank;
    }
}
