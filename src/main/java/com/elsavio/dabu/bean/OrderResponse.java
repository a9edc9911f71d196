/*
 * Extends WoBaseResponse with a message holding a list of OrderEntity, which is stored and
 * returned by reference.
 */
package com.elsavio.dabu.bean;

import java.util.List;

public class OrderResponse extends WoBaseResponse {
    private List<OrderEntity> message;

    public List<OrderEntity> getMessage() {
        return message;
    }

    public void setMessage(List<OrderEntity> message) {
        this.message = message;
    }
}
