/*
 * Binds the settings options layout, whose root is a RelativeLayout, to thirty-four typed fields
 * covering texts, sub-layouts, a switch, buttons, a toolbar and six stroke views. inflate builds
 * the layout and hands the root to bind. bind looks up every child in a fixed order, records the
 * ID under test in i, and throws a NullPointerException naming the first missing one. All
 * thirty-four lookups are required, so no field of a returned binding is null, and getRoot returns
 * the view that was bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import nl.caiway.R;

public final class SettingsOptionsBinding {
    /**
     * The root itself, taken by casting the view passed to bind rather than by lookup, since
     * findChildViewById searches only below that view.
     */
    private final RelativeLayout rootView;

    public final AppCompatTextView appVersionText;

    /**
     * One of five RelativeLayout children; its children are reached through their own fields, not
     * through this one.
     */
    public final RelativeLayout audioLayout;

    public final AppCompatTextView audioSettings;

    public final AppCompatTextView audioText;

    /**
     * Looked up as AppCompatImageButton, so a view with this ID of another class makes bind fail
     * with ClassCastException rather than the NullPointerException used for absent views.
     */
    public final AppCompatImageButton backButton;

    public final RelativeLayout channelsLayout;

    /**
     * Typed as plain View, so any widget carrying the dragger ID satisfies it without a narrowing
     * cast.
     */
    public final View dragger;

    public final AppCompatTextView favoritesListsText;

    public final AppCompatTextView goToHelpText;

    public final AppCompatTextView goToPrivacyText;

    public final AppCompatTextView goToTermsText;

    public final RelativeLayout helpLayout;

    public final AppCompatTextView helpText;

    public final AppCompatTextView loggedInText;

    public final AppCompatTextView manageFavoritesLists;

    public final AppCompatTextView mobileDataConnectionText;

    /**
     * SwitchCompat is not a subclass of the framework Switch, so the layout must use SwitchCompat
     * or a subclass under this ID for the cast in bind to pass.
     */
    public final SwitchCompat mobileDataSwitch;

    public final AppCompatTextView pairDeviceText;

    public final RelativeLayout playbackLayout;

    /**
     * An AppCompatButton, unlike the image button at the top, so the two button fields differ in
     * type as well as ID.
     */
    public final AppCompatButton signOutButton;

    public final RelativeLayout smartTvLayout;

    public final AppCompatTextView smartTvText;

    public final AppCompatTextView streamQuality;

    /**
     * The only ConstraintLayout child; the other sub-layouts are RelativeLayout.
     */
    public final ConstraintLayout streamQualityLayout;

    public final AppCompatTextView streamQualityText;

    /**
     * stroke, stroke1, stroke2 and stroke3 are four separate required views, each with its own ID,
     * rather than one list, so every one must be present under its exact ID.
     */
    public final View stroke;

    public final View stroke1;

    public final View stroke2;

    public final View stroke3;

    /**
     * strokeAudio and strokeSmartTv are also required plain View references, found under
     * stroke_audio and stroke_smart_tv.
     */
    public final View strokeAudio;

    public final View strokeSmartTv;

    public final AppCompatTextView titleText;

    public final Toolbar toolbar;

    public final AppCompatTextView videoOnlyWifiText;

    /**
     * Thirty-five parameters, the root followed by the thirty-four children in field order.
     * Seventeen of them are AppCompatTextView, so swapping two of those arguments compiles and
     * silently mislabels the views; the argument list in bind must keep this exact order.
     */
    private SettingsOptionsBinding(RelativeLayout relativeLayout, AppCompatTextView appCompatTextView, RelativeLayout relativeLayout2, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatImageButton appCompatImageButton, RelativeLayout relativeLayout3, View view, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7, RelativeLayout relativeLayout4, AppCompatTextView appCompatTextView8, AppCompatTextView appCompatTextView9, AppCompatTextView appCompatTextView10, AppCompatTextView appCompatTextView11, SwitchCompat switchCompat, AppCompatTextView appCompatTextView12, RelativeLayout relativeLayout5, AppCompatButton appCompatButton, RelativeLayout relativeLayout6, AppCompatTextView appCompatTextView13, AppCompatTextView appCompatTextView14, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView15, View view2, View view3, View view4, View view5, View view6, View view7, AppCompatTextView appCompatTextView16, Toolbar toolbar, AppCompatTextView appCompatTextView17) {
        this.rootView = relativeLayout;
        this.appVersionText = appCompatTextView;
        this.audioLayout = relativeLayout2;
        this.audioSettings = appCompatTextView2;
        this.audioText = appCompatTextView3;
        this.backButton = appCompatImageButton;
        this.channelsLayout = relativeLayout3;
        this.dragger = view;
        this.favoritesListsText = appCompatTextView4;
        this.goToHelpText = appCompatTextView5;
        this.goToPrivacyText = appCompatTextView6;
        this.goToTermsText = appCompatTextView7;
        this.helpLayout = relativeLayout4;
        this.helpText = appCompatTextView8;
        this.loggedInText = appCompatTextView9;
        this.manageFavoritesLists = appCompatTextView10;
        this.mobileDataConnectionText = appCompatTextView11;
        this.mobileDataSwitch = switchCompat;
        this.pairDeviceText = appCompatTextView12;
        this.playbackLayout = relativeLayout5;
        this.signOutButton = appCompatButton;
        this.smartTvLayout = relativeLayout6;
        this.smartTvText = appCompatTextView13;
        this.streamQuality = appCompatTextView14;
        this.streamQualityLayout = constraintLayout;
        this.streamQualityText = appCompatTextView15;
        this.stroke = view2;
        this.stroke1 = view3;
        this.stroke2 = view4;
        this.stroke3 = view5;
        this.strokeAudio = view6;
        this.strokeSmartTv = view7;
        this.titleText = appCompatTextView16;
        this.toolbar = toolbar;
        this.videoOnlyWifiText = appCompatTextView17;
    }

    public static SettingsOptionsBinding bind(View view) {
        // These plain View locals are declared up front because each is assigned inside an if
        // condition, where lookup and null test share one expression.
        View draggerView;
        View strokeView;
        View stroke1View;
        View stroke2View;
        View stroke3View;
        View strokeAudioView;
        // i is reassigned before every required lookup, so when the chain stops it names the
        // failing ID. For example, with audio_text missing, i equals R.id.audio_text at the throw
        // and no later IDs are checked.
        int i = R.id.app_version_text;
        AppCompatTextView appCompatTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (appCompatTextView != null) {
            i = R.id.audio_layout;
            // findChildViewById searches each child's whole subtree, so IDs nested inside layouts
            // like this one are found from the root too; if an ID appears twice, the match in the
            // first child subtree in order is used.
            RelativeLayout relativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (relativeLayout != null) {
                i = R.id.audio_settings;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (appCompatTextView2 != null) {
                    i = R.id.audio_text;
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (appCompatTextView3 != null) {
                        i = R.id.back_button;
                        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (appCompatImageButton != null) {
                            i = R.id.channels_layout;
                            RelativeLayout relativeLayout2 = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                            // The inline assignment to i keeps the error message right for
                            // dragger, which is checked inside the same condition as
                            // channels_layout.
                            if (relativeLayout2 != null && (draggerView = androidx.viewbinding.ViewBindings.findChildViewById(view, (i = R.id.dragger))) != null) {
                                i = R.id.favorites_lists_text;
                                AppCompatTextView appCompatTextView4 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                if (appCompatTextView4 != null) {
                                    i = R.id.go_to_help_text;
                                    AppCompatTextView appCompatTextView5 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                    if (appCompatTextView5 != null) {
                                        i = R.id.go_to_privacy_text;
                                        AppCompatTextView appCompatTextView6 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                        if (appCompatTextView6 != null) {
                                            i = R.id.go_to_terms_text;
                                            AppCompatTextView appCompatTextView7 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                            if (appCompatTextView7 != null) {
                                                i = R.id.help_layout;
                                                RelativeLayout relativeLayout3 = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                if (relativeLayout3 != null) {
                                                    i = R.id.help_text;
                                                    AppCompatTextView appCompatTextView8 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                    if (appCompatTextView8 != null) {
                                                        i = R.id.logged_in_text;
                                                        AppCompatTextView appCompatTextView9 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                        if (appCompatTextView9 != null) {
                                                            i = R.id.manage_favorites_lists;
                                                            AppCompatTextView appCompatTextView10 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                            if (appCompatTextView10 != null) {
                                                                i = R.id.mobile_data_connection_text;
                                                                AppCompatTextView appCompatTextView11 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                if (appCompatTextView11 != null) {
                                                                    i = R.id.mobile_data_switch;
                                                                    // If the view under mobile_data_switch is of a class
                                                                    // outside SwitchCompat's hierarchy, this cast throws
                                                                    // ClassCastException before the null check is
                                                                    // reached.
                                                                    SwitchCompat switchCompat = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                    if (switchCompat != null) {
                                                                        i = R.id.pair_device_text;
                                                                        AppCompatTextView appCompatTextView12 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                        if (appCompatTextView12 != null) {
                                                                            i = R.id.playback_layout;
                                                                            RelativeLayout relativeLayout4 = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                            if (relativeLayout4 != null) {
                                                                                i = R.id.sign_out_button;
                                                                                AppCompatButton appCompatButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                if (appCompatButton != null) {
                                                                                    i = R.id.smart_tv_layout;
                                                                                    RelativeLayout relativeLayout5 = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                    if (relativeLayout5 != null) {
                                                                                        i = R.id.smart_tv_text;
                                                                                        AppCompatTextView appCompatTextView13 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                        if (appCompatTextView13 != null) {
                                                                                            i = R.id.stream_quality;
                                                                                            AppCompatTextView appCompatTextView14 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                            if (appCompatTextView14 != null) {
                                                                                                i = R.id.stream_quality_layout;
                                                                                                // The only ConstraintLayout lookup in this chain,
                                                                                                // checked after the two stream quality texts around
                                                                                                // it.
                                                                                                ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                                if (constraintLayout != null) {
                                                                                                    i = R.id.stream_quality_text;
                                                                                                    AppCompatTextView appCompatTextView15 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                                    // Five lookups chained with &&, each assigning i
                                                                                                    // first. The first null stops the chain with i on
                                                                                                    // that ID: if stroke_1 is present but stroke_2 is
                                                                                                    // missing, i equals R.id.stroke_2, and stroke_3 and
                                                                                                    // stroke_audio are never looked up.
                                                                                                    if (appCompatTextView15 != null && (strokeView = androidx.viewbinding.ViewBindings.findChildViewById(view, (i = R.id.stroke))) != null && (stroke1View = androidx.viewbinding.ViewBindings.findChildViewById(view, (i = R.id.stroke_1))) != null && (stroke2View = androidx.viewbinding.ViewBindings.findChildViewById(view, (i = R.id.stroke_2))) != null && (stroke3View = androidx.viewbinding.ViewBindings.findChildViewById(view, (i = R.id.stroke_3))) != null && (strokeAudioView = androidx.viewbinding.ViewBindings.findChildViewById(view, (i = R.id.stroke_audio))) != null) {
                                                                                                        // stroke_smart_tv gets its own block, with the same
                                                                                                        // effect on i as the chained checks above.
                                                                                                        i = R.id.stroke_smart_tv;
                                                                                                        View strokeSmartTvView = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                                        if (strokeSmartTvView != null) {
                                                                                                            i = R.id.title_text;
                                                                                                            AppCompatTextView appCompatTextView16 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                                            if (appCompatTextView16 != null) {
                                                                                                                i = R.id.toolbar;
                                                                                                                Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                                                if (toolbar != null) {
                                                                                                                    i = R.id.video_only_wifi_text;
                                                                                                                    AppCompatTextView appCompatTextView17 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                                                    if (appCompatTextView17 != null) {
                                                                                                                        // Reached only when all thirty-four lookups
                                                                                                                        // succeeded. The root cast to RelativeLayout happens
                                                                                                                        // here, so a root of another type throws
                                                                                                                        // ClassCastException only at this point.
                                                                                                                        return new SettingsOptionsBinding((RelativeLayout) view, appCompatTextView, relativeLayout, appCompatTextView2, appCompatTextView3, appCompatImageButton, relativeLayout2, draggerView, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatTextView7, relativeLayout3, appCompatTextView8, appCompatTextView9, appCompatTextView10, appCompatTextView11, switchCompat, appCompatTextView12, relativeLayout4, appCompatButton, relativeLayout5, appCompatTextView13, appCompatTextView14, constraintLayout, appCompatTextView15, strokeView, stroke1View, stroke2View, stroke3View, strokeAudioView, strokeSmartTvView, appCompatTextView16, toolbar, appCompatTextView17);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric i into a readable resource name for the message. A
        // root that is not a ViewGroup makes the first lookup return null, so the message names
        // app_version_text.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SettingsOptionsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent only supplies layout parameters, because attachToRoot is false. When z is
        // true, the view is added by hand, and a null viewGroup then throws at addView.
        View inflate = layoutInflater.inflate(R.layout.settings_options_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after any attach, so a missing child still throws even when the new view was
        // already added to viewGroup.
        return bind(inflate);
    }

    public RelativeLayout getRoot() {
        // Same object that was passed to bind or created by inflate.
        return this.rootView;
    }
}
