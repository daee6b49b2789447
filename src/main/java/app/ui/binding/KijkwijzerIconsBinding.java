/*
 * Binds an already inflated icon strip: a ConstraintLayout root that contains seventeen ImageViews
 * and a nested ConstraintLayout with the icons_layout ID. Unlike the other bindings here, it
 * offers only bind, with no inflate or getRoot, so the caller must inflate the layout and keep its
 * own reference to the root. bind checks the eighteen IDs one by one in a fixed order and stops at
 * the first that is not found, throwing a NullPointerException that names it. Only when all are
 * present does it cast the root and build the binding, whose fields are set once in the private
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class KijkwijzerIconsBinding {
    /**
     * The view passed to bind, after its cast to ConstraintLayout.
     */
    @NonNull private final ConstraintLayout rootView;

    /**
     * The six numbered icon fields are declared in the order 12, 14, 16, 18, 6, 9, and bind looks
     * them up in that same order.
     */
    @NonNull public final ImageView iconKijkwijzer12;

    @NonNull public final ImageView iconKijkwijzer14;

    @NonNull public final ImageView iconKijkwijzer16;

    @NonNull public final ImageView iconKijkwijzer18;

    @NonNull public final ImageView iconKijkwijzer6;

    @NonNull public final ImageView iconKijkwijzer9;

    @NonNull public final ImageView iconKijkwijzerAlleLeeftijden;

    @NonNull public final ImageView iconKijkwijzerAngst;

    @NonNull public final ImageView iconKijkwijzerDiscriminatie;

    @NonNull public final ImageView iconKijkwijzerDrugsAlcohol;

    @NonNull public final ImageView iconKijkwijzerGeweld;

    @NonNull public final ImageView iconKijkwijzerGrofTaalgebruik;

    @NonNull public final ImageView iconKijkwijzerSeks;

    /**
     * These four ImageViews, iconLocked through iconNoRecording, are searched after all thirteen
     * iconKijkwijzer fields.
     */
    @NonNull public final ImageView iconLocked;

    @NonNull public final ImageView iconNoCatchup;

    @NonNull public final ImageView iconNoFastforward;

    @NonNull public final ImageView iconNoRecording;

    /**
     * A descendant found by ID, not the root. findChildViewById never matches the view it searches
     * from, so this is a nested ConstraintLayout distinct from rootView.
     */
    @NonNull public final ConstraintLayout iconsLayout;

    /**
     * Private, so instances come only from bind, which passes a non-null value for every argument.
     */
    private KijkwijzerIconsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconKijkwijzer12, @NonNull ImageView iconKijkwijzer14,
            @NonNull ImageView iconKijkwijzer16, @NonNull ImageView iconKijkwijzer18,
            @NonNull ImageView iconKijkwijzer6, @NonNull ImageView iconKijkwijzer9,
            @NonNull ImageView iconKijkwijzerAlleLeeftijden,
            @NonNull ImageView iconKijkwijzerAngst,
            @NonNull ImageView iconKijkwijzerDiscriminatie,
            @NonNull ImageView iconKijkwijzerDrugsAlcohol,
            @NonNull ImageView iconKijkwijzerGeweld,
            @NonNull ImageView iconKijkwijzerGrofTaalgebruik,
            @NonNull ImageView iconKijkwijzerSeks, @NonNull ImageView iconLocked,
            @NonNull ImageView iconNoCatchup, @NonNull ImageView iconNoFastforward,
            @NonNull ImageView iconNoRecording, @NonNull ConstraintLayout iconsLayout) {
        this.rootView = rootView;
        this.iconKijkwijzer12 = iconKijkwijzer12;
        this.iconKijkwijzer14 = iconKijkwijzer14;
        this.iconKijkwijzer16 = iconKijkwijzer16;
        this.iconKijkwijzer18 = iconKijkwijzer18;
        this.iconKijkwijzer6 = iconKijkwijzer6;
        this.iconKijkwijzer9 = iconKijkwijzer9;
        this.iconKijkwijzerAlleLeeftijden = iconKijkwijzerAlleLeeftijden;
        this.iconKijkwijzerAngst = iconKijkwijzerAngst;
        this.iconKijkwijzerDiscriminatie = iconKijkwijzerDiscriminatie;
        this.iconKijkwijzerDrugsAlcohol = iconKijkwijzerDrugsAlcohol;
        this.iconKijkwijzerGeweld = iconKijkwijzerGeweld;
        this.iconKijkwijzerGrofTaalgebruik = iconKijkwijzerGrofTaalgebruik;
        this.iconKijkwijzerSeks = iconKijkwijzerSeks;
        this.iconLocked = iconLocked;
        this.iconNoCatchup = iconNoCatchup;
        this.iconNoFastforward = iconNoFastforward;
        this.iconNoRecording = iconNoRecording;
        this.iconsLayout = iconsLayout;
    }

    /**
     * Takes a tree already inflated from the matching layout. The root must be a ConstraintLayout
     * and must contain each of the eighteen IDs below as a descendant.
     */
    @NonNull
    public static KijkwijzerIconsBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource ID for the error message.
        int id;
        // The id variable is overwritten before each lookup, so when a lookup returns null the
        // break leaves it holding that view's ID. For example, if icon_kijkwijzer_6 and
        // icon_locked are both absent, the fifth lookup fails first and the message names
        // icon_kijkwijzer_6; icon_locked is never searched.
        missingId: {
            id = R.id.icon_kijkwijzer_12;
            ImageView iconKijkwijzer12 = ViewBindings.findChildViewById(rootView, id);
            if (iconKijkwijzer12 == null) {
                break missingId;
            }

            id = R.id.icon_kijkwijzer_14;
            ImageView iconKijkwijzer14 = ViewBindings.findChildViewById(rootView, id);
            if (iconKijkwijzer14 == null) {
                break missingId;
            }

            id = R.id.icon_kijkwijzer_16;
            ImageView iconKijkwijzer16 = ViewBindings.findChildViewById(rootView, id);
            if (iconKijkwijzer16 == null) {
                break missingId;
            }

            id = R.id.icon_kijkwijzer_18;
            ImageView iconKijkwijzer18 = ViewBindings.findChildViewById(rootView, id);
            if (iconKijkwijzer18 == null) {
                break missingId;
            }

            id = R.id.icon_kijkwijzer_6;
            ImageView iconKijkwijzer6 = ViewBindings.findChildViewById(rootView, id);
            if (iconKijkwijzer6 == null) {
                break missingId;
            }

            id = R.id.icon_kijkwijzer_9;
            ImageView iconKijkwijzer9 = ViewBindings.findChildViewById(rootView, id);
            if (iconKijkwijzer9 == null) {
                break missingId;
            }

            id = R.id.icon_kijkwijzer_alle_leeftijden;
            ImageView iconKijkwijzerAlleLeeftijden = ViewBindings.findChildViewById(rootView, id);
            if (iconKijkwijzerAlleLeeftijden == null) {
                break missingId;
            }

            id = R.id.icon_kijkwijzer_angst;
            ImageView iconKijkwijzerAngst = ViewBindings.findChildViewById(rootView, id);
            if (iconKijkwijzerAngst == null) {
                break missingId;
            }

            id = R.id.icon_kijkwijzer_discriminatie;
            ImageView iconKijkwijzerDiscriminatie = ViewBindings.findChildViewById(rootView, id);
            if (iconKijkwijzerDiscriminatie == null) {
                break missingId;
            }

            id = R.id.icon_kijkwijzer_drugs_alcohol;
            ImageView iconKijkwijzerDrugsAlcohol = ViewBindings.findChildViewById(rootView, id);
            if (iconKijkwijzerDrugsAlcohol == null) {
                break missingId;
            }

            id = R.id.icon_kijkwijzer_geweld;
            ImageView iconKijkwijzerGeweld = ViewBindings.findChildViewById(rootView, id);
            if (iconKijkwijzerGeweld == null) {
                break missingId;
            }

            id = R.id.icon_kijkwijzer_grof_taalgebruik;
            ImageView iconKijkwijzerGrofTaalgebruik = ViewBindings.findChildViewById(rootView, id);
            if (iconKijkwijzerGrofTaalgebruik == null) {
                break missingId;
            }

            id = R.id.icon_kijkwijzer_seks;
            ImageView iconKijkwijzerSeks = ViewBindings.findChildViewById(rootView, id);
            if (iconKijkwijzerSeks == null) {
                break missingId;
            }

            id = R.id.icon_locked;
            ImageView iconLocked = ViewBindings.findChildViewById(rootView, id);
            if (iconLocked == null) {
                break missingId;
            }

            id = R.id.icon_no_catchup;
            ImageView iconNoCatchup = ViewBindings.findChildViewById(rootView, id);
            if (iconNoCatchup == null) {
                break missingId;
            }

            id = R.id.icon_no_fastforward;
            ImageView iconNoFastforward = ViewBindings.findChildViewById(rootView, id);
            if (iconNoFastforward == null) {
                break missingId;
            }

            id = R.id.icon_no_recording;
            ImageView iconNoRecording = ViewBindings.findChildViewById(rootView, id);
            if (iconNoRecording == null) {
                break missingId;
            }

            // The container is looked up last, so a layout missing both it and one of the icons
            // reports the icon.
            id = R.id.icons_layout;
            ConstraintLayout iconsLayout = ViewBindings.findChildViewById(rootView, id);
            if (iconsLayout == null) {
                break missingId;
            }

            // The cast happens only after all eighteen lookups succeed, so a root of the wrong
            // type gets past every ID check and fails here with ClassCastException.
            return new KijkwijzerIconsBinding((ConstraintLayout) rootView, iconKijkwijzer12,
                    iconKijkwijzer14, iconKijkwijzer16, iconKijkwijzer18, iconKijkwijzer6,
                    iconKijkwijzer9, iconKijkwijzerAlleLeeftijden, iconKijkwijzerAngst,
                    iconKijkwijzerDiscriminatie, iconKijkwijzerDrugsAlcohol, iconKijkwijzerGeweld,
                    iconKijkwijzerGrofTaalgebruik, iconKijkwijzerSeks, iconLocked, iconNoCatchup,
                    iconNoFastforward, iconNoRecording, iconsLayout);
        }
        // getResourceName gives the full resource name of the failing ID, which the message
        // appends after the fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
