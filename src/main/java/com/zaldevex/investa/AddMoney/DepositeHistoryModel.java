/*
 * Holds one deposit record read from the stored JSON, with every field except id kept as the raw
 * string. Values are set once in the constructor and read back only through getters; the class has
 * no setters.
 */
package com.zaldevex.investa.AddMoney;

public class DepositeHistoryModel {
    private int id;
    /**
     * Field names follow the JSON keys that DepositeHistory reads, such as "InvoiceID" and
     * "created_at".
     */
    private String InvoiceID;
    /**
     * The amount stays a string, so it shows exactly as stored and no arithmetic is done on it
     * here.
     */
    private String amount;
    private String created_at;
    private String lastNumber;
    private String payment_method;
    private String status;
    private String trnxid;
    private String uid;

    // Constructor
    public DepositeHistoryModel(int id, String InvoiceID, String amount, String created_at, String lastNumber, String payment_method, String status, String trnxid, String uid) {
        this.id = id;
        this.InvoiceID = InvoiceID;
        this.amount = amount;
        this.created_at = created_at;
        this.lastNumber = lastNumber;
        this.payment_method = payment_method;
        this.status = status;
        this.trnxid = trnxid;
        this.uid = uid;
    }

    // Getter for id
    public int getId() {
        return id;
    }

    // Getter for InvoiceID
    public String getInvoiceID() {
        return InvoiceID;
    }

    // Getter for amount
    public String getAmount() {
        return amount;
    }

    // Getter for created_at
    public String getCreated_at() {
        return created_at;
    }

    // Getter for lastNumber
    public String getLastNumber() {
        return lastNumber;
    }

    // Getter for payment_method
    public String getPayment_method() {
        return payment_method;
    }

    // Getter for status
    public String getStatus() {
        return status;
    }

    // Getter for trnxid
    public String getTrnxid() {
        return trnxid;
    }

    // Getter for uid
    public String getUid() {
        return uid;
    }

}
