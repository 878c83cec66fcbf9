package com.calbera.app.data.dao.calbera.rtower.api;

import com.calbera.app.data.dao.calbera.rtower.models.AcceptTerms;
import com.calbera.app.data.dao.calbera.rtower.models.AttachAccessoryToEquipement;
import com.calbera.app.data.dao.calbera.rtower.models.AttachPoolEquipment;
import com.calbera.app.data.dao.calbera.rtower.models.ChangePoolAddress;
import com.calbera.app.data.dao.calbera.rtower.models.ChangePoolAuthorization;
import com.calbera.app.data.dao.calbera.rtower.models.ChangePoolConfiguration;
import com.calbera.app.data.dao.calbera.rtower.models.CloudHistoryEvent;
import com.calbera.app.data.dao.calbera.rtower.models.CloudHistoryMeasure;
import com.calbera.app.data.dao.calbera.rtower.models.CreatePool;
import com.calbera.app.data.dao.calbera.rtower.models.CreatePoolInvitation;
import com.calbera.app.data.dao.calbera.rtower.models.CreateUser;
import com.calbera.app.data.dao.calbera.rtower.models.SaveElectrodeRequest;
import com.calbera.app.data.dao.calbera.rtower.models.TermsAndConditions;
import com.calbera.app.data.dao.calbera.rtower.models.TransferProperty;
import com.calbera.app.data.dao.calbera.rtower.models.UpdateUser;
import com.calbera.app.data.model.calbera.DfuRecord;
import com.calbera.app.data.model.calbera.ElectrodeType;
import com.calbera.app.data.model.calbera.PoolAccessory;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.model.calbera.pools.PoolAuthorization;
import com.calbera.app.data.model.calbera.pools.PoolEquipment;
import com.calbera.app.data.model.calbera.pools.PoolInvitation;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Methods to consume Calbera Rtower API
 */

public interface CalberaRtowerApiService {

    /**
     * Fetches the newest firmware record for a device name; the installed version is sent as the
     * "current" query parameter.
     */
    @GET("api/v1/x/firmwares/{deviceName}/latest")
    Single<DfuRecord> getDFUInformations(@Path("deviceName") String deviceName, @Query("current") String currentVersion);

    @GET("{dfuFilePath}")
    Observable<Response<ResponseBody>> getDFU(@Path(value = "dfuFilePath", encoded = true) String dfuFilePath, @Query("dlToken") String downloadToken);

    /**
     * Get current logged user informations.
     */
    @GET("api/v1/account")
    Single<User> getUser();

    /**
     * Get the terms and conditions descriptor
     */
    @GET("api/v1/terms/latest")
    Single<TermsAndConditions> getTermsAndCondition();

    /**
     * Accept the terms and conditions
     */
    @POST("api/v1/account/acceptTerms")
    Completable acceptTermsAndConditions(@Body AcceptTerms acceptTerms);

    /**
     * Get latest public terms and conditions document for an account type.
     */
    @GET("api/v1/public/x/terms/latest")
    Single<TermsAndConditions> getPublicTermsAndCondition(@Query("accountType") String accountType);

    /**
     * Create a new User account
     */
    @POST("api/v1/x/guest/register")
    Single<User> signup(@Body CreateUser user);

    /**
     * Update current user informations
     */
    @PATCH("api/v1/account")
    Single<User> updateUser(@Body UpdateUser user);

    /**
     * Get pool who the logged user manage or see.
     */
    @GET("api/v1/x/pools")
    Single<List<Pool>> getPools();

    /**
     * Create a new pool
     */
    @POST("api/v1/x/pools")
    Single<Pool> createPool(@Body CreatePool createPool);

    /**
     * Get a pool.
     */
    @GET("api/v1/x/pools/{poolId}")
    Single<Pool> getPool(@Path("poolId") int poolId);

    /**
     * Change address of one of the managed pool.
     */
    @PATCH("api/v1/x/pools/{poolId}")
    Completable changePoolAddress(@Path("poolId") int poolId, @Body ChangePoolAddress changePoolAddress);

    /**
     * Change pool configuration.
     */
    @PATCH("api/v1/x/pools/{poolId}")
    Completable changePoolConfiguration(@Path("poolId") int poolId, @Body ChangePoolConfiguration changePoolConfiguration);

    /**
     * Transfer property of a pool from the logged user to another user.
     */
    @PATCH("api/v1/x/pools/{poolId}")
    Completable transferProperty(@Path("poolId") int poolId, @Body TransferProperty propertyOwner);

    /**
     * Get pool authorization.
     */
    @GET("api/v1/x/pools/{poolId}/authorizations")
    Single<List<PoolAuthorization>> getPoolAuthorizations(@Path("poolId") int poolId);

    /**
     * Invite an user to manage a pool.
     */
    @POST("api/v1/x/pools/{poolId}/invitations")
    Single<PoolInvitation> createPoolInvitation(@Path("poolId") int poolId, @Body CreatePoolInvitation createPoolInvitation);

    /**
     * Change user poolAuthorization on managed pool.
     */
    @PUT("api/v1/x/pools/{poolId}/authorizations/{authId}")
    Completable changeUserPoolAuthorization(@Path("poolId") int poolId, @Path("authId") int authorizationId, @Body ChangePoolAuthorization changePoolAuthorization);

    /**
     * Remove an user poolAuthorization on managed pool.
     */
    @DELETE("api/v1/x/pools/{poolId}/authorizations/{authId}")
    Completable removeUserPoolAuthorization(@Path("poolId") int poolId, @Path("authId") int authorizationId);

    /**
     * Get invitation who the pool manager can see and manage.
     */
    @GET("api/v1/x/pools/{poolId}/invitations")
    Single<List<PoolInvitation>> getPoolInvitations(@Path("poolId") int poolId);

    /**
     * Delete an invitation for the manager.
     */
    @DELETE("api/v1/x/pools/{poolId}/invitations/{code}")
    Completable removePoolInvitation(@Path("poolId") int poolId, @Path("code") String invitationCode);

    /**
     * Accept pool invitation.
     */
    @GET("api/v1/x/pools/invitations/{code}")
    Single<Pool> acceptPoolInvitation(@Path("code") String invitationCode);

    /**
     * Get all equipment attached to the user pool.
     */
    @GET("api/v1/x/pools/{poolId}/equipments")
    Single<List<PoolEquipment>> getPoolEquipments(@Path("poolId") int poolId);

    /**
     * Detach an equipment from the user pool.
     */
    @DELETE("api/v1/x/pools/{poolId}/equipments/{mac}")
    Completable removePoolEquipment(@Path("poolId") int poolId, @Path("mac") String equipmentSerialNumber);

    /**
     * Attach an equipment to the manager pool.
     */
    @POST("api/v1/x/pools/{poolId}/equipments")
    Single<PoolEquipment> attachPoolEquipment(@Path("poolId") int poolId, @Body AttachPoolEquipment attachPoolEquipment);

    /**
     * Get one equipment events from the cloud.
     */
    @GET("api/v1/x/pools/{poolId}/equipments/{mac}/events")
    Single<List<CloudHistoryEvent>> getHistoryEvents(@Path("poolId") int poolId,
                                                     @Path("mac") String equipmentSerialNumber,
                                                     @Query("from") String from,
                                                     @Query("to") String to,
                                                     @Query("limit") int pageSize,
                                                     @Query("offset") int offset);

    /**
     * Get one equipment measures from the cloud.
     */
    @GET("api/v1/x/pools/{poolId}/equipments/{mac}/measures")
    Single<List<CloudHistoryMeasure>> getHistoryMeasures(@Path("poolId") int poolId,
                                                         @Path("mac") String equipmentSerialNumber,
                                                         @Query("from") String from,
                                                         @Query("to") String to,
                                                         @Query("limit") int pageSize,
                                                         @Query("offset") int offset);

    /**
     * Detach an accessory from its equipement linked to a pool.
     */
    @DELETE("api/v1/x/pools/{poolId}/equipments/{mac}/accessories/{sn}")
    Completable detachAccessoryToEquipment(@Path("poolId") int poolId, @Path("mac") String equipmentSerialNumber, @Path("sn") String accessorySerialNumber);

    /**
     * Attach an accessory to its linked equipement attached to a pool.
     */
    @POST("api/v1/x/pools/{poolId}/equipments/{mac}/accessories")
    Single<PoolAccessory> attachAccessoryToEquipment(@Path("poolId") int poolId, @Path("mac") String equipmentSerialNumber, @Body AttachAccessoryToEquipement attachAccessoryToEquipement);

    /**
     * Get list of accessories linked to an equipement.
     */
    @GET("api/v1/x/pools/{poolId}/equipments/{mac}/accessories")
    Single<List<PoolAccessory>> getEquipmentAccessories(@Path("poolId") int poolId, @Path("mac") String serialNumber);

    /**
     * Get a pool accessory.
     */
    @GET("api/v1/x/accessories")
    Single<PoolAccessory> getAccessoryBySerialNumber(@Query("sn") String serialNumber);

    /**
     * The body carries the installation date and the electrode type id, through the deprecated
     * SaveElectrodeRequest.
     */
    @PATCH("api/v1/x/electrodes/{electrodeId}")
    Completable saveElectrodeChange(@Path("electrodeId") int electrodeId, @Body SaveElectrodeRequest saveElectrodeRequest);

    /**
     * Lists the electrode types known to the server.
     */
    @GET("api/v1/x/electrodeTypes")
    Single<List<ElectrodeType>> getElectrodeTypes();

    /**
     * Helpers for CalberaRtowerApiService calls.
     */
    class Helper {

        /**
         * Convert the okhttp3 response body into a file.
         */
        public static Observable<File> getFile(Response<ResponseBody> response, final File requestedFile) {
            // Nothing is written until subscription, and every new subscription writes the file
            // again.
            return Observable.create(sub -> {
                try {
                    // Okio.sink(File) creates the file or truncates an existing one.
                    try (BufferedSink sink = Okio.buffer(Okio.sink(requestedFile))) {
                        // body() is null for a non-2xx response. That NullPointerException is not an
                        // IOException and is not caught here, but Observable.create still routes it to
                        // onError.
                        sink.writeAll(response.body().source());
                    }
                    // The sink is closed, which flushes the buffered bytes, before onNext, so the
                    // subscriber never reads a partial file.
                    // Emits exactly one item, the written file, and then completes.
                    sub.onNext(requestedFile);
                    sub.onComplete();
                } catch (IOException e) {
                    e.printStackTrace();
                    sub.onError(e);
                }
            });

        }

    }


}
