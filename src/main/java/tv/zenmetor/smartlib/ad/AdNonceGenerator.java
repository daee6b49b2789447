package tv.zenmetor.smartlib.ad;

import android.content.Context;

import id.Logger;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * PAL SDK access class.
 * This class provides access to the Google Ads PAL SDK,
 * used by the client application to generate a nonce key.
 *
 * <p>Please refer to the Google Ads PAL SDK documentation for further information.</p>
 *
 * <p>Please add the following rule in your Proguard configuration file if you plan to use ProGuard:</p>
 * <blockquote><code>
 *     -keep class com.google.ads.interactivemedia.pal.** { *; }
 * </code></blockquote>
 */
public class AdNonceGenerator {

    public Class generatorClass;
    public Object generator;
    public static String TAG = "BpkAdNonceGenerator";

    /**
     * Constructor of the class.
     *
     * @param context The application or the {@link android.content.Context} of the calling application.
     */
    public AdNonceGenerator(Context context) {
        // Load companion library (if available)
        try {
            generatorClass = Class.forName("com.google.ads.interactivemedia.pal.NonceGenerator");
            generator = generatorClass.getConstructor(Context.class).newInstance(context);
        } catch (NoSuchMethodException | ClassNotFoundException ncmfe) {
            Logger.getInstance().warn(TAG, "Please add \"-keep class com.google.ads.interactivemedia.pal.** { *; }\" to your proguard rules.");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setIntOption(String methodName, int value) {
        try {
            Method method = generator.getClass().getDeclaredMethod(methodName, int.class);
            method.invoke(generator, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public final void setStringOption(String methodName, String value) {
        try {
            Method method = generator.getClass().getDeclaredMethod(methodName, String.class);
            method.invoke(generator, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setBooleanOption(String methodName, boolean value) {
        try {
            Method method = generator.getClass().getDeclaredMethod(methodName, boolean.class);
            method.invoke(generator, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initiate a request to generate the nonce value.
     *
     * <p>You will be notified with the result via the
     * {@link AdNonceGeneratorCallback#onNonceGeneration(String)} or
     * {@link AdNonceGeneratorCallback#onNonceGenerationFailure(Exception)} methods.</p>
     */
    public void generateNonce() {
        try {
            Method method = generator.getClass().getDeclaredMethod("generateNonce");
            method.invoke(generator);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Register an listener to be notified of the result of the nonce generation callback.
     *
     * @param listener An instance of an object that implements the
     *     {@link AdNonceGeneratorCallback} interface.
     */
    public void registerNonceGeneratorCallback(AdNonceGeneratorCallback listener) {
        try {
            callbackClass = Class.forName("com.google.ads.interactivemedia.pal.NonceGenerator$NonceGeneratorCallback");
            callbackProxy = Proxy.newProxyInstance(callbackClass.getClassLoader(), new Class[]{callbackClass},
                    (proxy, method, args) -> {
                        if (method.getName().equals("onNonceGeneration")) {
                            listener.onNonceGeneration((String) args[0]);
                        } else if (method.getName().equals("onNonceGenerationFailure")) {
                            listener.onNonceGenerationFailure((Exception) args[0]);
                        }
                        return null;
                    });
            generator.getClass().getDeclaredMethod("registerNonceGeneratorCallback", callbackClass).invoke(generator, callbackProxy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface AdNonceGeneratorCallback {

        /**
         * Called when a nonce value has been successfully generated.
         *
         * @param nonce The nonce.
         */
        public void onNonceGeneration(String nonce);

        /**
         * Called when nonce generation failed.
         *
         * @param e The failure exception.
         */
        public void onNonceGenerationFailure(Exception e);

    }

    public Object callbackProxy;
    public Class callbackClass;
    /**
     * Reset the object so that it can be used again to obtain the generation of
     * another nonce value.
     */
    public void reset() {
        try {
            Method method = generator.getClass().getDeclaredMethod("reset");
            method.invoke(generator);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Pass the description URL of the content.
     *
     * @param url The content URL.
     */
    public final void setDescriptionURL(String url) {
        setStringOption("setDescriptionURL", url);
    }

    /**
     * Pass the OMID partner info.
     *
     * @param partnerName    The name of the OMID partner.
     * @param partnerVersion The version of the OMID partner.
     */
    public final void setOmidPartner(String partnerName, String partnerVersion) {
        try {
            Method method = generator.getClass().getDeclaredMethod("setOmidPartner", String.class, String.class);
            method.invoke(generator, partnerName, partnerVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pass the OMID version.
     *
     * @param version The OMID version.
     */
    public final void setOmidVersion(String version) {
        setStringOption("setOmidVersion", version);
    }

    /**
     * Pass the video player type.
     *
     * @param playerType The name of the video player type.
     */
    public final void setPlayerType(String playerType) {
        setStringOption("setPlayerType", playerType);
    }

    /**
     * Pass the player version.
     *
     * @param version The video player version.
     */
    public final void setPlayerVersion(String version) {
        setStringOption("setPlayerVersion", version);
    }

    /**
     * Pass the publisher provided id of the viewer.
     *
     * @param ppid The publisher provided id of the viewer.
     */
    public final void setPpid(String ppid) {
        setStringOption("setPpid", ppid);
    }

    /**
     * Pass the height (in pixels) of the player.
     *
     * @param height The height in device-independent pixels.
     */
    public final void setVideoPlayerHeight(int height) {
        setIntOption("setVideoPlayerHeight", height);
    }

    /**
     * Pass the width (in pixels) of the player.
     *
     * @param width The width in device-independent pixels.
     */
    public final void setVideoPlayerWidth(int width) {
        setIntOption("setVideoPlayerWidth", width);
    }

    /**
     * Set this option to true to express if the video ad will auto-play in the player.
     *
     * @param willAutoPlay True if the video ad will auto-play.
     */
    public final void setWillAdAutoPlay(boolean willAutoPlay) {
        setBooleanOption("setWillAdAutoPlay", willAutoPlay);
    }

    /**
     * Set this option to true to express if the video ad will automatically mute the video
     * player at the beginning.
     *
     * @param willAdPlayMuted True if the video ad will automatically mute the player at the
     * beginning.
     */
    public final void setWillAdPlayMuted(boolean willAdPlayMuted) {
        setBooleanOption("setWillAdPlayMuted", willAdPlayMuted);
    }

    /**
     * Removes the registered the nonce generation callback.
     *
     * @param listener The registered {@link AdNonceGeneratorCallback}.
     */
    public void unregisterNonceGeneratorCallback(AdNonceGeneratorCallback listener) {
        try {
            generator.getClass().getDeclaredMethod("unregisterNonceGeneratorCallback", callbackClass).invoke(generator, callbackProxy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
