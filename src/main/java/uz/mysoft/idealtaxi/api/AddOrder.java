/*
 * Gson result of MyApiService.addOrder: the new order's id under last_id and a status string; a
 * missing key leaves 0 or null.
 */
package uz.mysoft.idealtaxi.api;

import com.google.gson.annotations.SerializedName;

public class AddOrder {

    @SerializedName("last_id")
    private int last_id;
    private String status;

    public int getLast_id() {
        return last_id;
    }

    public String getStatus() {
        return status;
    }

    public void setLast_id(int last_id) {
        this.last_id = last_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
