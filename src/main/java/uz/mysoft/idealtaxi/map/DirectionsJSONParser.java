/*
 * parse walks routes, then legs, then steps, and hands each step's "points" string to decodePoly.
 * The decoded points are flattened into maps keyed "lat" and "lng", after two header maps keyed
 * "distance"/"metres" and "duration"/"seconds", so callers must skip indexes 0 and 1 before
 * drawing.
 */
package uz.mysoft.idealtaxi.map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Turns a directions response into one list per route: the first leg's distance (as text and in
 * metres), its duration (as text and in seconds), then every point of every step's polyline.
 */
public class DirectionsJSONParser {

    public List<List<HashMap<String, String>>> parse(JSONObject jObject) {
        List<List<HashMap<String, String>>> routes = new ArrayList<>();
        try {
            JSONArray jRoutes = jObject.getJSONArray("routes");
            for (int i = 0; i < jRoutes.length(); i++) {
                JSONArray jLegs = jRoutes.getJSONObject(i).getJSONArray("legs");
                List<HashMap<String, String>> path = new ArrayList<>();
                // Distance and duration come from leg 0 only, even when the route has several legs
                // whose points are all added below. An empty legs array or a missing key throws
                // JSONException, which ends the whole parse; routes finished earlier are still
                // returned.
                JSONObject firstLeg = jLegs.getJSONObject(0);
                HashMap<String, String> distance = new HashMap<>();
                distance.put("distance", firstLeg.getJSONObject("distance").getString("text"));
                // value is numeric in the JSON, but getString returns it as text, e.g. 1234
                // becomes "1234", so callers must parse it back.
                distance.put("metres", firstLeg.getJSONObject("distance").getString("value"));
                path.add(distance);
                HashMap<String, String> duration = new HashMap<>();
                duration.put("duration", firstLeg.getJSONObject("duration").getString("text"));
                duration.put("seconds", firstLeg.getJSONObject("duration").getString("value"));
                path.add(duration);
                for (int j = 0; j < jLegs.length(); j++) {
                    JSONArray jSteps = jLegs.getJSONObject(j).getJSONArray("steps");
                    for (int k = 0; k < jSteps.length(); k++) {
                        String polyline = jSteps.getJSONObject(k).getJSONObject("polyline").getString("points");
                        List<double[]> points = decodePoly(polyline);
                        for (double[] point : points) {
                            HashMap<String, String> hm = new HashMap<>();
                            hm.put("lat", Double.toString(point[0]));
                            hm.put("lng", Double.toString(point[1]));
                            path.add(hm);
                        }
                    }
                }
                routes.add(path);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return routes;
    }

    private List<double[]> decodePoly(String encoded) {
        List<double[]> poly = new ArrayList<>();
        int index = 0;
        int len = encoded.length();
        int lat = 0;
        int lng = 0;
        while (index < len) {
            int b;
            int shift = 0;
            int result = 0;
            do {
                // Each character minus 63 carries five data bits plus the continuation flag 0x20;
                // chunks are OR-ed in least significant first, each five bits further left.
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // The lowest bit is the sign: result 5 gives ~(5 >> 1) = -3, and result 4 gives 2.
            // Values are deltas, so lat accumulates across points.
            lat += ((result & 1) != 0) ? ~(result >> 1) : (result >> 1);

            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            lng += ((result & 1) != 0) ? ~(result >> 1) : (result >> 1);

            // Coordinates are integers in units of 1e-5 degrees, e.g. an accumulated 4123456
            // becomes 41.23456. A string that ends partway through a value makes charAt throw
            // StringIndexOutOfBoundsException, which parse does not catch.
            poly.add(new double[]{lat / 1E5, lng / 1E5});
        }
        return poly;
    }
}
