/*
 * Gson result of MyApiService.getTarif: a bonus_summa amount, an office string and two tariff
 * lists under the keys "tariffs" and "tariffs_altiarik". Both lists hold Tarifmodel, the type
 * TarifAdapter prices, so either can back that adapter.
 */
package uz.mysoft.idealtaxi.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import uz.mysoft.idealtaxi.model.Tarifmodel;

public class GetTarif {


    @SerializedName("bonus_summa")
    private double bonus_summa;
    @SerializedName("office")
    private String office;
    /**
     * Read from its own JSON key, apart from "tariffs"; if the response lacks it, this list stays
     * null.
     */
    @SerializedName("tariffs_altiarik")
    private ArrayList<Tarifmodel> tarifmodel_altiariks;
    @SerializedName("tariffs")
    private ArrayList<Tarifmodel> tarifmodels;

    public double getBonus_summa() {
        return bonus_summa;
    }

    public String getOffice() {
        return office;
    }

    public ArrayList<Tarifmodel> getTarifmodel_altiariks() {
        return tarifmodel_altiariks;
    }

    public ArrayList<Tarifmodel> getTarifmodels() {
        return tarifmodels;
    }

    public void setBonus_summa(double bonus_summa) {
        this.bonus_summa = bonus_summa;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public void setTarifmodel_altiariks(ArrayList<Tarifmodel> tarifmodel_altiariks) {
        this.tarifmodel_altiariks = tarifmodel_altiariks;
    }

    public void setTarifmodels(ArrayList<Tarifmodel> tarifmodels) {
        this.tarifmodels = tarifmodels;
    }

}
