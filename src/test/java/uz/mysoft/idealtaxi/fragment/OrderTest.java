package uz.mysoft.idealtaxi.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import uz.mysoft.idealtaxi.AppTestBase;
import uz.mysoft.idealtaxi.Constants;
import uz.mysoft.idealtaxi.R;
import uz.mysoft.idealtaxi.activity.TaxiActivity;
import uz.mysoft.idealtaxi.adapter.TarifAdapter;
import uz.mysoft.idealtaxi.api.API;
import uz.mysoft.idealtaxi.api.OrderHistory;
import uz.mysoft.idealtaxi.model.Tarifmodel;
import uz.mysoft.idealtaxi.model.Taxiorder;

public class OrderTest extends AppTestBase {

    static final double LAT = 40.5451989, LNG = 70.9762409;

    @Test
    public void ordersReachTheServerAndRecentAddressesFollowTheCounter() throws Exception {
        int userId = signIn("906000001");
        String home = "Mustaqillik 5 | 2-podyezd";
        double[][] pickups = {{40.52, 70.95}, {40.53, 70.96}, {40.531, 70.961}};
        for (int i = 0; i < 3; i++) {
            Activity activity = orderScreen(pickups[i][0], pickups[i][1]);
            TextView addressText = activity.findViewById(R.id.address_text);
            if (i == 1) {
                enterAddress(activity, "x", "y");
                assertEquals("x | y", addressText.getText().toString());
                assertEquals(View.VISIBLE, activity.findViewById(R.id.x1button).getVisibility());
                activity.findViewById(R.id.x1button).performClick();
                assertEquals("", addressText.getText().toString());
                assertEquals(View.GONE, activity.findViewById(R.id.x1button).getVisibility());
            }
            enterAddress(activity, i == 0 ? "Navoiy 12" : "Mustaqillik 5", i == 0 ? "" : "2-podyezd");
            assertEquals(i == 0 ? "Navoiy 12" : home, addressText.getText().toString());
            if (i == 2) {
                list(activity, R.id.recycler).getChildAt(1).performClick();
                activity.findViewById(R.id.conditioner).performClick();
            }
            activity.findViewById(R.id.orderButton).performClick();
            idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            int placed = i + 1;
            waitFor("the active orders", () -> ((ViewGroup) activity.findViewById(R.id.ordersList)).getChildCount() == placed);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ordersScroll).getVisibility());
            assertEquals(Constants.getTranslate(activity, "sent"), ShadowToast.getTextOfLatestToast());
            assertEquals(placed, Taxiorder.count(Taxiorder.class));
        }

        Activity activity = orderScreen(LAT, LNG);
        RecyclerView recent = list(activity, R.id.recent_address);
        assertEquals(2, recent.getChildCount());
        assertEquals(home, ((TextView) recent.getChildAt(0).findViewById(R.id.address)).getText().toString());
        recent.getChildAt(0).performClick();
        assertEquals(home, ((TextView) activity.findViewById(R.id.address_text)).getText().toString());
        LatLng target = OneFragment.googleMap.getCameraPosition().target;
        assertEquals("40.531,70.961", target.latitude + "," + target.longitude);

        List<OrderHistory> history = Constants.getInterfaceService(null).orderHistory(userId).execute().body().getOrderHistories();
        assertEquals(3, history.size());
        for (int i = 0; i < 3; i++) {
            OrderHistory sent = history.get(2 - i);
            assertEquals(i == 0 ? "Navoiy 12" : home, sent.getAddress());
            assertEquals(i == 2 ? 2 : 1, sent.getTarif_id());
            assertEquals(i == 2 ? 1 : 0, sent.getConditioner());
            assertEquals(i == 0 ? "" : "2-podyezd", serverOrder(sent.getId(), "description"));
            assertEquals("906000001", serverOrder(sent.getId(), "phone"));
            assertEquals(pickups[i][0], serverOrder(sent.getId(), "latitude"));
            assertEquals(pickups[i][1], serverOrder(sent.getId(), "longitude"));
        }
    }

    @Test
    public void tariffPricesSelectionConditionerAndTown() throws Exception {
        signIn("906000002");
        TarifAdapter near = new TarifAdapter(RuntimeEnvironment.getApplication(), null, 0, 2.9, false, false);
        TarifAdapter far = new TarifAdapter(RuntimeEnvironment.getApplication(), null, 10, 5.2, false, true);
        assertEquals(7000, near.calculateSumma(tariff(1, 7000, 10)));
        assertEquals(25000, near.calculateSumma(tariff(4, 20000, 5000)));
        // (5.2 - 3) * 1500 + 7000 = 10300, rounded up to 10500; with 10% conditioner 11330 -> 11500
        assertEquals(10500, far.calculateSumma(tariff(3, 7000, 10)));
        assertEquals(11500, far.calculateSumma(tariff(1, 7000, 10)));
        assertEquals(14000, far.calculateSumma(tariff(2, 9000, 10)));

        Activity activity = orderScreen(LAT, LNG);
        assertPrices(activity, 7000, 9000, 12000, 25000);
        activity.findViewById(R.id.conditioner).performClick();
        assertPrices(activity, 8000, 10000, 12000, 25000);
        list(activity, R.id.recycler).getChildAt(2).performClick();
        assertEquals(2, OneFragment.orderType);
        View card = list(activity, R.id.recycler).getChildAt(2);
        assertEquals(R.drawable.card1, shadowOf(card.getBackground()).getCreatedFromResId());
        activity.findViewById(R.id.conditioner).performClick();
        moveMap(OneFragment.googleMap, 40.38, 71.48);
        assertPrices(activity, 6000, 8000, 11000, 24000);
    }

    @Test
    public void destinationDrawsTheRouteAndReprices() throws Exception {
        signIn("906000003");
        FragmentActivity activity = (FragmentActivity) orderScreen(LAT, LNG);
        TextView destinationText = route(activity, 0.046);

        assertEquals(2, OneFragment.googleMap.getMarkers().size());
        // the stand-in's answer: haversine distance, minutes at 30 km/h rounded up
        long metres = metres(0.046);
        long minutes = (Math.round(metres / (30 / 3.6)) + 59) / 60;
        assertEquals(String.format(Locale.US, "Масофа:%.1f km, Вақт:%d mins", metres / 1000.0, minutes), destinationText.getText().toString());
        // 5.1 km, 11 minutes: (5.1 - 3) * per_km + minimal, rounded up; tariff 4 with its 5000
        assertPrices(activity, 10500, 13000, 17000, 31500);

        activity.findViewById(R.id.xbutton).performClick();
        idle();
        assertEquals(0, OneFragment.googleMap.getMarkers().size() + OneFragment.googleMap.getPolylines().size());
        assertEquals("", destinationText.getText().toString());
        assertPrices(activity, 7000, 9000, 12000, 25000);
    }

    @Test
    public void routesInMetresAndHoursKeepTheirUnits() throws Exception {
        signIn("906000005");
        FragmentActivity activity = (FragmentActivity) orderScreen(LAT, LNG);
        assertEquals("Масофа:" + metres(0.005) + " m, Вақт:2 mins", route(activity, 0.005).getText().toString());
        assertEquals(metres(0.005) / 1000.0, OneFragment.distance, 1e-9);
        assertPrices(activity, 7000, 9000, 12000, 25000);

        activity = (FragmentActivity) orderScreen(LAT, LNG);
        assertTrue(route(activity, 0.3).getText().toString().endsWith("Вақт:1 hour 7 mins"));
        assertEquals(Math.round(Math.round(metres(0.3) / (30 / 3.6)) / 60.0), OneFragment.duration);
    }

    @Test
    public void serverErrorStatusesLeaveTheOrderScreenUsable() throws Exception {
        signIn("906000004");
        orderScreen(LAT, LNG);
        String url = API.SOCKET_URL;
        API.SOCKET_URL = url + "missing/";
        try {
            // the tariffs cached by the first start stay; the order is not stored
            Activity activity = orderScreen(LAT, LNG);
            activity.findViewById(R.id.orderButton).performClick();
            idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor("the error", () -> Constants.getTranslate(activity, "checkInternet").equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(0, Taxiorder.count(Taxiorder.class));
        } finally {
            API.SOCKET_URL = url;
        }
    }

    /** Picks a destination dLat north of the pickup on the destination screen and waits for the route. */
    static TextView route(FragmentActivity activity, double dLat) throws Exception {
        activity.findViewById(R.id.destiny_layout).performClick();
        idle();
        DestinationFragment destination = (DestinationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        GoogleMap map = ((SupportMapFragment) destination.getChildFragmentManager().findFragmentById(R.id.frg)).getGoogleMap();
        waitFor("the destination map", () -> map.getCameraPosition().target.latitude == LAT);
        moveMap(map, LAT + dLat, LNG);
        OneFragment.googleMap = null;
        activity.findViewById(R.id.confirmButton).performClick();
        waitFor("the route", () -> OneFragment.googleMap != null && OneFragment.googleMap.getPolylines().size() == 1);
        return activity.findViewById(R.id.destination_text);
    }

    /** The stand-in's distance for dLat degrees due north. */
    static long metres(double dLat) {
        return Math.round(2 * 6371000 * Math.asin(Math.sin(Math.toRadians(dLat) / 2)));
    }

    /** Starts the app signed in, waits for the map and the tariffs, and moves the map to the pickup. */
    Activity orderScreen(double lat, double lng) throws Exception {
        OneFragment.orderType = 0;
        OneFragment.distance = 0;
        OneFragment.duration = 0;
        OneFragment.googleMap = null;
        Activity activity = launch();
        assertTrue(activity instanceof TaxiActivity);
        waitFor("map and tariffs", () -> OneFragment.googleMap != null && Tarifmodel.count(Tarifmodel.class) == 4);
        // the tariffs that arrived are shown from the next camera change
        moveMap(OneFragment.googleMap, lat, lng);
        assertEquals(4, list(activity, R.id.recycler).getAdapter().getItemCount());
        return activity;
    }

    static void moveMap(GoogleMap map, double lat, double lng) {
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(lat, lng)).build()));
        idle();
    }

    static void enterAddress(Activity activity, String address, String description) {
        activity.findViewById(R.id.addressLayout).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etAddress)).setText(address);
        ((EditText) dialog.findViewById(R.id.etDescription)).setText(description);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static RecyclerView list(Activity activity, int id) {
        idle();
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 600);
        return list;
    }

    static void assertPrices(Activity activity, int... sums) {
        RecyclerView list = list(activity, R.id.recycler);
        assertEquals(sums.length, list.getChildCount());
        for (int i = 0; i < sums.length; i++) {
            assertEquals(NumberFormat.getNumberInstance(Locale.FRANCE).format(sums[i]) + " " + Constants.getTranslate(activity, "currency"),
                    ((TextView) list.getChildAt(i).findViewById(R.id.orderSumma)).getText().toString());
        }
    }

    static Tarifmodel tariff(int id, int minimal, int conditioner) {
        Tarifmodel tariff = new Tarifmodel();
        tariff.setTarif_id(id);
        tariff.setMinimal(minimal);
        tariff.setMin_km(3);
        tariff.setPer_km(1500);
        tariff.setConditioner(conditioner);
        return tariff;
    }

    /** A field of an order as the stand-in server stored it. */
    static Object serverOrder(int id, String name) throws Exception {
        Field orders = Class.forName("TaxiServer", true, ClassLoader.getSystemClassLoader()).getDeclaredField("orders");
        orders.setAccessible(true);
        Object order = ((Map<?, ?>) orders.get(null)).get(id);
        Field field = order.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(order);
    }
}
