/*
 * Row object for HOSTING: a URL string and a nullable Long id, which is null until HostingDao
 * writes back the row id after insert.
 */
package uz.mysoft.idealtaxi.dbmodel;

/**
 * Entity mapped to table "HOSTING".
 */
public class Hosting {

    /**
     * A null id leaves _id NULL in the insert, so SQLite assigns the row id.
     */
    private Long id;
    private String url;

    public Hosting() {
    }

    public Hosting(Long id) {
        this.id = id;
    }

    public Hosting(Long id, String url) {
        this.id = id;
        this.url = url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
