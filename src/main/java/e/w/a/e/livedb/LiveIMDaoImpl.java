package e.w.a.e.livedb;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import b.d0.a3;
import b.d0.j3.b_2;
import b.d0.j3.c_2;
import b.d0.o1;
import b.d0.v2;
import b.f0.a.j_2;

import com.belbeto.store.live.bean.LiveIMBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LiveIMDaoImpl implements LiveIMDao {
    private final RoomDatabase __db;

    private final o1<LiveIMBean> __insertionAdapterOfLiveIMBean;

    private final a3 __preparedStmtOfDeleteByGroup;

    public LiveIMDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLiveIMBean = new o1<LiveIMBean>(__db) {
            @Override
            public String d() {
                return "INSERT OR ABORT INTO `LiveIMBean` (`_id`,`nickName`,`faceUrl`,`userId`,`text`,`itemType`,`time`,`role`,`groupId`,`levelId`,`currentDressImage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(final j_2 stmt, final LiveIMBean value) {
                stmt.d1(1, value._id);
                if (value.getNickName() == null) {
                    stmt.D1(2);
                } else {
                    stmt.P0(2, value.getNickName());
                }
                if (value.getFaceUrl() == null) {
                    stmt.D1(3);
                } else {
                    stmt.P0(3, value.getFaceUrl());
                }
                if (value.getUserId() == null) {
                    stmt.D1(4);
                } else {
                    stmt.P0(4, value.getUserId());
                }
                if (value.getText() == null) {
                    stmt.D1(5);
                } else {
                    stmt.P0(5, value.getText());
                }
                stmt.d1(6, value.getItemType());
                stmt.d1(7, value.getTime());
                stmt.d1(8, value.getRole());
                if (value.getGroupId() == null) {
                    stmt.D1(9);
                } else {
                    stmt.P0(9, value.getGroupId());
                }
                if (value.getLevelId() == null) {
                    stmt.D1(10);
                } else {
                    stmt.P0(10, value.getLevelId());
                }
                if (value.getCurrentDressImage() == null) {
                    stmt.D1(11);
                } else {
                    stmt.P0(11, value.getCurrentDressImage());
                }
            }
        };
        this.__preparedStmtOfDeleteByGroup = new a3(__db) {
            @Override
            public String d() {
                final String _query = "delete from LiveIMBean where groupId =?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final LiveIMBean... liveIMBeans) {
        __db.b();
        __db.c();
        try {
            __insertionAdapterOfLiveIMBean.j(liveIMBeans);
            __db.K();
        } finally {
            __db.i();
        }
    }

    @Override
    public List<LiveIMBean> queryRecent(final String groupId, final long time) {
        final String _sql = "select * from LiveIMBean where groupId = ? and time < ? ORDER BY time DESC limit 30";
        final v2 _statement = v2.d(_sql, 2);
        if (groupId == null) {
            _statement.D1(1);
        } else {
            _statement.P0(1, groupId);
        }
        _statement.d1(2, time);
        __db.b();
        final Cursor _cursor = c_2.f(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = b_2.e(_cursor, "_id");
            final int _cursorIndexOfNickName = b_2.e(_cursor, "nickName");
            final int _cursorIndexOfFaceUrl = b_2.e(_cursor, "faceUrl");
            final int _cursorIndexOfUserId = b_2.e(_cursor, "userId");
            final int _cursorIndexOfText = b_2.e(_cursor, "text");
            final int _cursorIndexOfItemType = b_2.e(_cursor, "itemType");
            final int _cursorIndexOfTime = b_2.e(_cursor, "time");
            final int _cursorIndexOfRole = b_2.e(_cursor, "role");
            final int _cursorIndexOfGroupId = b_2.e(_cursor, "groupId");
            final int _cursorIndexOfLevelId = b_2.e(_cursor, "levelId");
            final int _cursorIndexOfCurrentDressImage = b_2.e(_cursor, "currentDressImage");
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
            _cursor.close();
            _statement.l();
        }
    }

    @Override
    public void deleteByGroup(final String groupId) {
        __db.b();
        final j_2 _stmt = __preparedStmtOfDeleteByGroup.a();
        if (groupId == null) {
            _stmt.D1(1);
        } else {
            _stmt.P0(1, groupId);
        }
        __db.c();
        try {
            _stmt.Y();
            __db.K();
        } finally {
            __db.i();
            __preparedStmtOfDeleteByGroup.f(_stmt);
        }
    }

    @Override
    public int count2() {
        final String _sql = "select count(1) from LiveIMBean";
        final v2 _statement = v2.d(_sql, 0);
        __db.b();
        final Cursor _cursor = c_2.f(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.l();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
