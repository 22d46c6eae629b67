/*
 * Gson result of MyApiService.orderHistory: the "orders" array as OrderHistory items plus a status
 * string. OrderStatus uses the same "orders" key for OrderDB items, so the two wrappers are not
 * interchangeable.
 */
package uz.mysoft.idealtaxi.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderHistoryServer {
    @SerializedName("orders")
    private ArrayList<OrderHistory> orderHistories;
    @SerializedName("status")
    private String status;

    public ArrayList<OrderHistory> getOrderHistories() {
        return orderHistories;
    }

    public String getStatus() {
        return status;
    }

    public void setOrderHistories(ArrayList<OrderHistory> orderHistories) {
        this.orderHistories = orderHistories;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
