/*
 * Retrofit description of the app's server calls. Each method posts form-encoded fields to a
 * relative path and returns a Call whose body the configured converter turns into the named
 * response class. Nothing is sent until the Call is executed or enqueued. addUser and register go
 * to PHP scripts under taxi/, and the rest go under client/.
 */
package uz.mysoft.idealtaxi.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MyApiService {
    @FormUrlEncoded
    @POST("taxi/insertUser.php")
    Call<AddUser> addUser(@Field("phone") String phone,
                          @Field("code") String code,
                          @Field("token") String token,
                          @Field("version") int version);

    /**
     * The created order's id comes back in AddOrder.last_id.
     */
    @FormUrlEncoded
    @POST("client/insertOrder")
    Call<AddOrder> addOrder(@Field("address") String address,
                            @Field("description") String description,
                            @Field("phone") String phone,
                            @Field("order_type") int orderType,
                            @Field("user_id") int userId,
                            @Field("latitude") double latitude,
                            @Field("longitude") double longitude,
                            @Field("conditioner") double conditioner);

    @FormUrlEncoded
    @POST("client/order_status")
    Call<OrderStatus> orderStatus(@Field("orderId") int orderId);

    /**
     * Takes several orders as one string field and answers with the same OrderStatus shape as
     * orderStatus.
     */
    @FormUrlEncoded
    @POST("client/order_status_new")
    Call<OrderStatus> orderStatusNew(@Field("orderIds") String orderIds);

    @FormUrlEncoded
    @POST("client/cancelOrder")
    Call<CancelOrder> cancelOrder(@Field("orderId") int orderId);

    /**
     * Reuses CancelOrder as its response type.
     */
    @FormUrlEncoded
    @POST("client/updateToken")
    Call<CancelOrder> updateToken(@Field("userId") int userId, @Field("token") String token);

    @FormUrlEncoded
    @POST("client/deleteOrder")
    Call<DeleteOrder> deleteOrder(@Field("orderId") int orderId);

    /**
     * Reuses DeleteOrder as its response type.
     */
    @FormUrlEncoded
    @POST("client/deleteComment")
    Call<DeleteOrder> deleteComment(@Field("commentId") int commentId);

    @FormUrlEncoded
    @POST("taxi/register.php")
    Call<Register> register(@Field("phone") String phone, @Field("code") String code, @Field("lang") int lang);

    @FormUrlEncoded
    @POST("client/orderHistory")
    Call<OrderHistoryServer> orderHistory(@Field("userId") int userId);

    /**
     * Its body supplies Tarifmodel lists, the type TarifAdapter prices.
     */
    @FormUrlEncoded
    @POST("client/getTarif")
    Call<GetTarif> getTarif(@Field("userId") int userId);

    @FormUrlEncoded
    @POST("client/rateDriver")
    Call<RateDriver> rateDriver(@Field("orderId") int orderId, @Field("rate") int rate);

    /**
     * summa is sent as a double, while OrderDB and OrderHistory hold it as an int.
     */
    @FormUrlEncoded
    @POST("client/pay")
    Call<Pay> pay(@Field("orderId") int orderId, @Field("summa") double summa, @Field("mijozId") int mijozId);

    @FormUrlEncoded
    @POST("client/news")
    Call<NewsServer> news(@Field("userId") int userId);

    @FormUrlEncoded
    @POST("client/insertComment")
    Call<Comment> comment(@Field("content") String content, @Field("userId") int userId);

    @FormUrlEncoded
    @POST("client/comments")
    Call<Comments> getComments(@Field("userId") int userId);

    @FormUrlEncoded
    @POST("client/checkNews")
    Call<CheckNews> checkNews(@Field("userId") int userId);
}
