/*
 * Main screen for a signed-in user, built around the user's database document and a reward flow.
 * onCreate sends the user to Ingreso when nobody is signed in. Otherwise it builds the video and
 * reward dialogs, registers two permission-guarded broadcast receivers, reads the user's document
 * and starts RemoteConfigTask. Replies arrive in listener classes, which reach this activity's
 * fields through the static accessors at the bottom. Static fields hold the user statistics and
 * the social texts shown by Interesante, and onDestroy releases whatever onCreate set up.
 */
package com.caltalor.regalos.pantallas;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.listeners.PrincipalCancelClickListener;
import app.listeners.PrincipalDismissClickListener;
import app.listeners.PrincipalExitOnLoadFailListener;
import app.listeners.PrincipalLoadUserCompleteListener;
import app.listeners.PrincipalPartnerAppClickListener;
import app.listeners.PrincipalRemoteConfigListener;
import app.listeners.PrincipalTutorialClickListener;
import app.listeners.PrincipalUserDataListener;
import app.listeners.PrincipalVideoCreditCompleteListener;
import app.listeners.PrincipalWatchVideoClickListener;
import app.model.UserStats;

import androidx.appcompat.app.AppCompatActivity;

import c.c.a.b.b.a.a.a.i_2;
import c.c.a.b.d.a.a.q;
import c.c.a.b.d.a.e_2;
import c.c.a.b.d.b.s;
import c.c.a.b.d.b.t;
import c.c.d.h.b.J;
import c.c.d.h.o;
import c.c.d.h.w;
import c.c.d.m_2;

import com.caltalor.regalos.R;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.firebase.auth.FirebaseAuth;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Principal extends AppCompatActivity {

    /**
     * Filled by LoadDataTask from the location reply and written into a new user document; if that
     * request fails they keep their previous values, initially null.
     */
    public static String country, city;
    public ProgressBar loadingBar;
    public c.c.d.c.o currentUser;
    public w usersListener;
    public o database;

    public TextView emailText;
    public Button rewardButton;
    public TextView infoText;
    public ProgressDialog progressDialog;

    public BroadcastReceiver rewardReceiver;
    public BroadcastReceiver videoRequestReceiver;
    public static boolean playTextEnabled, facebookTextEnabled, youtubeTextEnabled;
    public static String playText, facebookText, youtubeText;

    /**
     * 0 after onCreate, then 1 or 2 from showRewardDialog depending on whether the checked package
     * can be launched.
     */
    public int installState;
    public Dialog videoDialog, rewardDialog;

    public static UserStats userStats;
    /**
     * Starts false in onCreate and gates both receivers, so broadcasts arriving before
     * setAdsReady(true) are ignored.
     */
    public boolean adsReady;
    /**
     * Sent as the vistos extra; starts at 0 in onCreate.
     */
    public int videosWatched;

    public LinearLayout contentLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal);
        // Runs before the user check, so even the redirect path clears the static texts and flags
        // left by an earlier instance.
        usersListener = null;
        progressDialog = null;
        videoRequestReceiver = null;
        rewardReceiver = null;
        playTextEnabled = facebookTextEnabled = youtubeTextEnabled = false;
        playText = facebookText = youtubeText = null;
        installState = 0;
        currentUser = FirebaseAuth.getInstance().b();
        if (currentUser != null) {
            videoDialog = new Dialog(this);
            videoDialog.setContentView(R.layout.notificacion_video);
            videoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            videoDialog.setCanceledOnTouchOutside(false);
            // Neither dialog can be dismissed by back or by outside touches, so closing them is
            // left to code such as their button handlers.
            videoDialog.setCancelable(false);
            Button cancelableAdButton = videoDialog.findViewById(R.id.video_cancelar);
            Button tutorialButton = videoDialog.findViewById(R.id.video_ver);
            Button rewardAdButton = videoDialog.findViewById(R.id.video_ganar);
            cancelableAdButton.setOnClickListener(new PrincipalDismissClickListener(this));
            tutorialButton.setOnClickListener(new PrincipalTutorialClickListener(this));
            rewardAdButton.setOnClickListener(new PrincipalWatchVideoClickListener(this));
            rewardDialog = new Dialog(this);
            rewardDialog.setContentView(R.layout.notificacion_ganar);
            rewardDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            rewardDialog.setCanceledOnTouchOutside(false);
            rewardDialog.setCancelable(false);
            infoText = rewardDialog.findViewById(R.id.tv_informacion);
            Button cancelableRewardButton = rewardDialog.findViewById(R.id.general_cancelar);
            rewardButton = rewardDialog.findViewById(R.id.general_ganar);
            cancelableRewardButton.setOnClickListener(new PrincipalCancelClickListener(this));
            rewardButton.setOnClickListener(new PrincipalPartnerAppClickListener(this));
            database = o.b();
            videoRequestReceiver = new VideoRequestReceiver();
            final IntentFilter videoRequestFilter = new IntentFilter("com.caltalor.diamantes.REVISAR_VIDEOS");
            // Both receivers accept only senders holding the app's VIDEOS permission; onDestroy
            // unregisters them.
            registerReceiver(videoRequestReceiver, videoRequestFilter, "com.caltalor.regalos.permission.VIDEOS", null);
            rewardReceiver = new VideoRewardChecker();
            final IntentFilter rewardFilter = new IntentFilter("com.caltalor.diamantes.GANANCIA_EXITO");
            registerReceiver(rewardReceiver, rewardFilter, "com.caltalor.regalos.permission.VIDEOS", null);
            adsReady = false;
            videosWatched = 0;
            progressDialog = new ProgressDialog(this);
            emailText = findViewById(R.id.tv_email);
            loadingBar = findViewById(R.id.pb_principal);
            contentLayout = findViewById(R.id.ll_principal);
            userStats = new UserStats();
            // Both calls only start reads; their listeners run later, when the replies arrive.
            fetchUserData();
            new RemoteConfigTask().execute();
        } else {
            // With no signed-in user, none of the objects above are created, which is why each
            // step in onDestroy is null-checked.
            startActivity(new Intent(this, Ingreso.class));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null)
            progressDialog.dismiss();
        if (rewardReceiver != null)
            unregisterReceiver(rewardReceiver);
        if (videoRequestReceiver != null)
            unregisterReceiver(videoRequestReceiver);
        // Releases the registration stored by attachUserListener; usersListener stays null if that
        // was never called.
        if (usersListener != null)
            ((J) usersListener).a();
        super.onDestroy();
    }

    public void tutorial(View view) {
        startActivity(new Intent(this, Tutorial.class));
    }


    public void contacto(View view) {
        startActivity(new Intent(this, Interesante.class));
    }


    public void privacidad(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.gifts-app.example/diamantes/privacy.html")));
    }

    public void reclamarDiamantes(View view) {
        startActivity(new Intent(this, Retiro.class));
    }

    public class RemoteConfigTask extends AsyncTask<Void, Void, Void> {


        @Override
        public Void doInBackground(Void... params) {
            // Only issues the read of mensajes/admin, and the work happens in
            // PrincipalRemoteConfigListener, so the background thread returns at once.
            getDatabase(Principal.this).a("mensajes").a("admin").a().a(new PrincipalRemoteConfigListener(this));
            return null;
        }

    }

    /**
     * Keeps the listener registration in usersListener so onDestroy can release it; nothing is
     * attached when the user has no uid.
     */
    public static void attachUserListener(Principal principal) {
        String uid = principal.currentUser.e();
        if (uid != null) {
            principal.usersListener = principal.database.a("usuarios").a(uid).a(new PrincipalUserDataListener(principal));
        }
    }

    public void fetchUserData() {
        String uid = currentUser.e();
        if (uid != null) {
            // One read of the usuarios document keyed by uid, handled by
            // PrincipalLoadUserCompleteListener.
            database.a("usuarios").a(uid).a().a(new PrincipalLoadUserCompleteListener(this));
        }
    }

    public void showPoints() {
        // Email followed by points in brackets: email x with 12 points shows "x (12P)". The
        // loading bar is then swapped for the content.
        String user = userStats.email + " (" + userStats.points + "P)";
        emailText.setText(user);
        loadingBar.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Creates the document for a first-time user. The background step fetches location JSON over
     * HTTP, and the main-thread step writes the new record and mirrors it locally.
     */
    public class LoadDataTask extends AsyncTask<Void, Void, Void> {
        public final Principal principal = Principal.this;


        @Override
        public Void doInBackground(Void... params) {
            HttpURLConnection con = null;
            try {
                URL url = new URL("http://www.ip-api.com/json");
                con = (HttpURLConnection) url.openConnection();
                con.connect();
                // The whole body is read into one string before parsing. On an IO or JSON error
                // the stack trace is printed and country and city keep their old values, so null
                // may be stored.
                InputStream inputStream = con.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = br.readLine()) != null) {
                    stringBuilder.append(line);
                }
                JSONObject mainObject = new JSONObject(stringBuilder.toString());
                country = mainObject.getString("country");
                city = mainObject.getString("city");
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            } finally {
                if (con != null)
                    con.disconnect();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // With no user nothing happens; a user without a uid gets the noCarga toast and the
            // activity closes.
            if (getCurrentUser(Principal.this) != null) {
                String uid = getCurrentUser(Principal.this).e();
                if (uid != null) {
                    Calendar calendar = Calendar.getInstance();
                    // ultimo is set to a fixed past time so the one-hour wait in ganarPuntos is
                    // already over for a new user.
                    calendar.set(2019, Calendar.FEBRUARY, 1);
                    m_2 lastTime = new m_2(calendar.getTime());
                    Map<String, Object> docData = new HashMap<>();
                    docData.put("puntos", 0);
                    docData.put("registro", m_2.f());
                    docData.put("ciudad", city);
                    docData.put("ultimo", lastTime);
                    docData.put("pais", country);
                    // The write's outcome goes to PrincipalExitOnLoadFailListener, while userStats
                    // is updated and shown at once without waiting for it.
                    getDatabase(Principal.this).a("usuarios").a(uid).a(docData).a(new PrincipalExitOnLoadFailListener(this));
                    Principal.userStats.setUid(uid);
                    Principal.userStats.points = 0;
                    Principal.userStats.setLastTime(lastTime);
                    showPoints();
                } else {
                    Toast.makeText(Principal.this, getString(R.string.noCarga), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }
    }

    public void cerrarSesion(View view) {
        cerrarSesion();
    }

    private void cerrarSesion() {
        FirebaseAuth.getInstance().c();
        // Rebuilds the same Google sign-in options as Ingreso.onCreate to create the client used
        // below.
        GoogleSignInOptions.a_2 builder = new GoogleSignInOptions.a_2(GoogleSignInOptions.f);
        builder.a(getString(R.string.default_web_client_id));
        builder.a.add(GoogleSignInOptions.b);
        GoogleSignInOptions gso = builder.a();
        t.a(gso);
        c.c.a.b.b.a.a.b_2 client = new c.c.a.b.b.a.a.b_2(this, gso);
        e_2 apiClient = client.g;
        Context clientContext = client.a;
        // client.c() equal to 3 takes the branch that completes the result at once; any other
        // value queues a j_2 call on client.g.
        boolean immediateSignOut = client.c() == 3;
        i_2.a.a("Signing out");
        i_2.a(clientContext);
        BasePendingResult result;
        if (immediateSignOut) {
            // Complete the sign-out right away with a success status.
            com.google.android.gms.common.api.Status status = com.google.android.gms.common.api.Status.a_5;
            t.a(status, "Result must not be null");
            result = new q(apiClient);
            result.a(status);
        } else {
            result = apiClient.a(new c.c.a.b.b.a.a.a.j_2(apiClient));
        }
        // After either branch, the result goes to s.a, then the toast, the switch to the sign-in
        // screen and finish follow in that order.
        s.a(result);
        Toast.makeText(Principal.this, getString(R.string.teEsperamos), Toast.LENGTH_SHORT).show();
        startActivity(new Intent(Principal.this, Ingreso.class));
        finish();
    }


    public class VideoRequestReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Replies only once adsReady is true; before that the request broadcast is ignored.
            if (adsReady) {

                long points = userStats.points;
                int probability;
                // Tiers by points: below 20 gives 1, 20 through 450 gives 2 and above 450 gives 3;
                // for example, 100 points sends anuncios=2.
                if (points < 20) {
                    probability = 1;
                } else {
                    if (points >= 20 && points <= 450) {
                        probability = 2;
                    } else {
                        probability = 3;
                    }
                }
                // The reply carries the current videosWatched count as vistos and the tier as
                // anuncios.
                final Intent newIntent = new Intent("com.caltalor.diamantes.RECIBIR_DFF");
                newIntent.putExtra("vistos", getVideosWatched(Principal.this));
                newIntent.putExtra("anuncios", probability);
                sendBroadcast(newIntent);
            }
        }
    }


    public class VideoRewardChecker extends BroadcastReceiver {
        public final Principal principal = Principal.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Needs adsReady and a signed-in user with a uid before the user document is re-read
            // for PrincipalVideoCreditCompleteListener.
            if (adsReady) {
                if (getCurrentUser(Principal.this) != null) {
                    String uid = getCurrentUser(Principal.this).e();
                    if (uid != null) {
                        getDatabase(Principal.this).a("usuarios").a(uid).a().a(new PrincipalVideoCreditCompleteListener(this));
                    }
                }
            }
        }
    }


    public void ganarPuntos(View view) {
        long now = m_2.f().a;
        long last = userStats.lastTime.a;
        long elapsed = now - last;
        // At least one hour must pass between rewards.
        if (elapsed >= 3600) {
            // Users with 5 points or fewer get the video dialog; everyone else gets the reward
            // dialog.
            if (userStats.points <= 5) {
                videoDialog.show();
            } else {
                showRewardDialog();
            }
        } else {
            // Integer division truncates: an elapsed value of 1500 gives (3600 - 1500) / 60 = 35,
            // shown as 35 plus the minutos string, while 3590 shows 0.
            long toFinish = (3600 - elapsed) / 60;
            String timeRemaining = toFinish + " " + getString(R.string.minutos);
            Toast.makeText(Principal.this, timeRemaining, Toast.LENGTH_SHORT).show();
        }
    }


    public void showRewardDialog() {
        // A launch intent for the checked package means it can be opened, giving state 1 with the
        // go-to-app texts; otherwise state 2 with the store texts.
        if ((getPackageManager().getLaunchIntentForPackage("com.example.mysecrets") != null)) {
            installState = 1;
            infoText.setText(getString(R.string.ganaras));
            rewardButton.setText(getString(R.string.irapp));
        } else {
            installState = 2;
            infoText.setText(getString(R.string.instalar));
            rewardButton.setText(getString(R.string.playstore));
        }
        rewardDialog.show();
    }

    public static c.c.d.c.o getCurrentUser(Principal instance) {
        return instance.currentUser;
    }

    public static o getDatabase(Principal instance) {
        return instance.database;
    }

    /**
     * Setters return the value just stored.
     */
    public static int setVideosWatched(Principal instance, int videosWatched) {
        return instance.videosWatched = videosWatched;
    }

    public static int getVideosWatched(Principal instance) {
        return instance.videosWatched;
    }

    public static int setInstallState(Principal instance, int state) {
        return instance.installState = state;
    }

    public static Dialog getVideoDialog(Principal instance) {
        return instance.videoDialog;
    }

    public static boolean setAdsReady(Principal instance, boolean flag) {
        return instance.adsReady = flag;
    }

    public static boolean isAdsReady(Principal instance) {
        return instance.adsReady;
    }

    public static int getInstallState(Principal instance) {
        return instance.installState;
    }

    /**
     * Post-increment: returns the count before adding one, so a count of 4 becomes 5 and 4 is
     * returned.
     */
    public static int incrementVideosWatched(Principal instance) {
        return instance.videosWatched++;
    }

    public static Dialog getRewardDialog(Principal instance) {
        return instance.rewardDialog;
    }
}
