/*
 * Gson result of MyApiService.addUser, carrying status, remote_id and two lists, regions and
 * tariffs, of Region and Tariff records from the dbmodel package. Fields without an annotation are
 * matched to JSON keys by their exact name.
 */
package uz.mysoft.idealtaxi.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import uz.mysoft.idealtaxi.dbmodel.Region;
import uz.mysoft.idealtaxi.dbmodel.Tariff;

public class AddUser {
    @SerializedName("regions")
    private ArrayList<Region> regions;
    private int remote_id;
    private String status;
    /**
     * The JSON key is the singular "tariff", not the field name.
     */
    @SerializedName("tariff")
    private ArrayList<Tariff> tariffs;

    public ArrayList<Region> getRegions() {
        return regions;
    }

    public int getRemote_id() {
        return remote_id;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<Tariff> getTariffs() {
        return tariffs;
    }

    public void setRegions(ArrayList<Region> regions) {
        this.regions = regions;
    }

    public void setRemote_id(int remote_id) {
        this.remote_id = remote_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTariffs(ArrayList<Tariff> tariffs) {
        this.tariffs = tariffs;
    }
}
