/*
 * Wraps a greenDAO SQLite database named "taxiDB" behind one shared handler that inserts, updates,
 * deletes and lists journal, region, tariff, news, user and hosting records. Each synchronized
 * data method first calls openWritableDb or openReadableDb. That call replaces the shared
 * database, DaoMaster, DaoSession and AsyncSession fields with fresh ones, and the method then
 * runs one DAO call. Read methods clear the session afterwards, so its entity cache does not carry
 * objects into later calls. Failures are caught and printed: inserts and updates still return
 * normally, and list methods return null instead of a list. Async deletes queued by dropDatabase
 * report back through onAsyncOperationCompleted.
 */
package uz.mysoft.idealtaxi;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import de.greenrobot.dao.async.AsyncOperation;
import de.greenrobot.dao.async.AsyncOperationListener;
import de.greenrobot.dao.async.AsyncSession;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import uz.mysoft.idealtaxi.dbmodel.DaoMaster;
import uz.mysoft.idealtaxi.dbmodel.DaoSession;
import uz.mysoft.idealtaxi.dbmodel.Hosting;
import uz.mysoft.idealtaxi.dbmodel.Jurnal;
import uz.mysoft.idealtaxi.dbmodel.JurnalDao;
import uz.mysoft.idealtaxi.dbmodel.News;
import uz.mysoft.idealtaxi.dbmodel.NewsDao;
import uz.mysoft.idealtaxi.dbmodel.Region;
import uz.mysoft.idealtaxi.dbmodel.RegionDao;
import uz.mysoft.idealtaxi.dbmodel.Tariff;
import uz.mysoft.idealtaxi.dbmodel.TariffDao;
import uz.mysoft.idealtaxi.dbmodel.Users;
import uz.mysoft.idealtaxi.dbmodel.UsersDao;

public class DatabaseHandler implements AsyncOperationListener {
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private SQLiteDatabase database;
    private static final String TAG = DatabaseHandler.class.getCanonicalName();
    /**
     * Single shared handler, created lazily by getInstance and reset to null by
     * closeDbConnections.
     */
    private static DatabaseHandler instance;
    /**
     * With getInstance, only the context passed by the first caller is kept here.
     */
    private Context context;
    /**
     * Opens or creates the "taxiDB" file. closeDbConnections sets it to null, so after closing, a
     * new handler must come from getInstance.
     */
    private DaoMaster.DevOpenHelper mHelper;

    /**
     * Replaced on every open call, and its completion callbacks are routed to this handler.
     */
    private AsyncSession asyncSession;
    /**
     * A CopyOnWriteArrayList, because the completion callback arrives on the async session's
     * worker thread instead of the caller's thread.
     */
    private List<AsyncOperation> completedOperations;

    public DatabaseHandler(Context context) {
        this.context = context;
        mHelper = new DaoMaster.DevOpenHelper(this.context, "taxiDB", null);
        completedOperations = new CopyOnWriteArrayList<>();
    }

    /**
     * Blocks for up to 1000 ms until the async session's queue drains. asyncSession is only set by
     * an open call, so one must run first.
     */
    private void assertWaitForCompletion1Sec() {
        asyncSession.waitForCompletion(1000);
        asyncSession.isCompleted();
    }

    /**
     * Lazy singleton: the first call builds the handler with its context, and later calls return
     * that handler and ignore their argument until closeDbConnections resets it.
     */
    public static DatabaseHandler getInstance(Context context) {
        if (instance == null)
            instance = new DatabaseHandler(context);
        return instance;
    }

    /**
     * Tears down in order: clears the session cache, closes the database, closes the helper, then
     * drops the singleton so the next getInstance call starts with a new helper. This instance
     * keeps a null helper, so callers should fetch a new handler instead of reusing this one.
     */
    public void closeDbConnections() {
        if (daoSession != null) {
            daoSession.clear();
            daoSession = null;
        }
        if (database != null && database.isOpen())
            database.close();
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
        if (instance != null)
            instance = null;
    }

    /**
     * Removes every Jurnal row. Errors are printed and swallowed, so the caller gets no signal of
     * failure.
     */
    public synchronized void deleteAllJurnal() {
        try {
            openWritableDb();
            daoSession.getJurnalDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void deleteAllRegions() {
        try {
            openWritableDb();
            daoSession.getRegionDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void deleteAllTariff() {
        try {
            openWritableDb();
            daoSession.getTariffDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the row with the given id through a bulk delete query. True means the statement ran,
     * even if no row matched; false means an exception was caught.
     */
    public synchronized boolean deleteJurnalById(Long id) {
        try {
            openWritableDb();
            // The bulk delete leaves any cached copies of matching entities in the session's
            // identity scope, and the clear below empties it.
            daoSession.getJurnalDao().queryBuilder().where(JurnalDao.Properties.Id.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
            //Refresh current session
            daoSession.clear();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Drops every table (ifExists is set, so missing tables are tolerated) and recreates the
     * schema through the helper's onCreate. It then queues deleteAll for four entity types on the
     * async session. Those deletes run later on its worker thread and finish via
     * onAsyncOperationCompleted, not before this method returns.
     */
    public synchronized void dropDatabase() {
        try {
            openWritableDb();
            DaoMaster.dropAllTables(database, true);
            mHelper.onCreate(database);

            asyncSession.deleteAll(Jurnal.class);
            asyncSession.deleteAll(Region.class);
            asyncSession.deleteAll(Tariff.class);
            asyncSession.deleteAll(Users.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first Jurnal whose primary key equals id, or null when none matches or the query
     * threw.
     */
    public synchronized Jurnal getJurnalById(long id) {
        List<Jurnal> listJurnal = null;
        try {
            openReadableDb();
            QueryBuilder<Jurnal> qb = daoSession.getJurnalDao().queryBuilder();
            qb.where(JurnalDao.Properties.Id.eq(id));
            listJurnal = qb.list();
            daoSession.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (listJurnal != null && !listJurnal.isEmpty()) return listJurnal.get(0);
        else return null;
    }

    /**
     * Same lookup, but on the RemoteID column. If several rows share that value, the first row the
     * query returns wins, with no explicit ordering.
     */
    public synchronized Jurnal getJurnalByRemoteId(int remote_id) {
        List<Jurnal> listJurnal = null;
        try {
            openReadableDb();
            QueryBuilder<Jurnal> qb = daoSession.getJurnalDao().queryBuilder();
            qb.where(JurnalDao.Properties.RemoteID.eq(remote_id));
            listJurnal = qb.list();
            daoSession.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (listJurnal != null && !listJurnal.isEmpty()) return listJurnal.get(0);
        else return null;
    }

    /**
     * Inserts and returns the same object. A null argument is skipped and comes back as null, and
     * a failed insert is only printed, so a returned object does not prove it was stored.
     */
    public synchronized Hosting insertHosting(Hosting hosting) {
        try {
            if (hosting != null) {
                openWritableDb();
                daoSession.getHostingDao().insert(hosting);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hosting;
    }

    public synchronized Jurnal insertJurnal(Jurnal jurnal) {
        try {
            if (jurnal != null) {
                openWritableDb();
                daoSession.getJurnalDao().insert(jurnal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jurnal;
    }

    public synchronized News insertNews(News news) {
        try {
            if (news != null) {
                openWritableDb();
                daoSession.getNewsDao().insert(news);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return news;
    }

    public synchronized Region insertRegion(Region region) {
        try {
            if (region != null) {
                openWritableDb();
                daoSession.getRegionDao().insert(region);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return region;
    }

    public synchronized Tariff insertTariff(Tariff tariff) {
        try {
            if (tariff != null) {
                openWritableDb();
                TariffDao tariffDao = daoSession.getTariffDao();
                tariffDao.insert(tariff);
                // Logs the table's row count after each insert, e.g. 3 after inserting into a
                // table that held 2.
                Log.d("inserted tarif", "" + tariffDao.count());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tariff;
    }

    public synchronized Users insertUser(Users user) {
        try {
            if (user != null) {
                openWritableDb();
                daoSession.getUsersDao().insert(user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return user;
    }

    /**
     * Loads every Hosting row with no ordering and returns a new ArrayList copy. The copy is empty
     * for an empty table, and null is returned if loading threw.
     */
    public synchronized ArrayList<Hosting> listHostings() {
        List<Hosting> hostings = null;
        try {
            openReadableDb();
            hostings = daoSession.getHostingDao().loadAll();
            daoSession.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (hostings != null)
            return new ArrayList<>(hostings);
        else
            return null;
    }

    public synchronized ArrayList<Jurnal> listJurnal() {
        List<Jurnal> jurnalList = null;
        try {
            openReadableDb();
            QueryBuilder<Jurnal> qb = daoSession.getJurnalDao().queryBuilder();
            // Newest first by descending Id, e.g. ids 1, 2, 5 come back as 5, 2, 1.
            qb.orderDesc(JurnalDao.Properties.Id);
            jurnalList = qb.list();
            daoSession.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jurnalList != null)
            return new ArrayList<>(jurnalList);
        else
            return null;
    }

    /**
     * Exact match on Address, so case and trailing spaces must match the stored text. Results are
     * ordered newest first.
     */
    public synchronized ArrayList<Jurnal> listJurnalByAddress(String addressName) {
        List<Jurnal> jurnalList = null;
        try {
            openReadableDb();
            QueryBuilder<Jurnal> qb = daoSession.getJurnalDao().queryBuilder();
            qb.where(JurnalDao.Properties.Address.eq(addressName));
            qb.orderDesc(JurnalDao.Properties.Id);
            jurnalList = qb.list();
            daoSession.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jurnalList != null)
            return new ArrayList<>(jurnalList);
        else
            return null;
    }

    /**
     * Journals whose Status is below 3 (0, 1 or 2 for non-negative statuses), ordered newest Id
     * first.
     */
    public synchronized ArrayList<Jurnal> listJurnalByHolat() {
        List<Jurnal> jurnalList = null;
        try {
            openReadableDb();
            QueryBuilder<Jurnal> qb = daoSession.getJurnalDao().queryBuilder();
            qb.orderDesc(JurnalDao.Properties.Id);
            qb.where(JurnalDao.Properties.Status.lt(3));
            jurnalList = qb.list();
            daoSession.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jurnalList != null)
            return new ArrayList<>(jurnalList);
        else
            return null;
    }

    /**
     * Journals whose DateTime1 lies between timeG and timeL, both ends inclusive. A status of 0 or
     * below adds no status filter, 1 matches Status 1 or 2, and any other value matches that exact
     * Status, e.g. status 4 keeps only Status == 4. Results come newest Id first.
     */
    public synchronized ArrayList<Jurnal> listJurnalByTime(Long timeG, Long timeL, int status) {
        List<Jurnal> jurnalList = null;
        try {
            openReadableDb();
            QueryBuilder<Jurnal> qb = daoSession.getJurnalDao().queryBuilder();
            // The query builder ANDs successive where calls, so these two bounds form a closed
            // range.
            qb.where(JurnalDao.Properties.DateTime1.ge(timeG));
            qb.where(JurnalDao.Properties.DateTime1.le(timeL));

            // Inside the status-1 branch, both conditions passed to one where call are also ANDed,
            // giving 1 <= Status <= 2.
            if (status > 0) {
                if (status == 1) {
                    qb.where(JurnalDao.Properties.Status.ge(1), JurnalDao.Properties.Status.le(2));
                } else
                    qb.where(JurnalDao.Properties.Status.eq(status));
            }
            qb.orderDesc(JurnalDao.Properties.Id);
            jurnalList = qb.list();
            daoSession.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jurnalList != null)
            return new ArrayList<>(jurnalList);
        else
            return null;
    }

    public synchronized ArrayList<News> listNews() {
        List<News> newsList = null;
        try {
            openReadableDb();
            QueryBuilder<News> qb = daoSession.getNewsDao().queryBuilder();
            qb.orderDesc(NewsDao.Properties.Id);
            newsList = qb.list();
            daoSession.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (newsList != null)
            return new ArrayList<>(newsList);
        else
            return null;
    }

    /**
     * Regions sorted alphabetically by Name, ascending.
     */
    public synchronized ArrayList<Region> listRegion() {
        List<Region> regions = null;
        try {
            openReadableDb();
            QueryBuilder<Region> qb = daoSession.getRegionDao().queryBuilder();
            qb.orderAsc(RegionDao.Properties.Name);
            regions = qb.list();
            daoSession.clear();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (regions != null)
            return new ArrayList<>(regions);
        else
            return null;
    }

    /**
     * Tariffs come back in whatever order loadAll returns them, with no explicit sort.
     */
    public synchronized ArrayList<Tariff> listTariff() {
        List<Tariff> tariffs = null;
        try {
            openReadableDb();
            tariffs = daoSession.getTariffDao().loadAll();
            daoSession.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tariffs != null)
            return new ArrayList<>(tariffs);
        else
            return null;
    }

    public synchronized ArrayList<Users> listUsers() {
        List<Users> users = null;
        try {
            openReadableDb();
            QueryBuilder<Users> qb = daoSession.getUsersDao().queryBuilder();
            qb.orderDesc(UsersDao.Properties.Id);
            users = qb.list();
            daoSession.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (users != null)
            return new ArrayList<>(users);
        else
            return null;
    }

    /**
     * Called on the async session's thread for each finished queued operation, including those
     * from dropDatabase. Entries are only ever appended here.
     */
    @Override
    public void onAsyncOperationCompleted(AsyncOperation operation) {
        completedOperations.add(operation);
    }

    /**
     * Replaces database, DaoMaster, DaoSession and AsyncSession with new objects over the helper's
     * readable database. It is not synchronized itself, so exclusive use of these fields comes
     * from the synchronized callers.
     */
    public void openReadableDb() {
        database = mHelper.getReadableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();

        asyncSession = daoSession.startAsyncSession();
        asyncSession.setListener(this);

    }

    /**
     * Same as openReadableDb but over the writable database. A new session per call means no
     * entity cache survives between methods.
     */
    public void openWritableDb() {
        database = mHelper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();

        asyncSession = daoSession.startAsyncSession();
        asyncSession.setListener(this);
    }

    /**
     * Updates the row by primary key. A null argument is ignored, and any failure is only printed.
     */
    public synchronized void updateHosting(Hosting hosting) {
        try {
            if (hosting != null) {
                openWritableDb();
                daoSession.getHostingDao().update(hosting);
                daoSession.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public synchronized void updateJurnal(Jurnal jurnal) {
        try {
            if (jurnal != null) {
                openWritableDb();
                daoSession.getJurnalDao().update(jurnal);
                daoSession.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void updateTariff(Tariff tariff) {
        try {
            if (tariff != null) {
                openWritableDb();
                // The session picks the matching DAO from the entity's class, instead of a typed
                // DAO getter as in the other update methods.
                daoSession.update(tariff);
                daoSession.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void updateUser(Users user) {
        try {
            if (user != null) {
                openWritableDb();
                daoSession.getUsersDao().update(user);
                daoSession.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
