/*
 * Holds one referred user's fields. Only the name, balance and creation time have getters; the
 * other fields are package-private, so code outside ReferProgrme cannot read them.
 */
package com.zaldevex.investa.ReferProgrme;

/**
 * One user who signed up with this user's refer code, as stored under "referred_users".
 */
public class ReferModel {

    int id, revenew, totalinvest;
    String MyUsedRefcode, accountStatus, balance, myRefcode, phone, userName, createdat;

    /**
     * revenew and totalinvest are the only ints among ten arguments, so swapping two of the String
     * arguments still compiles and shows the wrong text.
     */
    public ReferModel(int id, String MyUsedRefcode, String accountStatus, String balance, String myRefcode, String phone, int revenew, int totalinvest, String userName, String createdat) {
        this.id = id;
        this.MyUsedRefcode = MyUsedRefcode;
        this.accountStatus = accountStatus;
        this.balance = balance;
        this.myRefcode = myRefcode;
        this.phone = phone;
        this.revenew = revenew;
        this.totalinvest = totalinvest;
        this.userName = userName;
        this.createdat = createdat;
    }

    public String getUserName() {return userName;}

    public String getBalance() {return balance;}

    public String getCreatedat() {return createdat;}
}
