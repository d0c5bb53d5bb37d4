/*
 * Acts on the install state Principal holds for the partner app. State 1 launches the app and
 * state 2 opens its store page. Any other value only cleans up. In every case the state is then
 * reset to 0 and the reward dialog is dismissed, so a later click does nothing until a new state
 * is set.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.caltalor.regalos.R;
import com.caltalor.regalos.pantallas.Principal;

/**
 * Listener que abre la app asociada (opción 1) o su página en la tienda (opción 2) y
 * cierra el diálogo en Principal.java
 * */
public class PrincipalPartnerAppClickListener implements View.OnClickListener {

   public final Principal principal;

    public PrincipalPartnerAppClickListener(Principal principal) {
        this.principal = principal;
    }

    @Override
    public void onClick(View v) {
        if(Principal.getInstallState(principal)==1) {
            Intent i = principal.getPackageManager().getLaunchIntentForPackage("com.example.mysecrets");
            principal.progressDialog.setMessage(principal.getString(R.string.obteniendo));
            principal.progressDialog.setCancelable(false);
            principal.progressDialog.show();
            // Setting adsReady and zeroing the video count starts a fresh session, which the
            // point-award listeners end once the count reaches 15.
            Principal.setAdsReady(principal, true);
            Principal.setVideosWatched(principal, 0);
            principal.startActivity(i);
        }else if(Principal.getInstallState(principal)==2){
            principal.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.mysecrets")));
        }
        Principal.setInstallState(principal, 0);
        Principal.getRewardDialog(principal).dismiss();
    }
}
