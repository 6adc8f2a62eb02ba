/*
 * Gson data holder for one video record in a list response, mapping the server's JSON keys to Java
 * field names; every value, including the counts, is kept as a String.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

public class VideoItem {
    @SerializedName(value = "id")
    public String videoId;

    @SerializedName(value = "directory")
    public String directory;

    @SerializedName(value = "name")
    public String name;

    @SerializedName(value = "fname")
    public String fileName;

    @SerializedName(value = "category_name")
    public String categoryName;

    @SerializedName(value = "cateimg")
    public String categoryImage;

    @SerializedName(value = "timeago")
    public String timeAgo;

    /**
     * The counts are strings, so any arithmetic on them must parse them first.
     */
    @SerializedName(value = "dummyview_cnt")
    public String viewCount;

    @SerializedName(value = "dummyshare_cnt")
    public String shareCount;

    @SerializedName(value = "dummytemplate_cnt")
    public String templateCount;
}
