package app.net.rx;

import f.a.l_2;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Matches ApiService method for method and differs only in the wrapping return type. Keep both in
 * step when adding an endpoint.
 */
public interface RxApiService {

    @GET
    l_2<String> fetchText(@Url String url);

    @GET
    l_2<Response<String>> fetchResponse(@Url String url);

    @GET
    l_2<String> queryText(@Url String url,@QueryMap Map<String, String> map);

    @GET
    l_2<Response<String>> queryResponse(@Url String url,@QueryMap Map<String, String> map);

    @POST
    l_2<String> postText(@Url String url);

    @POST
    l_2<Response<String>> postResponse(@Url String url);

    @POST
    l_2<String> postJson(@Url String url, @Body Object object);

    @POST
    l_2<Response<String>> postJsonResponse(@Url String url, @Body Object object);

    @FormUrlEncoded
    @POST
    l_2<String> postForm(@Url String url, @FieldMap() Map<String, String> map);

    @FormUrlEncoded
    @POST
    l_2<Response<String>> postFormResponse(@Url String url,@FieldMap() Map<String, String> map);

}
