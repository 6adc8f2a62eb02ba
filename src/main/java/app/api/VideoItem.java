package app.api;

import d.g.d.c0.c_2;

public class VideoItem {
    @c_2(value = "id")
    public String videoId;

    @c_2(value = "directory")
    public String directory;

    @c_2(value = "name")
    public String name;

    @c_2(value = "fname")
    public String fileName;

    @c_2(value = "category_name")
    public String categoryName;

    @c_2(value = "cateimg")
    public String categoryImage;

    @c_2(value = "timeago")
    public String timeAgo;

    @c_2(value = "dummyview_cnt")
    public String viewCount;

    @c_2(value = "dummyshare_cnt")
    public String shareCount;

    @c_2(value = "dummytemplate_cnt")
    public String templateCount;
}
