/*
 * Stores one tariff row through Sugar ORM. It holds paired pricing fields, each with a `_zagrad`
 * twin (minimum kilometres, minimal amount, per-kilometre amount), along with a time amount, the
 * yuk and yuklanish values, a conditioner flag and a car type. Its display name comes in three
 * forms: the plain name plus English and Russian copies. There is no logic here beyond getters and
 * setters, so any rule about how these numbers combine lives in the callers. TaxiScreensTest waits
 * for `Tarifmodel.count` to reach four after the main screen starts, which shows that rows of this
 * class are written during that launch.
 */
package uz.mysoft.idealtaxi.model;

import com.orm.SugarRecord;
import com.orm.dsl.Column;

public class Tarifmodel extends SugarRecord {

    /**
     * The two minimum-kilometre fields are doubles, while every per-kilometre, minimal and time
     * amount is an int. Fractional values survive only in these two fields.
     */
    private double min_km;
    private int conditioner;
    private int car_type;
    private double min_km_zagrad;
    private int minimal;
    private int minimal_zagrad;
    private String name;
    private int time_summa;
    /**
     * Maps this field to the column "tarifId" instead of the name Sugar ORM would derive from
     * `tarif_id`. Any raw query or `find` condition on this field must use "tarifId". Renaming the
     * annotation value silently changes the table schema.
     */
    @Column(name = "tarifId")
    private int tarif_id;
    private int per_km_zagrad;
    private int per_km;
    private int yuk;
    private int yuklanish;
    private String name_eng;
    private String name_ru;

    /**
     * Required by Sugar ORM to build instances from rows. Each field then keeps the Java default
     * (0, 0.0 or null) until a setter runs.
     */
    public Tarifmodel() {
    }

    public double getMin_km() {
        return min_km;
    }

    public int getConditioner() {
        return conditioner;
    }

    public int getCar_type() {
        return car_type;
    }

    public double getMin_km_zagrad() {
        return min_km_zagrad;
    }

    public int getMinimal() {
        return minimal;
    }

    public int getMinimal_zagrad() {
        return minimal_zagrad;
    }

    public String getName() {
        return name;
    }

    public int getTime_summa() {
        return time_summa;
    }

    public int getTarif_id() {
        return tarif_id;
    }

    public int getPer_km_zagrad() {
        return per_km_zagrad;
    }

    public int getPer_km() {
        return per_km;
    }

    public int getYuk() {
        return yuk;
    }

    public int getYuklanish() {
        return yuklanish;
    }

    public String getName_eng() {
        return name_eng;
    }

    public String getName_ru() {
        return name_ru;
    }

    public void setMin_km(double min_km) {
        this.min_km = min_km;
    }

    public void setConditioner(int conditioner) {
        this.conditioner = conditioner;
    }

    public void setCar_type(int car_type) {
        this.car_type = car_type;
    }

    public void setMin_km_zagrad(double min_km_zagrad) {
        this.min_km_zagrad = min_km_zagrad;
    }

    public void setMinimal(int minimal) {
        this.minimal = minimal;
    }

    public void setMinimal_zagrad(int minimal_zagrad) {
        this.minimal_zagrad = minimal_zagrad;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime_summa(int time_summa) {
        this.time_summa = time_summa;
    }

    public void setTarif_id(int tarif_id) {
        this.tarif_id = tarif_id;
    }

    public void setPer_km_zagrad(int per_km_zagrad) {
        this.per_km_zagrad = per_km_zagrad;
    }

    public void setPer_km(int per_km) {
        this.per_km = per_km;
    }

    public void setYuk(int yuk) {
        this.yuk = yuk;
    }

    public void setYuklanish(int yuklanish) {
        this.yuklanish = yuklanish;
    }

    public void setName_eng(String name_eng) {
        this.name_eng = name_eng;
    }

    public void setName_ru(String name_ru) {
        this.name_ru = name_ru;
    }
}
