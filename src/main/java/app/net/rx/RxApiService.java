/*
 * Offers the same ten endpoints as the RxJava 1 interface in app.net.api, but each returns an
 * RxJava 2 Flowable. URLs are passed whole on each call, and every request shape has a body-only
 * variant and a Response variant that also exposes status and headers.
 */
package app.net.rx;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface RxApiService {

    @GET
    Flowable<String> fetchText(@Url String url);

    @GET
    Flowable<Response<String>> fetchResponse(@Url String url);

    /**
     * Map entries are appended to the URL as query parameters.
     */
    @GET
    Flowable<String> queryText(@Url String url,@QueryMap Map<String, String> map);

    @GET
    Flowable<Response<String>> queryResponse(@Url String url,@QueryMap Map<String, String> map);

    @POST
    Flowable<String> postText(@Url String url);

    @POST
    Flowable<Response<String>> postResponse(@Url String url);

    @POST
    Flowable<String> postJson(@Url String url, @Body Object object);

    @POST
    Flowable<Response<String>> postJsonResponse(@Url String url, @Body Object object);

    @FormUrlEncoded
    @POST
    Flowable<String> postForm(@Url String url, @FieldMap() Map<String, String> map);

    @FormUrlEncoded
    @POST
    Flowable<Response<String>> postFormResponse(@Url String url,@FieldMap() Map<String, String> map);

}
