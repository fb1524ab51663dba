/*
 * Holds one location reading in final fields fixed by the constructor: a long timestamp, latitude
 * and longitude as doubles, an int accuracy, and an n_2 and an o_2 value. LocationFixParser
 * returns this type.
 */
package app.location2;

import C3.o_2;

import q2.n_2;

public final class LocationFix {
    public final long timestampMillis;
    public final n_2 sample;
    public final o_2 metadata;
    public final double latitude;
    public final double longitude;
    public final int accuracy;
    public LocationFix(long timestampMillis, n_2 sample, o_2 metadata, double latitude, double longitude, int accuracy) {
        this.timestampMillis = timestampMillis;
        this.sample = sample;
        this.metadata = metadata;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }
}
