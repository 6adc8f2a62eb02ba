package app.api;

import i.b_2;
import i.s.d_2;
import i.s.g_2;
import i.s.p;

public interface ApiService {

    @d_2("video/videolist")
    b_2<VideoListResponse> getVideoList(@g_2("Token") String token, @p("iDisplayStart") int iDisplayStart, @p("iDisplayLength") int iDisplayLength,@p("sSearch") String searchText,@p("cateid") String cateId,@p("time") String time,@p("orderBy") String orderBy);

    @d_2("video/category")
    b_2<VideoListResponse> getCategories(@g_2("Token") String token, @p("time") String time);
}
