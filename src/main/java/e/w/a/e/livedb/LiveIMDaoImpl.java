/*
 * Implements LiveIMDao against a RoomDatabase with hand-bound SQLite statements and cursors. The
 * constructor builds two reusable pieces up front, an insertion adapter and a shared delete
 * statement, which insert and deleteByGroup borrow on each call. queryRecent and count2 instead
 * acquire a RoomSQLiteQuery from Room's pool every time. Each write runs inside a transaction that
 * is ended in a finally block, and each query closes its cursor and releases its statement in
 * finally, so an exception does not leave database resources held. Every method first asserts it
 * is not called inside a suspending transaction.
 */
package e.w.a.e.livedb;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belbeto.store.live.bean.LiveIMBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LiveIMDaoImpl implements LiveIMDao {
    private final RoomDatabase __db;

    /**
     * Creates the insert SQL once and binds one LiveIMBean per row; reused by every insert call.
     */
    private final EntityInsertionAdapter<LiveIMBean> __insertionAdapterOfLiveIMBean;

    /**
     * Delete statement shared across calls: acquire hands out the cached statement when it is free
     * or a new one when it is in use, and each acquire must be matched by a release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByGroup;

    public LiveIMDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLiveIMBean = new EntityInsertionAdapter<LiveIMBean>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an _id of 0 into NULL so the database assigns the key, while
                // any nonzero _id is written as given; OR ABORT makes a constraint violation abort
                // the statement.
                return "INSERT OR ABORT INTO `LiveIMBean` (`_id`,`nickName`,`faceUrl`,`userId`,`text`,`itemType`,`time`,`role`,`groupId`,`levelId`,`currentDressImage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final LiveIMBean value) {
                // Parameter indexes 1 to 11 follow the column order in createQuery, so adding or
                // moving a column means changing both the SQL and these indexes.
                stmt.bindLong(1, value._id);
                // Each nullable string is bound with bindNull when absent rather than passing null
                // to bindString.
                if (value.getNickName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getNickName());
                }
                if (value.getFaceUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFaceUrl());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUserId());
                }
                if (value.getText() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getText());
                }
                stmt.bindLong(6, value.getItemType());
                stmt.bindLong(7, value.getTime());
                stmt.bindLong(8, value.getRole());
                if (value.getGroupId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getGroupId());
                }
                if (value.getLevelId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLevelId());
                }
                if (value.getCurrentDressImage() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getCurrentDressImage());
                }
            }
        };
        this.__preparedStmtOfDeleteByGroup = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from LiveIMBean where groupId =?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final LiveIMBean... liveIMBeans) {
        // All beans go in one transaction: if any row fails, setTransactionSuccessful is skipped
        // and endTransaction rolls back every row of the batch, so either all are written or none.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLiveIMBean.insert(liveIMBeans);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<LiveIMBean> queryRecent(final String groupId, final long time) {
        // Positional parameters mirror the query on LiveIMDao: 1 is groupId, 2 is time.
        final String _sql = "select * from LiveIMBean where groupId = ? and time < ? ORDER BY time DESC limit 30";
        // Borrowed with 2 argument slots; it goes back to the pool in the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // A null groupId binds NULL, and since groupId = NULL is never true in SQL, the result is
        // then an empty list.
        if (groupId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, groupId);
        }
        _statement.bindLong(2, time);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once before the loop; a missing column throws
            // IllegalArgumentException rather than reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
            final int _cursorIndexOfFaceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "faceUrl");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "levelId");
            final int _cursorIndexOfCurrentDressImage = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDressImage");
            // Sized to the cursor's row count, which the LIMIT caps at 30.
            final List<LiveIMBean> _result = new ArrayList<LiveIMBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpNickName;
                if (_cursor.isNull(_cursorIndexOfNickName)) {
                    _tmpNickName = null;
                } else {
                    _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
                }
                final String _tmpFaceUrl;
                if (_cursor.isNull(_cursorIndexOfFaceUrl)) {
                    _tmpFaceUrl = null;
                } else {
                    _tmpFaceUrl = _cursor.getString(_cursorIndexOfFaceUrl);
                }
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _tmpText = null;
                } else {
                    _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                final int _tmpItemType;
                _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
                final String _tmpGroupId;
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _tmpGroupId = null;
                } else {
                    _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                }
                // groupId, userId, nickName, faceUrl, text and itemType go through the constructor
                // in that order; _id, time, role, levelId and currentDressImage are set
                // afterwards.
                final LiveIMBean _item = new LiveIMBean(_tmpGroupId,_tmpUserId,_tmpNickName,_tmpFaceUrl,_tmpText,_tmpItemType);
                _item._id = _cursor.getInt(_cursorIndexOfId);
                _item.setTime(_cursor.getLong(_cursorIndexOfTime));
                _item.setRole(_cursor.getInt(_cursorIndexOfRole));
                final String _tmpLevelId;
                if (_cursor.isNull(_cursorIndexOfLevelId)) {
                    _tmpLevelId = null;
                } else {
                    _tmpLevelId = _cursor.getString(_cursorIndexOfLevelId);
                }
                _item.setLevelId(_tmpLevelId);
                final String _tmpCurrentDressImage;
                if (_cursor.isNull(_cursorIndexOfCurrentDressImage)) {
                    _tmpCurrentDressImage = null;
                } else {
                    _tmpCurrentDressImage = _cursor.getString(_cursorIndexOfCurrentDressImage);
                }
                _item.setCurrentDressImage(_tmpCurrentDressImage);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteByGroup(final String groupId) {
        __db.assertNotSuspendingTransaction();
        // Borrows the shared statement and binds it before the transaction starts.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByGroup.acquire();
        // As in queryRecent, a null groupId matches no row, so nothing is deleted.
        if (groupId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, groupId);
        }
        __db.beginTransaction();
        try {
            // Removes every row of the group; the affected-row count is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction, on success or failure, so the next call can reuse the
            // cached statement.
            __preparedStmtOfDeleteByGroup.release(_stmt);
        }
    }

    @Override
    public int count2() {
        final String _sql = "select count(1) from LiveIMBean";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // An aggregate with no GROUP BY yields exactly one row, so the 0 fallback only covers
            // a cursor with no rows.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No type converters are listed, since every column here is bound and read as a plain string
     * or number.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
