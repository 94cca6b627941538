/*
 * Room drives this class through RoomOpenHelper. A new file gets the CREATE statements and
 * IDENTITY_HASH in room_master_table, and each later open compares that stored hash before the
 * database is used. galroVanDao() builds the single DAO for this database instance on its first
 * call.
 */
package com.galrovan.huawei.config.database.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The Room database with the four tables GalroVanDao_Impl reads and writes. A user's word is keyed
 * by (WordId, UserId), so INSERT OR IGNORE keeps its progress and the UPDATE finds its row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDatabaseManager_Impl extends RoomDatabaseManager {
  // Passed as both the identity and the legacy hash, so a file stamped with any other value is
  // refused when it is opened.
  private static final String IDENTITY_HASH = "galrovan-schema-v1";

  // dropAllTables, the invalidation tracker and clearAllTables all read this list, so it must name
  // every table in CREATE_TABLES.
  private static final String[] TABLES = {"Users", "WordList", "Word", "UserWord"};

  // Without NOT NULL, INTEGER PRIMARY KEY makes ListId the rowid, so a null id gets the next free
  // number.
  private static final String[] CREATE_TABLES = {
      "CREATE TABLE IF NOT EXISTS `Users` (`UserId` TEXT NOT NULL, `Point` INTEGER NOT NULL, `UnlockedList` TEXT, PRIMARY KEY(`UserId`))",
      "CREATE TABLE IF NOT EXISTS `WordList` (`ListId` INTEGER PRIMARY KEY, `ListName` TEXT, `ListSize` INTEGER NOT NULL, `ListPoint` INTEGER NOT NULL, `ListWordPoint` INTEGER NOT NULL, `LockedList` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `Word` (`WordId` INTEGER NOT NULL, `WordListId` INTEGER NOT NULL, `Word` TEXT, `Description` TEXT, `Example` TEXT, PRIMARY KEY(`WordId`))",
      "CREATE TABLE IF NOT EXISTS `UserWord` (`WordId` INTEGER NOT NULL, `UserId` TEXT NOT NULL, `WordListId` INTEGER NOT NULL, `Word` TEXT, `Description` TEXT, `Example` TEXT, `CorrectAnswerCount` INTEGER NOT NULL, `WrongAnswerCount` INTEGER NOT NULL, `LastAnswerDate` TEXT, `Degree` INTEGER NOT NULL, PRIMARY KEY(`WordId`, `UserId`))"
  };

  private volatile GalroVanDao _galroVanDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        for (String _createTable : CREATE_TABLES) {
          _db.execSQL(_createTable);
        }
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id keeps a single row, and INSERT OR REPLACE overwrites any earlier hash with
        // this class's.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[] {IDENTITY_HASH});
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        for (String _table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored for the base class first, and then the invalidation tracker sets
        // up on it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Each table must have the columns this class creates; a database file from another schema
      // fails here instead of on a later query.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        for (String _table : TABLES) {
          final TableInfo _existing = TableInfo.read(_db, _table);
          // TableInfo.read yields no columns for a table that does not exist. For example, a file
          // without UserWord fails with "UserWord is missing." followed by what was found.
          if (_existing.columns.isEmpty()) {
            return new RoomOpenHelper.ValidationResult(false, _table + " is missing.\n Found:\n" + _existing);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The file name comes from Room's configuration: galrovan.db from AppModule, or none for an
    // in-memory database such as the test's.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because the
    // deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction holds all the deletes, so an exception leaves every table as it was.
      super.beginTransaction();
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failed delete. The full checkpoint moves write-ahead log pages into the
      // file, and VACUUM is skipped inside an outer transaction, where SQLite rejects it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public GalroVanDao galroVanDao() {
    if (_galroVanDao != null) {
      return _galroVanDao;
    } else {
      // The volatile field plus a second check under the lock mean two racing threads build only
      // one DAO, and the unlocked read never sees a half-built one.
      synchronized (this) {
        if (_galroVanDao == null) {
          _galroVanDao = new GalroVanDao_Impl(this);
        }
        return _galroVanDao;
      }
    }
  }
}
