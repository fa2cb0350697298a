/*
 * Room data-access interface for stored LiveIMBean rows, keyed by group id and ordered by time.
 */
package e.w.a.e.livedb;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Insert;

import com.belbeto.store.live.bean.LiveIMBean;

import java.util.List;

@Dao
public interface LiveIMDao {

    @Insert
    void insert(LiveIMBean... liveIMBeans);

    /**
     * Returns at most 30 rows of the group strictly older than time, newest first, so the oldest
     * returned time fetches the next page.
     */
    @Query("select * from LiveIMBean where groupId = :groupId and time < :time ORDER BY time DESC limit 30")
    List<LiveIMBean> queryRecent(String groupId,long time);

    @Query("delete from LiveIMBean where groupId =:groupId")
    void deleteByGroup(String groupId);

    @Query("select count(1) from LiveIMBean")
    int count2();
}
