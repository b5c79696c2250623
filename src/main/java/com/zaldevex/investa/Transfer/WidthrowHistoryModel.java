/*
 * A read-only holder filled once through its constructor. id and uid are stored but have no
 * getters, so only the method, number, amount, status and time reach the adapter.
 */
package com.zaldevex.investa.Transfer;

/**
 * One withdrawal record as stored under "withdrawals".
 */
public class WidthrowHistoryModel {

    private int id;
    private String uid, method, number, amount, status, requestedAt;

    /**
     * The amount is kept as text, so rows show it exactly as received, with no number formatting.
     */
    public WidthrowHistoryModel(int id, String uid, String method, String number, String amount, String status, String requestedAt) {
        this.id = id;
        this.uid = uid;
        this.method = method;
        this.number = number;
        this.amount = amount;
        this.status = status;
        this.requestedAt = requestedAt;
    }

    public String getMethod() {return method;}

    public String getNumber() {return number;}

    public String getAmount() {return amount;}

    public String getStatus() {return status;}

    public String getRequestedAt() {return requestedAt;}
}
