/*
 * Runs the taxi ordering screen: a map whose centre supplies the pickup point, a pickup text
 * entered through a dialog or taken from a recent address, a horizontal list of tariffs priced
 * from the route's distance and duration, and an order button that posts the order to the server.
 * onCreateView wires the views, loads stored tariffs and refreshes them from the server, and
 * mapInit attaches the map. Once Constants.addresses holds a pickup and a destination, drawRoute
 * downloads driving directions on a background task, ParserTask draws the polyline and writes
 * distance and duration into static fields, and setRecyclerAdapter rebuilds the tariff list with
 * them. State such as the points list, the map and the route values lives in static fields here
 * and in Constants, so it outlives any single instance. sendOrder needs a valid orderType index
 * and falls back to the map centre when no pickup was stored.
 */
package uz.mysoft.idealtaxi.fragment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.orm.SugarRecord;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uz.mysoft.idealtaxi.Constants;
import uz.mysoft.idealtaxi.DatabaseHandler;
import uz.mysoft.idealtaxi.R;
import uz.mysoft.idealtaxi.ShowDialogs;
import uz.mysoft.idealtaxi.adapter.RecentAddressAdapter;
import uz.mysoft.idealtaxi.adapter.TarifAdapter;
import uz.mysoft.idealtaxi.api.AddOrder;
import uz.mysoft.idealtaxi.api.GetTarif;
import uz.mysoft.idealtaxi.api.MyApiService;
import uz.mysoft.idealtaxi.dbmodel.Users;
import uz.mysoft.idealtaxi.map.DirectionsJSONParser;
import uz.mysoft.idealtaxi.model.Addresses;
import uz.mysoft.idealtaxi.model.Tarifmodel;
import uz.mysoft.idealtaxi.model.Taxiorder;

public class OneFragment extends Fragment {
    /**
     * Route length in kilometres, set by ParserTask from the metre count and reset to 0 when the
     * destination is cleared; static, so it outlives any one instance and feeds every new
     * TarifAdapter.
     */
    public static double distance;                 // create variable for dsitance and time
    /**
     * Route time in whole minutes, rounded from the seconds count; 0 means no route.
     */
    public static int duration;
    /**
     * Pickup text and its note from the address dialog or a recent address; onCreate empties both,
     * so each new instance starts blank.
     */
    public static String address = "";
    public static String description = "";
    /**
     * Set only when the map callback in mapInit fires; any method here that moves the camera or
     * reads its target needs it to be non-null first.
     */
    public static GoogleMap googleMap = null;
    ProgressDialog progressDialog;
    /**
     * Start and end markers of the current route, built in drawRoute; markerOptions2 is the one
     * animateMarker moves.
     */
    public MarkerOptions markerOptions;
    public MarkerOptions markerOptions2;
    TextView destinationText;
    private FrameLayout frameCenter;
    /**
     * Tariff list used when the camera centre is nearer the first fixed point in mapInit;
     * altiariksTarifs is used when it is nearer the second.
     */
    List<Tarifmodel> tarifs;
    /**
     * Always points at tarifs or altiariksTarifs (the reference itself, not a copy), and is what
     * the adapter shows and what orderType indexes.
     */
    List<Tarifmodel> currentTarifs;
    List<Tarifmodel> altiariksTarifs;
    Button orderButton;
    LinearLayout destinyLayout;
    EditText addressInput;
    private RecyclerView recyclerView;
    private TarifAdapter adapter;
    TextView clearDestinationButton;
    TextView clearAddressButton;
    EditText phoneInput;
    CheckBox conditionerCheckBox;
    /**
     * Index into currentTarifs picked for the order; sendOrder reads the car type at this index.
     */
    public static int orderType;
    private ShowDialogs showDialogs;
    TextView addressText;

    /**
     * Flies the shared map to the position held in Constants at zoom 17 with a 45 degree tilt over
     * 1000 ms; needs googleMap to have been set by mapInit.
     */
    public static void animateGoogleCamera() {
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(
                        new LatLng(Constants.latitude, Constants.longitude))
                .zoom(17).bearing(0).tilt(45).build();

        googleMap.animateCamera(CameraUpdateFactory
                .newCameraPosition(cameraPosition), 1000, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate so other code that reaches the fragment through
        // Constants finds this instance.
        Constants.oneFragment = this;
        super.onCreate(savedInstanceState);
        // The static pickup text survives earlier instances, so it is cleared here.
        address = "";
        description = "";
        Constants.wf = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered so ShowDialogs can call back into this fragment.
        ShowDialogs.oneFragment = this;
        View rootView = inflater.inflate(R.layout.order_layout, container, false);
        frameCenter = rootView.findViewById(R.id.frame_center);
        conditionerCheckBox = rootView.findViewById(R.id.conditioner);
        destinyLayout = rootView.findViewById(R.id.destiny_layout);


        addressText = rootView.findViewById(R.id.address_text);
        addressText.setHint(Constants.getTranslate(getActivity(), "addressHint"));



        LinearLayout addressLayout = rootView.findViewById(R.id.addressLayout);
        // Opens a non-cancelable dialog prefilled with the static address and description; only OK
        // writes them back, so text typed and then cancelled is dropped.
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater inflater = getActivity().getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.dialog_layout, null);
                final AlertDialog addressDialog = new AlertDialog.Builder(getActivity()).create();
                addressDialog.setCancelable(false);
                addressDialog.setMessage(Constants.getTranslate(getActivity(), "enter_address"));
                // Kept in a field because each dialog inflates a fresh input and the OK listener
                // reads the latest one.
                addressInput = dialogView.findViewById(R.id.etAddress);
                addressInput.setHint(Constants.getTranslate(getActivity(), "addressHint"));
                addressInput.setText(address);
                final EditText etDescription = dialogView.findViewById(R.id.etDescription);
                etDescription.setHint(Constants.getTranslate(getActivity(), "descriptionHint"));
                etDescription.setText(description);


                addressDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        address = addressInput.getText().toString();
                        description = etDescription.getText().toString();
                        // Example: address "A" with description "B" shows "A | B"; an empty
                        // description shows just "A".
                        if (description.isEmpty())
                            addressText.setText(address);
                        else
                            addressText.setText(address + " | " + description);
                        // The clear button appears only for a non-empty address; an empty OK
                        // leaves its visibility as it was.
                        if (addressInput.getText().toString().length() > 0)
                            clearAddressButton.setVisibility(View.VISIBLE);
                        dialog.dismiss();

                    }
                });
                addressDialog.setButton(AlertDialog.BUTTON_NEGATIVE, Constants.getTranslate(getActivity(), "cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addressDialog.dismiss();
                    }
                });
                addressDialog.setView(dialogView);
                addressDialog.show();
                addressInput.requestFocus();
            }
        });
        clearDestinationButton = rootView.findViewById(R.id.xbutton);
        clearAddressButton = rootView.findViewById(R.id.x1button);

        RecyclerView recentAddressView = rootView.findViewById(R.id.recent_address);
        // Most-used addresses first, since sendOrder raises counter each time an address is
        // ordered again.
        List<Addresses> recentAddresses = Addresses.findWithQuery(Addresses.class, "Select * from Addresses order by counter DESC");
        RecentAddressAdapter recentAddressAdapter = new RecentAddressAdapter(getActivity(), recentAddresses);
        // Gives the adapter a way back to setRecentAddress when an item is chosen.
        recentAddressAdapter.oneFragment = this;
        recentAddressView.setAdapter(recentAddressAdapter);
        recentAddressView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        destinationText = rootView.findViewById(R.id.destination_text);


        destinationText.setHint(Constants.getTranslate(getActivity(), "destinationHint"));
        // Undoes a drawn route: re-enables picking a destination, empties the shared points,
        // zeroes distance and duration so the next adapter gets zero values, and calls mapInit,
        // which clears the map and recentres it because fewer than two points remain.
        clearDestinationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clearDestinationButton.setVisibility(View.GONE);
                destinyLayout.setClickable(true);
                destinyLayout.setEnabled(true);
                destinationText.setText("");
                Constants.addresses.clear();
                duration = 0;
                distance = 0;
                mapInit();
                setRecyclerAdapter();

            }
        });
        // Clears both the shown text and the static values, so sendOrder falls back to its default
        // label.
        clearAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAddressButton.setVisibility(View.GONE);
                addressText.setText("");
                address = "";
                description = "";

            }
        });
        // Attaches the map; if Constants.addresses already holds two points, the route is redrawn
        // at once.
        mapInit();

        ImageButton currentLocationImageButton = rootView.findViewById(R.id.currentLocationImageButton);
        currentLocationImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateGoogleCamera();
            }
        });

        orderButton = rootView.findViewById(R.id.orderButton);
        orderButton.setText(Constants.getTranslate(getActivity(), "orderButton"));
        // Asks for confirmation first; only the positive button calls sendOrder.
        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(Constants.getTranslate(getActivity(), "orderConfirm"));
                builder.setPositiveButton(Constants.getTranslate(getActivity(), "yes"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        sendOrder();

                    }
                });

                builder.setNegativeButton(Constants.getTranslate(getActivity(), "no"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();

            }
        });
        recyclerView = rootView.findViewById(R.id.recycler);
        // Both lists are loaded from the same stored table; the server reply below replaces them
        // with separate lists.
        tarifs = Tarifmodel.listAll(Tarifmodel.class);
        altiariksTarifs = Tarifmodel.listAll(Tarifmodel.class);
        // Rebuilt because the adapter takes the checkbox state when it is created.
        conditionerCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRecyclerAdapter();
            }
        });
        conditionerCheckBox.setText(Constants.getTranslate(getActivity(), "conditioner"));
        // Shares the list reference; later camera moves switch it between the two lists.
        currentTarifs = tarifs;
        setRecyclerAdapter();
        MyApiService interfaceService = Constants.getInterfaceService(getActivity());
        final SharedPreferences sharedPreferences = getActivity()
                .getSharedPreferences("idealClientData", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Asks the server for current tariffs and the bonus sum for the stored user; 0 is sent
        // when no id is stored.
        Call<GetTarif> call = interfaceService.getTarif(sharedPreferences.getInt("userId", 0));
        call.enqueue(new Callback<GetTarif>() {
            @Override
            public void onResponse(Call<GetTarif> call, Response<GetTarif> response) {
                GetTarif tarif = response.body();
                // No body on an error HTTP status, and no activity once the user has left this screen.
                if (tarif == null || getActivity() == null) return;
                Constants.taxiActivity.bonusSummaValue.setText(tarif.getBonus_summa() + " " + Constants.getTranslate(getActivity(), "sum"));
                // The bonus is kept in preferences through Constants.putDouble after being shown
                // in the activity's bonus text.
                Constants.putDouble(editor, "bonus_summa", tarif.getBonus_summa());
                editor.apply();
                Constants.officePhone = tarif.getOffice();
                // The stored table is replaced wholesale: all rows deleted, then one new row saved
                // per entry of the first list. Only that list is stored, so a later onCreateView
                // loads it into both tarifs and altiariksTarifs.
                SugarRecord.deleteAll(Tarifmodel.class);
                tarifs = tarif.getTarifmodels();
                altiariksTarifs = tarif.getTarifmodel_altiariks();
                for (int i = 0; i < tarifs.size(); i++) {
                    // A fresh record is filled field by field from each parsed entry and saved as
                    // a new row.
                    Tarifmodel tarifmodel = new Tarifmodel();
                    tarifmodel.setMin_km(tarifs.get(i).getMin_km());
                    tarifmodel.setConditioner(tarifs.get(i).getConditioner());
                    tarifmodel.setCar_type(tarifs.get(i).getCar_type());
                    tarifmodel.setMin_km_zagrad(tarifs.get(i).getMin_km_zagrad());
                    tarifmodel.setMinimal(tarifs.get(i).getMinimal());
                    tarifmodel.setMinimal_zagrad(tarifs.get(i).getMinimal_zagrad());
                    tarifmodel.setName(tarifs.get(i).getName());
                    tarifmodel.setTime_summa(tarifs.get(i).getTime_summa());
                    tarifmodel.setTarif_id(tarifs.get(i).getTarif_id());
                    tarifmodel.setPer_km_zagrad(tarifs.get(i).getPer_km_zagrad());
                    tarifmodel.setPer_km(tarifs.get(i).getPer_km());
                    tarifmodel.setYuk(tarifs.get(i).getYuk());
                    tarifmodel.setYuklanish(tarifs.get(i).getYuklanish());
                    tarifmodel.setName_eng(tarifs.get(i).getName_eng());
                    tarifmodel.setName_ru(tarifs.get(i).getName_ru());
                    tarifmodel.save();

                }
                setRecyclerAdapter();
            }

            // A failed request leaves the stored tariffs and the bonus as they were.
            @Override
            public void onFailure(Call<GetTarif> call, Throwable t) {

            }
        });
        // Starts choosing a destination: the current map centre becomes the only entry, the pickup
        // at index 0, and the activity switches to fragment 2. drawRoute later reads index 1 as
        // the destination.
        destinyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.addresses.clear();
                Constants.addresses.add(new LatLng(googleMap.getCameraPosition().target.latitude, googleMap.getCameraPosition().target.longitude));
                Constants.taxiActivity.putFragment(2);
                Constants.wf = 5;
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records which fragment is visible; 0 stands for this one.
        Constants.fragmentNumber = 0;
        Constants.taxiActivity.setTitle("Metro Cab");

    }

    /**
     * Needs at least two entries in Constants.addresses: index 0 is the start, index 1 the end.
     * Markers and camera are set right away; the polyline, distance and duration arrive later when
     * ParserTask finishes.
     */
    public void drawRoute() {                   // this method call to get directions and draw rout

        LatLng pointFrom = Constants.addresses.get(0);
        LatLng pointTo = Constants.addresses.get(1);
        String url = getDirectionsUrl(pointFrom, pointTo);
        // Clearing first removes any earlier route and markers before the new ones are added.
        googleMap.clear();
        DownloadTask downloadTask = new DownloadTask();           // create downlolad and parsing task object
        downloadTask.execute(new String[]{url});
        ArrayList<MarkerOptions> markers = new ArrayList<>();
        markerOptions = new MarkerOptions();
        markerOptions.position(pointFrom);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker));
        markerOptions2 = new MarkerOptions();
        markerOptions2.position(pointTo);
        markerOptions2.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker2));
        markers.add(markerOptions);                                //mark starting and finishing point of rout
        markers.add(markerOptions2);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (MarkerOptions marker : markers)
            builder.include(marker.getPosition());
        LatLngBounds bounds = builder.build();
        // Fits both points in a box as large as the screen, with 15 px padding, and moves there
        // without animation.
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, this.getResources().getDisplayMetrics().widthPixels, this.getResources().getDisplayMetrics().heightPixels, 15);
        googleMap.moveCamera(cu);                            //change camera angle

        googleMap.addMarker(markerOptions);
        googleMap.addMarker(markerOptions2);
        Location pickupLocation = new Location("test");
        pickupLocation.setLatitude(pointFrom.latitude);
        pickupLocation.setLongitude(pointFrom.longitude);
        // Animates the end marker options from the destination toward the pickup; a new Location
        // has a bearing of 0, so that is the target rotation.
        animateMarker(pickupLocation, markerOptions2);
    }

    /**
     * Builds a driving-directions request with origin and destination written as "lat,lng"; for
     * example a start at 1.5, 2.5 gives "origin=1.5,2.5". The key parameter is appended last.
     */
    private String getDirectionsUrl(LatLng origin, LatLng dest) {               // create url from starting and finishing point

        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
        String sensor = "sensor=false";
        String mode = "mode=driving";
        String api_key = "key=" + "YOUR_GOOGLE_MAPS_API_KEY";
        String parameters = str_origin + "&" + str_dest + "&" + sensor + "&" + mode + "&" + api_key;
        String output = "json";
        String url = "https://maps.googleapis.com/maps/api/directions/" + output + "?" + parameters;
        return url;
    }

    /**
     * Reads the whole response body into one string, joining lines without separators, which keeps
     * JSON valid. An error while connecting or reading is logged and leaves data empty.
     */
    @SuppressLint("LongLogTag")
    private String downloadUrl(String strUrl) throws IOException {                    // download information from server
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            iStream = urlConnection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
            StringBuffer sb = new StringBuffer();
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            data = sb.toString();
            br.close();
        } catch (Exception e) {
            Log.d("Exception while downloading url", e.toString());
        } finally {

            iStream.close();
            urlConnection.disconnect();
        }
        return data;
    }

    /**
     * First of two chained tasks: this one downloads the directions text off the main thread, and
     * onPostExecute, on the main thread, starts ParserTask with it.
     */
    private class DownloadTask extends AsyncTask {            // create downloading asynctask to background

        @Override
        protected Object doInBackground(Object[] params) {
            String data = "";
            try {
                data = downloadUrl(((String[]) params)[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            // An empty result makes the JSONObject constructor fail in ParserTask, which then
            // yields null routes and the "No Points" toast.
            return data;
        }

        @Override
        protected void onPostExecute(Object o) {
            ParserTask parserTask = new ParserTask();
            super.onPostExecute(o);
            parserTask.execute(new String[]{(String) o});
        }
    }

    private class ParserTask extends AsyncTask {              // create asynctask for parsing data in json format
        /**
         * Runs in the background; returns null when the text is not valid JSON or the parser
         * throws.
         */
        protected List<List<HashMap<String, String>>> parseRoutes(String... jsonData) {
            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;
            try {
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();
                routes = parser.parse(jObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        /**
         * Runs on the main thread after parsing. Each path's first map is read as the distance
         * entry and its second as the duration entry; every later map is a point with lat and lng.
         */
        protected void showRoutes(final List<List<HashMap<String, String>>> result) {
            ArrayList<LatLng> points = null;
            PolylineOptions polyLineOptions = null;
            MarkerOptions markerOptions = new MarkerOptions();
            // a failed download or parse leaves no routes
            if (result == null || result.size() < 1) {
                Toast.makeText(getActivity(), "No Points", Toast.LENGTH_SHORT).show();
                return;
            }
            String distanceString = "";
            String durationString = "";
            String metres = "0", seconds = "0";
            // Points and polyline options are rebuilt for every route, so the values kept after
            // the loop, and the line drawn, come from the last route in the result.
            for (int i = 0; i < result.size(); i++) {

                points = new ArrayList<LatLng>();
                polyLineOptions = new PolylineOptions();
                List<HashMap<String, String>> path = result.get(i);
                for (int j = 0; j < path.size(); j++) {
                    HashMap<String, String> point = path.get(j);
                    if (j == 0) {
                        distanceString = point.get("distance");
                        metres = point.get("metres");
                        continue;
                    } else if (j == 1) {
                        durationString = point.get("duration");
                        seconds = point.get("seconds");
                        continue;
                    }
                    double lat = Double.parseDouble(point.get("lat"));
                    double lng = Double.parseDouble(point.get("lng"));
                    LatLng position = new LatLng(lat, lng);
                    points.add(position);
                }
                polyLineOptions.addAll(points);
                polyLineOptions.width(10);
                polyLineOptions.color(Color.RED);
            }
            // The text labels go into the destination field, which is then locked until the clear
            // button unlocks it.
            destinationText.setText("Масофа:" + distanceString + ", Вақт:" + durationString);
            destinationText.setTextColor(Color.parseColor("#ff0000"));
            clearDestinationButton.setVisibility(View.VISIBLE);
            destinyLayout.setClickable(false);
            destinyLayout.setEnabled(false);
            // Taken from the numbers, not the texts, which may read "850 m" or "1 hour 5 mins":
            // distance in km, duration in whole minutes.
            distance = Double.parseDouble(metres) / 1000;
            // Example: metres "12345" gives 12.345 km above; seconds "1530" gives 25.5, rounded
            // here to 26 minutes.
            duration = (int) Math.round(Double.parseDouble(seconds) / 60);

            // Rebuilt after the new distance and duration are set, so the prices shown use them.
            setRecyclerAdapter();
            googleMap.addPolyline(polyLineOptions);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Same varargs cast as in DownloadTask: the String[] passed to execute arrives as
            // params.
            return parseRoutes((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            List<List<HashMap<String, String>>> routes = (List<List<HashMap<String, String>>>) o;
            showRoutes(routes);
        }
    }

    /**
     * Shows only a toast when offline. Otherwise it shows a blocking spinner, posts the order, and
     * on a success reply saves a local order record, resets the form and the shared points, counts
     * the address for the recent list, and switches the activity to fragment 1.
     */
    private void sendOrder() {
        if (Constants.isNetworkConnected(getActivity())) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.setMessage(Constants.getTranslate(getActivity(), "sending"));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();


            // An empty pickup text is replaced by a fixed label, so the server and the local
            // records get a non-empty address.
            final String orderAddress = addressText.getText().toString()
                    .isEmpty() ? "Карта" : addressText.getText().toString();
            SharedPreferences sharedPreferences = getActivity()
                    .getSharedPreferences("idealClientData", Context.MODE_PRIVATE);
            // Defaults of 0 and an empty phone are sent as they are when nothing is stored.
            int userId = sharedPreferences.getInt("userId", 0);
            String userPhone = sharedPreferences.getString("phone", "");
            int withConditioner = conditionerCheckBox.isChecked() ? 1 : 0;
            // With no pickup stored, the current map centre is used and also kept as the first
            // shared point.
            if (Constants.addresses.size() == 0)
                Constants.addresses.add(new LatLng(googleMap.getCameraPosition().target.latitude, googleMap.getCameraPosition().target.longitude));
            final double lat = Constants.addresses.get(0).latitude;
            final double lng = Constants.addresses.get(0).longitude;
            // orderType must be a valid index into currentTarifs, the list shown when the order is
            // made.
            Call<AddOrder> addOrderCall = Constants.getInterfaceService(getActivity()).addOrder(orderAddress, description,
                    userPhone, currentTarifs.get(orderType).getCar_type(),
                    userId, lat, lng, withConditioner);
            addOrderCall.enqueue(new Callback<AddOrder>() {
                @Override
                public void onResponse(Call<AddOrder> call, Response<AddOrder> response) {
                    AddOrder addOrder = response.body();
                    // Success needs both a body and a status of "success"; anything else falls to
                    // the branch that asks the user to check the connection.
                    if (addOrder != null && addOrder.getStatus().equals("success")) {
                        int orderId = addOrder.getLast_id();
                        SharedPreferences sharedPreferences = getActivity()
                                .getSharedPreferences("idealClientData", Context.MODE_PRIVATE);
                        // Saved with status 0 and the current time in milliseconds, linked to the
                        // server's new id.
                        Taxiorder order = new Taxiorder();
                        order.setAddress(orderAddress);
                        order.setServerId(orderId);
                        order.setLatitude(lat);
                        order.setLongitude(lng);
                        order.setStatus(0);
                        order.setOrder_time(System.currentTimeMillis());
                        order.save();
                        addressText.setText("");
                        clearAddressButton.setVisibility(View.GONE);
                        clearDestinationButton.setVisibility(View.GONE);
                        destinationText.setText("");
                        // The next order starts from the map centre again, not from this pickup.
                        Constants.addresses.clear();

                        // Recent addresses are matched by exact text: a match gets its counter
                        // raised and its coordinates replaced with this pickup; otherwise a new
                        // row starts at 1. This counter orders the list built in onCreateView.
                        List<Addresses> listAddresses = Addresses.findWithQuery(Addresses.class,
                                "Select * from Addresses where address = ?", orderAddress);
                        Addresses address;
                        if (listAddresses.size() > 0) {
                            address = listAddresses.get(0);
                            address.setCounter(address.getCounter() + 1);
                            address.setLatitude(lat);
                            address.setLongitude(lng);
                        } else {
                            address = new Addresses();
                            address.setAddress(orderAddress);
                            address.setLatitude(lat);
                            address.setLongitude(lng);
                            address.setCounter(1);
                        }
                        address.save();
                        // If the fragment is detached, getActivity returns null and the exception
                        // is swallowed here, so the toast, dismissal and screen switch are all
                        // skipped.
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), Constants.getTranslate(getActivity(), "sent"), Toast.LENGTH_LONG).show();
                                }
                            });
                            progressDialog.dismiss();
                            Constants.taxiActivity.putFragment(1);
                            Constants.wf = 6;
                        } catch (Exception e) {
                        }
                    } else {
                        try {

                            progressDialog.dismiss();
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), Constants.getTranslate(getActivity(), "checkInternet"), Toast.LENGTH_LONG).show();
                                }
                            });
                        } catch (Exception e) {
                        }
                    }

                }

                @Override
                public void onFailure(Call<AddOrder> call, Throwable t) {
                    // Dismissal errors are ignored so the error toast below is still attempted.
                    try {

                        progressDialog.dismiss();
                    } catch (Exception e) {

                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), Constants.getTranslate(getActivity(), "serverError"), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), Constants.getTranslate(getActivity(), "checkInternet"), Toast.LENGTH_LONG).show();
                }
            });
        }

    }

    public void acceptOrder() {
        List<Users> users = DatabaseHandler.getInstance(getActivity()).listUsers();
        Users user = users.get(0);
        onlyNumber(user.getPhoneNumber());
        phoneInput.getText().toString();
    }

    /**
     * Keeps only the ASCII digits, in order; for example "a-1b2" gives "12", and an empty string
     * or one without digits gives "". Digits from other scripts are dropped.
     */
    public String onlyNumber(String s) {

        String result = "";
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) >= '0' && s.charAt(i) <= '9') {
                result += s.charAt(i);
            }
        }
        return result;

    }

    /**
     * Does nothing for null options. Otherwise a one-second linear ValueAnimator runs a fraction
     * from 0 to 1; each frame places markerOptions2 that share of the way from the given options'
     * position to the location, and turns it the same share from its start rotation toward the
     * location's bearing.
     */
    public void animateMarker(final Location location, final MarkerOptions markerOptions) { // method for move customer icon
        if (markerOptions != null) {
            final LatLng startPosition = markerOptions.getPosition();

            final LatLng endPosition = new LatLng(location.getLatitude(), location.getLongitude());

            final float startRotation = markerOptions.getRotation();

            final LatLngInterpolator latLngInterpolator = new LatLngInterpolator.LinearFixed();

            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.setDuration(1000); // duration 1 second
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    try {
                        float v = animation.getAnimatedFraction();
                        LatLng newPosition = latLngInterpolator.interpolate(v, startPosition, endPosition);
                        markerOptions2.position(newPosition);
                        markerOptions2.rotation(computeRotation(v, startRotation, location.getBearing()));
                    } catch (Exception ex) {
                        Log.d("ekseption:", ex.getMessage());
                    }
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * Maps a fraction between 0 and 1 to a point on the way from a to b.
     */
    private interface LatLngInterpolator {

        LatLng interpolate(float fraction, LatLng a, LatLng b);

        class LinearFixed implements LatLngInterpolator {
            @Override
            public LatLng interpolate(float fraction, LatLng a, LatLng b) {
                // Latitude is interpolated straight; example: a at 10, b at 20, fraction 0.25
                // gives 12.5.
                double lat = (b.latitude - a.latitude) * fraction + a.latitude;
                double lngDelta = b.longitude - a.longitude;
                // Take the shortest path across the 180th meridian.
                if (Math.abs(lngDelta) > 180) {
                    // Example: a.longitude 170 and b.longitude -170 give a delta of -340, which
                    // becomes 20, so fraction 0.5 lands on 180 instead of 0.
                    lngDelta -= Math.signum(lngDelta) * 360;
                }
                // Longitude may end just past 180 or below -180; the LatLng constructor wraps it
                // back into range.
                double lng = lngDelta * fraction + a.longitude;
                return new LatLng(lat, lng);
            }
        }
    }

    /**
     * Turns from start toward end by the shorter way, in degrees. Example: start 350, end 10 gives
     * normalizeEnd -340, normalizedEndAbs 20, a clockwise turn of 20, so fraction 0.5 gives 360,
     * returned as 0. Start 10, end 350 gives 340, over 180, so the turn is -20 anticlockwise and
     * fraction 0.5 again gives 0.
     */
    private static float computeRotation(float fraction, float start, float end) { // to rotate customer image
        float normalizeEnd = end - start; // rotate start to 0
        // Adding 360 before the remainder keeps the result in 0 to 360 when both angles lie in
        // that range, since Java's % keeps the sign of a negative left side.
        float normalizedEndAbs = (normalizeEnd + 360) % 360;
        float direction = (normalizedEndAbs > 180) ? -1 : 1; // -1 = anticlockwise, 1 = clockwise
        float rotation;
        if (direction > 0) {
            rotation = normalizedEndAbs;
        } else {
            rotation = normalizedEndAbs - 360;
        }
        float result = fraction * rotation + start;
        // Same wrap for the result, which can fall below 0 on an anticlockwise turn or reach 360
        // and above.
        return (result + 360) % 360;
    }

    /**
     * Can be called again; each call requests the map, replaces the camera listener and clears the
     * map, which is how clearing the destination removes a drawn route. Needs the child map
     * fragment with id frg in the layout.
     */
    public void mapInit() {                               //initialize map and set imetial settings
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.frg);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap g) {
                googleMap = g;
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                // Fires on each camera move, so the tariff list and adapter are rebuilt while the
                // map is dragged.
                googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                    @Override
                    public void onCameraChange(CameraPosition cameraPosition) {
                        Location startPoint = new Location("point A");

                        startPoint.setLatitude(cameraPosition.target.latitude);
                        startPoint.setLongitude(cameraPosition.target.longitude);
                        Location town = new Location("point B");
                        town.setLatitude(40.528999);
                        town.setLongitude(70.935699);
                        Location altiarik = new Location("point C");
                        altiarik.setLatitude(40.384837);
                        altiarik.setLongitude(71.481787);
                        // Distances in metres from the camera centre to two fixed points; the
                        // nearer one decides which tariff list is shown. Example: 5000 m to the
                        // point named town and 60000 m to the other keeps tarifs. Dividing both by
                        // 1000 leaves the comparison unchanged, and a tie keeps tarifs.
                        float distanceToTown = startPoint.distanceTo(town);
                        float distanceToAltiarik = startPoint.distanceTo(altiarik);
                        if (distanceToTown / 1000 > distanceToAltiarik / 1000) {
                            currentTarifs = altiariksTarifs;
                        } else {
                            currentTarifs = tarifs;
                        }
                        setRecyclerAdapter();
                    }
                });
                googleMap.clear();
                // With a pickup and destination, the route is drawn and the centre overlay hidden;
                // otherwise the overlay stays and the camera goes to a fixed default spot at zoom
                // 11 over 100 ms.
                if (Constants.addresses.size() >= 2) {          // check is exist starting and finishing points
                    drawRoute();
                    frameCenter.setVisibility(View.GONE);
                } else {
                    frameCenter.setVisibility(View.VISIBLE);
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(new LatLng(40.5451989, 70.9762409))
                            .zoom(11).bearing(0).tilt(45).build();

                    googleMap.animateCamera(CameraUpdateFactory
                            .newCameraPosition(cameraPosition), 100, null);
                }
            }
        });
    }

    /**
     * Called through the recent address list: sets the pickup text and static address, shows the
     * clear button for non-empty text and flies the map to the saved point, whose centre then
     * serves as the pickup when no other point is stored. The description is left as it was.
     */
    public void setRecentAddress(String address, double latitude, double longitude) {
        addressText.setText(address);
        // Writes the static field through this; it is the one value shared by every instance.
        this.address = address;
        if (address.length() > 0)
            clearAddressButton.setVisibility(View.VISIBLE);
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(
                        new LatLng(latitude, longitude))
                .zoom(17).bearing(0).tilt(45).build();

        googleMap.animateCamera(CameraUpdateFactory
                .newCameraPosition(cameraPosition), 1000, null);
    }

    /**
     * A new adapter each time, built with the current list, duration, distance and conditioner
     * state; that is how any of those changes reaches the prices shown. Needs onCreateView to have
     * set the recycler view and checkbox.
     */
    public void setRecyclerAdapter() {
        adapter = new TarifAdapter(getActivity(), currentTarifs, duration, distance, false, conditionerCheckBox.isChecked());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    }
}
