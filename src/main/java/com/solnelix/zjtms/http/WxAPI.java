package com.solnelix.zjtms.http;

import com.solnelix.wxbaselibrary.retrofit.response.BaseDictResponse;
import com.solnelix.wxbaselibrary.retrofit.response.BaseListResponse;
import com.solnelix.wxbaselibrary.retrofit.response.BaseResponse;
import com.solnelix.wxbaselibrary.retrofit.response.BaseStringResponse;
import com.solnelix.zjtms.bean.AbnormalBean;
import com.solnelix.zjtms.bean.AgencyBean;
import com.solnelix.zjtms.bean.AssociatedBean;
import com.solnelix.zjtms.bean.AvatarBean;
import com.solnelix.zjtms.bean.CarGroupBean;
import com.solnelix.zjtms.bean.CargoBean;
import com.solnelix.zjtms.bean.CarrierBean;
import com.solnelix.zjtms.bean.CouponBean;
import com.solnelix.zjtms.bean.DriverBean;
import com.solnelix.zjtms.bean.DriverDetailBean;
import com.solnelix.zjtms.bean.DriverLocationBean;
import com.solnelix.zjtms.bean.EvaluateBean;
import com.solnelix.zjtms.bean.ExpressDetailBean;
import com.solnelix.zjtms.bean.FileUploadBean;
import com.solnelix.zjtms.bean.GetapplyBean;
import com.solnelix.zjtms.bean.GroupingBean;
import com.solnelix.zjtms.bean.HomeBean;
import com.solnelix.zjtms.bean.MessageBean;
import com.solnelix.zjtms.bean.MessageCheckpushBean;
import com.solnelix.zjtms.bean.MessageListBean;
import com.solnelix.zjtms.bean.OfferBean;
import com.solnelix.zjtms.bean.OrderBean;
import com.solnelix.zjtms.bean.OrderDetailBean;
import com.solnelix.zjtms.bean.PayResultBean;
import com.solnelix.zjtms.bean.PropertyBean;
import com.solnelix.zjtms.bean.PropertyListBean;
import com.solnelix.zjtms.bean.RouteBean;
import com.solnelix.zjtms.bean.RoutingBean;
import com.solnelix.zjtms.bean.SignedBean;
import com.solnelix.zjtms.bean.TransacitionBean;
import com.solnelix.zjtms.bean.UpgradeBean;
import com.solnelix.zjtms.bean.UserApplyeBean;
import com.solnelix.zjtms.bean.UserApplypBean;
import com.solnelix.zjtms.bean.UserInfoBean;
import com.solnelix.zjtms.bean.UserUpdeteBean;
import com.solnelix.zjtms.bean.WalletBean;
import com.solnelix.zjtms.bean.WayBillBean;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface WxAPI {

    /**
     * 错误码
     */
    enum ERRNO {
        /**
         * Constants keep declaration order, so ordinal() runs from SUCCESS = 0 to RELOGIN = 7.
         * Anything that stores ordinals, compares constants with compareTo or indexes arrays by
         * ordinal depends on this order. Inserting a new code anywhere but the end shifts every
         * later value; for example, a constant added before ERROR_SERVER would move it from 6 to 7
         * and RELOGIN to 8.
         */
        SUCCESS,               // 成功
        ERROR_FAILED,          // 失败
        ERROR_INVALID_PARAM,   // 无效参数
        /**
         * ERROR_UNAUTHORIZED and RELOGIN are separate constants, so a switch or equality check on
         * one does not cover the other. Each needs its own branch.
         */
        ERROR_UNAUTHORIZED,    // 未授权
        ERROR_NOT_FOUND,       // 未找到地址
        ERROR_FORBIDDEN,       // 限制访问
        ERROR_SERVER,          // 服务器内部错误
        /**
         * RELOGIN is the last constant and has no trailing comma. A constant added after it needs
         * a comma first. Adding fields, constructors or methods to the enum needs a semicolon
         * after the final constant.
         */
        RELOGIN                // 重新登录
    }

    /**
     * 图片上传
     *
     * @param file
     * @return
     */
    @Multipart
    @POST("file/upload")
    Call<BaseDictResponse<FileUploadBean>> postFileUpload(@Part("file\"; filename=\"img.png") RequestBody file);

    /**
     * APP启动页广告获取
     *
     * @param version
     * @param platform
     * @param app_id
     * @return
     */
    @FormUrlEncoded
    @POST("welcome/ad")
    Call<BaseDictResponse<UpgradeBean>> getWelcomeAd(
            @Field("version") String version,
            @Field("platform") String platform,
            @Field("app_id") String app_id
    );

    /**
     * 版本更新检查
     *
     * @param version
     * @param platform
     * @param type
     * @return
     */
    @GET("version/check")
    Call<BaseDictResponse<UpgradeBean>> getVersionCheck(
            @Query("version") String version,
            @Query("platform") String platform,
            @Query("type") int type
    );

    /**
     * 获取短信验证码
     *
     * @param mobile
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("sms/send")
    Call<BaseResponse> postSmsSend(
            @Field("mobile") String mobile,
            @Field("type") int type
    );

    /**
     * 用户注册
     *
     * @param mobile
     * @param password
     * @param captcha
     * @param platform
     * @return
     */
    @FormUrlEncoded
    @POST("user/signup")
    Call<BaseResponse> postUserRegiste(
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("captcha") String captcha,
            @Field("platform") String platform
    );

    /**
     * 重置密码
     *
     * @param mobile
     * @param platform
     * @param captcha
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("user/resetpassword")
    Call<BaseResponse> postUserResetpassword(
            @Field("mobile") String mobile,
            @Field("platform") String platform,
            @Field("captcha") String captcha,
            @Field("password") String password
    );

    /**
     * 用户登陆
     *
     * @param mobile
     * @param platform
     * @param password
     * @param role
     * @return
     */
    @FormUrlEncoded
    @POST("user/login")
    Call<BaseDictResponse<UserInfoBean>> postUserLogin(
            @Field("mobile") String mobile,
            @Field("platform") String platform,
            @Field("password") String password,
            @Field("role") int role
    );

    /**
     * 首页数据
     *
     * @param token
     * @return
     */
    @GET("site/tmsindex")
    Call<BaseDictResponse<HomeBean>> getHome(
            @Query("token") String token
    );

    /**
     * 订单大厅
     *
     * @param token
     * @param order_by
     * @param is_invite
     * @param page
     * @param page_size
     * @param searchMap
     * @return
     */
    @GET("gorder/hall")
    Call<BaseListResponse<CargoBean>> getGorderHall(
            @Query("token") String token,
            @Query("order_by") int order_by,
            @Query("is_invite") int is_invite,
            @Query("page") int page,
            @Query("page_size") int page_size,
            @QueryMap HashMap<String, String> searchMap
    );

    /**
     * 查询指定货单详情
     *
     * @param token
     * @param id
     * @return
     */
    @GET("gorder/detail")
    Call<BaseDictResponse<CargoBean>> getGorderDetail(
            @Query("token") String token,
            @Query("id") String id
    );

    /**
     * 中介费列表
     *
     * @param token
     * @param page
     * @param page_size
     * @param agency_fee_status
     * @return
     */
    @GET("order/agencylist")
    Call<BaseListResponse<AgencyBean>> getOrderAgencylist(
            @Query("token") String token,
            @Query("page") int page,
            @Query("page_size") int page_size,
            @Query("agency_fee_status") int agency_fee_status
    );

    /**
     * Tms路由点调度列表
     *
     * @param token
     * @param page
     * @param page_size
     * @return
     */
    @GET("tmsorder/dispatchlist")
    Call<BaseListResponse<OrderBean>> getTmsorderDispatchlist(
            @Query("token") String token,
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    /**
     * 线路列表
     *
     * @param token
     * @param platform
     * @param page
     * @return
     */
    @GET("route/list")
    Call<BaseListResponse<RouteBean>> getRouteList(
            @Query("token") String token,
            @Query("platform") String platform,
            @Query("page") int page
    );

    /**
     * 线路删除
     *
     * @param token
     * @param platform
     * @param id
     * @return
     */
    @GET("route/deleted")
    Call<BaseResponse> getRouteDelete(
            @Query("token") String token,
            @Query("platform") String platform,
            @Query("id") int id
    );

    /**
     * 获取车辆分组
     *
     * @param token
     * @return
     */
    @GET("usercar/tmsgrouplist")
    Call<BaseListResponse<GroupingBean>> getCarGroup(
            @Query("token") String token,
            @Query("page") int page
    );

    /**
     * 节点订单关联计划列表接口
     *
     * @param token
     * @param id
     * @return
     */

    @GET("tmsorder/relationlist")
    Call<BaseListResponse<AssociatedBean>> getTmsorderRelationlist(
            @Query("token") String token,
            @Query("id") String id,
            @Query("page") int page
    );

    /**
     * 线路详情接口
     *
     * @param token
     * @return
     */
    @GET("tmsrouter/list")
    Call<BaseListResponse<RoutingBean>> getTmsrouterList(
            @Query("token") String token,
            @QueryMap HashMap<String, String> searchMap,
            @Query("page") int page
    );

    /**
     * Tms路由点自动分配
     *
     * @param token
     * @param route_id
     * @param stopMap
     * @return
     */

    @FormUrlEncoded
    @POST("tmsorder/autoallot")
    Call<BaseResponse> postAutoallot(
            @Field("token") String token,
            @Field("route_id") String route_id,
            @FieldMap HashMap<String, String> stopMap
    );

    /**
     * 获取城市
     *
     * @param province_code
     * @return
     */
    @GET("address/getcity")
    Call<BaseListResponse<PropertyBean>> getCity(
            @Query("province_code") String province_code
    );

    /**
     * 新增线路
     *
     * @param token
     * @param name
     * @param depart_province
     * @param depart_city
     * @param arrive_province
     * @param arrive_city
     * @return
     */
    @FormUrlEncoded
    @POST("route/add")
    Call<BaseResponse> postRouteAdd(
            @Field("token") String token,
            @Field("name") String name,
            @Field("depart_province") String depart_province,
            @Field("depart_city") String depart_city,
            @Field("arrive_province") String arrive_province,
            @Field("arrive_city") String arrive_city
    );

    /**
     * 线路修改
     *
     * @param token
     * @param name
     * @param platform
     * @param id
     * @param depart_province
     * @param depart_city
     * @param arrive_province
     * @param arrive_city
     * @return
     */
    @FormUrlEncoded
    @POST("route/edit")
    Call<BaseResponse> postRouteEdit(
            @Field("token") String token,
            @Field("name") String name,
            @Field("platform") String platform,
            @Field("id") int id,
            @Field("depart_province") String depart_province,
            @Field("depart_city") String depart_city,
            @Field("arrive_province") String arrive_province,
            @Field("arrive_city") String arrive_city
    );

    /**
     * TMS订单过期配置
     *
     * @param token
     * @param id
     * @return
     */

    @FormUrlEncoded
    @POST("tmsorder/disable")
    Call<BaseResponse> postTmsorderDisable(
            @Field("token") String token,
            @Field("id") String id
    );

    /**
     * TMS订单分配
     *
     * @param token
     * @param order
     * @param carrier_id
     * @param is_itself
     * @return
     */

    @FormUrlEncoded
    @POST("tmsorder/allot")
    Call<BaseResponse> postTmsorderAllot(
            @Field("token") String token,
            @FieldMap HashMap<String, String> order,
            @Field("carrier_id") String carrier_id,
            @Field("is_itself") int is_itself
    );

    /**
     * 获取司机
     *
     * @param token
     * @param page
     * @param page_size
     * @return
     */
    @GET("driver/list")
    Call<BaseListResponse<DriverBean>> getDriverList(
            @Query("token") String token,
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    /**
     * 运单列表
     *
     * @param token
     * @param page
     * @param page_size
     * @param status
     * @param keyword
     * @return
     */
    @GET("waybill/list")
    Call<BaseListResponse<WayBillBean>> getWaybillList(
            @Query("token") String token,
            @Query("page") int page,
            @Query("page_size") int page_size,
            @Query("status") int status,
            @Query("order_status") int order_status,
            @Query("keyword") String keyword
    );

    /**
     * 运单详情
     *
     * @param token
     * @param id
     * @return
     */
    @GET("waybill/detail")
    Call<BaseDictResponse<WayBillBean>> getWaybillDetail(
            @Query("token") String token,
            @Query("id") String id
    );

    /**
     * 快递单详情
     *
     * @param token
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("waybill/express")
    Call<BaseDictResponse<ExpressDetailBean>> postExpressDetail(
            @Field("token") String token,
            @Field("id") String id
    );

    /**
     * 获取省份
     *
     * @return
     */
    @GET("address/getprovince")
    Call<BaseListResponse<PropertyBean>> getProvince();

    /**
     * 上报坐标
     *
     * @param token
     * @param latitude
     * @param longitude
     * @param speed
     * @return
     */
    @FormUrlEncoded
    @POST("waybill/location")
    Call<BaseDictResponse<DriverLocationBean>> postLocation(
            @Field("token") String token,
            @Field("longitude") String longitude,
            @Field("latitude") String latitude,
            @Field("speed") String speed
    );

    /**
     * 运单分配
     *
     * @param token
     * @param pickup
     * @param car_id
     * @param driver_id
     * @param price_type
     * @param price
     * @param price_weight
     * @param price_volume
     * @param price_mileage
     * @param join_id
     * @param survey
     * @return
     */
    @FormUrlEncoded
    @POST("waybill/allocation")
    Call<BaseResponse> postWaybillAllocation(
            @Field("token") String token,
            @FieldMap HashMap<String, String> pickup,
            @Field("car_id") String car_id,
            @Field("driver_id") String driver_id,
            @Field("price_type") int price_type,
            @Field("price") String price,
            @Field("price_weight") String price_weight,
            @Field("price_volume") String price_volume,
            @Field("price_mileage") String price_mileage,
            @Field("join_id") String join_id,
            @FieldMap HashMap<String, String> survey
    );

    /**
     * 获取city、区
     *
     * @param city_code
     * @return
     */
    @GET("address/getarea")
    Call<BaseListResponse<PropertyBean>> getArea(
            @Query("city_code") String city_code
    );

    /**
     * 合作伙伴列表
     *
     * @param token
     * @param page
     * @return
     */
    @GET("partner/list")
    Call<BaseListResponse<CarrierBean>> getPartnerList(
            @Query("token") String token,
            @Query("page") int page
    );

    /**
     * 车辆列表
     *
     * @param token
     * @param page
     * @param page_size
     * @return
     */
    @GET("usercar/tmslist")
    Call<BaseListResponse<CarGroupBean>> getUsercarTmslist(
            @Query("token") String token,
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    /**
     * 优惠券列表
     *
     * @param token
     * @param status
     * @param type
     * @param page
     * @param page_size
     * @return
     */
    @GET("coupon/list")
    Call<BaseListResponse<CouponBean>> getCouponList(
            @Query("token") String token,
            @Query("status") int status,
            @Query("type") int type,
            @Query("page") int page,
            @Query("page_size") int page_size,
            @Query("amount") String amount,
            @Query("carrier_id") String carrier_id
    );

    /**
     * 提交运单
     *
     * @param token
     * @param pickup
     * @param car_id
     * @param driver_id
     * @param join_id
     * @return
     */
    @FormUrlEncoded
    @POST("waybill/edit")
    Call<BaseResponse> postWaybillEdit(
            @Field("token") String token,
            @FieldMap HashMap<String, String> pickup,
            @Field("car_id") String car_id,
            @Field("driver_id") String driver_id,
            @Field("join_id") String join_id
    );

    /**
     * 运单取消
     *
     * @param token
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("waybill/cancel")
    Call<BaseResponse> postWaybillCancel(
            @Field("token") String token,
            @Field("id") String id
    );

    /**
     * 消息列表
     *
     * @param token
     * @param role
     * @return
     */
    @GET("message/list")
    Call<BaseListResponse<MessageBean>> getMessageList(
            @Query("token") String token,
            @Query("role") int role
    );

    /**
     * 消息详情列表
     *
     * @param token
     * @param role
     * @param type
     * @param page
     * @return
     */
    @GET("message/typelist")
    Call<BaseListResponse<MessageListBean>> getMessageTypelist(
            @Query("token") String token,
            @Query("role") int role,
            @Query("type") int type,
            @Query("page") int page
    );

    /**
     * 司机详情
     *
     * @param token
     * @param platform
     * @param sid
     * @return
     */

    @FormUrlEncoded
    @POST("driver/info")
    Call<BaseDictResponse<DriverDetailBean>> postDriverDetail(
            @Field("token") String token,
            @Field("platform") String platform,
            @Field("sid") String sid
    );

    /**
     * 司机编辑
     *
     * @param token
     * @param sid
     * @param platform
     * @param idcard_photo
     * @param driving_licence
     * @param name
     * @param idcard
     * @param mobile
     * @param account_name
     * @param bank_card
     * @param open_bank
     * @return
     */
    @FormUrlEncoded
    @POST("driver/edit")
    Call<BaseResponse> postDriverEdit(
            @Field("token") String token,
            @Field("sid") String sid,
            @Field("platform") String platform,
            @Field("idcard_photo") String idcard_photo,
            @Field("driving_licence") String driving_licence,
            @Field("name") String name,
            @Field("idcard") String idcard,
            @Field("mobile") String mobile,
            @Field("account_name") String account_name,
            @Field("bank_card") String bank_card,
            @Field("open_bank") String open_bank,
            @FieldMap HashMap<String, String> other
    );

    /**
     * 删除司机
     *
     * @param token
     * @param platform
     * @param sid
     * @return
     */
    @FormUrlEncoded
    @POST("driver/delete")
    Call<BaseResponse> postDriverDelete(
            @Field("token") String token,
            @Field("platform") String platform,
            @Field("sid") String sid
    );

    /**
     * 司机添加
     *
     * @param token
     * @param platform
     * @param idcard_photo
     * @param driving_licence
     * @param name
     * @param idcard
     * @param mobile
     * @param account_name
     * @param bank_card
     * @param open_bank
     * @return
     */
    @FormUrlEncoded
    @POST("driver/add")
    Call<BaseResponse> postDriverAdd(
            @Field("token") String token,
            @Field("platform") String platform,
            @Field("idcard_photo") String idcard_photo,
            @Field("driving_licence") String driving_licence,
            @Field("name") String name,
            @Field("idcard") String idcard,
            @Field("mobile") String mobile,
            @Field("account_name") String account_name,
            @Field("bank_card") String bank_card,
            @Field("open_bank") String open_bank,
            @FieldMap HashMap<String, String> other
    );

    /**
     * 用户信息获取
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("user/carrycenter")
    Call<BaseDictResponse<UserInfoBean>> postUserCarryCenter(
            @Field("token") String token,
            @Field("platform") String platform
    );

    /**
     * 修改个人信息
     *
     * @param token
     * @param platform
     * @param nickname
     * @param province_id
     * @param city_id
     * @param area_id
     * @return
     */
    @FormUrlEncoded
    @POST("user/update")
    Call<BaseDictResponse<UserUpdeteBean>> postUserUpdate(
            @Field("token") String token,
            @Field("platform") String platform,
            @Field("nickname") String nickname,
            @Field("province_id") String province_id,
            @Field("city_id") String city_id,
            @Field("area_id") String area_id
    );

    /**
     * 点击保存信息
     *
     * @param token
     * @param platform
     * @param avatar
     * @return
     */
    @FormUrlEncoded
    @POST("user/avatar")
    Call<BaseDictResponse<AvatarBean>> postUserAvatar(
            @Field("token") String token,
            @Field("platform") String platform,
            @Field("avatar") String avatar
    );

    /**
     * 签到信息
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("user/signed")
    Call<BaseDictResponse<SignedBean>> postUserSigned(
            @Field("token") String token
    );

    /**
     * 承运商申请
     *
     * @param token
     * @param platform
     * @param business_license
     * @param transport_licence
     * @param enterprise
     * @param link_man
     * @param link_way
     * @param transport_licence_id
     * @param credit_code
     * @param abbreviation
     * @param business_license_no
     * @return
     */
    @FormUrlEncoded
    @POST("user/applycarrye")
    Call<BaseDictResponse<UserApplyeBean>> postUserApplyCarryE(
            @Field("token") String token,
            @Field("platform") String platform,
            @Field("business_license") String business_license,
            @Field("transport_licence") String transport_licence,
            @Field("enterprise") String enterprise,
            @Field("link_man") String link_man,
            @Field("link_way") String link_way,
            @Field("transport_licence_id") String transport_licence_id,
            @Field("credit_code") String credit_code,
            @Field("abbreviation") String abbreviation,
            @Field("business_license_no") String business_license_no
    );

    /**
     * 司机申请
     *
     * @param token
     * @param platform
     * @param idcard_photo
     * @param driving_licence
     * @param transport_licence
     * @param name
     * @param idcard
     * @param car_driving_licence
     * @param trailer_driving_licence
     * @param headstock_photo
     * @param trailer_photo
     * @param card
     * @param trailer_card
     * @param car_type
     * @param car_load
     * @param car_long
     * @param car_width
     * @param car_height
     * @param nickname
     * @return
     */
    @FormUrlEncoded
    @POST("user/applycarryp")
    Call<BaseDictResponse<UserApplypBean>> postUserApplyCarryP(
            @Field("token") String token,
            @Field("platform") String platform,
            @Field("idcard_photo") String idcard_photo,
            @Field("driving_licence") String driving_licence,
            @Field("transport_licence") String transport_licence,
            @Field("name") String name,
            @Field("idcard") String idcard,
            @Field("car_driving_licence") String car_driving_licence,
            @Field("trailer_driving_licence") String trailer_driving_licence,
            @Field("headstock_photo") String headstock_photo,
            @Field("trailer_photo") String trailer_photo,
            @Field("card") String card,
            @Field("trailer_card") String trailer_card,
            @Field("car_type") String car_type,
            @Field("car_load") String car_load,
            @Field("car_long") String car_long,
            @Field("car_width") String car_width,
            @Field("car_height") String car_height,
            @Field("nickname") String nickname
    );

    /**
     * TMS订单受理
     *
     * @param token
     * @param order
     * @param longitude
     * @param latitude
     * @return
     */
    @FormUrlEncoded
    @POST("tmsorder/take")
    Call<BaseResponse> postTmsorderTake(
            @Field("token") String token,
            @FieldMap HashMap<String, String> order,
            @Field("longitude") String longitude,
            @Field("latitude") String latitude
    );

    /**
     * Tms订单详情
     *
     * @param token
     * @param id
     * @return
     */
    @GET("tmsorder/detail")
    Call<BaseDictResponse<OrderDetailBean>> getTmsorderDetail(
            @Query("token") String token,
            @Query("id") String id
    );

    /**
     * TMS路由点签收
     *
     * @param token
     * @param id
     * @param longitude
     * @param latitude
     * @param note
     * @return
     */
    @FormUrlEncoded
    @POST("tmsorder/sign")
    Call<BaseResponse> postTmsorderSign(
            @Field("token") String token,
            @Field("id") String id,
            @Field("longitude") String longitude,
            @Field("latitude") String latitude,
            @Field("note") String note
    );

    /**
     * TMS订单回单
     *
     * @param token
     * @param id
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("tmsorder/receipt")
    Call<BaseResponse> postTmsorderReceipt(
            @Field("token") String token,
            @Field("id") String id,
            @FieldMap HashMap<String, String> param
    );

    /**
     * 订单列表
     *
     * @param token
     * @param page
     * @param page_size
     * @return
     */

    @GET("tmsorder/list")
    Call<BaseListResponse<OrderBean>> getTmsorderList(
            @Query("token") String token,
            @Query("page") int page,
            @Query("page_size") int page_size,
            @Query("status") int status,
            @Query("order_id") String order_id
    );

    /**
     * Tms路由点自动分配
     *
     * @param token
     * @param order
     * @param route_id
     * @return
     */
    @FormUrlEncoded
    @POST("tmsorder/autoallot")
    Call<BaseResponse> postTmsorderAutoAllot(
            @Field("token") String token,
            @FieldMap HashMap<String, String> order,
            @Field("route_id") String route_id
    );

    /**
     * 异常订单列表
     *
     * @param token
     * @param page
     * @param page_size
     * @return
     */
    @GET("abnormal/list")
    Call<BaseListResponse<AbnormalBean>> getAbnormalList(
            @Query("token") String token,
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    /**
     * TMS订单可用
     *
     * @param token
     * @param order
     * @return
     */
    @FormUrlEncoded
    @POST("tmsorder/usable")
    Call<BaseResponse> postTmsorderUsable(
            @Field("token") String token,
            @FieldMap HashMap<String, String> order
    );

    /**
     * 指标交易
     *
     * @param token
     * @param page
     * @param page_size
     * @return
     */
    @GET("useraccountinfo/flow")
    Call<BaseListResponse<TransacitionBean>> getFlow(
            @Query("token") String token,
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    /**
     * 消息提示推送获取
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("message/checkpush")
    Call<BaseDictResponse<MessageCheckpushBean>> postMessageCheckpush(
            @Field("token") String token
    );

    /**
     * 消息提示修改
     *
     * @param token
     * @param status 消息接收状态
     * @return
     */
    @FormUrlEncoded
    @POST("message/addpush")
    Call<BaseDictResponse<MessageCheckpushBean>> postMessageAddpush(
            @Field("token") String token,
            @Field("name") String name,
            @Field("status") int status
    );


    /**
     * 新增车辆分组
     *
     * @param token
     * @param name
     * @return
     */
    @FormUrlEncoded
    @POST("usercar/tmsgroupadd")
    Call<BaseResponse> postUsercarTmsgroupadd(
            @Field("token") String token,
            @Field("name") String name
    );

    /**
     * 新增车辆
     *
     * @param token
     * @param driver_sid
     * @param car_driving_licence
     * @param name
     * @param mobile
     * @param card
     * @param type
     * @param car_load
     * @param car_long
     * @param group_id
     * @return
     */
    @FormUrlEncoded
    @POST("usercar/tmsadd")
    Call<BaseResponse> postUsercarTmsAdd(
            @Field("token") String token,
            @Field("driver_sid") String driver_sid,
            @Field("car_driving_licence") String car_driving_licence,
            @Field("name") String name,
            @Field("mobile") String mobile,
            @Field("card") String card,
            @Field("type") String type,
            @Field("car_load") String car_load,
            @Field("car_long") String car_long,
            @Field("group_id") String group_id
    );

    /**
     * 车辆编辑
     *
     * @param token
     * @param driver_sid
     * @param id
     * @param car_driving_licence
     * @param name
     * @param mobile
     * @param card
     * @param type
     * @param car_load
     * @param car_long
     * @param group_id
     * @return
     */
    @FormUrlEncoded
    @POST("usercar/tmsedit")
    Call<BaseResponse> postUsercarTmsEdit(
            @Field("token") String token,
            @Field("driver_sid") String driver_sid,
            @Field("id") String id,
            @Field("car_driving_licence") String car_driving_licence,
            @Field("name") String name,
            @Field("mobile") String mobile,
            @Field("card") String card,
            @Field("type") String type,
            @Field("car_load") String car_load,
            @Field("car_long") String car_long,
            @Field("group_id") String group_id
    );

    /**
     * 车辆删除
     *
     * @param token
     * @param id
     * @return
     */
    @GET("usercar/tmsdeleted")
    Call<BaseResponse> getUsercarTmsdeleted(
            @Query("token") String token,
            @Query("id") String id
    );

    /**
     * 验证码支付
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("order/paybycaptcha")
    Call<BaseDictResponse<PayResultBean>> postOrderPaybycaptcha(
            @Field("token") String token,
            @Field("sid") String sid,
            @Field("captcha") String captcha,
            @Field("pay_sn") String pay_sn
    );

    /**
     * 支付
     *
     * @param token
     * @param sid
     * @param paytype
     * @param paypsd
     * @return
     */
    @FormUrlEncoded
    @POST("order/getpay")
    Call<BaseDictResponse<PayResultBean>> postOrderPay(
            @Field("token") String token,
            @Field("sid") String sid,
            @Field("paytype") int paytype,
            @Field("paypsd") String paypsd
    );

    /**
     * 指标充值
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("useraccountinfo/charge")
    Call<BaseDictResponse<PayResultBean>> postCharge(
            @Field("token") String token,
            @Field("amount") String amount,
            @Field("pay_password") String pay_password
    );

    /**
     * 指标提现
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("useraccountinfo/cashout")
    Call<BaseDictResponse<PayResultBean>> postCashout(
            @Field("token") String token,
            @Field("amount") String amount,
            @Field("pay_password") String pay_password
    );

    /**
     * 报价修改
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("tender/edit")
    Call<BaseStringResponse> postTenderEdit(
            @Field("token") String token,
            @Field("id") String id,
            @Field("take_quantity") String take_quantity,
            @Field("amount") String amount
    );

    /**
     * 报价取消
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("tender/cancel")
    Call<BaseResponse> postTenderCancle(
            @Field("token") String token,
            @Field("id") String id
    );

    /**
     * 订单报价
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("tender/add")
    Call<BaseStringResponse> postTenderAdd(
            @Field("token") String token,
            @Field("gorder_id") String gorder_id,
            @Field("take_quantity") String take_quantity,
            @Field("amount") String amount,
            @Field("is_group") int is_group
    );

    /**
     * 报价列表
     *
     * @param token
     * @param page
     * @param page_size
     * @return
     */
    @GET("tender/list")
    Call<BaseListResponse<OfferBean>> getTenderList(
            @Query("token") String token,
            @Query("page") int page,
            @Query("page_size") int page_size,
            @Query("status") int status
    );


    /**
     * 获取表单属性
     *
     * @return
     */
    @GET("property/list")
    Call<BaseDictResponse<PropertyListBean>> getPropertyList();

    /**
     * 获取码密钥状态
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("useraccountinfo/index")
    Call<BaseDictResponse<WalletBean>> postUseraccountinfo(
            @Field("token") String token
    );

    /**
     * 个人开户
     *
     * @param token
     * @param user_name
     * @param idcard_no
     * @param idcard_positive
     * @param idcard_reverse
     * @param pay_psd
     * @param user_address
     * @param idcard_expired_type
     * @param idcard_expired_date
     * @param province
     * @param city
     * @param area
     * @param captcha
     * @return
     */
    @FormUrlEncoded
    @POST("useraccountinfo/personalopening")
    Call<BaseResponse> postPersonalopening(
            @Field("token") String token,
            @Field("user_name") String user_name,
            @Field("idcard_no") String idcard_no,
            @Field("idcard_positive") String idcard_positive,
            @Field("idcard_reverse") String idcard_reverse,
            @Field("pay_password") String pay_psd,
            @Field("user_address") String user_address,
            @Field("idcard_expired_type") int idcard_expired_type,
            @Field("idcard_expired_date") String idcard_expired_date,
            @Field("province_code") String province,
            @Field("city_code") String city,
            @Field("area_code") String area,
            @Field("verify_code") String captcha
    );

    /**
     * 个人开户发送验证码
     *
     * @param token
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST("useraccountinfo/sendopenusersms")
    Call<BaseResponse> postSendopenusersms(
            @Field("token") String token,
            @Field("mobile") String mobile
    );

    /**
     * 个人重置支付密码发送验证码
     *
     * @param token
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST("useraccountinfo/sendresetsms")
    Call<BaseResponse> postSendresetsms(
            @Field("token") String token,
            @Field("mobile") String mobile,
            @Field("pay_password") String pay_password
    );

    /**
     * 个人重置支付密码确认
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("useraccountinfo/confirmreset")
    Call<BaseResponse> postConfirmreset(
            @Field("token") String token,
            @Field("verify_code") String verifyCode

    );

    /**
     * 绑定银行卡信息发送验证码
     *
     * @param token
     * @param mobile
     * @param bank_card
     * @return
     */
    @FormUrlEncoded
    @POST("useraccountinfo/personalbindsms")
    Call<BaseResponse> postPersonalbindsms(
            @Field("token") String token,
            @Field("mobile") String mobile,
            @Field("bank_card") String bank_card

    );

    /**
     * 开户并绑卡
     *
     * @param token
     * @param verify_code
     * @return
     */
    @FormUrlEncoded
    @POST("useraccountinfo/personalbind")
    Call<BaseResponse> postPersonalbind(
            @Field("token") String token,
            @Field("verify_code") String verify_code

    );

    /**
     * 创建企业账户发送验证码
     *
     * @param token
     * @param id_mobile
     * @param business_licence_id
     * @return
     */
    @FormUrlEncoded
    @POST("useraccountinfo/sendopenunitsms")
    Call<BaseResponse> postSendopenunitsms(
            @Field("token") String token,
            @Field("mobile") String id_mobile,
            @Field("business_license_no") String business_licence_id
    );

    /**
     * 企业资料提交
     *
     * @param token
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("useraccountinfo/enterpriseopening")
    Call<BaseResponse> postEnterpriseopening(
            @Field("token") String token,
            @FieldMap HashMap<String, String> param
    );

    /**
     * 企业重置支付密码发送验证码
     *
     * @param token
     * @param mobile
     * @param business_license_no
     * @return
     */
    @FormUrlEncoded
    @POST("useraccountinfo/sendresetunitsms")
    Call<BaseResponse> postSendresetunitsms(
            @Field("token") String token,
            @Field("mobile") String mobile,
            @Field("business_license_no") String business_license_no
    );

    /**
     * 企业重置支付密码提交
     *
     * @param token
     * @param verify_code
     * @param pay_password
     * @return
     */
    @FormUrlEncoded
    @POST("useraccountinfo/confirmunitreset")
    Call<BaseResponse> postConfirmunitreset(
            @Field("token") String token,
            @Field("verify_code") String verify_code,
            @Field("pay_password") String pay_password
    );

    /**
     * 异常订单处理
     *
     * @param token
     * @param id
     * @param handle_content
     * @return
     */
    @FormUrlEncoded
    @POST("abnormal/handle")
    Call<BaseResponse> postAbnormalHandle(
            @Field("token") String token,
            @Field("id") String id,
            @Field(("handle_content")) String handle_content
    );

    /**
     * 领取优惠卷
     *
     * @param token
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("coupon/take")
    Call<BaseResponse> postCouponTake(
            @Field("token") String token,
            @Field("id") String id
    );

    /**
     * 注册用户绑定设备
     *
     * @param token
     * @param push_user_id 设备id
     * @param platform
     * @param role
     * @return
     */
    @FormUrlEncoded
    @POST("user/bind")
    Call<BaseResponse> postUserBind(
            @Field("token") String token,
            @Field("push_user_id") String push_user_id,
            @Field("platform") String platform,
            @Field("role") int role
    );

    /**
     * 注册用户解绑设备
     *
     * @param token
     * @param push_user_id 设备id
     * @param platform
     * @param role
     * @return
     */
    @FormUrlEncoded
    @POST("user/unbind")
    Call<BaseResponse> postUserUnbind(
            @Field("token") String token,
            @Field("push_user_id") String push_user_id,
            @Field("platform") String platform,
            @Field("role") int role
    );

    /**
     * 反馈
     *
     * @param token
     * @param platform
     * @param content
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST("feedback/list")
    Call<BaseResponse> postFeedbackList(
            @Field("token") String token,
            @Field("platform") String platform,
            @Field("content") String content,
            @Field("mobile") String mobile
    );

    /**
     * 获取首个司机
     *
     * @param token
     * @return
     */
    @GET("user/firstdriver")
    Call<BaseStringResponse> getUserFirstdriver(
            @Query("token") String token
    );

    /**
     * 平台指派
     *
     * @param token
     * @param size
     * @return
     */
    @FormUrlEncoded
    @POST("user/getapply")
    Call<BaseDictResponse<GetapplyBean>> getUserGetapply(
            @Field("token") String token,
            @Field("type") int size
    );

    /**
     * 评论列表
     *
     * @param token
     * @param platform
     * @param size
     * @param to_user_id
     * @param page
     * @return
     */
    @GET("user/commentlist")
    Call<BaseListResponse<EvaluateBean>> getUserCommentlist(
            @Query("token") String token,
            @Query("platform") String platform,
            @Query("page_size") String size,
            @Query("to_user_id") String to_user_id,
            @Query("page") int page,
            @Query("type") int type
    );

    /**
     * 删除评论
     *
     * @param token
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/deletecomment")
    Call<BaseResponse> postUserDeleteComment(
            @Field("token") String token,
            @Field("id") String id
    );


    /**
     * 异常订单处理详情
     *
     * @param token
     * @param id
     * @return
     */
    @GET("abnormal/detail")
    Call<BaseDictResponse<OrderDetailBean>> getAbnormalDetail(
            @Query("token") String token,
            @Query("id") String id
    );
}
