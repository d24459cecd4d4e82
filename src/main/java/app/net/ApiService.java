/*
 * Declares the app's HTTP endpoints as a Retrofit interface, which a Retrofit instance turns into
 * a proxy whose methods each build one request from their annotations and arguments. Relative
 * paths resolve against the base URL set where that proxy is created. Most methods return
 * Call<ResponseBody>, leaving JSON parsing to the caller. The methods returning
 * Observable<Response<T>> need an RxJava2 call adapter and a converter that can produce the named
 * bean type to be registered on that Retrofit instance. Many methods target the same path,
 * api/index, and differ only in the code value and the other query parameters they send. The
 * interface holds no state, so each request is independent of the others.
 */
package app.net;

import com.velrilia.app.entity.LocationBean;
import com.velrilia.app.entity.WxPayBean;
import com.velrilia.app.home.entity.DiscountEntity;
import com.velrilia.app.home.entity.MemberZoneListBean;
import com.velrilia.app.home.entity.MemberZongTabEntity;
import com.velrilia.app.member.entity.MemberPackCommendEntity;
import com.velrilia.app.member.entity.MemberPackImgEntity;
import com.velrilia.app.member.entity.MemberPackListEntity;
import com.velrilia.app.message.bean.LogisticsBean;
import com.velrilia.app.message.bean.SystemBean;
import com.velrilia.app.shop.entity.RuleBean;
import com.velrilia.app.toMoney.entity.BanlaceConfigBean;
import com.velrilia.app.toMoney.entity.CashBalanceOKBean;
import com.velrilia.app.toMoney.entity.CashWithdrawallistBean;
import com.velrilia.app.toMoney.entity.DetailBean;
import com.velrilia.app.toMoney.entity.IsBuyBean;
import com.velrilia.app.toMoney.entity.MoneyEntity;
import com.velrilia.app.toMoney.entity.MyBalanceListEntity;
import com.velrilia.app.toMoney.entity.RankingBean;
import com.velrilia.app.toMoney.entity.WithDrwawlBean;
import com.velrilia.app.toMoney.entity.getTiXianStatusBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {


    @POST("login/saveispwd")
    Call<ResponseBody> saveIsPwd(@Body RequestBody body);

    /**
     * 获取自提点
     */
    @GET("api/selfPickList")
    Call<ResponseBody> getPickAddresses(@Query("item_id") int item_id);

    /**
     * The code value is the only thing that separates this request from the other api/index
     * methods, so the caller must pass the code that matches the wanted action. A user_id of 0 is
     * still sent, because a primitive int can't be null.
     */
    @GET("api/index")
    Call<ResponseBody> getInvoices(@Query("code") String code, @Query("user_id") int user_id);

    @FormUrlEncoded
    @POST("exchange/shop_restart")
    Call<ResponseBody> restartShopExchange(@Field("shop_id") String shop_id);

    /**
     * This overload and the String overload below build the same shop/summary request. With the
     * String one, a null shop_id drops the parameter, while the int version always sends a number;
     * for example, 12 produces shop_id=12.
     */
    @GET("shop/summary")
    Call<ResponseBody> getShopSummary(@Query("shop_id") int shop_id);

    @GET("shop/summary")
    Call<ResponseBody> getShopSummaryByKey(@Query("shop_id") String shop_id);

    /**
     * This sends no parameters, so the result depends only on whatever identity the shared HTTP
     * client attaches.
     */
    @GET("exchange/my_barter")
    Call<ResponseBody> getMyData();

    //积分管理规则
    @GET("api")
    Observable<RuleBean> getRule(@Query("code") String code, @Query("type") String type);

    /**
     * 地址列表
     */
    @POST("api/addressList")
    Call<ResponseBody> getAddressList(@Body RequestBody body);

    /**
     * 【获取团购入口图片，返回地址】
     */
    @GET("group/begin_list")
    Call<ResponseBody> getBeginGroupList(@Query("lat") double lat, @Query("lng") double lng);

    /**
     * A null q drops the parameter from the URL, and Retrofit URL-encodes a non-null one; for
     * example, "tea cup" is sent as q=tea%20cup.
     */
    @GET("api/index")
    Call<ResponseBody> getAutocompleteKeywords(@Query("code") String code, @Query("uid") int uid, @Query("q") String q);

    /**
     * 绑定邀请码
     */
    @POST("user/bindInvite")
    Call<ResponseBody> bindInviteCode(@Body RequestBody body);

    /**
     * Every value here, including the feedback text and phone number, goes into the URL query of a
     * GET request, so long content directly lengthens the URL. Null strings are skipped, and the
     * two int values are always present.
     */
    @GET("api/index")
    Call<ResponseBody> postFeedback(@Query("code") String code,
                                      @Query("user_id") int user_id, @Query("feedback_pic") String feedback_pic,
                                      @Query("feedback_pic_num") int feedback_pic_num, @Query("content") String content,
                                      @Query("phone") String phone, @Query("order_id") String order_id);

    //结束组团
    @FormUrlEncoded
    @POST("group/end_group")
    Call<ResponseBody> endGroup(@Field("group_id") String group_id);

    /**
     * 首页Index
     */
    @GET("api/index")
    Call<ResponseBody> requestDataList(@Query("code") String code);

    /**
     * 发起维权的接口
     */
    @POST("api/reqSaleStatus")
    Call<ResponseBody> applyRefund(@Body RequestBody body);

    //易货订单 申请售后
    @POST("exchange/apply_refund")
    Call<ResponseBody> applyBarterRefund(@Body RequestBody body);

    /**
     * 下单前查询库存与限购
     */
    @POST("api/checkSaleStatus")
    Call<ResponseBody> checkSaleStatus(@Body RequestBody body);

    /**
     * The request shape matches getHotGoods; only the code argument decides which data comes back.
     */
    @GET("api/index")
    Call<ResponseBody> getProductReviews(@Query("code") String code, @Query("item_id") int item_id, @Query("user_id") int user_id);

    /**
     * 搜索
     */
    @GET("api/index")
    Call<ResponseBody> searchIndexKeyword(@Query("code") String code, @Query("user_id") int user_id, @Query("keyword") String keyword);

    /**
     * This hits the same path as getOrders but sends name instead of page. Which one is used
     * decides whether the server receives a search term or a page number.
     */
    @GET("exchange/my_order")
    Call<ResponseBody> getMyOrders(@Query("status") String status, @Query("name") String name);

    /**
     * The pid is passed as a String, so a null value omits the parameter instead of sending 0.
     */
    @GET("exchange/list_by_state")
    Call<ResponseBody> getGuojiCities(@Query("pid") String pid);


    /**
     * Invoice details are sent as query parameters on a GET to api/index. Null strings are left
     * out of the URL, while is_def, being an int, is always included.
     */
    @GET("api/index")
    Call<ResponseBody> addInvoice(@Query("code") String code, @Query("user_id") int user_id, @Query("invoices_type") String invoices_type,
                                       @Query("name") String name, @Query("telephone") String telephone, @Query("tax_number") String tax_number,
                                       @Query("business_address") String business_address, @Query("bank") String bank, @Query("bank_account") String bank_account,
                                       @Query("is_def") int is_def);

    /**
     * When the return type is Response<SystemBean>, the Observable emits a Response even for
     * non-2xx status codes, and body() is null in that case. Only transport or conversion failures
     * reach onError. The same applies to every Observable<Response<...>> method below.
     */
    @GET("wechatapi/mainMessage")
    Observable<retrofit2.Response<SystemBean>> getMainMessage();

    /**
     * This has the same signature as searchIndexKeyword apart from its name, so only the code
     * argument tells the two requests apart.
     */
    @GET("api/index")
    Call<ResponseBody> searchUserKeyword(@Query("code") String code, @Query("user_id") int user_id, @Query("keyword") String keyword);

    //用户信息
    @GET("user/getMyQrcode")
    Call<ResponseBody> getMyQrcode();


    /**
     * Entries in paramMap are appended after code and user_id. A map key of "code" therefore
     * yields two code parameters rather than replacing the first. A null map, or a null value
     * inside it, makes Retrofit throw IllegalArgumentException before anything is sent.
     */
    @GET("api/index")
    Call<ResponseBody> callUserMethod(@Query("code") String code, @Query("user_id") int user_id, @QueryMap Map<String, String> paramMap);


    /**
     * A null distid is simply omitted, while code is what selects the data set that
     * MemberPackListEntity is converted from.
     */
    @GET("api/index")
    Observable<retrofit2.Response<MemberPackListEntity>> getMemberPackList(@Query("code") String code, @Query("distid") String distid);

    /**
     * 积分店铺搜索
     */
    @GET("shop/search")
    Call<ResponseBody> searchGoods(@Query("shop_id") int shop_id, @Query("content") String content);

    /**
     * 报错日志
     */
    @GET("api/exception_report")
    Call<ResponseBody> uploadErrorLog(@Query("method") String method, @Query("params") String params);

    //微信登录
    @GET("api/wechatlogin")
    Call<ResponseBody> wechatLogin(@QueryMap Map<String, Object> paramMap);

    @GET
    Call<ResponseBody> getGiftPackComponent(@Url String url);

    /**
     * Each Object value is turned into a string by the converter; with the default handling that
     * is toString(), so Integer 3 becomes "3". Null values in the map throw
     * IllegalArgumentException.
     */
    @GET("exchange/goods_list_by_state")
    Call<ResponseBody> getGuojiGoods(@QueryMap Map<String, Object> params);

    /**
     * Both ids are longs, formatted in decimal, so values above the int range are sent intact.
     */
    @GET("api/wuLiuInfo")
    Call<ResponseBody> getDeliveryDetail(@Query("order_id") long order_id, @Query("delivery_id") long delivery_id);

    /**
     * pid=0 is fixed in the path literal, so this request always carries it and takes no
     * arguments.
     */
    @GET("exchange/state_category?pid=0")
    Call<ResponseBody> getGuojiAddresses();

    /**
     * Order deletion relies entirely on the caller-built body; Retrofit adds no fields of its own.
     */
    @POST("api/delOrder")
    Call<ResponseBody> deleteOrder(@Body RequestBody body);

    /**
     * This overload sends item_id in addition to what the two-argument getHotGoods sends; Java
     * picks the overload by argument count.
     */
    @GET("api/index")
    Call<ResponseBody> getHotGoods(@Query("code") String code, @Query("item_id") int item_id, @Query("user_id") int user_id);

    /**
     * The bean type MemberZongTabEntity must be producible by the registered converter, or the
     * call fails when the response is converted.
     */
    @GET("api/index")
    Observable<retrofit2.Response<MemberZongTabEntity>> getMemberZongTab(@Query("code") String code);

    //获取团详情
    @GET("group/detail")
    Call<ResponseBody> getGroupDetail(@Query("item_id") String item_id, @Query("group_id") String group_id);

    /**
     * The phone data travels in the caller's RequestBody, not in form fields.
     */
    @POST("login/savephone")
    Call<ResponseBody> savePhone(@Body RequestBody body);

    /**
     * Both amounts are Strings, so the caller controls their formatting, such as the number of
     * decimals. exchangeToTtj sends the same two fields to a different path.
     */
    @FormUrlEncoded
    @POST("exchange/exchPropor")
    Call<ResponseBody> submitYihuoExchange(@Field("ttj_amount") String ttj_amount, @Field("exchange_amount") String exchange_amount);


    /**
     * 物流消息
     */
    @GET("wechatapi/readLogistics")
    Call<ResponseBody> readLogistics(@Query("user_id") int user_id);

    /**
     * A null shop_id drops the parameter, so the request then goes out with no query at all.
     */
    @GET("exchange/category_list_home")
    Call<ResponseBody> getHomeCategoryList(@Query("shop_id") String shop_id);

    /**
     * Cancelling a regular order uses a JSON or other caller-built body, unlike cancelBarterOrder,
     * which posts a form field.
     */
    @POST("api/cancelOrder")
    Call<ResponseBody> cancelOrder(@Body RequestBody body);

    /**
     * Both parameters are optional strings, and each null one is removed from the URL
     * independently.
     */
    @GET("exchange/search")
    Call<ResponseBody> searchExchange(@Query("shop_id") String shop_id, @Query("name") String name);

    /**
     * activity_id is always sent, including 0 for an unset int.
     */
    @GET("api/index")
    Call<ResponseBody> getBigGroupItems(@Query("code") String code, @Query("activity_id") int activity_id);

    //本地生活取消未支付订单
    @FormUrlEncoded
    @POST("exchange/cancel_order")
    Call<ResponseBody> cancelBarterOrder(@Field("order_id") long order_id);

    /**
     * This is a GET, so money appears in the URL; for example, "9.90" yields money=9.90.
     */
    @GET("group/payment_ali")
    Call<ResponseBody> groupPaymentAli(@Query("money") String money);

    /**
     * The fixed source=1 from the path comes first and money is appended after it, so "9.90" gives
     * group/payment?source=1&money=9.90.
     */
    @GET("group/payment?source=1")
    Call<ResponseBody> groupPayment(@Query("money") String money);


    /**
     * This and the next method have identical parameters, so only the code value separates reading
     * browsing records from deleting search history.
     */
    @GET("api/index")
    Call<ResponseBody> getBrowsingRecord(@Query("code") String code, @Query("user_id") int user_id);

    /**
     * Despite the deletion it requests, this is sent as a GET, with all data in the query.
     */
    @GET("api/index")
    Call<ResponseBody> deleteSearchHistory(@Query("code") String code, @Query("user_id") int user_id);

    //本地生活轮播图
    @GET("exchange/rota")
    Call<ResponseBody> getYhMarqueeList();

    /**
     * Every entry in the map becomes one form field. A null value in the map throws
     * IllegalArgumentException when the request is built.
     */
    @FormUrlEncoded
    @POST("api/wechatbind")
    Call<ResponseBody> bindWx(@FieldMap Map<String, Object> map);

    /**
     * The collect or uncollect choice must be encoded by the caller inside the body.
     */
    @POST("api/collectGoods")
    Call<ResponseBody> setCollectStatus(@Body RequestBody body);

    //本地生活删除订单
    @FormUrlEncoded
    @POST("exchange/delete_order")
    Call<ResponseBody> deleteBarterOrder(@Field("order_id") long order_id);

    /**
     * This takes no parameters; any paging or filtering comes from server defaults.
     */
    @GET("group/list")
    Call<ResponseBody> getGroupList();

    //本地生活	分类组团
    @GET("exchange/local_category")
    Call<ResponseBody> getClassList();

    /**
     * 提交订单接口
     */
    @POST("api/createorder")
    Call<ResponseBody> submitOrder(@Body RequestBody body);

    //本地生活	轮播图
    @GET("exchange/banner")
    Call<ResponseBody> getYhBannerList(@Query("zone_id") String zone_id);


    /**
     * The field is form-encoded, so a shop_id containing spaces or symbols is percent-encoded by
     * Retrofit.
     */
    @FormUrlEncoded
    @POST("exchange/shop_fav")
    Call<ResponseBody> favoriteShop(@Field("shop_id") String shop_id);

    /**
     * is_selfpick is an int and is always sent, for example is_selfpick=0.
     */
    @GET("shop/express_time")
    Call<ResponseBody> getExpressTimes(@Query("is_selfpick") int is_selfpick);

    /**
     * This GET carries no parameters.
     */
    @GET("order/giftOrderTost")
    Call<ResponseBody> getGiftOrder();

    /**
     * This takes no arguments, unlike getHomeComponents, which sends a location.
     */
    @GET("home/recommend_list")
    Call<ResponseBody> getHomeList();

    //本地生活	个人信息
    @POST("exchange/getMyQrcode")
    Call<ResponseBody> getQrCode();

    /**
     * The leading slash makes the path resolve from the host root. Any path segment in the base
     * URL is discarded for this request only.
     */
    @GET("/api/wechatarticle")
    Call<ResponseBody> getWechatArticles();

    /**
     * The password is sent in the form body, not the URL, because this is a form POST.
     */
    @FormUrlEncoded
    @POST("user/checkPayPassword")
    Call<ResponseBody> verifyPayPassword(@Field("pay_password") String pay_password);

    //本地生活	保存本地商品
    @FormUrlEncoded
    @POST("exchange/local_goods_add")
    Call<ResponseBody> addLocalGoods(@FieldMap Map<String, Object> map);

    /**
     * item_id is always included; code picks the comment view.
     */
    @GET("api/index")
    Call<ResponseBody> getBriefComments(@Query("code") String code, @Query("item_id") int item_id);

    /**
     * This has the same shape as getBrowsingRecord and getSearchWords; the code argument alone
     * determines the result.
     */
    @GET("api/index")
    Call<ResponseBody> getSearchHistory(@Query("code") String code, @Query("user_id") int user_id);

    //获取本地团列表
    @GET("group/group_list")
    Call<ResponseBody> getGroupGoodsList(@Query("item_id") String item_id);

    /**
     * This matches addInvoice plus invoices_id, so a 0 id is still sent and is not omitted.
     */
    @GET("api/index")
    Call<ResponseBody> editInvoice(@Query("code") String code, @Query("user_id") int user_id,
                                       @Query("invoices_id") int invoices_id, @Query("invoices_type") String invoices_type,
                                       @Query("name") String name, @Query("telephone") String telephone, @Query("tax_number") String tax_number,
                                       @Query("business_address") String business_address, @Query("bank") String bank, @Query("bank_account") String bank_account,
                                       @Query("is_def") int is_def);

    //本地生活	我的订单
    @GET("exchange/my_order")
    Call<ResponseBody> getOrders(@Query("status") String status, @Query("page") int page);

    /**
     * This POST has no body parameter, so Retrofit sends an empty request body.
     */
    @POST("user/visitorId")
    Call<ResponseBody> registerVisitor();

    //本地生活	兑换优惠券
    @FormUrlEncoded
    @POST("home/conversion")
    Call<ResponseBody> convertHomeAmount(@Field("ttj") int ttj, @Field("ccq") int ccq, @Field("num") String num);

    //本地生活	用户店铺详情
    @GET("exchange/shop_info")
    Call<ResponseBody> getShopInfo(@Query("shop_id") String shop_id);

    //本地生活	分类全部
    @GET("exchange/local_category")
    Call<ResponseBody> getLocalCategoryAll();

    /**
     * If either password is null, its field is left out of the form body instead of being sent
     * empty.
     */
    @FormUrlEncoded
    @POST("user/setPayPassword")
    Call<ResponseBody> setPayPassword(@Field("pay_password") String pay_password,
                                      @Field("confirm_password") String confirm_password);

    /**
     * This is the same pid-based lookup style as getGuojiCities, but on a different path.
     */
    @GET("exchange/list_by_province")
    Call<ResponseBody> getLocalCities(@Query("pid") String pid);

    /**
     * Order fields come entirely from the map, and each value is converted to a string before form
     * encoding.
     */
    @FormUrlEncoded
    @POST("shop_order/create")
    Call<ResponseBody> createShopOrder(@FieldMap Map<String, Object> map);

    /**
     * All three fields are ints and are always present; for example, a quantity of 0 is sent as
     * goods_num=0.
     */
    @FormUrlEncoded
    @POST("shop_cart/update")
    Call<ResponseBody> updateCartNum(@Field("goods_num") int goods_num, @Field("sku_id") int sku_id, @Field("shop_id") int shop_id);

    //个人积分详情配置
    @GET("wechatapi/sendMoneyConfig")
    Observable<retrofit2.Response<MoneyEntity>> getMoneyInfo(@Query("user_id") int user_id);

    /**
     * This shares exchange/my_goods with searchMyGoods, but sends page where that method sends
     * name.
     */
    @GET("exchange/my_goods")
    Call<ResponseBody> getMyGoods(@Query("status") String status, @Query("page") int page);

    /**
     * 运费
     */
    @POST("api/getyunfei")
    Call<ResponseBody> getFreight(@Body RequestBody body);

    /**
     * This request has no arguments.
     */
    @GET("exchange/zone")
    Call<ResponseBody> getYhHomeTabs();

    /**
     * A null value drops the only parameter, leaving a bare exchange/fav_list request.
     */
    @GET("exchange/fav_list")
    Call<ResponseBody> getFavorites(@Query("value") String value);

    /**
     * Form fields come from the map, with null values rejected by Retrofit.
     */
    @FormUrlEncoded
    @POST("exchange/create")
    Call<ResponseBody> createExchange(@FieldMap Map<String, Object> map);

    /**
     * Both ints are always sent, so page=0 and is_buy=0 reach the server as literal zeros.
     */
    @GET("user/subUserList")
    Observable<retrofit2.Response<IsBuyBean>> getVipList(@Query("is_buy") int is_buy, @Query("page") int page);

    /**
     * The bless_word text is form-encoded, so non-ASCII characters are percent-encoded as UTF-8.
     */
    @FormUrlEncoded
    @POST("order/updateBlessWord")
    Call<ResponseBody> saveGiftBlessWord(@Field("order_id") String order_id,
                                       @Field("bless_word") String bless_word);

    /**
     * This GET takes no parameters.
     */
    @GET("user/getExchange")
    Call<ResponseBody> getTtjExchangeInfo();

    /**
     * Confirming receipt sends whatever body the caller prepared.
     */
    @POST("api/receiveOrder")
    Call<ResponseBody> takeGoods(@Body RequestBody body);

    /**
     * The two ints go in the form body of a POST, not the URL, even though the result is emitted
     * through an Observable.
     */
    @FormUrlEncoded
    @POST("wechatapi/getLogisticsList")
    Observable<retrofit2.Response<LogisticsBean>> getLogisticsList(@Field("user_id") int user_id, @Field("page") int page);

    //本地生活	轮播图
    @GET("home/conver")
    Call<ResponseBody> getHomeConver();

    /**
     * 领取优惠券
     */
    @POST("api/getyouhuiquan")
    Observable<retrofit2.Response<ResponseBody>> claimCoupon(@Body RequestBody body);

    /**
     * The invite code lookup relies on the caller's body, unlike getForemanByCode only in its
     * path.
     */
    @POST("user/getInfoOfCode")
    Call<ResponseBody> getInviteUser(@Body RequestBody body);

    /**
     * 积分转余额配置
     */
    @FormUrlEncoded
    @POST("wechatapi/balanceConfig")
    Observable<retrofit2.Response<BanlaceConfigBean>> getBalanceConfig(@Field("money") String money);

    /**
     * The field names are sent exactly as written, including the capitalised No.
     */
    @FormUrlEncoded
    @POST("user/realNameAuth")
    Call<ResponseBody> realNameAuth(@Field("realName") String realName, @Field("No") String No);

    /**
     * Both values are form fields, and a null one is omitted.
     */
    @FormUrlEncoded
    @POST("user/checkSmsAuth")
    Call<ResponseBody> checkSmsAuth(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * This takes no parameters.
     */
    @GET("exchange/industry")
    Call<ResponseBody> getIndustryList();

    /**
     * 申请积分提现
     */
    @GET("wechatapi/sendMoneyApply")
    Observable<retrofit2.Response<getTiXianStatusBean>> getTixianStatus(@Query("user_id") int user_id, @Query("money") String ttj);

    /**
     * This shares its path with listByCategoryId, but adds zone_id and explicit paging. page_no
     * and page_size are ints and are always sent; for example, 1 and 20 give
     * page_no=1&page_size=20.
     */
    @GET("exchange/list_by_category_id_limit") //本地生活	分类列表
    Call<ResponseBody> listByCategoryPaged(@Query("shop_id") String shop_id, @Query("category_id") int category_id,
                                           @Query("zone_id") String zone_id, @Query("page_no") int pageNo, @Query("page_size") int pageSize);

    //本地生活	团购规则
    @GET("group/spell_rule")
    Call<ResponseBody> getSpellRule();

    /**
     * Address deletion depends only on the caller-built body.
     */
    @POST("api/deladdress")
    Call<ResponseBody> deleteAddress(@Body RequestBody body);


    /**
     * shop_id is always sent. Each category value is dropped if null, so passing null for
     * category2_id narrows the request to one category level.
     */
    @GET("shop/info")
    Call<ResponseBody> getGoodsList(@Query("shop_id") int shop_id, @Query("category_id") String category_id, @Query("category2_id") String category2_id);

    /**
     * The map becomes form fields, and the reply is converted to WxPayBean only when the status is
     * successful; otherwise body() is null.
     */
    @FormUrlEncoded
    @POST("api/wechatpay")
    Observable<retrofit2.Response<WxPayBean>> getWxPayInfo(@FieldMap Map<String, Object> map);

    //本地生活	是否设置支付密码
    @GET("user/issetPayPassword")
    Call<ResponseBody> checkPayPasswordSet();

    /**
     * card_id and line are both ints and are always included.
     */
    @GET("api/index") //获取卡券详情
    Call<ResponseBody> getCouponProducts(@Query("code") String code, @Query("card_id") int card_id, @Query("line") int line);

    /**
     * 申请提现
     */
    @FormUrlEncoded
    @POST("wechatapi/Withdrawal")
    Observable<retrofit2.Response<WithDrwawlBean>> getWithdrawInfo(@Field("money") String money);

    /**
     * This sends status and page as query ints and converts the reply into DetailBean.
     */
    @GET("user/profitList2")
    Observable<retrofit2.Response<DetailBean>> getDetailList(@Query("status") int status, @Query("page") int page);

    /**
     * A null transaction_id leaves the request without its only parameter.
     */
    @GET("money/transactionDetail")
    Call<ResponseBody> getTransactionDetail(@Query("transaction_id") String transaction_id);

    /**
     * This builds the same request as getShopInfo; the two differ only in name.
     */
    @GET("exchange/shop_info")
    Call<ResponseBody> getShopPayInfo(@Query("shop_id") String shop_id);

    /**
     * Goods data is sent as form fields built from the map.
     */
    @FormUrlEncoded
    @POST("exchange/goods_add")
    Call<ResponseBody> publishGoods(@FieldMap Map<String, Object> map);

    /**
     * Unlike getGuojiAddresses, no pid is fixed here, so no query is sent at all.
     */
    @GET("exchange/state_category")
    Call<ResponseBody> getStateCategory();

    /**
     * This posts to login/logout with an empty body, since it has no parameters.
     */
    @POST("login/logout")
    Call<ResponseBody> getUserStats();

    /**
     * Status changes come solely from the map entries.
     */
    @FormUrlEncoded
    @POST("exchange/goods_edit")
    Call<ResponseBody> updateGoodsStatus(@FieldMap Map<String, Object> map);

    /**
     * This POST carries all its data in the query string; with no body parameter, Retrofit sends
     * an empty body.
     */
    @POST("api/index")
    Call<ResponseBody> deleteBrowsingRecord(@Query("code") String code, @Query("user_id") int user_id, @Query("item_id") int item_id);

    /**
     * The deletion is requested via GET, with invoices_id always present as an int.
     */
    @GET("api/index")
    Call<ResponseBody> deleteInvoice(@Query("code") String code, @Query("user_id") int user_id, @Query("invoices_id") int invoices_id);

    /**
     * shop_id is a form field; a null value leaves the form body empty.
     */
    @FormUrlEncoded
    @POST("shop_cart/clear")
    Call<ResponseBody> shopCartClear(@Field("shop_id") String shop_id);

    /**
     * Both fields are optional strings, and each null one is omitted separately.
     */
    @FormUrlEncoded
    @POST("exchange/cancel_fav")
    Call<ResponseBody> cancelFavorite(@Field("value") String value, @Field("fav_id") String fav_id);

    /**
     * The caller's body is sent unchanged to the foreman lookup.
     */
    @POST("user/getForemanOfCode")
    Call<ResponseBody> getForemanByCode(@Body RequestBody body);

    /**
     * Null ids are dropped individually from the query.
     */
    @GET("exchange/detail")
    Call<ResponseBody> getExchangeDetail(@Query("item_id") String item_id, @Query("zone_id") String zone_id);

    /**
     * Each map entry becomes a form field; a null value throws.
     */
    @FormUrlEncoded
    @POST("login/bindphone")
    Call<ResponseBody> bindPhone(@FieldMap Map<String, Object> map);

    /**
     * order_id is a long, so large ids are not truncated.
     */
    @GET("api/orderdetail2")
    Call<ResponseBody> getOrderDetail(@Query("order_id") long order_id);

    /**
     * This uses the same map-to-form approach as publishGoods, but on the update path.
     */
    @FormUrlEncoded
    @POST("exchange/goods_update")
    Call<ResponseBody> updateGoods(@FieldMap Map<String, Object> map);

    /**
     * 获取礼包图片
     */
    @GET("api/index")
    Observable<retrofit2.Response<MemberPackImgEntity>> getPackImages(@Query("code") String code);

    /**
     * 限时折扣
     */
    @GET("api/index")
    Observable<retrofit2.Response<DiscountEntity>> getDiscountList(@Query("code") String code, @Query("category_id") String category_id);

    /**
     * Review text and picture data go into the URL query of a GET; rate_pic_num is always sent,
     * even when 0.
     */
    @GET("api/index")
    Call<ResponseBody> setOrderReview(@Query("code") String code,
                                  @Query("user_id") int user_id, @Query("order_id") long order_id, @Query("rate_pic") String rate_pic,
                                  @Query("rate_pic_num") int rate_pic_num, @Query("content") String content);

    /**
     * 刷新本地团发现占座情况
     */
    @FormUrlEncoded
    @POST("exchange/refresh")
    Call<ResponseBody> refreshGoods(@Field("item_id") String item_id);

    /**
     * 选择自送提货点
     */
    @GET("shop_order/can_delivery")
    Call<ResponseBody> checkDelivery(@Query("address_id") int address_id, @Query("shop_id") int shop_id);

    /**
     * This is the shorter overload of getHotGoods, without item_id.
     */
    @GET("api/index")
    Call<ResponseBody> getHotGoods(@Query("code") String code, @Query("user_id") int user_id);

    @Multipart
    @POST("api/upload")
    Call<ResponseBody> uploadImages(@Part List<MultipartBody.Part> partList);

    //本地生活	是否设置支付密码
    @GET("user/exchange/issetPayPassword")
    Call<ResponseBody> getPayPasswordStatus();

    /**
     * 获取项目详情
     */
    @GET("api/index")
    Call<ResponseBody> getCouponsByItem(@Query("code") String code, @Query("item_id") int item_id);

    /**
     * rate_id is a long and user_id an int, so both are always sent.
     */
    @GET("api/index")
    Call<ResponseBody> getProductPartReviews(@Query("code") String code,
                                   @Query("rate_id") long rate_id, @Query("user_id") int user_id);

    /**
     * A long id formatted in decimal is the only parameter.
     */
    @GET("exchange/order_detail")
    Call<ResponseBody> getExchangeOrderDetail(@Query("order_id") long order_id);

    /**
     * Token validity is judged from whatever credentials the shared client adds, since no
     * parameters are sent.
     */
    @GET("user/checkToken")
    Call<ResponseBody> checkToken();

    /**
     * type is an int and is always present.
     */
    @GET("api/index")
    Call<ResponseBody> getContentConfig(@Query("code") String code, @Query("type") int type);

    /**
     * 积分店铺列表
     */
    @GET("shop/list")
    Call<ResponseBody> getShopList(@Query("lat") double lat, @Query("lng") double lng);

    /**
     * 获取订单列表
     */
    @GET("api/orderlist2")
    Call<ResponseBody> getOrderList(@Query("uid") int user_id, @Query("status") String status,
                                    @Query("keyword") String keyword, @Query("page") int page);

    /**
     * Paging is an int sent on every call.
     */
    @GET("money/ttj_list")
    Call<ResponseBody> getTtjList(@Query("page") int page);

    //收藏列表
    @GET("api/collectList")
    Call<ResponseBody> getFavoriteList(@Query("uid") int user_id);

    /**
     * This is identical in shape to getSearchHistory; only the code value differs.
     */
    @GET("api/index")
    Call<ResponseBody> getSearchWords(@Query("code") String code, @Query("user_id") int user_id);

    /**
     * 获取面对面区域列表
     */
    @GET("api/index")
    Observable<retrofit2.Response<MemberZoneListBean>> getZoneListByLocation(@Query("code") String code, @Query("category_id") int category_id, @Query("lat") double lat, @Query("lng") double lng, @Query("line") int line);

    /**
     * This is like getZoneListByLocation without lat and lng, so no location is sent.
     */
    @GET("api/index")
    Observable<retrofit2.Response<MemberZoneListBean>> getVipZoneItems(@Query("code") String code, @Query("category_id") int category_id, @Query("line") int line);


    /**
     * 购物赠送积分
     */
    @GET("shop/order_ccq")
    Call<ResponseBody> getCcqDiscount(@Query("shop_id") String shop_id, @Query("price") String price);

    //本地生活	商品收藏
    @FormUrlEncoded
    @POST("exchange/item_fav")
    Call<ResponseBody> favoriteItem(@Field("item_id") String item_id);

    /**
     * The body is sent as given to identify/signPwd.
     */
    @POST("identify/signPwd")
    Call<ResponseBody> signPassword(@Body RequestBody body);

    /**
     * Map values are converted to strings; a null value throws before the request is sent.
     */
    @GET("exchange/goods_list_by_city")
    Call<ResponseBody> getLocalGoods(@QueryMap Map<String, Object> map);

    /**
     * A null item_id removes the only parameter.
     */
    @GET("exchange/local_goods_info")
    Call<ResponseBody> getLocalGoodsInfo(@Query("item_id") String item_id);

    /**
     * The int user_id is always sent, and the reply converts to CashWithdrawallistBean.
     */
    @GET("wechatapi/cashWithdrawallist")
    Observable<retrofit2.Response<CashWithdrawallistBean>> getCashWithdrawalList(@Query("user_id") int user_id);

    //本地生活	支付宝授权
    @FormUrlEncoded
    @POST("user/aliAuth")
    Call<ResponseBody> bindAlipay(@Field("code") String code);

    /**
     * Phone reset data is carried only in the caller's body.
     */
    @POST("login/resetPhone")
    Call<ResponseBody> resetPhone(@Body RequestBody body);

    /**
     * This takes no parameters.
     */
    @GET("api/resource/gpAreaImg")
    Call<ResponseBody> getGroupAreaImage();

    //获取评论信息
    @GET("api/index")
    Call<ResponseBody> setTradePraise(@Query("code") String code,
                                   @Query("user_id") int user_id, @Query("rate_id") long rate_id);

    /**
     * A long order_id is the only query value.
     */
    @GET("shop_order/detail")
    Call<ResponseBody> getShopOrderDetail(@Query("order_id") long order_id);

    /**
     * This is built the same way as uploadImages: one multipart part per list element, targeting
     * api/uploadQiniu.
     */
    @Multipart
    @POST("api/uploadQiniu")
    Call<ResponseBody> uploadFile(@Part List<MultipartBody.Part> partList);

    //本地生活	设置支付密码
    @FormUrlEncoded
    @POST("user/exchange/setPayPassword")
    Call<ResponseBody> setExchangePayPassword(@FieldMap Map<String, Object> map);

    //更新祝福语状态
    @FormUrlEncoded
    @POST("order/updateBlessStatus")
    Call<ResponseBody> reportGiftShare(@Field("order_id") String order_id);

    /**
     * 面对面列表
     */
    @GET("api/index")
    Call<ResponseBody> searchGoods(@Query("code") String code, @Query("type") int type, @Query("keyword") String keyword, @Query("line") int line, @Query("page") int page);

    /**
     * The caller's body identifies the order to urge.
     */
    @POST("api/urgeDeliver")
    Call<ResponseBody> askDelivery(@Body RequestBody body);

    /**
     * 获取自营店列表
     */
    @GET("exchange/list_by_category_id_limit")
    Call<ResponseBody> listByCategoryId(@Query("category_id") long category_id,
                                        @Query("shop_id") String shop_id);

    /**
     * 收益记录
     */
    @GET("wechatapi/balanceList")
    Observable<retrofit2.Response<MyBalanceListEntity>> getBalanceList(@Query("page") int page);

    //本地生活	商品信息
    @GET("exchange/goods_info")
    Call<ResponseBody> getGoodsInfo(@Query("item_id") String item_id);

    /**
     * This GET takes no parameters.
     */
    @GET("exchange/shop_audit")
    Call<ResponseBody> getShopAudit();

    /**
     * Each map entry becomes a form field, unlike postFeedback, which puts its values in the URL.
     */
    @FormUrlEncoded
    @POST("api/feedback")
    Call<ResponseBody> submitFeedbackForm(@FieldMap Map<String, Object> map);

    /**
     * 获取面对面区域列表
     */
    @GET("api/index")
    Observable<retrofit2.Response<MemberZoneListBean>> getMemberZoneList(@Query("code") String code, @Query("line") int line);

    /**
     * This produces the same request as getIndexCodeOnly and requestDataList; only the code
     * argument matters.
     */
    @GET("api/index")
    Call<ResponseBody> getIndexByCodeOnly(@Query("code") String code);

    /**
     * id is an int and is always sent.
     */
    @GET("api/wechatarticlelist")
    Call<ResponseBody> getRightsList(@Query("id") int id);

    //本地生活支付宝支付
    @FormUrlEncoded
    @POST("exchange/payment_ali")
    Call<ResponseBody> alipayOrder(@FieldMap Map<String, Object> map);

    /**
     * This has the same shape as getRecommendedCoupons; code alone separates the two.
     */
    @GET("api/index")
    Call<ResponseBody> getCouponList(@Query("code") String code, @Query("user_id") int user_id);

    /**
     * page is always included.
     */
    @GET("exchange/list")
    Call<ResponseBody> getYhGoodsList(@Query("page") int page);

    /**
     * This takes no arguments.
     */
    @GET("home/summary")
    Call<ResponseBody> getHomeCategories();

    //本地生活	推荐专区
    @GET("exchange/recommend_list")
    Call<ResponseBody> getExchangeRecommend();

    /**
     * Address fields come entirely from the caller's body.
     */
    @POST("api/saveaddress")
    Call<ResponseBody> saveAddress(@Body RequestBody body);

    /**
     * The long order_id is the only parameter.
     */
    @GET("api/wuliulist")
    Call<ResponseBody> getWuliuList(@Query("order_id") long order_id);

    //积分管理	所在区域
    @GET("exchange/espier_address?pid=0")
    Call<ResponseBody> getLocalAddresses();

    //本地生活支付宝当面付
    @FormUrlEncoded
    @POST("exchange/code_payment")
    Call<ResponseBody> payToShop(@FieldMap Map<String, Object> map);

    /**
     * 获取结团分享图
     */
    @GET("api/resource/gpShareOrJoinImg")
    Call<ResponseBody> getGroupShareImage();

    /**
     * The Observable emits the Response whether or not the status is 2xx, with body() null on
     * error codes.
     */
    @POST("api/getShopInfo")
    Observable<retrofit2.Response<LocationBean>> fetchShopInfo(@Body RequestBody body);

    /**
     * 绑定手机号
     */
    @POST("api/identify")
    Call<ResponseBody> identify(@Body RequestBody body);

    /**
     * The body is sent unchanged to identify/findPwd.
     */
    @POST("identify/findPwd")
    Call<ResponseBody> findPassword(@Body RequestBody body);

    /**
     * This matches getCouponList in shape; pass the matching code.
     */
    @GET("api/index")
    Call<ResponseBody> getRecommendedCoupons(@Query("code") String code, @Query("user_id") int user_id);

    //本地生活	购物车列表
    @GET("shop_cart/list")
    Call<ResponseBody> getShopCartList(@Query("shop_id") String shop_id);

    /**
     * Shop edits are taken from the map, with no fixed fields added.
     */
    @FormUrlEncoded
    @POST("exchange/shop_edit")
    Call<ResponseBody> editShop(@FieldMap Map<String, Object> map);

    /**
     * 获取首次购买礼包的商品
     */
    @GET("api/firstGiftOrder")
    Call<ResponseBody> getGiftInfo();

    /**
     * The withdrawal amount travels in the URL of a GET request.
     */
    @GET("user/aliSendMoneyApply")
    Call<ResponseBody> aliWithdraw(@Query("money") String money);

    /**
     * Shop creation sends only the map's entries as form fields.
     */
    @FormUrlEncoded
    @POST("exchange/shop_add")
    Call<ResponseBody> addShop(@FieldMap Map<String, Object> map);

    /**
     * The caller's body is posted as is.
     */
    @POST("login/savenopwd")
    Call<ResponseBody> saveNoPassword(@Body RequestBody body);

    /**
     * Both amounts are Strings placed in the form body; for example, "10.00" and "0.50" are sent
     * exactly as given.
     */
    @FormUrlEncoded
    @POST("wechatapi/brokerageToBalance")
    Observable<retrofit2.Response<CashBalanceOKBean>> exchangeBalance(
            @Field("money") String money, @Field("res_money") String res_money);

    /**
     * activity_id is an int and is always present.
     */
    @GET("api/index")
    Call<ResponseBody> getActivityStatus(@Query("code") String code, @Query("activity_id") int activity_id);

    /**
     * This shares its path with getMyGoods, but sends name instead of page.
     */
    @GET("exchange/my_goods")
    Call<ResponseBody> searchMyGoods(@Query("status") String status, @Query("name") String name);

    //本地生活	团购规则
    @GET("group/spell_rule_new")
    Call<ResponseBody> getSpellRuleNew();

    /**
     * Lifecycle data is whatever body the caller supplies.
     */
    @POST("api/appLifeCycleInfo")
    Call<ResponseBody> reportType(@Body RequestBody body);

    /**
     * This takes no parameters.
     */
    @GET("wechatapi/share_page_banner")
    Call<ResponseBody> getQrCodeBackgrounds();

    /**
     * The result depends only on client-attached identity, since no parameters are sent.
     */
    @GET("exchange/exch")
    Call<ResponseBody> checkBarterPermission();

    /**
     * 获取首次购买套餐推荐界面
     */
    @GET("api/index")
    Observable<retrofit2.Response<MemberPackCommendEntity>> getPackCommend(@Query("code") String code);

    /**
     * A null pid drops the only query value.
     */
    @GET("exchange/list_state")
    Call<ResponseBody> listState(@Query("pid") String pid);

    /**
     * This has the same parameters as setTradePraise; the code argument decides which action is
     * requested.
     */
    @GET("api/index")
    Call<ResponseBody> cancelTradePraise(@Query("code") String code, @Query("user_id") int user_id, @Query("rate_id") long rate_id);

    /**
     * This takes no parameters, unlike getHomeCategoryList, which sends shop_id.
     */
    @GET("exchange/category_list")
    Call<ResponseBody> getCategories();

    //本地生活	获取团详情
    @GET("group/group_detail")
    Call<ResponseBody> getGroupDetailById(@Query("group_id") String group_id);


    //积分管理	获取推荐店铺
    @GET("home/recommend_header")
    Call<ResponseBody> getHomeComponents(@Query("lat") double lat, @Query("lng") double lng);


    /**
     * The reply is converted to RankingBean only on a successful status.
     */
    @GET("user/brokerageInfo")
    Observable<retrofit2.Response<RankingBean>> getRankingInfo();

    /**
     * 积分余额转赠明细
     */
    @GET("money/con_list")
    Call<ResponseBody> getConList(@Query("page") int page);

    /**
     * 我的股权明细
     */
    @GET("money/gq_list")
    Call<ResponseBody> getGqList(@Query("page") int page);


    /**
     * This takes the same two fields as submitYihuoExchange, but posts to exchange/ttjPropor.
     */
    @FormUrlEncoded
    @POST("exchange/ttjPropor")
    Call<ResponseBody> exchangeToTtj(@Field("ttj_amount") String ttj_amount, @Field("exchange_amount") String exchange_amount);

    /**
     * Map entries become form fields, and null values are rejected.
     */
    @FormUrlEncoded
    @POST("api/alipay")
    Call<ResponseBody> getAliPayInfo(@FieldMap Map<String, Object> map);

    /**
     * rate_id is a long and content a String that is percent-encoded into the URL.
     */
    @GET("api/index")
    Call<ResponseBody> setOrderSubReview(@Query("code") String code, @Query("user_id") int user_id,
                                         @Query("rate_id") long rate_id, @Query("content") String content);

    /**
     * This builds the same request as getIndexByCodeOnly.
     */
    @GET("api/index")
    Call<ResponseBody> getIndexCodeOnly(@Query("code") String code);

    /**
     * 点评详细
     */
    @GET("api/index")
    Call<ResponseBody> getSubReview(@Query("code") String code, @Query("rate_id") long rate_id);

    /**
     * Map entries become form fields, and a successful reply converts to WxPayBean, the same bean
     * as getWxPayInfo.
     */
    @FormUrlEncoded
    @POST("exchange/wechatpay_cash")
    Observable<retrofit2.Response<WxPayBean>> wechatPayOrder(@FieldMap Map<String, Object> map);

    //本地生活	获取团口令时间
    @GET("group/get_timestamp")
    Call<ResponseBody> getGroupTimestamp(@Query("group_id") String group_id);

    //本地生活	个人信息
    @GET("user/getMyInfo")
    Call<ResponseBody> getUserDetail();

    //本地生活	面对面详情 头部
    @GET("exchange/header")
    Call<ResponseBody> getExchangeHeader(@Query("zone_id") String zone_id);

    //本地生活	编辑本地商品
    @FormUrlEncoded
    @POST("exchange/local_goods_edit")
    Call<ResponseBody> editLocalGoods(@FieldMap Map<String, Object> map);

    //本地生活	区域列表
    @GET("exchange/zone_list")
    Call<ResponseBody> getZoneList(@Query("zone_id") String zone_id, @Query("page_no") int pageNo);

    /**
     * 积分兑换明细
     */
    @GET("money/ex_list")
    Call<ResponseBody> getYhDetailList(@Query("page") int page);

    // 获取商品详情
    @GET("api/goodsdetail3")
    Call<ResponseBody> getGoodsDetail(@Query("uid") int uid, @Query("item_id") int itemId, @Query("group_id") String groupId, @Query("from_type") String type);
}
