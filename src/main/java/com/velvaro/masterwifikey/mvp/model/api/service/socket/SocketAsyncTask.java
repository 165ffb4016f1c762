/*
 * Tracks one outgoing socket request until it ends through a reply, a send error or a timeout. The
 * constructor registers the task with SocketClient, attempts the send, then starts a one-shot
 * timer. handleTaskResponse delivers the result to the callback, cancels the timer and unregisters
 * the task. SocketClient calls it when a reply with a matching request id arrives.
 */
package com.velvaro.masterwifikey.mvp.model.api.service.socket;

import com.velvaro.masterwifikey.mvp.model.api.service.socket.Model.SocketRequestInfo;
import com.velvaro.masterwifikey.mvp.model.api.service.socket.Model.SocketResponse;

import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public class SocketAsyncTask {

    private Timer mtimer;

    private TimerTask mtask;

    private SocketClient.SocketMessageCallback mSocketCallback;

    private SocketRequestInfo mRequestInfo;

    /**
     * Set to true on the timer thread; it ends the retry loop in startTask and stops that method
     * from reporting its own error.
     */
    private Boolean mTimeOut;

    public SocketAsyncTask(SocketRequestInfo requestInfo, SocketClient.SocketMessageCallback socketMessageCallback) {

        mSocketCallback = socketMessageCallback;
        mRequestInfo = requestInfo;
        mTimeOut = false;

        // startTask runs to completion before the timeout timer is scheduled.
        startTask(requestInfo);
        startTimeOutTimer();
    }

    /**
     * The request id is what SocketClient compares against incoming replies; this returns null
     * when no request info was given.
     */
    public String getTaskId() {

        if (mRequestInfo != null) {

            return mRequestInfo.requestId;
        }

        return null;
    }

    private void startTask(SocketRequestInfo requestInfo) {

        //加入到请求列表中
        SocketClient.getInstance().addAsyncTaskToClient(this);
        //发送message到客户端中
        long sendStatus = -1;
        // Retries while the send reports -1. Status 1 reports a parameter error; any other value
        // leaves the task waiting for a reply or the timeout.
        while (sendStatus == -1 && !mTimeOut){
            //发送失败时重试
            sendStatus = sendRequestToClient(requestInfo);
            Timber.d("sendStatus----->" + sendStatus);
        }

        if (mTimeOut) {

            return;

        } else if (sendStatus == -1) {

            handleTaskResponse(new SocketResponse("服务器异常，请稍后再试"));
        } else if (sendStatus == 1) {

            handleTaskResponse(new SocketResponse("客户端参数异常，请稍后再试"));
        }
    }

    private long sendRequestToClient(SocketRequestInfo requestInfo) {

        return 1L;
    }

    /**
     * Can be reached from the broadcast receiver, the timer thread or startTask.
     */
    public void handleTaskResponse(SocketResponse socketResponse) {

        if (mSocketCallback != null) {

            mSocketCallback.socketCallback(socketResponse);
        }

        //销毁请求的计时器
        destoryTask();
        // Removal comes after cleanup, so a reply arriving later no longer finds this task.
        SocketClient.getInstance().removeAsyncTaskFromClient(this);
    }

    private void startTimeOutTimer() {

        mtimer = new Timer();
        mtask = new TimerTask() {
            @Override
            public void run() {

                mTimeOut = true;
                //超时
                handleTaskResponse(new SocketResponse("连接超时，请稍后再试"));
            }
        };

        // One-shot delay of SOCKET_WAIT_TIME_OUT, that is 16000 ms.
        mtimer.schedule(mtask, (long) SocketConfig.SOCKET_WAIT_TIME_OUT);
    }

    /**
     * Nulling the callback means a second call to handleTaskResponse, for example a reply after
     * the timeout, reaches no caller.
     */
    public void destoryTask() {

        if (mtimer != null) {

            mtimer.cancel();
        }

        if (mSocketCallback != null) {

            mSocketCallback = null;
        }
    }
}
