package tv.zenmetor.smartlib.session.streaming;

import android.view.View;

import com.hippo.quickjs.android.JSBoolean;
import com.hippo.quickjs.android.JSFunction;
import com.hippo.quickjs.android.JSNumber;
import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSString;
import com.hippo.quickjs.android.JSValue;
import com.hippo.quickjs.android.Method;

import obstruction.FriendlyObstructionPurpose;

import registry.ViewIdRegistry;

import executor.CoreExecutor;

import java.util.concurrent.atomic.AtomicReference;

import report.SessionReport;

import tv.zenmetor.motorjs.JSContext;
import tv.zenmetor.motorjs.QuickJSUtils;
import tv.zenmetor.smartlib.ad.AdManager;
import tv.zenmetor.smartlib.engine.CoreEngine;
import tv.zenmetor.smartlib.engine.executor.MotorJSValueCallback;
import tv.zenmetor.smartlib.engine.player.PlayerAdapterHandler;

public class StreamingSession {

    public CoreExecutor executor;
    public JSObject jsObject;
    public JSContext jsContext;
    public PlayerAdapterHandler playerHandler;
    public StreamingSession(JSObject jsObject) {
        this.executor = CoreEngine.getInstance().getCoreExecutor();
        this.jsContext = CoreEngine.getInstance().getJSContext();
        this.jsObject = jsObject;
    }

    private void startStreamingSessionInJs(String url, String streamingParameters) {
        JSFunction startStreamingSession = jsObject.getProperty("startStreamingSession").cast(JSFunction.class);
        JSString jsURL = jsContext.createJSString(url);
        JSString jsStreamingParameters = jsContext.createJSString(streamingParameters);
        startStreamingSession.invoke(jsObject, new JSValue[]{jsURL, jsStreamingParameters});
        QuickJSUtils.executePendingJobs(jsContext);
    }

    /**
     * Start this StreamingSession.
     *
     * @param url an URL for streaming
     * @param streamingParameters some parameters
     */
    public void startStreamingSession(final String url, final String streamingParameters) {
        executor.executeSync(() -> startStreamingSessionInJs(url, streamingParameters));
    }

    private void setIntOptionInJs(int optionKey, int optionValue) {
        JSFunction setOption = jsObject.getProperty("setOption").cast(JSFunction.class);
        JSNumber jsOptionKey = jsContext.createJSNumber(optionKey);
        JSNumber jsOptionValue = jsContext.createJSNumber(optionValue);
        setOption.invoke(jsObject, new JSValue[]{jsOptionKey, jsOptionValue});
    }

    /**
     * Setup an option for this StreamingSession.
     *
     * @param optionKey:   a key for looking up this option (available ones are SESSION_KEEPALIVE, ...)
     * @param optionValue: your parameter for this lookup
     */
    public void setOption(int optionKey, int optionValue) {
        executor.executeSync(() -> setIntOptionInJs(optionKey, optionValue));
    }

    private void setBooleanOptionInJs(int optionKey, boolean optionValue) {
        JSFunction setOption = jsObject.getProperty("setOption").cast(JSFunction.class);
        JSNumber jsOptionKey = jsContext.createJSNumber(optionKey);
        JSBoolean jsOptionValue = jsContext.createJSBoolean(optionValue);
        setOption.invoke(jsObject, new JSValue[]{jsOptionKey, jsOptionValue});
    }

    /**
     * Setup an option for this StreamingSession.
     *
     * @param optionKey:   a key for looking up this option (available ones are SESSION_KEEPALIVE, ...)
     * @param optionValue: your parameter for this lookup
     */

    public void setOption(int optionKey, boolean optionValue) {
        executor.executeSync(() -> setBooleanOptionInJs(optionKey, optionValue));
    }

    private void getQueryInJs(AtomicReference queryRef) {
        JSFunction getQueryFct = jsObject.getProperty("getQuery").cast(JSFunction.class);
        JSValue result = getQueryFct.invoke(jsObject, new JSValue[0]);
        queryRef.set(result.cast(JSString.class).getString());
    }

    /**
     * Get the query of this session
     *
     * @return the query
     */
    public String getQuery() {
        final AtomicReference queryRef = new AtomicReference<>("");
        executor.executeSync(()->getQueryInJs(queryRef));
        return (String)queryRef.get();
    }

    private void fetchUrlInJs(String url, MotorJSValueCallback callback) {
        JSFunction getURLFct = jsObject.getProperty("getURL").cast(JSFunction.class);
        JSString jsURL = jsContext.createJSString(url);
        JSValue jsUrlResponse = getURLFct.invoke(jsObject, new JSValue[]{jsURL});
        JSObject jsPromise = jsUrlResponse.cast(JSObject.class);
        try {
            Method thenCallback = Method.create(Void.class, MotorJSValueCallback.class
                    .getMethod("callback", JSValue.class));
            JSFunction thenFct = jsPromise.getProperty("then").cast(JSFunction.class);
            thenFct.invoke(jsPromise, new JSValue[]{jsContext.createJSFunction(callback, thenCallback)});
            QuickJSUtils.executePendingJobs(jsContext);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }


    /**
     * Get a final URL corresponding to the requested streaming url
     *
     * @param requestUrl a streaming url
     * @return a StreamingSessionResult giving an url or error code
     */
    public StreamingSessionResult getURL(String requestUrl) {
        AtomicReference<StreamingSessionResult> jsResultRef = new AtomicReference<>(null);
        MotorJSValueCallback callback = new MotorJSValueCallback() {
            @Override
            public void callback(JSValue jsValue) {
                JSObject jsResult = jsValue.cast(JSObject.class);
                StreamingSessionResult streamingSessionResult = new StreamingSessionResult(jsResult);
                jsResultRef.set(streamingSessionResult);
                super.callback(jsValue);
            }
        };
        executor.executeSync(()->fetchUrlInJs(requestUrl,callback));
        callback.waitCallback();
        return jsResultRef.get();
    }

    private void stopSessionAndCollectReport(AtomicReference<SessionReport> sessionReportRef) {
        JSFunction stopStreamingSession = jsObject.getProperty("stopStreamingSession").cast(JSFunction.class);
        JSValue jsObjectInvocationResult = stopStreamingSession.invoke(jsObject, new JSValue[0]);
        if(jsObjectInvocationResult instanceof JSObject){
            JSObject sessionReportData = jsObjectInvocationResult.cast(JSObject.class);
            JSObject sessionReportObject = sessionReportData.getProperty("sessionReport").cast(JSObject.class);
            SessionReport sessionReport = new SessionReport(sessionReportObject);
            sessionReportRef.set(sessionReport);
        }
        QuickJSUtils.executePendingJobs(jsContext);
    }

    /**
     * Stop the session and get a session usage report
     *
     * @return a session report for the requested url
     */
    public SessionReport stopStreamingSession() {
        final AtomicReference<SessionReport> sessionReportRef = new AtomicReference<>(null);
        executor.executeSync(()->stopSessionAndCollectReport(sessionReportRef));
        if(playerHandler!=null){
            playerHandler.detachPlayerOnSameThread();
            playerHandler=null;
        }
        return sessionReportRef.get();
    }

    private void stopSessionByIdAndCollectReport(int sessionId, AtomicReference<SessionReport> sessionReportRef) {
        JSFunction stopStreamingSession = jsObject.getProperty("stopStreamingSession").cast(JSFunction.class);
        JSNumber jsSessionId = jsContext.createJSNumber(sessionId);
        JSValue jsObjectInvocationResult = stopStreamingSession.invoke(jsObject, new JSValue[]{jsSessionId});
        if(jsObjectInvocationResult instanceof JSObject){
            JSObject sessionReportData = jsObjectInvocationResult.cast(JSObject.class);
            JSObject sessionReportObject = sessionReportData.getProperty("sessionReport").cast(JSObject.class);
            SessionReport sessionReport = new SessionReport(sessionReportObject);
            sessionReportRef.set(sessionReport);
        }
        QuickJSUtils.executePendingJobs(jsContext);
    }

    /**
     * Stop the session and get a session usage report
     *
     * @param sessionId a value passed to the session stop
     * @return a session report
     */
    public SessionReport stopStreamingSession(int sessionId) {
        final AtomicReference<SessionReport> sessionReportRef = new AtomicReference<>(null);
        executor.executeSync(()->stopSessionByIdAndCollectReport(sessionId,sessionReportRef));
        if(playerHandler!=null){
            playerHandler.detachPlayerOnSameThread();
            playerHandler = null;
        }
        return sessionReportRef.get();
    }

    private void adUserInteractionInJs(String interactionType) {
        JSFunction adUserInteraction = jsObject.getProperty("adUserInteraction").cast(JSFunction.class);
        JSString jsInteractionType = jsContext.createJSString(interactionType);
        adUserInteraction.invoke(jsObject, new JSValue[]{jsInteractionType});
    }

    /**
     * To be called when receiving ad user interaction event such as onAdClicked/onAdCompanionClicked/onAdSkipped etc
     *
     * @param interactionType the type of the interaction
     */
    public void adUserInteraction(String interactionType) {
        executor.executeSync(()->adUserInteractionInJs(interactionType));
    }

    private void attachPlayerInJs(PlayerAdapterHandler handler) {
        JSValue jsPlayerHandler;
        if(handler!=null){
            jsPlayerHandler = handler.getJSPlayerAdapter();
        }
        else{
            jsPlayerHandler = jsContext.createJSUndefined();
        }
        JSFunction attachPlayer = jsObject.getProperty("attachPlayer").cast(JSFunction.class);
        attachPlayer.invoke(jsObject, new JSValue[]{jsPlayerHandler, jsContext.createJSUndefined()});
    }

    /**
     * Attach a player instance to the session.
     *
     * @param player: a player library instance, depending on the player library you have integrated into your app.
     */
    public void attachPlayer(Object player) {
        attachPlayer(player, null);
    }

    /**
     * Attach a player instance to the session.
     *
     * @param player:      a player library instance, depending on the player library you have integrated into your app.
     * @param dataSourceFactory: optional extra object passed to the player manager
     */
    public void attachPlayer(Object player, Object dataSourceFactory) {
        PlayerAdapterHandler handler = CoreEngine.getInstance().getPlayerManager().attachPlayer(player,dataSourceFactory);
        executor.executeSync(()->attachPlayerInJs(handler));
        if(playerHandler!=null){
            playerHandler.detachPlayerOnSameThread();
        }
        playerHandler = handler;

    }

    /**
     * Get a player listener to update the session
     *
     * @return : the handler of the attached player
     */
    public Object getListener() {
        return playerHandler;
    }

    private void registerFriendlyObstructionInJs(View obstructionView, FriendlyObstructionPurpose purpose, String reason){
        ViewIdRegistry viewIdRegistry = ViewIdRegistry.getInstance();
        int obstructionViewId = viewIdRegistry.getViewId(obstructionView);
        JSFunction registerAdFriendlyObstructionView = jsObject.getProperty("registerAdFriendlyObstructionView").cast(JSFunction.class);
        JSNumber jsObstructionViewId = jsContext.createJSNumber(obstructionViewId);
        JSNumber jsPurpose = jsContext.createJSNumber(purpose.ordinal());
        JSString jsReason = jsContext.createJSString(reason);
        registerAdFriendlyObstructionView.invoke(jsObject,new JSValue[]{jsObstructionViewId,jsPurpose,jsReason});

    }

    /**
     * Register a friendly obstruction view that could be over the ad view
     *
     * @param overlayCompanionView : a view of a companion ad or banner
     * @param purpose : the purpose of the friendly obstruction
     * @param reason : the reason of the friendly obstruction
     */
    public void registerAdFriendlyObstructionView(View overlayCompanionView, FriendlyObstructionPurpose purpose, String reason){
        executor.executeSync(()->registerFriendlyObstructionInJs(overlayCompanionView,purpose,reason));
    }

    private void unregisterFriendlyObstructionInJs(View obstructionView){
        ViewIdRegistry viewIdRegistry = ViewIdRegistry.getInstance();
        int obstructionViewId = viewIdRegistry.getViewId(obstructionView);
        JSFunction unregisterFriendlyObstructionFct = jsObject.getProperty("unregisterFriendlyObstruction").cast(JSFunction.class);
        JSNumber jsObstructionViewId = jsContext.createJSNumber(obstructionViewId);
        unregisterFriendlyObstructionFct.invoke(jsObject,new JSValue[]{jsObstructionViewId});
    }

    /**
     * Unregister a friendly obstruction view from the registered ones
     *
     * @param overlayCompanionView : a view of a companion ad or banner
     */
    public void unregisterFriendlyObstruction(View overlayCompanionView){
        executor.executeSync(()->unregisterFriendlyObstructionInJs(overlayCompanionView));
    }

    private void unregisterAllObstructionsInJs(){
        JSFunction unregisterAllFriendlyObstructions = jsObject.getProperty("unregisterAllFriendlyObstructions").cast(JSFunction.class);
        unregisterAllFriendlyObstructions.invoke(jsObject, new JSValue[0]);
    }

    /**
     * Unregister all friendly obstruction views that were previously registered
     *
     */

    public void unregisterAllFriendlyObstructions(){
        executor.executeSync(()->unregisterAllObstructionsInJs());
    }

    private void setEventCallbackEnabledInJs(boolean enable) {
        JSFunction setEventCallbackEnabledFct = jsObject.getProperty("setEventCallbackEnabled").cast(JSFunction.class);
        JSBoolean jsEnable = jsContext.createJSBoolean(enable);
        setEventCallbackEnabledFct.invoke(jsObject, new JSValue[]{jsEnable});
    }

    /**
     * Enable or disable generic events from the player such as play, pause, load, error etc..
     *
     * @param enable if true enable the generic events sent by this streaming session
     */
    public void setEventCallbackEnabled(boolean enable) {
        executor.executeSync(()->setEventCallbackEnabledInJs(enable));
    }

    private void setCustomParameterInJs(String parameterName, String parameterValue) {
        JSFunction setCustomParameter = jsObject.getProperty("setCustomParameter").cast(JSFunction.class);
        JSString jsParameterName = jsContext.createJSString(parameterName);
        JSString jsParameterValue = jsContext.createJSString(parameterValue);
        setCustomParameter.invoke(jsObject,new JSValue[]{jsParameterName,jsParameterValue});
    }

    /**
     * Set a single custom parameter to a streaming session
     *
     * @param parameterName The key name of the custom parameter/
     * @param parameterValue The value of the custom parameter.
     */
    public void setCustomParameter(String parameterName, String parameterValue){
        executor.executeSync(()->setCustomParameterInJs(parameterName,parameterValue));
    }

    private void registerAdVerificationDataSingleInJs(String vendorKey) {
        JSFunction registerAdVerificationData = jsObject.getProperty("registerAdVerificationData").cast(JSFunction.class);
        JSString jsVendorKey = jsContext.createJSString(vendorKey);
        registerAdVerificationData.invoke(jsObject,new JSValue[]{jsVendorKey});
    }
    /**
     * Register an ad verification vendor key for viewability measurement
     *
     * @param vendorKey The vendor key of the Open measurement vendor.
     */
    public void registerAdVerificationData(String vendorKey){
        executor.executeSync(()->registerAdVerificationDataSingleInJs(vendorKey));
    }

    private void registerAdVerificationDataInJs(String vendorKey, String vendorUrl, String params) {
        JSFunction registerAdVerificationData = jsObject.getProperty("registerAdVerificationData").cast(JSFunction.class);
        JSString jsVendorKey = jsContext.createJSString(vendorKey);
        JSString jsVendorUrl = jsContext.createJSString(vendorUrl);
        JSString jsParams = jsContext.createJSString(params);
        registerAdVerificationData.invoke(jsObject,new JSValue[]{jsVendorKey,jsVendorUrl,jsParams});
    }
    /**
     * Register an ad verification vendor key for viewability measurement
     *
     * @param vendorKey The vendor key of the Open measurement vendor.
     * @param vendorUrl The location of the OMID javascript resource hosted by the vendor
     * @param params    Custom parameters sent to the vendor.
     */
    public void registerAdVerificationData(String vendorKey, String vendorUrl, String params){
        executor.executeSync(()->registerAdVerificationDataInJs(vendorKey, vendorUrl, params));
    }

    private void setAdViewStateInJs(String state){
        JSFunction setAdViewStateFct = jsObject.getProperty("setAdViewState").cast(JSFunction.class);
        JSString jsState = jsContext.createJSString(state);
        setAdViewStateFct.invoke(jsObject,new JSValue[]{jsState});
    }
    /**
     * Update a PiP/background ad view state from the application
     *
     * @param viewState Set the view state of a PiP/background ad view
     */
    public void setAdViewState(String viewState){
        executor.executeSync(()->setAdViewStateInJs(viewState));

    }

    private void setAdParameterInJs(String parameterName, String parameterValue){
        JSFunction setAdParameterFct = jsObject.getProperty("setAdParameter").cast(JSFunction.class);
        JSString jsParameterName = jsContext.createJSString(parameterName);
        JSString jsParameterValue = jsContext.createJSString(parameterValue);
        setAdParameterFct.invoke(jsObject,new JSValue[]{jsParameterName,jsParameterValue});

    }
    /**
     * Set an ad parameter given to an ad plugin
     *
     * @param parameterName The key name of the ad parameter given to an ad plugin
     * @param parameterValue The value of the ad parameter sent to an ad plugin
     */
    public void setAdParameter(String parameterName, String parameterValue){
        executor.executeSync(()->setAdParameterInJs(parameterName,parameterValue));
    }


    private void setAdCustomReferenceInJs(String customReferenceId){
        JSFunction setAdCustomReferenceFct = jsObject.getProperty("setAdCustomReference").cast(JSFunction.class);
        JSString jsCustomRefId = jsContext.createJSString(customReferenceId);
        setAdCustomReferenceFct.invoke(jsObject,new JSValue[]{jsCustomRefId});
    }
    /**
     * Set a custom reference id on an ad
     *
     * @param customReferenceId a user specific id to be kept throughout ad events
     */
    public void setAdCustomReference(String customReferenceId){
        executor.executeSync(()->setAdCustomReferenceInJs(customReferenceId));
    }

    private void setAdViewInJs(View adViewTarget){
        ViewIdRegistry viewIdRegistry = ViewIdRegistry.getInstance();
        int viewId = viewIdRegistry.getViewId(adViewTarget);
        JSFunction setAdViewFct = jsObject.getProperty("setAdView").cast(JSFunction.class);
        JSNumber jsViewId = jsContext.createJSNumber(viewId);
        setAdViewFct.invoke(jsObject,new JSValue[]{jsViewId});
    }
    /**
     * Set the android ad view of this session
     *
     * @param adViewTarget an ad view target
     */
    public void setAdView(View adViewTarget){
        executor.executeSync(()->setAdViewInJs(adViewTarget));
    }

    private void setAdEventsListenerInJs(AdManager.AdEventsListener adEventsListener){
        JSObject jsListener = jsContext.createJSObject();
        try{
            Method java_onAdBreakBegin = Method.create(Void.class, adEventsListener
                    .getClass().getMethod("onAdBreakBegin", Long.TYPE));
            jsListener.setProperty("onAdBreakBegin",jsContext.createJSFunction(adEventsListener,java_onAdBreakBegin));
            Method java_onAdSkippable = Method.create(Void.class, adEventsListener
                    .getClass().getMethod("onAdSkippable", Long.TYPE,Long.TYPE));
            jsListener.setProperty("onAdSkippable",jsContext.createJSFunction(adEventsListener,java_onAdSkippable));
            Method java_onAdBreakEnd = Method.create(Void.class, adEventsListener
                    .getClass().getMethod("onAdBreakEnd"));
            jsListener.setProperty("onAdBreakEnd",jsContext.createJSFunction(adEventsListener,java_onAdBreakEnd));
        }catch (NoSuchMethodException nse){
            nse.printStackTrace();
        }
        JSFunction setAdEventsListenerFct = jsObject.getProperty("setAdEventsListener").cast(JSFunction.class);
        setAdEventsListenerFct.invoke(jsObject,new JSValue[]{jsListener});
    }
    /**
     * Set ad lifecycle listener to receives ad breaks events and manage ad interactions
     *
     * @param adEventsListener an event listener for the current player
     */
    public void setAdEventsListener(AdManager.AdEventsListener adEventsListener){
        executor.executeSync(()->setAdEventsListenerInJs(adEventsListener));
    }
}
