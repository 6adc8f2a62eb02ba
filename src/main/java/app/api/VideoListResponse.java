package app.api;

import d.g.d.c0.c_2;

public class VideoListResponse {
    @c_2(value = "message")
    public String message;

    @c_2(value = "success")
    public String success;

    @c_2(value = "iTotalRecords")
    public String totalRecords;

    @c_2(value = "data")
    public VideoItem[] videos;
}
