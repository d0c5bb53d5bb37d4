/*
 * Sign-in screen that runs Google sign-in and passes the resulting account to Firebase
 * authentication. onCreate builds the sign-in options with the web client ID, creates the client
 * and wires the sign-in button to IngresoLoginClickListener. startSignIn launches the sign-in
 * activity. onActivityResult turns the reply into an account and hands a credential to auth, where
 * IngresoLoginCompleteListener receives the outcome.
 */
package com.caltalor.regalos.pantallas;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import app.listeners.IngresoLoginClickListener;
import app.listeners.IngresoLoginCompleteListener;

import androidx.appcompat.app.AppCompatActivity;

import c.c.a.b.b.a.a.a.i_2;
import c.c.a.b.b.a.a.b_2;
import c.c.a.b.b.a.a.c_2;
import c.c.a.b.b.a.a.h_2;
import c.c.a.b.d.b.t;
import c.c.a.b.l.g_2;
import c.c.d.c.s;

import com.caltalor.regalos.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

public class Ingreso extends AppCompatActivity {


    /**
     * Tags the activity started by startSignIn so onActivityResult can pick out its reply; other
     * request codes pass through untouched.
     */
    private static final int SIGN_IN_REQUEST_CODE = 9001;
    /**
     * Created in onCreate; startSignIn reads its context, options and mode, so it must not run
     * before onCreate.
     */
    public b_2 signInClient;
    public FirebaseAuth auth;
    public CheckBox politicasCheckBox;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ingreso);
        politicasCheckBox = findViewById(R.id.cb_politicas);

        // Configure Google Sign In
        GoogleSignInOptions.a_2 builder = new GoogleSignInOptions.a_2(GoogleSignInOptions.f);
        // Takes the web client ID from resources; Principal's sign-out path rebuilds these same
        // options.
        builder.a(getString(R.string.default_web_client_id));
        builder.a.add(GoogleSignInOptions.b);
        GoogleSignInOptions gso = builder.a();
        t.a(gso);
        signInClient = new b_2(this, gso);
        auth = FirebaseAuth.getInstance();

        SignInButton signInButton = findViewById(R.id.boton_sign_in);
        signInButton.setOnClickListener(new IngresoLoginClickListener(this));
    }

    public static void startSignIn(Ingreso activity) {
        b_2 client = activity.signInClient;
        Context context = client.a;
        Intent intent;
        // Pick the sign-in intent for the client's implementation mode.
        switch (h_2.a[client.c() - 1]) {
            case 1: {
                GoogleSignInOptions options = client.c_4;
                i_2.a.a("getFallbackSignInIntent()");
                intent = i_2.a(context, options);
                intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                break;
            }
            case 2:
                intent = i_2.a(context, client.c_4);
                break;
            default: {
                GoogleSignInOptions options = client.c_4;
                i_2.a.a("getNoImplementationSignInIntent()");
                intent = i_2.a(context, options);
                intent.setAction("com.google.android.gms.auth.NO_IMPL");
                break;
            }
        }
        activity.startActivityForResult(intent, SIGN_IN_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SIGN_IN_REQUEST_CODE) {
            // The task built here is always completed, no need to attach
            // a listener.
            c_2 signInResult = i_2.a(data);
            g_2<GoogleSignInAccount> task;
            // When the returned data carries no sign-in result, the task fails with a fixed
            // status.
            if (signInResult == null) {
                task = t.a(a.a.a.a.c_2.a(Status.c_4));
            } else {
                GoogleSignInAccount signedInAccount;
                // The task carries the account only when signInResult.c().e() holds and the
                // account is non-null; otherwise it fails with signInResult.c().
                if (signInResult.c().e() && (signedInAccount = signInResult.b) != null) {
                    task = t.c(signedInAccount);
                } else {
                    task = t.a(a.a.a.a.c_2.a(signInResult.c()));
                }
            }
            try {
                // task.a throws b_2 when the task failed, so a failed task and a null account both
                // end in the same errorInicio toast.
                GoogleSignInAccount account = task.a(c.c.a.b.d.a.b_2.class);
                if (account != null) {
                    String tokenId = account.d;
                    // account.d goes in as the credential's first argument with null as the
                    // second; IngresoLoginCompleteListener is attached to what auth.a returns.
                    s credential = new s(tokenId, null);
                    auth.a(credential).a(new IngresoLoginCompleteListener(this));
                } else {
                    Toast.makeText(Ingreso.this, getString(R.string.errorInicio), Toast.LENGTH_SHORT).show();
                }
            } catch (c.c.a.b.d.a.b_2 e) {
                Toast.makeText(Ingreso.this, getString(R.string.errorInicio), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void abrirPoliticas(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.gifts-app.example/diamantes/privacy.html")));
    }

    /**
     * Static accessor so listener classes outside this activity can read the checkbox.
     */
    public static CheckBox getPoliticasCheckBox(Ingreso instance) {
        return instance.politicasCheckBox;
    }
}
