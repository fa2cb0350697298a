package e.w.a.e.livedb;

import b.d0.d1;
import b.d0.g2;
import b.d0.w1;

import com.belbeto.store.live.bean.LiveIMBean;

import java.util.List;

@d1
public interface LiveIMDao {

    @w1
    void insert(LiveIMBean... liveIMBeans);

    @g2("select * from LiveIMBean where groupId = :groupId and time < :time ORDER BY time DESC limit 30")
    List<LiveIMBean> queryRecent(String groupId,long time);

    @g2("delete from LiveIMBean where groupId =:groupId")
    void deleteByGroup(String groupId);

    @g2("select count(1) from LiveIMBean")
    int count2();
}
