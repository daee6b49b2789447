/*
 * Declares the four notifications that CastConnectionControllerStub decodes from transaction codes
 * 1 to 4, none of which returns a value.
 */
package cast.framework;

import android.os.IInterface;

import cast.SessionOptions;

/**
 * Binder interface of the connection controller.
 */
public interface ICastConnectionController extends IInterface {
  void notifyPair(String availableDeviceId, String selectedDeviceId);

  void notifySession(String availableDeviceId, SessionOptions session);

  void notifyMessage(String message);

  void notifyState(int internalState);
}
