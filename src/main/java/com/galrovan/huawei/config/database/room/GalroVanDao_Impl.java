/*
 * Reads and writes the Users, WordList, UserWord and Word tables of a Room database and exposes
 * every operation as an RxJava Single. Write methods run one insert, update or delete inside a
 * transaction in Single.fromCallable, so nothing touches the database until a subscriber arrives,
 * and a thrown exception skips the commit and becomes the Single's error. Read methods bind their
 * arguments at call time into a pooled RoomSQLiteQuery, then give RxRoom a callable that opens a
 * cursor, resolves column indices by name once, and builds one object per row. All methods share
 * the RoomDatabase and the prepared statements set up in the constructor.
 */
package com.galrovan.huawei.config.database.room;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrovan.huawei.config.database.UserStatistics;
import com.galrovan.huawei.config.database.UserWord;
import com.galrovan.huawei.config.database.Word;
import com.galrovan.huawei.config.database.WordList;
import com.galrovan.huawei.view.wordboxlist.UserWordSimpleData;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Implements the GalroVanDao interface; every public method returns a cold Single whose work runs
 * again on each subscription.
 */
@SuppressWarnings({"CastCanBeRemovedNarrowingVariableType", "unchecked"})
public final class GalroVanDao_Impl implements GalroVanDao {
  // Database shared by every adapter, transaction and query below; transactions are opened and
  // closed on it directly.
  private final RoomDatabase __db;

  // Upserts one Users row per UserStatistics; a row with the same key is replaced, not kept.
  private final EntityInsertionAdapter<UserStatistics> __insertionAdapterOfUserStatistics;

  // Upserts WordList rows; see its SQL for how a ListId of 0 is handled.
  private final EntityInsertionAdapter<WordList> __insertionAdapterOfWordList;

  // Inserts UserWord rows but skips any row that would break a uniqueness constraint, so existing
  // rows keep their counters.
  private final EntityInsertionAdapter<UserWord> __insertionAdapterOfUserWord;

  // Updates an existing UserWord row, located by its WordId and UserId pair.
  private final EntityDeletionOrUpdateAdapter<UserWord> __updateAdapterOfUserWord;

  // Reusable DELETE statement for clearing the WordList table; it is acquired and released around
  // each use in clearWordList.
  private final SharedSQLiteStatement __preparedStmtOfClearWordList;

  // Builds every write statement once, so later calls only bind values; each adapter pairs an SQL
  // text with a bind method whose positions must follow that SQL's column order.
  public GalroVanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The three columns of the INSERT are bound in order as 1 = UserId, 2 = Point and 3 =
    // UnlockedList.
    this.__insertionAdapterOfUserStatistics = new EntityInsertionAdapter<UserStatistics>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any conflicting row before inserting, so calling updateUser again
        // with the same UserId overwrites Point and UnlockedList.
        return "INSERT OR REPLACE INTO `Users` (`UserId`,`Point`,`UnlockedList`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserStatistics value) {
        // A null string field is bound as SQL NULL, since bindString needs a non-null value; the
        // other nullable strings follow the same pattern.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        stmt.bindLong(2, value.getPoint());
        // The getter is named getUnlockedListIds but it fills the UnlockedList column, so a rename
        // must keep the SQL and the binding in step.
        if (value.getUnlockedListIds() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUnlockedListIds());
        }
      }
    };
    this.__insertionAdapterOfWordList = new EntityInsertionAdapter<WordList>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound ListId of 0 into NULL; if ListId is an INTEGER PRIMARY KEY,
        // SQLite then assigns a new id, while any other value replaces the row with that id.
        return "INSERT OR REPLACE INTO `WordList` (`ListId`,`ListName`,`ListSize`,`ListPoint`,`ListWordPoint`,`LockedList`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WordList value) {
        // Position 1 feeds the nullif expression, so a WordList built with id 0 is inserted as a
        // new row rather than as id 0.
        stmt.bindLong(1, value.getListId());
        if (value.getListName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getListName());
        }
        stmt.bindLong(3, value.getListSize());
        stmt.bindLong(4, value.getListPoint());
        stmt.bindLong(5, value.getListWordPoint());
        stmt.bindLong(6, value.getLockedList());
      }
    };
    this.__insertionAdapterOfUserWord = new EntityInsertionAdapter<UserWord>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes addWordsToUser additive: repeating a word that already exists for the
        // user leaves the stored CorrectAnswerCount, WrongAnswerCount, LastAnswerDate and Degree
        // untouched.
        return "INSERT OR IGNORE INTO `UserWord` (`WordId`,`UserId`,`WordListId`,`Word`,`Description`,`Example`,`CorrectAnswerCount`,`WrongAnswerCount`,`LastAnswerDate`,`Degree`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserWord value) {
        // Positions 1 to 10 must follow the column list in the INSERT; moving a column in the SQL
        // without moving its bind call would store values in the wrong columns.
        stmt.bindLong(1, value.getWordId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        stmt.bindLong(3, value.getWordListId());
        if (value.getWord() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWord());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getExample() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExample());
        }
        // Counts and Degree are ints widened to long for bindLong; LastAnswerDate is stored as a
        // string, and getQuestions matches it with LIKE.
        stmt.bindLong(7, value.getCorrectAnswerCount());
        stmt.bindLong(8, value.getWrongAnswerCount());
        if (value.getLastAnswerDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLastAnswerDate());
        }
        stmt.bindLong(10, value.getDegree());
      }
    };
    this.__updateAdapterOfUserWord = new EntityDeletionOrUpdateAdapter<UserWord>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 10 set every column, including the key columns themselves; positions 11
        // and 12 repeat WordId and UserId to find the row, so an entity whose key matches no row
        // changes nothing.
        return "UPDATE OR ABORT `UserWord` SET `WordId` = ?,`UserId` = ?,`WordListId` = ?,`Word` = ?,`Description` = ?,`Example` = ?,`CorrectAnswerCount` = ?,`WrongAnswerCount` = ?,`LastAnswerDate` = ?,`Degree` = ? WHERE `WordId` = ? AND `UserId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserWord value) {
        // The SET values are bound in the same order and with the same null handling as the insert
        // adapter above.
        stmt.bindLong(1, value.getWordId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        stmt.bindLong(3, value.getWordListId());
        if (value.getWord() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWord());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getExample() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExample());
        }
        stmt.bindLong(7, value.getCorrectAnswerCount());
        stmt.bindLong(8, value.getWrongAnswerCount());
        if (value.getLastAnswerDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLastAnswerDate());
        }
        stmt.bindLong(10, value.getDegree());
        // These two WHERE values come from the same object as the SET values, so changing an
        // entity's WordId or UserId makes the update look for the new key, not the old one.
        stmt.bindLong(11, value.getWordId());
        if (value.getUserId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUserId());
        }
      }
    };
    // Shared statement with no parameters; acquire hands out the compiled statement and release
    // returns it for the next caller.
    this.__preparedStmtOfClearWordList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every WordList row; no other table is touched by this statement.
        String _query = "DELETE FROM WordList";
        return _query;
      }
    };
  }

  // Upserts one user; the Single emits Unit because an RxJava Single cannot emit null.
  @Override
  public Single<Unit> updateUser(final UserStatistics user) {
    // fromCallable defers the write until subscription and runs it on whatever scheduler the
    // caller subscribes on.
    return Single.fromCallable(new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The commit depends on setTransactionSuccessful being reached; if insert throws,
        // endTransaction in the finally block rolls back and the exception becomes the Single's
        // error.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserStatistics.insert(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on failure, so the transaction is always closed.
          __db.endTransaction();
        }
      }
    });
  }

  // Upserts each WordList in the list inside one transaction, so either all rows are written or,
  // on an exception, none are; an empty list commits an empty transaction.
  @Override
  public Single<Unit> updateWordLists(final List<WordList> wordList) {
    return Single.fromCallable(new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element goes through the nullif rule on ListId, so a list can mix new lists (id
          // 0) and replacements of existing ids.
          __insertionAdapterOfWordList.insert(wordList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Adds words for a user in one transaction; duplicates are silently skipped by the OR IGNORE
  // insert rather than failing the Single.
  @Override
  public Single<Unit> addWordsToUser(final List<UserWord> words) {
    return Single.fromCallable(new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserWord.insert(words);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Updates several UserWord rows in one transaction; a conflict raised by OR ABORT throws, rolls
  // back the whole batch and errors the Single.
  @Override
  public Single<Unit> updateUserWords(final List<UserWord> userWords) {
    return Single.fromCallable(new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the update once per element; its count of changed rows is not
          // used, so rows that matched nothing are not reported.
          __updateAdapterOfUserWord.handleMultiple(userWords);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Empties the WordList table, typically before updateWordLists writes a fresh set, though this
  // class does not enforce that order.
  @Override
  public Single<Unit> clearWordList() {
    return Single.fromCallable(new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts and released only after it ends,
        // so it is not handed to another caller while in use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearWordList.acquire();
        __db.beginTransaction();
        try {
          // Runs the DELETE; the number of deleted rows is discarded.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction in the same finally block, so the statement returns to
          // the pool even if the delete or the commit throws.
          __preparedStmtOfClearWordList.release(_stmt);
        }
      }
    });
  }

  // Reads every WordList row in table order; an empty table yields an empty list, not an error.
  @Override
  public Single<List<WordList>> getAllLists() {
    final String _sql = "SELECT * FROM WordList";
    // Zero arguments; the pooled query is acquired now and lives as long as the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom.createSingle runs the callable when subscribed; the bound statement is reused on
    // every subscription.
    return RxRoom.createSingle(new Callable<List<WordList>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<WordList> call() throws Exception {
        // Opens the cursor directly on the shared database with no cancellation signal; the
        // finally block below closes it on every path.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once, before the loop; a missing column throws
          // IllegalArgumentException and fails the Single.
          final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "ListId");
          final int _cursorIndexOfListName = CursorUtil.getColumnIndexOrThrow(_cursor, "ListName");
          final int _cursorIndexOfListSize = CursorUtil.getColumnIndexOrThrow(_cursor, "ListSize");
          final int _cursorIndexOfListPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "ListPoint");
          final int _cursorIndexOfListWordPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "ListWordPoint");
          final int _cursorIndexOfLockedList = CursorUtil.getColumnIndexOrThrow(_cursor, "LockedList");
          // Presized with the cursor's row count so the list does not grow while rows are added.
          final List<WordList> _result = new ArrayList<WordList>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WordList _item;
            final int _tmpListId;
            _tmpListId = _cursor.getInt(_cursorIndexOfListId);
            final String _tmpListName;
            _tmpListName = _cursor.getString(_cursorIndexOfListName);
            final int _tmpListSize;
            _tmpListSize = _cursor.getInt(_cursorIndexOfListSize);
            final int _tmpListPoint;
            _tmpListPoint = _cursor.getInt(_cursorIndexOfListPoint);
            final int _tmpListWordPoint;
            _tmpListWordPoint = _cursor.getInt(_cursorIndexOfListWordPoint);
            final int _tmpLockedList;
            _tmpLockedList = _cursor.getInt(_cursorIndexOfLockedList);
            // Constructor arguments follow the column order ListId, ListName, ListSize, ListPoint,
            // ListWordPoint, LockedList.
            _item = new WordList(_tmpListId,_tmpListName,_tmpListSize,_tmpListPoint,_tmpListWordPoint,_tmpLockedList);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Emits the single Users row whose UserId matches userId, or fails when there is none.
  @Override
  public Single<UserStatistics> getUser(final String userId) {
    // LIKE gives pattern matching: SQLite compares ASCII letters case-insensitively and treats %
    // and _ in userId as wildcards, and LIMIT 1 keeps only the first match.
    final String _sql = "SELECT * FROM Users WHERE UserId LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null userId is bound as NULL; LIKE NULL is never true, so that case always ends in the
    // empty-result error below.
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    return RxRoom.createSingle(new Callable<UserStatistics>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public UserStatistics call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
          final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "Point");
          final int _cursorIndexOfUnlockedListIds = CursorUtil.getColumnIndexOrThrow(_cursor, "UnlockedList");
          final UserStatistics _result;
          // moveToFirst returns false when no row matched, which leaves _result null.
          if(_cursor.moveToFirst()) {
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final int _tmpPoint;
            _tmpPoint = _cursor.getInt(_cursorIndexOfPoint);
            final String _tmpUnlockedListIds;
            _tmpUnlockedListIds = _cursor.getString(_cursorIndexOfUnlockedListIds);
            _result = new UserStatistics(_tmpUserId,_tmpPoint,_tmpUnlockedListIds);
          } else {
            // Null here is only a marker for the check below; it never reaches the subscriber.
            _result = null;
          }
          if (_result == null) {
            // A Single cannot emit null, so an empty result becomes an EmptyResultSetException
            // carrying the SQL text; callers must handle this error to tell "no user yet" apart
            // from a real failure.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Returns every UserWord row for the user, with the same LIKE matching rules as getUser; no
  // match yields an empty list.
  @Override
  public Single<List<UserWord>> getUserWordsByUserId(final String userId) {
    // No ORDER BY, so the row order is whatever SQLite returns and callers should not rely on it.
    final String _sql = "SELECT * FROM UserWord WHERE UserId  LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    return RxRoom.createSingle(new Callable<List<UserWord>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<UserWord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "WordId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
          final int _cursorIndexOfWordListId = CursorUtil.getColumnIndexOrThrow(_cursor, "WordListId");
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "Word");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
          final int _cursorIndexOfExample = CursorUtil.getColumnIndexOrThrow(_cursor, "Example");
          final int _cursorIndexOfCorrectAnswerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "CorrectAnswerCount");
          final int _cursorIndexOfWrongAnswerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "WrongAnswerCount");
          final int _cursorIndexOfLastAnswerDate = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAnswerDate");
          final int _cursorIndexOfDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "Degree");
          final List<UserWord> _result = new ArrayList<UserWord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserWord _item;
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final int _tmpWordListId;
            _tmpWordListId = _cursor.getInt(_cursorIndexOfWordListId);
            final String _tmpWord;
            _tmpWord = _cursor.getString(_cursorIndexOfWord);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpExample;
            _tmpExample = _cursor.getString(_cursorIndexOfExample);
            final int _tmpCorrectAnswerCount;
            _tmpCorrectAnswerCount = _cursor.getInt(_cursorIndexOfCorrectAnswerCount);
            final int _tmpWrongAnswerCount;
            _tmpWrongAnswerCount = _cursor.getInt(_cursorIndexOfWrongAnswerCount);
            final String _tmpLastAnswerDate;
            _tmpLastAnswerDate = _cursor.getString(_cursorIndexOfLastAnswerDate);
            final int _tmpDegree;
            _tmpDegree = _cursor.getInt(_cursorIndexOfDegree);
            _item = new UserWord(_tmpWordId,_tmpUserId,_tmpWordListId,_tmpWord,_tmpDescription,_tmpExample,_tmpCorrectAnswerCount,_tmpWrongAnswerCount,_tmpLastAnswerDate,_tmpDegree);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Narrows the user's words to one Degree value; for example degree 2 returns only rows whose
  // Degree column equals 2.
  @Override
  public Single<List<UserWord>> getUserWordsByDegree(final String userId, final int degree) {
    // The placeholder order is UserId then Degree, matching bind positions 1 and 2 below.
    final String _sql = "SELECT * FROM UserWord WHERE UserId  LIKE ? AND Degree == ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    int _argIndex = 2;
    // The int degree is widened to long; no range check is made, so a degree that no row has
    // simply returns an empty list.
    _statement.bindLong(_argIndex, degree);
    return RxRoom.createSingle(new Callable<List<UserWord>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<UserWord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "WordId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
          final int _cursorIndexOfWordListId = CursorUtil.getColumnIndexOrThrow(_cursor, "WordListId");
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "Word");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
          final int _cursorIndexOfExample = CursorUtil.getColumnIndexOrThrow(_cursor, "Example");
          final int _cursorIndexOfCorrectAnswerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "CorrectAnswerCount");
          final int _cursorIndexOfWrongAnswerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "WrongAnswerCount");
          final int _cursorIndexOfLastAnswerDate = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAnswerDate");
          final int _cursorIndexOfDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "Degree");
          final List<UserWord> _result = new ArrayList<UserWord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserWord _item;
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final int _tmpWordListId;
            _tmpWordListId = _cursor.getInt(_cursorIndexOfWordListId);
            final String _tmpWord;
            _tmpWord = _cursor.getString(_cursorIndexOfWord);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpExample;
            _tmpExample = _cursor.getString(_cursorIndexOfExample);
            final int _tmpCorrectAnswerCount;
            _tmpCorrectAnswerCount = _cursor.getInt(_cursorIndexOfCorrectAnswerCount);
            final int _tmpWrongAnswerCount;
            _tmpWrongAnswerCount = _cursor.getInt(_cursorIndexOfWrongAnswerCount);
            final String _tmpLastAnswerDate;
            _tmpLastAnswerDate = _cursor.getString(_cursorIndexOfLastAnswerDate);
            final int _tmpDegree;
            _tmpDegree = _cursor.getInt(_cursorIndexOfDegree);
            _item = new UserWord(_tmpWordId,_tmpUserId,_tmpWordListId,_tmpWord,_tmpDescription,_tmpExample,_tmpCorrectAnswerCount,_tmpWrongAnswerCount,_tmpLastAnswerDate,_tmpDegree);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Picks up to ten words of one list that the user has not answered on the given day and whose
  // Degree is below 5.
  @Override
  public Single<List<UserWord>> getQuestions(final String userId, final String today,
      final int lastListId) {
    // Placeholders appear as UserId, WordListId, LastAnswerDate; ORDER BY CorrectAnswerCount ASC
    // puts the least often correctly answered words first, e.g. counts 3, 0, 1 come back as 0, 1,
    // 3 before the LIMIT of 10 is applied.
    final String _sql = "SELECT * FROM UserWord WHERE UserId LIKE ? AND WordListId == ? AND LastAnswerDate NOT LIKE ? AND Degree < 5 ORDER BY CorrectAnswerCount ASC LIMIT 10 ";
    // Three arguments; their bind positions must follow the SQL order, not the method's parameter
    // order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    int _argIndex = 2;
    // lastListId is the third parameter of the method but the second placeholder in the SQL, so it
    // is bound at position 2.
    _statement.bindLong(_argIndex, lastListId);
    _argIndex = 3;
    // today fills position 3; NOT LIKE with a NULL on either side yields NULL, so a null today, or
    // a row whose LastAnswerDate is NULL, gives no match for that row.
    if (today == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, today);
    }
    // The query and its bound values are captured at call time; later changes to the arguments'
    // sources do not affect a Single already built.
    return RxRoom.createSingle(new Callable<List<UserWord>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<UserWord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "WordId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
          final int _cursorIndexOfWordListId = CursorUtil.getColumnIndexOrThrow(_cursor, "WordListId");
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "Word");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
          final int _cursorIndexOfExample = CursorUtil.getColumnIndexOrThrow(_cursor, "Example");
          final int _cursorIndexOfCorrectAnswerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "CorrectAnswerCount");
          final int _cursorIndexOfWrongAnswerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "WrongAnswerCount");
          final int _cursorIndexOfLastAnswerDate = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAnswerDate");
          final int _cursorIndexOfDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "Degree");
          final List<UserWord> _result = new ArrayList<UserWord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserWord _item;
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final int _tmpWordListId;
            _tmpWordListId = _cursor.getInt(_cursorIndexOfWordListId);
            final String _tmpWord;
            _tmpWord = _cursor.getString(_cursorIndexOfWord);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpExample;
            _tmpExample = _cursor.getString(_cursorIndexOfExample);
            final int _tmpCorrectAnswerCount;
            _tmpCorrectAnswerCount = _cursor.getInt(_cursorIndexOfCorrectAnswerCount);
            final int _tmpWrongAnswerCount;
            _tmpWrongAnswerCount = _cursor.getInt(_cursorIndexOfWrongAnswerCount);
            final String _tmpLastAnswerDate;
            _tmpLastAnswerDate = _cursor.getString(_cursorIndexOfLastAnswerDate);
            final int _tmpDegree;
            _tmpDegree = _cursor.getInt(_cursorIndexOfDegree);
            _item = new UserWord(_tmpWordId,_tmpUserId,_tmpWordListId,_tmpWord,_tmpDescription,_tmpExample,_tmpCorrectAnswerCount,_tmpWrongAnswerCount,_tmpLastAnswerDate,_tmpDegree);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Picks up to 100 words of one list for the user whose WordId is absent from wordIds, with the
  // IN list sized to the input at call time.
  @Override
  public Single<List<UserWord>> getWrongAnswers(final String userId, final List<Integer> wordIds,
      final int lastListId) {
    // The SQL is assembled here because the number of NOT IN placeholders depends on how many ids
    // were passed.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM UserWord WHERE UserId LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND WordListId == ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND WordId NOT IN (");
    // wordIds must not be null; its size fixes both the placeholder count and the argument count.
    final int _inputSize = wordIds.size();
    // Writes one comma-separated "?" per id, e.g. three ids give "?,?,?"; an empty list gives "NOT
    // IN ()", which SQLite treats as true for every row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") LIMIT 100");
    final String _sql = _stringBuilder.toString();
    // Two fixed arguments plus one per id: with ids [4, 7, 9] the query takes 5 arguments, bound
    // as 1 = userId, 2 = lastListId, 3 to 5 = 4, 7, 9.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, lastListId);
    _argIndex = 3;
    // Ids are bound from position 3 upward in list order; duplicate ids just repeat a placeholder
    // value and do not change the result.
    for (Integer _item : wordIds) {
      // A null element is bound as NULL; by SQL rules NOT IN against a list holding NULL is never
      // true, so such a call returns no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // There is no ORDER BY, so which rows fill the 100-row limit is not defined by this query.
    return RxRoom.createSingle(new Callable<List<UserWord>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<UserWord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "WordId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
          final int _cursorIndexOfWordListId = CursorUtil.getColumnIndexOrThrow(_cursor, "WordListId");
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "Word");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
          final int _cursorIndexOfExample = CursorUtil.getColumnIndexOrThrow(_cursor, "Example");
          final int _cursorIndexOfCorrectAnswerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "CorrectAnswerCount");
          final int _cursorIndexOfWrongAnswerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "WrongAnswerCount");
          final int _cursorIndexOfLastAnswerDate = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAnswerDate");
          final int _cursorIndexOfDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "Degree");
          // Rows are mapped exactly as in the other UserWord queries; the loop variable is named
          // _item_1 because _item already names the id loop variable above.
          final List<UserWord> _result = new ArrayList<UserWord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserWord _item_1;
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final int _tmpWordListId;
            _tmpWordListId = _cursor.getInt(_cursorIndexOfWordListId);
            final String _tmpWord;
            _tmpWord = _cursor.getString(_cursorIndexOfWord);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpExample;
            _tmpExample = _cursor.getString(_cursorIndexOfExample);
            final int _tmpCorrectAnswerCount;
            _tmpCorrectAnswerCount = _cursor.getInt(_cursorIndexOfCorrectAnswerCount);
            final int _tmpWrongAnswerCount;
            _tmpWrongAnswerCount = _cursor.getInt(_cursorIndexOfWrongAnswerCount);
            final String _tmpLastAnswerDate;
            _tmpLastAnswerDate = _cursor.getString(_cursorIndexOfLastAnswerDate);
            final int _tmpDegree;
            _tmpDegree = _cursor.getInt(_cursorIndexOfDegree);
            _item_1 = new UserWord(_tmpWordId,_tmpUserId,_tmpWordListId,_tmpWord,_tmpDescription,_tmpExample,_tmpCorrectAnswerCount,_tmpWrongAnswerCount,_tmpLastAnswerDate,_tmpDegree);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Reads every Word row without filtering; Word rows carry no UserId, unlike UserWord.
  @Override
  public Single<List<Word>> getAllWords() {
    final String _sql = "SELECT * FROM Word";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Word>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Word> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "WordId");
          final int _cursorIndexOfWordListId = CursorUtil.getColumnIndexOrThrow(_cursor, "WordListId");
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "Word");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
          final int _cursorIndexOfExample = CursorUtil.getColumnIndexOrThrow(_cursor, "Example");
          final List<Word> _result = new ArrayList<Word>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Word _item;
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final int _tmpWordListId;
            _tmpWordListId = _cursor.getInt(_cursorIndexOfWordListId);
            final String _tmpWord;
            _tmpWord = _cursor.getString(_cursorIndexOfWord);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpExample;
            _tmpExample = _cursor.getString(_cursorIndexOfExample);
            _item = new Word(_tmpWordId,_tmpWordListId,_tmpWord,_tmpDescription,_tmpExample);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Returns the Word rows of one list; an unknown wordListId yields an empty list.
  @Override
  public Single<List<Word>> getListWords(final int wordListId) {
    // Uses plain equality on an integer, so unlike the UserId filters no pattern matching takes
    // place.
    final String _sql = "SELECT * FROM Word WHERE WordListId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, wordListId);
    return RxRoom.createSingle(new Callable<List<Word>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Word> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "WordId");
          final int _cursorIndexOfWordListId = CursorUtil.getColumnIndexOrThrow(_cursor, "WordListId");
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "Word");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
          final int _cursorIndexOfExample = CursorUtil.getColumnIndexOrThrow(_cursor, "Example");
          final List<Word> _result = new ArrayList<Word>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Word _item;
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final int _tmpWordListId;
            _tmpWordListId = _cursor.getInt(_cursorIndexOfWordListId);
            final String _tmpWord;
            _tmpWord = _cursor.getString(_cursorIndexOfWord);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpExample;
            _tmpExample = _cursor.getString(_cursorIndexOfExample);
            _item = new Word(_tmpWordId,_tmpWordListId,_tmpWord,_tmpDescription,_tmpExample);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Counts the user's words per Degree, one result item for each Degree value present; for rows
  // with degrees 0, 0 and 2 the result holds (0, 2) and (2, 1).
  @Override
  public Single<List<UserWordSimpleData>> getUserWordCount(final String userId) {
    // Degrees with no words produce no row, so callers must treat a missing Degree as a count of
    // zero.
    final String _sql = "SELECT DEGREE,COUNT(WordId) FROM UserWord  WHERE UserId LIKE ? GROUP BY Degree";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    return RxRoom.createSingle(new Callable<List<UserWordSimpleData>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<UserWordSimpleData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "Degree");
          // The aggregate column is found by its literal expression text "COUNT(WordId)", so the
          // SELECT and this lookup must spell it identically.
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "COUNT(WordId)");
          final List<UserWordSimpleData> _result = new ArrayList<UserWordSimpleData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserWordSimpleData _item;
            final int _tmpDegree;
            _tmpDegree = _cursor.getInt(_cursorIndexOfDegree);
            final int _tmpWordId;
            // Despite the variable name, this value is the per-Degree count, not a word id.
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            // The Degree goes first and the count second into UserWordSimpleData.
            _item = new UserWordSimpleData(_tmpDegree,_tmpWordId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
