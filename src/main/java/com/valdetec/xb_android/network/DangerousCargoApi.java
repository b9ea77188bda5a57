/*
 * Declares the server calls as a Retrofit interface that XbRetrofit turns into one implementation
 * per base address. Each call returns an RxJava 1 Observable that sends the HTTP request only when
 * subscribed, once per subscription. With the plain RxJavaCallAdapterFactory used there, the
 * request runs on the subscribing thread, so callers must subscribe off the main thread. Relative
 * paths resolve against the base address, and form methods send their fields url-encoded in the
 * body. Gson parses the response JSON into the declared type, and a non-2xx status goes to onError
 * instead.
 */
package com.valdetec.xb_android.network;

import com.valdetec.xb_android.base.BaseResponse;
import com.valdetec.xb_android.entity.AccountInfo;
import com.valdetec.xb_android.entity.AlreadySignedNoSendInfo;
import com.valdetec.xb_android.entity.AreaInfo;
import com.valdetec.xb_android.entity.ArticlesDetailesInfo;
import com.valdetec.xb_android.entity.ArticlesInfo;
import com.valdetec.xb_android.entity.AuthInfo;
import com.valdetec.xb_android.entity.BankCardInfo;
import com.valdetec.xb_android.entity.BankInfo;
import com.valdetec.xb_android.entity.BannerInfo;
import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.BaseSendScanningInfo;
import com.valdetec.xb_android.entity.BillingDetailesInfo;
import com.valdetec.xb_android.entity.BillingInfo;
import com.valdetec.xb_android.entity.BranchesInfo;
import com.valdetec.xb_android.entity.CertificaInfo;
import com.valdetec.xb_android.entity.CertificationNoticeInfo;
import com.valdetec.xb_android.entity.ClientBillCountResponse;
import com.valdetec.xb_android.entity.ExpressInfo;
import com.valdetec.xb_android.entity.GoodsSignTypeInfo;
import com.valdetec.xb_android.entity.IdCardInfo;
import com.valdetec.xb_android.entity.ItemSendDetailsInfo;
import com.valdetec.xb_android.entity.ItemSendInfo;
import com.valdetec.xb_android.entity.MerchantInfo;
import com.valdetec.xb_android.entity.MsgNoticeInfo;
import com.valdetec.xb_android.entity.OperationCollectInfo;
import com.valdetec.xb_android.entity.ProblemInfo;
import com.valdetec.xb_android.entity.ProblemTypeInfo;
import com.valdetec.xb_android.entity.ScanRecordInfo;
import com.valdetec.xb_android.entity.TakeCodeInfo;
import com.valdetec.xb_android.entity.TakeInfo;
import com.valdetec.xb_android.entity.TakePayInfo;
import com.valdetec.xb_android.entity.TakeUpdataInfo;
import com.valdetec.xb_android.entity.UpdataImageResponseInfo;
import com.valdetec.xb_android.entity.UserInfo;
import com.valdetec.xb_android.entity.VersionInfo;
import com.valdetec.xb_android.entity.WalletDetailesInfo;
import com.valdetec.xb_android.module.clientbill.ClientBillEntity;
import com.valdetec.xb_android.module.clientbill.ClientBillInfoEntity;
import com.valdetec.xb_android.module.take.entity.IdAuthEntity;
import com.valdetec.xb_android.module.take.entity.OrderResponse;
import com.valdetec.xb_android.module.take.entity.SecurityResponse;

import java.math.BigDecimal;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;

/**
 * 服务端接口：每个方法 POST 到与方法同名的路径；令牌放在 Authorization 头，其余参数为表单字段。
 */
public interface DangerousCargoApi {

    // 登录、首页、我的
    @FormUrlEncoded
    @POST("login")
    Observable<UserInfo> login(@Field("net_no") int net_no, @Field("user_name") int user_name, @Field("user_pwd") String user_pwd,
                               @Field("code") String code, @Field("type") int type, @Field("driverid") String driverid);

    /**
     * A null token leaves the Authorization header out rather than sending an empty one; the same
     * holds for every token parameter below.
     */
    @FormUrlEncoded
    @POST("avatar")
    Observable<BaseResultsInfo> avatar(@Header("Authorization") String token, @Field("avatar") String avatar);

    /**
     * Carries no Authorization header, only the numeric netNo form field in its decimal string
     * form.
     */
    @FormUrlEncoded
    @POST("banner")
    Observable<BannerInfo> banner(@Field("netNo") int netNo);

    /**
     * page, type and netNo go as three form fields; a null type is dropped from the body instead
     * of being sent as text.
     */
    @FormUrlEncoded
    @POST("articles")
    Observable<ArticlesInfo> articles(@Field("netNo") int netNo, @Field("page") int page, @Field("type") String type);

    /**
     * Fetches by numeric id alone, with no token header.
     */
    @FormUrlEncoded
    @POST("article")
    Observable<ArticlesDetailesInfo> article(@Field("id") int id);

    /**
     * Both values are strings and are sent exactly as given; a null one is omitted from the form.
     */
    @FormUrlEncoded
    @POST("getVersion")
    Observable<VersionInfo> getVersion(@Field("appId") String appId, @Field("netno") String netno);

    /**
     * keyword is the only form field besides the token header.
     */
    @FormUrlEncoded
    @POST("getClientBillCount")
    Observable<ClientBillCountResponse> getClientBillCount(@Header("Authorization") String token, @Field("keyword") String keyword);

    @POST("RegioncustomlistCount")
    Observable<BaseResultsInfo> RegioncustomlistCount(@Header("Authorization") String token);

    /**
     * Same shape as RegioncustomlistCount: token header, empty POST body, BaseResultsInfo result.
     */
    @POST("RegionCountlist")
    Observable<BaseResultsInfo> RegionCountlist(@Header("Authorization") String token);

    /**
     * The three password strings go into the form unchanged; nothing here compares newPwd with
     * newPassword.
     */
    @FormUrlEncoded
    @POST("modifypassword")
    Observable<BaseResultsInfo> modifypassword(@Header("Authorization") String token, @Field("newPwd") String newPwd,
                                               @Field("newPassword") String newPassword, @Field("oldPwd") String oldPwd);

    /**
     * billCode is a String here, unlike the long billCode of nosign and create, so leading zeros
     * and non-digit characters reach the server as typed.
     */
    @FormUrlEncoded
    @POST("expressTracking")
    Observable<ExpressInfo> expressTracking(@Header("Authorization") String token, @Field("billCode") String billCode);

    // 图片上传
    @POST
    Observable<UpdataImageResponseInfo> upDataImage(@Url String url, @Body RequestBody body);

    // 签收、收件、派件扫描
    @FormUrlEncoded
    @POST("dicvalue")
    Observable<GoodsSignTypeInfo> dicvalue(@Field("type") String type);

    /**
     * data is one string field, so any list of records must be serialized into it before the call;
     * NetNo and User_no keep their capitalisation in the form body.
     */
    @FormUrlEncoded
    @POST("signupdate")
    Observable<BaseResultsInfo> signupdate(@Header("Authorization") String token, @Field("data") String data,
                                           @Field("NetNo") int NetNo, @Field("User_no") String User_no);

    /**
     * Takes one order number and returns only the generic result wrapper.
     */
    @FormUrlEncoded
    @POST("checkIntercept")
    Observable<BaseResultsInfo> checkIntercept(@Header("Authorization") String token, @Field("orderNo") String orderNo);

    /**
     * The field is lower-case json here but Json in scanupdate; Retrofit sends each name exactly
     * as annotated, so each call must keep its own spelling.
     */
    @FormUrlEncoded
    @POST("scancreate")
    Observable<BaseResultsInfo> scancreate(@Header("Authorization") String token, @Field("json") String json,
                                           @Field("NetNo") int NetNo, @Field("login_uid") String login_uid);

    /**
     * Paged list: page, keyword, NetNo and login_uid are all sent on each call and parsed into
     * BranchesInfo.
     */
    @FormUrlEncoded
    @POST("shownet")
    Observable<BranchesInfo> shownet(@Header("Authorization") String token, @Field("page") int page, @Field("keyword") String keyword,
                                     @Field("NetNo") int NetNo, @Field("login_uid") String login_uid);

    /**
     * Json is capitalised, unlike the json field of scancreate.
     */
    @FormUrlEncoded
    @POST("scanupdate")
    Observable<BaseResultsInfo> scanupdate(@Header("Authorization") String token, @Field("Json") String Json,
                                           @Field("NetNo") int NetNo, @Field("login_uid") String login_uid);

    /**
     * Returns BaseSendScanningInfo rather than the generic wrapper; BillCode and DesName are
     * capitalised field names.
     */
    @FormUrlEncoded
    @POST("sendjian")
    Observable<BaseSendScanningInfo> sendjian(@Header("Authorization") String token, @Field("BillCode") String BillCode,
                                              @Field("DesName") String DesName, @Field("NetNo") int NetNo, @Field("login_uid") String login_uid);

    // 查询
    @FormUrlEncoded
    @POST("nosign")
    Observable<AlreadySignedNoSendInfo> nosign(@Header("Authorization") String token, @Field("billCode") long billCode,
                                               @Field("searchDate") String searchDate, @Field("NetNo") int NetNo, @Field("login_uid") String login_uid);

    /**
     * operTime is passed as a preformatted string; no date type or formatting is applied here.
     */
    @FormUrlEncoded
    @POST("scansum")
    Observable<OperationCollectInfo> scansum(@Header("Authorization") String token, @Field("operTime") String operTime,
                                             @Field("NetNo") int NetNo, @Field("login_uid") String login_uid);

    /**
     * scan_type is an int field sent beside keyWord, whose camel case differs from the keyword
     * used by other calls.
     */
    @FormUrlEncoded
    @POST("scanjian")
    Observable<ScanRecordInfo> scanjian(@Header("Authorization") String token, @Field("page") int page, @Field("scan_type") int scan_type,
                                        @Field("keyWord") String keyWord, @Field("NetNo") int NetNo, @Field("login_uid") String login_uid);

    /**
     * beginTime and endTime are plain strings; a null one is left out of the form.
     */
    @FormUrlEncoded
    @POST("finance")
    Observable<BillingInfo> finance(@Header("Authorization") String token, @Field("page") int page, @Field("keyword") String keyword,
                                    @Field("beginTime") String beginTime, @Field("endTime") String endTime);

    /**
     * cusId is an int, followed by the same page, beginTime and endTime fields as finance.
     */
    @FormUrlEncoded
    @POST("scancustomer")
    Observable<BillingDetailesInfo> scancustomer(@Header("Authorization") String token, @Field("page") int page, @Field("cusId") int cusId,
                                                 @Field("beginTime") String beginTime, @Field("endTime") String endTime);

    // 问题件
    @POST("type")
    Observable<ProblemTypeInfo> type(@Header("Authorization") String token);

    /**
     * imgPic is an array, so Retrofit writes one imgPic pair per non-null element, e.g. two images
     * give imgPic=a&imgPic=b. billCode is a long sent in decimal form.
     */
    @FormUrlEncoded
    @POST("create")
    Observable<BaseResultsInfo> create(@Header("Authorization") String token, @Field("billCode") long billCode, @Field("imgPic") String[] imgPic,
                                       @Field("remark") String remark, @Field("problemId") String problemId);

    /**
     * Paged search with page and keyword, parsed into ProblemInfo.
     */
    @FormUrlEncoded
    @POST("search")
    Observable<ProblemInfo> search(@Header("Authorization") String token, @Field("page") int page, @Field("keyword") String keyword);

    // 客户认证、通知
    @FormUrlEncoded
    @POST("GetCusList")
    Observable<MerchantInfo> GetCusList(@Header("Authorization") String Authorization, @Field("keyWord") String keyWord,
                                        @Field("state") int state, @Field("page") int page);

    /**
     * No form fields: an empty POST body carrying only the Authorization header.
     */
    @POST("GetSystemAreaeList")
    Observable<AreaInfo> GetSystemAreaeList(@Header("Authorization") String Authorization);

    /**
     * images becomes one pair per non-null element, like imgPic in create; authType is an int and
     * merchantDate a preformatted string.
     */
    @FormUrlEncoded
    @POST("GetCusaddInfo")
    Observable<BaseResultsInfo> GetCusaddInfo(@Header("Authorization") String Authorization, @Field("authType") int authType,
                                              @Field("merchantId") String merchantId, @Field("merchantDate") String merchantDate,
                                              @Field("images") String[] images);

    /**
     * Single cusId field; the result is parsed into CertificaInfo.
     */
    @FormUrlEncoded
    @POST("GetCusEditInfoById")
    Observable<CertificaInfo> GetCusEditInfoById(@Header("Authorization") String Authorization, @Field("cusId") int cusId);

    /**
     * Page is capitalised here and in Regionlist and deliverylist, unlike the lower-case page of
     * the other list calls.
     */
    @FormUrlEncoded
    @POST("Regioncustomlist")
    Observable<CertificationNoticeInfo> Regioncustomlist(@Header("Authorization") String Authorization, @Field("Page") int Page);

    /**
     * auditId is the only form field.
     */
    @FormUrlEncoded
    @POST("CheckMessagelist")
    Observable<BaseResultsInfo> CheckMessagelist(@Header("Authorization") String Authorization, @Field("auditId") int auditId);

    /**
     * msgType and Page select the list; the result is parsed into MsgNoticeInfo.
     */
    @FormUrlEncoded
    @POST("Regionlist")
    Observable<MsgNoticeInfo> Regionlist(@Header("Authorization") String Authorization, @Field("msgType") int msgType, @Field("Page") int Page);

    /**
     * messageNo is an int array, so each element becomes its own messageNo pair, and an empty
     * array sends no messageNo field at all.
     */
    @FormUrlEncoded
    @POST("RegionDeletelist")
    Observable<BaseResultsInfo> RegionDeletelist(@Header("Authorization") String Authorization, @Field("messageNo") int[] messageNo);

    /**
     * Same field name as RegionDeletelist but a single int, so exactly one messageNo pair is sent.
     */
    @FormUrlEncoded
    @POST("RegionReadlist")
    Observable<BaseResultsInfo> RegionReadlist(@Header("Authorization") String Authorization, @Field("messageNo") int messageNo);

    // 客户账单
    @FormUrlEncoded
    @POST("getClientBillInfo")
    Observable<ClientBillInfoEntity.InfoResponse> getClientBillInfo(@Header("Authorization") String token, @Field("order") String order,
                                                                    @Field("page") int page);

    /**
     * Same order and page fields as getClientBillInfo, parsed into
     * ClientBillInfoEntity.AboutResponse.
     */
    @FormUrlEncoded
    @POST("getClientBillInfoAbout")
    Observable<ClientBillInfoEntity.AboutResponse> getClientBillInfoAbout(@Header("Authorization") String token, @Field("order") String order,
                                                                          @Field("page") int page);

    /**
     * The result type is the shared BaseResponse rather than BaseResultsInfo.
     */
    @FormUrlEncoded
    @POST("billAppeal")
    Observable<BaseResponse> billAppeal(@Header("Authorization") String token, @Field("order") String order, @Field("context") String context);

    /**
     * The header parameter is named PHPSESSID but is still sent as the Authorization header;
     * billtype is an int.
     */
    @FormUrlEncoded
    @POST("getClientBillList")
    Observable<ClientBillEntity.ListResponse> getClientBillList(@Header("Authorization") String PHPSESSID, @Field("billtype") int billtype,
                                                                @Field("keyword") String keyword, @Field("page") int page);

    /**
     * Returns the raw ResponseBody without Gson parsing, so the caller reads it and must close it.
     */
    @FormUrlEncoded
    @POST("getBillPayInfo")
    Observable<ResponseBody> getBillPayInfo(@Header("Authorization") String token, @Field("orders") String orders, @Field("payType") int payType);

    // 物品派送
    @FormUrlEncoded
    @POST("deliverylist")
    Observable<ItemSendInfo> deliverylist(@Header("Authorization") String Authorization, @Field("sendType") int sendType,
                                          @Field("Page") int Page, @Field("Keyword") String Keyword);

    /**
     * order is a string field, and the result is the generic wrapper.
     */
    @FormUrlEncoded
    @POST("deliverycomplete")
    Observable<BaseResultsInfo> deliverycomplete(@Header("Authorization") String Authorization, @Field("order") String order);

    /**
     * Looks up by int id; the result is parsed into ItemSendDetailsInfo.
     */
    @FormUrlEncoded
    @POST("deliverydetails")
    Observable<ItemSendDetailsInfo> deliverydetails(@Header("Authorization") String Authorization, @Field("id") int id);

    /**
     * order and context are sent as two string fields, the same pair as billAppeal.
     */
    @FormUrlEncoded
    @POST("cancelTheorder")
    Observable<BaseResultsInfo> cancelTheorder(@Header("Authorization") String Authorization, @Field("order") String order,
                                               @Field("context") String context);

    // 揽收
    @FormUrlEncoded
    @POST("updataTakeOrder")
    Observable<TakeUpdataInfo> updataTakeOrder(@Header("Authorization") String token, @Field("orderNo") String orderNo,
                                               @Field("price") String price, @Field("weight") String weight);

    /**
     * action is a string sent with page; the result is parsed into TakeInfo.
     */
    @FormUrlEncoded
    @POST("getTakeList")
    Observable<TakeInfo> getTakeList(@Header("Authorization") String token, @Field("page") int page, @Field("action") String action);

    /**
     * Not form-encoded and without a token: the caller builds the whole RequestBody, including its
     * content type.
     */
    @POST("identifyIdCard")
    Observable<IdCardInfo> identifyIdCard(@Body RequestBody body);

    /**
     * Same as identifyIdCard: a caller-built body and no Authorization header.
     */
    @POST("upDataImageToSecurity")
    Observable<SecurityResponse> upDataImageToSecurity(@Body RequestBody body);

    /**
     * ScalarsConverterFactory handles only strings and primitives, so Gson serializes IdAuthEntity
     * to a JSON body.
     */
    @POST("upDataAuth")
    Observable<BaseResultsInfo> upDataAuth(@Header("Authorization") String token, @Body IdAuthEntity entity);

    /**
     * orderid is lower-case here, while getTakePayCode and getTakePayType use orderID.
     */
    @FormUrlEncoded
    @POST("getAuth")
    Observable<AuthInfo.Response> getAuth(@Header("Authorization") String token, @Field("orderid") String orderid);

    /**
     * type is a string field here, unlike the int type of login and accountrecord.
     */
    @FormUrlEncoded
    @POST("getTakePayCode")
    Observable<TakeCodeInfo> getTakePayCode(@Header("Authorization") String token, @Field("orderID") String orderID, @Field("type") String type);

    /**
     * Single orderID field, parsed into TakePayInfo.
     */
    @FormUrlEncoded
    @POST("getTakePayType")
    Observable<TakePayInfo> getTakePayType(@Header("Authorization") String token, @Field("orderID") String orderID);

    /**
     * Same request shape and result type as getTakePayType.
     */
    @FormUrlEncoded
    @POST("setTakePayed")
    Observable<TakePayInfo> setTakePayed(@Header("Authorization") String token, @Field("orderID") String orderID);

    /**
     * flag is an int sent beside orderno_xb; the result is parsed into TakePayInfo.
     */
    @FormUrlEncoded
    @POST("setComplete")
    Observable<TakePayInfo> setComplete(@Header("Authorization") String token, @Field("orderno_xb") String orderno_xb, @Field("flag") int flag);

    /**
     * tag is a long, sent in decimal form beside orderno_xb.
     */
    @FormUrlEncoded
    @POST("setTakeTag")
    Observable<TakePayInfo> setTakeTag(@Header("Authorization") String token, @Field("orderno_xb") String orderno_xb, @Field("tag") long tag);

    /**
     * Keyed by orderno_ypay, a different field name from the orderno_xb used by setComplete and
     * setTakeTag.
     */
    @FormUrlEncoded
    @POST("getOrderPrintInfo")
    Observable<OrderResponse> getOrderPrintInfo(@Header("Authorization") String token, @Field("orderno_ypay") String orderno_ypay);

    // 钱包
    @POST("account")
    Observable<AccountInfo> account(@Header("Authorization") String token);

    /**
     * Sends neither a token nor fields: an empty POST body.
     */
    @POST("banklist")
    Observable<BankInfo> banklist();

    /**
     * bankId is an int; name, account and phoneNumber go as strings unchanged.
     */
    @FormUrlEncoded
    @POST("addbank")
    Observable<BaseResultsInfo> addbank(@Header("Authorization") String token, @Field("bankId") int bankId, @Field("name") String name,
                                        @Field("account") String account, @Field("phoneNumber") String phoneNumber);

    /**
     * type and page are both ints; the result is parsed into WalletDetailesInfo.
     */
    @FormUrlEncoded
    @POST("accountrecord")
    Observable<WalletDetailesInfo> accountrecord(@Header("Authorization") String token, @Field("type") int type, @Field("page") int page);

    /**
     * amount is a BigDecimal, so the form carries its toString value, which keeps the scale: 12.50
     * is sent as 12.50.
     */
    @FormUrlEncoded
    @POST("cash")
    Observable<BaseResultsInfo> cash(@Header("Authorization") String token, @Field("id") int id, @Field("amount") BigDecimal amount);

    /**
     * Token only, with an empty POST body; the result is parsed into BankCardInfo.
     */
    @POST("banks")
    Observable<BankCardInfo> banks(@Header("Authorization") String token);
}
