/*
 * Runs the group chat of a live room. It fetches an IM signature over HTTP, logs into the IM SDK,
 * and then creates or joins the room's group depending on the role. Incoming group events become
 * LiveIMBean entries in the shared messageList. Two 300 ms timers started in observeRefresh work
 * on that list: one trims it when it grows, and the other drains it one item at a time onto the
 * event bus and the local database. loadHistory reads older rows back from the database.
 * observeRefresh must run to register the listeners and timers; release undoes them, and onDestroy
 * also stops pending retries and quits the group.
 */
package com.belbeto.store.live.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.db.AppDatabase;
import com.belbeto.store.live.bean.LiveFansBean;
import com.belbeto.store.live.bean.LiveIMBean;
import com.belbeto.store.live.bean.LiveImMsg;
import com.belbeto.store.live.bean.LiveImUser;
import com.belbeto.store.live.bean.LiveSystemMsgBean;
import com.belbeto.store.live.utils.LiveUtils;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.LiveHttpService;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.network.RetryWithDelay;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import app.toast.ToastUtils2;
import e.w.a.e.livedb.LiveIMDao;
import app.toast.Logger;
import app.im.session.ImLoginHelper;
import app.account.AppSession;
import app.shop.userid.UserIdPrefix;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

public class LiveIMPresenter extends LiveBasePresenter {
    private V2TIMAdvancedMsgListener advancedMsgListener;
    private V2TIMGroupListener groupListener;
    private V2TIMSimpleMsgListener simpleMsgListener;
    /**
     * A Vector is used because SDK listener callbacks add to it while the io-thread timers read
     * and remove from it. It works as a FIFO queue: new entries are appended, and the send timer
     * always takes index 0.
     */
    private Vector<LiveIMBean> messageList = new Vector<>();
    private BaseQuickAdapter adapter;
    /**
     * While this is true, the trim timer leaves the visible list alone. Nothing in this class sets
     * it, so callers control it.
     */
    public boolean listFrozen;
    public boolean loadingHistory;
    /**
     * Set when a history read returns no rows. It is cleared again when the trim timer removes
     * displayed rows, which lets loadHistory fetch them again.
     */
    public boolean historyEnd;
    /**
     * All four are disposed in release. fetchDisposable is only the latest history read.
     */
    private Disposable trimDisposable, sendDisposable,pollDisposable,fetchDisposable;
    /**
     * Main-looper handler used for the 1 second retry loops. onDestroy nulls it, so callbacks that
     * arrive later schedule no further retries.
     */
    private Handler mainHandler;
    public LiveIMPresenter(Context context, Lifecycle lifecycle, BaseQuickAdapter adapter, IPresenterListener listener){
        super(context,lifecycle,listener);
        this.adapter=adapter;
        mainHandler = new Handler(Looper.getMainLooper());
    }
    public void loadHistory(final long time){
        // Skips the call while a read is in flight or after an empty read, so scrolling cannot
        // start overlapping or useless queries.
        if(loadingHistory||historyEnd) return;
        Observable.just(time)
                .map(new Function<Long, List<LiveIMBean>>() {
                    @Override
                    public List<LiveIMBean> apply(Long aLong) throws Exception {
                        // Reads rows for the current groupId relative to the given time. A null
                        // result becomes an empty list; otherwise the DAO's order is reversed
                        // before posting.
                        List<LiveIMBean> listData= AppDatabase.getInstance().getLiveIMDao().queryRecent(groupId, time);
                        if(listData==null)listData=new ArrayList<>();
                        else Collections.reverse(listData);
                        return listData;
                    }
                }).compose(RxSchedulers.singleIoToMain())
                .subscribe(new Observer<List<LiveIMBean>>() {
                    @Override
                    public void onSubscribe(Disposable mFetchByIdDisposable) {
                        // loadingHistory is raised at subscription and dropped in onError or
                        // onComplete. A second call made before either of those returns at the
                        // guard.
                        loadingHistory=true;
                        fetchDisposable=mFetchByIdDisposable;
                    }
                    @Override
                    public void onNext(List<LiveIMBean> listData) {
                        if(listData==null||listData.isEmpty()){
                            historyEnd=true;
                        }
                        // listData cannot be null here, because the map step turns null into an
                        // empty list. An empty list is still posted to the bus.
                        Logger.log("拉取旧数据成功"+listData.size());
                        LiveEventBus.get("im_live_list_data").post(listData);
                    }
                    @Override
                    public void onError(Throwable e) {
                        loadingHistory=false;
                    }
                    @Override
                    public void onComplete() {
                        loadingHistory=false;
                    }
                });
    }
    private void refreshLiveInfo(Boolean join){
        // A null event value is ignored. Both true and false reload the live bean and its group id
        // from LiveUtils.
        if(join==null)return;
        this.liveBean=LiveUtils.getLiveBean();
        groupId=liveBean.getGroupId();
    }
    /**
     * 获取粉丝信息
     */
    public void loadFansInfo(String userId) {
        // The listener receives code 1 with the fan data on success, and code 2 when the request
        // finishes.
        LiveHttpService.getInstance().getVipMainInfo(userId).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<LiveFansBean>>(lifecycle,context) {
            @Override
            public void onRequestFinished() {
                if(LiveIMPresenter.this.listener!=null)LiveIMPresenter.this.listener.onRemoteDataCallBack(2,null);
            }
            @Override
            public void onSuccess(ObjectEty<LiveFansBean> info) {
                if(LiveIMPresenter.this.listener!=null)LiveIMPresenter.this.listener.onRemoteDataCallBack(1,info.getData());
            }
        });
    }

    public void tryLoadMembers(boolean firstTime) {
        // With no group id there is nothing to join. Role 1 skips the first call. Any other call
        // starts the signature-and-login chain in fetchGroupMembers.
        if(TextUtils.isEmpty(groupId))return;
        if(liveBean.getRole()==1&&firstTime)return;
        fetchGroupMembers();
    }
    /**
     * True only when the list has visible children, its last item is visible, and it is not
     * scrolling. For example, with 50 items, last visible position 49 and an idle state, it
     * returns true. The layout manager is assumed to be a LinearLayoutManager.
     */
    public boolean isListAtBottomIdle() {
        if(adapter==null||adapter.getRecyclerView()==null)return false;
        LinearLayoutManager layoutManager = (LinearLayoutManager) adapter.getRecyclerView().getLayoutManager();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int scrollState = adapter.getRecyclerView().getScrollState();
        if(visibleItemCount>0&& lastVisibleItemPosition == totalItemCount - 1 && scrollState == RecyclerView.SCROLL_STATE_IDLE){
            return true;
        }
        return false;
    }
    public void joinChatGroup(){
        V2TIMManager.getInstance().joinGroup(groupId, "进入直播间", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The join result is kept in LiveUtils so other code can read it.
                LiveUtils.setJoinGroup(true);
                Logger.log("加入群聊成功"+groupId);
            }
            @Override
            public void onError(int code, String desc) {
                LiveUtils.setJoinGroup(false);
                Logger.log("加入失败："+desc);
                // Error 10010 is reported as local system message 2 and is not retried. Every
                // other error retries the join every second until it succeeds or onDestroy nulls
                // the handler.
                if(code==10010){
                    LiveEventBus.get("local_system_msg").post(2);
                }else{
                   if(mainHandler!=null) mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            joinChatGroup();
                        }
                    },1000);
                }
            }
        });
    }
    //获取IM签名后登录
    public void fetchGroupMembers(){
        // The user id is captured before the request. The login therefore uses the id of whoever
        // was signed in when the call began.
        String currentUserId = AppSession.getInstance().getUserId();

        // Failed signature requests are retried through RetryWithDelay before the observer sees an
        // error.
        LiveHttpService.getInstance().imUsersMe().retryWhen(new RetryWithDelay(20000, 300L,0L))
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle,context) {
                    @Override
                    public void onSuccess(ObjectEty<String> info) {
                        if(info!=null&& info.getData()!=null){
                            // The SDK user id is the app user id with the environment prefix
                            // added. Membership checks strip the prefix again with
                            // removeEnvPrefix.
                            String userId= UserIdPrefix.addEnvPrefix(currentUserId);
                            doLogin(userId,info.getData());
                        }else{
                            ToastUtils2.showResId(LiveIMPresenter.this.context,R.string.unknown_error,2);
                        }
                    }
                });
    }
    private void doLogin(final String userId,final String userSig) {
        // Any status other than logged out counts as logged in, so the login is skipped and the
        // flow goes straight to group setup. Role 1 creates the group; everyone else joins it.
        if(V2TIMManager.getInstance().getLoginStatus()!= V2TIMManager.V2TIM_STATUS_LOGOUT){
            buildImUser(userId);
            if(liveBean.getRole()==1)createChatGroup();
            else joinChatGroup();
        }else{
            //腾讯IM SDKAppID
            ImLoginHelper.initAndLogin(context, 0, userId, userSig, new V2TIMCallback() {
                @Override
                public void onError(int code, String error) {
                    // A failed login retries every second with the same userId and signature, for
                    // as long as the handler exists.
                    if(mainHandler!=null) mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doLogin(userId,userSig);
                        }
                    },1000);
                }
                @Override
                public void onSuccess() {
                    buildImUser(userId);
                    if(liveBean.getRole()==1)createChatGroup();
                    else joinChatGroup();
                }
            });
        }
    }
    /**
     * Stores the caller's own chat identity in LiveUtils. Role 1 carries the anchor's nickname and
     * avatar; other roles get an empty nickname and no face URL.
     */
    private void buildImUser(String userId) {
        LiveImUser liveImUser = new LiveImUser();
        liveImUser.setUserId(userId);
        if (liveBean.getRole() == 1) {
            liveImUser.setNickName(liveBean.getAnchorNickName());
            liveImUser.setFaceUrl(liveBean.getAnchorAvatar());
        } else {
            liveImUser.setNickName("");
        }
        liveImUser.setRole(liveBean.getRole());
        //保存自定义参数
        LiveUtils.setLiveImUser(liveImUser);
    }
    /**
     * Handles one message outside the queue. The message is wrapped as a type 2 bean, posted for
     * insertion into the list, saved to the database, and followed by a scroll-to-bottom request
     * 150 ms later. Nothing is emitted, and errors are only logged.
     */
    private void insertMessage(LiveImMsg msg) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            public LiveIMDao dao;
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                LiveIMBean bean = new LiveIMBean(groupId, msg, 2);
                LiveEventBus.get("im_live_type_listview_insert").post(bean);
                // The DAO is cached on this subscriber object. Each call creates a new subscriber,
                // so the lookup happens once per message.
                if(dao==null) dao= AppDatabase.getInstance().getLiveIMDao();
                dao.insert(bean);
                LiveEventBus.get("im_live_type_listview_scroll_bottom_add").postDelay(true,150);
                // Arms the delay that the send timer consumes through consumeMsgInsertDelay. The
                // next queued item is then held back by a 500 ms sleep, after this insert has been
                // shown.
                LiveUtils.setMsgInsertDelay(5);
            }
        }).compose(RxSchedulers.singleIoToMain()).subscribe(b -> {}, e -> Logger.log("插入异常："+e.getMessage()));
    }
    private void createChatGroup(){
        // Only the anchor creates the group, and it uses groupId as both the group id and the
        // group name.
        if(!LiveUtils.isAnchor())return;
        V2TIMManager.getInstance().createGroup("AVChatRoom", groupId, groupId, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String dataModel) {
                joinChatGroup();
            }
            @Override
            public void onError(int code, String desc) {
                if(code==10025){ //要创建的群，ID 已经存在
                    joinChatGroup();
                }
                else if(mainHandler!=null)mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        createChatGroup();
                    }
                },1000);
            }
        });
    }

    /**
     * Also called at the start of observeRefresh. Calling observeRefresh again therefore replaces
     * the timers and listeners instead of adding a second set.
     */
    public void release() {
        if(trimDisposable !=null) trimDisposable.dispose();
        if(sendDisposable !=null) sendDisposable.dispose();
        if(pollDisposable !=null) pollDisposable.dispose();
        if(fetchDisposable !=null) fetchDisposable.dispose();
        V2TIMManager.getInstance().removeSimpleMsgListener(simpleMsgListener);
        V2TIMManager.getInstance().removeGroupListener(groupListener);
        V2TIMManager.getInstance().getMessageManager().removeAdvancedMsgListener(advancedMsgListener);
    }
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        // Pending join, login and create retries are removed first, so none of them runs after the
        // screen is gone.
        if(mainHandler!=null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler=null;
        }
        release();
        // Quits the room's group. The result is ignored either way.
        V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {}
            @Override
            public void onError(int code, String desc) {}
        });
    }
    @Override
    public void observeRefresh() {
        super.observeRefresh();
        release();
        // The refresh observer is bound to the context's lifecycle, and only when the context is a
        // LifecycleOwner.
        if(context instanceof LifecycleOwner) {
            LiveEventBus.get("live_data_refresh", Boolean.class)
                    .observe((LifecycleOwner) context, this::refreshLiveInfo);
        }
        V2TIMManager.getInstance().addGroupListener(groupListener=new V2TIMGroupListener() {
            @Override
            public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
                // Callbacks for other groups are ignored, because the listener is global to the
                // SDK.
                if(!LiveUtils.isSameGroup(groupID))return;
                Logger.log("有人进去群聊");
                for(V2TIMGroupMemberInfo m:memberList){
                    // Entry notices are skipped for the business id and the assistant ids,
                    // compared after stripping the environment prefix. Every other member is
                    // queued as a type 1 entry.
                    if(TextUtils.equals(UserIdPrefix.removeEnvPrefix(m.getUserID()),liveBean.getBizId())||
                            (liveBean.getAssistantIds()!=null&&liveBean.getAssistantIds().contains(UserIdPrefix.removeEnvPrefix(m.getUserID())))||
                            TextUtils.equals(UserIdPrefix.removeEnvPrefix(m.getUserID()),liveBean.getAssistantId())
                    ) continue;
                    messageList.add(new LiveIMBean(groupID,m.getUserID(),m.getNickName(),m.getFaceUrl(),"进入直播间",1));
                }
            }
        });
        //收到的每一条消息都会回调
        V2TIMManager.getInstance().getMessageManager().addAdvancedMsgListener(advancedMsgListener=new V2TIMAdvancedMsgListener() {
            //每一条新消息都会回调
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                // Drops messages from other groups, broadcast messages and messages this user
                // sent.
                if(!LiveUtils.isSameGroup(msg.getGroupID()))return;
                if(msg.isBroadcastMessage())return;
                if(msg.isSelf())return;
                try{
                    GsonBuilder parse = new GsonBuilder();
                    Gson gson = parse.serializeNulls().create();
                    // -1000 marks that neither a custom nor a text element was found, so the
                    // message is dropped below. Custom data is decoded with new String(byte[]),
                    // which uses the platform default charset.
                    int type = -1000;
                    LiveSystemMsgBean bean=null;
                    V2TIMCustomElem customElem = msg.getCustomElem();
                    if (customElem != null) {
                        String s = new String(customElem.getData());
                        // Text or data that is not valid JSON throws here, and the exception is
                        // caught and printed at the bottom.
                        bean = gson.fromJson(s, LiveSystemMsgBean.class);
                        type = bean.getType();
                        Logger.log("自定义消息"+s);
                    }else{
                        if (msg.getTextElem() != null) {
                            bean = gson.fromJson(msg.getTextElem().getText(), LiveSystemMsgBean.class);
                            type = bean.getType();
                            Logger.log("普通消息"+msg.getTextElem().getText());
                        }
                    }
                    if(-1000==type||bean==null)return;
                    switch (type) {
                        // Types 101 and 102 skip the queue and are shown and stored at once
                        // through insertMessage. The entity's role, 1 or 2, is set after that call
                        // returns.
                        case 101:
                            LiveImMsg msgEntity = bean.getNotifyContent(LiveImMsg.class);
                            insertMessage(msgEntity);
                            msgEntity.setRole(1);
                            break;
                        case 102:
                            msgEntity = bean.getNotifyContent(LiveImMsg.class);
                            insertMessage(msgEntity);
                            msgEntity.setRole(2);
                            break;
                        // Type 200 waits in the queue as a type 2 entry, but only when its content
                        // parses to a non-null message.
                        case 200:
                            msgEntity = bean.getNotifyContent(LiveImMsg.class);
                            if(msgEntity!=null)  messageList.add(new LiveIMBean(groupId,msgEntity,2));
                            break;
                        // Type 10002 carries plain text, which is queued as a type 3 entry with
                        // the other fields left empty.
                        case 10002:
                            String notifyContent = bean.getNotifyContent(String.class);
                            messageList.add(new LiveIMBean(liveBean.getGroupId(),"",notifyContent,"","",3));
                            break;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // The trim timer fires every 300 ms on an io thread, starting immediately. Exceptions are
        // caught so that one failure does not stop the timer.
        trimDisposable= Flowable.interval(0L, 300L, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.observableIoToIo())
                .subscribe(new Consumer<Long>() {
                    public Random random;
                    public int count;
                    @Override
                    public void accept(Long aLong) throws Exception {
                        try{
                            // Above 100 queued entries, 30 random entries are removed per tick.
                            // For example, 130 drops to 100, and the next tick does nothing
                            // because the size is not above 100. At 101 it drops to 71.
                            if(messageList!=null&&messageList.size()>100){//分段移除多余对象
                                Logger.log("数量过多，开始执行删除"+messageList.size());
                                random=new Random();
                                count=0;
                                while(count<30){
                                    count+=1;
                                    messageList.remove(random.nextInt(messageList.size()));
                                }
                            }
                            // Displayed rows are pruned only when the list is not frozen and rests
                            // idle at the bottom. Above 120 rows, 100 remove events, each carrying
                            // 0, are posted.
                            if(!listFrozen&&isListAtBottomIdle()&&adapter!=null){
                                if(adapter.getData().size()>120){
                                    historyEnd=false;
                                    Logger.log("RecyclerView数量过多，开始执行删除"+adapter.getData().size());
                                    //分段移除 RecyclerView 数据
                                    for(int i=0;i<100;i++){
                                        LiveEventBus.get("im_live_type_listview_remove").post(0);
                                    }
                                }
                            }
                        }catch (Exception e){
                            Logger.log("处理异常："+e.getMessage());
                        }
                    }
                });
        // The send timer drains the queue. onBackpressureDrop discards ticks that arrive while an
        // accept call is still running, for example during its 500 ms sleep.
        sendDisposable=Flowable.interval(0L, 300L, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.observableIoToIo())
                .onBackpressureDrop()
                .subscribe(new Consumer<Long>() {
                    private LiveIMDao dao;
                    private LiveIMBean bean;
                    private long time;
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Without a listener the queue is never drained, so it keeps growing until
                        // the trim timer cuts it.
                        if(listener==null)return;
                        if(messageList!=null&&!messageList.isEmpty()){
                            try{
                                //当前insert后，需要延迟添加对象
                                if(LiveUtils.consumeMsgInsertDelay()){
                                    Thread.sleep(500);
                                }
                                // Items go out at least 100 ms apart. time starts at 0, so the
                                // first item passes, and with 300 ms ticks this usually means one
                                // item per tick.
                                if(System.currentTimeMillis()-time<100) return;
                                bean = messageList.get(0);
                                // Type 1 entry notices are only posted to the list. Types 2 and 3
                                // are posted, saved to the database and followed by a delayed
                                // scroll to the bottom. Other types are removed without being
                                // shown.
                                switch (bean.getItemType()) {
                                    case 1:
                                        LiveEventBus.get("im_live_type_listview_add_enter").post(bean);
                                        break;
                                    case 2:
                                    case 3:
                                        //设置滚动位置
                                        LiveEventBus.get("im_live_type_listview_insert").post(bean);
                                        if(dao==null) dao= AppDatabase.getInstance().getLiveIMDao();
                                        dao.insert(bean);
                                        LiveEventBus.get("im_live_type_listview_scroll_bottom_add").postDelay(true,150);
                                        break;
                                }
                                // The head is removed only after it has been handled. If the
                                // database insert throws, the item stays at index 0 and is tried
                                // again on the next tick.
                                messageList.remove(0);
                                time=System.currentTimeMillis();
                            }catch (Exception e){
                                Logger.log("发送异常："+e.getMessage());
                            }
                        }
                    }
                });
    }
}
