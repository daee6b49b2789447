/*
 * Declares native methods to start and stop a library, set its connection count and log level, and
 * read its version and job statistics; the static block loads the "multipath" native library when
 * the class initializes.
 */
package tv.zenmetor;

import java.util.ArrayList;

public class Diversity {
	public Diversity() {
		new ArrayList<>();
	}
	public native int startLib(String content);
	public native int stopLib();
	public native int setNbConnection(int count);
	public native String getJobStats(String jobId, int delta);
	public native String getStats(String jobId, int delta);
	public native String getVersion();
	public native void setLogLevel(int logLevel);
	static {
		System.loadLibrary("multipath"); 
	}
}
