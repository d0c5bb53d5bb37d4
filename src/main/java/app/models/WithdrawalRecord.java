package app.models;

import c.c.d.m_2;

/**
 * Una solicitud de retiro de diamantes de la colección transacciones
 * */
public class WithdrawalRecord {

    public String userId;
    public long diamonds;
    public m_2 date;
    /**
     * A number; the adapter shows it after "Estado: " without mapping it.
     */
    public long status;
}
