/*
 * Drives the app's screens under Robolectric through their real layouts. Helpers sign a user in,
 * seed documents through o.b(), and tap views found by their visible text. Tests then read back
 * started intents, toasts, broadcasts and stored documents. AsyncTask work runs inline, and idle()
 * drains the main looper after each tap or broadcast, so assertions see the settled state. Sign-in
 * state, i_2.signedIn and o.b()'s collections and listeners are static, so tearDown clears them
 * after every test. Robolectric records started activities without launching them, so a test that
 * needs the next screen builds it itself.
 */
package com.caltalor.regalos;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.PrincipalLoadUserCompleteListener;
import app.listeners.RetiroWithdrawalsCompleteListener;

import c.c.a.b.b.a.a.a.i_2;
import c.c.a.b.d.b.t;
import c.c.d.c.s;
import c.c.d.h.o;
import c.c.d.h.p;
import c.c.d.m_2;

import com.caltalor.regalos.pantallas.Ingreso;
import com.caltalor.regalos.pantallas.Interesante;
import com.caltalor.regalos.pantallas.Principal;
import com.caltalor.regalos.pantallas.Retiro;
import com.caltalor.regalos.pantallas.Tutorial;
import com.google.firebase.auth.FirebaseAuth;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of shared/JOBS.md (1 to 11), through the app's screens and their layouts. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    static final String EMAIL = "ana@example.com";
    static final String PARTNER = "com.example.mysecrets";
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // AsyncTask bodies run synchronously on the calling thread, so background work finishes
        // inside the tap or setup that started it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        // Without this reset, a signed-in user, documents or listeners from one test would carry
        // into the next.
        FirebaseAuth.getInstance().c();
        i_2.signedIn = null;
        o.b().collections.clear();
        o.b().listeners.clear();
    }

    // ---- helpers: the outside parts a test plays, taps and reads ----

    static void idle() {
        // Runs everything posted to the main looper, including work the screens post after a tap
        // or a data update.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes the user's document with puntos and an ultimo secondsSinceLast seconds in the past,
     * then returns the stored map; e.g. 7200 puts the last reward two hours back, past the
     * one-hour wait.
     */
    static Map<String, Object> user(long points, long secondsSinceLast) {
        Map<String, Object> doc = new HashMap<>();
        doc.put("puntos", points);
        doc.put("ultimo", new m_2(new Date(new Date().getTime() - secondsSinceLast * 1000)));
        o.b().a("usuarios").a(EMAIL).a(doc);
        return o.b().documents("usuarios").get(EMAIL);
    }

    /**
     * The document is seeded before setup so that Principal's first read finds it instead of
     * taking the new-user path, and idle lets that read land.
     */
    static Principal signedInPrincipal(long points, long secondsSinceLast) {
        FirebaseAuth.getInstance().a(new s(EMAIL, null));
        user(points, secondsSinceLast);
        Principal principal = Robolectric.buildActivity(Principal.class).setup().get();
        idle();
        return principal;
    }

    /**
     * Registers a launcher activity for the partner package; this switches the reward dialog from
     * the store texts to the go-to-app texts.
     */
    static void installPartner() {
        ComponentName main = new ComponentName(PARTNER, PARTNER + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string, or null; tap
     * then fails with a NullPointerException when a label is missing.
     */
    static TextView find(View view, String text) {
        // contentEquals compares against the CharSequence, which may be styled text rather than a
        // String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // The instanceof check sits in the loop condition, so a plain View ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void tap(Activity activity, String text) {
        find(activity.getWindow().getDecorView(), text).performClick();
        idle();
    }

    static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Explicit intents report their class name and implicit ones their data Uri. The intent is
        // taken off Robolectric's queue, so a second call returns the next started activity or
        // null.
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    String string(int id) {
        return app.getString(id);
    }

    // The partner app, which holds the permission that guards the app's receivers.
    void broadcast(String action) {
        // The rewards test also sends GANANCIA_EXITO once without this permission and expects no
        // point for it, so the permission is what makes the app act.
        app.sendBroadcast(new Intent(action), "com.caltalor.regalos.permission.VIDEOS");
        idle();
    }

    // ---- 1 start, 11 sign out ----

    @Test
    public void startWithNobodySignedInOpensIngreso() throws Exception {
        // The launcher entry must be Principal, which finishes itself and hands over to Ingreso
        // when nobody is signed in.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Principal.class.getName(), launch.getComponent().getClassName());
        Principal principal = Robolectric.buildActivity(Principal.class, launch).setup().get();
        assertTrue(principal.isFinishing());
        assertEquals(Ingreso.class.getName(), started(principal));
    }

    @Test
    public void signOutReturnsToIngreso() {
        Principal principal = signedInPrincipal(3, 7200);
        tap(principal, "Cerrar sesión");
        assertNull(FirebaseAuth.getInstance().b());
        assertEquals(string(R.string.teEsperamos), toast());
        assertEquals(Ingreso.class.getName(), started(principal));
        assertTrue(principal.isFinishing());
        // A fresh Principal also finishes at once, so the sign-out outlives the screen that
        // performed it.
        assertTrue(Robolectric.buildActivity(Principal.class).setup().get().isFinishing());
    }

    // ---- 2 sign in ----

    @Test
    public void signInNeedsThePoliciesBoxThenAnAccount() {
        Ingreso ingreso = Robolectric.buildActivity(Ingreso.class).setup().get();
        tap(ingreso, "Iniciar sesión con Google");
        // Without the policies box the sign-in picker is never started; only the noEntra toast
        // appears.
        assertEquals(string(R.string.noEntra), toast());
        assertNull(shadowOf(ingreso).getNextStartedActivityForResult());

        tap(ingreso, "Acepto las políticas de privacidad");
        tap(ingreso, "Iniciar sesión con Google");
        Intent picker = shadowOf(ingreso).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", picker.getAction());
        // Answers the picker with an OK result carrying the email under i_2.ID_TOKEN. This must
        // end with that email signed in, a welcome toast and Principal opened.
        shadowOf(ingreso).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(i_2.ID_TOKEN, EMAIL));
        assertEquals(EMAIL, FirebaseAuth.getInstance().b().e());
        assertEquals(string(R.string.bienvenido), toast());
        assertEquals(Principal.class.getName(), started(ingreso));
        assertTrue(ingreso.isFinishing());
    }

    @Test
    public void signInWithoutAnAccountFails() {
        Ingreso ingreso = Robolectric.buildActivity(Ingreso.class).setup().get();
        tap(ingreso, "Acepto las políticas de privacidad");
        // An empty intent and no intent at all, both under RESULT_CANCELED, must fail the same
        // way. The toast is reset each round so a stale one cannot satisfy the check.
        for (Intent answer : new Intent[]{new Intent(), null}) {
            ShadowToast.reset();
            tap(ingreso, "Iniciar sesión con Google");
            shadowOf(ingreso).receiveResult(shadowOf(ingreso).getNextStartedActivityForResult().intent,
                    Activity.RESULT_CANCELED, answer);
            assertEquals(string(R.string.errorInicio), toast());
            assertNull(FirebaseAuth.getInstance().b());
            // Ingreso stays open so the user can try again.
            assertFalse(ingreso.isFinishing());
        }
    }

    // ---- 3 privacy policy ----

    @Test
    public void privacyPolicyOpensFromBothScreens() {
        String policy = "https://www.gifts-app.example/diamantes/privacy.html";
        Ingreso ingreso = Robolectric.buildActivity(Ingreso.class).setup().get();
        tap(ingreso, "Ver políticas");
        // An implicit view intent, so started returns its Uri.
        assertEquals(policy, started(ingreso));
        Principal principal = signedInPrincipal(3, 7200);
        tap(principal, "Privacidad");
        assertEquals(policy, started(principal));
    }

    // ---- 4 main screen ----

    @Test
    public void mainScreenShowsAndFollowsTheUsersDocument() {
        Principal principal = signedInPrincipal(12, 7200);
        // The header shows the email followed by the points in parentheses with a P; e.g. 12
        // points give (12P).
        assertEquals(EMAIL + " (12P)", principal.emailText.getText().toString());
        // Once the document has loaded, the progress bar is hidden and the content is shown.
        assertEquals(View.GONE, principal.findViewById(R.id.pb_principal).getVisibility());
        assertEquals(View.VISIBLE, principal.findViewById(R.id.ll_principal).getVisibility());
        // Only the stored puntos changes and no new screen is built, so showing 40 proves
        // Principal follows later changes to the document.
        o.b().a("usuarios").a(EMAIL).a("puntos", 40L);
        assertEquals(EMAIL + " (40P)", principal.emailText.getText().toString());
    }

    @Test
    public void newUserGetsADocumentWithTheIpApiPlace() throws Exception {
        // A local HTTP server on a free port answers any path with a country and a city. Setting
        // http.proxyHost and http.proxyPort routes the app's HTTP place lookup through it.
        HttpServer ipApi = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        ipApi.createContext("/", exchange -> {
            byte[] body = "{\"country\":\"Chile\",\"city\":\"Valdivia\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        ipApi.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(ipApi.getAddress().getPort()));
        try {
            FirebaseAuth.getInstance().a(new s(EMAIL, null));
            Principal principal = Robolectric.buildActivity(Principal.class).setup().get();
            idle();
            Map<String, Object> doc = o.b().documents("usuarios").get(EMAIL);
            // With no seeded document, Principal creates one with zero points, the looked-up
            // place, a fixed ultimo and a registro close to the current m_2.f() reading.
            assertEquals(0, ((Number) doc.get("puntos")).intValue());
            assertEquals("Chile", doc.get("pais"));
            assertEquals("Valdivia", doc.get("ciudad"));
            assertEquals("2019-02-01", new java.text.SimpleDateFormat("yyyy-MM-dd")
                    .format(new Date(((m_2) doc.get("ultimo")).a * 1000)));
            assertTrue(Math.abs(m_2.f().a - ((m_2) doc.get("registro")).a) < 60);
            assertEquals(EMAIL + " (0P)", principal.emailText.getText().toString());
        } finally {
            // Clearing the proxy settings and stopping the server keeps later tests in this JVM
            // from routing HTTP to a closed port.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            ipApi.stop(0);
        }
    }

    @Test
    public void userDocumentReadFailureReturnsToIngreso() {
        Principal principal = signedInPrincipal(3, 7200);
        // Calls the load listener directly with a result built from p("unavailable"); a failed
        // read must toast noCarga, open Ingreso and finish Principal.
        new PrincipalLoadUserCompleteListener(principal).a(t.a(new p("unavailable")));
        assertEquals(string(R.string.noCarga), toast());
        assertEquals(Ingreso.class.getName(), started(principal));
        assertTrue(principal.isFinishing());
    }

    // ---- 5 remote texts ----

    @Test
    public void interesanteShowsTheEnabledRemoteTexts() {
        Map<String, Object> admin = new HashMap<>();
        // play and youtube are on and facebook is off, so only the facebook text must stay empty.
        admin.put("play", true);
        admin.put("facebook", false);
        admin.put("youtube", true);
        admin.put("mensajeP", "Puntúanos");
        admin.put("mensajeF", "Síguenos");
        admin.put("mensajeY", "Suscríbete");
        o.b().a("mensajes").a("admin").a(admin);
        Principal principal = signedInPrincipal(3, 7200);
        tap(principal, "Interesante");
        assertEquals(Interesante.class.getName(), started(principal));
        Interesante interesante = Robolectric.buildActivity(Interesante.class).setup().get();
        assertEquals("Puntúanos", ((TextView) interesante.findViewById(R.id.texto_play)).getText().toString());
        assertEquals("", ((TextView) interesante.findViewById(R.id.texto_facebook)).getText().toString());
        assertEquals("Suscríbete", ((TextView) interesante.findViewById(R.id.texto_youtube)).getText().toString());
    }

    // ---- 6 earn points, 8 tutorial ----

    @Test
    public void earnPointsWaitsAnHourSinceTheLastReward() {
        // A last reward 1830 seconds ago leaves 1770 seconds of the hour, or 29.5 minutes, shown
        // as 29. So the wait is given in whole minutes, rounded down, and no dialog opens.
        Principal principal = signedInPrincipal(3, 1830);
        tap(principal, "Ganar puntos");
        assertEquals("29 " + string(R.string.minutos), toast());
        assertFalse(principal.videoDialog.isShowing());
        assertFalse(principal.rewardDialog.isShowing());
    }

    @Test
    public void earnPointsUpToFivePointsShowsTheVideoDialog() {
        // An hour since the last reward is enough, and 5 points is still the video tier. Cancel
        // only closes the video dialog, while ganar replaces it with the reward dialog.
        Principal principal = signedInPrincipal(5, 3600);
        tap(principal, "Ganar puntos");
        assertTrue(principal.videoDialog.isShowing());
        tap(principal.videoDialog, R.id.video_cancelar);
        assertFalse(principal.videoDialog.isShowing());

        tap(principal, "Ganar puntos");
        tap(principal.videoDialog, R.id.video_ganar);
        assertFalse(principal.videoDialog.isShowing());
        assertTrue(principal.rewardDialog.isShowing());
    }

    @Test
    public void earnPointsAboveFiveShowsTheRewardDialogForThePartnerApp() {
        // Above five points the reward dialog opens directly. Its texts depend on whether the
        // partner is installed and are set again each time it opens.
        Principal principal = signedInPrincipal(6, 7200);
        tap(principal, "Ganar puntos");
        assertTrue(principal.rewardDialog.isShowing());
        assertEquals(string(R.string.instalar), principal.infoText.getText().toString());
        assertEquals(string(R.string.playstore), principal.rewardButton.getText().toString());
        tap(principal.rewardDialog, R.id.general_cancelar);
        assertFalse(principal.rewardDialog.isShowing());

        installPartner();
        tap(principal, "Ganar puntos");
        assertEquals(string(R.string.ganaras), principal.infoText.getText().toString());
        assertEquals(string(R.string.irapp), principal.rewardButton.getText().toString());
    }

    @Test
    public void tutorialOpensFromTheButtonAndTheVideoDialog() {
        Principal principal = signedInPrincipal(2, 7200);
        tap(principal, "Tutorial");
        assertEquals(Tutorial.class.getName(), started(principal));
        tap(principal, "Ganar puntos");
        tap(principal.videoDialog, R.id.video_ver);
        assertFalse(principal.videoDialog.isShowing());
        assertEquals(Tutorial.class.getName(), started(principal));
        // Building Tutorial checks that its layout inflates.
        Robolectric.buildActivity(Tutorial.class).setup();
    }

    // ---- 7 partner-app reward ----

    @Test
    public void partnerAppRewardCountsFifteenVideos() {
        // With the partner installed, ganar closes the reward dialog, shows the progress dialog
        // and launches the partner package.
        installPartner();
        Principal principal = signedInPrincipal(6, 7200);
        tap(principal, "Ganar puntos");
        tap(principal.rewardDialog, R.id.general_ganar);
        assertFalse(principal.rewardDialog.isShowing());
        assertTrue(principal.progressDialog.isShowing());
        assertEquals(PARTNER, shadowOf(principal).getNextStartedActivity().getComponent().getPackageName());

        broadcast("com.caltalor.diamantes.REVISAR_VIDEOS");
        Intent answer = lastBroadcast("com.caltalor.diamantes.RECIBIR_DFF");
        // 6 points is the lowest ads tier, so before any reward the reply carries anuncios 1 and
        // vistos 0.
        assertEquals(0, answer.getIntExtra("vistos", -1));
        assertEquals(1, answer.getIntExtra("anuncios", -1));

        // Sent without the receiver permission, this broadcast is ignored and the points stay at
        // 6.
        app.sendBroadcast(new Intent("com.caltalor.diamantes.GANANCIA_EXITO")); // another app
        idle();
        assertEquals(6L, o.b().documents("usuarios").get(EMAIL).get("puntos"));

        long before = m_2.f().a;
        broadcast("com.caltalor.diamantes.GANANCIA_EXITO");
        Map<String, Object> doc = o.b().documents("usuarios").get(EMAIL);
        assertEquals(7L, doc.get("puntos"));
        // A reward adds one point and moves ultimo to at least the time read before it.
        assertTrue(((m_2) doc.get("ultimo")).a >= before);
        assertEquals(string(R.string.puntoGanado), toast());
        // i runs from 2 to 15, so together with the first reward there are fifteen, taking 6
        // points to 21; the progress dialog stays up until the fifteenth.
        for (int i = 2; i <= 15; i++) {
            assertTrue(principal.progressDialog.isShowing());
            broadcast("com.caltalor.diamantes.GANANCIA_EXITO");
        }
        assertEquals(21L, o.b().documents("usuarios").get(EMAIL).get("puntos"));
        assertFalse(principal.progressDialog.isShowing());
        assertEquals(string(R.string.terminarVideos), toast());
        // A sixteenth reward after the run has ended is ignored, so the points stay at 21.
        broadcast("com.caltalor.diamantes.GANANCIA_EXITO");
        assertEquals(21L, o.b().documents("usuarios").get(EMAIL).get("puntos"));
    }

    @Test
    public void partnerAppNotInstalledOpensTheStore() {
        Principal principal = signedInPrincipal(6, 7200);
        tap(principal, "Ganar puntos");
        tap(principal.rewardDialog, R.id.general_ganar);
        // With the partner missing, ganar opens the store page for its package and the run never
        // starts.
        assertEquals("market://details?id=" + PARTNER, started(principal));
        assertFalse(principal.rewardDialog.isShowing());
        assertFalse(principal.adsReady);
    }

    Intent lastBroadcast(String action) {
        // The list is copied before scanning. The loop walks back from the newest broadcast and
        // returns null when the action was never sent.
        List<Intent> sent = new ArrayList<>(shadowOf(app).getBroadcastIntents());
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }

    @Test
    public void adsTierFollowsThePoints() {
        Principal principal = signedInPrincipal(6, 7200);
        // setAdsReady skips launching the partner, so only the tier logic is exercised.
        Principal.setAdsReady(principal, true);
        // Pairs of points and expected anuncios: 19 gives 1, 20 and 450 give 2, and 451 gives 3,
        // so the tiers change at 20 and at 451.
        long[][] tiers = {{19, 1}, {20, 2}, {450, 2}, {451, 3}};
        for (long[] tier : tiers) {
            Principal.userStats.points = tier[0];
            broadcast("com.caltalor.diamantes.REVISAR_VIDEOS");
            assertEquals(tier[1], lastBroadcast("com.caltalor.diamantes.RECIBIR_DFF").getIntExtra("anuncios", -1));
        }
    }

    @Test
    public void firstRewardWithinTheHourIsRefused() {
        // The last reward was 1800 seconds ago, inside the hour. The first reward is refused with
        // atencionVideos, the points stay at 6, and the progress dialog shown by hand is closed.
        Principal principal = signedInPrincipal(6, 1800);
        Principal.setAdsReady(principal, true);
        principal.progressDialog.show();
        broadcast("com.caltalor.diamantes.GANANCIA_EXITO");
        assertEquals(string(R.string.atencionVideos), toast());
        assertEquals(6L, o.b().documents("usuarios").get(EMAIL).get("puntos"));
        assertFalse(principal.progressDialog.isShowing());
    }

    @Test
    public void rewardForAMissingDocumentStopsTheRun() {
        Principal principal = signedInPrincipal(6, 7200);
        Principal.setAdsReady(principal, true);
        // With the document gone, a reward must toast noCarga, end the run and not recreate the
        // document.
        o.b().documents("usuarios").remove(EMAIL);
        broadcast("com.caltalor.diamantes.GANANCIA_EXITO");
        assertEquals(string(R.string.noCarga), toast());
        assertFalse(principal.adsReady);
        assertNull(o.b().documents("usuarios").get(EMAIL));
    }

    // ---- 9 social links ----

    @Test
    public void socialLinksOpenAfterTheDialog() {
        Interesante interesante = Robolectric.buildActivity(Interesante.class).setup().get();
        // Each pair gives the label to tap and the Uri that must start once the dialog is
        // accepted.
        String[][] links = {{"Puntuar", "market://details?id=com.example.regalos"},
                {"Me gusta", "fb://page/000000000000000"},
                {"Suscribirme", "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"}};
        for (String[] link : links) {
            tap(interesante, link[0]);
            assertTrue(interesante.notificationDialog.isShowing());
            tap(interesante.notificationDialog, R.id.boton_cancelar);
            assertFalse(interesante.notificationDialog.isShowing());
            // Cancelling starts nothing, so the queue is empty before the accepted tap.
            assertNull(started(interesante));
            tap(interesante, link[0]);
            tap(interesante.notificationDialog, R.id.boton_aceptar);
            assertEquals(link[1], started(interesante));
        }
    }

    @Test
    public void facebookFallsBackToTheWebPage() {
        // checkActivities makes startActivity throw when nothing resolves an intent. The app Uri
        // then fails, and only the web page, which has a browser registered here, can open.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = shadowOf(app.getPackageManager())
                .addActivityIfNotPresent(new ComponentName("browser", "browser.Main"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        Interesante interesante = Robolectric.buildActivity(Interesante.class).setup().get();
        tap(interesante, "Me gusta");
        tap(interesante.notificationDialog, R.id.boton_aceptar);
        assertEquals("https://www.facebook.com/examplepage", started(interesante));
    }

    // ---- 10 withdrawal ----

    static void transaction(String email, String userId, long secondsAgo) {
        // Adds a transacciones record of 100 diamonds in estado 1, dated secondsAgo seconds back,
        // for the given email.
        Map<String, Object> record = new HashMap<>();
        record.put("email", email);
        record.put("userid", userId);
        record.put("diamantes", 100L);
        record.put("fecha", new m_2(new Date(new Date().getTime() - secondsAgo * 1000)));
        record.put("estado", 1);
        o.b().a("transacciones").add(record);
    }

    /**
     * Reaches Retiro through Principal's button, then builds it, because Robolectric records the
     * start without launching the screen.
     */
    Retiro retiro(long points) {
        Principal principal = signedInPrincipal(points, 7200);
        tap(principal, "Reclamar diamantes");
        assertEquals(Retiro.class.getName(), started(principal));
        return Robolectric.buildActivity(Retiro.class).setup().get();
    }

    @Test
    public void withdrawalListsTheUsersRequestsNewestFirst() {
        transaction(EMAIL, "older", 7200);
        transaction("otro@example.com", "other", 60);
        transaction(EMAIL, "newer", 600);
        // Here 600 is the user's points; of the three records, only the two with the user's email
        // are listed.
        Retiro retiro = retiro(600);
        idle();
        assertEquals(string(R.string.tusPuntos) + " = 600P", retiro.puntosView.getText().toString());
        RecyclerView list = retiro.findViewById(R.id.rv_transacciones);
        assertEquals(2, list.getAdapter().getItemCount());
        // Measuring and laying out the list makes it create view holders; before that,
        // findViewHolderForAdapterPosition has none to return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Position 0 holds the record from 600 seconds ago, so the newest comes first.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("ID: newer", ((TextView) first.findViewById(R.id.tv_userid)).getText().toString());
        assertEquals("older", retiro.transactions.get(1).userId);
    }

    @Test
    public void withdrawalRequestSpendsThePacksPoints() {
        Retiro retiro = retiro(600);
        retiro.idInput.setText("123456");
        // The 100-diamond pack costs 585 points, so 600 leaves 15, both in the document and on
        // screen.
        retiro.radio100.setChecked(true);
        tap(retiro, "Solicitar");
        assertEquals(string(R.string.solicitudEnviada), toast());
        assertEquals(15L, o.b().documents("usuarios").get(EMAIL).get("puntos"));
        assertEquals(string(R.string.tusPuntos) + " = 15P", retiro.puntosView.getText().toString());
        Map<String, Object> record = o.b().documents("transacciones").values().iterator().next();
        assertEquals(EMAIL, record.get("email"));
        assertEquals("123456", record.get("userid"));
        assertEquals(100L, record.get("diamantes"));
        assertEquals(1, record.get("estado"));
        assertTrue(record.get("fecha") instanceof m_2);
    }

    @Test
    public void withdrawalPacksNeedTheirPriceAnIdAndAPack() {
        Retiro retiro = retiro(0);
        // Without an ID only ingresaID is shown; with an ID but no pack chosen, the request is
        // refused as sinPuntos.
        tap(retiro, "Solicitar");
        assertEquals(string(R.string.ingresaID), toast());
        retiro.idInput.setText("123456");
        tap(retiro, "Solicitar");
        assertEquals(string(R.string.sinPuntos), toast());
        // Pack prices. One point short is refused and leaves the points unchanged, while the exact
        // price is accepted and leaves 0.
        Object[][] packs = {{retiro.radio100, 585L}, {retiro.radio310, 1660L},
                {retiro.radio520, 2570L}, {retiro.radio1060, 5520L}};
        for (Object[] pack : packs) {
            ((android.widget.RadioButton) pack[0]).setChecked(true);
            long price = (Long) pack[1];
            user(price - 1, 7200);
            tap(retiro, "Solicitar");
            assertEquals(string(R.string.sinPuntos), toast());
            assertEquals(price - 1, o.b().documents("usuarios").get(EMAIL).get("puntos"));
            user(price, 7200);
            tap(retiro, "Solicitar");
            assertEquals(string(R.string.solicitudEnviada), toast());
            assertEquals(0L, o.b().documents("usuarios").get(EMAIL).get("puntos"));
        }
        // Only the four accepted requests are stored.
        assertEquals(4, o.b().documents("transacciones").size());
    }

    @Test
    public void withdrawalListFailureGoesBack() {
        Retiro retiro = retiro(10);
        // A failed list read must toast noCarga and close Retiro.
        new RetiroWithdrawalsCompleteListener(retiro).a(t.a(new p("unavailable")));
        assertEquals(string(R.string.noCarga), toast());
        assertTrue(retiro.isFinishing());
    }
}
