/*
 * Single-method callback that receives a seek target position in milliseconds.
 */
package chromecast.ui;

public interface SeekListener {
    void onSeek(long positionMs);

}
