/*
 * Declares the server's POST endpoints for Retrofit as paths relative to its base URL, each
 * returning an RxJava Observable that does nothing until subscribed. They cover main page info,
 * nearby shop search, following, praise, nearby dynamics, and requests for payment sign data for
 * orders, VIP and insurance through WeChat or Alipay. Methods using @Query put their parameters in
 * the URL query string. Methods marked @FormUrlEncoded send their @Field values as a form body.
 */
package lbb.wzh.api;

import java.util.List;

import lbb.wzh.data.persitence.DynamicAroundInfo;
import lbb.wzh.data.persitence.MainInfo;
import lbb.wzh.data.persitence.ShopInfoShort;
import lbb.wzh.ui.view.layout.Data;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {
    /**
     * All three ids go in the query string, and the request has no body.
     */
    @POST("user/userAction_queryMainInfo.html")
    Observable<Data<MainInfo>> getMainInfo(@Query("userId")String userId, @Query("userNoticeId")String userNoticeId, @Query("userSystemNoticeId") String userSystemNoticeId);
    @FormUrlEncoded
    @POST("user/shopAction_search.html")
    Observable<Data<ShopInfoShort>> searchNearby(@Field("serviceContentId") String serviceContentId, @Field("shopAddressLatitude") String shopAddressLatitude, @Field("shopAddressLongitude") String shopAddressLongitude);
    @FormUrlEncoded
    @POST("user/foundAction_addUserFollowInfo.html")
    Observable<String> userFollow( @Field("userFollowFlag")String userFollowFlag, @Field("userId")String userId, @Field("followUserId")String followUserId);
    /**
     * Only the dynamic id is sent, with no user id.
     */
    @POST("user/foundAction_foundDynamicInfoPraise.html")
    Observable<String> Opera( @Query("foundDynamicId")String foundDynamicId);
    /**
     * Returns a bare list rather than the Data wrapper used by the first two endpoints, so the
     * converter must parse a JSON array directly.
     */
    @POST("user/foundAction_queryDynamicAroundInfo.html")
    Observable<List<DynamicAroundInfo>> getDynamicAround(@Query("userId")String userId, @Query("locationLatitude")String locationLatitude, @Query("locationLongitude")String locationLongitude, @Query("startPosition")String startPosition);
    /**
     * Sends the same four fields as getAlipaySign. Only the path differs, and each returns the
     * sign data as a raw string.
     */
    @FormUrlEncoded
    @POST("user/orderAction_queryWeixinSignInfo.html")
    Observable<String> getWxSign(@Field("orderNumb")String orderNumb, @Field("shopName")String shopName, @Field("serviceContent")String serviceContent, @Field("orderPay")String orderPay);
    @FormUrlEncoded
    @POST("user/orderAction_queryOrderSignInfo.html")
    Observable<String> getAlipaySign(@Field("orderNumb")String orderNumb, @Field("shopName")String shopName, @Field("serviceContent")String serviceContent, @Field("orderPay")String orderPay);
    /**
     * The WeChat VIP request is keyed by userId, while the Alipay one below is keyed by userTel.
     */
    @FormUrlEncoded
    @POST("user/userAction_queryVIPWeixinInfo.html")
    Observable<String> getVipWxSign(@Field("userId")String userId,@Field("payTotal")String payTotal);
    @FormUrlEncoded
    @POST("user/userAction_queryVIPALiInfo.html")
    Observable<String> getVipAlipaySign(@Field("userTel")String userTel,@Field("payTotal")String payTotal);
    /**
     * The Java parameter payTotal is sent under the form name insuranceTotal.
     */
    @FormUrlEncoded
    @POST("user/insuranceAction_queryInsurWeixinInfo.html")
    Observable<String> getInsWxSign(@Field("insuranceId")String insuranceId,  @Field("insuranceTotal")String payTotal);
    /**
     * Unlike the WeChat version, this also sends userTel.
     */
    @FormUrlEncoded
    @POST("user/insuranceAction_queryInsurALiInfo.html")
    Observable<String> getInsAlipaySign(@Field("insuranceId")String insuranceId,@Field("userTel")String userTel,@Field("insuranceTotal")String payTotal);



}
