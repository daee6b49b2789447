package tv.zenmetor.smartlib.engine;

import android.content.Context;
import android.content.res.AssetManager;

import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSValue;

import registry.SingletonRegistry;

import executor.CoreExecutor;

import id.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import tv.zenmetor.motorjs.JSContext;
import tv.zenmetor.motorjs.JSRuntime;
import tv.zenmetor.motorjs.QuickJS;
import tv.zenmetor.smartlib.ad.InternalAdManager;
import tv.zenmetor.smartlib.engine.executor.CoreJSCallback;
import tv.zenmetor.smartlib.engine.executor.CoreWorker;
import tv.zenmetor.smartlib.engine.player.PlayerManagerHandler;
import tv.zenmetor.smartlib.engine.system.DiversityHandler;
import tv.zenmetor.smartlib.engine.system.LoggerHandler;
import tv.zenmetor.smartlib.engine.system.MdnsHandler;
import tv.zenmetor.smartlib.engine.system.RequestHandler;
import tv.zenmetor.smartlib.plugins.omsdk.OMSDKPlugin;

/**
 * CoreEngine è il cuore pulsante del backend nativo di SmartLib.
 * <p>
 * Essa gestisce il ciclo di vita dell'engine QuickJS, inizializza i runtime,
 * coordina gli handler specializzati (Network, Player, mDNS, Ads) e funge
 * da bridge tra l'ambiente Java/Android e il codice JavaScript di SmartLib.
 */
public class CoreEngine {

    /** Istanza singleton globale. */
    public static CoreEngine instance;

    /** Riferimento al contesto Android, necessario per l'accesso alle asset e ai servizi di sistema. */
    public Context context;
    /** Riferimento al motore QuickJS principale. */
    public QuickJS quickJS;
    /** Riferimento al worker specializzato per l'esecuzione dei task e il threading JS. */
    public CoreWorker worker;
    /** Esecutore delle operazioni sul core. */
    public CoreExecutor coreExecutor;
    /** Handler per la gestione delle richieste di rete HTTP (GET/POST). */
    public RequestHandler requestHandler;
    /** Handler per la gestione dei flussi di pubblicità interni. */
    public InternalAdManager internalAdManager;
    /** Flag di stato che indica se l'engine è stato inizializzato correttamente. */
    public boolean initialized = false;
    /** Registro dei singleton JS. */
    public SingletonRegistry coreSingleton;
    /** Riferimento al runtime JS creato da QuickJS. */
    public JSRuntime runtime;
    /** Riferimento all'oggetto JS principale "smartlib". */
    public JSObject smartLibObject;
    /** Handler per il logging tra Java e JS. */
    public LoggerHandler loggerHandler;
    /** Handler per la gestione del protocollo multicast DNS (mDNS). */
    public MdnsHandler mdnsHandler;
    /** Plugin per l'integrazione con OMSDK. */
    public OMSDKPlugin omsdkPlugin;
    /** Handler per la gestione delle strategie di diversità. */
    public DiversityHandler diversityHandler;
    /** Handler per la gestione dei player. */
    public PlayerManagerHandler playerManager;
    /** Contesto JS globale utilizzato per l'esecuzione dei bridge. */
    public JSContext jsContext;

    /**
     * Costruttore.
     * Inizializza i gestori principali dell'engine.
     */
    public CoreEngine() {
        loggerHandler = new LoggerHandler();
        coreExecutor = new CoreExecutor();
    }

    /**
     * Rilascia tutte le risorse allocate dai vari handler e dai motori di runtime.
     * Invocato durante il rilascio dell'engine.
     */
    private void releaseComponents() {
        mdnsHandler.release();
        internalAdManager.release();
        diversityHandler.release();
        omsdkPlugin.release();

        jsContext.close();
        runtime.close();
    }

    /**
     * Esegue il caricamento completo dell'engine QuickJS sul thread dedicato chiamato dall'interno del coreExecutor ().
     * Include il parsing dello script CORE e l'inizializzazione sequenziale di tutti i handler che fanno da bridge.
     *
     * @param context   Contesto Android per l'accesso alle asset.
     * @param startTime Timestamp iniziale per metriche di performance.
     */
    private void loadEngine(Context context, long startTime) {
        // 1. Creazione runtime e contesto JS
        quickJS = new QuickJS.Builder().build();
        runtime = quickJS.createJSRuntime();
        runtime.setMaxStackSize(10000000);
        jsContext = runtime.createJSContext();

        // 2. Caricamento "CORE" script JavaScript SmartLib (minificato)
        String smartLibScript = null;
        try {
            AssetManager assetManager = context.getAssets();
            InputStream ims = null;
            try {
                ims = assetManager.open("smartlib.min.js");
            } catch (IOException e) {
                e.printStackTrace();
            }
            int size = ims.available();
            byte[] buffer = new byte[size];
            ims.read(buffer);
            ims.close();

            smartLibScript = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }

        jsContext.evaluate(smartLibScript, "smartlib.js");

        JSObject globalObject = jsContext.getGlobalObject();
        JSValue smartLibValue = globalObject.getProperty("smartlib");
        smartLibObject = smartLibValue.cast(JSObject.class);

        // 3. Inizializzazione del registro dei Singleton
        coreSingleton = new SingletonRegistry(smartLibObject);

        // 4. Registrazione dei gestori di sistema (Bridge JS <-> Java)
        Logger.getInstance().log("BpkCoreEngine", "Registering system functions...");

        // 4.1 Worker Engine (gestione thread multipli JS -> Java)
        worker = new CoreWorker(this);
        coreSingleton.register("LoggerManager",
                loggerHandler.createJSObject(jsContext)
        );
        requestHandler = new RequestHandler(this.context, jsContext);
        coreSingleton.register("RequestManager",
                requestHandler.createJSObject()
        );

        // 4.2 Gestore mDNS per il discovery locale
        mdnsHandler = new MdnsHandler(this.context, CoreEngine.this);
        coreSingleton.register("MdnsManager", mdnsHandler.createJSObject());

        // 4.3 Gestore di pubblicità internalAd
        internalAdManager = new InternalAdManager(this.context, this);
        internalAdManager.init();

        // 4.4 Gestore delle strategie di diversità
        diversityHandler = new DiversityHandler();
        coreSingleton.put("DiversityManager",
                diversityHandler.createJSObject(jsContext)
        );

        // 4.5 Plugin OMSDK
        omsdkPlugin = new OMSDKPlugin(this.context, CoreEngine.this);
        omsdkPlugin.init();

        playerManager = new PlayerManagerHandler(jsContext);
        coreSingleton.register("PlayerManager", playerManager.createJSObject());

        Logger.getInstance().log("BpkCoreEngine", "Took " + (System.currentTimeMillis() - startTime) + "ms to load");
    }

    /**
     * Esegue un callback su una proprietà del singleton JS "SmartLib".
     *
     * @param key      Nome della proprietà.
     * @param callback Azione da eseguire sull'oggetto JS.
     */
    private void runSmartLibCallback(String key, CoreJSCallback callback) {
        JSObject propertyValue = coreSingleton.get("SmartLib");
        JSObject cProperty = propertyValue.getProperty(key).cast(JSObject.class);
        callback.run(cProperty);
    }

    /**
     * Esegue un callback su un singleton registrato nel {@link SingletonRegistry}.
     *
     * @param callback      Azione da eseguire.
     * @param singletonName Nome del singleton.
     */
    private void runSingletonCallback(CoreJSCallback callback, String singletonName) {
        JSObject property = coreSingleton.get(singletonName);
        callback.run(property);
    }

    /**
     * Recupera l'istanza unica di CoreEngine (Pattern Singleton).
     *
     * @return CoreEngine singleton.
     */
    public static CoreEngine getInstance() {
        if (instance == null) {
            instance = new CoreEngine();
        }
        return instance;
    }

    /**
     * Restituisce il contesto Android su cui e' inizializzato il tutto.
     *
     * @return Contesto Android.
     */
    public Context getContext() {
        return this.context;
    }

    /**
     * Restituisce l'esecutore del core.
     *
     * @return CoreExecutor.
     */
    public CoreExecutor getCoreExecutor() {
        return coreExecutor;
    }

    /**
     * Restituisce il registro dei singleton JS.
     *
     * @return SingletonRegistry.
     */
    public SingletonRegistry getCoreSingleton() {
        return this.coreSingleton;
    }

    /**
     * Restituisce l'istanza di {@link InternalAdManager}.
     *
     * @return InternalAdManager.
     */
    public InternalAdManager getInternalAdManager() {
        return internalAdManager;
    }

    /**
     * Restituisce il contesto JS globale.
     *
     * @return JSContext.
     */
    public JSContext getJSContext() {
        return jsContext;
    }

    /**
     * Recupera un manager specifico dall'oggetto SmartLib in modo asincrono.
     *
     * @param name     Nome del manager.
     * @param callback Callback da eseguire con il manager JS.
     */
    public void getManager(String name, CoreJSCallback callback) {
        coreExecutor.execute(() -> runSmartLibCallback(name, callback));
    }

    /**
     * Restituisce l'handler per la gestione del lifecycle dei player.
     *
     * @return PlayerManagerHandler.
     */
    public PlayerManagerHandler getPlayerManager() {
        return this.playerManager;
    }

    /**
     * Restituisce l'handler per la gestione delle richieste di rete.
     *
     * @return RequestHandler.
     */
    public RequestHandler getRequestHandler() {
        return this.requestHandler;
    }

    /**
     * Recupera un singleton JS in modo asincrono.
     *
     * @param name     Nome del singleton.
     * @param callback Callback da eseguire.
     */
    public void getSingleton(String name, CoreJSCallback callback) {
        coreExecutor.execute(() -> runSingletonCallback(callback, name));
    }

    /**
     * Restituisce il worker per l'esecuzione di task paralleli e threading.
     *
     * @return CoreWorker.
     */
    public CoreWorker getWorker() {
        return worker;
    }

    /**
     * Inizializza l'engine nativo caricando lo script JS e preparando i bridge.
     *
     * @param context Contesto Android di partenza.
     */
    public void init(Context context) {
        if (initialized) {
            return;
        }
        long startTime = System.currentTimeMillis();
        Logger.getInstance().log("BpkCoreEngine", "Loading engine...");
        Logger.getInstance().log("BpkCoreEngine", "Version: 3362");
        this.context = context;
        coreExecutor.submit(() -> loadEngine(context, startTime));
        coreExecutor.awaitIdle();

        omsdkPlugin.activate();

        initialized = true;
    }

    /**
     * Verifica se l'engine e' stato inizializzato correttamente.
     *
     * @return true se inizializzato.
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Effettua il rilascio di tutte le risorse dell'engine e chiude i runtime JS.
     */
    public void release() {
        if (initialized) {
            initialized = false;
            coreExecutor.execute(this::releaseComponents);
            coreExecutor.shutdown();
            coreExecutor = new CoreExecutor();
        }
    }
}
