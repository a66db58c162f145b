/*
 * Declares four Retrofit endpoints, and each method returns an unexecuted Call that the caller
 * must execute or enqueue. config is a GET whose four values are sent as the id, platform, version
 * and sdk_version query parameters, the last taken from demo_app_version. The three POSTs send a
 * prebuilt RequestBody as the raw body.
 */
package cn.solnevo.sdk.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.Map;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

public interface FlickrApi {

    @GET("sdkapi/campaign/config")
    @NotNull
    Call<ConfigResponseModel> config(@Query("id") @NotNull String adplace_id, @Query("platform") @NotNull String platform, @Query("version") @NotNull String version, @Query("sdk_version") @NotNull String demo_app_version);

    @POST("sdkapi/campaign/openView")
    @NotNull
    Call<Map<String, Object>> openView(@Body @NotNull RequestBody body);

    @POST("sdkapi/campaign/answer")
    @NotNull
    Call<Map<String, Object>> answer(@Body @NotNull RequestBody body);

    @POST("api/campaign/errorLog")
    @NotNull
    Call<ErrorLogResponseModel> errorLog(@Body @NotNull RequestBody payload);

}
