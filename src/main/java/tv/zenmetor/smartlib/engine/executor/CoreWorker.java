/*
 * Bridges a JS job manager to Java work: the constructor installs a global CoreWorker object whose
 * async, sync, interrupt and cancel functions call the methods below with a task id. Each task
 * asks the JobManager singleton for its parameters through requestInfo. It then builds a
 * WorkerResult for the method name: an HTTP get or post through the engine's RequestHandler, or a
 * nonce from the ad manager. The result goes back through JobManager.result, or JobManager.timeout
 * is called when the watcher expires or execution throws. Async tasks reach JS only through the
 * shared CoreExecutor, and the tasks map, guarded by its own monitor, tracks tasks by id for
 * cancel and interrupt.
 */
package tv.zenmetor.smartlib.engine.executor;

import android.util.SparseArray;

import com.hippo.quickjs.android.JSFunction;
import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSValue;
import com.hippo.quickjs.android.Method;

import executor.CoreExecutor;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import tv.zenmetor.motorjs.JSContext;
import tv.zenmetor.motorjs.QuickJSUtils;
import tv.zenmetor.smartlib.engine.CoreEngine;
import tv.zenmetor.smartlib.engine.system.RequestHandler;

/**
 * CoreWorker espone al codice JS l'oggetto "CoreWorker" e gestisce i singoli task richiesti dal JobManager.
 * Offre i metodi: async, sync, interrupt & cancel, eseguiti tramite le classi interne (per isolare le operazioni in async e in sync)
 *
 */
public class CoreWorker {

    /**
     * Interfaccia per il risultato di un task, convertibile in oggetto JS.
     * @param context: contesto JS in cui creare l'oggetto risultato
     */
    public interface WorkerResult {
        /**
         * Called on the executor for async tasks and on the calling thread for sync tasks; the
         * returned object becomes the second argument of JobManager.result.
         */
        JSObject toJSObject(JSContext context);
    }

    /** Interfaccia base per i task in esecuzione. */
    public interface WorkerTask {
        /** Cancella l'esecuzione del task. */
        void cancel();
    }

    public CoreEngine engine;

    public JSContext jsContext;

    public CoreExecutor coreExecutor;
    /**
     * Tasks keyed by the JS task id, including SyncTask instances; every access happens inside
     * synchronized(tasks). Putting an id that is already present replaces the old entry without
     * cancelling it.
     */
    public final SparseArray<AsyncTask> tasks;

    /**
     * Read once here, while requestInfo, result and timeout are looked up on it at each use, so
     * redefining those JS functions takes effect but swapping the JobManager singleton does not.
     */
    public JSObject jobManager;

    public CoreWorker(CoreEngine engine) {
        this.engine = engine;
        jsContext = engine.getJSContext();
        coreExecutor = engine.getCoreExecutor();
        jobManager = engine.getCoreSingleton().get("JobManager");
        tasks = new SparseArray<AsyncTask>();

        // Evaluating the assignment creates CoreWorker as a global, which is read back and filled
        // with native functions.
        jsContext.evaluate("CoreWorker = {};", "coreworker.js");
        JSObject coreWorker = (JSObject) jsContext.getGlobalObject().getProperty("CoreWorker");
        try {
            JSFunction jsFunction;
            Method method;

            // Each binding finds the public method by its exact parameter types; if one lookup
            // throws NoSuchMethodException it is only printed, and that function and every later
            // one stay unbound.
            method = Method.create(Void.class, CoreWorker.class.getMethod("async",
                    int.class, String.class, int.class, int.class));
            jsFunction = jsContext.createJSFunction(this, method);
            coreWorker.setProperty("async", jsFunction);

            method = Method.create(Void.class, CoreWorker.class.getMethod("sync",
                    int.class, String.class, int.class, int.class));
            jsFunction = jsContext.createJSFunction(this, method);
            coreWorker.setProperty("sync", jsFunction);

            method = Method.create(Void.class, CoreWorker.class.getMethod("interrupt",
                    int.class));
            jsFunction = jsContext.createJSFunction(this, method);
            coreWorker.setProperty("interrupt", jsFunction);

            method = Method.create(Void.class, CoreWorker.class.getMethod("cancel",
                    int.class));
            jsFunction = jsContext.createJSFunction(this, method);
            coreWorker.setProperty("cancel", jsFunction);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /** Avvia un task in modo asincrono. */
    public void async(int taskId, String methodName, int delay, int timeout) {
        AsyncTask task = new AsyncTask(taskId, methodName, delay, timeout);
        task.start();
        synchronized (tasks) {
            // 1. Prima di inserire quello nuovo, puliamo i vecchi dalla lista
            cleanFinishedTasks();

            // Cleaning first keeps only tasks that are active, alive and younger than their age
            // limit, so the map cannot grow with finished entries.
            tasks.put(taskId, task);
        }
    }

    /** Cancella indistintamente un task identificato dal suo taskId. */
    public void cancel(int taskId) {
        synchronized (tasks) {
            // An unknown id is ignored; otherwise the task stops and its id is forgotten at once.
            AsyncTask task = tasks.get(taskId);
            if (task != null) {
                task.cancelTask();
                tasks.remove(taskId);
            }
        }
    }

    /** Avvia un task in modo sincrono. */
    public void sync(int taskId, String methodName, int delay, int timeout) {
        // SyncTask.start runs the whole task on the calling thread, so this returns only after the
        // result or timeout callback and after the task has removed itself. The put then stores a
        // finished task, which the next cleanup drops because its thread never started.
        SyncTask task = new SyncTask(taskId, methodName, delay, timeout);
        task.start();

        synchronized (tasks) {
            // 1. Prima di inserire quello nuovo, puliamo i vecchi dalla lista
            cleanFinishedTasks();

            // 2. Ora aggiungiamo il nuovo task alla mappa
            tasks.put(taskId, task);
        }
    }

    /** Interrompe la richiesta in corso di un task - NON CANCELLA IL TIMEOUT. */
    public void interrupt(int taskId) {
        synchronized (tasks) {
            // Only the request held in task is cancelled; active stays true and the watcher keeps
            // running, so JobManager.timeout can still fire afterwards.
            AsyncTask task = tasks.get(taskId);
            if (task != null) {
                task.interruptTask();
            }
        }
    }

    /** Pulizie di tutti i task completati. */
    public void cleanFinishedTasks() {
        // Questo ciclo scorre all'indietro per evitare problemi con la rimozione durante l'iterazione
        for (int i = tasks.size() - 1; i >= 0; i--) {
            // Runs only from async and sync while they hold the tasks monitor.
            int key = tasks.keyAt(i);
            AsyncTask task = tasks.get(key);
            if (task.isFinished()) {
                // Rimuoviamo dalla mappa per liberare la memoria
                tasks.removeAt(i);
            }
        }
    }

    /**
     * One thread per task: optional watcher, delay, parameter fetch on the executor, result built
     * on this thread so a blocking request never occupies the executor, then delivery back on the
     * executor.
     */
    public class AsyncTask extends Thread {

        public class TimeoutWatcher extends Thread {

            /**
             * Cleared by stopWatcher so a watcher that wakes after the task ended stays silent.
             */
            public boolean running = true;

            public void run() {
                // 1. Aspetta il tempo del timeout
                try {
                    // Sleeps the full timeout in milliseconds; a timeout of 0 fires almost
                    // immediately.
                    Thread.sleep(timeout);
                    // 2. Quando scade, controlla se il task e' ancora attivo
                    if (running) {
                        // stopWatcher also clears active, so the task skips its remaining steps.
                        // Example: timeout 5000 and a request answering at 7000 gives the timeout
                        // callback at 5000 and the result is then dropped.
                        stopWatcher();
                        coreExecutor.execute(() -> notifyTimeout());
                    }
                } catch (InterruptedException e) {
                }
            }

            public void stopWatcher() {
                active.set(false);
                running = false;
            }
        }

        public int taskId;
        public long delay;
        public long timeout;
        /**
         * Cleared by cancelTask or by the watcher firing; each stage of execute checks it before
         * going on.
         */
        public AtomicBoolean active = new AtomicBoolean(true);
        public long startTime;
        public String methodName;
        /**
         * Filled only for get and post in async tasks; waitNonce never reads it.
         */
        public Map<String, Object> requestParams;
        public WorkerResult result;
        public WorkerTask task;
        public TimeoutWatcher timeoutWatcher;

        public AsyncTask(int taskId, String methodName, long delay, long timeout) {
            this.taskId = taskId;
            this.startTime = System.currentTimeMillis();
            this.methodName = methodName;
            this.delay = delay;
            this.timeout = timeout;
        }

        @Override
        public void run() {
            execute();
        }

        public void execute() {
            // A negative timeout means no watcher, so only cancel or completion ends the task.
            if (timeout >= 0) {
                timeoutWatcher = new TimeoutWatcher();
                timeoutWatcher.start();
            }

            try {
                // Controlliamo lo stato all'interno dell'esecuzione
                if (delay > 0) Thread.sleep(delay);

                // JS must be touched on the executor, so this thread waits on the latch; the
                // finally releases it even if the fetch throws. A failed fetch leaves
                // requestParams null, createResult then throws, and the catch below reports a
                // timeout.
                if (active.get() && isNetworkMethod(methodName)) {
                    CountDownLatch fetched = new CountDownLatch(1);
                    coreExecutor.execute(() -> {
                        try {
                            fetchRequestInfo();
                        } finally {
                            fetched.countDown();
                        }
                    });
                    fetched.await();
                }
                if (active.get()) {
                    result = createResult(methodName, requestParams, true);
                }

                // Active is checked when delivery is queued.
                if (active.get() && result != null)
                    coreExecutor.execute(this::deliverResult);

            } catch (InterruptedException e) {
                // Ignora l'interruzione
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure other than interruption is reported to JS through the same timeout
                // callback, not as a result.
                if (active.get()) coreExecutor.execute(this::notifyTimeout);
            }
            // Whatever the outcome, the task drops its own id so cancel and interrupt no longer
            // find it.
            synchronized (tasks) {
                AsyncTask task = tasks.get(taskId);
                if (task != null) {
                    tasks.remove(taskId);
                }
            }
            // Stopping the watcher here keeps it from firing after a result was already queued.
            if (timeoutWatcher != null) {
                timeoutWatcher.stopWatcher();
            }
        }

        private void fetchRequestInfo() {
            JSFunction requestInfoFunc = jobManager.getProperty(
                    "requestInfo").cast(JSFunction.class);
            JSObject requestInfo = requestInfoFunc.invoke(jobManager,
                    new JSValue[]{getCoreWorker().jsContext.createJSNumber(taskId)}).cast(JSObject.class);

            // Runs promise jobs queued by the requestInfo call before the returned object is
            // converted to a Java map.
            QuickJSUtils.executePendingJobs(jsContext);
            requestParams = QuickJSUtils.toMap(jsContext, requestInfo);
        }

        private void deliverResult() {
            JSObject jsResult = result.toJSObject(jsContext);
            JSFunction callback = jobManager.getProperty("result").cast(JSFunction.class);
            callback.invoke(jobManager, new JSValue[]{getCoreWorker().jsContext.createJSNumber(taskId),
                    jsResult});
            QuickJSUtils.executePendingJobs(jsContext);
        }

        private void notifyTimeout() {
            JSFunction timeoutCb = jobManager.getProperty("timeout").cast(JSFunction.class);
            timeoutCb.invoke(jobManager, new JSValue[]{getCoreWorker().jsContext.createJSNumber(taskId)});
            QuickJSUtils.executePendingJobs(jsContext);
        }

        public void interruptTask() {
            // task is assigned inside createResult, so before that point interrupting does
            // nothing.
            if (task != null) task.cancel();
        }

        public void cancelTask() {
            // Clearing active first makes execute skip later steps even if the thread is past any
            // blocking call; the interrupt wakes it from sleep or the latch into the silent
            // InterruptedException branch, so JS gets no callback.
            active.set(false);
            this.interrupt();
            if (timeoutWatcher != null) {
                timeoutWatcher.stopWatcher();
                timeoutWatcher.interrupt();
            }
        }

        public boolean isFinished() {
            // Age limit example: delay 0 and timeout 10000 make a still-alive active task count as
            // finished after 70000 ms; timeout -1 gives 59999 ms.
            if (!active.get() || !this.isAlive()) return true;

            // Sicurezza: se un task rimane "vivo" oltre tutti i limiti (delay + timeout + margine)
            // lo consideriamo finito per evitare spazzatura infinita in mappa
            return (System.currentTimeMillis() - startTime) > (delay + timeout + 60000);
        }

        public WorkerResult createResult(String methodName, Map<String, Object> jsRequestInfo,
                                         boolean async) {

            // MAP URL,HEADERS,TIMEOUT
            // VALUE URL,HEADERS_MAP,TIMEOUT
            switch (methodName) {
                case "get":
                    String urlG = (String) jsRequestInfo.get("url");
                    Map<String, String> headersG = (Map<String, String>) jsRequestInfo.get("headers");
                    // The casts expect url and body as strings, headers as a map and timeout as a
                    // Long; any other type throws ClassCastException, which execute turns into a
                    // timeout callback.
                    long timeoutG = (long) jsRequestInfo.get("timeout");
                    RequestHandler.GetTask getTask = engine.getRequestHandler().createGetRequest(urlG, headersG, (int) timeoutG);
                    // Stored so interruptTask can cancel this request while execute blocks on it.
                    task = getTask;
                    return getTask.execute();
                case "post":
                    String urlP = (String) jsRequestInfo.get("url");
                    Map<String, String> headersP = (Map<String, String>) jsRequestInfo.get("headers");
                    String body = (String) jsRequestInfo.get("body");
                    long timeoutP = (long) jsRequestInfo.get("timeout");
                    RequestHandler.PostTask postTask = engine.getRequestHandler().createPostRequest(urlP, headersP, body, (int) timeoutP);
                    task = postTask;
                    return postTask.execute();
                case "waitNonce":
                    // The nonce is produced now; the returned result ignores its context argument
                    // and builds the object in the worker's jsContext.
                    String nonce = engine.getInternalAdManager().generateNonce(async);
                    return context -> {
                        JSObject jsObjectResult = jsContext.createJSObject();
                        jsObjectResult.setProperty(
                                "nonce",
                                QuickJSUtils.toJS(
                                        jsContext,
                                        nonce
                                )
                        );
                        return jsObjectResult;
                    };
            }

            // returns blank result
            return new RequestHandler.RequestResult(null, null, -1);
        }

        public boolean isNetworkMethod(String method) {
            switch (method) {
                case "get":
                case "post":
                    return true;
            }
            return false;
        }

        final CoreWorker getCoreWorker() {
            return CoreWorker.this;
        }
    }

    /**
     * Runs on the thread that called CoreWorker.sync, so it invokes JobManager directly instead of
     * through the executor, and fetches requestInfo for every method, waitNonce included.
     */
    public class SyncTask extends AsyncTask {

        public SyncTask(int taskId, String methodName, long delay, long timeout) {
            super(taskId, methodName, delay, timeout);
        }

        @Override
        public void run() { /* Non fa nulla: l'esecuzione avviene in start() sul thread chiamante */ }

        @Override
        public void start() {
            // No new thread is started, so isAlive stays false and cleanFinishedTasks treats the
            // task as finished.
            this.execute();
        }

        @Override
        public void execute() {
            if (timeout >= 0) {
                timeoutWatcher = new TimeoutWatcher();
                timeoutWatcher.start();
            }
            try {
                // Controlliamo lo stato all'interno dell'esecuzione
                if (delay > 0) Thread.sleep(delay);

                if (active.get()) {
                    JSFunction requestInfoFunc = (JSFunction) jobManager.getProperty(
                            "requestInfo");
                    JSObject requestInfo = (JSObject) requestInfoFunc.invoke(jobManager,
                            new JSValue[]{getCoreWorker().jsContext.createJSNumber(taskId)});

                    QuickJSUtils.executePendingJobs(jsContext);
                    requestParams = QuickJSUtils.toMap(jsContext, requestInfo);
                }
                if (active.get()) {
                    // Passing false tells generateNonce the call came from the synchronous path.
                    result = createResult(methodName, requestParams, false);
                }

                if (active.get() && result != null) {
                    JSObject jsResult = result.toJSObject(jsContext);
                    JSFunction callback = jobManager.getProperty("result").cast(JSFunction.class);
                    callback.invoke(jobManager, new JSValue[]{getCoreWorker().jsContext.createJSNumber(taskId), jsResult});
                    QuickJSUtils.executePendingJobs(jsContext);
                }

            } catch (InterruptedException e) {
                // Ignora l'interruzione
            } catch (Exception e) {
                e.printStackTrace();
                // Called directly on this thread, unlike the async path, which queues it on the
                // executor.
                if (active.get()) super.notifyTimeout();
            }
            synchronized (tasks) {
                AsyncTask task = tasks.get(taskId);
                if (task != null) {
                    tasks.remove(taskId);
                }
            }
            if (timeoutWatcher != null) {
                timeoutWatcher.stopWatcher();
            }
        }
    }
}
