package app.util

import app.model.VideoMetadata as VideoData
import org.json.JSONObject

/**
 * The app's member of the merged helper class (the rest waits in pending/): the live map player's video list.
 */
abstract class ResultKt {

    companion object {

        @JvmStatic
        fun parseLiveMapVideos(jsonString: String): ArrayList<VideoData> {
            val videos = ArrayList<VideoData>()

            // Invalid JSON, a missing "live_map_video" array or any missing field throws
            // JSONException. No partial list is returned.
            val jsonObject = JSONObject(jsonString)
            val liveMapArray = jsonObject.getJSONArray("live_map_video")

            val length = liveMapArray.length()
            for (i in 0 until length) {
                val obj = liveMapArray.getJSONObject(i)
                videos.add(
                    VideoData(
                        obj.getString("id"),
                        obj.getString("video_title"),
                        obj.getString("channel_name"),
                        obj.getString("thumbnail_url")
                    )
                )
            }

            return videos
        }
    }
}
