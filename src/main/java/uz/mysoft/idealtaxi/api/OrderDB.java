/*
 * One order in an OrderStatus response, as returned by orderStatus and orderStatusNew. It holds
 * the status code, price, distance and timings, the driver's FIO, image and phone, the car, and
 * several int flags. Gson fills each field by its exact name and leaves 0 or null for keys the
 * server leaves out. It shares most fields with OrderHistory, but only this class has driver_FIO,
 * driver_image and interval_time, and it has no address or order_time.
 */
package uz.mysoft.idealtaxi.api;

public class OrderDB {
    private String car;
    private int car_id;
    /**
     * conditioner is an int here, though addOrder sends it as a double.
     */
    private int conditioner;
    private double distance;
    private String driver_FIO;
    private String driver_image;
    private String driver_phone;
    private int id;
    private int interval_time;
    private int min_time;
    private int rate_driver;
    private int road_time;
    /**
     * status is a numeric code here, whereas the wrapping OrderStatus carries a string status.
     */
    private int status;
    /**
     * summa is a whole number here, unlike the double sent by pay.
     */
    private int summa;
    private int tarif_id;
    private int yuk;
    private int yuklanish;
    private int zagrad;

    public String getCar() {
        return car;
    }

    public int getCar_id() {
        return car_id;
    }

    public int getConditioner() {
        return conditioner;
    }

    public double getDistance() {
        return distance;
    }

    public String getDriver_FIO() {
        return driver_FIO;
    }

    public String getDriver_image() {
        return driver_image;
    }

    public String getDriver_phone() {
        return driver_phone;
    }

    public int getId() {
        return id;
    }

    public int getInterval_time() {
        return interval_time;
    }

    public int getMin_time() {
        return min_time;
    }

    public int getRate_driver() {
        return rate_driver;
    }

    public int getRoad_time() {
        return road_time;
    }

    public int getStatus() {
        return status;
    }

    public int getSumma() {
        return summa;
    }

    public int getTarif_id() {
        return tarif_id;
    }

    public int getYuk() {
        return yuk;
    }

    public int getYuklanish() {
        return yuklanish;
    }

    public int getZagrad() {
        return zagrad;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public void setCar_id(int car_id) {
        this.car_id = car_id;
    }

    public void setConditioner(int conditioner) {
        this.conditioner = conditioner;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDriver_FIO(String driver_FIO) {
        this.driver_FIO = driver_FIO;
    }

    public void setDriver_image(String driver_image) {
        this.driver_image = driver_image;
    }

    public void setDriver_phone(String driver_phone) {
        this.driver_phone = driver_phone;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInterval_time(int interval_time) {
        this.interval_time = interval_time;
    }

    public void setMin_time(int min_time) {
        this.min_time = min_time;
    }

    public void setRate_driver(int rate_driver) {
        this.rate_driver = rate_driver;
    }

    public void setRoad_time(int road_time) {
        this.road_time = road_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSumma(int summa) {
        this.summa = summa;
    }

    public void setTarif_id(int tarif_id) {
        this.tarif_id = tarif_id;
    }

    public void setYuk(int yuk) {
        this.yuk = yuk;
    }

    public void setYuklanish(int yuklanish) {
        this.yuklanish = yuklanish;
    }

    public void setZagrad(int zagrad) {
        this.zagrad = zagrad;
    }
}
