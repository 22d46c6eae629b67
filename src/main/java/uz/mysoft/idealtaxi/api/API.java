/*
 * Root addresses for the HTTP API and for the socket connection.
 */
package uz.mysoft.idealtaxi.api;

public class API {
    public static String BASE_URL = "https://taxi-backend.example:81";
    public static String SOCKET_URL = "https://taxi-backend.example:3000/";

}
