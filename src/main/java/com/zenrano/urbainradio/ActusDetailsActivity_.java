/*
 * Runs the news-detail screen as a subclass of ActusDetailsActivity that fills its fields from
 * intent extras and from the inflated layout. onCreate first makes this instance's notifier
 * current, registers the activity on it, fetches the notification service and copies the extras,
 * and only then runs the parent onCreate. Setting the content view fires the notifier, which lands
 * in onViewChanged: every view field is looked up, click handlers are attached and initActivity
 * runs last. The nested IntentBuilder_ writes extras under the same key constants that
 * injectExtras_ reads, so the launching side and this screen must agree on them.
 */
package com.zenrano.urbainradio;

import android.app.Fragment;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.Serializable;
import java.util.Map;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActusDetailsActivity_
    extends ActusDetailsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by IntentBuilder_ (writing) and injectExtras_ (reading); changing a value
     * here changes both sides together, while a hand-built Intent must use these exact strings.
     */
    public final static String DATE_FORMATTED_EXTRA = "dateFormatted";
    public final static String HEADER_COLOR_EXTRA = "headerColor";
    public final static String HEADER_TEXT_COLOR_EXTRA = "headerTextColor";
    public final static String HEADER_TEXT_EXTRA = "headerText";
    public final static String ITEM_EXTRA = "item";
    public final static String PARTAGE_EXTRA = "partage";
    public final static String RSS_CONTENU_EXTRA = "rssContenu";
    /**
     * Owned by this instance; each setContentView overload fires it, which is what drives
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping this notifier in before init_ makes the registerOnViewChangedListener call
        // inside init_ attach to this instance's notifier; the previous one is put back right
        // after the parent onCreate so later registrations elsewhere are unaffected.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the extras and the notification manager are already set
        // when the parent onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Called after the notifier is restored; it still reaches onViewChanged because
        // notifyViewChanged is invoked on the instance field directly, and initActivity therefore
        // sees both extras and bound views.
        setContentView(R.layout.activity_actus_details);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        notificationManager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout change re-runs onViewChanged, so views are re-bound and initActivity runs
        // again each time any overload is called.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry points for launching this screen; each returns a builder whose extra setters chain,
     * for example intent(ctx).headerText(t).item(map).start().
     */
    public static ActusDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new ActusDetailsActivity_.IntentBuilder_(context);
    }

    public static ActusDetailsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ActusDetailsActivity_.IntentBuilder_(fragment);
    }

    public static ActusDetailsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ActusDetailsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id absent from the current layout, so any of these
        // fields may be null and code using them must allow for that.
        logo_menu = ((ImageView) hasViews.findViewById(R.id.logo_menu));
        flux_liste = ((ListView) hasViews.findViewById(R.id.flux_liste));
        titre_header = ((TextView) hasViews.findViewById(R.id.titre_header));
        drawer_layout = ((DrawerLayout) hasViews.findViewById(R.id.drawer_layout));
        header_container = ((FrameLayout) hasViews.findViewById(R.id.header_container));
        mainLayout = ((ConstraintLayout) hasViews.findViewById(R.id.mainLayout));
        right_view = ((FrameLayout) hasViews.findViewById(R.id.right_view));
        btn_slidingmenu = ((ImageButton) hasViews.findViewById(R.id.btn_slidingmenu));
        left_view = ((FrameLayout) hasViews.findViewById(R.id.left_view));
        background_image_menu = ((RelativeLayout) hasViews.findViewById(R.id.background_image_menu));
        menu_liste = ((ListView) hasViews.findViewById(R.id.menu_liste));
        content_frame = ((FrameLayout) hasViews.findViewById(R.id.content_frame));
        logo = ((ImageView) hasViews.findViewById(R.id.logo));
        btn_retour = ((ImageButton) hasViews.findViewById(R.id.btn_retour));
        nomflux = ((TextView) hasViews.findViewById(R.id.nomflux));
        background_image_flux = ((RelativeLayout) hasViews.findViewById(R.id.background_image_flux));
        header_bg = ((LinearLayout) hasViews.findViewById(R.id.header_bg));
        run_time = ((TextView) hasViews.findViewById(R.id.run_time));
        play = ((ImageView) hasViews.findViewById(R.id.play));
        photo = ((ImageView) hasViews.findViewById(R.id.photo));
        total_time = ((TextView) hasViews.findViewById(R.id.total_time));
        media_seekbar = ((SeekBar) hasViews.findViewById(R.id.media_seekbar));
        textArticle = ((LinearLayout) hasViews.findViewById(R.id.textArticle));
        video = ((JCVideoPlayerStandard) hasViews.findViewById(R.id.video));
        titleArticle = ((TextView) hasViews.findViewById(R.id.titleArticle));
        player_podcast = ((LinearLayout) hasViews.findViewById(R.id.player_podcast));
        image_layout = ((RelativeLayout) hasViews.findViewById(R.id.image_layout));
        content = ((WebView) hasViews.findViewById(R.id.content));
        date_auteur = ((TextView) hasViews.findViewById(R.id.date_auteur));
        pause = ((ImageView) hasViews.findViewById(R.id.pause));
        show_article = ((Button) hasViews.findViewById(R.id.show_article));
        header_full = ((FrameLayout) hasViews.findViewById(R.id.header_full));
        // Three different ids (btn_flux, streamButton, btn_flux_mini) all route to btn_flux();
        // whichever exist in the layout get a handler and missing ones are skipped.
        View view_btn_flux = hasViews.findViewById(R.id.btn_flux);
        if (view_btn_flux!= null) {
            view_btn_flux.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActusDetailsActivity_.this.btn_flux();
                }

            }
            );
        }
        View streamButton_view = hasViews.findViewById(R.id.streamButton);
        if (streamButton_view!= null) {
            streamButton_view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActusDetailsActivity_.this.btn_flux();
                }

            }
            );
        }
        View btn_flux_mini_view = hasViews.findViewById(R.id.btn_flux_mini);
        if (btn_flux_mini_view!= null) {
            btn_flux_mini_view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActusDetailsActivity_.this.btn_flux();
                }

            }
            );
        }
        // Both btn_menu and menuButton call btn_menu(), under the same null check as above.
        View view_btn_menu = hasViews.findViewById(R.id.btn_menu);
        if (view_btn_menu!= null) {
            view_btn_menu.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActusDetailsActivity_.this.btn_menu();
                }

            }
            );
        }
        View menuButton_view = hasViews.findViewById(R.id.menuButton);
        if (menuButton_view!= null) {
            menuButton_view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActusDetailsActivity_.this.btn_menu();
                }

            }
            );
        }
        if (btn_retour!= null) {
            // A view keeps only the last listener set, so the second call below replaces this one
            // and a click calls btn_retour() once.
            btn_retour.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActusDetailsActivity_.this.btn_retour();
                }

            }
            );
            btn_retour.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActusDetailsActivity_.this.btn_retour();
                }

            }
            );
        }
        if (show_article!= null) {
            show_article.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActusDetailsActivity_.this.show_article();
                }

            }
            );
        }
        // Runs only after every field and listener above is in place, so initActivity can rely on
        // the bound views that exist in the layout.
        initActivity();
    }

    private void injectExtras_() {
        // With no extras at all nothing is touched, and an absent key leaves its field at its
        // previous value rather than resetting it to null.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(RSS_CONTENU_EXTRA)) {
                rssContenu = extras_.getString(RSS_CONTENU_EXTRA);
            }
            if (extras_.containsKey(DATE_FORMATTED_EXTRA)) {
                dateFormatted = extras_.getString(DATE_FORMATTED_EXTRA);
            }
            if (extras_.containsKey(HEADER_TEXT_COLOR_EXTRA)) {
                headerTextColor = extras_.getString(HEADER_TEXT_COLOR_EXTRA);
            }
            if (extras_.containsKey(HEADER_COLOR_EXTRA)) {
                headerColor = extras_.getString(HEADER_COLOR_EXTRA);
            }
            if (extras_.containsKey(ITEM_EXTRA)) {
                // Unchecked cast of the deserialized object; the item(Map) builder method stores a
                // Serializable Map under this key, and a non-Map value here would throw
                // ClassCastException.
                item = ((Map) extras_.getSerializable(ITEM_EXTRA));
            }
            if (extras_.containsKey(HEADER_TEXT_EXTRA)) {
                headerText = extras_.getString(HEADER_TEXT_EXTRA);
            }
            if (extras_.containsKey(PARTAGE_EXTRA)) {
                partage = extras_.getString(PARTAGE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so the fields follow the new intent; keys missing from it keep the
        // values from the earlier intent.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Wraps ActivityIntentBuilder for this activity class and remembers which kind of fragment, if
     * any, it was created from, so a result-expecting launch can be routed through that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActusDetailsActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActusDetailsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the context for building the Intent.
            super(fragment.getActivity(), ActusDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ActusDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Support fragment is checked first, then the framework fragment, then the plain
            // context; launching through a fragment delivers the result to that fragment's
            // onActivityResult instead of the activity's.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

        public ActusDetailsActivity_.IntentBuilder_ rssContenu(String rssContenu) {
            return super.extra(RSS_CONTENU_EXTRA, rssContenu);
        }

        public ActusDetailsActivity_.IntentBuilder_ dateFormatted(String dateFormatted) {
            return super.extra(DATE_FORMATTED_EXTRA, dateFormatted);
        }

        public ActusDetailsActivity_.IntentBuilder_ headerTextColor(String headerTextColor) {
            return super.extra(HEADER_TEXT_COLOR_EXTRA, headerTextColor);
        }

        public ActusDetailsActivity_.IntentBuilder_ headerColor(String headerColor) {
            return super.extra(HEADER_COLOR_EXTRA, headerColor);
        }

        public ActusDetailsActivity_.IntentBuilder_ item(Map<String, Object> item) {
            // The cast requires a Serializable map implementation such as HashMap; a map that is
            // not Serializable fails here with ClassCastException.
            return super.extra(ITEM_EXTRA, ((Serializable) item));
        }

        public ActusDetailsActivity_.IntentBuilder_ headerText(String headerText) {
            return super.extra(HEADER_TEXT_EXTRA, headerText);
        }

        public ActusDetailsActivity_.IntentBuilder_ partage(String partage) {
            return super.extra(PARTAGE_EXTRA, partage);
        }

    }

}
