/*
 * Retrofit service in which each call takes its full target URL at call time and emits the
 * response body typed as String through an RxJava 1 Observable. Every request shape comes as a
 * pair: the plain variant gives only the body, and the Response variant also exposes the status
 * code and headers.
 */
package app.net.api;

import java.util.Map;

import rx.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    @GET
    Observable<String> fetchText(@Url String url);

    @GET
    Observable<Response<String>> fetchResponse(@Url String url);

    @GET
    Observable<String> queryText(@Url String url,@QueryMap Map<String, String> map);

    @GET
    Observable<Response<String>> queryResponse(@Url String url,@QueryMap Map<String, String> map);

    @POST
    Observable<String> postText(@Url String url);

    @POST
    Observable<Response<String>> postResponse(@Url String url);

    /**
     * The object is serialized by whichever converter the Retrofit instance was built with and
     * sent as the request body.
     */
    @POST
    Observable<String> postJson(@Url String url, @Body Object object);

    @POST
    Observable<Response<String>> postJsonResponse(@Url String url, @Body Object object);

    /**
     * Map entries are sent as URL-encoded form fields instead of a serialized body.
     */
    @FormUrlEncoded
    @POST
    Observable<String> postForm(@Url String url, @FieldMap() Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<Response<String>> postFormResponse(@Url String url, @FieldMap() Map<String, String> map);

}
