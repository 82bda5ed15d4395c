/*
 * Retrofit call declarations for the convertor service. The paths have no leading slash, so each
 * one resolves under the base URL's path.
 */
package com.tordavan.viewer.framework.newflow.modals;

import com.tordavan.viewer.framework.newflow.modals.api.DownloadFileRequestFields;
import com.tordavan.viewer.framework.newflow.modals.api.GetFileStatusRequestFields;
import com.tordavan.viewer.framework.newflow.modals.api.GetFileStatusResponseFields;
import com.tordavan.viewer.framework.newflow.modals.api.GetRecordsRequestFields;
import com.tordavan.viewer.framework.newflow.modals.api.GetRecordsResponseFields;
import com.tordavan.viewer.framework.newflow.modals.api.UploadFileResponseFields;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Convertor endpoints, relative to the base URL: upload, poll the status, download the PDF.
 */
public interface ApiInterface {

    /**
     * Sends a multipart form made of the file part and a text part named fileName that carries the
     * description body.
     */
    @Multipart
    @POST("uploadFile")
    Call<UploadFileResponseFields> uploadFile(@Part MultipartBody.Part file, @Part("fileName") RequestBody description);

    @POST("getRecords")
    Call<GetRecordsResponseFields> getRecords(@Body GetRecordsRequestFields getRecordsRequestFields);

    /**
     * Returns the raw ResponseBody, so the caller reads the file bytes instead of having Gson
     * parse JSON.
     */
    @POST("downloadFile")
    Call<ResponseBody> downloadFile(@Body DownloadFileRequestFields downloadFileRequestFields);

    /**
     * The request object is sent as a JSON body through Gson; each method returns an unexecuted
     * Call that the caller must enqueue or execute.
     */
    @POST("getFileStatus")
    Call<GetFileStatusResponseFields> getFileStatus(@Body GetFileStatusRequestFields getFileStatusRequestFields);
}
