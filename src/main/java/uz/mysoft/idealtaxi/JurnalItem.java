/*
 * Holds an address name and its quantity as a read-only pair, set once by the constructor.
 */
package uz.mysoft.idealtaxi;

public class JurnalItem {
    private String addressName;
    private int quantity;

    public JurnalItem(String addressName, int quantity) {
        this.addressName = addressName;
        this.quantity = quantity;
    }

    public String getAddressName() {
        return addressName;
    }

    public int getQuantity() {
        return quantity;
    }
}
