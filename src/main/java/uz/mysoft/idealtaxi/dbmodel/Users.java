/*
 * Plain data holder for one row of the USERS table: a nullable Long key and a phone number, built
 * and read by UsersDao.
 */
package uz.mysoft.idealtaxi.dbmodel;

/**
 * Entity mapped to table "USERS".
 */
public class Users {

    private Long id;
    /**
     * Kept as text, so leading zeros or a plus sign are stored as given.
     */
    private String phoneNumber;

    public Users() {
    }

    public Users(Long id) {
        this.id = id;
    }

    public Users(Long id, String phoneNumber) {
        this.id = id;
        this.phoneNumber = phoneNumber;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

}
