/*
 * Persists a geocoded address (its text, latitude and longitude) together with an integer counter
 * as a Sugar ORM record. Reads and writes go through plain getters and setters, and storage is
 * handled by the inherited SugarRecord methods.
 */
package uz.mysoft.idealtaxi.model;

import com.orm.SugarRecord;

public class Addresses extends SugarRecord {

    private String address;
    private double latitude;
    private double longitude;
    private int counter;

    /**
     * Sugar ORM builds instances through this no-argument constructor when it reads rows back.
     * Removing it, or adding only constructors that take arguments, breaks loading.
     */
    public Addresses() {
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getCounter() {
        return counter;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }
}
