package uz.mysoft.idealtaxi.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import java.util.HashMap;
import java.util.List;

public class DirectionsJSONParserTest {

    @Test
    public void routeGivesDistanceDurationThenPoints() throws Exception {
        String json = "{routes:[{legs:[{distance:{text:'12 km',value:12040},duration:{text:'20 mins',value:1190},steps:["
                + "{polyline:{points:'_p~iF~ps|U_ulLnnqC'}},{polyline:{points:'_t~fGfzxbW'}}]}]}]}";
        List<List<HashMap<String, String>>> routes = new DirectionsJSONParser().parse(new JSONObject(json));

        assertEquals(1, routes.size());
        List<HashMap<String, String>> path = routes.get(0);
        assertEquals(5, path.size());
        assertEquals("12 km", path.get(0).get("distance"));
        assertEquals("20 mins", path.get(1).get("duration"));
        assertEquals("12040", path.get(0).get("metres"));
        assertEquals("1190", path.get(1).get("seconds"));
        String[][] points = {{"38.5", "-120.2"}, {"40.7", "-120.95"}, {"43.252", "-126.453"}};
        for (int i = 0; i < points.length; i++) {
            assertEquals(points[i][0], path.get(i + 2).get("lat"));
            assertEquals(points[i][1], path.get(i + 2).get("lng"));
        }

        assertTrue(new DirectionsJSONParser().parse(new JSONObject("{status:'ZERO_RESULTS'}")).isEmpty());
    }
}
