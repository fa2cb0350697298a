/*
 * Downloads one URL to the file FileUtils.getFile gives for it, resuming from a byte offset
 * through a Range header, and reports start, progress and finish to a ProgressListener. A network
 * interceptor keeps the raw response in a field and swaps its body for a ProgressResponseBody,
 * whose source counts bytes as writeToFile reads them and posts each count to a Handler. The
 * Handler makes every listener call, on the thread whose Looper it was created with. Construction
 * also probes the URL off the main thread and reports finish if it does not answer 200.
 */
package app.http.client;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import app.common.util.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Objects;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 功    能：文件下载器的目的是下载文件，并实时拿到下载进度,
 * 使用onProgress()的方式回调回来。
 * UI层拿到这个进度即可更新界面，下面就是这个文件下载器实现的原理：
 * 1.  写文件时，返回的Response中的body我们首先做一层处理，转为ProgressResponseBody对象
 * 2. ProgressResponseBody对象中，我们一边写文件是记录写入的长度，
 * 将他赋值给ProgressMessage中，并调用onProgress()告知UI层。
 * 3.所以为什么不直接在intercept拦截器中直接调用onProgress（）呢，
 * 而是把body做了处理，其实response中包含body，当我们将body的字节一个字节一个字节写入到文件时，
 * 就能获取到它写到哪个字节了，而外层的intercept无法感知写入了多少字节。
 */
public class FileDownloader {

    /**
     * Message codes for the handler; MSG_START and MSG_PROGRESS come from the body wrapper,
     * MSG_FINISH from the failure paths.
     */
    private static final int MSG_PROGRESS = 1;
    private static final int MSG_FINISH = 0;
    private static final int MSG_START = 2;
    private ProgressListener listener;
    private String url;
    private OkHttpClient client;
    private Call call;
    /**
     * Set by the network interceptor for each call; the MSG_START branch reads this field's body
     * length, so it relies on the field holding the latest response.
     */
    private Response response;


    /**
     * Created without a Looper argument, so it binds to the Looper of the thread constructing the
     * FileDownloader; messages posted from OkHttp threads are handled there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FINISH:
                    if (listener != null) {
                        listener.onFinish();
                    }
                    break;
                case MSG_PROGRESS:
                    // msg.obj for this code is always the ProgressMessage built in wrapSource.
                    FileDownloader.ProgressMessage progressMsg = (FileDownloader.ProgressMessage) msg.obj;
                    if (listener != null) {
                        listener.onProgress(progressMsg.bytesRead, progressMsg.done);
                    }
                    break;
                case MSG_START:
                    if (listener != null) {
                        // This is the body length of the current response; when the server honours
                        // the Range header it covers only the part from the offset on.
                        listener.onStart(response.body().contentLength());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * @param url      下载地址
     * @param listener 回调
     */
    @SuppressLint("CheckResult")
    public FileDownloader(String url, ProgressListener listener) {
        this.url = url;
        this.listener = listener;
        // The probe runs on an io thread and its result is observed on the main thread; only a
        // false result posts MSG_FINISH, and a true one starts nothing, so downloading still waits
        // for download().
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                if (isUrlValid(url)) {
                    emitter.onNext(true);
                }else {
                    emitter.onNext(false);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {
                if (!success) {
                    handler.sendEmptyMessage(MSG_FINISH);
                }
            }
        });

        // The client is built right after the probe is scheduled, without waiting for its result.
        client = createClient();

    }

    /**
     * 创建从startPoints开始下载的请求
     */
    private Call buildCall(long startPoints) {
        // Example: startPoints 1024 sends RANGE: bytes=1024-, asking for byte 1024 to the end.
        Request request = new Request.Builder().
                url(url).
                header("RANGE", "bytes=" + startPoints + "-").
                build();
        return client.newCall(request);
    }

    /**
     * 写入文件
     */
    private void writeToFile(Response response, long startsPoint) {
        InputStream is = null;
        byte[] buf = new byte[1024];
        int len;
        FileChannel channelOut = null;
        RandomAccessFile randomAccessFile = null;
        MappedByteBuffer mappedBuffer;
        long allLength;
        try {
            ResponseBody body = response.body();
            // body is the ProgressResponseBody set by the interceptor, so reading its stream below
            // drives the progress messages.
            Objects.requireNonNull(body);
            allLength = body.contentLength();
            is = body.byteStream();
            File file = FileUtils.getFile(this.url);
            // Mode rwd makes each content write go to storage synchronously.
            randomAccessFile = new RandomAccessFile(file, "rwd");
            channelOut = randomAccessFile.getChannel();
            if (allLength < 0) {
                // Unknown length (chunked transfer): write sequentially from startsPoint instead.
                randomAccessFile.seek(startsPoint);
                while ((len = is.read(buf)) != -1) {
                    randomAccessFile.write(buf, 0, len);
                }
            } else {
                // With a known length, allLength bytes from startsPoint are mapped and filled;
                // example: offset 1000 and length 4000 map bytes 1000 to 4999, and mapping grows a
                // shorter file to fit.
                mappedBuffer = channelOut.map(FileChannel.MapMode.READ_WRITE, startsPoint, allLength);
                while ((len = is.read(buf)) != -1) {
                    mappedBuffer.put(buf, 0, len);
                }
            }
        } catch (IOException e) {

            // A failure is printed and reported to the listener as MSG_FINISH.
            e.printStackTrace();
            handler.sendEmptyMessage(MSG_FINISH);
        } finally {
            try {
                if (is != null) {
                    is.close();
                    if (channelOut != null) {
                        channelOut.close();
                    }
                    if (randomAccessFile != null) {
                        randomAccessFile.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Wraps the body of the response the interceptor just stored; the wrapper's constructor posts
     * MSG_START.
     */
    private ProgressResponseBody createProgressBody() {
        return new ProgressResponseBody(response.body(), listener);
    }

    /**
     * 判断 文件URL 是否可连接
     */
    private boolean isUrlValid(String url) {
        // Makes its own plain HttpURLConnection request; only status 200 counts as valid, and any
        // exception leaves the result false.
        boolean isValid = false;
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            int statusCode = httpURLConnection.getResponseCode();
            isValid = statusCode == 200;
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isValid;
    }

    /**
     *  @ Description: 取消 等待执行的消息 ，和不等待已经执行的请求
     */
    public void cancelPendingMessages() {
        // Cancelling stops further reads, and removing the three message kinds drops callbacks
        // already posted but not yet handled.
        if (call != null && !call.isCanceled()) {
            call.cancel();

        }
        if (handler != null) {
            handler.removeMessages(MSG_START);
            handler.removeMessages(MSG_FINISH);
            handler.removeMessages(MSG_PROGRESS);
        }
    }

    /**
     * 从startPoint 开始 下载文件
     *
     * @param startPoint 开始下载的字节位置
     */
    public void download(final long startPoint) {
        // Each call replaces the stored call, so cancel and cancelPendingMessages affect only the
        // latest download.
        call = buildCall(startPoint);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull IOException e) {
                // Only a failure (here or an error status below) posts MSG_FINISH. On success the end
                // arrives as a progress message with done set to true.
                handler.sendEmptyMessage(MSG_FINISH);
            }

            @Override
            public void onResponse(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Response response) throws IOException {
                // An error status, such as 416 for an offset past the end, closes the response and
                // reports finish without touching the file.
                if (!response.isSuccessful()) {
                    response.close();
                    handler.sendEmptyMessage(MSG_FINISH);
                    return;
                }
                // Runs on OkHttp's callback thread, so writing never blocks the caller of
                // download.
                writeToFile(response, startPoint);
            }
        });
    }


    /**
     * 创建 Okhttp 并且转入拦截器
     */
    public OkHttpClient createClient() {
        // As a network interceptor it sees each response coming off the network, and the swapped
        // body is what the enqueue callback receives.
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                FileDownloader.this.response = chain.proceed(chain.request());
                return response.newBuilder().
                        body(createProgressBody()).
                        build();
            }
        };
        return new OkHttpClient.Builder().addNetworkInterceptor(interceptor).build();
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * 接口，下载时的回调
     */
    public interface ProgressListener {
        /**
         * 开始时回调
         *
         * @param contentLength 文件的总长度
         */
        void onStart(long contentLength);

        /**
         * 主要用于UI层刷新界面
         *
         * @param progress 进度值
         * @param done     是否下载完毕
         */
        void onProgress(long progress, boolean done);

        /**
         * 下载完成时回调
         */
        void onFinish();
    }

    /**
     * Carries one report from the reading thread to the handler; bytesRead counts bytes of the
     * current response only, not the resume offset.
     */
    public class ProgressMessage {
        public long bytesRead;
        public boolean done;

        public ProgressMessage(long totalBytes, boolean done) {
            bytesRead = totalBytes;
            this.done = done;
        }
    }

    /**
     * 继承自ResponseBody,处理进度及写入缓存
     */
    public class ProgressResponseBody extends ResponseBody {
        /**
         * 实际的待包装响应体
         */
        private final ResponseBody responseBody;
        /**
         * 进度回调接口
         */
        private final ProgressListener progressListener;
        /**
         * 包装完成的BufferedSource
         */
        private BufferedSource bufferedSource;

        /**
         * 构造函数,赋值
         *
         * @param responseBody     待包装的响应体
         * @param progressListener 传入的进度回调接口
         */
        private ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
            this.responseBody = responseBody;
            this.progressListener = progressListener;
            // MSG_START goes out as soon as the interceptor wraps a response, before any byte is
            // read.
            handler.sendEmptyMessage(MSG_START);
        }

        /**
         * 重写调用实际的响应体的contentType
         *
         * @return MediaType
         */
        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        /**
         * 重写调用实际的响应体的contentLength
         *
         * @return content length
         */
        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        /**
         * 重写进行包装source
         *
         * @return BufferedSource
         */
        @org.jetbrains.annotations.NotNull
        @Override
        public BufferedSource source() {
            // Wrapped once and cached, so every reader shares one counting source and its total is
            // not reset.
            if (bufferedSource == null) {
                //包装完成的BufferedSource
                bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
            }
            return bufferedSource;
        }

        /**
         * 读取，回调进度接口
         *
         * @param source Source
         * @return Source
         */
        private Source wrapSource(Source source) {
            // Each read posts a message, including the final one returning -1, which adds nothing
            // and sets done. Example: reads of 8192 and 1000 bytes, then end, post 8192, 9192 and
            // 9192 with done true.
            return new ForwardingSource(source) {
                //当前读取字节数
                public long totalBytesRead = 0;

                @Override
                public long read(@org.jetbrains.annotations.NotNull Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    //增加当前的读取字节数
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    //实时回调.
                    Message msg = new Message();
                    ProgressMessage progressMsg = new ProgressMessage(totalBytesRead, bytesRead == -1);
                    msg.what = MSG_PROGRESS;
                    msg.obj = progressMsg;
                    handler.sendMessage(msg);
                    return bytesRead;
                }
            };
        }
    }

}
