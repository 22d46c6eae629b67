/*
 * Holds one DAO per table for a single session. The constructor clones each configuration from the
 * master's map and gives each clone its own identity scope, so cached objects belong to this
 * session. It then builds the six DAOs on those copies and registers each under its entity class
 * for the inherited generic operations. clear empties all six identity caches without touching
 * stored rows.
 */
package uz.mysoft.idealtaxi.dbmodel;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Session of DAOs: one DAO per entity, sharing one identity scope per entity type.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig jurnalDaoConfig;
    private final DaoConfig regionDaoConfig;
    private final DaoConfig newsDaoConfig;
    private final DaoConfig usersDaoConfig;
    private final DaoConfig hostingDaoConfig;
    private final DaoConfig tariffDaoConfig;

    private final JurnalDao jurnalDao;
    private final RegionDao regionDao;
    private final NewsDao newsDao;
    private final UsersDao usersDao;
    private final HostingDao hostingDao;
    private final TariffDao tariffDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // daoConfigMap must hold all six DAO classes, as DaoMaster's constructor registers them;
        // for a missing class get returns null and clone throws.
        jurnalDaoConfig = daoConfigMap.get(JurnalDao.class).clone();
        // With IdentityScopeType.None the DAO gets no cache; with Session it caches entities by
        // their Long id.
        jurnalDaoConfig.initIdentityScope(type);

        regionDaoConfig = daoConfigMap.get(RegionDao.class).clone();
        regionDaoConfig.initIdentityScope(type);

        newsDaoConfig = daoConfigMap.get(NewsDao.class).clone();
        newsDaoConfig.initIdentityScope(type);

        usersDaoConfig = daoConfigMap.get(UsersDao.class).clone();
        usersDaoConfig.initIdentityScope(type);

        hostingDaoConfig = daoConfigMap.get(HostingDao.class).clone();
        hostingDaoConfig.initIdentityScope(type);

        tariffDaoConfig = daoConfigMap.get(TariffDao.class).clone();
        tariffDaoConfig.initIdentityScope(type);

        jurnalDao = new JurnalDao(jurnalDaoConfig, this);
        regionDao = new RegionDao(regionDaoConfig, this);
        newsDao = new NewsDao(newsDaoConfig, this);
        usersDao = new UsersDao(usersDaoConfig, this);
        hostingDao = new HostingDao(hostingDaoConfig, this);
        tariffDao = new TariffDao(tariffDaoConfig, this);

        // Registering lets inherited session methods such as insert or load find the right DAO
        // from an entity's class.
        registerDao(Jurnal.class, jurnalDao);
        registerDao(Region.class, regionDao);
        registerDao(News.class, newsDao);
        registerDao(Users.class, usersDao);
        registerDao(Hosting.class, hostingDao);
        registerDao(Tariff.class, tariffDao);
    }

    /**
     * Afterwards, loads read rows from the database again instead of returning cached objects;
     * entities already held are not changed.
     */
    public void clear() {
        jurnalDaoConfig.getIdentityScope().clear();
        regionDaoConfig.getIdentityScope().clear();
        newsDaoConfig.getIdentityScope().clear();
        usersDaoConfig.getIdentityScope().clear();
        hostingDaoConfig.getIdentityScope().clear();
        tariffDaoConfig.getIdentityScope().clear();
    }

    public JurnalDao getJurnalDao() {
        return jurnalDao;
    }

    public RegionDao getRegionDao() {
        return regionDao;
    }

    public NewsDao getNewsDao() {
        return newsDao;
    }

    public UsersDao getUsersDao() {
        return usersDao;
    }

    public HostingDao getHostingDao() {
        return hostingDao;
    }

    public TariffDao getTariffDao() {
        return tariffDao;
    }

}
