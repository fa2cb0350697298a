/*
 * Drives the message screen: each public method sends one HttpService request, applies
 * RxSchedulers.singleIoToMain, and subscribes a BaseObserver built with a lifecycle and a context.
 * The observer's overrides route success, server error and request-finished events to the
 * MessageListView given at construction. That listener is the only state, set once in the
 * constructor and called from the handlers, so it must be non-null. Results without their own
 * callback go through onRemoteDataCallBack with an integer flag: 1 for a message page, 2 for the
 * shop-setting string, 3 for merchant info and -100 for the offline notice.
 */
package com.belbeto.store.message.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.MerchantUnionBean;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.message.entity.MessageBean;
import store.message.view.MessageListView;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;
import com.vallevan.baselib.http.utils.NetworkUtils;

import app.common.util.RxSchedulers;
import app.toast.ToastUtils2;

import org.jetbrains.annotations.NotNull;

public class MessagePresenter extends BasePresenter {
    /**
     * Holds the view as MessageListView so the handlers can call its message-specific callbacks,
     * such as onRead, onDelete, onUnreadCount and onListLoaded, directly.
     */
    private MessageListView listener;

    /**
     * The same view is passed to the superclass and stored in listener; no request starts here.
     */
    public MessagePresenter(Context context, Lifecycle lifecycle, MessageListView userView) {
        super(context, lifecycle, userView);
        listener = userView;
    }

    /**
     * 读取单条消息
     *
     * @param messageBean
     * @param position
     */
    public void readMessage(MessageBean messageBean, int position) {
        // Only the message id is sent. messageBean and position are captured by the observer and
        // returned unchanged through onItemClick on success, so position 3 comes back as 3. A null
        // messageBean throws here, before any request starts.
        HttpService.getInstance().readSingleMsg(messageBean.getMessageId())
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(this.lifecycle, this.context) {
                    @Override
                    public void onRequestFinished() {
                        // An empty string here marks completion, while the error override below
                        // sends the server's message through the same onRead callback.
                        listener.onRead("");
                    }

                    @Override
                    public void showResponseError(BaseResponseEntity bookResponseEntity) {
                        super.showResponseError(bookResponseEntity);
                        listener.onRead(bookResponseEntity.getMessage());
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        listener.onItemClick(messageBean, position);
                    }
                });
    }

    /**
     * 批量已读
     *
     * @param messageType
     * @param flag
     */
    public void batchUpdateMessages(int messageType, int flag) {
        // messageType and flag are forwarded as given. Outcomes are split across callbacks: on
        // finish, onDelete gets an empty string; on a server error, onDelete gets the server
        // message; on success, onSuccess gets an empty string.
        HttpService.getInstance().batchUpdateMsg(messageType, flag)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(this.lifecycle, this.context) {

                    @Override
                    public void onRequestFinished() {
                        listener.onDelete("");
                    }

                    @Override
                    public void showResponseError(BaseResponseEntity bookResponseEntity) {
                        super.showResponseError(bookResponseEntity);
                        listener.onDelete(bookResponseEntity.getMessage());
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        listener.onSuccess("");
                    }
                });

    }

    /**
     * 获取全部未读消息数量
     */
    public void loadUnreadCount() {
        HttpService.getInstance().getUnreadMsgCount()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<Integer>>(this.lifecycle, this.context) {

                    @Override
                    public void onRequestFinished() {
                        // When the request finishes, the count is reported as 0 through the same
                        // callback that success uses.
                        listener.onUnreadCount(0);
                    }

                    @Override
                    public void onSuccess(ObjectEty<Integer> decimalObjectEty) {
                        // A null wrapper or null data is reported as 0; otherwise the Integer is
                        // unboxed, so a server value of 5 reaches onUnreadCount as 5.
                        if (decimalObjectEty != null && decimalObjectEty.getData() != null) {
                            listener.onUnreadCount(decimalObjectEty.getData().intValue());
                        } else {
                            listener.onUnreadCount(0);
                        }

                    }
                });
    }

    /**
     * 删除单条消息
     *
     * @param messageId
     * @param position
     */
    public void deleteMessage(String messageId, int position) {
        // Only messageId is sent. position is captured and handed to onTabSelected on success,
        // while finish and error reuse onRead with an empty string or the server message, as
        // readMessage does.
        HttpService.getInstance().deleteSingleMsg(messageId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(this.lifecycle, this.context) {

                    @Override
                    public void onRequestFinished() {
                        listener.onRead("");
                    }

                    @Override
                    public void showResponseError(BaseResponseEntity bookResponseEntity) {
                        super.showResponseError(bookResponseEntity);
                        listener.onRead(bookResponseEntity.getMessage());
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        listener.onTabSelected(position);
                    }
                });
    }

    /**
     * 获取店铺信息
     */
    public void loadMerchantShopInfo() {
        // Only onSuccess is overridden, so this method sends nothing to the listener on failure;
        // on success the MerchantUnionBean payload goes out with flag 3.
        HttpService.getInstance().getMerchantShopSetting()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<MerchantUnionBean>>(this.lifecycle, this.context) {

                    @Override
                    public void onSuccess(ObjectEty<MerchantUnionBean> response) {
                        listener.onRemoteDataCallBack(3, response.getData());
                    }
                });
    }

    public void loadMerchantShopSetting() {


        // Calls openMerchantShopSetting and, like loadMerchantShopInfo, reports only success: the
        // String payload goes out with flag 2.
        HttpService.getInstance().openMerchantShopSetting()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(this.lifecycle, this.context) {

                    @Override
                    public void onSuccess(ObjectEty<String> response) {
                        listener.onRemoteDataCallBack(2, response.getData());
                    }

                });
    }


    /**
     * 获取消息列表
     */
    public void loadMessageList() {

        // Failures are handled three ways. A transport error with no connectivity gives flag -100.
        // A server error response shows its code in a toast and passes its message to onError. A
        // success with null data becomes onError with an empty string.
        HttpService.getInstance().getMessageList()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ListEty<MessageBean>>(this.lifecycle, this.context) {
                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        super.onError(throwable);

                        // The -100 callback with the offline text is sent only when NetworkUtils.isConnected
                        // returns false for the presenter's context. Any other failure gets no
                        // listener callback from this method.
                        if (!NetworkUtils.isConnected(MessagePresenter.this.context)) {
                            listener.onRemoteDataCallBack(-100, "断网啦！！！");
                        }
                    }

                    @Override
                    public void showResponseError(ListEty<MessageBean> msgEntity) {
                        super.showResponseError(msgEntity);
                        // The response code is appended to a fixed label, so a code of 500 shows
                        // as that label followed by 500.
                        ToastUtils2.show(MessagePresenter.this.context, "异常编码：" + msgEntity.getCode(), 2);
                        listener.onError(msgEntity.getMessage());
                    }

                    @Override
                    public void onSuccess(ListEty<MessageBean> response) {
                        if (response != null && response.getData() != null) {
                            // The whole ListEty, not just its data list, is handed to
                            // onListLoaded.
                            listener.onListLoaded(response);
                        } else {
                            listener.onError("");
                        }
                    }
                });
    }


    /**
     * The query object goes to getShopMessagePageByType untouched. The observer is built with the
     * context argument, while the connectivity check and toast below use the presenter's own
     * context field.
     */
    public void loadShopMessagePage(Object object, Context context) {
        HttpService.getInstance().getShopMessagePageByType(object)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PaginationData<MessageBean>>>(this.lifecycle, context) {
                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        super.onError(throwable);

                        // Follows the same offline rule as loadMessageList: flag -100 is sent only
                        // when no connection is detected.
                        if (!NetworkUtils.isConnected(MessagePresenter.this.context)) {
                            listener.onRemoteDataCallBack(-100, "断网啦！！！");
                        }
                    }

                    @Override
                    public void showResponseError(ObjectEty<PaginationData<MessageBean>> msgEntity) {
                        super.showResponseError(msgEntity);
                        ToastUtils2.show(MessagePresenter.this.context, "异常编码：" + msgEntity.getCode(), 2);
                        listener.onError(msgEntity.getMessage());
                    }

                    @Override
                    public void onSuccess(ObjectEty<PaginationData<MessageBean>> response) {
                        if (response != null && response.getData() != null) {
                            // Unlike loadMessageList, the page arrives through
                            // onRemoteDataCallBack with flag 1 and the whole ObjectEty wrapper, so
                            // the receiver gets PaginationData still inside it.
                            listener.onRemoteDataCallBack(1, response);
                        } else {
                            listener.onError("");
                        }
                    }
                });

    }


}
