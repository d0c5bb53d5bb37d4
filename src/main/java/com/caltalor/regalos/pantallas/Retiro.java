/*
 * Lets a signed-in user trade points for one of four fixed diamond packages and shows their past
 * requests. onCreate binds the views and attaches an adapter to the shared transactions list, then
 * calls loadTransactions, which runs a query by the user's email and hands the result to a
 * listener that receives this activity. solicitar checks the chosen package against the points
 * held in Principal.userStats, writes the new balance and a request record, and shows the outcome
 * in a toast. Fields are set only in the signed-in branch of onCreate, so the other methods rely
 * on that branch having run.
 */
package com.caltalor.regalos.pantallas;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.adapters.TransactionsAdapter;
import app.models.WithdrawalRecord;
import app.listeners.RetiroWithdrawalsCompleteListener;

import c.c.d.h.o;
import c.c.d.m_2;

import com.caltalor.regalos.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.Query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Retiro extends AppCompatActivity {

    public RadioButton radio100, radio310, radio520, radio1060;
    public TextView puntosView;
    public EditText idInput;
    public o db;
    public RecyclerView transactionsList;
    public RecyclerView.Adapter transactionsAdapter;
    public List<WithdrawalRecord> transactions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retiro);
        db = o.b();

        // Only a non-null result here sets up the screen; otherwise the user is sent to Ingreso
        // and this activity finishes with every view field left null.
        if(FirebaseAuth.getInstance().b() != null){

            puntosView = findViewById(R.id.tv_puntos);
            idInput = findViewById(R.id.et_userid);
            radio100 = findViewById(R.id.rb_100);
            radio310 = findViewById(R.id.rb_310);
            radio520 = findViewById(R.id.rb_520);
            radio1060 = findViewById(R.id.rb_1060);
            transactionsList = findViewById(R.id.rv_transacciones);
            transactions = new ArrayList<>();

            transactionsList.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            transactionsList.setLayoutManager(layoutManager);

            // The adapter is given this exact list object, so later clears and additions to
            // transactions are what it shows.
            transactionsAdapter = new TransactionsAdapter(transactions, this);
            transactionsList.setAdapter(transactionsAdapter);

            // The balance comes from the static Principal.userStats, not from this activity.
            String puntos = getString(R.string.tusPuntos)+" = "+Principal.userStats.points+"P";
            puntosView.setText(puntos);

            loadTransactions();
        } else {
            startActivity(new Intent(this, Ingreso.class));
            finish();
        }
    }

    /**
     * The else-if chain means only the first checked option is used, in the order 100, 310, 520,
     * 1060.
     */
    public void solicitar(View v){

        String mensaje = "";
        // costo: diamantes solicitados; puntos: puntos que se descuentan por ellos
        long costo = 0;
        long puntos = 0;
        long diamantes = 0;
        boolean estado = false;

        // An empty user ID skips every check and only shows the enter-ID message.
        if(!idInput.getText().toString().isEmpty()){
            if(radio100.isChecked()){
                costo = 100;
                // Each package has its own points price; the check is inclusive, so exactly 585
                // points is enough.
                if(Principal.userStats.points >= 585){
                    puntos = 585;
                    diamantes = costo;
                    estado = true;
                } else {
                    mensaje = getString(R.string.sinPuntos);
                }
            }else if (radio310.isChecked()){
                costo = 310;
                if(Principal.userStats.points >= 1660){
                    puntos = 1660;
                    diamantes = costo;
                    estado = true;
                } else {
                    mensaje = getString(R.string.sinPuntos);
                }
            }else if(radio520.isChecked()){
                costo = 520;
                if(Principal.userStats.points >= 2570){
                    puntos = 2570;
                    diamantes = costo;
                    estado = true;
                } else {
                    mensaje = getString(R.string.sinPuntos);
                }
            }else if(radio1060.isChecked()){
                costo = 1060;
                if(Principal.userStats.points >= 5520){
                    puntos = 5520;
                    diamantes = costo;
                    estado = true;
                } else {
                    mensaje = getString(R.string.sinPuntos);
                }
            }

            // If no option is checked, diamantes stays 0 and the not-enough-points message is
            // shown.
            if(diamantes != 0 && estado){
                // An empty email stops the request before any points are deducted or a record is
                // added.
                if(!Principal.userStats.email.isEmpty()){
                    // With 2000 points and the 310 package selected, the price is 1660, so the new
                    // balance is 2000 - 1660 = 340.
                    long nuevoPuntaje = Principal.userStats.points - puntos;
                    db.a("usuarios").a(Principal.userStats.email).a("puntos", Long.valueOf(nuevoPuntaje));
                    Map<String, Object> transaccion = new HashMap<>();
                    transaccion.put("email", Principal.userStats.email);
                    transaccion.put("userid", idInput.getText().toString());
                    transaccion.put("diamantes", diamantes);
                    transaccion.put("fecha", m_2.f());
                    // New requests are stored with estado set to 1.
                    transaccion.put("estado", 1);


                    db.a("transacciones").add(transaccion);

                    // The label shows the computed balance; Principal.userStats.points is not
                    // assigned here.
                    String puntosStr = getString(R.string.tusPuntos)+" = "+(nuevoPuntaje)+"P";
                    puntosView.setText(puntosStr);
                    mensaje = getString(R.string.solicitudEnviada);
                }else{
                    mensaje = "Error.";
                }
            }else{
                mensaje = getString(R.string.sinPuntos);
            }

        } else {
            mensaje = getString(R.string.ingresaID);
        }


        Toast.makeText(this, mensaje, Toast.LENGTH_SHORT).show();

    }


    // Carga las transacciones del usuario, las más recientes primero
    public void loadTransactions(){
        // Clearing first keeps old rows from mixing with the new query result in the shared list.
        transactions.clear();

        Query ref = o.b().a("transacciones");

        // Filters by the current email and sorts by fecha descending, so the newest requests come
        // first.
        ref.whereEqualTo("email", Principal.userStats.email)
                .orderBy("fecha", Query.Direction.DESCENDING)
                .get()
                .a(
                        new RetiroWithdrawalsCompleteListener(Retiro.this)
                );


    }

    /**
     * Returns the same list the adapter shows, not a copy.
     */
    public static List getTransactions(Retiro retiro) {
        return retiro.transactions;
    }
}
