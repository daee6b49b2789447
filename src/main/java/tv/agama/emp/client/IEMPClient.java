package tv.agama.emp.client;

import tv.agama.emp.client.Definitions.DeviceMetadata;
import tv.agama.emp.client.Definitions.DsPlaylistType;
import tv.agama.emp.client.Definitions.DsProtocol;
import tv.agama.emp.client.Definitions.DtvIdentification;
import tv.agama.emp.client.Definitions.Measurement;
import tv.agama.emp.client.Definitions.ProbeMetadata;
import tv.agama.emp.client.Definitions.SessionMetadata;
import tv.agama.emp.client.Definitions.ShutdownType;
import tv.agama.emp.client.Definitions.StateMetadata;
import tv.agama.emp.client.Definitions.ViewStates;
import tv.agama.emp.client.Definitions.VodProtocol;
import tv.agama.emp.client.exception.AgamaException;

public interface IEMPClient {
	/**
	 * Set the client availability.
	 * If the client is not available any send asdu-fp call will fail with an error
	 * 
	 * @param isAvailable true if the agama client is available, otherwise false
	 */
	void setAvailable(boolean isAvailable);

	/**
	 * get the version information
	 * @return the version information as a string
	 */
	String getVersionInformation();

	/**
	 * 
	 * send shutdown information to the app client
	 * 
	 * @param shutdownType type of shutdown
	 */
	void shutdown(ShutdownType shutdownType);

	/**
	 * 
	 * change the view state
	 * 
	 * @param viewState new view state
	 */
	void viewStateChanged(ViewStates viewState);

	/**
	 * 
	 * send an error to the app client
	 * 
	 * @param message error message
	 */
	void failedStateSession(String message);

	/**
	 * 
	 * info to app client you code is executing (e.g. error recovery running)
	 * 
	 */
	void undefinedActiveSession();

	/**
	 * 
	 * this is used to indicate that e.g. we are not watching content at the moment but
	 * e.g: an electronic program guide is displayed
	 * 
	 */
	void idleSession();

	/**
	 * 
 	 * If VodProtocols contains Mp4 ContentId shall only contain an URN
 	 * Mp4 is used for progressive download streams. The TsReader shall be used as media backend.
 	 * @param contentId if VodProtocols contains Mp4 ContentId shall only contain an URN
 	 * @param protocol VovProtocols used
 	 * @param duration duration as string in [ms]
	 * @param viewState new view state
	 */
	void vodSession(String contentId, VodProtocol protocol, String duration, ViewStates viewState);

	/**
	 * 
	 * send a event to the app client (e.g. "pause" event)
	 * 
	 * @param eventType event string
	 * @param eventData event data
	 */
	void event(String eventType, String eventData);

	/**
	 * 
	 * send a event to the app client (e.g. "pause" event)<br>
	 * <b>json syntax:</b><br>
	 * json === { "type":"{String}", "data":DATA }<br> could also be an array of events<br> 
	 * json === [{ "type":"{String}", "data":DATA }, ..{ "type":"{String}", "data":DATA }] 
     * 
     * @param json json string
     * @param protocol protocol string
     */    
	void eventJson(String json, String protocol);

	/**
	 * 
	 * currently all app client sessions are closed and created on stack java level<br/>
	 * undefinedActiveSession() will be automatically called
	 * 
	 */
	void exitSession();

	/**
	 * 
	 * if the app client is connected to a middleware the playlist type should be set in general to
 	 * <code>DsPlaylistType_COMBINED_MASTER</code>. The Trick Play Tracks are controlled by the player at
	 * the moment. If set to MASTER the player filters the variant streams from the playlist and sets
 	 * internally the playlist to <code>DsPlaylistType_COMBINED_MASTER</code>. This might be an option for
	 * some debugging.
	 * 
	 * @param streamUrl media stream URL
	 * @param dsProtocol protocol used
	 * @param contentId URN field
	 * @param playlistType playlist type used
	 * @param viewState new view state
	 */
	@Deprecated
	void extendedDynamicStreamingSession(String streamUrl, DsProtocol dsProtocol, String contentId, DsPlaylistType playlistType, ViewStates viewState);

	/**
	 * 
	 * do not use (internal)
	 * 
	 */
	@Deprecated
	void dynamicStreamingSession(String streamUrl, DsProtocol protocol, ViewStates viewState);
	
	/**
	 * 
	 * sent as soon the video plane is started to play (video restricted)
	 *
	 * @param dtvIdentification identification of the dtv service
	 * @param viewState new view state
	 */
	void dtvSession( DtvIdentification dtvIdentification, ViewStates viewState);

	/**
	 * 
	 * sent as soon the video plane is started to play in case of timeshift (video restricted)
	 *
	 * @param dtvIdentification identification of the dtv service
	 * @param viewState new view state
	 * @param timeShiftOffset negative offset value in seconds. So we can track back in time.
	 */
	void dtvTimeshiftSession( DtvIdentification dtvIdentification, ViewStates viewState, int timeShiftOffset);

	/**
	 * 
	 * sent as soon the video plane is started to play (video restricted)
	 *
	 * @param appName for app category IApp
	 * @param appCat app category
	 * @param viewState new view state
	 */
	void appSession(String appName, String appCat, ViewStates viewState);

	/**
	 * 
	 * sent as soon the video plane is started to play (video restricted)
	 * 
	 * @param contentId content id
	 * @param dsProtocol protocol used
	 * @param agamaUrn Urn
	 * @param dsPlaylistType playlist type used
	 * @param viewState new view state
	 */
	void abrSession(String contentId, DsProtocol dsProtocol, String agamaUrn, DsPlaylistType dsPlaylistType, ViewStates viewState);

	/**
	 * 
	 * sent as soon the video plane is started to play (video restricted)
	 * 
	 * @param fileUrl file that should be played
	 * @param viewState new view state
	 */
	void pvrSession(String fileUrl, ViewStates viewState);

	/**
	 * Set an external configuration file.
	 * It is only allowed to define the configuration in one section of the file.
	 * This method shall be called after calling the constructor of the lib implementation
	 * and directly before calling vodSession() or dtvSession()
	 * 
	 * @param configFile {@link String} with the file or null to clean the property
	 * @throws {@link AgamaException} if the property is set multiple times or if an IO error occures
	 */
	void setExternalConfig(String configFile) throws AgamaException;

	/**
	*
	* set state metadata (changed content meta data)
	*
	* @deprecated use setSessionMetadata instead
	*/
	@Deprecated
	void setStateMetadata(StateMetadata stateKey, DsPlaylistType value);

	/**
	*
	* change the view state with additional app information
	*/
	void viewStateExtended(ViewStates viewState, String appName, String appTitle);

	/**
	*
	* set state metadata (changed content meta data)
	*
	* @deprecated use setSessionMetadata instead
	*/
	@Deprecated
	void setStateMetadata(StateMetadata stateKey, long value);

	/**
	*
	* set state metadata (changed content meta data)
	*
	* @deprecated use setSessionMetadata instead
	*/
	@Deprecated
	void setStateMetadata(StateMetadata stateKey, String value);

	/**
	*
	* set device metadata (changed device meta data)
	*/
	void setDeviceMetadata(DeviceMetadata deviceKey, int value);

	/**
	*
	* set device metadata (changed device meta data)
	*/
	void setDeviceMetadata(DeviceMetadata deviceKey, long value);

	/**
	*
	* set device metadata (changed device meta data)
	*/
	void setDeviceMetadata(DeviceMetadata deviceKey, double value);

	/**
	*
	* set device metadata (changed device meta data)
	*/
	void setDeviceMetadata(DeviceMetadata deviceKey, String value);

	/**
	*
	* set device metadata (changed device meta data)
	*/
	void setDeviceMetadata(DeviceMetadata deviceKey, byte[] value);

	/**
	*
	* set session metadata (changed session meta data)
	*/
	void setSessionMetadata(SessionMetadata sessionKey, int value);

	/**
	*
	* set session metadata (changed session meta data)
	*/
	void setSessionMetadata(SessionMetadata sessionKey, long value);

	/**
	*
	* set session metadata (changed session meta data)
	*/
	void setSessionMetadata(SessionMetadata sessionKey, String value);

	/**
	*
	* set session metadata (changed session meta data)
	*/
	void setSessionMetadata(SessionMetadata sessionKey, short value);

	/**
	*
	* set Measurement metadata (changed meta data)
	*/
	void setMeasurement(Measurement measureKey, double value);
	
	/**
	*
	* set measurement metadata (changed measurement meta data)
	*/
	void setMeasurement(Measurement measureKey, long value);	

	/**
	*
	* set Measurement metadata (changed measurement meta data)
	*/
	void setMeasurement(Measurement measureKey, String value);

	/**
	*
	* check if all libraries are loaded and the client impl is initialized.<br/>
	* @return int status code
	*/
	int isInitialized();

	/**
	*
	* set probe metadata (changed probe meta data)
	*/
	@Deprecated
	void setProbeMetadata(ProbeMetadata probeKey, double value);

	/**
	*
	* set probe metadata (changed probe meta data)
	*/
	@Deprecated
	void setProbeMetadata(ProbeMetadata probeKey, int value);

	/**
	*
	* set probe metadata (changed probe meta data)
	*/
	@Deprecated
	void setProbeMetadata(ProbeMetadata probeKey, String value);

	/**
	*
	* set probe metadata (changed probe meta data)
	*/
	@Deprecated
	void setProbeMetadata(ProbeMetadata probeKey, byte[] value);

}
