/*
 * Gson model of one list response, with message, success flag and total record count as strings
 * and the records under data.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

public class VideoListResponse {
    @SerializedName(value = "message")
    public String message;

    @SerializedName(value = "success")
    public String success;

    @SerializedName(value = "iTotalRecords")
    public String totalRecords;

    /**
     * Gson leaves this null when the JSON has no data key.
     */
    @SerializedName(value = "data")
    public VideoItem[] videos;
}
