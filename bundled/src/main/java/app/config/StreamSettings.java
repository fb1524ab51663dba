/*
 * Plain mutable holder for one stream's playback options (source, buffer size, dimensions, audio,
 * looping, autoplay, fullscreen, title, type and address), with no logic.
 */
package app.config;

import media.StreamSource;

public final class StreamSettings {
    public StreamSource source;
    public int bufferSize;
    public int width;
    public int height;
    public boolean muted;
    public float volume;
    public boolean looping;
    public boolean autoPlay;
    public boolean fullscreen;
    public String title;
    public String mimeType;
    public String url;
}
