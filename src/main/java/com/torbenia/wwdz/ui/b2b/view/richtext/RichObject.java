/*
 * Pairs a rule string, "#" by default, with a text value; the rule is fixed once built, while the
 * text can be replaced later.
 */
package com.torbenia.wwdz.ui.b2b.view.richtext;

public class RichObject {
  private String rule = "#";// 规则名称
  private String text;      // 替换内容

  public RichObject() {
  }


  public RichObject(String rule, String text) {
    this.rule = rule;
    this.text = text;
  }

  public String getRule() {
    return rule;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  @Override
  public String toString() {
    return "RichObject{" +
            "objectRule='" + rule + '\'' +
            ", objectText='" + text + '\'' +
            '}';
  }
}
