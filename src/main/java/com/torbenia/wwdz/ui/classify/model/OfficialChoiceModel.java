/*
 * Holds one choice entry as a string key with two int values. Both ints read as 0 until set, and
 * the key reads as null.
 */
package com.torbenia.wwdz.ui.classify.model;

public class OfficialChoiceModel {
  private String choiceKey;
  private int choiceValue;
  private int defChoose;

  public String getChoiceKey() {
    return choiceKey;
  }

  public int getChoiceValue() {
    return choiceValue;
  }

  public int getDefChoose() {
    return defChoose;
  }

  public void setChoiceKey(String choiceKey) {
    this.choiceKey = choiceKey;
  }

  public void setChoiceValue(int choiceValue) {
    this.choiceValue = choiceValue;
  }

  public void setDefChoose(int defChoose) {
    this.defChoose = defChoose;
  }
}
