/*
 * Checks the query rules of DatabaseHandler against a Robolectric database. The Jurnal tests cover
 * the time window, status filter, ordering and delete-by-id. Other tests check name-sorted
 * regions, tariff insert and clear, user update, and that `dropDatabase` empties all four tables.
 * Every test shares the singleton handler and closes its connections afterwards.
 */
package uz.mysoft.idealtaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uz.mysoft.idealtaxi.dbmodel.Jurnal;
import uz.mysoft.idealtaxi.dbmodel.Region;
import uz.mysoft.idealtaxi.dbmodel.Tariff;
import uz.mysoft.idealtaxi.dbmodel.Users;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    /**
     * The handler comes from its singleton accessor, so each test instance receives the same
     * object bound to whichever application context created it first.
     */
    private final DatabaseHandler db = DatabaseHandler.getInstance(RuntimeEnvironment.getApplication());

    @After
    public void close() {
        // Closing after every test keeps the next test's fresh Robolectric application from
        // reusing a connection opened under the previous one.
        db.closeDbConnections();
    }

    /**
     * Reduces results to remote ids so that the assertions compare both membership and order in
     * one equality check.
     */
    private static List<Integer> remoteIds(List<Jurnal> jurnals) {
        List<Integer> ids = new ArrayList<>();
        for (Jurnal jurnal : jurnals) ids.add(jurnal.getRemoteID());
        return ids;
    }

    @Test
    public void jurnalQueriesFollowTheirRules() {
        // Each row is {remote id, status, time}. The times straddle the window from 200 to 400 on
        // purpose: 199 and 401 lie just outside, 200 appears twice, and 400 sits on the upper
        // edge.
        int[][] rows = {{11, 0, 200}, {12, 1, 200}, {13, 2, 300}, {14, 3, 400}, {15, 1, 401}, {16, 3, 199}};
        Jurnal third = null;
        for (int[] row : rows) {
            // `insertJurnal` returns the stored entity with its local id set. Remote id 13 is kept
            // so it can later be deleted by that local id.
            Jurnal jurnal = db.insertJurnal(new Jurnal(null, row[0], "a", row[1], (long) row[2]));
            if (row[0] == 13) third = jurnal;
        }
        // With status 0 the window includes both ends (200 and 400) and excludes 199 and 401,
        // ordered by time descending: 400, 300, 200, 200. Between the two rows at 200, the
        // later-inserted 12 comes before 11.
        assertEquals(Arrays.asList(14, 13, 12, 11), remoteIds(db.listJurnalByTime(200L, 400L, 0)));
        // Filter 1 returns 13 (status 2) and 12 (status 1) but not 11 (status 0) or 14 (status 3),
        // so it matches more than one status value.
        assertEquals(Arrays.asList(13, 12), remoteIds(db.listJurnalByTime(200L, 400L, 1)));
        assertEquals(Arrays.asList(14), remoteIds(db.listJurnalByTime(200L, 400L, 3)));
        // This list ignores time: 401 is included, and 16 and 14, both status 3, are left out. The
        // survivors are ordered 401, 300, 200, 200.
        assertEquals(Arrays.asList(15, 13, 12, 11), remoteIds(db.listJurnalByHolat()));
        assertEquals(2, (int) db.getJurnalByRemoteId(13).getStatus());
        assertNull(db.getJurnalByRemoteId(99));

        // Deletion uses the local id, not the remote id, and returns true when a row was removed.
        // After it, six rows leave five.
        assertTrue(db.deleteJurnalById(third.getId()));
        assertNull(db.getJurnalByRemoteId(13));
        assertEquals(5, db.listJurnal().size());
    }

    @Test
    public void regionsTariffsAndUsers() {
        // The regions are inserted out of order, so getting Andijon first and Toshkent third
        // proves `listRegion` sorts by name.
        for (String name : new String[]{"Samarqand", "Andijon", "Toshkent"}) db.insertRegion(new Region(null, name));
        List<Region> regions = db.listRegion();
        assertEquals("Andijon", regions.get(0).getName());
        assertEquals("Toshkent", regions.get(2).getName());

        Tariff tariff = new Tariff();
        tariff.setTarif_id("5");
        tariff.setMin_km(2.5);
        db.insertTariff(tariff);
        // A Tariff with no fields set is still stored, and `listTariff` keeps insertion order, so
        // the 2.5 row stays first.
        db.insertTariff(new Tariff());
        assertEquals(2, db.listTariff().size());
        assertEquals(2.5, db.listTariff().get(0).getMin_km(), 0);
        db.deleteAllTariff();
        assertTrue(db.listTariff().isEmpty());

        // The returned user carries its id, which lets `updateUser` change the existing row
        // instead of adding a second one.
        Users user = db.insertUser(new Users(null, "991112233"));
        user.setPhoneNumber("997654321");
        db.updateUser(user);
        assertEquals("997654321", db.listUsers().get(0).getPhoneNumber());
    }

    @Test
    public void dropDatabaseEmptiesTheTables() {
        db.insertJurnal(new Jurnal(null, 1, "a", 1, 1L));
        db.insertRegion(new Region(null, "Andijon"));
        db.insertTariff(new Tariff());
        db.insertUser(new Users(null, "991112233"));
        // One row goes into each of the four tables first, so an empty result after the drop shows
        // that each table was cleared, not merely never filled.
        db.dropDatabase();
        assertTrue(db.listJurnal().isEmpty());
        assertTrue(db.listRegion().isEmpty());
        assertTrue(db.listTariff().isEmpty());
        assertTrue(db.listUsers().isEmpty());
    }
}
