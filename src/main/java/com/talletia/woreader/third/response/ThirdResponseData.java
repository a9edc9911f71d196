/*
 * Plain container of 26 string slots, valueA through valueZ, each reached only through its own
 * setter and getter. No slot has a default, and no method reads any slot but its own. Slots can
 * therefore be filled in any order, and any slot left unset reads as null. Nothing in the class
 * ties a letter to a meaning.
 */
package com.talletia.woreader.third.response;

public class ThirdResponseData
{
  /**
   * The fields are independent, so changing one never touches another. There is no constructor
   * beyond the implicit no-argument one, so every instance starts with all slots empty.
   */
  private String valueA;
  private String valueB;
  private String valueC;
  private String valueD;
  private String valueE;
  private String valueF;
  private String valueG;
  private String valueH;
  private String valueI;
  private String valueJ;
  private String valueK;
  private String valueL;
  private String valueM;
  private String valueN;
  private String valueO;
  private String valueP;
  private String valueQ;
  private String valueR;
  private String valueS;
  private String valueT;
  private String valueU;
  private String valueV;
  private String valueW;
  private String valueX;
  private String valueY;
  private String valueZ;

  /**
   * Each setter overwrites without comparing to the old value, so a second call replaces the first
   * and passing null clears the slot; setters return void and cannot be chained.
   */
  public void setValueA(String valueA)
  {
    this.valueA = valueA;
  }

  /**
   * Each getter returns the stored reference unchanged, with no trimming or defaulting, so
   * whatever was last passed to the setter, null included, comes back as is.
   */
  public String getValueA() {
    return this.valueA;
  }

  /**
   * From here through Z the setter-then-getter pattern repeats unchanged, one pair per letter.
   */
  public void setValueB(String valueB) {
    this.valueB = valueB;
  }

  public String getValueB() {
    return this.valueB;
  }

  public void setValueC(String valueC) {
    this.valueC = valueC;
  }

  public String getValueC() {
    return this.valueC;
  }

  public void setValueD(String valueD) {
    this.valueD = valueD;
  }

  public String getValueD() {
    return this.valueD;
  }

  public void setValueE(String valueE) {
    this.valueE = valueE;
  }

  public String getValueE() {
    return this.valueE;
  }

  public void setValueF(String valueF) {
    this.valueF = valueF;
  }

  public String getValueF() {
    return this.valueF;
  }

  public void setValueG(String valueG) {
    this.valueG = valueG;
  }

  public String getValueG() {
    return this.valueG;
  }

  public void setValueH(String valueH) {
    this.valueH = valueH;
  }

  public String getValueH() {
    return this.valueH;
  }

  public void setValueI(String valueI) {
    this.valueI = valueI;
  }

  public String getValueI() {
    return this.valueI;
  }

  public void setValueJ(String valueJ) {
    this.valueJ = valueJ;
  }

  public String getValueJ() {
    return this.valueJ;
  }

  public void setValueK(String valueK) {
    this.valueK = valueK;
  }

  public String getValueK() {
    return this.valueK;
  }

  public void setValueL(String valueL) {
    this.valueL = valueL;
  }

  public String getValueL() {
    return this.valueL;
  }

  public void setValueM(String valueM) {
    this.valueM = valueM;
  }

  public String getValueM() {
    return this.valueM;
  }

  public void setValueN(String valueN) {
    this.valueN = valueN;
  }

  public String getValueN() {
    return this.valueN;
  }

  public void setValueO(String valueO) {
    this.valueO = valueO;
  }

  public String getValueO() {
    return this.valueO;
  }

  public void setValueP(String valueP) {
    this.valueP = valueP;
  }

  public String getValueP() {
    return this.valueP;
  }

  public void setValueQ(String valueQ) {
    this.valueQ = valueQ;
  }

  public String getValueQ() {
    return this.valueQ;
  }

  public void setValueR(String valueR) {
    this.valueR = valueR;
  }

  public String getValueR() {
    return this.valueR;
  }

  public void setValueS(String valueS) {
    this.valueS = valueS;
  }

  public String getValueS() {
    return this.valueS;
  }

  public void setValueT(String valueT) {
    this.valueT = valueT;
  }

  public String getValueT() {
    return this.valueT;
  }

  public void setValueU(String valueU) {
    this.valueU = valueU;
  }

  public String getValueU() {
    return this.valueU;
  }

  public void setValueV(String valueV) {
    this.valueV = valueV;
  }

  public String getValueV() {
    return this.valueV;
  }

  public void setValueW(String valueW) {
    this.valueW = valueW;
  }

  public String getValueW() {
    return this.valueW;
  }

  public void setValueX(String valueX) {
    this.valueX = valueX;
  }

  public String getValueX() {
    return this.valueX;
  }

  public void setValueY(String valueY) {
    this.valueY = valueY;
  }

  public String getValueY() {
    return this.valueY;
  }

  /**
   * This is the last slot. Adding a new slot needs its own field plus a setter and getter in the
   * same style, because no shared storage or loop covers the slots.
   */
  public void setValueZ(String valueZ) {
    this.valueZ = valueZ;
  }

  public String getValueZ() {
    return this.valueZ;
  }
}
