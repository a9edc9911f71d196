/*
 * Response bean whose message is a list of WoMulu, beside the common WoBaseResponse fields.
 */
package com.elsavio.dabu.bean;

import java.util.ArrayList;

public class WoMuluResponse extends WoBaseResponse {

    private ArrayList<WoMulu> message;

    public ArrayList<WoMulu> getMessage() {
        return message;
    }

    public void setMessage(ArrayList<WoMulu> message) {
        this.message = message;
    }

}
