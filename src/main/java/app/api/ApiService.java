/*
 * Declares the Retrofit endpoints for the content server: a paged, searchable, filterable video
 * list and a category list, both sending a Token header and a time query.
 */
package app.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * iDisplayStart is the offset of the first record and iDisplayLength the page size; Retrofit
     * leaves null string parameters out of the query.
     */
    @GET("video/videolist")
    Call<VideoListResponse> getVideoList(@Header("Token") String token, @Query("iDisplayStart") int iDisplayStart, @Query("iDisplayLength") int iDisplayLength,@Query("sSearch") String searchText,@Query("cateid") String cateId,@Query("time") String time,@Query("orderBy") String orderBy);

    /**
     * Categories are parsed into the same VideoListResponse type as videos.
     */
    @GET("video/category")
    Call<VideoListResponse> getCategories(@Header("Token") String token, @Query("time") String time);
}
