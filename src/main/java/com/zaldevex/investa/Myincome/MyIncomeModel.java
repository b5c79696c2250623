/*
 * Holds one entry of the cached income history. MyIncomes builds it from a JSON object and
 * MyIncomeAdapter reads it to fill a row. The fields are declared at the bottom of the class.
 */
package com.zaldevex.investa.Myincome;

public class MyIncomeModel {
    private int id;

    public int getId() {
        return id;
    }

    /**
     * The arguments follow the JSON keys "id", "ProgrameId", "amount", "description", "timeat" and
     * "uid" in that order. The description and time string are stored unchanged and shown as is.
     */
    public MyIncomeModel(int id, String programeId, int amount, String description, String timeat, int uid) {
        this.id = id;
        this.programeId = programeId;
        this.amount = amount;
        this.description = description;
        this.timeat = timeat;
        this.uid = uid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProgrameId() {
        return programeId;
    }

    public void setProgrameId(String programeId) {
        this.programeId = programeId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTimeat() {
        return timeat;
    }

    public void setTimeat(String timeat) {
        this.timeat = timeat;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    private String  programeId;
    /**
     * This is a whole number, which the adapter prints after "Tk ".
     */
    private int  amount;
    private String description;
    private String timeat;
    private int uid;
}
