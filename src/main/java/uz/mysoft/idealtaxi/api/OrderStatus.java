/*
 * Gson result of orderStatus and orderStatusNew: the "orders" array as OrderDB items and a status
 * string; an absent array stays null.
 */
package uz.mysoft.idealtaxi.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderStatus {

    @SerializedName("orders")
    private ArrayList<OrderDB> orderDBS;
    @SerializedName("status")
    private String status;

    public ArrayList<OrderDB> getOrderDBS() {
        return orderDBS;
    }

    public String getStatus() {
        return status;
    }

    public void setOrderDBS(ArrayList<OrderDB> orderDBS) {
        this.orderDBS = orderDBS;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
