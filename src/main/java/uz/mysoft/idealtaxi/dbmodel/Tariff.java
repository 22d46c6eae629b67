/*
 * Plain data holder for one row of the TARIFF table: sixteen boxed fields, so every column can be
 * null, filled by TariffDao's sixteen-argument constructor or setters and read back through the
 * getters.
 */
package uz.mysoft.idealtaxi.dbmodel;

/**
 * Entity mapped to table "TARIFF".
 */
public class Tariff {

    /**
     * Local primary key, null until the first insert, when TariffDao sets it to the SQLite row id;
     * it is separate from tarif_id, which is stored as plain text.
     */
    private Long id;
    /**
     * Held as a String in a TEXT column, so comparisons are textual: "10" sorts before "9".
     */
    private String tarif_id;
    private String car_type;
    private String name;
    private String name_ru;
    private String name_eng;
    private Integer minimal;
    /**
     * min_km and min_km_zagrad are the only fractional fields (Double, REAL column); the other
     * numeric fields are Integer and hold whole numbers only.
     */
    private Double min_km;
    private Integer per_km;
    /**
     * The _zagrad group mirrors minimal, min_km and per_km name for name and type for type;
     * nothing in this class links the two groups.
     */
    private Integer minimal_zagrad;
    private Double min_km_zagrad;
    private Integer per_km_zagrad;
    private Integer time_summa;
    private Integer conditioner;
    private Integer yuk;
    private Integer yuklanish;

    public Tariff() {
    }

    public Tariff(Long id) {
        this.id = id;
    }

    /**
     * Argument order is the column order in which TariffDao.readEntity passes values. Eight of the
     * last ten parameters are Integer, so reordering them still compiles but silently swaps
     * values, for example minimal with per_km.
     */
    public Tariff(Long id, String tarif_id, String car_type, String name, String name_ru, String name_eng, Integer minimal, Double min_km, Integer per_km, Integer minimal_zagrad, Double min_km_zagrad, Integer per_km_zagrad, Integer time_summa, Integer conditioner, Integer yuk, Integer yuklanish) {
        this.id = id;
        this.tarif_id = tarif_id;
        this.car_type = car_type;
        this.name = name;
        this.name_ru = name_ru;
        this.name_eng = name_eng;
        this.minimal = minimal;
        this.min_km = min_km;
        this.per_km = per_km;
        this.minimal_zagrad = minimal_zagrad;
        this.min_km_zagrad = min_km_zagrad;
        this.per_km_zagrad = per_km_zagrad;
        this.time_summa = time_summa;
        this.conditioner = conditioner;
        this.yuk = yuk;
        this.yuklanish = yuklanish;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTarif_id() {
        return tarif_id;
    }

    public void setTarif_id(String tarif_id) {
        this.tarif_id = tarif_id;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_ru() {
        return name_ru;
    }

    public void setName_ru(String name_ru) {
        this.name_ru = name_ru;
    }

    public String getName_eng() {
        return name_eng;
    }

    public void setName_eng(String name_eng) {
        this.name_eng = name_eng;
    }

    public Integer getMinimal() {
        return minimal;
    }

    public void setMinimal(Integer minimal) {
        this.minimal = minimal;
    }

    public Double getMin_km() {
        return min_km;
    }

    public void setMin_km(Double min_km) {
        this.min_km = min_km;
    }

    public Integer getPer_km() {
        return per_km;
    }

    public void setPer_km(Integer per_km) {
        this.per_km = per_km;
    }

    public Integer getMinimal_zagrad() {
        return minimal_zagrad;
    }

    public void setMinimal_zagrad(Integer minimal_zagrad) {
        this.minimal_zagrad = minimal_zagrad;
    }

    public Double getMin_km_zagrad() {
        return min_km_zagrad;
    }

    public void setMin_km_zagrad(Double min_km_zagrad) {
        this.min_km_zagrad = min_km_zagrad;
    }

    public Integer getPer_km_zagrad() {
        return per_km_zagrad;
    }

    public void setPer_km_zagrad(Integer per_km_zagrad) {
        this.per_km_zagrad = per_km_zagrad;
    }

    public Integer getTime_summa() {
        return time_summa;
    }

    public void setTime_summa(Integer time_summa) {
        this.time_summa = time_summa;
    }

    public Integer getConditioner() {
        return conditioner;
    }

    public void setConditioner(Integer conditioner) {
        this.conditioner = conditioner;
    }

    public Integer getYuk() {
        return yuk;
    }

    public void setYuk(Integer yuk) {
        this.yuk = yuk;
    }

    public Integer getYuklanish() {
        return yuklanish;
    }

    public void setYuklanish(Integer yuklanish) {
        this.yuklanish = yuklanish;
    }

}
