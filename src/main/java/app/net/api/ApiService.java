package app.net.api;

import java.util.Map;

import m.na;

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
    na<String> fetchText(@Url String url);

    @GET
    na<Response<String>> fetchResponse(@Url String url);

    @GET
    na<String> queryText(@Url String url,@QueryMap Map<String, String> map);

    @GET
    na<Response<String>> queryResponse(@Url String url,@QueryMap Map<String, String> map);

    @POST
    na<String> postText(@Url String url);

    @POST
    na<Response<String>> postResponse(@Url String url);

    @POST
    na<String> postJson(@Url String url, @Body Object object);

    @POST
    na<Response<String>> postJsonResponse(@Url String url, @Body Object object);

    @FormUrlEncoded
    @POST
    na<String> postForm(@Url String url, @FieldMap() Map<String, String> map);

    @FormUrlEncoded
    @POST
    na<Response<String>> postFormResponse(@Url String url, @FieldMap() Map<String, String> map);

}
