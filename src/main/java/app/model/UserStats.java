package app.model;

import c.c.d.m_2;

/**
 * Datos del usuario que muestra Principal: su email (el id con que se guarda su documento),
 * sus puntos y la última vez que ganó puntos
 * */
public class UserStats {

    public String email;
    public long points;
    public m_2 lastTime;

    /**
     * The uid setter fills email, because the user's document id is that email.
     */
    public void setUid(String uid) {
        this.email = uid;
    }

    public void setLastTime(m_2 lastTime) {
        this.lastTime = lastTime;
    }
}
