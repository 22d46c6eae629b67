/*
 * Row object for the JURNAL table with a local Long id, an Integer remote id, an address, an
 * Integer status and a Long in DATE_TIME1. Every field is a boxed type, so a NULL column maps to
 * null; the id stays null until JurnalDao writes back the inserted row id.
 */
package uz.mysoft.idealtaxi.dbmodel;

/**
 * Entity mapped to table "JURNAL".
 */
public class Jurnal {

    private Long id;
    private Integer remoteID;
    private String address;
    private Integer status;
    private Long dateTime1;

    public Jurnal() {
    }

    public Jurnal(Long id) {
        this.id = id;
    }

    public Jurnal(Long id, Integer remoteID, String address, Integer status, Long dateTime1) {
        this.id = id;
        this.remoteID = remoteID;
        this.address = address;
        this.status = status;
        this.dateTime1 = dateTime1;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getRemoteID() {
        return remoteID;
    }

    public void setRemoteID(Integer remoteID) {
        this.remoteID = remoteID;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getDateTime1() {
        return dateTime1;
    }

    public void setDateTime1(Long dateTime1) {
        this.dateTime1 = dateTime1;
    }

}
