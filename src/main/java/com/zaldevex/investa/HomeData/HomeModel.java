package com.zaldevex.investa.HomeData;

/**
 * Holds one program entry. Every field is kept as the raw JSON string, so numeric values such as
 * investPrize are parsed by the caller, as in Float.parseFloat for the balance check. Changing a
 * model through a setter needs a notify call before the list shows it.
 */
public class HomeModel {

    String id, image, investPrize, perDayIncome, programeName, status, timeat, validPeroid;

    public HomeModel(String id, String image, String investPrize, String perDayIncome, String programeName, String status, String timeat, String validPeroid) {
        this.id = id;
        this.image = image;
        this.investPrize = investPrize;
        this.perDayIncome = perDayIncome;
        this.programeName = programeName;
        this.status = status;
        this.timeat = timeat;
        this.validPeroid = validPeroid;
    }

    public String getId() {return id;}
    public void setId(String id) {this.id = id;}

    public String getImage() {return image;}
   public void setImage(String image) {this.image = image;}

    public String getInvestPrize() {return investPrize;}
    public void setInvestPrize(String investPrize) {this.investPrize = investPrize;}

    public String getPerDayIncome() {return perDayIncome;}
    public void setPerDayIncome(String perDayIncome) {this.perDayIncome = perDayIncome;}

    public String getProgrameName() {return programeName;}
    public void setProgrameName(String programeName) {this.programeName = programeName;}

    public String getStatus() {return status;}
    public void setStatus(String status) {this.status = status;}

    public String getTimeat() {return timeat;}
    public void setTimeat(String timeat) {this.timeat = timeat;}

    public String getValidPeroid() {return validPeroid;}
    public void setValidPeroid(String validPeroid) {this.validPeroid = validPeroid;}

}
