/*
 * Holds process-wide state for the taxi client app as public static fields, along with static
 * helpers that the rest of the app calls without creating an object. getInterfaceService and
 * getInterfaceService2 each build a Retrofit service for MyApiService against a different base
 * URL, using the client from getOkHttpClient and a Gson converter. getTranslate reads a language
 * code from the "idealClientData" preferences and sends a text key to one of three string tables,
 * getEnglish, getUzbek or getRussian. getMinute reads the same code to choose a minute word. The
 * remaining helpers check for an active network and store doubles in SharedPreferences as strings.
 */
package uz.mysoft.idealtaxi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import uz.mysoft.idealtaxi.activity.TaxiActivity;
import uz.mysoft.idealtaxi.api.API;
import uz.mysoft.idealtaxi.api.MyApiService;
import uz.mysoft.idealtaxi.api.OrderDB;
import uz.mysoft.idealtaxi.fragment.ActiveOrderFragment;
import uz.mysoft.idealtaxi.fragment.OneFragment;

/**
 * Every member is static, and nothing in the class creates an instance of it. Its fields therefore
 * act as global state: a value written by one screen is the value every other caller reads next.
 */
public class Constants {
    /**
     * Both coordinates are public and not final, so any class can overwrite them. Readers get
     * whatever was stored last, and this starting pair applies until the first assignment.
     */
    public static double latitude = 40.21412;              //latitude
    public static double longitude = 70.25345;             //longitude
    public static final int LOCATION_INTERVAL = 10000;      //How often should the gps coordinates be updated
    /**
     * This is half of LOCATION_INTERVAL and is given in the same unit, so the two values keep a
     * 2:1 ratio.
     */
    public static final int FASTEST_LOCATION_INTERVAL = 5000;
    /**
     * Starts at 0, and nothing in this class ever changes it, so any other value comes from
     * assignments made elsewhere.
     */
    public static int fragmentNumber = 0;
    public static int wf = 0;
    /**
     * firstOpen starts as true, while isWaitingActivity has no initializer and takes Java's
     * default of false.
     */
    public static boolean firstOpen = true, isWaitingActivity;
    /**
     * The number is stored in international form with a leading plus sign. It is not final, so
     * other code can replace it at run time.
     */
    public static String officePhone = "+998000000000";
    /**
     * This list is created at class load, so callers can add to it or loop over it right away. The
     * two order lists below differ: they start as null.
     */
    public static ArrayList<LatLng> addresses = new ArrayList<>();
    /**
     * Stays null until some other code assigns a list, because this class never does. Calling a
     * method on it before that throws NullPointerException.
     */
    public static ArrayList<OrderDB> activeOrders;
    /**
     * Like activeOrders, this starts as null, and code must assign a list before it can be read or
     * added to.
     */
    public static ArrayList<ActiveOrderFragment> activeOrderFragments;
    /**
     * This class never sets taxiActivity or oneFragment, so each one is null until other code
     * stores an instance in it.
     */
    public static TaxiActivity taxiActivity;
    public static OneFragment oneFragment;

    /**
     * Builds a new MyApiService whose relative endpoints resolve against API.SOCKET_URL. The
     * method returns null instead of throwing if setup fails, so each caller has to check the
     * result before making a call. A new Retrofit and a new OkHttpClient are built on every call;
     * nothing is cached between calls.
     */
    public static MyApiService getInterfaceService(Activity activity) {
        MyApiService mInterfaceService;
        try {
            // Retrofit's baseUrl rejects a string that cannot be parsed as an HTTP URL, and the
            // check that a base URL ends in "/" runs here as well. Either failure raises an
            // exception that the catch below handles.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.SOCKET_URL)
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            mInterfaceService = retrofit.create(MyApiService.class);
        } catch (Exception e) {
            // Any exception thrown while building or creating the service ends up here, and the
            // caller receives null with no message or log.
            mInterfaceService = null;
        }
        return mInterfaceService;
    }

    /**
     * Same construction and null-on-failure rule as getInterfaceService. The only difference is
     * the base URL, API.BASE_URL, so relative paths in MyApiService resolve against that server.
     */
    public static MyApiService getInterfaceService2(Activity activity) {
        MyApiService mInterfaceService;
        try {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            mInterfaceService = retrofit.create(MyApiService.class);
        } catch (Exception e) {
            mInterfaceService = null;
        }
        return mInterfaceService;
    }

    /**
     * Returns the word for "minutes" in the language stored under "lang", using m only to pick the
     * Russian form. Languages 1 and 3 return one fixed word whatever the count.
     */
    public static String getMinute(Activity activity, int m) {
        String minuteName = "";
        // Reads the same preferences file and key as getTranslate, so this word and the translated
        // texts always follow the same language choice. If no language is stored, the value is 1.
        int lang = activity.getSharedPreferences("idealClientData", Context.MODE_PRIVATE).getInt("lang", 1);
        switch (lang) {
            case 1:
                minuteName = "минут";
                break;
            case 2:
                // The plural form is set before the checks so that any count matching neither rule
                // keeps it. For example, m = 112 gives 112 % 10 = 2 but 112 % 100 = 12, which
                // falls in 12 to 14, so the result stays "минут".
                minuteName = "минут";
                // Russian picks its form from the count's last digits. m = 1 or 21 gives "минута",
                // m = 2, 3, 4 or 22 gives "минуты", and 0, 5, 11 to 14 or any negative value keep
                // "минут".
                if (m % 10 == 1 && m % 100 != 11) {
                    minuteName = "минута";
                } else if (m % 10 > 1 && m % 10 < 5 && (m % 100 < 12 || m % 100 > 14)) {
                    minuteName = "минуты";
                }
                break;
            case 3:
                // The English abbreviation does not change with the count, so m = 1 and m = 30
                // both give "min".
                minuteName = "min";
                break;
        }
        return minuteName;
    }

    /**
     * Returns true only if the system reports an active network. It sends no request, so a true
     * result does not prove that the server can be reached.
     */
    public static boolean isNetworkConnected(Activity activity) {
        boolean connected = false;
        try {
            // Any exception on these lines, for example from a null activity or a failing system
            // call, is swallowed, and connected stays false.
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The check is only that the network info object is non-null. Its connection state is
            // not read.
            connected = cm.getActiveNetworkInfo() != null;
        } catch (Exception e) {
        }
        return connected;
    }

    /**
     * Returns a new client with OkHttp's default settings on each call, so clients built by
     * separate calls share no connection pool or cache.
     */
    public static OkHttpClient getOkHttpClient() {
        // Keeps the default certificate and host name checks
        return new OkHttpClient();
    }

    // lang: 1 Uzbek, 2 Russian, 3 English; any other value returns the key itself
    public static String getTranslate(Context context, String name) {
        // Reads the language code, defaulting to 1 when none is stored, and replaces name with
        // that language's table entry. A key that exists in none of the tables comes back as "",
        // not as the key itself. For example, with lang 2, getTranslate(ctx, "yes") returns "Да",
        // and getTranslate(ctx, "Yes") returns "" because table keys are case-sensitive.
        int lang = context.getSharedPreferences("idealClientData", Context.MODE_PRIVATE).getInt("lang", 1);
        // The order of the cases maps code 1 to getUzbek, 2 to getRussian and 3 to getEnglish. The
        // same numbers pick the minute word in getMinute.
        switch (lang) {
            case 1:
                name = Constants.getUzbek(name);
                break;
            case 2:
                name = Constants.getRussian(name);
                break;
            case 3:
                name = Constants.getEnglish(name);
                break;
        }
        return name;
    }

    /**
     * Looks up the English text for a key. getUzbek and getRussian use the same key set, so a new
     * key must be added to all three tables; otherwise the languages that lack it show an empty
     * string.
     */
    public static String getEnglish(String name) {
        String word = "";
        // A Java string switch calls name.hashCode(), so a null key throws NullPointerException.
        // Matching is exact and case-sensitive. Two identical case labels in one switch fail to
        // compile.
        switch (name) {
            case "slogan":
                word = "Safe, fast, comfortable";
                break;
            case "welcome":
                word = "Welcome to Example Cab!";
                break;
            case "choose_l":
                word = "Choose language:";
                break;
            case "continue":
                word = "Continue";
                break;
            case "requestPhone":
                word = "Enter your number with code. SMS will be sent to you to identify the number.";
                break;
            case "errorPhone":
                word = "Number is incorrect.";
                break;

            case "otherNumber":
                word = "Change the phone number.";
                break;
            case "verifyNumber":
                word = "Verify number?";
                break;
            case "enterCode":
                word = "Enter the received code";
                break;
            case "wait":
                // The embedded newline splits this text into two lines in any view that honours
                // line breaks.
                word = "Please wait ... \n SMS is sent to your number.";
                break;
            case "smsNumber":
                word = "SMS will be sent to the following number:";
                break;
            case "verify":
                word = "Verify";
                break;

            case "yes":
                word = "Yes";
                break;
            case "no":
                word = "No";
                break;
            case "change":
                word = "Change";
                break;
            case "cancel":
                word = "Cancel";
                break;
            case "caution":
                word = "Caution!";
                break;
            case "sureCancel":
                word = "Cancel order?";
                break;

            case "orderStatus":
                word = "Orders status";
                break;
            case "suggestion":
                word = "Suggestion and commentaries";
                break;
            case "chooseRegion":
                word = "Choose region";
                break;
            case "confirm":
                word = "Confirm";
                break;
            case "orderConfirm":
                word = "Confirm order?";
                break;

            case "minima":
                // The value ends in spaces, so a number appended directly to it is separated from
                // the label without extra formatting.
                word = "Miminum fare:  ";
                break;
            case "sum":
                word = "sum";
                break;
            case "currency":
                word = "sum";
                break;
            case "extra":
                // This is a format string for String.format with two arguments. The first is
                // printed through %S, which upper-cases its text, and the second through %s, which
                // prints it as is. The Uzbek and Russian versions take the same two arguments in
                // the same order.
                word = "%S %s for each additional km";
                break;
            case "minDistance":
                word = "Minimal distance";
                break;
            case "delivery":
                word = "Delivery";
                break;
            case "fastTime":
                // This format takes one argument through %S. For a plain number, upper-casing
                // changes nothing, so 7 prints as "7".
                word = "Guaranteed drive up in %S minutes";
                break;

            case "econom":
                word = "Econom";
                break;
            case "fast":
                word = "Fast";
                break;
            case "comfort":
                word = "Comfort";
                break;
            case "address":
                word = "Address";
                break;
            case "enter_address":
                word = "Enter address";
                break;
            case "description":
                word = "Description";
                break;
            case "lastAddress":
                word = "Previous addresses";
                break;
            case "orderButton":
                word = "Order";
                break;
            case "news":
                word = "News";
                break;

            case "sureExit":
                word = "Sure exit? Existing data will be lost.";
                break;
            case "waitPlease":
                word = "wait, please!";
                break;
            case "sending":
                word = "Loading data...";
                break;
            case "thankYou":
                word = "Thank you for your opinions and suggestions";
                break;
            case "serverError":
                word = "Server error";
                break;
            case "checkInternet":
                word = "Please check the internet";
                break;

            case "clear":
                word = "Clear";
                break;
            case "clearAll":
                word = "Clear all";
                break;
            case "doCancel":
                word = "There are incompleted orders. Cancel order!";
                break;
            case "jan":
                // Month keys are the lower-case first three letters of each English month name,
                // from "jan" to "dec", and the key set is the same in every table.
                word = "January";
                break;
            case "feb":
                word = "February";
                break;
            case "mar":
                word = "March";
                break;
            case "apr":
                word = "April";
                break;
            case "may":
                word = "May";
                break;
            case "jun":
                word = "June";
                break;
            case "jul":
                word = "July";
                break;
            case "aug":
                word = "August";
                break;
            case "sep":
                word = "September";
                break;
            case "oct":
                word = "October";
                break;
            case "nov":
                word = "November";
                break;
            case "dec":
                word = "December";
                break;

            case "tariff":
                word = "Tariff";
                break;
            case "order1":
                // Keys order1 to order5 differ only in their last digit. Their texts are, in
                // order: pending, accepted, arrived, cancelled and completed.
                word = "Order pending";
                break;
            case "order2":
                word = "Order is accepted";
                break;
            case "car":
                word = "Car";
                break;
            case "driverPhone":
                word = "Driver phone";
                break;
            case "reachTime":
                word = "Arriving time";
                break;
            case "driverReached":
                word = "Driver has arrived";
                break;
            case "order3":
                word = "Driver has arrived";
                break;
            case "thanks":
                word = "Thank you!";
                break;
            case "order4":
                word = "Order cancelled";
                break;
            case "order5":
                word = "Order completed";
                break;
            case "summa":
                word = "Total";
                break;
            case "status":
                word = "Status";
                break;
            case "cancelling":
                word = "Order is cancelling";
                break;
            case "cancelled":
                word = "Order has been cancelled";
                break;

            case "sent":
                word = "Your order has been sent";
                break;
            case "addressHint":
                word = "Address (optional)";
                break;
            case "descriptionHint":
                word = "Description (optional)";
                break;
            case "destinationHint":
                word = "Where (point on map)";
                break;
            case "conditioner":
                word = "Conditioner";
                break;
            case "searching":
                word = "Your order is pending...";
                break;
            case "coming":
                word = "Car on the road";
                break;
            case "came":
                word = "Car has arrived";
                break;
            case "minute":
                // This word has one fixed form. A count-dependent Russian form comes only from
                // getMinute.
                word = "minutes";
                break;
            case "finish":
                word = "Finish";
                break;
            case "order_name":
                // The text ends with the number sign, so an order identifier can be concatenated
                // right after it.
                word = "Order ID №";
                break;
            case "distance":
                word = "Distance";
                break;
            case "distance_unit":
                word = "km";
                break;
            case "time_name":
                word = "Travel time";
                break;
            case "time_unit":
                word = "min";
                break;
            case "thank":
                word = "Thank you for order!";
                break;
            case "yuk":
                word = "Luggage";
                break;
            case "yuklanish":
                word = "Overload";
                break;
            case "sureFinish":
                word = "Finish order?";
                break;
            case "where":
                word = "Where";
                break;
            case "orderHistory":
                word = "Orders history";
                break;
            case "time":
                word = "Time";
                break;
            case "deleted":
                word = "Deleted";
                break;
            case "sureDelete":
                word = "Delete order?";
                break;
            case "sureDelete2":
                word = "Are you sure to delete?";
                break;
            case "servicePhone":
                word = "For suggestions and complaints";
                break;
            case "callDriver":
                word = "Call the driver";
                break;
            case "orderTimeName":
                word = "Order time:";
                break;
            case "bonus_summa":
                word = "Bonus summa:";
                break;
            case "payButton":
                word = "Pay with bonus";
                break;
            case "pay":
                word = "Pay";
                break;
            case "not_enough":
                word = "Money is not enough";
                break;
            case "paid":
                word = "Paid successfullly";
                break;
            case "client":
                word = "Client";
                break;
            case "exit":
                word = "Log out";
                break;

        }
        // Reached with "" when no case matched, so an unknown key gives an empty string, not null.
        return word;
    }

    /**
     * Uzbek table. The keys and fall-through rules are the same as in getEnglish, and an unknown
     * key gives "".
     */
    public static String getUzbek(String name) {
        String word = "";
        switch (name) {
            case "slogan":
                word = "Ишончли, тезкор, қулай";
                break;
            case "welcome":
                word = "Example Cab га хуш келибсиз!";
                break;
            case "choose_l":
                word = "Тилни танланг:";
                break;
            case "continue":
                word = "Давом этиш";
                break;
            case "requestPhone":
                word = "Телефон рақамингизни коди билан киритинг. Телефон ракамингизни тасдиқлаш учун сизга СМС жўнатилади.";
                break;
            case "errorPhone":
                word = "Телефон номерни тўлиқ киритинг.";
                break;
            case "otherNumber":
                word = "Телефон номерни ўзгартириш.";
                break;
            case "verifyNumber":
                word = "Номерни тасдиқлайсизми?";
                break;
            case "enterCode":
                word = "СМС да келган кодни киритинг.";
                break;
            case "wait":
                word = "Илтимос кутинг...\n Сизнинг телефонингизга смс жўнатилмоқда.";
                break;
            case "smsNumber":
                word = "Қуйидаги телефон номерга смс жўнатилади:";
                break;
            case "verify":
                word = "Тасдиқлаш";
                break;
            case "yes":
                word = "Ҳа";
                break;
            case "no":
                word = "Йўқ";
                break;
            case "change":
                word = "Ўзгартириш";
                break;
            case "cancel":
                word = "Бекор қилиш";
                break;
            case "caution":
                word = "Диққат!";
                break;
            case "sureCancel":
                word = "Буюртмани бекор қилмоқчимисиз?";
                break;
            case "orderStatus":
                word = "Буюртмалар ҳолати";
                break;
            case "suggestion":
                word = "Таклиф ва мулоҳазалар";
                break;
            case "chooseRegion":
                word = "Ҳудудни танланг";
                break;
            case "confirm":
                word = "Тасдиқлаш";
                break;
            case "orderConfirm":
                word = "Буюртма маълумотларини тасдиқлайсизми";
                break;
            case "minima":
                word = "Минималка: ";
                break;
            case "sum":
                word = "cўм";
                break;
            case "currency":
                word = "сўм";
                break;
            case "extra":
                // The two arguments appear at the end of this sentence, after the distance phrase,
                // but they are still consumed in order: the first through %S and the second
                // through %s.
                word = "Қўшимча 1 км учун %S %s";
                break;
            case "minDistance":
                word = "Минимал йўналиш";
                break;
            case "delivery":
                word = "Етказиб бериш";
                break;
            case "fastTime":
                // Takes its one argument through %S at the start of the sentence, like the English
                // version takes it mid-sentence.
                word = "%S минут ичида бориш кафолатланади";
                break;

            case "econom":
                word = "Оддий";
                break;
            case "fast":
                word = "Тезкор";
                break;
            case "comfort":
                word = "Комфорт";
                break;
            case "address":
                word = "Манзил";
                break;
            case "enter_address":
                word = "Манзилни киритинг";
                break;
            case "description":
                word = "Изоҳ";
                break;
            case "lastAddress":
                word = "Чақирилган манзиллар";
                break;
            case "orderButton":
                word = "Буюртма бериш";
                break;
            case "news":
                word = "Янгиликлар";
                break;

            case "sureExit":
                word = "Дастурдан чиқиб қайта рўйхатдан ўтасизми? Бунда сизнинг ҳозирги маълумотларингиз ўчиб кетади";
                break;
            case "waitPlease":
                word = "Илтимос кутинг";
                break;
            case "sending":
                word = "Маълумотлар жўнатилмоқда";
                break;
            case "thankYou":
                word = "Фикр ва мулоҳазангиз учун ташаккур!";
                break;
            case "serverError":
                word = "Серверда хатолик";
                break;
            case "checkInternet":
                word = "Интернет мавжудлигини текширинг";
                break;

            case "clear":
                word = "Тозалаш";
                break;
            case "clearAll":
                word = "Ҳаммасини тозалаш";
                break;
            case "doCancel":
                word = "Тугалланмаган буюртмалар мавжуд. Буюртмани ўчириш учун аввал бекор қилинг.";
                break;
            case "jan":
                word = "Январ";
                break;
            case "feb":
                word = "Феврал";
                break;
            case "mar":
                word = "Март";
                break;
            case "apr":
                word = "Апрел";
                break;
            case "may":
                word = "Май";
                break;
            case "jun":
                word = "Июн";
                break;
            case "jul":
                word = "Июл";
                break;
            case "aug":
                word = "Август";
                break;
            case "sep":
                word = "Сентябр";
                break;
            case "oct":
                word = "Октябр";
                break;
            case "nov":
                word = "Ноябр";
                break;
            case "dec":
                word = "Декабр";
                break;

            case "tariff":
                word = "Тариф";
                break;
            case "order1":
                word = "Буюртма берилган";
                break;
            case "order2":
                word = "Ҳайдовчи буюртмани қабул қилди";
                break;
            case "car":
                word = "Машина";
                break;
            case "driverPhone":
                word = "Ҳайдовчи телефони";
                break;
            case "reachTime":
                word = "Етиб келиш вақти";
                break;
            case "driverReached":
                word = "Ҳайдовчи етиб келган";
                break;
            case "order3":
                word = "Ҳайдовчи етиб келди";
                break;
            case "thanks":
                word = "Раҳмат!";
                break;
            case "order4":
                word = "Буюртма бекор қилинган";
                break;
            case "order5":
                word = "Буюртма якунланган";
                break;
            case "summa":
                word = "Сумма";
                break;
            case "status":
                word = "Ҳолат";
                break;
            case "cancelling":
                word = "Буюртма Бекор қилинмоқда";
                break;
            case "cancelled":
                word = "Буюртма бекор қилинди";
                break;

            case "sent":
                word = "Буюртмангиз жўнатилди.";
                break;
            case "addressHint":
                word = "Манзил (ихтиёрий)";
                break;
            case "descriptionHint":
                word = "Изоҳ (ихтиёрий)";
                break;
            case "destinationHint":
                word = "Қаерга (картадан белгиланг)";
                break;
            case "conditioner":
                word = "Кондиционер";
                break;
            case "searching":
                word = "Сизга машина қидирилмоқда...";
                break;
            case "coming":
                word = "Машина келмоқда";
                break;
            case "came":
                word = "Машина етиб келди";
                break;
            case "minute":
                // Fixed minute word. getMinute returns the same word for language 1.
                word = "минут";
                break;
            case "finish":
                word = "Тугатиш";
                break;
            case "order_name":
                word = "Буюртма №";
                break;
            case "distance":
                word = "Масофа";
                break;
            case "distance_unit":
                word = "км";
                break;
            case "time_name":
                word = "Йўлдаги вақт";
                break;
            case "time_unit":
                word = "минут";
                break;
            case "thank":
                word = "Буюртмангиз учун раҳмат!";
                break;
            case "yuk":
                word = "Юк";
                break;
            case "yuklanish":
                word = "Ортиқча юкланиш";
                break;
            case "sureFinish":
                word = "Буюртмани тугатмоқчимисиз?";
                break;
            case "where":
                word = "Қаерга";
                break;
            case "orderHistory":
                word = "Буюртмалар тарихи";
                break;
            case "time":
                word = "Вақт";
                break;
            case "deleted":
                word = "Ўчди";
                break;
            case "sureDelete":
                word = "Буюртмани ўчирмоқчимисиз?";
                break;
            case "sureDelete2":
                word = "Ўчирмоқчимисиз?";
                break;
            case "servicePhone":
                word = "Таклиф ва шикоятлар учун";
                break;
            case "callDriver":
                word = "Ҳайдовчига қўнғироқ";
                break;
            case "orderTimeName":
                word = "Буюртма вақти:";
                break;
            case "bonus_summa":
                word = "Бонус ҳисоб:";
                break;
            case "payButton":
                word = "Бонусдан тўлаш";
                break;
            case "pay":
                word = "Тўлаш";
                break;
            case "not_enough":
                word = "Маблағ етарли эмас";
                break;
            case "paid":
                word = "Тўланди";
                break;
            case "client":
                word = "Мижоз";
                break;
            case "exit":
                word = "Чиқиш";
                break;

        }
        // An unmatched key falls through to here and returns "".
        return word;
    }

    /**
     * Russian table. It uses the same keys as the other two tables, so getTranslate gives the same
     * result shape whichever language is active.
     */
    public static String getRussian(String name) {
        String word = "";
        switch (name) {
            case "slogan":
                word = "Надежно, быстро, удобно";
                break;
            case "welcome":
                word = "Добро пожаловать в Example Cab!";
                break;
            case "choose_l":
                word = "Выберите язык:";
                break;
            case "continue":
                word = "Продолжить";
                break;
            case "requestPhone":
                word = "Введите ваш номер с кодом. Для идентификации номера Вам будет отправлено СМС.";
                break;
            case "errorPhone":
                word = "Неправильний номер.";
                break;
            case "otherNumber":
                word = "Изменить номер телефона.";
                break;
            case "verifyNumber":
                word = "Подтвердить?";
                break;
            case "enterCode":
                word = "Введите полученный код";
                break;
            case "wait":
                word = "Пожалуйста ждите...\n На Ваш номер отправляется СМС.";
                break;
            case "smsNumber":
                word = "Будет отправлено СМС на следующий номер:";
                break;
            case "verify":
                word = "Подтвердите номер";
                break;
            case "yes":
                word = "Да";
                break;
            case "no":
                word = "Нет";
                break;
            case "change":
                word = "Изменить";
                break;
            case "cancel":
                word = "Отмена";
                break;
            case "caution":
                word = "Внимание!";
                break;
            case "sureCancel":
                word = "Отменить заказ?";
                break;
            case "orderStatus":
                word = "статус заказов";
                break;
            case "suggestion":
                word = "Предложения и комментарии";
                break;
            case "chooseRegion":
                word = "Выберите регион";
                break;
            case "confirm":
                word = "Подтвердить";
                break;
            case "orderConfirm":
                word = "Подтвердить заказ?";
                break;
            case "minima":
                // Ends with one space so that an appended amount is separated from the label.
                word = "Минималка: ";
                break;
            case "sum":
                word = "сум";
                break;
            case "currency":
                word = "сум";
                break;
            case "extra":
                // Both arguments come first, with %S before %s, in the same order as in the
                // English text.
                word = "%S %s за каждый добавочный км";
                break;
            case "minDistance":
                word = "Минимальное расстояние";
                break;
            case "delivery":
                word = "Доставка";
                break;
            case "fastTime":
                word = "Гарантированно подъедет в течении %S минут";
                break;

            case "econom":
                word = "Эконом";
                break;
            case "fast":
                word = "Быстрый";
                break;
            case "comfort":
                word = "Комфорт";
                break;
            case "address":
                word = "Адрес";
                break;
            case "enter_address":
                word = "Введите адрес";
                break;
            case "description":
                word = "Примечание";
                break;
            case "lastAddress":
                word = "Предыдущие адреса";
                break;
            case "orderButton":
                word = "Сделать заказ";
                break;
            case "news":
                word = "Новости";
                break;

            case "sureExit":
                word = "Хотите перезарегистрироваться? Существующие данные будут утеряны.";
                break;
            case "waitPlease":
                word = "Ждите, пожалуйста!";
                break;
            case "sending":
                word = "Обработка данные";
                break;
            case "thankYou":
                word = "Благодарим за ваше мнение и предложения";
                break;
            case "serverError":
                word = "Сервер не отвечает";
                break;
            case "checkInternet":
                word = "Проверте наличие интернета";
                break;

            case "clear":
                word = "Очистить";
                break;
            case "clearAll":
                word = "Очистить все";
                break;
            case "doCancel":
                word = "Есть незавершенные заказы. Сначала отменить заказы";
                break;
            case "jan":
                word = "Январь";
                break;
            case "feb":
                word = "Февраль";
                break;
            case "mar":
                word = "Март";
                break;
            case "apr":
                word = "Апрель";
                break;
            case "may":
                word = "Май";
                break;
            case "jun":
                word = "Июнь";
                break;
            case "jul":
                word = "Июл";
                break;
            case "aug":
                word = "Август";
                break;
            case "sep":
                word = "Сентябрь";
                break;
            case "oct":
                word = "Октябрь";
                break;
            case "nov":
                word = "Ноябрь";
                break;
            case "dec":
                word = "Декабрь";
                break;
            case "tariff":
                word = "Тариф";
                break;
            case "order1":
                word = "Заказ в ожидании";
                break;
            case "order2":
                word = "Заказ принят";
                break;
            case "car":
                word = "Машина";
                break;
            case "driverPhone":
                word = "Телефон водителя";
                break;
            case "reachTime":
                word = "Время прибытия";
                break;
            case "driverReached":
                word = "Водитель прибыл";
                break;
            case "order3":
                word = "Водитель прибыл";
                break;
            case "thanks":
                word = "Спасибо!";
                break;
            case "order4":
                word = "Заказ отменен";
                break;
            case "order5":
                word = "Заказ завершен";
                break;
            case "summa":
                word = "Сумма";
                break;
            case "status":
                word = "Статус";
                break;
            case "cancelling":
                word = "Идет отмена заказа";
                break;
            case "cancelled":
                word = "Заказ отменен";
                break;
            case "sent":
                word = "Заказ отправлен.";
                break;
            case "addressHint":
                word = "Адрес (необязательный)";
                break;
            case "descriptionHint":
                word = "Комментарий (необязательный)";
                break;
            case "destinationHint":
                word = "Куда (указать на карте)";
                break;
            case "conditioner":
                word = "Кондиционер";
                break;
            case "searching":
                word = "Ваша заявка в ожидании...";
                break;
            case "coming":
                word = "Машина в пути";
                break;
            case "came":
                word = "Машина подъехала";
                break;
            case "minute":
                // This form of "minutes" does not depend on the count. Text that needs a
                // count-dependent form should use getMinute instead.
                word = "минуты";
                break;
            case "finish":
                word = "Закончить";
                break;
            case "order_name":
                word = "Заказ ID №";
                break;
            case "distance":
                word = "Расстояние";
                break;
            case "distance_unit":
                word = "км";
                break;
            case "time_name":
                word = "Время поездки";
                break;
            case "time_unit":
                word = "минут";
                break;
            case "thank":
                word = "Спасибо за поездку!";
                break;
            case "yuk":
                word = "Багаж";
                break;
            case "yuklanish":
                word = "Перегруз";
                break;
            case "sureFinish":
                word = "Закончить заказа?";
                break;
            case "where":
                word = "Куда";
                break;
            case "orderHistory":
                word = "История заказов";
                break;
            case "time":
                word = "Время";
                break;
            case "deleted":
                word = "Удален";
                break;
            case "sureDelete":
                word = "Удалить заказ?";
                break;
            case "sureDelete2":
                word = "Удалить?";
                break;
            case "servicePhone":
                word = "Для предложений и жалоб";
                break;
            case "callDriver":
                word = "Звонить шоферу";
                break;
            case "orderTimeName":
                word = "Время заказа:";
                break;
            case "bonus_summa":
                word = "Бонусная сумма:";
                break;
            case "payButton":
                word = "Оплатить с бонуса";
                break;
            case "pay":
                word = "Оплатить";
                break;
            case "not_enough":
                word = "Не достаточно средств";
                break;
            case "paid":
                word = "Оплачено";
                break;
            case "client":
                word = "Клиент";
                break;
            case "exit":
                word = "Выход";
                break;
        }
        // Returns "" for any key not listed above.
        return word;
    }

    /**
     * Reads a double that putDouble saved as a string. The default d is converted to text and
     * parsed back, so a missing key returns d. For example, getDouble(sp, "lat", 40.21412) with no
     * stored value returns 40.21412.
     */
    public static double getDouble(SharedPreferences sp, String str, double d) {
        // A stored string that does not parse as a double makes parseDouble throw
        // NumberFormatException. A non-string value stored under the key makes getString throw
        // ClassCastException.
        return Double.parseDouble(sp.getString(str, Double.toString(d)));
    }

    /**
     * SharedPreferences has no double type, so the value is stored as its Double.toString text,
     * and getDouble parses it back exactly. For example, 70.25345 is stored as "70.25345".
     */
    public static SharedPreferences.Editor putDouble(final SharedPreferences.Editor edit, final String key, final double value) {
        // Returns the same editor so that calls can be chained. Nothing is saved until the caller
        // runs apply or commit on it.
        return edit.putString(key, Double.toString(value));
    }
}
