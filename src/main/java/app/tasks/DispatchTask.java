/*
 * Bundles unrelated jobs into one Runnable: kind picks the branch in run, and first and second
 * carry that branch's two inputs, cast to the type the branch expects. The branches upload stored
 * records, hand a ListenableFuture's outcome to a FutureCallback, drain one post into an EventBus,
 * run a worker under an optional strict network policy, fail a coroutine continuation, fetch an
 * advertising identifier and post the outcome through a Handler, stop a nested scroll, send a data
 * report, apply a payment fallback, and run a LoadTask behind a ConditionVariable. The
 * constructors only fill the fields, and which argument lands in first or second depends on the
 * constructor used.
 */
package app.tasks;

import android.content.Context;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import biz.BizContext;
import callbacks.ResultListener;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.oaid.OAIDException;
import com.google.common.base.y_2;
import com.google.common.reflect.m0_2;
import com.google.common.util.concurrent.b0_2;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.p;
import com.hihonor.ads.identifier.AdvertisingIdClient;
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout;

import common.PendingQueue;
import config.Config;
import config.LoadTask;
import eventbus.EventBus;
import eventbus.Holder;
import eventbus.PendingPost;
import executor.WorkerThreadFactory;
import futures.FailureAccess;
import identifier.HonorIdProvider;
import identifier.HuaweiIdProvider;
import identifier.IdResultTask;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import pay.PayCallback;
import pay.PayHelper;


import util.LogUtils;

public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run and toString; any value outside 0 to 10 falls to the default
     * branch, which expects a LoadTask in first and a ConditionVariable in second.
     */
    public final int kind;
    /**
     * The runtime type must match what the chosen branch casts it to, otherwise run throws
     * ClassCastException.
     */
    public final Object first;
    public final Object second;

    @Override
    public void run() {
        Throwable failure;
        ResultListener listener;
        switch (kind)
        {
            case 0:
                // Uploads stored records one by one, at most four per run
                if (TextUtils.isEmpty((String) first) || DialogHelper.upload((Context) second, (String) first)) {
                    // Reached when first is empty or its own upload succeeded; a failed upload of
                    // first ends the run without reading the stored records.
                    int i = 0;
                    while (true) {
                        // i counts successful uploads, so with five records pending, at most four
                        // uploads happen in this run.
                        if (i >= 4) {
                            return;
                        }
                        String peek = null;
                        // Only the lookup is held under the RecordStore.class lock; the upload
                        // below runs outside it, so other code locking the same class is not
                        // blocked during network work.
                        synchronized (RecordStore.class) {
                            com.bumptech.glide.f_2.d("RecordPref", "stat peek");
                            Context context = (Context) second;
                            if (context != null) {
                                Holder records = RecordStore.load(context);
                                if (!((LinkedHashMap) records.value).isEmpty()) {
                                    try {
                                        // Reads just the first entry's value; a failure here is
                                        // logged and leaves peek null, which ends the loop.
                                        peek = (String) ((Map.Entry) ((LinkedHashMap) records.value).entrySet()
                                                .iterator().next()).getValue();
                                    } catch (Throwable e) {
                                        com.bumptech.glide.f_2.e(e);
                                    }
                                }
                            }
                        }
                        // Stops on an empty store, a null context, a read failure or an upload
                        // that returns false.
                        if (TextUtils.isEmpty(peek) || !DialogHelper.upload((Context)second, peek)) {
                            return;
                        }
                        ++i;
                    }
                }
                break;
            case 1:
                // Delivers the future's outcome to its callback
                ListenableFuture future = (ListenableFuture) first;
                failure = null;
                // Before asking for the value, looks for a failure already recorded on the future:
                // when it is a p that is also an h_2 and its field q holds a c, that c's field a
                // goes straight to onFailure.
                if (future instanceof FailureAccess)
                {
                    p abstractFuture = (p)((FailureAccess)future);
                    if ((abstractFuture instanceof com.google.common.util.concurrent.h_2))
                    {
                        Object state = abstractFuture.q;
                        if ((state instanceof com.google.common.util.concurrent.c)) {
                            failure = ((com.google.common.util.concurrent.c) state).a;
                        }
                    }
                }
                if (failure != null) {
                    ((FutureCallback) second).onFailure(failure);
                    return;
                }

                Object value;
                try {
                    // An ExecutionException is unwrapped so the callback sees its cause, and any
                    // other throwable is passed as is; onSuccess is called outside the try, so an
                    // exception it throws is not routed to onFailure.
                    value = com.bumptech.glide.f_2.m((ListenableFuture) first);
                } catch (ExecutionException e) {
                    ((FutureCallback) second).onFailure(e.getCause());
                    return;
                } catch (Throwable e) {
                    ((FutureCallback) second).onFailure(e);
                    return;
                }
                ((FutureCallback) second).onSuccess(value);
                break;
            case 2:
                // Each run takes exactly one queued post; running with an empty queue throws
                // IllegalStateException, so a run must only be scheduled after a post was added.
                PendingPost pendingPost = ((PendingQueue) first).poll();
                if (pendingPost != null) {
                    ((EventBus) second).invoke(pendingPost);
                    break;
                }
                else {
                    throw new IllegalStateException("No pending post available");
                }

            case 3:
                WorkerThreadFactory factory = (WorkerThreadFactory) second;
                // With strictNetwork set, any network access on this thread kills the process
                // through penaltyDeath; the policy stays on the thread after the task returns.
                if (factory.strictNetwork) {
                    StrictMode.setThreadPolicy((new StrictMode.ThreadPolicy.Builder())
                            .detectNetwork().penaltyDeath().build());
                }

                try {
                    ((Runnable) first).run();
                } catch (Throwable e) {
                    // Throwables from the task go to errorHandler instead of escaping and ending
                    // the worker thread.
                    factory.errorHandler.handle(e);
                    Log.isLoggable("GlideExecutor", Log.ERROR);
                }
                break;
            case 4:
                ((ModalDialog) second).getClass();
                throw null;
            case 5:
                // Resumes through the intercepted continuation so the coroutine continues on its
                // dispatcher, and the exception in second is thrown at its suspension point.
                Continuation continuation = IntrinsicsKt.intercepted((Continuation) first);
                Result.Companion companion = Result.Companion;
                continuation.resumeWith(ResultKt.createFailure((Exception) second));
                break;
            case 6:
                listener = (ResultListener) first;
                HonorIdProvider honorProvider = (HonorIdProvider) second;
                // The identifier lookup runs on the current thread, while every outcome is posted
                // to the provider's handler, so the listener is called on that handler's thread.
                Handler handler = honorProvider.handler;

                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(honorProvider.context);
                    // A null info and a limited-tracking flag are both reported as an
                    // OAIDException; only a readable id reaches IdResultTask.
                    if (info == null) {
                        OAIDException error = new OAIDException("Advertising identifier info is null");
                        handler.post(new b0_2(listener, error, 2));
                    }
                    else if (info.isLimit)
                    {
                        OAIDException error = new OAIDException("User has disabled advertising identifier");
                        handler.post(new b0_2(listener, error, 2));
                    }
                    else {
                        String id = info.id;
                        handler.post(new IdResultTask(listener, id, 0));
                        break;
                    }
                } catch (Exception e) {
                    OAIDException error = new OAIDException(e);
                    handler.post(new b0_2(listener, error, 2));
                }
                break;
            case 7:
                listener = (ResultListener) first;
                HuaweiIdProvider huaweiProvider = (HuaweiIdProvider) second;
                Handler huaweiHandler = huaweiProvider.handler;

                try {
                    com.huawei.hms.ads.identifier.AdvertisingIdClient.Info huaweiInfo =
                            com.huawei.hms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(huaweiProvider.context);
                    if (huaweiInfo == null) {
                        OAIDException error = new OAIDException("Advertising identifier info is null");
                        huaweiHandler.post(new b0_2(listener, error, 3));
                    }
                    else if (huaweiInfo.isLimitAdTrackingEnabled())
                    {
                        OAIDException error = new OAIDException("User has disabled advertising identifier");
                        huaweiHandler.post(new b0_2(listener, error, 3));
                    }
                    else {
                        String id = huaweiInfo.getId();
                        huaweiHandler.post(new IdResultTask(listener, id, 1));
                        break;
                    }
                } catch (IOException e) {
                    OAIDException error = new OAIDException(e);
                    huaweiHandler.post(new b0_2(listener, error, 3));
                }

                break;
            case 8:
                QMUIPullLayout pullLayout = (QMUIPullLayout) second;
                View view = (View) first;
                // Halts a fling still running on a RecyclerView target before the layout is told
                // the non-touch nested scroll has ended.
                if ((view instanceof RecyclerView)) {
                    ((RecyclerView)view).stopScroll();
                }

                // Clears the pending stop-fling action and settles the layout (qmui's public path).
                pullLayout.onStopNestedScroll(view, androidx.core.view.ViewCompat.TYPE_NON_TOUCH);
                break;
            case 9:
                try {
                    // The outcome is kept in the static PendingQueue.reportResult; on any
                    // throwable a failed DataReportResult is stored instead, whose resultCode is
                    // the fixed prefix followed by the full stack trace.
                    PendingQueue.reportResult = ((DataReportService) ((PendingQueue) second).service)
                            .reportData((DataReportRequest) first);
                } catch (Throwable e) {
                    DataReportResult result = new DataReportResult();
                    PendingQueue.reportResult = result;
                    result.success = false;
                    StringWriter sw = new StringWriter();
                    e.printStackTrace(new PrintWriter(sw));
                    result.resultCode = "static data rpc upload error, " + sw.toString();
                    sw = new StringWriter();
                    e.printStackTrace(new PrintWriter(sw));
                    sw.toString();
                }
                break;
            case 10:
                PayHelper helper = (PayHelper) second;
                BizContext bizContext = helper.bizContext;
                // Acts only when a BizContext exists and its activity was never created: it logs
                // ErrActNotCreated and, when the config's fallbackEnabled is set, marks the
                // context handled and gives the default result to the PayCallback in first.
                if (bizContext != null && !bizContext.activityCreated) {
                    StatLogger.log(bizContext, "biz", "ErrActNotCreated", "");
                    if (Config.get().fallbackEnabled) {
                        helper.bizContext.handled = true;
                        String fallback = ViewClickUtils.defaultResult();
                        ((PayCallback) first).onResult(fallback);
                    }
                }
                break;
            default:
                // Runs the task and always releases the waiting thread
                ConditionVariable condition = (ConditionVariable) second;
                // open sits in finally so the waiting thread is released even when the LoadTask
                // throws; that throwable still propagates after open.
                try {
                    ((LoadTask) first).run();
                }
                finally {
                    condition.open();
                }
                break;
        }
    }

    @Override
    public String toString() {
        switch (kind)
        {
            // Builds the text through LogUtils.toStringHelper; the new y_2 holder with the
            // callback in s is linked after the current t and then becomes t, so it is appended at
            // the end.
            case 1:
                m0_2 toStringHelper = LogUtils.toStringHelper(this);
                y_2 valueHolder = new y_2(0);
                ((y_2) toStringHelper.t).t = valueHolder;
                toStringHelper.t = valueHolder;
                valueHolder.s = (FutureCallback) second;
                return toStringHelper.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Event-bus form: kind 2 with a fresh PendingQueue(4, false) in first; run polls that queue,
     * so a post must be in it before each run.
     */
    public DispatchTask(EventBus eventBus)
    {
        kind = 2;
        second = eventBus;
        first = new PendingQueue(4, false);
    }

    public DispatchTask(int kind, Object first, Object second)
    {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fills the same fields as the three-argument constructor but takes second before first; the
     * trailing boolean does not reach any field.
     */
    public DispatchTask(int kind, Object second, Object first, boolean ignored)
    {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }
}
