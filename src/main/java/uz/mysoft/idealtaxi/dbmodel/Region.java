/*
 * Plain data holder for one row of the REGION table: a nullable Long key and a name, built and
 * read by RegionDao.
 */
package uz.mysoft.idealtaxi.dbmodel;

/**
 * Entity mapped to table "REGION".
 */
public class Region {

    /**
     * Null until the row is inserted; RegionDao then writes the SQLite row id back here.
     */
    private Long id;
    private String name;

    public Region() {
    }

    public Region(Long id) {
        this.id = id;
    }

    public Region(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
