/*
 * Contract for supplying a filled ApplicationDetails record on demand.
 */
package app.device;

import com.soldetor.ott.android.library.main.model.auth.ApplicationDetails;

public interface ApplicationDetailsProvider {
    ApplicationDetails get();
}
