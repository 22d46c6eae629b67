/*
 * Keeps a local copy of a taxi order through Sugar ORM: its address, coordinates, an integer
 * status and an order time. The `serverId` field holds the server's identifier for the order. It
 * is separate from the local row id that SugarRecord assigns, so a row can be matched to server
 * data without relying on local numbering.
 */
package uz.mysoft.idealtaxi.model;

import com.orm.SugarRecord;

public class Taxiorder extends SugarRecord {

    private String address;
    private int serverId;
    private double latitude;
    private double longitude;
    /**
     * The status is a bare int, and this class gives no meaning to its values.
     */
    private int status;
    /**
     * Stored as a long, so millisecond timestamps fit without overflow. This class does not fix
     * the unit.
     */
    private long order_time;

    /**
     * Sugar ORM needs this no-argument constructor to rebuild orders from stored rows.
     */
    public Taxiorder() {
    }

    public String getAddress() {
        return address;
    }

    public int getServerId() {
        return serverId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getStatus() {
        return status;
    }

    public long getOrder_time() {
        return order_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setOrder_time(long order_time) {
        this.order_time = order_time;
    }
}
